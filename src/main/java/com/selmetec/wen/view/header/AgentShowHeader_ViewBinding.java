/*
 * Binds AgentShowHeader's five fields to views by id and routes clicks on iv_calendar to
 * onViewClicked; unbind clears the fields and detaches that click listener. A missing view, the
 * calendar icon included, makes the constructor throw.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

/**
 * AgentShowHeader绑定类
 *
 */
public class AgentShowHeader_ViewBinding implements Unbinder {
    /**
     * AgentShowHeader
     */
    private AgentShowHeader target;

    /** iv_calendar */
    private View iv_calendar;

    @UiThread
    public AgentShowHeader_ViewBinding(AgentShowHeader target) {
        // The view itself is the lookup root.
        this(target, target);
    }

    @UiThread
    public AgentShowHeader_ViewBinding(AgentShowHeader target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
        target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClicked'");
        // Kept in a field so unbind can remove the listener attached below.
        iv_calendar = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the
        // main thread has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AgentShowHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target first makes a repeated unbind throw.
        this.target = null;

        target.tvMoney = null;
        target.llOne = null;
        target.tvMonth = null;
        target.tvMonthMoney = null;
        target.rlTwo = null;

        // Removing the listener drops the anonymous class's reference to the target.
        iv_calendar.setOnClickListener(null);
        iv_calendar = null;
    }
}
