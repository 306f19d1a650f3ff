/*
 * Runs a full-screen filter panel: a type list, a detail list and a clear/submit button bar. A
 * mode index decides what is shown: 0 for attributes plus a star group, 1 for areas with child
 * areas, and any other value for sort options. Callers pass a FilterType and mode to setAdapters,
 * may switch mode with refreshAll, then call show. Clicks write isCheck and hasChoice into the
 * FilterType's beans, which both adapters render. Clear resets the current mode's flags. Submit
 * sends the checked attribute IDs and star ID to onMultiClick.
 */
package com.norbeto.tourism.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.DetailAdapter;
import com.norbeto.tourism.adapter.TypeAdapter;
import com.norbeto.tourism.bean.Filter;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.bean.FilterType;
import com.norbeto.tourism.bean.Sort;
import com.norbeto.tourism.bean.Star;
import com.norbeto.tourism.util.CommonUtil;

import java.util.List;

public class SearchPopWindow<T> extends PopupWindow implements AdapterView.OnItemClickListener{


    private Context mContext;
    private LayoutInflater inflater;
    private View conentView;
    private ListView type_listview;
    private ListView detail_listview;
    private TypeAdapter typeAdapter;
    private DetailAdapter detailAdapter;
    private ImageView im;
    /**
     * Told which mode was cleared after the clear button resets flags.
     */
    private onClearClick clearClick;
    /**
     * Receives the clicked item for each detail-list click and each sort click.
     */
    private onTypeFilterClick typeFilterClick;
    private TextView clear;
    private TextView submit;
    private LinearLayout btn_ll;

    /**
     * The filter set passed to setAdapters; every click handler reads and changes flags on its
     * beans in place.
     */
    private FilterType filterType;
    /**
     * Current mode: 0 attributes and stars, 1 areas, any other value sort. Each switch below
     * branches on it, and it is handed to TypeAdapter along with the filter set.
     */
    private int INDEX = 0;

    /**
     * Holds the two lists. It stays hidden until setAdapters supplies data, and its height is
     * reset from the current mode's row count.
     */
    private LinearLayout ll;

    /**
     * Receives the submit result; without it, submit neither reports nor closes the popup.
     */
    private onMultiClick multiClick;
    public Handler handler = new Handler();

    public SearchPopWindow(Context context) {
        super(context);
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popwindow_layout, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        bindWidgets();
    }

    private void bindWidgets() {
        type_listview = (ListView) conentView.findViewById(R.id.type_listview);
        detail_listview = (ListView) conentView.findViewById(R.id.detail_listview);
        type_listview.setOnItemClickListener(this);
        detail_listview.setOnItemClickListener(this);
        im = (ImageView) conentView.findViewById(R.id.im);
        // Closes the popup on the first touch event of any type; returning false leaves the event
        // unconsumed.
        im.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                dismiss();
                return false;
            }
        });
        clear = (TextView) conentView.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to reset before setAdapters has supplied a filter set.
                if(filterType == null){
                    return;
                }
                // Mode values other than 0, 1 and 2 reset no flags, but the adapters are still
                // refreshed and the listener still fires.
                switch (INDEX){
                    case 0:
                        List<Filter> attr = filterType.getAttr();
                        for (Filter attrBean : attr) {
                            attrBean.isCheck = false;
                            attrBean.hasChoice = false;
                            List<Filter> filters = attrBean.getChildDesList();
                            // A child list can be null; the star group has no children of its own.
                            if(filters != null ){
                                for (Filter filter : filters){
                                    filter.isCheck = false;
                                    filter.hasChoice = false;
                                }
                            }
                        }
                        List<Star> stars = filterType.getStar();
                        if(stars != null ){
                            for (Star star : stars){
                                star.isCheck = false;
                                star.hasChoice = false;
                            }
                        }
                        break;
                    case 1:
                        // In mode 1 the area list and each area's child list must be non-null.
                        List<FilterArea> areas = filterType.getAreas();
                        for (FilterArea filterArea : areas) {
                            filterArea.isCheck = false;
                            filterArea.hasChoice = false;
                            List<FilterArea> childDesList = filterArea.getChildDesList();
                            for (FilterArea area : childDesList) {
                                area.isCheck = false;
                                area.hasChoice = false;
                            }
                        }
                        break;
                    case 2:
                        List<Sort> sorts = filterType.getSort();
                        for (Sort sort : sorts){
                            sort.isCheck = false;
                            sort.hasChoice = false;
                        }
                        break;
                }
                // No detail adapter is built when there are no attributes and no area was shown.
                typeAdapter.notifyDataSetChanged();
                if(detailAdapter != null) detailAdapter.notifyDataSetChanged();
                // The listener gets the mode that was cleared.
                if(clearClick != null ){
                    clearClick.onClear(INDEX);
                }
            }
        });

        submit = (TextView) conentView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filterType == null){
                    return;
                }
                StringBuilder sb = new StringBuilder();

                // Stays "0" when no star with an ID is checked.
                String SD_ID = "0";
                List<Star> stars = filterType.getStar();
                // As in clear, a filter set may have no star list.
                if(stars != null ){
                    for (Star star : stars){
                        // If more than one star qualifies, the last checked one in list order
                        // wins.
                        if(star.isCheck && !TextUtils.isEmpty(star.getSd_ID())){
                            SD_ID = star.getSd_ID();
                        }
                    }
                }

                List<Filter> attr = filterType.getAttr();
                // The attribute list must be non-null here whatever the mode.
                for (Filter attrBean : attr) {
                    List<Filter> filters = attrBean.getChildDesList();
                    if(filters != null ){
                        for (Filter filter : filters){
                            if(filter.isCheck){
                                // Collects the Pa_ID of every checked attribute child,
                                // comma-separated. For example, checked IDs 3 and 7 build "3,7,",
                                // which becomes "3,7".
                                sb.append(filter.getPa_ID() + ",");
                            }
                        }
                    }
                }
                if(multiClick != null ){
                    // With no attribute checked, the attribute string is empty and the star ID is
                    // passed unchanged.
                    if(TextUtils.isEmpty(sb.toString())){
                        multiClick.onclick("",SD_ID);
                    }else {
                        // drop the trailing comma
                        String s = sb.toString().substring(0, sb.toString().length() - 1);
                        // Replaces every "null" substring with "0", e.g. "3,null" becomes "3,0";
                        // the star ID gets the same treatment only in this branch.
                        s = s.replaceAll("null","0");
                        SD_ID = SD_ID.replaceAll("null","0");
                        multiClick.onclick(s,SD_ID);
                    }
                    // Closes the popup after a submit that reached the listener.
                    if(isShowing()){
                        dismiss();
                    }
                }
            }
        });
        ll = (LinearLayout) conentView.findViewById(R.id.ll);
        // The lists stay hidden until setAdapters gives them data, while the button bar shows from
        // the start.
        ll.setVisibility(View.GONE);
        btn_ll = (LinearLayout) conentView.findViewById(R.id.btn_ll);
        btn_ll.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = btn_ll.getLayoutParams();
        // Sizes the button bar as one row of the height getHeight uses per row, e.g. a width of
        // 1080 gives 1080 / 35 = 30, then 30 * 4 = 120.
        layoutParams.height = CommonUtil.getScreenSizeWidth((Activity) mContext) / 35 * 4;
    }

    /**
     * The first call builds the type adapter and attaches it; later calls refresh it with the new
     * filter set and mode. The detail adapter is built at most once.
     */
    public void setAdapters(FilterType filterType, int index) {
        this.filterType = filterType;
        // Shows the lists container that bindWidgets hid.
        ll.setVisibility(View.VISIBLE);
        INDEX = index;
        if(typeAdapter == null){
            typeAdapter = new TypeAdapter(mContext,this.filterType,INDEX);
            type_listview.setAdapter(typeAdapter);
        }else {
            typeAdapter.refresh(this.filterType,INDEX);
        }

        // The detail adapter starts from the first area's children in mode 1, else from the first
        // attribute's children (the stars when that attribute is the star group, which has no
        // children). It stays null if there are none, and is then built when a list is first shown.
        if(detailAdapter == null ){
            if(this.filterType != null){
                // Mode 1 needs at least one area; otherwise the attribute branch is tried even in
                // mode 1.
                if(INDEX == 1 && this.filterType.getAreas() != null && this.filterType.getAreas().size() != 0 ){
                    detailAdapter = new DetailAdapter(mContext,this.filterType.getAreas().get(0).getChildDesList());
                    detail_listview.setAdapter(detailAdapter);
                }else if(this.filterType.getAttr() != null && this.filterType.getAttr().size() != 0 ){
                    List first = this.filterType.getAttr().get(0).getChildDesList();
                    if(first == null) first = this.filterType.getStar();
                    detailAdapter = new DetailAdapter(mContext,first);
                    detail_listview.setAdapter(detailAdapter);
                }
            }
        }
        // The mode's list must be non-null here, or the size lookup throws; the switch lays out
        // the same way as refreshDetailList.
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        int size = 0;
        switch (INDEX){
            case 0:
                size = this.filterType.getAttr().size();
                break;
            case 1:
                size = this.filterType.getAreas().size();
                break;
            default:
                size = this.filterType.getSort().size();
                break;
        }
        layoutParams.height = getHeight(size);
    }

    /**
     * Switches the mode, redraws the type list, points the detail list at the checked parent's
     * children (or a default) and resizes the lists.
     */
    public void refreshAll(int index) {

        INDEX = index;
        typeAdapter.refresh(this.filterType,INDEX);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        int size = 0;
        switch (INDEX){
            case 0:
                // Modes 0 and 1 show the detail list; the default branch hides it.
                detail_listview.setVisibility(View.VISIBLE);
                size = filterType.getAttr().size();
                boolean hasC = false ;
                for (int i = 0; i < size; i++) {
                    List<Filter> childDesList = filterType.getAttr().get(i).getChildDesList();
                    // If more than one attribute is checked, the last one's children stay shown.
                    // The detail adapter must already exist when a checked attribute is found.
                    if(filterType.getAttr().get(i).isCheck){
                        if(childDesList == null){
                            detailAdapter.refresh(filterType.getStar());
                        }else {
                            detailAdapter.refresh(childDesList);
                        }
                        hasC = true;
                    }
                }
                // With nothing checked, the detail list falls back to the first attribute's
                // children, or the stars when that attribute is the star group.
                if((!hasC) && (this.filterType.getAttr() != null) && ( this.filterType.getAttr().size() != 0 ) ){
                    List first = this.filterType.getAttr().get(0).getChildDesList();
                    if(first == null) first = this.filterType.getStar();
                    if(detailAdapter == null){
                        detailAdapter = new DetailAdapter(mContext,first);
                        detail_listview.setAdapter(detailAdapter);
                    }else{
                        detailAdapter.refresh(first);
                    }
                }
                break;
            case 1:
                detail_listview.setVisibility(View.VISIBLE);
                boolean hasChoice = false ;
                size = this.filterType.getAreas().size();
                for (int i = 0; i < size; i++) {
                    // The checked area's children are shown, and the adapter is built here if none
                    // exists yet.
                    if(this.filterType.getAreas().get(i).isCheck){
                        if(detailAdapter == null){
                            detailAdapter = new DetailAdapter(mContext,this.filterType.getAreas().get(i).getChildDesList());
                            detail_listview.setAdapter(detailAdapter);
                        }else{
                            detailAdapter.refresh(this.filterType.getAreas().get(i).getChildDesList());
                        }
                        hasChoice = true;
                    }
                }
                // With no area checked, the first area's children are shown, provided the area
                // list is not empty.
                if(!hasChoice){
                    if((this.filterType != null)){
                        if(this.filterType.getAreas() != null && this.filterType.getAreas().size() != 0 ){
                            if(detailAdapter == null){
                                detailAdapter = new DetailAdapter(mContext,this.filterType.getAreas().get(0).getChildDesList());
                                detail_listview.setAdapter(detailAdapter);
                            }else{
                                detailAdapter.refresh(this.filterType.getAreas().get(0).getChildDesList());
                            }
                        }
                    }
                }
                break;
            default:
                // Sort mode has no detail list, so it is hidden and only the sort count sets the
                // height.
                detail_listview.setVisibility(View.GONE);
                size = this.filterType.getSort().size();
                typeAdapter.refresh(this.filterType,INDEX);
                break;
        }

        layoutParams.height = getHeight(size);
    }

    /**
     * Refreshes the type adapter from the current filter set and mode and resets the list height;
     * the detail adapter is not touched.
     */
    public void refreshDetailList(){
        typeAdapter.refresh(this.filterType,INDEX);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        int size = 0;
        switch (INDEX){
            case 0:
                size = this.filterType.getAttr().size();
                break;
            case 1:
                size = this.filterType.getAreas().size();
                break;
            default:
                size = this.filterType.getSort().size();
                break;
        }
        layoutParams.height = getHeight(size);
    }

    /**
     * Callback for single item clicks; the argument is the clicked bean (Filter, FilterArea, Star
     * or Sort).
     */
    public interface onTypeFilterClick {
        public void onItemClick(Object object);
    }

    /**
     * Both setters write the same field, so whichever is called last receives detail clicks and
     * sort clicks alike.
     */
    public void setOnTypeFilterItemClickListener(onTypeFilterClick imp){
        typeFilterClick = imp;
    }

    public void setOnDetailItemClickListener(onTypeFilterClick imp){
        typeFilterClick = imp;
    }

    public interface onMultiClick {
        /**
         * attrContent is the comma-separated attribute ID list, or empty; starId is the checked
         * star's ID or "0".
         */
        public void onclick(String attrContent ,String starId);
    }

    public void setOnMultiClickListener(onMultiClick click){
        multiClick = click;
    }

    public interface onClearClick {
        /**
         * Gets the mode index that was current when clear was pressed.
         */
        public void onClear(int index);
    }

    public void setOnClearClickListener(onClearClick click){
        clearClick = click;
    }

    /**
     * Places the popup 40 dp below the anchor's bottom edge in both branches.
     */
    public void show(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2]; 
            view.getLocationInWindow(location);
            // getLocationInWindow gives the anchor's top in window coordinates; adding its height
            // and 40 dp gives the popup's y against the decor view.
            showAtLocation(((Activity)mContext).getWindow().getDecorView() , Gravity.NO_GRAVITY,0, location[1] + view.getHeight() + CommonUtil.dip2px(mContext, 40));
        }else {
            showAsDropDown(view,0, CommonUtil.dip2px(mContext, 40));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tells the two lists apart by view id; the detail branch then dispatches on the clicked
        // item's bean type.
        switch (adapterView.getId()){
            case R.id.detail_listview:
                Object itemD = adapterView.getAdapter().getItem(position);
                // Single choice within the shown attribute's children. The attribute owning this
                // list, matched by List.equals, gets hasChoice; other attributes keep whatever
                // hasChoice they had.
                if(itemD instanceof Filter){
                    List tList = detailAdapter.getData();
                    for (int i = 0; i < tList.size(); i++) {
                        if(i == position){
                            ((Filter) tList.get(i)).isCheck = true;
                            ((Filter) tList.get(i)).hasChoice = true;
                            for (Filter filter : filterType.getAttr()){
                                if(tList.equals(filter.getChildDesList())){
                                    filter.hasChoice = true;
                                    typeAdapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            ((Filter) tList.get(i)).isCheck = false;
                            ((Filter) tList.get(i)).hasChoice = false;
                        }
                    }
                }else if(adapterView.getAdapter().getItem(position) instanceof FilterArea){
                    // Clears children of every area first, so at most one child area is checked
                    // across all areas.
                    for (FilterArea filterArea : filterType.getAreas()) {
                        for (FilterArea area : filterArea.getChildDesList()) {
                            area.isCheck = false;
                            area.hasChoice = false;
                        }
                    }
                    List tList = detailAdapter.getData();
                    for (int i = 0; i < tList.size(); i++) {
                        if(i == position){
                            ((FilterArea) tList.get(i)).isCheck = true;
                            ((FilterArea) tList.get(i)).hasChoice = true;
                            // Only the area whose child list is on screen keeps hasChoice; the
                            // others lose it.
                            for (FilterArea area : filterType.getAreas()){
                                if(tList.equals(area.getChildDesList())){
                                    area.hasChoice = true;
                                }else {
                                    area.hasChoice = false;
                                }
                            }
                            typeAdapter.notifyDataSetChanged();
                        }else {
                            ((FilterArea) tList.get(i)).isCheck = false;
                            ((FilterArea) tList.get(i)).hasChoice = false;
                        }
                    }
                }else  if(adapterView.getAdapter().getItem(position) instanceof Star){
                    // Single choice among stars; the star's attribute group gets hasChoice.
                    List tList = detailAdapter.getData();
                    for (int i = 0; i < tList.size(); i++) {
                        if(i == position){
                            ((Star) tList.get(i)).isCheck = true;
                            ((Star) tList.get(i)).hasChoice = true;
                            // stars belong to the last attribute group
                            filterType.getAttr().get(filterType.getAttr().size() - 1).hasChoice = true;
                        }else {
                            ((Star) tList.get(i)).isCheck = false;
                            ((Star) tList.get(i)).hasChoice = false;
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }
                // Redraws the detail list and passes the clicked item to the listener, whatever
                // its type.
                detailAdapter.notifyDataSetChanged();
                if(typeFilterClick != null ){
                    typeFilterClick.onItemClick(adapterView.getAdapter().getItem(position));
                }
                break;
            case R.id.type_listview:
                Object item = adapterView.getAdapter().getItem(position);
                // Single choice among attributes by isCheck only; the detail list switches to the
                // picked attribute's children, or to the stars when it has none.
                if(item instanceof Filter){
                    List<Filter> attr = filterType.getAttr();
                    for (int i = 0; i < attr.size(); i++) {
                        if(i == position){
                            attr.get(i).isCheck = true;
                        }else {
                            attr.get(i).isCheck = false;
                        }
                    }
                    List<Filter> childDesList = ((Filter) item).getChildDesList();
                    if(detailAdapter == null){
                        if(childDesList != null){
                            detailAdapter = new DetailAdapter(mContext,childDesList);
                        }else {
                            // An attribute without children is treated as the star group.
                            detailAdapter = new DetailAdapter(mContext,this.filterType.getStar());
                        }

                        detail_listview.setAdapter(detailAdapter);
                    }else {
                        if(childDesList != null){
                            detailAdapter.refresh(childDesList);
                        }else {
                            detailAdapter.refresh(filterType.getStar());
                        }
                    }
                }else if(item instanceof FilterArea){
                    // Single choice among areas by isCheck; the detail list then shows the picked
                    // area's children.
                    List<FilterArea> areas = filterType.getAreas();
                    for (int i = 0; i < areas.size(); i++) {
                        if(i == position){
                            areas.get(i).isCheck = true;
                        }else {
                            areas.get(i).isCheck = false;
                        }
                    }
                    if(detailAdapter == null){
                        detailAdapter = new DetailAdapter(mContext,((FilterArea) item).getChildDesList());
                        detail_listview.setAdapter(detailAdapter);
                    }else {
                        detailAdapter.refresh(((FilterArea) item).getChildDesList());
                    }
                }else if(item instanceof Sort){
                    // Sort has no detail list, so a sort pick sets both isCheck and hasChoice and
                    // reports straight to the listener.
                    List<Sort> sort = filterType.getSort();
                    for (int i = 0; i < sort.size(); i++) {
                        if(i == position){
                            sort.get(i).isCheck = true;
                            sort.get(i).hasChoice = true;
                        }else {
                            sort.get(i).isCheck = false;
                            sort.get(i).hasChoice= false;
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                    if(typeFilterClick != null){
                        typeFilterClick.onItemClick(adapterView.getAdapter().getItem(position));
                    }
                }
                // Every type-list click ends by redrawing the type list and resetting the height.
                refreshDetailList();
                break;
        }

    }

    // List height: at least four rows unless empty; the button bar hides when empty
    private int getHeight(int size) {
        // e.g. a width of 1080 gives rows of 30 * 4 = 120: 2 rows are raised to 4 for 480, and 6
        // rows give 720. Zero rows give height 0 and also hide the button bar.
        if(size < 4 && size!= 0){
            size = 4;
        }
        if(size == 0){
            btn_ll.setVisibility(View.GONE);
        }else {
            btn_ll.setVisibility(View.VISIBLE);
        }
        // The cast requires an Activity context, as in bindWidgets and show.
        int screenSizeWidth = CommonUtil.getScreenSizeWidth((Activity) mContext);
        int itemHeight = screenSizeWidth / 35;
        return itemHeight * 4 * (size);
    }

}
