package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An ad of the home banner (the rows of YN_Ad/GridPageJsonS).
 */
public class AdInfor {
    @SerializedName(value = "ImgUrl", alternate = {"imgUrl"})
    private String ImgUrl;
    @SerializedName(value = "Link", alternate = {"link"})
    private String Link;

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLink() {
        return Link;
    }
}
