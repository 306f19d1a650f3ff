/*
 * Fetches weather for a city and district with a network-only GET to "weather/page" and passes the
 * returned content to a LoadWeather callback. The location comes either from the app's current
 * location fix, falling back to a saved "user_location" preference, or from a city name the caller
 * gives. The listener delivers parser data both at request start and on success, so the callback
 * may run twice for one request.
 */
package com.norbeto.tourism.net.apiserve;

import com.baidu.location.BDLocation;
import com.norbeto.tourism.App;
import com.norbeto.tourism.bean.WeatherModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.util.StringUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.Map;

public class WeatherApi extends BaseRequest<WeatherModel> {


    /**
     * Both values persist between calls and are sent as request parameters by getParams.
     */
    private String city = "";
    private String district = "";

    public WeatherApi(final LoadWeather loadWeather) {
        super("weather/page");

        setHttpListener(new HttpListener<WeatherModel>() {
            @Override
            public void onStart(AbstractRequest<WeatherModel> request) {
                // Data the parser already holds at start is delivered at once, ahead of the
                // network result.
                WeatherModel data2Parser = request.getDataParser().getData();
                if (data2Parser != null) {
                    loadWeather.loadWeather(data2Parser.getWeatherContent());
                }
            }

            @Override
            public void onSuccess(WeatherModel data2Parser, Response<WeatherModel> res) {


                super.onSuccess(data2Parser, res);

                // A null body simply returns. The callback hears of neither missing data nor
                // failures.
                if (data2Parser == null) {
                    return;
                } else {
                    loadWeather.loadWeather(data2Parser.getWeatherContent());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WeatherModel> res) {
                super.onFailure(e, res);
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("city", city);
        headMap.put("district", district);
        return headMap;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Get;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }


    /**
     * A location fix wins over the saved preference, and with neither no request is made. district
     * is only overwritten when the fix has one, so a previous value remains in the preference path
     * or when the fix lacks a district.
     */
    public void getWeatherData() {

        BDLocation loacation = App.getInstance().getLoacation();
        if (loacation == null) {
            String user_location = PreferenceUtils.getString("user_location", "");
            if (StringUtil.isNull(user_location)) {
                return;
            } else {
                city = user_location;
            }
        } else {
            city = loacation.getCity();

            if (loacation.getDistrict() != null)
                district = loacation.getDistrict();

        }


        startApi();
    }

    /**
     * Clearing district keeps a district from an earlier location lookup from being paired with
     * the given city.
     */
    public void getWeatherData(String city) {

        this.city = city;
        this.district = "";

        startApi();
    }

    public interface LoadWeather {
        void loadWeather(WeatherModel weatherBean);
    }
}
