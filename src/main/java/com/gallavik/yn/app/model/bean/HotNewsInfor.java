/*
 * Carries one ticker line parsed by Gson; each field accepts three spellings of its key, e.g.
 * Hotnewsid from "Hotnewsid", "hotnewsid" or "HotNewsId", and is written back under the first.
 * Moduletype stays the raw string received.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A hot-news line of the home ticker (YN_HotNews/GetHotNews).
 */
public class HotNewsInfor implements Serializable {
    @SerializedName(value = "Title", alternate = {"title"})
    private String Title;
    @SerializedName(value = "Moduletype", alternate = {"moduletype", "ModuleType"})
    private String Moduletype;
    @SerializedName(value = "Hotnewsid", alternate = {"hotnewsid", "HotNewsId"})
    private String Hotnewsid;

    public String getTitle() {
        return Title;
    }

    public String getModuletype() {
        return Moduletype;
    }

    public String getHotnewsid() {
        return Hotnewsid;
    }
}
