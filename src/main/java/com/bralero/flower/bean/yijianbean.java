/*
 * Feedback type choice with a fixed key and text; only ischoose can change, through setIschoose,
 * so an adapter flips the selection on the same objects it displays.
 */
package com.bralero.flower.bean;

//意见反馈类型（ischoose 选中 "1"）
public class yijianbean {
    String key, txt, ischoose;

    public yijianbean(String key, String txt, String ischoose) {
        this.key = key;
        this.txt = txt;
        this.ischoose = ischoose;
    }

    public String getKey() {
        return key;
    }

    public String getTxt() {
        return txt;
    }

    public String getIschoose() {
        return ischoose;
    }

    public void setIschoose(String ischoose) {
        this.ischoose = ischoose;
    }
}
