/*
 * Shows a paged list of periphery items for one spcid, which the user filters through the search
 * view. initView wires the list and the search-view callbacks. initData then requests the filter
 * types, decodes the "json" extra into the filter fields and sends the first list request.
 * loadFilterTypeData chains to the area request. loadAreaData completes filterType, marks defaults
 * from the current fields and hands everything to searchView. Every filter change updates one
 * shared field and calls getData, which clears the list and restarts at index 0; loadPeripheryData
 * appends each page.
 */
package com.norbeto.tourism.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.StrategyAdapter;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.bean.Filter;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.bean.FilterType;
import com.norbeto.tourism.bean.Periphery;
import com.norbeto.tourism.bean.Sort;
import com.norbeto.tourism.bean.Star;
import com.norbeto.tourism.net.apiserve.FilterAreaApi;
import com.norbeto.tourism.net.apiserve.FilterTypeApi;
import com.norbeto.tourism.net.apiserve.PeripheryApi;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.JsonUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.widget.ProgressLayout;
import com.norbeto.tourism.widget.SearchView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserStrategyActivity extends BaseActivity implements
		XRecyclerView.LoadingListener, FilterTypeApi.Load, PeripheryApi.LoadListData,
		FilterAreaApi.Load {

	private StrategyAdapter adapter;
	private FilterType filterType;
	private List<Periphery.PeripheryItem> products;
	private int position = 0;

	@Bind(R.id.searchView)
	SearchView searchView;

	@Bind(R.id.recycler_view)
	XRecyclerView recyclerView;

	@Bind(R.id.progress)
	ProgressLayout progressLayout;

	private Context context;
	private PeripheryApi peripheryApi;
	/**
	 * Created on first use in getData and reused, so every request overwrites the same eight keys.
	 */
	private Map<String, String> map;
	private String spcid;
	/**
	 * For order, sdid and tdid, "0" means no selection, and FiltersSetting skips any field left at
	 * "0"; an empty paid means no attribute ids.
	 */
	private String condition = "";
	private String latitude = "0";
	private String longitude = "0";
	private String order = "0";
	private String paid = "";
	private String sdid = "0";
	private String tdid = "0";
	private boolean hasMore = true;

	@Override
	protected String initTitleBar() {
		// Requires the launching intent to carry extras; without them getExtras() returns null and
		// this throws.
		return getIntent().getExtras().getString("name");
	}

	@Override
	protected void initView() {
		context = this;
		// 初始化recycle
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setLoadingListener(this);
		recyclerView
				.setRefreshProgressStyle(22);
		recyclerView
				.setLoadingMoreProgressStyle(4);

		// Must exist before initData, because initData ends in getData, which calls peripheryApi.
		peripheryApi = new PeripheryApi(context, this);
		// 首先初始化第一次filtercategory
		initFilterCategory();
		initData();

		searchView.setOnPopWindowFilterClickListener(new SearchView.onTypeItemClickListener() {

			@Override
			public void onItemClick(Object t) {
				// Scans every area child after reset, so the last checked child wins; an empty id
				// falls back to "0", which means no area filter.
				if (t instanceof FilterArea) {
					searchView.refreshFilterType(((FilterArea) t).getTd_Name(),
							1);
					tdid = "0";
					for (FilterArea filterArea : filterType.getAreas()) {
						for (FilterArea f : filterArea.getChildDesList()) {
							if (f.isCheck) {
								tdid = f.getTd_ID();
								if (TextUtils.isEmpty(tdid))
									tdid = "0";
							}
						}
					}
					getData();
				} else if (t instanceof Sort) {
					// Same pattern for sort: the last checked Sort supplies order, and an empty
					// order becomes "0".
					searchView.refreshFilterType(((Sort) t).getName(), 2);
					order = "0";
					for (Sort sort : filterType.getSort()) {
						if (sort.isCheck) {
							order = sort.getOrder();
							if (TextUtils.isEmpty(order))
								order = "0";
						}
					}
					getData();
				}
			}
		});

		searchView.setOnMultiClickListener(new SearchView.onMultiClickListener() {

			@Override
			public void onClick(String paids, String sdids) {
				// Replaces both sdid and paid wholesale with the values the search view passes in.
				sdid = sdids;
				paid = paids;
				getData();
			}
		});

		searchView
				.setOnFilterTypeClickListener(new SearchView.onFilterTypeItemOnClickListener() {

					@Override
					public void onItemClick(int position) {
						// Areas are only set in loadAreaData, so the tabs stay closed with a toast
						// until both filter requests have finished.
						if (filterType != null && filterType.getAreas() != null) {
							searchView.refreshPopWindow(position);
						} else {
							ToastUtils.showToast(context, "正在获取数据");
						}
					}
				});

		searchView.setOnSearchBtnClickListener(new SearchView.onSearchButtonClickListener() {

			@Override
			public void onClick(String key) {
				// Only the keyword changes; the other filter fields keep their current values.
				condition = key;
				getData();
			}
		});

		progressLayout.setTryRefresh(new ProgressLayout.TryRefresh() {

			@Override
			public void toTryRefresh() {
				getData();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		spcid = getIntent().getExtras().getString("spcid");

		FilterTypeApi api = new FilterTypeApi(context, this);
		api.setSpcid(spcid);
		api.startRequest();

		// The extra is URL-decoded, then parsed. A missing key throws on getString, and the fields
		// assigned before it keep their new values. getData runs either way.
		try {
			String json = getIntent().getExtras().getString("json");
			JSONObject jsonObject = new JSONObject(URLDecoder.decode(json,
					"UTF-8"));
			condition = jsonObject.getString("condition");
			latitude = jsonObject.getString("latitude");
			longitude = jsonObject.getString("longitude");
			order = jsonObject.getString("order");
			sdid = jsonObject.getString("sdid");
			tdid = jsonObject.getString("tdid");
			// 解析成list对象
			List<String> paids = JsonUtil.getList2(
					jsonObject.getString("paid"), String.class);
			
			// Joins ids with commas and trims the last one: ["3","7"] becomes "3,7,", then "3,7".
			// An empty list leaves paid as it was.
			if(paids.size() != 0){
				// paid数字重新拼接，去掉末尾逗号
				StringBuilder sb = new StringBuilder();
				for (String id : paids) {
					sb.append(id + ",");
				}
				paid = sb.toString().substring(0, sb.length()-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getData();
	}

	private void getData() {
		if (map == null)
			map = new HashMap<String, String>();
		map.put("condition", condition);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("order", order);
		map.put("paid", paid);
		map.put("sdid", sdid);
		map.put("tdid", tdid);
		map.put("spcid", spcid);

		// products is null until the first response. Afterwards a new query empties the list and
		// resets the no-more state, so paging starts over.
		if (products != null) {
			products.clear();
			adapter.refresh(products);
			adapter.notifyDataSetChanged();
			recyclerView.setNoMore(false);
			recyclerView.reset();
		}

		peripheryApi.setParams(map);
		// Index 0 restarts paging. onLoadMore calls startRequest without setting the index, so
		// later pages rely on the index PeripheryApi keeps.
		peripheryApi.setIndex(0);
		peripheryApi.startRequest();
		progressLayout.loadingStart();
	}

	/**
	 * 初始化筛选类别 适配弹出菜单
	 */
	private void initFilterCategory() {
		List<Filter> filters = new ArrayList<Filter>();

		// Builds the three fixed tab headers in order: category, destination, sort.
		for (int i = 0; i < 3; i++) {
			Filter filter = new Filter();

			switch (i) {
			case 0:
				filter.setPa_Name("全部分类");
				filters.add(filter);
				filter.isCheck = false;
				break;
			case 1:
				filter.setPa_Name("目的地");
				filters.add(filter);
				filter.isCheck = false;
				break;
			case 2:
				filter.setPa_Name("推荐排序");
				filters.add(filter);
				filter.isCheck = false;
				break;
			}
		}
		searchView.setFilteTypeData(filters);
	}

	/**
	 * 获取筛选类型数据
	 */
	@Override
	public void loadFilterTypeData(FilterType filterType) {
		this.filterType = filterType;
		// 添加星级
		if (this.filterType.getStar().size() != 0) {
			Filter filter = new Filter();
			filter.setPa_Name("星级");
			this.filterType.getAttr().add(filter);
		}
		// 添加全部
		for (Filter f : this.filterType.getAttr()) {
			Filter filter = new Filter();
			filter.setPa_Name("全部");
			if (f.getChildDesList() == null) {
				Star star = new Star();
				star.setSd_Name("全部");
				star.setSd_ID("0");
				this.filterType.getStar().add(0, star);
			} else {
				f.getChildDesList().add(0, filter);
			}
		}
		// 获取目的地
		new FilterAreaApi(context, this).startRequest();
	}

	/**
	 * 加载失败
	 */
	@Override
	public void loadFail(String errorMsg) {
		// Both indicators are stopped because the failure does not say whether a refresh or a
		// load-more was running.
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
		progressLayout.loadingFaild(errorMsg);
	}

	/**
	 * 填充列表
	 */
	@Override
	public void loadPeripheryData(boolean hasMore,boolean isRefresh, Periphery periphery) {
		this.hasMore = hasMore;
		if (products == null) {
			products = new ArrayList<Periphery.PeripheryItem>();
		}
		// isRefresh selects which indicator to stop: the pull-to-refresh header or the load-more
		// footer.
		if (!isRefresh) {
			// 停止加载更多
			recyclerView.loadMoreComplete();
		} else {
			// 停止刷新
			recyclerView.refreshComplete();
		}

		// 添加到集合中
		products.addAll(periphery.getItems());
		// The adapter is built once over the products list. Later pages call refresh and notify
		// only the inserted range: with 10 items and a page of 10, products grows to 20 and items
		// 10 to 19 are inserted.
		if (adapter == null) {
			adapter = new StrategyAdapter<Periphery.PeripheryItem>(UserStrategyActivity.this,
					products);
			adapter.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					// position counts the refresh header
					Periphery.PeripheryItem item = products.get(position - 1);
					Intent intent = new Intent(context, WebViewCommonActivity.class);
					// Builds a relative detail path: P_ID "12" with spcid "5" gives
					// "ascenic/detail/12?spc_id=5".
					intent.putExtra("url", String.format("ascenic/detail/%s?spc_id=%s", item.getP_ID(), spcid));
					intent.putExtra("title", item.getP_Name());
					startActivity(intent);
				}
			});
			recyclerView.setAdapter(adapter);
		} else {
			adapter.refresh(products);
			// An empty list after appending means nothing arrived, so a full redraw replaces the
			// range insert.
			if (products.size() == 0) {
				adapter.notifyDataSetChanged();
			} else {
				adapter.notifyItemRangeInserted(products.size() - periphery.getItems().size(), periphery.getItems().size());
			}
		}
		recyclerView.setNoMore(!hasMore);
		progressLayout.loadingSucceed();
	}

	@Override
	public void loadEmpty() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.strategy_layout;
	}

	/**
	 * 下拉刷新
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
		peripheryApi.startRequest();
	}

	/**
	 * 设置默认选中部分 除分类
	 */
	private void FiltersSetting(FilterType filterType) {
		// Each match sets isCheck and hasChoice on both the group and the child, so the popup
		// opens showing the defaults read from the intent.
		if (!sdid.equals("0")) {
			for (Filter f : filterType.getAttr()) {
				if (f.getPa_Name().equals("星级")) {
					f.isCheck = true;
					f.hasChoice = true;
				}
			}
			for (Star star : filterType.getStar()) {
				if (star.getSd_ID().equals(sdid)) {
					star.hasChoice = true;
					star.isCheck = true;
					break;
				}
			}
		}

		if (!order.equals("0")) {
			for (Sort s : filterType.getSort()) {
				if (s.getOrder().equals(order)) {
					s.isCheck = true;
					s.hasChoice = true;
					break;
				}
			}
		}

		// The break leaves only the inner loop, so every area that has a child with this tdid gets
		// marked.
		if (!tdid.equals("0")) {
			for (FilterArea area : filterType.getAreas()) {
				for (FilterArea child : area.getChildDesList()) {
					if (child.getTd_ID().equals(tdid)) {
						child.isCheck = true;
						child.hasChoice = true;
						area.isCheck = true;
						area.hasChoice = true;
						break;
					}
				}
			}
		}

		if (!TextUtils.isEmpty(paid)) {
			// Splits the joined ids back apart: "3,7" gives ["3","7"].
			String[] ids = paid.split(",");
			for (Filter f : filterType.getAttr()) {
				// A non-star group is marked chosen only when one of its children matches paid, and
				// at most the first matching child is checked; a group without children has none.
				if (!f.getPa_Name().equals("星级") && f.getChildDesList() != null) {
					boolean flag = false;
					for (Filter filter : f.getChildDesList()) {
						for (String id : ids) {
							if (id.equals(filter.getPa_ID())) {
								flag = true;
								break;
							}
						}
						if (flag) {
							filter.isCheck = true;
							filter.hasChoice = true;
							break;
						}
					}
					if (flag) {
						f.hasChoice = true;
						f.isCheck = true;
					}
				}
			}
		}

	}

	@Override
	public void loadAreaData(List<FilterArea> areas) {
		// Areas are copied into a new list before being stored on filterType.
		List<FilterArea> newAreas = new ArrayList<FilterArea>();
		for (FilterArea filterArea : areas) {
			newAreas.add(filterArea);
		}

		this.filterType.setAreas(newAreas);
		// 处理数据
		for (FilterArea f : filterType.getAreas()) {
			if (f.getChildDesList().size() != 0) {
				FilterArea filterArea = f.getChildDesList().get(0);
				if (!filterArea.getTd_Name().equals(f.getTd_Name())) {
					FilterArea area = new FilterArea();
					area.setTd_Name(f.getTd_Name());
					area.setTd_ID(f.getTd_ID());
					f.getChildDesList().add(0, area);
				}
			} else {
				FilterArea area = new FilterArea();
				area.setTd_Name(f.getTd_Name());
				area.setTd_ID(f.getTd_ID());
				f.getChildDesList().add(0,area);
			}
		}

		// 设置默认数据
		FiltersSetting(filterType);
		searchView.setFilterData(filterType, position);
	}

}
