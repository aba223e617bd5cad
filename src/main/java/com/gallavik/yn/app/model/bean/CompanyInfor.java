/*
 * Carries one company as Gson parses it; no field is annotated, so each key must match its field
 * name exactly, e.g. "sImage" and "reg_time", and a key that differs leaves its getter null.
 */
package com.gallavik.yn.app.model.bean;

/**
 * An agri-input or product company (YN_Companys).
 */
public class CompanyInfor {
    private String cid;
    private String name;
    private String sImage;
    private String Coordinate;
    private String reg_time;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getsImage() {
        return sImage;
    }

    public String getCoordinate() {
        return Coordinate;
    }

    public String getReg_time() {
        return reg_time;
    }
}
