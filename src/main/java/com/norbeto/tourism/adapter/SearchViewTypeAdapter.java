/*
 * Adapter for the category tabs above the search bar. Each Category shows its name, and when
 * isCheck is set the name turns orange and its underline shows. Taps reach the listener with the
 * holder's current adapter position. Setting isCheck and redrawing are left to the caller, as the
 * adapter never notifies itself.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.util.CommonUtil;

import java.util.List;

/**
 * 搜索栏上方的分类标签，一屏放 num 个（0 为按文字宽度），选中的分类为橙色并带下划线
 */
public class SearchViewTypeAdapter extends RecyclerView.Adapter<SearchViewTypeAdapter.Holder> {

    private Context mContext;

    private List<Category> categories;

    private int num;

    private OnItemClickListener listener;

    public SearchViewTypeAdapter(Context context, List<Category> categories, int num) {
        this.mContext = context;
        this.categories = categories;
        this.num = num;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_view_type_item_layout, parent, false);
        // With num > 0 each tab is screen width / num, e.g. 1080 px and num 4 gives 270 px, so
        // categories beyond num scroll off screen. num 0 keeps the layout's own width.
        if (num > 0) {
            view.getLayoutParams().width = CommonUtil.getScreenSizeWidth(mContext) / num;
        }
        final Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, and NO_POSITION is skipped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Category category = categories.get(position);
        holder.text.setText(category.getName());
        holder.text.setTextColor(mContext.getResources().getColor(category.isCheck ? R.color.textColorOrange : R.color.textColor));
        // INVISIBLE rather than GONE keeps the line's space, so selected and unselected tabs are
        // the same height.
        holder.line.setVisibility(category.isCheck ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no tabs.
        return categories == null ? 0 : categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView text;
        View line;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            line = itemView.findViewById(R.id.line);
        }
    }
}
