/*
 * Fills the five weather widgets of a WeatherView. Each id is looked up in the source view, cast
 * to the field's type and stored in the target's field; unbind clears them again.
 */
package com.norbeto.tourism.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class WeatherView$$ViewBinder<T extends WeatherView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required: a missing id makes findRequiredView fail, using the field text given
     * as the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.weather_location, "field 'weatherLocation'");
        target.weatherLocation = finder.castView(view, R.id.weather_location, "field 'weatherLocation'");
        view = finder.findRequiredView(source, R.id.weather_number, "field 'weatherNumber'");
        target.weatherNumber = finder.castView(view, R.id.weather_number, "field 'weatherNumber'");
        view = finder.findRequiredView(source, R.id.weather_icon, "field 'weatherIcon'");
        target.weatherIcon = finder.castView(view, R.id.weather_icon, "field 'weatherIcon'");
        view = finder.findRequiredView(source, R.id.weather_content, "field 'weatherContent'");
        target.weatherContent = finder.castView(view, R.id.weather_content, "field 'weatherContent'");
        view = finder.findRequiredView(source, R.id.weather_pm, "field 'weatherPm'");
        target.weatherPm = finder.castView(view, R.id.weather_pm, "field 'weatherPm'");
    }

    /**
     * Sets every reference to null so the target no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.weatherLocation = null;
        target.weatherNumber = null;
        target.weatherIcon = null;
        target.weatherContent = null;
        target.weatherPm = null;
    }
}
