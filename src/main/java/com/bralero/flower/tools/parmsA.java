/*
 * Builds the common request parameters for HTTP calls: the stored openid cookie, a sign made by
 * MD5-hashing a fixed prefix plus the current Unix time in seconds, device and app fields, and the
 * timestamp itself. getParms returns the library's HttpParams and also adds uid, while getParmsMap
 * returns a raw HashMap without uid.
 */
package com.bralero.flower.tools;

import com.bralero.flower.App.App_;
import com.zhouyou.http.model.HttpParams;

import java.util.HashMap;

import org.xutils.common.util.MD5;

public class parmsA {
    /**
     * Read once, when the class is first initialized; every later call reuses that value.
     */
    static String openid= App_.getInstance().getcookie("cookie");
    public static HttpParams getParms(){
        HttpParams httpParams=new HttpParams();
        // The sign and the timestamp share this one value, so the receiver can recompute the hash
        // from the sent timestamp.
        String timestamp=String.valueOf(System.currentTimeMillis()/1000);
        httpParams.put("openid",openid);
        httpParams.put("sign", MD5.md5("YOUR_SIGN_KEY"+timestamp));
        httpParams.put("device_push_token","");
        httpParams.put("device_os","android");
        httpParams.put("device_os_channel",App_.device_os_channel);
        httpParams.put("app_version",App_.app_version);
        httpParams.put("timestamp",timestamp);
        // A uid of "0" is sent as an empty string.
        httpParams.put("uid",App_.uid.equals("0")?"":App_.uid);

        return httpParams;
    }
    public static HashMap getParmsMap(){
        HashMap httpParams=new HashMap();
        String timestamp=String.valueOf(System.currentTimeMillis()/1000);
        httpParams.put("openid",openid);
        httpParams.put("sign", MD5.md5("YOUR_SIGN_KEY"+timestamp));
        httpParams.put("device_push_token","0");
        httpParams.put("device_os","android");
        httpParams.put("device_os_channel",App_.device_os_channel);
        httpParams.put("app_version",App_.app_version);
        httpParams.put("timestamp",timestamp);
        httpParams.put("timestamp",timestamp);
        return httpParams;
    }
}
