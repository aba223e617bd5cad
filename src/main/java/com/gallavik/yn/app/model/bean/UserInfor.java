package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of Login/MobileCheckLogin: code "3" and the user's fields on success.
 */
public class UserInfor {
    @SerializedName(value = "code", alternate = {"Code"})
    private String code;
    @SerializedName(value = "realname", alternate = {"RealName", "Name", "name"})
    private String realname;
    @SerializedName(value = "AvatarUrl", alternate = {"avatarUrl"})
    private String AvatarUrl;
    @SerializedName(value = "UserId", alternate = {"userId"})
    private String UserId;
    @SerializedName(value = "gender", alternate = {"Gender"})
    private String gender;
    @SerializedName(value = "OICQ", alternate = {"oicq"})
    private String OICQ;
    @SerializedName(value = "IUserType", alternate = {"iusertype", "UserType"})
    private String IUserType;
    @SerializedName(value = "remark", alternate = {"Remark"})
    private String remark;
    @SerializedName(value = "Province", alternate = {"province"})
    private String Province;
    @SerializedName(value = "City", alternate = {"city"})
    private String City;
    @SerializedName(value = "County", alternate = {"county"})
    private String County;
    @SerializedName(value = "Town", alternate = {"town"})
    private String Town;
    @SerializedName(value = "Village", alternate = {"village"})
    private String Village;
    @SerializedName(value = "AreaCode", alternate = {"areacode", "Areacode"})
    private String AreaCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return realname;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getUserId() {
        return UserId;
    }

    public String getGender() {
        return gender;
    }

    public String getOICQ() {
        return OICQ;
    }

    public String getUserType() {
        return IUserType;
    }

    public String getRemark() {
        return remark;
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
