/*
 * Shows a vertical menu of named items where at most one item is marked checked. A checked item
 * shows its indicator line and the primary text colour. setList copies the data and resets the
 * check state, but does not notify, so callers refresh the view themselves. The check flags live
 * in a SparseBooleanArray. mLastCheckedPosition remembers the single checked index, so
 * setItemChecked and resetPosition can clear it without scanning. Row taps are forwarded to
 * OnItemClickListener.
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

import com.selmetec.model.bean.Tmt;
import com.selmetec.wen.R;

import java.util.ArrayList;
import java.util.List;

public class TmtMenuAdapter extends RecyclerView.Adapter<TmtMenuAdapter.ViewHolder> {
    /**
     * Stays null until setList runs, and onBindViewHolder reads it, so setList must be called
     * before any row is bound.
     */
    private SparseBooleanArray mBooleanArray;
    private OnItemClickListener mClickListener;
    /**
     * Captured from the parent in onCreateViewHolder and used in onBindViewHolder for colour
     * lookups.
     */
    private Context context;
    /**
     * Set to -1 when nothing is checked; otherwise it is the one index whose flag is true.
     */
    private int mLastCheckedPosition = -1;

    private List<Tmt> list = new ArrayList<>();

    public void setList(List<Tmt> list) {
        this.list.clear();
        this.list.addAll(list);
        mBooleanArray = new SparseBooleanArray(this.list.size());
        mLastCheckedPosition = -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Text size and background are set on every bind, so a recycled row cannot keep a
        // different look.
        viewHolder.nameView.setTextSize(14F);
        viewHolder.itemView.setBackgroundColor(Color.WHITE);

        // A position never put into the array reads as false, so it draws as unchecked.
        if (!mBooleanArray.get(i)) {
            viewHolder.lineView.setVisibility(View.INVISIBLE);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        viewHolder.nameView.setText(list.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view_line);
            nameView = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is
                        // being removed, and the listener receives that value as it is.
                        mClickListener.onItemClick(getAdapterPosition(), v, ViewHolder.this);
                    }
                }
            });
        }
    }

    public void setItemChecked(int position) {
        // Indexes below zero or at or past the list size are ignored and leave the current check
        // unchanged.
        if (position <= -1 || position >= list.size()) return;
        // Moving the check from 2 to 5 clears and redraws row 2, then sets and redraws row 5.
        // Asking for the already-checked row clears it and sets it again.
        if (mLastCheckedPosition != -1) {
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition);
        }
        mBooleanArray.put(position, true);
        notifyItemChanged(position);
        mLastCheckedPosition = position;
    }

    /**
     * Clears the check without needing a list; when nothing is checked only the index is reset.
     */
    public void resetPosition() {
        if (mLastCheckedPosition != -1) {
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition);
        }
        mLastCheckedPosition = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
    }
}
