/*
 * Declares a class with one package-private txt field and no constructor or accessors.
 */
package com.bralero.flower.bean;

public class tuijianyubean {
    String txt;
}
