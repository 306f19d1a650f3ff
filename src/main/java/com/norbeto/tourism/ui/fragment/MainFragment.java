/*
 * Home-screen fragment that shows a banner, category icons, a scrolling notice line, weather and a
 * list of content areas, and keeps them filled through six API helper objects. initViewsAndEvents
 * sets up the list, the scroll fade and pull-to-refresh, then creates the helpers with this
 * fragment as their listener and schedules the first loads. Each helper reports back through a
 * load callback that pushes data into one view. EventBus delivers location and city-choice events
 * between registration in initViewsAndEvents and unregistration in onDestroy. These events update
 * the location label and reload area and weather data. The scan button first passes an
 * EasyPermissions camera check before the QR scanner opens.
 */
package com.norbeto.tourism.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.MainAdapter;
import com.norbeto.tourism.bean.Banner;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.bean.MainNoticeModel;
import com.norbeto.tourism.bean.MainTypeModel;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.bean.WeatherModel;
import com.norbeto.tourism.event.ChoiceCityEvent;
import com.norbeto.tourism.event.LocationEvent;
import com.norbeto.tourism.net.apiserve.BannerApi;
import com.norbeto.tourism.net.apiserve.MainAreaDataApi;
import com.norbeto.tourism.net.apiserve.MainNavigationApi;
import com.norbeto.tourism.net.apiserve.MainNoticeApi;
import com.norbeto.tourism.net.apiserve.MainTypeApi;
import com.norbeto.tourism.net.apiserve.WeatherApi;
import com.norbeto.tourism.serve.CheckVersionService;
import com.norbeto.tourism.ui.CityChoiceActivity;
import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.ui.QRScanActivity;
import com.norbeto.tourism.ui.SearchActivity;
import com.norbeto.tourism.ui.SoftArticleListActivity;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.LogUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.view.MarqueeView;
import com.norbeto.tourism.view.banner.BannerView;
import com.norbeto.tourism.widget.AppSettingsDialog;
import com.norbeto.tourism.widget.DividerItemDecoration;
import com.norbeto.tourism.widget.MainTypeItemView;
import com.norbeto.tourism.widget.MyScrollView;
import com.norbeto.tourism.widget.ProgressLayout;
import com.norbeto.tourism.widget.WeatherView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements one listener interface per API helper plus the EasyPermissions callbacks, so every
 * helper created in initViewsAndEvents calls back into this instance.
 */
public class MainFragment extends BaseFragment implements BannerApi.LoadBannerListener, MainAreaDataApi.LoadMainArea,
        MainNoticeApi.LoadMainNotice, MainTypeApi.LoadMainType, MainNavigationApi.LoadMainNavigation, WeatherApi.LoadWeather, EasyPermissions
                .PermissionCallbacks {

    private LinearLayoutManager mLinearLayoutManager;
    private MainAdapter mMainAdapter;

    /**
     * view
     **/
    @Bind(R.id.main_search_layout)
    LinearLayout mSearchLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.headerView)
    View mHeaderView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.location)
    TextView mLocation;

    @Bind(R.id.loading_layout)
    ProgressLayout mProgressLayout;

    @Bind(R.id.main_banner_view)
    BannerView mBannerView;

    @Bind(R.id.type_view)
    MainTypeItemView typeView;

    @Bind(R.id.notice_view)
    MarqueeView noticeView;

    @Bind(R.id.weather_view)
    WeatherView mWeatherView;

    @Bind(R.id.scrollView)
    MyScrollView mMyScrollView;

    /**
     * Api
     **/
    private BannerApi mMainBannerApi;

    private MainAreaDataApi mainAreaDataApi;

    private MainNoticeApi mMainNoticeApi;

    private MainTypeApi mMainTypeApi;

    private MainNavigationApi mMainNavigationApi;

    private WeatherApi mWeatherApi;

    /**
     * Request code passed to EasyPermissions and named in the AfterPermissionGranted annotation on
     * cameraPermissionTask, so that method runs again when the grant arrives.
     */
    private static final int RC_CAMERA_PERM = 101;
    /**
     * Request code given to the settings dialog; onActivityResult matches it to recheck the camera
     * permission on return.
     */
    private static final int RC_SETTINGS_SCREEN = 123;

    /**
     * City name from the latest location event, with the city, county and district suffixes
     * already removed.
     */
    private String mLocationCity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Must precede any event posting meant for this fragment; the onEvent methods receive
        // nothing until this call.
        EventBus.getDefault().register(this);

        // With a transparent status bar, the search bar grows by the status-bar height and gets
        // top padding of the same amount. Its content then sits below the status bar while its
        // background extends under it.
        if (isCanTransparentStatusBar()) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.title_bar_height) + CommonUtil.getStatusBarHeight
                            (mContext));
            mSearchLayout.setLayoutParams(relativeParams);
            mSearchLayout.setPadding(0, CommonUtil.getStatusBarHeight(mContext), 0, 0);
        }


        // Starts with an empty list; loadMainArea later replaces the adapter's contents.
        mMainAdapter = new MainAdapter(mContext, new ArrayList<TemplateAreaContent>());
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable
                .divider_main_list_vertical_bg));
        recyclerView.setAdapter(mMainAdapter);
        // mutate gives this background its own drawable state, so changing its alpha does not
        // affect other users of the same drawable. The bar starts fully transparent.
        mSearchLayout.getBackground().mutate().setAlpha(0);

        mMyScrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            // Fades the search bar background in as the content scrolls over the header. Alpha is
            // 0 when pulled past the top, rises linearly to 255 across the header's height, then
            // stays fully opaque. Nothing changes until the header has a nonzero laid-out height.
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {

                //获取拉伸的头部view的高度
                if (mHeaderView.getHeight() > 0) {
                    int headerViewHeight = mHeaderView.getHeight();

                    if (y < 0) { //当listview向下拉的时候，让头部的透明度恢复原样
                        mSearchLayout.getBackground().mutate().setAlpha(0);

                    } else if (y < headerViewHeight) { //当listview随着手指向上滑动的时候，让listview的透明度逐步增加
                        // Example: with a 600 px header and y = 150, scale is 0.25 and alpha is
                        // 63, because 255 * 0.25 = 63.75 truncates to 63.
                        float scale = new Float(y) / new Float(headerViewHeight);
                        int alpha = (int) (255 * scale);
                        mSearchLayout.getBackground().mutate().setAlpha(alpha);
                    } else {
                        mSearchLayout.getBackground().mutate().setAlpha(255);
                    }
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color
                .holo_green_dark);
        // Pull-to-refresh reloads everything refreshMainData covers, which does not include
        // weather.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMainData();
            }
        });

        // Each helper except WeatherApi takes the host cast to MainActivity, so attaching this
        // fragment to any other activity throws ClassCastException here.
        mMainBannerApi = new BannerApi(((MainActivity) mContext), this);
        mainAreaDataApi = new MainAreaDataApi(((MainActivity) mContext), this);
        mMainNoticeApi = new MainNoticeApi(((MainActivity) mContext), this);
        mMainTypeApi = new MainTypeApi(((MainActivity) mContext), this);
        mWeatherApi = new WeatherApi(this);
        mMainNavigationApi = new MainNavigationApi(((MainActivity) mContext), this);

        // Startup work is staggered on the current thread's looper. Navigation data loads after
        // 1000 ms, weather after 1500 ms and the version-check service starts after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, CheckVersionService.class);
                mContext.startService(intent);
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMainNavigationApi.getLoadMainNavigation();
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mWeatherApi.getWeatherData();
            }
        }, 1500);

        // Posting to the view delays this until the view processes its queue, so the spinner can
        // be shown before refreshMainData starts the main loads.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                refreshMainData();
            }
        });

        // The retry callback is empty, so the progress layout's retry action reloads nothing.
        mProgressLayout.setTryRefresh(new ProgressLayout.TryRefresh() {
            @Override
            public void toTryRefresh() {
            }
        });

        // Banner height is one third of the screen height; for example, a 1920 px screen gives a
        // 640 px banner.
        RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils
                .getScreenHeight() /
                3);
        mBannerView.setLayoutParams(paramsBanner);
    }

    /**
     * Requests banner, area, notice, type and navigation data, then hides the spinner after a
     * fixed 3000 ms, whether or not the callbacks have arrived by then.
     */
    private void refreshMainData() {
        mMainBannerApi.getBannerData("app_first");//获取头部banner数据
        mainAreaDataApi.getMainAreaData();
        mMainNoticeApi.getNoticeData();
        mMainTypeApi.getTypeData();
        mMainNavigationApi.getLoadMainNavigation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);
    }

    @Override
    public void loadBanner(List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> listBannerAreaNode) {

        // A null list is replaced by an empty one, so the banner view and click handler never
        // receive null. The final copy exists because the anonymous listener can capture only
        // effectively final locals.
        final List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> finalBannerList;
        if (listBannerAreaNode == null) {
            listBannerAreaNode = new ArrayList<>();
        }
        finalBannerList = listBannerAreaNode;
        mBannerView.setMainBannerData(listBannerAreaNode);
        mBannerView.setOnBannerItemClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks are ignored while the list is empty. Otherwise the clicked item's
                // relation URL is opened through Router, unless StringUtil.isNull reports it as
                // null.
                if (finalBannerList == null || finalBannerList.size() <= 0) {
                    return;
                }

                if (!StringUtil.isNull(finalBannerList.get(position).getBan_RelationUrl())) {
                    Router.sharedRouter().open(finalBannerList.get(position).getBan_RelationUrl());
                }
            }
        });
    }

    @Override
    public void loadMainArea(List<TemplateAreaContent> mainAreaContentList) {
        // The list goes straight to the adapter, and null is not filtered here.
        mMainAdapter.refreshData(mainAreaContentList);
    }

    @Override
    public void loadNotice(List<MainNoticeModel> lists) {
        // A null or empty notice list leaves the marquee showing whatever it had before.
        if (lists == null || lists.size() == 0) {
            return;
        }
        // The marquee shows only each notice's P_Name. Any item click opens the article list,
        // whatever the position.
        List<String> lableList = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            lableList.add(lists.get(i).getP_Name());
        }
        noticeView.startWithList(lableList);
        noticeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                mContext.startActivity(new Intent(mContext, SoftArticleListActivity.class));
            }
        });
    }

    @Override
    public void loadMainType(List<MainTypeModel> navigationList) {
        // Null or empty type data keeps the icons already shown; otherwise the list, the fixed 1
        // and the text colour go to MainTypeItemView as they stand.
        if (navigationList == null || navigationList.size() == 0) {
            return;
        } else {
            typeView.setTypeData(navigationList, 1, ContextCompat.getColor(mContext, R.color.textColor));
        }
    }

    /**
     * Navigation data is requested at startup and on refresh, but its result is discarded here.
     */
    @Override
    public void loadMainNavigation(List<MainTypeModel> navigationList) {
    }

    @Override
    public void loadWeather(WeatherModel resultsBean) {
        // Any exception while filling the weather view is printed and swallowed, so a failing
        // model does not stop the fragment.
        try {
            mWeatherView.setWeatherData(resultsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.capture_scan, R.id.location, R.id.main_search_layout_ll})
    public void onClick(View v) {
        // The location tap opens city choice and passes the current label as the "city" extra. The
        // scan tap goes through the camera permission check, and the search row opens search.
        switch (v.getId()) {
            case R.id.location:
                Intent intent = new Intent(mContext, CityChoiceActivity.class);
                intent.putExtra("city", mLocation.getText().toString());
                startActivity(intent);
                break;
            case R.id.capture_scan:
                cameraPermissionTask();
                break;
            case R.id.main_search_layout_ll:
                mContext.startActivity(new Intent(mContext, SearchActivity.class));
                break;
            default:
        }
    }

    /**
     * Handles a location fix from EventBus; an event with no location is ignored.
     */
    public void onEvent(LocationEvent event) {
        LogUtil.d(event.toString());
        if (event.getLocation() == null) {
            return;
        }
        mLocationCity = event.getLocation().getCity();
        // Strips the city, county and district suffix strings from the name, then shows it and
        // reloads weather. replaceAll treats each string as a regular expression.
        mLocationCity = mLocationCity.replaceAll(getString(R.string.city), "").replaceAll(getString(R.string.county), "").replaceAll
                (getString(R.string.district), "");

        mLocation.setText(mLocationCity);
        //加载天气
        mWeatherApi.getWeatherData();
    }

    /**
     * Applies a chosen area from a ChoiceCityEvent. Among the checked children with a non-empty
     * id, the last one wins, and its name replaces the location label.
     */
    public void onEvent(ChoiceCityEvent event) {
        String id = "";
        String name = "";
        String parentName = "";
        FilterArea areaInfo = event.getArae();
        parentName = areaInfo.getTd_Name();
        for (FilterArea arae : areaInfo.getChildDesList()) {
            if (arae.isCheck && !TextUtils.isEmpty(arae.getTd_ID())) {
                id = arae.getTd_ID();
                name = arae.getTd_Name();
                mLocation.setText(name);
            }
        }

        // If no child qualified, id and name are both empty, so the helper receives only the
        // parent name. Otherwise only the id is sent. In both cases area and weather data reload.
        if (TextUtils.isEmpty(id)) {
            mainAreaDataApi.setMainAreaApiParams(id, parentName, name);
        } else {
            mainAreaDataApi.setMainAreaApiParams(id, "", "");
        }
        mainAreaDataApi.getMainAreaData();
        mWeatherApi.getWeatherData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViewsAndEvents and stops event delivery once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the QR scanner if camera permission is held, otherwise requests it. The annotation
     * makes EasyPermissions call this method again after a grant for RC_CAMERA_PERM, which is why
     * onPermissionsGranted is empty.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraPermissionTask() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // Have permission, do the thing!
            mContext.startActivity(new Intent(mContext, QRScanActivity.class));

        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.permission_please_camera_state), RC_CAMERA_PERM, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only after a permanent denial. A plain denial does nothing,
        // and tapping scan again asks once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.permission_please_camera_state_tip))
                    .setTitle(getString(R.string.notifyTitle))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the settings screen rechecks the permission and opens the scanner if it
        // was granted there.
        if (requestCode == RC_SETTINGS_SCREEN) {
            cameraPermissionTask();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
