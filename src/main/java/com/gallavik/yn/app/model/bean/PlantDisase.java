/*
 * Carries one encyclopedia entry parsed by Gson; each field takes its lowercase key first with the
 * capitalized form as an alternate, and is written back in lowercase. A missing key leaves its
 * getter null.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pest or disease of the encyclopedia (YN_PestDis).
 */
public class PlantDisase implements Serializable {
    @SerializedName(value = "title", alternate = {"Title"})
    private String title;
    @SerializedName(value = "img", alternate = {"Img"})
    private String img;
    @SerializedName(value = "content", alternate = {"Content"})
    private String content;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
