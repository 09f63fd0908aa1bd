/*
 * Binds ArticleContentActivity's nine view fields and its back and share buttons from a view tree,
 * and clears them again in unbind(). The constructor stores each view it finds on the activity and
 * sends both button clicks to onViewClicked(View), which switches on the view id. unbind() nulls
 * the fields and detaches the two listeners, and it may run only once.
 */
package com.selmetec.wen.view.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.selmetec.wen.R;
import com.selmetec.wen.view.header.NewsAdHeaderView;

public class ArticleContentActivity_ViewBinding implements Unbinder
{

    private ArticleContentActivity target;
    @UiThread
    public ArticleContentActivity_ViewBinding(ArticleContentActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ArticleContentActivity_ViewBinding(final ArticleContentActivity target, View source)
    {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The audio and video players are looked up as the X5 WebView type, while web_view uses
        // the platform WebView. The layout must declare those same classes, or the typed lookup
        // throws.
        target.webAudio = Utils.findRequiredViewAsType(source, R.id.web_audio, "field 'webAudio'", WebView.class);
        target.webVideo = Utils.findRequiredViewAsType(source, R.id.web_video, "field 'webVideo'", WebView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", android.webkit.WebView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", NewsAdHeaderView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Debounced, so a repeat tap that arrives before the first is handled does not run the
        // handler twice.
        ivBackView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

        ivShareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

    }

    /**
     * Stored only so unbind() can remove the listeners, which hold references to the activity.
     */
    private View ivBackView;
    private View ivShareView;

    @Override
    @CallSuper
    public void unbind()
    {
        // The field is copied to a local and then nulled before the activity's fields are cleared;
        // a second call finds it null and throws.
        ArticleContentActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvTitleContent = null;
        target.tvAuthor = null;
        target.tvTime = null;
        target.webAudio = null;
        target.webVideo = null;
        target.webView = null;
        target.adView = null;
        target.flContent = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
