/*
 * Shows a paged list of nearby products for one category and builds the filter options for that
 * category. During view setup the fragment requests filter types, then areas, and hands the
 * finished filter tree to listener. It also requests the first page of products, using query
 * params derived from the choices in filterType. Results arrive through loadPeripheryData,
 * loadFail and loadEmpty, which append to productList and drive the adapter and the list's refresh
 * and load-more state. A PeripheryEvent with the same spcid replaces the filters and restarts from
 * the first page.
 */
package com.norbeto.tourism.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.PeriPheryListAdapter;
import com.norbeto.tourism.bean.Banner;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.Filter;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.bean.FilterType;
import com.norbeto.tourism.bean.Periphery;
import com.norbeto.tourism.bean.ProductLisrModel;
import com.norbeto.tourism.bean.Sort;
import com.norbeto.tourism.bean.Star;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.callback.loadFilterSuccessListener;
import com.norbeto.tourism.event.PeripheryEvent;
import com.norbeto.tourism.net.apiserve.FilterAreaApi;
import com.norbeto.tourism.net.apiserve.FilterTypeApi;
import com.norbeto.tourism.net.apiserve.PeripheryApi;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.WrapContentLinearLayoutManager;
import com.norbeto.tourism.widget.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeripheryFragment extends BaseFragment implements XRecyclerView.LoadingListener, PeripheryApi.LoadListData, FilterTypeApi.Load, FilterAreaApi.Load {
    private PeripheryApi peripheryApi;
    private PeriPheryListAdapter adapter;
    /**
     * Backing list shared with the adapter. It is created on the first page result and cleared in
     * place on reload, so the adapter keeps the same instance.
     */
    private List<ProductLisrModel> productList;
    private List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> banner;
    @Bind(R.id.list)
    XRecyclerView recyclerView;
    @Bind(R.id.progress)
    ProgressLayout progressLayout;
    //筛选项参数
    private Category mCategory;
    /**
     * Query params reused across requests; getParams overwrites every key on each call.
     */
    private Map<String, String> map;
    private FilterTypeApi filterTypeApi;
    /**
     * Filter tree whose hasChoice flags getParams reads. It is set by loadFilterTypeData and
     * replaced by a matching PeripheryEvent.
     */
    private FilterType filterType;
    public loadFilterSuccessListener listener;
    /**
     * Default query values. Each keeps its last value when getParams finds no chosen option of its
     * kind.
     */
    private String condition = "";
    private String latitude = "0";
    private String longitude = "0";
    private String order = "0";//排序项的id
    private String paid = "";
    private String sdid = "0";
    private String tdid = "0";
    private String spcid;
    /**
     * Last hasMore flag from the server; setAdapter uses it to turn load-more off.
     */
    private boolean hasMore = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_periphery;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Pairs with the unregister in onDestroy; onEvent is the handler that receives the events.
        EventBus.getDefault().register(this);//添加注册
        Bundle bundle = getArguments();
        // The arguments must hold a Category under "category". Its spcid scopes the filter
        // request, the query params and which events this fragment accepts.
        mCategory = (Category) bundle.getSerializable("category");
        latitude = bundle.getString("lat");
        longitude = bundle.getString("lng");
        spcid = mCategory.getSpcid();
        // Missing or empty coordinates become "0", so the query gets "0" rather than an empty
        // location.
        if (TextUtils.isEmpty(latitude))
            latitude = "0";
        if (TextUtils.isEmpty(longitude)) {
            longitude = "0";
        }
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        if (filterTypeApi == null) {
            filterTypeApi = new FilterTypeApi(mContext, this);
        }
        filterTypeApi.setSpcid(mCategory.getSpcid());
        // Starts the filter chain: loadFilterTypeData then requests areas, and loadAreaData
        // reports the result to listener.
        filterTypeApi.startRequest();
        // If the filter reply has not arrived yet, filterType is null and the first page uses the
        // default params.
        getData();
        // After a failure, the progress layout's retry runs a full reload from the first page.
        progressLayout.setTryRefresh(new ProgressLayout.TryRefresh() {
            @Override
            public void toTryRefresh() {
                getData();
            }
        });
    }

    /**
     * Reloads from the first page: it empties the shown list, rebuilds the params from filterType
     * and starts a request at index 0. Used for the initial load, pull-to-refresh and retry.
     */
    private void getData() {
        // The adapter only exists after a first page with items, so before that there is nothing
        // to clear.
        if (adapter != null) {
            productList.clear();
            adapter.setData(productList);
            adapter.notifyDataSetChanged();
            recyclerView.setNoMore(false);
            recyclerView.reset();
        }
        if (peripheryApi == null) {
            peripheryApi = new PeripheryApi(getActivity(), this);
        }
        getParams(filterType);
        peripheryApi.setIndex(0);
        peripheryApi.setParams(map);
        peripheryApi.startRequest();
        progressLayout.loadingStart();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    public void setOnLoadFilterTypeListener(loadFilterSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one page. isRefresh picks which loading indicator to stop, and the items are
     * wrapped and appended to productList. setAdapter is told how many were added so it can notify
     * just that range.
     */
    @Override
    public void loadPeripheryData(boolean hasMore, boolean isRefresh, Periphery peripheryItems) {
        progressLayout.loadingSucceed();
        this.hasMore = hasMore;
        if (productList == null) {
            productList = new ArrayList<ProductLisrModel>();
        }
        if (!isRefresh) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
        // An empty page adds nothing and only updates the no-more footer from hasMore.
        if (peripheryItems.getItems().size() == 0) {
            recyclerView.setNoMore(!hasMore);
        } else {
            for (Periphery.PeripheryItem peripheryItem : peripheryItems.getItems()) {
                ProductLisrModel pro = new ProductLisrModel();
                pro.setPeripheryItem(peripheryItem);
                productList.add(pro);
            }
            setAdapter(peripheryItems.getItems().size());
        }
    }

    /**
     * Shows the message in the progress layout, whose retry control calls getData.
     */
    @Override
    public void loadFail(String msg) {
        progressLayout.loadingFaild(msg);
        recyclerView.reset();
    }

    /**
     * Stops the load-more spinner and turns load-more off until getData or onEvent calls
     * setNoMore(false).
     */
    @Override
    public void loadEmpty() {
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(true);
    }

    /**
     * Creates the adapter on first use and wires item clicks; later calls notify only the newly
     * appended range. Example: 10 items shown plus 5 added gives size 15 and
     * notifyItemRangeInserted(10, 5).
     */
    private void setAdapter(int added) {
        if (adapter == null) {
            adapter = new PeriPheryListAdapter(getActivity(), productList);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Click positions are one higher than the productList index, so position 1
                    // opens productList[0]. The URL is built from the item's P_ID and this
                    // fragment's spcid; for example, P_ID 42 and spcid 7 give
                    // "ascenic/detail/42?spc_id=7".
                    if (productList.get(position - 1).getPeripheryItem() != null) {
                        String url =
                                String.format("ascenic/detail/%s?spc_id=%s",
                                        productList.get(position - 1).getPeripheryItem().getP_ID(), spcid);
                        Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", productList.get(position - 1).getPeripheryItem().getP_Name());
                        startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(productList);
            // Right after a clear the list is empty, so a full refresh is used instead of a range
            // insert.
            if (productList.size() == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(productList.size() - added, added);
            }
        }
        recyclerView.setNoMore(!hasMore);
    }

    public void onEvent(PeripheryEvent peripheryEvent) {
        // Events for other categories are ignored; spcid comes from this fragment's own Category.
        if (spcid.equals(peripheryEvent.getCategory().getSpcid())) {
            filterType = peripheryEvent.getFilterType();
            condition = peripheryEvent.getMap().get("condition");
            if (adapter != null) {
                productList.clear();
                adapter.setData(productList);
                adapter.notifyDataSetChanged();
                recyclerView.setNoMore(false);
                recyclerView.reset();
            }
            // Uses the map built by the event sender instead of getParams. The stored filterType
            // and condition are still updated, so a later refresh rebuilds from them.
            peripheryApi.setIndex(0);
            peripheryApi.setParams(peripheryEvent.getMap());
            peripheryApi.startRequest();
            progressLayout.loadingStart();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Normalises the filter tree before areas are fetched. A non-empty star list is exposed as an
     * extra attribute group named "星级". The loop treats any group without a child list as that
     * star group and makes the star list start with a "全部" entry with id "0". It makes every other
     * group's child list start with a "全部" entry. The check on the first entry keeps these inserts
     * from repeating on the same lists.
     */
    @Override
    public void loadFilterTypeData(FilterType filterType) {
        this.filterType = filterType;
        if (this.filterType.getStar().size() != 0) {
            Filter filter = new Filter();
            filter.setPa_Name("星级");
            this.filterType.getAttr().add(filter);
        }
        for (Filter filter : this.filterType.getAttr()) {
            if (filter.getChildDesList() == null) {
                if (!this.filterType.getStar().get(0).getSd_Name().equals("全部")) {
                    Star star = new Star();
                    star.setSd_Name("全部");
                    star.setSd_ID("0");
                    this.filterType.getStar().add(0, star);
                }
            } else {
                if (!filter.getChildDesList().get(0).getPa_Name().equals("全部")) {
                    Filter allFilter = new Filter();
                    allFilter.setPa_Name("全部");
                    filter.getChildDesList().add(0, allFilter);
                }
            }
        }
        // Areas are requested only now because loadAreaData writes into the filterType stored
        // above.
        new FilterAreaApi(mContext, this).startRequest();
    }

    /**
     * Attaches a copy of the area list to filterType, then gives each area a leading child that
     * repeats the area's own name and id. Choosing that child sets tdid to the whole area's id.
     * The child is added when the list is empty or its first name differs. listener must be set
     * through setOnLoadFilterTypeListener before this runs.
     */
    @Override
    public void loadAreaData(List<FilterArea> areas) {
        List<FilterArea> areasCopy = new ArrayList<>();
        for (FilterArea area : areas) {
            areasCopy.add(area);
        }
        filterType.setAreas(areasCopy);
        for (FilterArea filterArea : filterType.getAreas()) {
            if (filterArea.getChildDesList().size() != 0) {
                if (!filterArea.getChildDesList().get(0).getTd_Name().equals(filterArea.getTd_Name())) {
                    FilterArea filter = new FilterArea();
                    filter.setTd_Name(filterArea.getTd_Name());
                    filter.setTd_ID(filterArea.getTd_ID());
                    filterArea.getChildDesList().add(0, filter);
                }
            } else {
                FilterArea filter = new FilterArea();
                filter.setTd_Name(filterArea.getTd_Name());
                filter.setTd_ID(filterArea.getTd_ID());
                filterArea.getChildDesList().add(0, filter);

            }
        }
        listener.success(filterType, mCategory);
    }

    /**
     * Turns the hasChoice flags in filterType into the query map. For sort, star and each area
     * only the first chosen option counts, and an empty id leaves the previous value. With a null
     * filterType, only the stored values are written.
     */
    private void getParams(FilterType filterType) {
        if (filterType != null) {
            if (filterType.getSort() != null) {
                for (Sort sort : filterType.getSort()) {
                    if (sort.hasChoice) {
                        if (!TextUtils.isEmpty(sort.getOrder()))
                            order = sort.getOrder();
                        break;
                    }
                }
            }
            if (filterType.getAttr() != null) {
                // Collects one quoted id per attribute group, taken from that group's first chosen
                // option. For example, chosen ids 3 and 5 build "3","5", with the final comma
                // trimmed below.
                StringBuilder pidBuilder = new StringBuilder();
                for (Filter filter : filterType.getAttr()) {
                    if (filter.getChildDesList() != null) {
                        for (Filter option : filter.getChildDesList()) {
                            if (option.hasChoice) {
                                if (!TextUtils.isEmpty(option.getPa_ID())) {
                                    pidBuilder.append("\"" + option.getPa_ID() + "\",");
                                }
                                break;
                            }
                        }
                    }
                }
                // paid is rebuilt on every call, so it becomes empty when no attribute option is
                // chosen. Any "null" text in it becomes "0".
                paid = pidBuilder.toString();
                if (!TextUtils.isEmpty(paid)) {
                    paid = paid.replaceAll("null", "0");
                    paid = paid.substring(0, paid.length() - 1);
                }
            }
            if (filterType.getStar() != null) {
                if (filterType.getStar() != null) {
                    for (Star star : filterType.getStar()) {
                        if (star.hasChoice) {
                            if (!TextUtils.isEmpty(star.getSd_ID()))
                                sdid = star.getSd_ID();
                            break;
                        }
                    }
                }
            }
            if (filterType.getAreas() != null) {
                // Every area is scanned, so when several areas have a chosen child, the last one
                // sets tdid.
                for (FilterArea area : filterType.getAreas()) {
                    for (FilterArea filterArea : area.getChildDesList()) {
                        if (filterArea.hasChoice) {
                            if (!TextUtils.isEmpty(filterArea.getTd_ID()))
                                tdid = filterArea.getTd_ID();
                            break;
                        }
                    }
                }
            }
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("condition", condition);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("order", order);
        map.put("paid", paid);
        map.put("sdid", sdid);
        map.put("tdid", tdid);
        // spcid always comes from the fragment's Category, not from the filter tree.
        map.put("spcid", mCategory.getSpcid());
    }

    /**
     * Pull-to-refresh restarts at the first page with freshly built params.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Reissues the request with the params and index already held by peripheryApi. In this class,
     * only getData and onEvent reset that index to 0.
     */
    @Override
    public void onLoadMore() {
        peripheryApi.startRequest();
    }
}
