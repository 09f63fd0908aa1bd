/*
 * Shows two view-distribution breakdowns, by area and by device type, each as a donut pie chart
 * beside a colored label list, under totals for views and clicks. The constructor inflates the
 * layout and binds the views before either chart is configured. updateUI then fills everything
 * from an Intent that carries the totals as strings and an ArticleViewInfo that holds the two
 * lists. Both sections share one four-color palette, cycled by entry index, so slice i and label
 * row i get the same color. An empty list switches its section to the no-data text instead of
 * drawing a chart.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.selmetec.model.bean.ArticleViewInfo;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.AdLabelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Desc:广告详情头view
 *
 */
public class AdDetailHeaderView extends FrameLayout {

    private Context mContext;
    private AdLabelAdapter labelAdapter1;
    private AdLabelAdapter labelAdapter2;
    /**
     * Palette filled in initView; entry i uses colors[i % 4] for both its slice and its label row,
     * so a sixth entry reuses the second color.
     */
    private int[] colors;

    @BindView(R.id.tv_sum2)
    TextView tvSum2;
    @BindView(R.id.tv_sum3)
    TextView tvSum3;
    @BindView(R.id.pie_chart1)
    PieChart chart1;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.pie_chart2)
    PieChart chart2;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_no1)
    TextView tvNo1;
    @BindView(R.id.ll_data1)
    LinearLayout llData1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_no2)
    TextView tvNo2;
    @BindView(R.id.ll_data2)
    LinearLayout llData2;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    public AdDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * initView must run first, because it inflates and binds chart1 and chart2; until then they
     * are null and initChart would throw.
     */
    public AdDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initChart(chart1);
        initChart(chart2);
    }


    private void initView() {
        inflate(mContext, R.layout.header_ad_detail, this);
        ButterKnife.bind(this, this);
        colors = new int[]{
                ContextCompat.getColor(mContext, R.color.pie_blue),
                ContextCompat.getColor(mContext, R.color.pie_green),
                ContextCompat.getColor(mContext, R.color.pie_yellow),
                ContextCompat.getColor(mContext, R.color.pie_red)
        };
        labelAdapter1 = new AdLabelAdapter();
        labelAdapter2 = new AdLabelAdapter();
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(labelAdapter1);
        recyclerView2.setAdapter(labelAdapter2);
    }

    private void initChart(PieChart chart) {
        //没有数据时候显示文字
        chart.setNoDataText("暂时没有浏览");
        //设置图标是否显示比例
        chart.setUsePercentValues(true);
        //不绘制扇区标签
        chart.setDrawEntryLabels(false);
        chart.setDrawHoleEnabled(true);
        chart.setTransparentCircleRadius(0f);
        //设置图表没有描述信息
        chart.getDescription().setEnabled(false);
        // A 45% hole with the translucent ring radius set to 0 turns the pie into a plain donut.
        chart.setHoleRadius(45f);
        chart.setDrawCenterText(false);
        chart.setEnabled(false);
        chart.setRotationAngle(0f);
        //没有图例
        chart.getLegend().setEnabled(false);
        //允许拖曳旋转
        chart.setRotationEnabled(true);
        //点击后不呈现高亮
        chart.setHighlightPerTapEnabled(false);
        //展示时的动画效果
        chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }

    public void updateUI(Intent intent, ArticleViewInfo data) {
        // The "view" extra is the denominator for every label percent below; a missing or
        // non-numeric value throws NumberFormatException here, before any view is touched.
        int total = Integer.parseInt(intent.getStringExtra("view"));
        tvSum2.setText(String.format(Locale.getDefault(), "%s次", intent.getStringExtra("view")));
        tvSum3.setText(String.format(Locale.getDefault(), "%s次", intent.getStringExtra("click")));

        //地域占比
        int size1 = data.getAreaView().size();
        if (size1 > 0) {
            List<PieEntry> entryList1 = new ArrayList<>(size1);
            List<AdLabelAdapter.LabelItem> items1 = new ArrayList<>(size1);
            for (int i = 0; i < size1; i++) {
                float value = data.getAreaView().get(i).getViewCount();
                entryList1.add(new PieEntry(value));
                AdLabelAdapter.LabelItem item = new AdLabelAdapter.LabelItem();
                item.color = colors[i % colors.length];
                item.msg = data.getAreaView().get(i).getArea();
                // The percent is taken against the view total, not against the sum of entries that
                // sizes the slices; e.g. 30 views of a 120 total gives 30 / 120.0 * 100 = 25.0.
                // With a total of 0 the float division yields Infinity or NaN instead of throwing.
                item.percent = data.getAreaView().get(i).getViewCount() / (total * 1.0f) * 100;
                items1.add(item);
            }
            PieDataSet set1 = new PieDataSet(entryList1, "chart");
            set1.setSliceSpace(2f);
            // The dataset cycles the same four colors by entry index, so each slice matches the
            // item.color set above.
            set1.setColors(colors);
            // Slices carry no value text; the percentages appear in the label list instead.
            set1.setDrawValues(false);
            PieData data1 = new PieData(set1);
            chart1.setData(data1);
            chart1.invalidate();

            // Setting the list and then notifying is what makes the label rows redraw; without the
            // notify they keep showing the previous list.
            labelAdapter1.setList(items1);
            labelAdapter1.notifyDataSetChanged();
        } else {
            // No areas: show the no-data text and hide the data block and its tip.
            tvNo1.setVisibility(VISIBLE);
            llData1.setVisibility(GONE);
            tvTip1.setVisibility(GONE);
        }

        //设备占比
        int size2 = data.getMobileView().size();
        if (size2 > 0) {
            List<PieEntry> entryList2 = new ArrayList<>(size2);
            List<AdLabelAdapter.LabelItem> items2 = new ArrayList<>(size2);
            for (int i = 0; i < size2; i++) {
                // Same steps as the area section, using device counts and type names; percentages
                // again use the view total.
                float value = data.getMobileView().get(i).getCountMobileView();
                entryList2.add(new PieEntry(value));
                AdLabelAdapter.LabelItem item = new AdLabelAdapter.LabelItem();
                item.color = colors[i % colors.length];
                item.msg = data.getMobileView().get(i).getMobileType();
                item.percent = data.getMobileView().get(i).getCountMobileView() / (total * 1.0f) * 100;
                items2.add(item);
            }
            PieDataSet set2 = new PieDataSet(entryList2, "chart");
            set2.setSliceSpace(2f);
            set2.setColors(colors);
            set2.setDrawValues(false);
            PieData data2 = new PieData(set2);
            chart2.setData(data2);
            chart2.invalidate();

            labelAdapter2.setList(items2);
            labelAdapter2.notifyDataSetChanged();
        }else {
            tvNo2.setVisibility(VISIBLE);
            llData2.setVisibility(GONE);
            tvTip2.setVisibility(GONE);
        }
    }
}
