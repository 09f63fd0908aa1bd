/*
 * Binds HotArticleActivity's flContent and recyclerView to their layout views on construction and
 * clears them on unbind. This class's fields are bound after the base binding's fields and cleared
 * before them. The recycler view must be a CustomRecyclerView, or the lookup throws.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.CustomRecyclerView;

public class HotArticleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HotArticleActivity target;

    @UiThread
    public HotArticleActivity_ViewBinding(HotArticleActivity target) {
        // With no root given, the search starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotArticleActivity_ViewBinding(HotArticleActivity target, View source) {
        super(target, source);

        this.target = target;

        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    }

    @Override
    public void unbind() {
        HotArticleActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.recyclerView = null;

        super.unbind();
    }
}
