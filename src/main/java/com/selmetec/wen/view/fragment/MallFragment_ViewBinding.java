/*
 * Binds MallFragment's recycler view, content frame and refresh layout from the inflated view,
 * after the base class has bound its own fields. It clears them again on unbind. A missing view or
 * a view of the wrong type makes the lookup throw at bind time, and unbind may be called only
 * once.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class MallFragment_ViewBinding extends BaseFragment_ViewBinding {

    private MallFragment target;

    @UiThread
    public MallFragment_ViewBinding(MallFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        MallFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flContent = null;
        target.mRefreshLayout = null;

        super.unbind();
    }
}
