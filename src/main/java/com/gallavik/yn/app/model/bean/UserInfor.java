/*
 * Carries the login answer as Gson parses it: a status code plus the user's profile. code is kept
 * as a string, so it must be compared as text. Name is filled from "Name" or "realname", Gender
 * and Remark from either case of their key; every other field needs its exact key and stays null
 * when absent.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of Login/MobileCheckLogin: code "3" and the user's fields on success.
 */
public class UserInfor {
    private String code;
    @SerializedName(value = "Name", alternate = {"realname"})
    private String Name;
    private String AvatarUrl;
    private String UserId;
    @SerializedName(value = "Gender", alternate = {"gender"})
    private String Gender;
    private String OICQ;
    private String UserType;
    @SerializedName(value = "Remark", alternate = {"remark"})
    private String Remark;
    private String Province;
    private String City;
    private String County;
    private String Town;
    private String Village;
    /**
     * The address comes as separate Province, City, County, Town and Village strings plus
     * AreaCode, each read independently with no check that they agree.
     */
    private String AreaCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return Name;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getUserId() {
        return UserId;
    }

    public String getGender() {
        return Gender;
    }

    public String getOICQ() {
        return OICQ;
    }

    public String getUserType() {
        return UserType;
    }

    public String getRemark() {
        return Remark;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getCounty() {
        return County;
    }

    public String getTown() {
        return Town;
    }

    public String getVillage() {
        return Village;
    }

    public String getAreaCode() {
        return AreaCode;
    }
}
