/*
 * Application subclass holding a static String-to-Long map that stays null until some code assigns
 * it.
 */
package com.bralero.flower.tools;

import android.app.Application;

import java.util.Map;

//在AndroidMainfest中对Application中<application android:name="com......."></application>
public class App extends Application {
    public static Map<String, Long> map;

}
