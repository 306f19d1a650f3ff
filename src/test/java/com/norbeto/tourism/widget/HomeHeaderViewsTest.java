/*
 * Robolectric tests that drive two home-header widgets through their API classes against the
 * server TestSupport starts, then check what ends up on screen. Each test builds a bare Activity
 * as the context. It hands the widget's setter to the API object as its callback and polls with
 * TestSupport.waitFor until the asynchronous reply has been applied to the views. The icon-grid
 * test also clicks an icon and reads the resulting Intent back from the shadow application.
 */
package com.norbeto.tourism.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.net.apiserve.MainTypeApi;
import com.norbeto.tourism.net.apiserve.WeatherApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home header's icon grid and weather card, fed by their APIs from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderViewsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // setup() takes the plain Activity through create, start and resume, so views built on it
        // have a live context and can be set as its content.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text exactly,
     * returning null when none matches; it serves both as the wait condition and to find the icon
     * to click.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The loop condition repeats the instanceof check, so a leaf that is not a matching
        // TextView simply runs zero iterations and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void iconGridPagesTheIconsWithDotsAndATapOpensTheIconsRoute() throws Exception {
        MainTypeItemView typeView = new MainTypeItemView(activity);
        activity.setContentView(typeView);
        // The API's callback passes the fetched list straight to the widget, so the grid fills
        // only when the reply arrives.
        new MainTypeApi(activity, list -> typeView.setTypeData(list, 1, Color.BLACK)).getTypeData();
        ViewPager pager = (ViewPager) typeView.findViewById(R.id.viewPager);
        // Waits for a drawn label as well as the adapter, since an adapter alone does not prove
        // the first page's icons were bound.
        TestSupport.waitFor(() -> pager.getAdapter() != null && findText(typeView, "景点") != null);

        assertEquals(2, pager.getAdapter().getCount()); // 8 icons, 4 a page
        LinearLayout dots = (LinearLayout) typeView.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        // One dot per page, so two dots for the adapter's two pages.
        assertEquals(2, dots.getChildCount());

        ((View) findText(typeView, "景点").getParent()).performClick();
        // Robolectric records a started activity instead of launching it, so the Intent from the
        // click on the label's parent row is read back from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("景点", opened.getStringExtra("name"));
        assertEquals("1", opened.getStringExtra("spcid"));
    }

    @Test
    public void weatherCardShowsTheCitysWeather() throws Exception {
        WeatherView weatherView = new WeatherView(activity);
        // The weather view is never set as content; the lookups below search its own children.
        new WeatherApi(weatherView::setWeatherData).getWeatherData("巴中");
        TextView temperature = (TextView) weatherView.findViewById(R.id.weather_number);
        // An empty temperature means the reply has not been applied yet, so the other fields are
        // checked only after this wait.
        TestSupport.waitFor(() -> temperature.getText().length() > 0);

        assertEquals("18℃", temperature.getText().toString());
        assertEquals("巴中", ((TextView) weatherView.findViewById(R.id.weather_location)).getText().toString());
        assertEquals("多云", ((TextView) weatherView.findViewById(R.id.weather_content)).getText().toString());
        assertEquals("PM2.5 32", ((TextView) weatherView.findViewById(R.id.weather_pm)).getText().toString());
    }
}
