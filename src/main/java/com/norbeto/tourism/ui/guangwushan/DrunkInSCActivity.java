/*
 * Shows a banner carousel and a templated content list, both requested with the page code
 * "app_gwsvideo", and receives the results through the BannerApi and MainDataApi listener methods
 * it implements. A banner click opens that item's relation URL through the Router. The first
 * content area's items become the list's adapter, and a failed data request shows its message as a
 * toast.
 */
package com.norbeto.tourism.ui.guangwushan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.MainAdapter;
import com.norbeto.tourism.bean.Banner;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.net.apiserve.BannerApi;
import com.norbeto.tourism.net.apiserve.MainDataApi;
import com.norbeto.tourism.ui.BaseActivity;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.view.MainRecyclerView;
import com.norbeto.tourism.view.banner.BannerView;

import java.util.List;

public class DrunkInSCActivity extends BaseActivity implements BannerApi.LoadBannerListener, MainDataApi.OnDataBackListener {
    private Context context;

    @Bind(R.id.main_banner_view)
    BannerView mBannerView;

    @Bind(R.id.recycler)
    MainRecyclerView recyclerView;

    @Bind(R.id.title_bar_layout)
    RelativeLayout title_bar_layout;

    @Bind(R.id.title_bar_title)
    TextView title;
    @Bind(R.id.title_bar_left)
    ImageView left;


    @Override
    protected void initView() {
        // The title bar is 48dp tall and pushed down by the status bar height so that it sits
        // below the status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mContext, 48));
        params.setMargins(0, CommonUtil.getStatusBarHeight(mContext), 0, 0);
        title_bar_layout.setLayoutParams(params);


        title.setText("醉四川");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        new BannerApi(this, this).getBannerData("app_gwsvideo");

        // Uses the same page code as the banner request above.
        MainDataApi mainApi = new MainDataApi(this, this);
        mainApi.setData("app_gwsvideo");
        mainApi.startRequest();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drunk_in_sc_layout;
    }

    @Override
    protected String initTitleBar() {
        // This screen sets its own title text in initView.
        return null;
    }

    @Override
    public void loadBanner(final List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> bannerList) {
        mBannerView.setMainBannerData(bannerList);


        // The click handler keeps this call's bannerList, so a position indexes the list passed in
        // here; items with an empty relation URL are ignored.
        mBannerView.setOnBannerItemClickListener(

                new BannerView.OnBannerClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (TextUtils.isEmpty(bannerList.get(position).getBan_RelationUrl()))
                            return;

                        Router.sharedRouter().open(bannerList.get(position).getBan_RelationUrl());
                        Log.e("----------=============", bannerList.get(position).getBan_RelationUrl());


                    }
                }


        );


    }

    @Override
    public void addSucceed(List<TemplateAreaContent> list) {

        // Logs the first area's code before the empty check below can return.
        if (list != null && list.size() != 0) {
            Log.e("---------------",list.get(0).getTac_Code());
        }

        if (list == null || list.size() == 0) {
            return;
        }


        // Only the first area is used; a null or empty content list leaves the adapter unset.
        List<TemplateAreaContent> templateAreaContent = list.get(0).getTemplateAreaContent();

        if (templateAreaContent==null||templateAreaContent.size()==0){
            return;
        }

        MainAdapter adapter = new MainAdapter(mContext, templateAreaContent);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void addFailed(String msg, boolean isNetworkError) {
        // The message is shown as given; isNetworkError does not change the handling.
        ToastUtils.showToast(msg);
    }


}
