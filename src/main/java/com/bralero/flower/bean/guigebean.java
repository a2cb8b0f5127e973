/*
 * Specification group made of a title and its options. The list reference is stored and returned
 * as given. Each guigeiterm carries a mutable isxz flag, so selecting an option means calling
 * setIsxz on items inside the list that getList returns.
 */
package com.bralero.flower.bean;

import java.util.List;

//商品规格：标题 + 可选项
public class guigebean {
    String tit;
    List<guigeiterm> list;

    public guigebean(String tit, List<guigeiterm> list) {
        this.tit = tit;
        this.list = list;
    }

    public String getTit() {
        return tit;
    }

    public List<guigeiterm> getList() {
        return list;
    }

    //规格选项（isxz 选中 "1"）
    public static class guigeiterm {
        String name, id, isxz;

        public guigeiterm(String name, String id, String isxz) {
            this.name = name;
            this.id = id;
            this.isxz = isxz;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getIsxz() {
            return isxz;
        }

        public void setIsxz(String isxz) {
            this.isxz = isxz;
        }
    }
}
