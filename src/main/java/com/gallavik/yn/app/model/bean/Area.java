package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

/**
 * An area the user can choose (AreaChooseActivity returns it under "area"): its code, name, the
 * name's pinyin and the pinyin's first letter, which heads its group in the list.
 */
public class Area implements Serializable {
    private String areacode;
    private String name;
    private String pinyin;
    private String header;

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
