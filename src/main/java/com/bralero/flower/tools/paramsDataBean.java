/*
 * Mutable carrier with no constructor arguments: both fields start null and are filled through
 * setters before posting, and receivers cast t back to the type the sender stored.
 */
package com.bralero.flower.tools;

//EventBus 消息：msg 为 configParams 里的消息名，t 为带的数据
public class paramsDataBean {
    String msg;
    Object t;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }
}
