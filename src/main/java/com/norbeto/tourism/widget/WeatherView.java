/*
 * A compound weather widget. It inflates view_weather_layout into itself, and ButterKnife fills
 * the five annotated fields. setWeatherData then copies a WeatherModel's city, temperature,
 * description, PM2.5 value and icon into those views.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.WeatherModel;
import com.norbeto.tourism.util.GlideUtil;

/**
 * @包名： com.norbeto.tourism.widget
 */

public class WeatherView extends FrameLayout{

    @Bind(R.id.weather_location)
    TextView weatherLocation;
    @Bind(R.id.weather_number)
    TextView weatherNumber;
    @Bind(R.id.weather_icon)
    ImageView weatherIcon;
    @Bind(R.id.weather_content)
    TextView weatherContent;
    @Bind(R.id.weather_pm)
    TextView weatherPm;

    private Context mContext;


    /** ........... Constructor Methods ...........................................*/
    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View view = inflate(context, R.layout.view_weather_layout, this);
        // inflate with a parent returns that parent, this view, so the fields of this WeatherView
        // are bound.
        ButterKnife.bind(view);

    }
    /**
     * weatherData must not be null, and the fields must already be bound by the constructor.
     */
    public void setWeatherData(WeatherModel weatherData){
        weatherLocation.setText(weatherData.getCityName());
        weatherNumber.setText(weatherData.getTemperature());
        weatherContent.setText(weatherData.getDescription());
        // The PM2.5 value is put into the weather_pm string resource as a format argument.
        weatherPm.setText(getResources().getString(R.string.weather_pm,weatherData.getPm25()));
        GlideUtil.setImage(mContext,weatherIcon, weatherData.getIcon(),"50-50");

    }

}
