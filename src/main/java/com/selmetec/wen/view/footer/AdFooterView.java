/*
 * A footer holding one switch whose state changes are forwarded to a listener set from outside.
 * All constructors lead to the three-argument one, which inflates the layout into this frame and
 * binds the switch.
 */
package com.selmetec.wen.view.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetec.wen.R;

public class AdFooterView extends FrameLayout {

    private Context mContext;
    @BindView(R.id.sw_ad)
    Switch swAd;

    /**
     * The listener is read at each change rather than at setup, so setListener works before or
     * after inflation. While it is null, changes are ignored.
     */
    private CompoundButton.OnCheckedChangeListener listener;

    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public AdFooterView(@NonNull Context context) {
        this(context, null);
    }

    public AdFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        inflate(mContext, R.layout.footer_aswitch, this);
        // Binds against itself because the layout was inflated directly into this view.
        ButterKnife.bind(this, this);
        swAd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setSwitchCheck(boolean isCheck) {
        // Changing the state here also fires the forwarded listener, since setChecked triggers
        // onCheckedChanged whenever the state actually changes.
        swAd.setChecked(isCheck);
    }
}
