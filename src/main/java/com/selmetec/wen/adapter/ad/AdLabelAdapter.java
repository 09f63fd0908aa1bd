/*
 * Shows colored legend rows, each made of a color swatch, a message and a whole-number percentage,
 * taken from a list of LabelItem values supplied by setList. View holders get their fields through
 * ButterKnife bindings.
 */
package com.selmetec.wen.adapter.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetec.wen.R;

import java.util.List;
import java.util.Locale;

public class AdLabelAdapter extends RecyclerView.Adapter<AdLabelAdapter.ViewHolder> {

    private List<LabelItem> list;

    /**
     * Stores the given list by reference without notifying observers. Callers must therefore
     * refresh the adapter themselves after setting or changing the list.
     */
    public void setList(List<LabelItem> list) {
        this.list = list;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabelItem item = list.get(position);
        holder.ivImg.setBackgroundColor(item.color);
        holder.tvMsg.setText(item.msg);
        // The percent is rounded to no decimals and followed by a literal percent sign, so 37.6
        // becomes 38%.
        holder.tvPercent.setText(String.format(Locale.getDefault(),"%.0f%%",item.percent));
    }

    @Override
    public int getItemCount() {
        // Before setList is called, or after it is given null, the adapter reports zero rows.
        return list == null ? 0 : list.size() ;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_percent)
        TextView tvPercent;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Color is a packed ARGB int used as the swatch background. Percent is printed as given, with
     * no multiplication by 100.
     */
    public static class LabelItem{
        public int color;
        public String msg;
        public float percent;
    }
}
