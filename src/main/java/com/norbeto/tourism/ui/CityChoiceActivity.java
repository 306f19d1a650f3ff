/*
 * Lets the user pick a city and district from area data loaded by FilterAreaApi. Tapping a city in
 * the left list marks it and fills the right list with its districts. Tapping a district, or a
 * city that has no districts, ends the choice. loadAreaData also preselects any city whose own
 * name, or one of whose district names, starts with the city extra. choose saves the city name,
 * posts ChoiceCityEvent with the city and closes, so the result reaches other pages through
 * EventBus.
 */
package com.norbeto.tourism.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.ChoiceActivityAdapter;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.event.ChoiceCityEvent;
import com.norbeto.tourism.net.apiserve.FilterAreaApi;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.PreferenceKeys;
import com.norbeto.tourism.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 选择城市：左列城市，右列所选城市的区县；选中区县（或没有区县的城市）后记下城市（首页天气用）、发出 ChoiceCityEvent 并关闭。
 * extra "city" 为首页当前显示的城市，用来预选
 */
public class CityChoiceActivity extends BaseActivity implements FilterAreaApi.Load {

    private List<FilterArea> mAreas = new ArrayList<>();
    /**
     * The city whose districts are on the right. It is set by showCity, and choose relies on it
     * being non-null.
     */
    private FilterArea mCity;
    private ChoiceActivityAdapter<FilterArea> mCityAdapter;
    private ChoiceActivityAdapter<FilterArea> mDistrictAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_choice;
    }

    @Override
    protected String initTitleBar() {
        return getString(R.string.city_choice_title);
    }

    @Override
    protected void initView() {
        String city = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.current_city)).setText(getString(R.string.city_choice_current,
                TextUtils.isEmpty(city) ? getString(R.string.city_choice_none) : city));
        // A row height of 45 dp, converted to pixels and shared by both lists.
        int height = CommonUtil.dip2px(this, 45);
        mCityAdapter = new ChoiceActivityAdapter<>(this, mAreas, height);
        mDistrictAdapter = new ChoiceActivityAdapter<>(this, new ArrayList<FilterArea>(), height);
        ListView cityList = (ListView) findViewById(R.id.city_list);
        ListView districtList = (ListView) findViewById(R.id.district_list);
        cityList.setAdapter(mCityAdapter);
        districtList.setAdapter(mDistrictAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCity(mAreas.get(position));
                // A city with no districts is chosen at once, and choose(null) clears any district
                // mark.
                if (mCity.getChildDesList().isEmpty()) {
                    choose(null);
                }
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mCity's district list, which is the same list showCity gave
                // the district adapter.
                choose(mCity.getChildDesList().get(position));
            }
        });
        new FilterAreaApi(this, this).startRequest();
    }

    @Override
    public void loadAreaData(List<FilterArea> areas) {
        // The field is replaced before the refresh so that click positions resolve against the new
        // list.
        mAreas = areas;
        mCityAdapter.refresh(areas);
        String city = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(city)) {
            return;
        }
        for (FilterArea area : areas) {
            // Matching is by prefix: if the extra is "Ab", an area named "Abc" matches. Each
            // district's mark is set or cleared by the same test.
            boolean current = area.getTd_Name().startsWith(city);
            for (FilterArea district : area.getChildDesList()) {
                district.isCheck = district.getTd_Name().startsWith(city);
                // A matching district also marks its parent city as current.
                current |= district.isCheck;
            }
            // Each match calls showCity, so when several cities match, the last one stays shown.
            if (current) {
                showCity(area);
            }
        }
    }

    private void showCity(FilterArea city) {
        for (FilterArea area : mAreas) {
            // Only the given city stays marked; the comparison is by reference.
            area.isCheck = area == city;
        }
        mCity = city;
        mCityAdapter.notifyDataSetChanged();
        // District objects keep their isCheck values, so a preselected district stays marked.
        mDistrictAdapter.refresh(city.getChildDesList());
    }

    /**
     * district 为 null 时选的是整个城市
     */
    private void choose(FilterArea district) {
        for (FilterArea area : mCity.getChildDesList()) {
            // Only the chosen district stays marked, and null clears every mark.
            area.isCheck = area == district;
        }
        // The city's name is stored, not the district's, even when a district was tapped.
        PreferenceUtils.putString(PreferenceKeys.USER_LOCATION, mCity.getTd_Name());
        EventBus.getDefault().post(new ChoiceCityEvent(mCity));
        finish();
    }
}
