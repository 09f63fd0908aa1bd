/*
 * Drives a single-choice menu whose rows are strings, with a SparseBooleanArray keyed by position
 * recording which row is highlighted. Clicks are only forwarded to an OnItemClickListener with the
 * row's adapter position. The highlight changes only when the host calls setItemChecked, and
 * onBindViewHolder then styles each row from the array. setList must run before any row binds,
 * because the state array is created there.
 */
package com.selmetec.wen.adapter.ad;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetec.wen.R;

import java.util.ArrayList;
import java.util.List;

public class AdMenuAdapter extends RecyclerView.Adapter<AdMenuAdapter.ViewHolder> {

    private List<String> list = new ArrayList<>();
    /**
     * Positions missing from the array read as false, so every row starts unselected.
     */
    private SparseBooleanArray mBooleanArray;
    private int mLastCheckedPosition = -1;   // 上次选中的条目
    private OnItemClickListener mClickListener;
    private Context context;

    /**
     * Copies the elements into the adapter's own list and replaces the state array, dropping any
     * earlier highlight. It does not notify observers.
     */
    public void setList(List<String> list) {
        this.list.clear();
        this.list.addAll( list);
        mBooleanArray=new SparseBooleanArray(this.list.size());//Item状态数组
    }

    public AdMenuAdapter() {
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept so colors can be resolved in onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(context).                          // 填充布局
                inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Unselected rows hide the indicator line but keep its space, and use the background color
        // with 12sp text. The selected row shows the line on white, with 14sp text in the primary
        // color. Both branches set every property because holders are recycled.
        if(!mBooleanArray.get(position)){ // 设置未选择条目样式
            holder.lineView.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundResource(R.color.background);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            holder.nameText.setTextSize(12);
        }else{ // 设置选中条目样式
            holder.lineView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.nameText.setTextSize(14);
        }

        holder.nameText.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        TextView nameText;
        public ViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view_line);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener!=null){
                        // getAdapterPosition returns NO_POSITION (-1) while the row is pending
                        // removal or layout, and that value is passed on unchanged.
                        mClickListener.onItemClick(getAdapterPosition(), v,ViewHolder.this);
                    }
                }
            });
       }
    }



    /**
     * Item设置选中
     * @param checkPosition 选中位置
     */
    public void setItemChecked(int checkPosition) {

        // Marks the new row, clears the previous one if there is one, then rebinds every row. For
        // example, with row 2 previously checked, checking 5 leaves only 5 true and records 5 as
        // the last position.
        mBooleanArray.put(checkPosition, true);
        if (mLastCheckedPosition > -1) {
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition);
        }
        notifyDataSetChanged();
        mLastCheckedPosition = checkPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
       this.mClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
    }

}
