/*
 * Holds one item parsed by Gson; each field takes its capitalized key or a listed alternate. With
 * no setters the getters return only what parsing put there, null for a missing key. Serializable,
 * so a whole item can go through Java serialization.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An article or video of the technology, popular-science, farmer-service and health lists.
 */
public class AgTechnologInfor implements Serializable {
    @SerializedName(value = "Title", alternate = {"title"})
    private String Title;
    @SerializedName(value = "Source", alternate = {"source"})
    private String Source;
    /**
     * Three keys fill Intime: "Intime", "intime" and "InTime"; if several appear, Gson keeps the
     * last one read.
     */
    @SerializedName(value = "Intime", alternate = {"intime", "InTime"})
    private String Intime;
    @SerializedName(value = "Content", alternate = {"content"})
    private String Content;
    @SerializedName(value = "Category", alternate = {"category"})
    private String Category;
    @SerializedName(value = "Path", alternate = {"path"})
    private String Path;

    public String getTitle() {
        return Title;
    }

    public String getSource() {
        return Source;
    }

    public String getIntime() {
        return Intime;
    }

    public String getContent() {
        return Content;
    }

    public String getCategory() {
        return Category;
    }

    public String getPath() {
        return Path;
    }
}
