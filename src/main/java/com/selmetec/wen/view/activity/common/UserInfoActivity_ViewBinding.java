/*
 * Binds the user-info screen's views to UserInfoActivity. The constructor looks up five display
 * fields and six clickable rows or buttons in the given view tree. It stores the fields on the
 * activity and routes every click to the activity's single onViewClicked(View) handler. The base
 * binding runs first, so its views are bound before these. unbind() reverses this work and may be
 * called only once, because a second call finds target null and throws.
 */
package com.selmetec.wen.view.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding
{

    /**
     * Holds the activity until unbind(); a null value marks the bindings as already cleared.
     */
    private UserInfoActivity target;
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target)
    {
        // Searches the whole window from its decor view, so the activity's layout must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error message.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        llPhotoView = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
        // The debouncing listener drops repeat clicks that arrive before the first one is handled.
        // All six listeners pass the clicked view on, so onViewClicked tells them apart by id.
        llPhotoView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

        llUsernameView = Utils.findRequiredView(source, R.id.ll_username, "method 'onViewClicked'");
        llUsernameView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

        llGenderView = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
        llGenderView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

        llTelephoneView = Utils.findRequiredView(source, R.id.ll_telephone, "method 'onViewClicked'");
        llTelephoneView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

        llEmailView = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
        llEmailView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

        btConfirmView = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        btConfirmView.setOnClickListener(new DebouncingOnClickListener()
        {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });

    }

    /**
     * These six views are kept here only so unbind() can detach their listeners; the activity has
     * no fields for them.
     */
    private View llPhotoView;
    private View llUsernameView;
    private View llGenderView;
    private View llTelephoneView;
    private View llEmailView;
    private View btConfirmView;

    @Override
    public void unbind()
    {
        UserInfoActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else, so a repeat call hits the guard above.
        this.target = null;
        target.ivPhoto = null;
        target.tvUsername = null;
        target.tvGender = null;
        target.tvTelephone = null;
        target.tvEmail = null;
        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
        llUsernameView.setOnClickListener(null);
        llUsernameView = null;
        llGenderView.setOnClickListener(null);
        llGenderView = null;
        llTelephoneView.setOnClickListener(null);
        llTelephoneView = null;
        llEmailView.setOnClickListener(null);
        llEmailView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        // Base bindings are released last, the reverse of the order the constructor used.
        super.unbind();
    }
}
