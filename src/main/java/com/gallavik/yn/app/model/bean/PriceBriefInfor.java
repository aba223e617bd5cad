/*
 * Carries one briefing parsed by Gson: Title and Tcontent accept several spellings, e.g.
 * "Tcontent", "tcontent" or "tContent", while CreateDate needs that exact key or stays null.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A price briefing (YN_AgriPriceReport).
 */
public class PriceBriefInfor implements Serializable {
    @SerializedName(value = "Title", alternate = {"title"})
    private String Title;
    private String CreateDate;
    @SerializedName(value = "Tcontent", alternate = {"tcontent", "tContent"})
    private String Tcontent;

    public String getTitle() {
        return Title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getTcontent() {
        return Tcontent;
    }
}
