package com.norbeto.tourism.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.StrategyAdapter;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.SoftArticleModel;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.net.apiserve.PeripheryApiWithKey;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.widget.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoftFragment extends BaseFragment implements
        XRecyclerView.LoadingListener,
  PeripheryApiWithKey.LoadListData {

  @Bind(R.id.progress)
  ProgressLayout progressLayout;

  @Bind(R.id.list)
  XRecyclerView recyclerView;

  private String tdid = "0"; // 主类别
  private String sdid = "0"; // 次类别
  private String condition = ""; // 筛选条件
  private String latitude = "0"; // 纬度
  private String longitude = "0"; // 经度
  private String order = "0"; // 排序
  private String paid = "";
  private String spcid = "";
  private List<SoftArticleModel> productList;
  private StrategyAdapter adapter;
  private PeripheryApiWithKey peripheryApiWitheKey;
  private Map<String,String> map;
  private Category mCategory;

  public SoftFragment() {
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_periphery;
  }

  @Override
  protected void initViewsAndEvents(View rootView) {
    EventBus.getDefault().register(this);
    Bundle bundle = getArguments();
    // tdid and condition take whatever the arguments hold in place of the field defaults; the
    // category must be present because getParams and the row click both call its getSpcid.
    tdid = bundle.getString("tdid");
    condition = bundle.getString("condition");
    mCategory = (Category) bundle.getSerializable("category");
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setLoadingListener(this);
    recyclerView.setRefreshProgressStyle(22);
    recyclerView.setLoadingMoreProgressStyle(4);
    // The first request is sent right away, not held back until the fragment first becomes
    // visible.
    getData();
    progressLayout.setTryRefresh(new ProgressLayout.TryRefresh() {
      @Override
      public void toTryRefresh() {
        getData();
      }
    });
  }

  private void getData() {
    // productList is created only in loadPeripheryData together with the adapter, so a non-null
    // list means the adapter exists; clearing rows and re-enabling load-more lets the new first
    // page fill an empty list.
    if(productList!=null){
      productList.clear();
      adapter.refresh(productList);
      adapter.notifyDataSetChanged();
      recyclerView.setNoMore(false);
      recyclerView.reset();
    }
    if (peripheryApiWitheKey == null) {
      peripheryApiWitheKey = new PeripheryApiWithKey(getActivity(), this);
    }
    getParams();
    // Index 0 restarts paging; onLoadMore does not touch the index, so later requests go on from
    // where the API stopped.
    peripheryApiWitheKey.setIndex(0);
    peripheryApiWitheKey.setParams(map);
    peripheryApiWitheKey.startRequest();
    progressLayout.loadingStart();
  }

  private void getParams() {
    if (map == null) {
      map = new HashMap<>();
    }
    map.put("condition",condition);
    map.put("latitude", latitude);
    map.put("longitude",longitude);
    map.put("order", order);
    // paid is sent wrapped in double quotes, so an empty paid is sent as a string of two quote
    // characters.
    map.put("paid","\"" + paid + "\"");
    map.put("sdid", sdid);
    map.put("tdid", tdid);
    map.put("spcid",mCategory.getSpcid());
  }
  /**
   * Filter event: the given map replaces the params for this request, and the list items already
   * shown are cleared so the filtered first page replaces them.
   */
  public void onEvent(Map<String,String> params){
    if(productList!=null){
      productList.clear();
      adapter.refresh(productList);
      adapter.notifyDataSetChanged();
      recyclerView.setNoMore(false);
      recyclerView.reset();
    }
    peripheryApiWitheKey.setIndex(0);
    peripheryApiWitheKey.setParams(params);
    peripheryApiWitheKey.startRequest();
    progressLayout.loadingStart();
  }

  /**
   * 刷新
   */
  @Override
  public void onRefresh() {
    getData();
  }

  /**
   * 加载更多
   */
  @Override
  public void onLoadMore() {
    peripheryApiWitheKey.startRequest();
  }

  @Override
  public void loadPeripheryData(boolean hasMore,boolean isFirstPage, SoftArticleModel softApi) {
    progressLayout.loadingSucceed();
    if (productList == null) {
      productList = new ArrayList<>();
    }
    if (!isFirstPage) {
      recyclerView.loadMoreComplete();
    } else {
      recyclerView.refreshComplete();
    }
    productList.addAll(softApi.getContent());
    // On the first data the adapter is built around productList and attached; later calls reuse
    // it.
    if (adapter == null) {
      adapter = new StrategyAdapter(getActivity(), productList);
      adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // The clicked position is one ahead of the list index.
          SoftArticleModel model = productList.get(position - 1);
          Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
          intent.putExtra("url", Api.getSoftDetail(model.getSp_SourceUrl(),model.getP_Name(), mCategory.getSpcid(), String.valueOf(model.getP_ID())));
          intent.putExtra("title", model.getP_Name());
          startActivity(intent);
        }
      });
      recyclerView.setAdapter(adapter);
    } else {
      adapter.refresh(productList);
      if(productList.size()==0){
        adapter.notifyDataSetChanged();
      }else {
        // Only the newly added block is announced: with 10 rows and 5 new ones, the size is 15 and
        // rows 10 to 14 are inserted.
        adapter.notifyItemRangeInserted(productList.size() - softApi.getContent().size(), softApi.getContent().size());
      }
    }
    // hasMore false switches load-more off.
    recyclerView.setNoMore(!hasMore);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void loadFail(String msg) {
    // The message shows over the list and the pull indicators reset; retry calls getData, which
    // clears the rows and starts over.
    progressLayout.loadingFaild(msg);
    recyclerView.reset();
  }

  @Override
  public void loadEmpty() {
    // An empty page ends load-more and turns it off.
    recyclerView.loadMoreComplete();
    recyclerView.setNoMore(true);
  }
}
