/*
 * Callback pair that RetrofitAction calls with the request type and either the parsed result or an
 * error message.
 */
package com.bralero.flower.retrofit;

public interface baseResPonse {

    void netsuccessul(int type, Object data);

    void netfail(int type, Object msg);
}
