/*
 * A search title bar with optional category and filter-tab rows and a popup for choosing filter
 * values. Attributes read by the two-argument constructor decide which rows start visible and set
 * the num given to the category adapter. initView inflates and binds the layout, creates the popup
 * and routes its clicks to the listeners set through the setters. Callers must feed data with
 * setCategoryData and setFilteTypeData before refreshing or tapping rows, because those steps use
 * the adapters that these two methods create.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.SearchViewFilterTypeAdapter;
import com.norbeto.tourism.adapter.SearchViewTypeAdapter;
import com.norbeto.tourism.bean.Filter;
import com.norbeto.tourism.bean.FilterType;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.view.SearchPopWindow;

import java.util.List;

public class SearchView extends LinearLayout {

    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.search_btn)
    TextView search_btn;
    @Bind(R.id.filter)
    TextView filter;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.type_recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.filter_type_recycler_view)
    RecyclerView filterRecyclerView;
    @Bind(R.id.delete)
    ImageView delete;

    /**
     * Filter tabs shown in filterRecyclerView; tab taps, refreshFilterType and the popup's clear
     * action change the isCheck flags and names of its entries in place.
     */
    public List<Filter> filters;

    /**
     * Set only from the showPopWindow attribute; when false, setFilterData passes nothing to the
     * popup.
     */
    private boolean showWindow = false;

    /**
     * Stays 0 unless the num attribute is given, and is handed to SearchViewTypeAdapter unchanged.
     */
    private int num = 0;

    private Context mContext;

    private SearchPopWindow popWindow;

    /**
     * These three flags are read once in initView to set the starting visibility of the filter
     * button and the two lists; the filter button can later toggle the filter list.
     */
    private boolean hasFilterBtn = false;

    private boolean hasCategory = false;

    private boolean showFilterItem = false;

    private onCategoryItemClickListener categoryItemClickListener;

    private onFilterTypeItemOnClickListener filterTypeItemOnClickListener;

    private onTypeItemClickListener typeItemClickListener;

    private onSearchButtonClickListener listener;

    private onMultiClickListener multiClickListener;

    private SearchViewTypeAdapter adapter;

    public SearchViewFilterTypeAdapter filterTypeAdapter;

    private List typeList;

    /**
     * Original names of the first three filter tabs, captured by setFilteTypeData so that the
     * popup's clear action can put them back.
     */
    private String filterDes = "";

    private String areaDes = "";

    private String sortDes = "";

    /**
     * Without attributes, all flags stay false and num stays 0, so both lists and the filter
     * button start hidden.
     */
    public SearchView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // getIndexCount covers only attributes that are actually set, so an attribute left out
        // keeps its field initializer; for example, num then stays 0 rather than 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchViewAttrs);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.SearchViewAttrs_hasFilterBtn:
                    hasFilterBtn = typedArray.getBoolean(attr, false);
                    break;
                case R.styleable.SearchViewAttrs_showPopWindow:
                    showWindow = typedArray.getBoolean(attr, false);
                    break;
                case R.styleable.SearchViewAttrs_num:
                    num = typedArray.getInt(attr, 1);
                    break;
                case R.styleable.SearchViewAttrs_hasCategory:
                    hasCategory = typedArray.getBoolean(attr, false);
                    break;
                case R.styleable.SearchViewAttrs_showFilterItem:
                    showFilterItem = typedArray.getBoolean(attr, false);
                    break;
            }
        }
        // Recycled before initView, because the flags are already copied into fields and initView
        // needs them to choose visibility.
        typedArray.recycle();

        initView(context);
    }

    public interface onCategoryItemClickListener {
        void onItemClick(int position);
    }

    public interface onTypeItemClickListener {
        void onItemClick(Object object);
    }

    public interface onFilterTypeItemOnClickListener {
        void onItemClick(int position);
    }

    public interface onSearchButtonClickListener {
        void onClick(String key);
    }

    public interface onMultiClickListener {
        void onClick(String type, String value);
    }

    /**
     * Replaces the category row with a horizontal list backed by a new adapter. A tap calls
     * categoryItemClickListener directly, so setOnCategoryItemListener must have been called
     * before the first tap.
     */
    public void setCategoryData(List list) {
        typeList = list;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new SearchViewTypeAdapter(mContext, typeList, num);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                categoryItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Needs setCategoryData first, since that is where adapter is created; it redraws typeList
     * after the caller has changed it.
     */
    public void refreshCategory() {
        adapter.notifyDataSetChanged();
    }

    public void setFilterData(FilterType filterType, int position) {
        if (showWindow) {
            popWindow.setAdapters(filterType, position);
        }
    }

    /**
     * Needs at least three entries, whose names at index 0, 1 and 2 become filterDes, areaDes and
     * sortDes.
     */
    public void setFilteTypeData(List<Filter> list) {
        filters = list;
        filterDes = filters.get(0).getPa_Name();
        areaDes = filters.get(1).getPa_Name();
        sortDes = filters.get(2).getPa_Name();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(manager);
        filterTypeAdapter = new SearchViewFilterTypeAdapter(mContext, filters);
        filterRecyclerView.setAdapter(filterTypeAdapter);
        filterTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup opens below ll only if it is not already showing, so tapping between
                // tabs keeps a single popup open.
                if (!popWindow.isShowing()) {
                    popWindow.show(ll);
                }

                // Makes the tapped tab the only checked one: tapping position 1 of three tabs
                // leaves isCheck as false, true, false.
                for (int i = 0; i < filters.size(); i++) {
                    if (i == position) {
                        filters.get(i).isCheck = true;
                    } else {
                        filters.get(i).isCheck = false;
                    }
                }

                filterTypeAdapter.notifyDataSetChanged();

                // Called without a null check, so setOnFilterTypeClickListener must come before
                // the first tab tap.
                filterTypeItemOnClickListener.onItemClick(position);
            }
        });
    }

    public void refreshPopWindow(int position) {
        popWindow.refreshAll(position);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.search_title_layout, this);
        ButterKnife.bind(view);

        if (hasFilterBtn) {
            filter.setVisibility(VISIBLE);
        } else {
            filter.setVisibility(GONE);
        }
        if (hasCategory) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        if (showFilterItem) {
            filterRecyclerView.setVisibility(View.VISIBLE);
        } else {
            filterRecyclerView.setVisibility(View.GONE);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 0) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout while the
                    // field is empty.
                    delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs the watcher above, which hides the icon again.
                search.setText("");
            }
        });
        // Created for every instance, so the methods below can call it even when showWindow is
        // false; only setFilterData checks that flag.
        popWindow = new SearchPopWindow(context);
        // Type-filter and detail clicks in the popup both go to the same typeItemClickListener,
        // and nothing happens while it is null.
        popWindow.setOnTypeFilterItemClickListener(new SearchPopWindow.onTypeFilterClick() {
            @Override
            public void onItemClick(Object object) {
                if (typeItemClickListener != null) {
                    typeItemClickListener.onItemClick(object);
                }
            }
        });
        popWindow.setOnDetailItemClickListener(new SearchPopWindow.onTypeFilterClick() {
            @Override
            public void onItemClick(Object object) {
                if (typeItemClickListener != null) {
                    typeItemClickListener.onItemClick(object);
                }
            }
        });
        popWindow.setOnMultiClickListener(new SearchPopWindow.onMultiClick() {
            @Override
            public void onclick(String type, String value) {
                // Unlike the type callbacks, this one has no null check, so
                // setOnMultiClickListener must be called before the popup's multi-choice is used.
                multiClickListener.onClick(type, value);
            }
        });
        popWindow.setOnClearClickListener(new SearchPopWindow.onClearClick() {
            @Override
            public void onClear(int position) {
                // Positions 0–2 get back the name saved by setFilteTypeData; any other position
                // keeps its current name, but the tabs are still redrawn. For example, after
                // refreshFilterType("Beach", 1), clearing position 1 restores areaDes.
                switch (position) {
                    case 0:
                        filters.get(position).setPa_Name(filterDes);
                        break;
                    case 1:
                        filters.get(position).setPa_Name(areaDes);
                        break;
                    case 2:
                        filters.get(position).setPa_Name(sortDes);
                        break;
                }
                filterTypeAdapter.refresh(filters);
            }
        });
        search_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a tip toast; otherwise the text goes to listener,
                // which must be set with setOnSearchBtnClickListener first.
                if (TextUtils.isEmpty(search.getText().toString())) {
                    ToastUtils.showToast(mContext, R.string.search_view_tip);
                } else {
                    listener.onClick(search.getText().toString());
                }
            }
        });
        filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the tabs also dismisses the popup and grays the button; showing them
                // turns the button orange but leaves the popup closed until a tab is tapped.
                if (filterRecyclerView.getVisibility() == View.VISIBLE) {
                    filterRecyclerView.setVisibility(View.GONE);
                    filter.setTextColor(mContext.getResources().getColor(R.color.textColorGray));

                    if (popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                } else {
                    filterRecyclerView.setVisibility(View.VISIBLE);
                    filter.setTextColor(mContext.getResources().getColor(R.color.textColorOrange));
                }
            }
        });
    }

    /**
     * position indexes filters directly, so it must be below filters.size(), and setFilteTypeData
     * must already have created filterTypeAdapter.
     */
    public void refreshFilterType(String name, int position) {
        filters.get(position).setPa_Name(name);
        filterTypeAdapter.refresh(filters);
    }

    /**
     * Swaps in a new list but resets only filterDes; areaDes and sortDes keep the names from the
     * earlier setFilteTypeData call.
     */
    public void refreshFilterType(List<Filter> list) {
        filters = list;
        filterDes = filters.get(0).getPa_Name();
        filterTypeAdapter.refresh(filters);
    }

    public void popWindowDismiss() {
        popWindow.dismiss();
    }

    public boolean popIsShow() {
        return popWindow.isShowing();
    }

    public void setOnCategoryItemListener(onCategoryItemClickListener listener) {
        categoryItemClickListener = listener;
    }

    public void setOnPopWindowFilterClickListener(onTypeItemClickListener listener) {
        this.typeItemClickListener = listener;
    }

    public void setOnFilterTypeClickListener(onFilterTypeItemOnClickListener listener) {
        filterTypeItemOnClickListener = listener;
    }

    public void setOnMultiClickListener(onMultiClickListener listener) {
        multiClickListener = listener;
    }

    public void setOnSearchBtnClickListener(onSearchButtonClickListener listener) {
        this.listener = listener;
    }

    public String getSearchKey() {
        return search.getText().toString();
    }

    /**
     * setText runs the watcher, so the delete icon follows the new key.
     */
    public void setSearchKey(String key) {
        search.setText(key);
    }
}
