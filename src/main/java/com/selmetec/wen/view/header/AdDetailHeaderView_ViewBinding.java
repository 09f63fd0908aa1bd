/*
 * Binds each annotated field of AdDetailHeaderView to its view in the inflated layout by id, and
 * unbind clears those fields again. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws an exception naming the field if the id is absent or the view has another type.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.selmetec.wen.R;

/**
 * AdDetailHeaderView绑定类
 *
 */
public class AdDetailHeaderView_ViewBinding implements Unbinder {
    /**
     * AdDetailHeaderView
     */
    private AdDetailHeaderView target;

    @UiThread
    public AdDetailHeaderView_ViewBinding(AdDetailHeaderView target) {
        // The view itself is the lookup root, matching ButterKnife.bind(this, this) in the view.
        this(target, target);
    }

    @UiThread
    public AdDetailHeaderView_ViewBinding(AdDetailHeaderView target, View source) {
        this.target = target;

        // Every lookup must succeed, since initChart and updateUI use these fields without null
        // checks.
        target.tvSum2 = Utils.findRequiredViewAsType(source, R.id.tv_sum2, "field 'tvSum2'", TextView.class);
        target.tvSum3 = Utils.findRequiredViewAsType(source, R.id.tv_sum3, "field 'tvSum3'", TextView.class);
        target.chart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'chart1'", PieChart.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
        target.chart2 = Utils.findRequiredViewAsType(source, R.id.pie_chart2, "field 'chart2'", PieChart.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
        target.tvNo1 = Utils.findRequiredViewAsType(source, R.id.tv_no1, "field 'tvNo1'", TextView.class);
        target.llData1 = Utils.findRequiredViewAsType(source, R.id.ll_data1, "field 'llData1'", LinearLayout.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tvNo2'", TextView.class);
        target.llData2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'llData2'", LinearLayout.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second unbind fail fast with
        // IllegalStateException instead of clearing the fields twice.
        AdDetailHeaderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the view's bound fields are null, so a later updateUI call on it would throw
        // NullPointerException.
        target.tvSum2 = null;
        target.tvSum3 = null;
        target.chart1 = null;
        target.recyclerView1 = null;
        target.chart2 = null;
        target.recyclerView2 = null;
        target.tvNo1 = null;
        target.llData1 = null;
        target.tvTip1 = null;
        target.tvNo2 = null;
        target.llData2 = null;
        target.tvTip2 = null;
    }
}
