/*
 * Binds editable text-style rows, each showing a colour swatch, title, size, a text field, four
 * colour choices and bold and underline toggles. Typed text goes back to the host through
 * OnTextChangedListener. Clicks on the choice views go through the base adapter's child-click
 * callbacks. Each bind stores the item on its EditText as the default tag and its TextWatcher
 * under the R.id.et_title key. This lets a recycled field drop the previous row's watcher before
 * it takes new text. A watcher is attached only while its field has focus. Because of this, the
 * bind's own setText and edits in unfocused rows never reach the listener.
 */
package com.selmetec.wen.adapter.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.TemplateStyle;
import com.selmetec.wen.R;

import java.util.List;

public class TemplateEditAdapter extends BaseQuickAdapter<TemplateStyle, BaseViewHolder> {
    private OnTextChangedListener listener;
    /**
     * Shared by every row, and given explicit bounds in the constructor because
     * setCompoundDrawables draws a drawable at its own bounds, which would otherwise be empty.
     */
    private Drawable selectIcon;
    private Drawable unSelectIcon;
    public void setListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public TemplateEditAdapter(Context context, int layoutResId, @Nullable List<TemplateStyle> datas) {
        super(layoutResId, datas);
        selectIcon = context.getResources().getDrawable(R.mipmap.ic_btn_select);
        selectIcon.setBounds(0, 0, selectIcon.getMinimumWidth(), selectIcon.getMinimumHeight());
        unSelectIcon = context.getResources().getDrawable(R.mipmap.ic_btn_unselect);
        unSelectIcon.setBounds(0, 0, unSelectIcon.getMinimumWidth(), unSelectIcon.getMinimumHeight());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateStyle item) {
        helper.setBackgroundColor(R.id.view_color, item.getStyle().getDefaultColor());
        helper.setText(R.id.tv_title, item.getStyle().getTitle());
        helper.setText(R.id.tv_size, item.getStyle().getSize());
        // One bind has a fixed order: record the position, tag the item, remove the old watcher,
        // set the text, then create and tag the new watcher. Setting the text before the new
        // watcher exists keeps that setText from being reported as a user edit.
        final EditText editText = helper.getView(R.id.et_title);
        int p = helper.getLayoutPosition();
        MyLog.log("convert position----------:" + p);
        // The layout position is saved on the item so the watcher can report it later; it is the
        // adapter-wide position, so it counts any rows placed before the data.
        item.setP(p);
        editText.setTag(item);
        final String content = item.getStyle().getContent();
        MyLog.log("style:" + item.toString() + " content:" + content);
        // The key tag holds the watcher from whichever row last used this view; on a view's first
        // bind it is null.
        editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.et_title));
        if (TextUtils.isEmpty(content)) {
            editText.setText("");
        } else {
            editText.setText(content);
        }
        final TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check filters out changes made while the field is unfocused, in case a
                // watcher is still attached then.
                if (editText.hasFocus()) {
                    String x = editText.getText().toString();
                    // Reads the item from the tag at change time rather than capturing it, so the
                    // reported position is that of the row currently bound to the view.
                    TemplateStyle sty = (TemplateStyle) editText.getTag();
                    if (listener != null) {
                        // Reports the saved layout position minus one; a row at layout position 3
                        // reports 2.
                        listener.onChanged(sty.getP()-1, x);
                    }
                }
            }
        };
        editText.setTag(R.id.et_title, mTextWatcher);
        // Replaces any focus listener from an earlier bind of this view, so only the current
        // watcher is added or removed on focus changes.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    editText.addTextChangedListener(mTextWatcher);
                } else {
                    editText.removeTextChangedListener(mTextWatcher);
                }
            }
        });
        // A field that already has focus during the bind gets no new focus event, so its watcher
        // is attached here directly.
        if (editText.hasFocus()) {
            editText.addTextChangedListener(mTextWatcher);
        }
        // Marks exactly one of the four colour choices as selected for positions 0 to 3. Any other
        // value changes none of the four icons.
        switch (item.getStyle().getPosition()) {
            case 0:
                ((ImageView)helper.getView(R.id.iv_default)).setImageDrawable(selectIcon);
                ((ImageView)helper.getView(R.id.iv_white)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_gray)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_red)).setImageDrawable(unSelectIcon);
                break;
            case 1:
                ((ImageView)helper.getView(R.id.iv_default)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_white)).setImageDrawable(selectIcon);
                ((ImageView)helper.getView(R.id.iv_gray)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_red)).setImageDrawable(unSelectIcon);
                break;
            case 2:
                ((ImageView)helper.getView(R.id.iv_default)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_white)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_gray)).setImageDrawable(selectIcon);
                ((ImageView)helper.getView(R.id.iv_red)).setImageDrawable(unSelectIcon);
                break;
            case 3:
                ((ImageView)helper.getView(R.id.iv_default)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_white)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_gray)).setImageDrawable(unSelectIcon);
                ((ImageView)helper.getView(R.id.iv_red)).setImageDrawable(selectIcon);
                break;
        }
        if (item.getStyle().getB() == 0) {
            ((TextView)helper.getView(R.id.tv_bold)).setCompoundDrawables(unSelectIcon, null, null, null);
            // The Boolean tag mirrors the drawn state, so a click handler can read the current
            // bold flag from the clicked view.
            helper.getView(R.id.tv_bold).setTag(false);
        } else {
            ((TextView)helper.getView(R.id.tv_bold)).setCompoundDrawables(selectIcon, null, null, null);
            helper.getView(R.id.tv_bold).setTag(true);
        }
        if (item.getStyle().getU() == 0) {
            ((TextView)helper.getView(R.id.tv_underline)).setCompoundDrawables(unSelectIcon, null, null, null);
            helper.getView(R.id.tv_underline).setTag(false);
        } else {
            ((TextView)helper.getView(R.id.tv_underline)).setCompoundDrawables(selectIcon, null, null, null);
            helper.getView(R.id.tv_underline).setTag(true);
        }
        helper.addOnClickListener(R.id.ll_size).addOnClickListener(R.id.iv_default).addOnClickListener(R.id.iv_white).addOnClickListener(R.id.iv_gray).addOnClickListener(R.id.iv_red)
                .addOnClickListener(R.id.tv_bold).addOnClickListener(R.id.tv_underline);
    }

    /**
     * Receives the shifted position described above and the field's full current text, not the
     * single edit.
     */
    public interface OnTextChangedListener {
        void onChanged(int position, CharSequence s);
    }
}
