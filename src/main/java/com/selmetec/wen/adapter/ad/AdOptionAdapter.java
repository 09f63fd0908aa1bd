/*
 * Shows the options belonging to one menu entry and tracks a single selection that can be toggled
 * off. setList loads a new option list together with the position of its parent menu and resets
 * the selection. getSuperPosition later reports which menu the options came from. Row clicks are
 * passed to an OnItemClickListener, the selection changes only through setItemChecked, and
 * onBindViewHolder colors each label from the state array.
 */
package com.selmetec.wen.adapter.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetec.model.bean.OptionItem;
import com.selmetec.wen.R;

import java.util.ArrayList;
import java.util.List;

public class AdOptionAdapter extends RecyclerView.Adapter<AdOptionAdapter.ViewHolder> {

    private List<OptionItem> list = new ArrayList<>();
    private SparseBooleanArray mBooleanArray;
    private int mLastCheckedPosition = -1;   // 上次选中的条目
    private OnItemClickListener mClickListener;
    private Context context;
    /**
     * Stays -1 until the first setList call.
     */
    private int superPosition = -1;// 上级菜单位置

    /**
     * Copies the options and clears all selection state without notifying observers, so the host
     * must refresh the list afterwards. It must also run before any bind, since the state array
     * starts out null.
     */
    public void setList(int menuPosition, List<OptionItem> list) {
        this.list.clear();
        this.list.addAll( list);
        this.superPosition = menuPosition;
        mBooleanArray=new SparseBooleanArray(this.list.size());//Item状态数组
        mLastCheckedPosition = -1;
    }

    public AdOptionAdapter() {
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved so label colors can be resolved during binding.
        context = parent.getContext();
        View view = LayoutInflater.from(context).                          // 填充布局
                inflate(R.layout.item_ad_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only the text color marks the selection. Both branches set it because holders are
        // reused.
        if(!mBooleanArray.get(position)){ // 设置未选择条目样式
            holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        }else{ // 设置选中条目样式
            holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        holder.labelText.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        public ViewHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener!=null){
                        mClickListener.onItemClick(getAdapterPosition(), v, ViewHolder.this);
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
        // Positions outside the current list, including NO_POSITION, are ignored.
        if(checkPosition > -1 && checkPosition < list.size()){
            // Checking the row that is already selected deselects it. For example, selecting 3
            // twice leaves nothing selected and sets the last position back to -1.
            if(mLastCheckedPosition == checkPosition){
                //重复点击 取消选中
                mBooleanArray.put(checkPosition, false);
                notifyItemChanged(mLastCheckedPosition);
                mLastCheckedPosition = -1;
            }else{
                // Otherwise the new row is marked and the old one cleared, and only those two rows
                // are rebound rather than the whole list.
                mBooleanArray.put(checkPosition, true);
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);
                notifyItemChanged(checkPosition);
                mLastCheckedPosition = checkPosition;
            }
        }
    }

    /**
     * 上级菜单位置
     */
    public int getSuperPosition() {
        // Returns the menu position passed to the latest setList call.
        return superPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
       this.mClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
    }

}
