/*
 * Lets the user type a search, pick a category and reopen past searches, then opens
 * SimpleProductActivity with the chosen category and the search text. initView wires the input
 * filter and click handlers, starts the category request and draws the history grid from the JSON
 * stored under "search_history". loadCategoryData preselects the first category and builds the
 * category popup. Until it has run, the search action only shows a waiting toast. The hasChoice
 * flags in categories are shared: the popup sets them, and onEditorAction reads them to pick the
 * category for the history entry and for the next screen.
 */
package com.norbeto.tourism.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.SearchActivityAdapter;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.SearchHistory;
import com.norbeto.tourism.net.apiserve.FilterCategoryApi;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.JsonUtil;
import com.norbeto.tourism.util.PhoneUtil;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.util.SystemUtils;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.widget.TitleBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, FilterCategoryApi.Load {


    @Bind(R.id.search)
    EditText editText;
    @Bind(R.id.search_history_layout)
    LinearLayout search_ll;
    @Bind(R.id.search_his_gridview)
    GridView searchhis;
    @Bind(R.id.category)
    TextView category;
    @Bind(R.id.line)
    ImageView line;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.delete_history)
    TextView delete;

    /**
     * Holds the last JSON history string read from preferences.
     */
    private String stringHis;
    /**
     * The list shown in the history grid; the delete click clears it.
     */
    private List<SearchHistory> historyList;
    private SearchActivityAdapter adapter;
    /**
     * Working history list, rebuilt from preferences on each search before the new entry is added.
     */
    private List<SearchHistory> searchHistories;
    private Context context;
    private ListView popListView;
    /**
     * Created only in initPop, that is, after a non-empty category list arrives. The category
     * click opens it only when the label no longer reads 类别.
     */
    private PopupWindow popupWindow;


    /**
     * Stays null until loadCategoryData gets a non-empty list. After that, the load and each popup
     * click leave exactly one hasChoice flag set.
     */
    private List<Category> categories;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Row height handed to the popup adapter. The popup height is this value times the number of
     * categories, for example 150 × 4 = 600.
     */
    private int categoryItemHeight = 150;

    @Override
    protected String initTitleBar() {
        return getResources().getString(R.string.search_title);
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "search");
        context = this;

        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Drops every forbidden character wherever it stands (the same ones containsEmoji
            // finds), so setText calls this watcher again and the check then passes.
            @Override
            public void afterTextChanged(Editable s) {
                // 输入表情、空格或%时去掉这些字符
                if (PhoneUtil.containsEmoji(s.toString()) || s.toString().contains(" ") || s.toString().contains("%")) {
                    String text = s.toString().replaceAll("[ %\\u2600-\\u27BF\\x{10000}-\\x{10FFFF}\\uD800-\\uDFFF]", "");
                    editText.setText(text);
                    // Moves the cursor to the end of the cleaned text. If that throws, it tries
                    // one position earlier.
                    try {
                        editText.setSelection(text.length());
                    } catch (Exception e) {
                        editText.setSelection(text.length() - 1);
                    }
                    ToastUtils.showToast(SearchActivity.this, "请不要输入特殊字符");
                }
            }
        });
        searchhis.setOnItemClickListener(this);

        category.setOnClickListener(this);
        cancel.setOnClickListener(this);
        delete.setOnClickListener(this);
        // Going back from the title bar first hides the soft keyboard.
        mTitleBarHelper.setOnBackClickListener(new TitleBarHelper.OnBackClick() {
            @Override
            public void onBack() {
                SystemUtils.hideInputWindow(SearchActivity.this);
            }
        });
        // Asks for the "search" category list; the reply arrives in loadCategoryData.
        FilterCategoryApi api = new FilterCategoryApi(context, this);
        api.setType("search");
        api.startRequest();
        refreshHisGrid();
    }

    /**
     * Hides the history section when nothing is stored, and otherwise rebuilds the grid from the
     * stored JSON.
     */
    private void refreshHisGrid() {
        stringHis = PreferenceUtils.getString("search_history", "");
        if (!TextUtils.isEmpty(stringHis)) {
            search_ll.setVisibility(View.VISIBLE);
            initHistory(stringHis);
        } else {
            search_ll.setVisibility(View.GONE);
        }

    }

    private void initHistory(String string) {
        // Parses the stored JSON into SearchHistory items and gives the grid a new adapter each
        // time.
        historyList = JsonUtil.getList2(string, SearchHistory.class);
        adapter = new SearchActivityAdapter(context);
        adapter.setData(historyList);
        searchhis.setAdapter(adapter);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled here. Other actions return false, so the editor treats
        // them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search needs a category, which comes with the category list.
            if (categories == null) {
                ToastUtils.showToast(context, "正在获取数据");
                return true;
            }
            Category category = null;
            if (!TextUtils.isEmpty(v.getText())) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Stored history is read again so the new entry goes into the current saved list.
                // When nothing is stored, the list already in memory is reused, or a new one is
                // made.
                stringHis = PreferenceUtils.getString("search_history", "");
                if (TextUtils.isEmpty(stringHis)) {
                    if (searchHistories == null) {
                        searchHistories = new ArrayList<>();
                    }
                } else {
                    searchHistories = JsonUtil.getList2(stringHis, SearchHistory.class);

                }

                // 以选中的类别保存搜索记录，最多保留8条，新记录排在最前
                for (Category item : categories) {
                    if (item.hasChoice) {
                        category = item;
                        SearchHistory history = new SearchHistory();
                        history.setCategory(category);
                        history.setHis(v.getText().toString());
                        // Entries with the same text are removed whatever their category, so a
                        // repeated search moves to the front instead of appearing twice.
                        for (int i = 0; i < searchHistories.size(); i++) {
                            if (searchHistories.get(i).getHis().equals(history.getHis())) {
                                searchHistories.remove(i);
                            }
                        }
                        // Keeps at most 8 entries. For example, 8 entries lose index 7, leaving 7,
                        // and the new entry at index 0 brings the count back to 8.
                        if (searchHistories.size() > 7) {
                            searchHistories.remove(7);
                        }
                        searchHistories.add(0, history);
                        break;
                    }
                }
                // The history is saved before leaving. The product list gets the category's spcid
                // and name plus the text as condition, and finish closes the search screen.
                PreferenceUtils.put("search_history", JsonUtil.getJsonString(searchHistories));
                Intent intent = new Intent(context, SimpleProductActivity.class);
                intent.putExtra("spcid", category.getSpcid());
                intent.putExtra("name", category.getName());
                intent.putExtra("condition", editText.getText().toString());
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showToast(context, "搜索内容为空");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A history item repeats its stored search: the same category and the same text, with no
        // new history entry.
        SearchHistory his = (SearchHistory) parent.getAdapter().getItem(position);
        Intent intent = new Intent(context, SimpleProductActivity.class);
        intent.putExtra("spcid", his.getCategory().getSpcid());
        intent.putExtra("name", his.getCategory().getName());
        intent.putExtra("condition", his.getHis());
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.category:
                if (category.getText().equals("类别")) {
                    break;
                }
                // Shows the up arrow while the popup is opening; the dismiss listener puts the
                // down arrow back.
                Drawable arrow = getResources().getDrawable(R.drawable.arrow_up);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                category.setCompoundDrawables(null, null, arrow, null);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(line, 0, 0);
                }


                break;
            case R.id.delete_history:
                // Clears both the grid's list and the stored string, so the next refreshHisGrid
                // hides the section.
                historyList.clear();
                adapter.notifyDataSetChanged();
                PreferenceUtils.put("search_history", "");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the category popup, using row height categoryItemHeight for each category.
     */
    private void initPop(List<Category> categories) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_popwindow_layout, null);
        SearchActivityAdapter adapter = new SearchActivityAdapter(context, categoryItemHeight);
        adapter.setData(categories);
        popListView = (ListView) view.findViewById(R.id.listview);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long itemId) {
                // Only the clicked position gets hasChoice; every other category is cleared. The
                // label then shows the chosen name and the popup closes.
                for (int i = 0; i < SearchActivity.this.categories.size(); i++) {
                    if (position == i) {
                        SearchActivity.this.categories.get(i).hasChoice = true;
                        category.setText(SearchActivity.this.categories.get(i).getName());
                        popupWindow.dismiss();
                    } else {
                        SearchActivity.this.categories.get(i).hasChoice = false;
                    }
                }
            }
        });

        popListView.setAdapter(adapter);
        popupWindow = new PopupWindow(this);

        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        Drawable arrow = getResources().getDrawable(R.drawable.orange_arrow_down);
                        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                        category.setCompoundDrawables(null, null, arrow, null);
                    }
                });
        popupWindow.setHeight(categoryItemHeight * categories.size());
        // The popup is one third of the screen width, opened under the divider line view.
        popupWindow.setWidth(CommonUtil.getScreenSizeWidth(context) / 3);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // An outside-touchable, focusable popup with a background drawable closes when the user
        // touches outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
    }


    @Override
    public void loadCategoryData(List<Category> mCategories) {

        // An empty reply leaves categories null, so the search action keeps showing the waiting
        // toast and the popup is never built.
        if (mCategories.size() == 0) {
            return;
        }
        categories = mCategories;

        // The first category starts as the choice, and its name replaces the label text.
        categories.get(0).hasChoice = true;
        category.setText(categories.get(0).getName());
        initPop(categories);
    }
}
