/*
 * Runs a tourism listing screen with one pager page per category fetched from FilterCategoryApi,
 * plus a SearchView row whose category tabs, filter popups and search button drive the query.
 * initView reads launch extras and a JSON filter preset, then starts the category request.
 * loadCategoryData builds the fragments, and each fragment reports its loaded FilterType back
 * through success. The checked category and its FilterType are shared state: tab clicks and page
 * changes swap filterType via refreshFilter, FiltersSetting marks the preset choices, and
 * getParams rebuilds the map that search and multi-select post on EventBus as a PeripheryEvent.
 */
package com.norbeto.tourism.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.norbeto.tourism.App;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.Filter;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.bean.FilterType;
import com.norbeto.tourism.bean.Sort;
import com.norbeto.tourism.bean.Star;
import com.norbeto.tourism.callback.loadFilterSuccessListener;
import com.norbeto.tourism.event.PeripheryEvent;
import com.norbeto.tourism.net.apiserve.FilterCategoryApi;
import com.norbeto.tourism.ui.fragment.PeripheryFragment;
import com.norbeto.tourism.util.JsonUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.widget.SearchView;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @path com.norbeto.tourism.ui;
 *周边游页面
 */
public class PeripheryActivity extends BaseActivity implements FilterCategoryApi.Load, ViewPager.OnPageChangeListener,loadFilterSuccessListener {
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Set only when loadCategoryData runs; the SearchView listeners and onPageSelected index it,
     * so they expect the category request to have returned first.
     */
    private List<Category> categories;
    private ArrayList<Fragment> fragments;
    /**
     * Created lazily by getParams and then reused, so every posted PeripheryEvent carries this
     * same map instance.
     */
    private Map<String, String> map;
    private FragmentPagerAdapter mAdapter;
    private FilterType filterType;
    /**
     * One list of three header Filters per category, in category order, filled by
     * initFilterCategory.
     */
    private List<List<Filter>> filtersList;
    /**
     * FilterTypes in the order the fragments deliver them, each tagged with its Category;
     * refreshFilter searches it by that tag.
     */
    private List<FilterType> filterTypes;
    private Context context;
    private BDLocation aMapLocation;
    private int position = 0;

    /**
     * Request parameters. For order, sdid and tdid the string "0" means no choice, and the JSON
     * preset read in initView can replace these defaults.
     */
    private String condition = "";
    private String latitude = "0";
    private String longitude = "0";
    private String order ="0";
    private String paid = "";
    private String sdid="0";
    private String tdid = "0";
    private String spcid;
    /**
     * Stays -1 until categories load; after that it is the page opened first, and success uses it
     * to pick which FilterType to apply.
     */
    private int index = -1;

    @Override
    protected String initTitleBar() {
        // The title comes from the "name" extra, and this throws if the intent carries no extras
        // bundle.
        return getIntent().getExtras().getString("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_layout;
    }

    @Override
    protected void initView() {
        this.context = this;
        viewPager.setOnPageChangeListener(this);
        searchView.setOnCategoryItemListener(new SearchView.onCategoryItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Exactly the clicked tab ends up checked; the pager, tab row, header row and
                // filter popups then follow it.
                for(int j = 0;j<categories.size();j++)
                    if(i == j){
                        categories.get(j).isCheck = true;
                    }else{
                        categories.get(j).isCheck = false;
                    }
                viewPager.setCurrentItem(i);
                searchView.refreshCategory();
                // Requires initFilterCategory to have built a header row for index i.
                searchView.refreshFilterType(filtersList.get(i));
                refreshFilter(i);

            }
        });
        searchView.setOnPopWindowFilterClickListener(new SearchView.onTypeItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                // Area and sort choices show their own name in header slots 1 and 2; attribute and
                // star choices show a count from getChoiceNum in slot 0.
                if(o instanceof FilterArea){
                    searchView.refreshFilterType(((FilterArea) o).getTd_Name(),1);
                }else if(o instanceof Sort){
                    searchView.refreshFilterType(((Sort) o).getName(),2);
                }else if(o instanceof Filter){
                    String label = String.format(getResources().getString(R.string.filter_num),String.valueOf(getChoiceNum()));
                    searchView.refreshFilterType(label,0);
                }else if(o instanceof Star){
                    String label = String.format(getResources().getString(R.string.filter_num),String.valueOf(getChoiceNum()));
                    searchView.refreshFilterType(label,0);
                }

            }
        });
        searchView.setOnMultiClickListener(new SearchView.onMultiClickListener() {
            @Override
            public void onClick(String paids, String sdids) {
                // Posts one event per checked category, rebuilding map from the current filterType
                // each time; the paids and sdids arguments are not read.
                for(Category category : categories){
                    if(category.isCheck){
                        getParams(category.getSpcid(),filterType);
                        EventBus.getDefault().post(new PeripheryEvent(category,map,filterType));
                    }
                }
            }
        });

        searchView.setOnFilterTypeClickListener(new SearchView.onFilterTypeItemOnClickListener() {
            @Override
            public void onItemClick(int i) {
                // Until success has delivered a FilterType with areas, no popup opens and a toast
                // is shown instead.
                if(filterType == null || filterType.getAreas() == null){
                    ToastUtils.showToast(context,"正在获取数据");
                }else{
                    searchView.refreshPopWindow(i);
                }
            }
        });
        searchView.setOnSearchBtnClickListener(new SearchView.onSearchButtonClickListener() {
            @Override
            public void onClick(String key) {

                for(Category category : categories){
                    if(category.isCheck){
                        getParams(category.getSpcid(),filterType);
                        EventBus.getDefault().post(new PeripheryEvent(category,map,filterType));
                    }
                }
            }
        });
        aMapLocation = App.getInstance().getLoacation();

        //获取传递过来的参数，做筛选条件
        try {
            // A missing key or malformed JSON jumps to the catch. Fields read before the failure
            // keep their new values, and the rest keep their defaults.
            String json = getIntent().getExtras().getString("json");
            String decode = URLDecoder.decode(json, "UTF-8");
            JSONObject jsonObject = new JSONObject(decode);
            condition = jsonObject.getString("condition");
            latitude = jsonObject.getString("latitude");
            longitude = jsonObject.getString("longitude");
            order = jsonObject.getString("order");
            sdid = jsonObject.getString("sdid");
            tdid = jsonObject.getString("tdid");
            List<String> paids = JsonUtil.getList2(jsonObject.getString("paid"),String.class);
            if(paids.size() !=0 ){
                StringBuilder builder = new StringBuilder();
                for(String id : paids){
                    builder.append(id+",");
                }
               // For ids ["3","7"] the builder holds 3,7, and the trailing comma is cut, giving
               // 3,7 without the quotes that getParams writes.
               paid = builder.toString().substring(0,builder.length()-1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The device location is used only when the preset gave no latitude (empty or "0");
        // longitude is then replaced even if the preset set it.
        if(aMapLocation != null && (TextUtils.isEmpty(latitude) || latitude.equals("0"))){
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
        }
        spcid = getIntent().getExtras().getString("spcid");

        String type = getIntent().getExtras().getString("type");
        // The response arrives through loadCategoryData, which this activity implements.
        FilterCategoryApi categoryApi = new FilterCategoryApi(context,this);
        categoryApi.setType(type);
        categoryApi.startRequest();
    }

    @Override
    public void loadCategoryData(List<Category> categories) {
        // Starts at page 0, then moves to the category whose spcid matches the launch extra,
        // skipping categories with a null spcid.
        this.index = 0;
        this.categories = categories;
        searchView.setCategoryData(categories);
        // Throws on an empty category list.
        categories.get(0).isCheck = true;
        if(!TextUtils.isEmpty(spcid) && !spcid.equals("0")){
            for(int i = 0 ;i<categories.size();i++){
                if(categories.get(i).getSpcid() == null)   continue;
                if(categories.get(i).getSpcid().equals(spcid)) {
                    categories.get(i).isCheck = true;
                    this.index = i;
                    break;
                }
            }
        }

        fragments = new ArrayList<>();

        // Header rows must exist before any tab click or page change reads filtersList.
        initFilterCategory(categories.size());
        for (int i = 0;i<categories.size() ;i++) {
            // Each fragment gets its category, the coordinates and the launch spcid, and reports
            // its FilterType back through success.
            PeripheryFragment periphery = new PeripheryFragment();
            periphery.setOnLoadFilterTypeListener(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("category",categories.get(i));
            bundle.putString("lat",latitude);
            bundle.putString("lng",longitude);
            bundle.putString("spcid", spcid);
            periphery.setArguments(bundle);
            fragments.add(periphery);
        }
        // The adapter serves the prebuilt fragment list, so fragments are created once and not by
        // the adapter.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(mAdapter);
        // Opening the matched category also fires onPageSelected, which syncs the tab checks.
        if(index != -1){
            viewPager.setCurrentItem(index);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onBackPressed() {
        // An open filter popup consumes the back press before the activity closes.
        if(searchView.popIsShow()){
            searchView.popWindowDismiss();
        }else{
            super.onBackPressed();
        }
    }

    public void onPageSelected(int page) {
        // Applies the same single-check rule as a tab click; position records the page so success
        // can pass it to setFilterData.
        for(int i = 0;i<categories.size();i++)
        if(page == i){
            categories.get(i).isCheck = true;
            position = page;
        }else{
            categories.get(i).isCheck = false;
        }
        searchView.refreshCategory();
        refreshFilter(page);

    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Copies the chosen sort, attributes, star and area from filterType into order, paid, sdid and
     * tdid, then writes those plus the search key, coordinates and the given spcid into map. Each
     * field is reset only when its section of filterType is non-null, so a null filterType or
     * section keeps the earlier value.
     */
    private void getParams(String spcid,FilterType filterType){
        if(filterType != null){
            if(filterType.getSort() != null){
                order = "0";
                for(Sort sort : filterType.getSort()){
                    if(sort.hasChoice){
                        // The first sort with hasChoice wins, and an empty order string leaves
                        // "0".
                        if(!TextUtils.isEmpty(sort.getOrder())) order = sort.getOrder();
                        break;
                    }
                }
            }
            if(filterType.getAttr() != null){
                StringBuilder builder = new StringBuilder();
                // At most one child per group is taken. For example, groups whose chosen children
                // have ids 5 and 9 give "5","9" with the quotes once the trailing comma is
                // removed.
                for(Filter group : filterType.getAttr()) {
                    if(group.getChildDesList() != null) {
                        for (Filter child : group.getChildDesList()) {
                            if (child.hasChoice) {
                                if(!TextUtils.isEmpty(child.getPa_ID())){
                                    builder.append("\"" + child.getPa_ID() + "\",");
                                }else{
                                    builder.append("\"0\",");
                                }
                                break;
                            }
                        }
                    }
                }
                paid = builder.toString();
                if(!TextUtils.isEmpty(paid)){
                    // Any literal null text in the ids becomes 0 before the trailing comma is cut.
                    paid = paid.replaceAll("null","0");
                    paid = paid.substring(0,paid.length()-1);
                }
            }
            if(filterType.getStar() != null){
                sdid = "0";
                if(filterType.getStar() != null){
                    for(Star star : filterType.getStar()){
                        if(star.hasChoice){
                            if(!TextUtils.isEmpty(star.getSd_ID())) sdid=star.getSd_ID();

                            break;
                        }
                    }
                }
            }
            // Areas have two levels, and the first chosen child in each top-level area sets tdid,
            // so a later area's choice overwrites an earlier one.
            if(filterType.getAreas() != null) {
                tdid = "0";
                for (FilterArea filterArea : filterType.getAreas()) {
                    List<FilterArea> list = filterArea.getChildDesList();
                    for (FilterArea area : list)
                        if (area.hasChoice) {
                            if(!TextUtils.isEmpty(area.getTd_ID())) tdid = area.getTd_ID();
                            break;
                        }
                }
            }

        }

        if(map == null){
            map = new HashMap<>();
        }
        // The text in the search box replaces any condition from the launch preset.
        condition = searchView.getSearchKey();
        map.put("condition",condition);
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        map.put("order",order);
        map.put("paid",paid);
        map.put("sdid",sdid);
        map.put("tdid",tdid);
        // This is the spcid argument of the checked category, not the launch spcid field.
        map.put("spcid",spcid);


    }

    /**
     * Appends to filtersList a fresh row of three header Filters, with the fixed labels below, for
     * each category. It then shows the first category's row. A repeated call would append more
     * rows instead of replacing them.
     */
    private void initFilterCategory(int categoryTotal){
        if(filtersList == null) filtersList = new ArrayList<>();
        for(int i = 0;i<categoryTotal;i++){
            List<Filter> list = new ArrayList<>();
            for(int j = 0;j<3;j++){
                Filter filter = new Filter();
                switch (j){
                    case 0:
                        filter.setPa_Name("全部分类");
                        list.add(filter);
                        filter.isCheck = false;
                        break;
                    case 1:
                        filter.setPa_Name("区域");
                        list.add(filter);
                        filter.isCheck = false;
                        break;
                    case 2:
                        filter.setPa_Name("推荐排序");
                        list.add(filter);
                        filter.isCheck = false;
                        break;
                }
            }
            filtersList.add(list);
        }
        searchView.setFilteTypeData(filtersList.get(0));
    }

    @Override
    public void success(FilterType filterType, Category category) {
        // Stores every FilterType, tagged with its category, for refreshFilter. Only the one whose
        // category spcid matches the category at index is applied right away.
        if(filterTypes == null)
        filterTypes = new ArrayList<>();
        filterType.setTag(category);
        filterTypes.add(filterType);
        if(category.getSpcid().equals(categories.get(index).getSpcid())){
            this.filterType = filterType;
            FiltersSetting(this.filterType);
            searchView.setFilterData(this.filterType,position);
        }
    }

    /**
     * Does nothing until some FilterType has arrived. A page whose FilterType is still loading
     * also leaves the previous filterType in place.
     */
    private void refreshFilter(int position){
        if(filterTypes == null)    return;
        for(FilterType loaded : filterTypes){
            // Matched by Category.equals on the tag, whereas success matches by spcid.
            if(((Category)loaded.getTag()).equals(categories.get(position))){
                this.filterType= loaded;
                FiltersSetting(filterType);
                searchView.setFilterData(loaded,position);
                break;
            }
        }
    }

    /**
     * Counts the attribute groups with a chosen child, at most one per group, plus every chosen
     * star. For example, two such groups and one chosen star give 3. It needs filterType and its
     * attribute list to be non-null.
     */
    private int getChoiceNum(){
        int num = 0;
        for(Filter filter : filterType.getAttr()){
            if(filter.getChildDesList() != null) {
                for (Filter child : filter.getChildDesList()) {
                    if (child.hasChoice) {
                        ++num;
                        break;
                    }
                }
            }

        }
        if(filterType.getStar() != null){
            for(Star star : filterType.getStar()){
                if(star.hasChoice) {
                    ++num;
                }
            }
        }
        return num;
    }

    /**
     * Marks the preset values sdid, order, tdid and paid as chosen in fType so the popups open
     * with them selected. Each block runs only when its value differs from "0", or for paid when
     * it is non-empty.
     */
    private void FiltersSetting(FilterType fType){
        if(!sdid.equals("0")){
            for(Filter filter : fType.getAttr()){
                // The attribute group with this star label is flagged whenever an sdid is set, and
                // the matching star is flagged below.
                if(filter.getPa_Name().equals("星级")){
                    filter.isCheck = true;
                    filter.hasChoice = true;
                }
            }
            for(Star star : fType.getStar()){
                if(star.getSd_ID().equals(sdid)){
                    star.hasChoice = true;
                    star.isCheck = true;
                    break;
                }
            }
        }
        if(!order.equals("0")){
            for(Sort sort : fType.getSort()){
                if(sort.getOrder().equals(order)){
                    sort.isCheck = true;
                    sort.hasChoice = true;
                    break;
                }
            }
        }
        if(!tdid.equals("0")){
            // A match marks both the child and its parent area; the loop then goes on to the other
            // top-level areas.
            for(FilterArea filterArea : fType.getAreas()) {
                List<FilterArea> list = filterArea.getChildDesList();
                for(FilterArea child : list){
                    if(child.getTd_ID().equals(tdid)){
                        child.isCheck = true;
                        child.hasChoice = true;
                        filterArea.isCheck = true;
                        filterArea.hasChoice = true;
                        break;
                    }
                }

            }
        }

        if(!TextUtils.isEmpty(paid)){
           // paid built by getParams holds quoted IDs, so the quotes are dropped before splitting.
           String[] ids = paid.replace("\"","").split(",");
            for(Filter filter :fType.getAttr()){
                // The star group is skipped because stars are matched by sdid above; a group
                // without children has nothing to match.
                if(!filter.getPa_Name().equals("星级") && filter.getChildDesList() != null){
                    boolean choice = false;
                    for(Filter child : filter.getChildDesList()) {
                        for (String id : ids) {

                            if (id.equals(child.getPa_ID())) {
                                choice = true;
                                break;
                            }
                        }
                        if (choice) {
                            child.isCheck = true;
                            child.hasChoice = true;
                            break;
                        }
                    }
                    // Only a group one of whose children matched is marked chosen.
                    if (choice) {
                        filter.hasChoice = true;
                        filter.isCheck = true;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's references to the page fragments before the normal teardown.
        if(fragments != null) fragments.clear();
        super.onDestroy();
    }
}
