/*
 * Pairs two strings, keys and txts. The constructor sets both, and plain getters and setters read
 * or replace them with no checks.
 */
package com.bralero.flower.bean;

public class goodsshuomingbean {
    String keys;
    String txts;

    public goodsshuomingbean(String keys, String txts) {
        this.keys = keys;
        this.txts = txts;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getTxts() {
        return txts;
    }

    public void setTxts(String txts) {
        this.txts = txts;
    }
}
