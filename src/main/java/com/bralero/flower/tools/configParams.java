/*
 * Holds shared string constants whose values equal their own field names, for use as keys or tags
 * elsewhere. The fields are public static but not final, so any code can reassign them.
 */
package com.bralero.flower.tools;

public class configParams {

    public static String home = "home";
    public static String shiduan = "shiduan";
    public static String dingshi = "dingshi";
    public static String fenlei = "fenlei";
    public static String getmqianum = "getmqianum";
    public static String getnametel = "getnametel";

    public static String gethb = "gethb";
    public static String getContacts = "getContacts";
    public static String SSQA = "SSQA";
    public static String heka = "heka";
    public static String hekatoxiadan = "hekatoxiadan";
    public static String gorobandingphone = "gorobandingphone";
    public static String beizhu = "beizhu";
    public static String peisongxingxi = "peisongxingxi";
}
