/*
 * Opens CityChoiceActivity with a "city" extra against the shared server and checks the city list,
 * the district list, and the ChoiceCityEvent posted on EventBus. The test registers itself on the
 * default EventBus before each test and unregisters afterwards, and onEvent keeps the last event
 * in chosen. open() blocks until the city list shows the server's two cities.
 */
package com.norbeto.tourism.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.event.ChoiceCityEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class CityChoiceActivityTest {

    /**
     * Null until an event arrives.
     */
    private ChoiceCityEvent chosen;

    /**
     * EventBus of this package delivers to public methods named onEvent, matched by their
     * parameter type.
     */
    public void onEvent(ChoiceCityEvent event) {
        chosen = event;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TestSupport.stopServer();
    }

    private CityChoiceActivity open(String city) throws Exception {
        CityChoiceActivity activity = Robolectric.buildActivity(CityChoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityChoiceActivity.class).putExtra("city", city)).setup().get();
        ListView cities = (ListView) activity.findViewById(R.id.city_list);
        // Waits until both cities have come from the server.
        TestSupport.waitFor(() -> cities.getAdapter().getCount() == 2);
        return activity;
    }

    private static String name(ListView list, int position) {
        return ((FilterArea) list.getAdapter().getItem(position)).getTd_Name();
    }

    @Test
    public void choosingADistrictPostsItsCityWithTheDistrictCheckedAndCloses() throws Exception {
        CityChoiceActivity activity = open("");
        ListView cities = (ListView) activity.findViewById(R.id.city_list);
        ListView districts = (ListView) activity.findViewById(R.id.district_list);
        assertEquals("巴中市", name(cities, 0));
        assertEquals("广元市", name(cities, 1));

        // Position 1 is 广元市 (the view is null, the id is 1). Selecting it fills the district list
        // with its three districts.
        cities.performItemClick(null, 1, 1);
        assertEquals(3, districts.getAdapter().getCount());
        assertEquals("旺苍县", name(districts, 1));
        // Choosing a district posts the event and finishes the activity.
        districts.performItemClick(null, 1, 1);

        assertEquals("广元市", chosen.getArae().getTd_Name());
        // In the posted city, only 旺苍县 carries isCheck; every other district must be unchecked.
        for (FilterArea district : chosen.getArae().getChildDesList()) {
            assertEquals(district.getTd_Name().equals("旺苍县"), district.isCheck);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCurrentLabelPreselectsItsCityAndDistrict() throws Exception {
        // The label "南江" is shown as the current city, and the matching district 南江县 comes first
        // and checked. The activity stays open because nothing was chosen.
        CityChoiceActivity activity = open("南江");
        ListView districts = (ListView) activity.findViewById(R.id.district_list);
        assertEquals("当前城市：南江", ((TextView) activity.findViewById(R.id.current_city)).getText().toString());
        assertEquals("南江县", name(districts, 0));
        assertTrue(((FilterArea) districts.getAdapter().getItem(0)).isCheck);
        assertFalse(activity.isFinishing());
    }
}
