/*
 * Carries one index entry parsed by Gson; its four fields are read from the exact keys title, zs,
 * tipt and des, each kept as a string.
 */
package com.gallavik.yn.app.model.bean;

/**
 * A living index of the weather service (results[0].index).
 */
public class WeatherIndex {
    private String title;
    private String zs;
    private String tipt;
    private String des;

    public String getTitle() {
        return title;
    }

    public String getZs() {
        return zs;
    }

    public String getTipt() {
        return tipt;
    }

    public String getDes() {
        return des;
    }
}
