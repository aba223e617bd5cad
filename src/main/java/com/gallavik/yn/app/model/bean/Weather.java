/*
 * Carries one forecast day as Gson parses it; keys must be the exact lowercase field names, and
 * temperature and wind stay display strings rather than numbers.
 */
package com.gallavik.yn.app.model.bean;

/**
 * A forecast day of the weather service (results[0].weather_data).
 */
public class Weather {
    private String date;
    private String weather;
    private String wind;
    private String temperature;

    public String getDate() {
        return date;
    }

    public String getWeather() {
        return weather;
    }

    public String getWind() {
        return wind;
    }

    public String getTemperature() {
        return temperature;
    }
}
