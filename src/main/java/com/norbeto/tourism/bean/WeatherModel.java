/*
 * Uses the same envelope-and-content pattern as the user center: getWeatherContent returns the
 * nested instance holding the parsed city, temperature, description, PM2.5 and icon strings.
 */
package com.norbeto.tourism.bean;

/**
 * 天气：城市、温度、天气描述、PM2.5 与天气图标
 */
public class WeatherModel extends ApiModel<WeatherModel> {

    private String cityName;
    private String temperature;
    private String description;
    private String pm25;
    private String icon;

    public WeatherModel getWeatherContent() {
        return getContent();
    }

    public String getCityName() {
        return cityName;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getDescription() {
        return description;
    }

    public String getPm25() {
        return pm25;
    }

    public String getIcon() {
        return icon;
    }
}
