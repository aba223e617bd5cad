/*
 * Carries one article parsed by Gson, each field from its capitalized key or a lowercase
 * alternate, with null for any key that is absent. Serializable, so an article can go whole
 * through Java serialization.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A news or policy article (YN_Ynkx, YN_Ynzc).
 */
public class NewsInfor implements Serializable {
    @SerializedName(value = "Title", alternate = {"title"})
    private String Title;
    @SerializedName(value = "AddTime", alternate = {"addTime"})
    private String AddTime;
    @SerializedName(value = "Source", alternate = {"source"})
    private String Source;
    /**
     * tContent also matches "TContent" and "tcontent".
     */
    @SerializedName(value = "tContent", alternate = {"TContent", "tcontent"})
    private String tContent;

    public String getTitle() {
        return Title;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getSource() {
        return Source;
    }

    public String gettContent() {
        return tContent;
    }
}
