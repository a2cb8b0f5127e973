/*
 * Data holder for one contact: display name, the letters used to sort and group it, an avatar
 * bitmap, a phone number and an int type. Name and sort letters can be changed after construction;
 * the other fields are read-only here, and type has no getter.
 */
package com.bralero.flower.tools.contact;

import android.graphics.Bitmap;

/**
 * 通讯录里的一个联系人：名字、拼音首字母、头像、电话
 */
public class SortModel {
    private String name;
    private String sortLetters;
    private Bitmap bitmap;
    private String phonenum;
    private int type;

    public SortModel(String name, String sortLetters, Bitmap bitmap, String phonenum, int type) {
        this.name = name;
        this.sortLetters = sortLetters;
        this.bitmap = bitmap;
        this.phonenum = phonenum;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPhonenum() {
        return phonenum;
    }
}
