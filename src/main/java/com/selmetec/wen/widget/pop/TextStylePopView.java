/*
 * Shows a bottom popup where the user enters text and picks an orientation, underline, bold and
 * one of nine colors, then passes those choices to a listener on confirm. The constructor builds
 * the color list, inflates and binds the layout, and creates the PopupWindow once. open() shows
 * the popup above the stored keyboard height and dims the host Activity, and any dismissal undims
 * it. Clicks go through onViewClicked, which keeps the flag fields, view tags and icons in step,
 * and the public setters set the same state from outside. The Context given to the constructor
 * must be an Activity.
 */
package com.selmetec.wen.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ColorAdapter;
import com.selmetec.wen.entity.ColorBean;

import java.util.ArrayList;
import java.util.List;

public class TextStylePopView {

    /**
     * Orientation codes stored in orientation and passed to onConfirm; they are static but not
     * final, so reassigning one changes the value every instance compares against.
     */
    public static int HORIZONTAL = 1;
    public static int VERTICAL = 2;

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_horizontal)
    TextView tvHorizontal;
    @BindView(R.id.tv_vertical)
    TextView tvVertical;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.tv_underline)
    TextView tvUnderline;
    @BindView(R.id.tv_bold)
    TextView tvBold;
    @BindView(R.id.ll_orientation)
    LinearLayout llOrientation;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private PopupWindow popWindow;
    private Context context;
    private OnConfirmListener listener;
    /**
     * Nine ARGB strings parsed with Color.parseColor. Entry 0 is the default and is previewed as
     * white text on black instead of its own color on white.
     */
    private String[] colors = {"#ffffffff", "#ffD0021B", "#ffF5A623", "#ff4A4A4A",
            "#ffF8E71C", "#ff417505", "#ff4A90E2", "#ff9013FE", "#ff9B9B9B"};

    private List<ColorBean> list = new ArrayList<>();
    private ColorAdapter adapter;
    private boolean isUnderline = false;
    private boolean isBold = false;
    /**
     * Starts equal to colors[0] so it agrees with the entry initColors marks as selected.
     */
    private String color = "#ffffffff";
    /**
     * Index in list of the selected color; the item click handler clears the selection flag at
     * this index before setting the tapped one, so it must point at the currently selected entry.
     */
    private int position = 0;
    /**
     * Resolved once in the constructor and reused as the selected and unselected text colors by
     * every toggle.
     */
    private int blue, black;
    /**
     * Holds HORIZONTAL or VERTICAL from the UI, or any value passed to setDirection.
     */
    private int orientation;

    public TextStylePopView(Context context) {
        this.context = context;
        blue = ContextCompat.getColor(context, R.color.color_4A90E2);
        black = ContextCompat.getColor(context, R.color.text_black);
        // initColors must run first because initPopView hands list to the adapter.
        initColors();
        initPopView();
    }

    private void initColors() {
        for (String color : colors) {
            list.add(new ColorBean(color));
        }
        // Selects entry 0 to match the starting values of color and position.
        list.get(0).setSelect(true);
    }

    private void initPopView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_style, null);
        // Binding fills the @BindView fields and attaches the click listeners, so no view field
        // may be used before this line.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ColorAdapter(R.layout.item_color, list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Starting preview for default entry 0; it is the same look the click handler and
        // setTextColor give index 0.
        etInput.setBackgroundColor(black);
        etInput.setTextColor(Color.WHITE);
        // onViewClicked reads these tags with a boolean cast to decide the toggle direction, so
        // they must be set before any click.
        tvUnderline.setTag(false);
        tvBold.setTag(false);
        orientation = HORIZONTAL;

        // initPopView is only called from the constructor, so popWindow is null here and the
        // window is created once.
        if (popWindow == null) {
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the EditText inside the popup receive key input and the soft
            // keyboard.
            popWindow.setFocusable(true);
            popWindow.setTouchable(true);
            popWindow.setOutsideTouchable(false);
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            // Every dismissal, including the one from the confirm button, restores the Activity's
            // alpha and then notifies the listener if one is set.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackground(1.0f);
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
        }
        // While outside touches are off, each touch reaching the popup is forwarded to the content
        // view and then reported as consumed because the window is focusable. If either setting
        // changes, the return value lets the window handle the event itself.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!popWindow.isOutsideTouchable()) {
                    View contentView = popWindow.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }
                return popWindow.isFocusable() && !popWindow.isOutsideTouchable();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected color does nothing. Example: with position 0,
                // tapping index 2 clears row 0, selects row 2, sets color to colors[2], refreshes
                // only rows 0 and 2, and stores 2.
                if (TextStylePopView.this.position != position) {
                    list.get(TextStylePopView.this.position).setSelect(false);
                    list.get(position).setSelect(true);
                    color = list.get(position).getColor();
                    TextStylePopView.this.adapter.notifyItemChanged(TextStylePopView.this.position);
                    TextStylePopView.this.adapter.notifyItemChanged(position);
                    TextStylePopView.this.position = position;
                    // Index 0 previews as white text on black; every other index previews as the
                    // chosen color on white.
                    if (position == 0) {
                        etInput.setBackgroundColor(black);
                        etInput.setTextColor(Color.WHITE);
                    } else {
                        etInput.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        etInput.setTextColor(Color.parseColor(color));
                    }
                }
            }
        });
        // Runs once, 50 ms after construction on the constructing thread's looper, to focus the
        // input and force the soft keyboard; later open() calls do not repeat it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 50);
    }

    /**
     * Single handler for the eight bound click targets. Each case updates the state field together
     * with the matching text color and icon.
     */
    @OnClick({R.id.tv_underline, R.id.tv_bold, R.id.tv_horizontal, R.id.tv_vertical, R.id.tv_orientation,
            R.id.tv_color, R.id.tv_style, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_horizontal:
                orientation = HORIZONTAL;
                tvHorizontal.setTextColor(blue);
                tvVertical.setTextColor(black);
                // setCompoundDrawables uses the drawable's current bounds, so each icon is sized
                // to its minimum width and height before it becomes the top drawable.
                Drawable horizontalBlue = ContextCompat.getDrawable(context, R.mipmap.ic_h_select);
                horizontalBlue.setBounds(0, 0, horizontalBlue.getMinimumWidth(), horizontalBlue.getMinimumHeight());
                tvHorizontal.setCompoundDrawables(null, horizontalBlue, null, null);

                Drawable verticalBlack = ContextCompat.getDrawable(context, R.mipmap.ic_v_unselect);
                verticalBlack.setBounds(0, 0, verticalBlack.getMinimumWidth(), verticalBlack.getMinimumHeight());
                tvVertical.setCompoundDrawables(null, verticalBlack, null, null);

                break;
            case R.id.tv_vertical:
                orientation = VERTICAL;
                tvVertical.setTextColor(blue);
                tvHorizontal.setTextColor(black);
                Drawable horizontalBlack = ContextCompat.getDrawable(context, R.mipmap.ic_h_unselect);
                horizontalBlack.setBounds(0, 0, horizontalBlack.getMinimumWidth(), horizontalBlack.getMinimumHeight());
                tvHorizontal.setCompoundDrawables(null, horizontalBlack, null, null);

                Drawable verticalBlue = ContextCompat.getDrawable(context, R.mipmap.ic_v_select);
                verticalBlue.setBounds(0, 0, verticalBlue.getMinimumWidth(), verticalBlue.getMinimumHeight());
                tvVertical.setCompoundDrawables(null, verticalBlue, null, null);
                break;
            case R.id.tv_underline:
                // The tag decides the toggle direction, not isUnderline; initPopView and
                // setUnderline keep the two in agreement.
                if ((boolean) view.getTag()) {
                    isUnderline = false;
                    tvUnderline.setTextColor(black);
                    underlineText(false);
                    Drawable u = ContextCompat.getDrawable(context, R.mipmap.ic_u_unselect);
                    u.setBounds(0, 0, u.getMinimumWidth(), u.getMinimumHeight());
                    tvUnderline.setCompoundDrawables(null, u, null, null);
                    tvUnderline.setTag(false);

                } else {
                    isUnderline = true;
                    tvUnderline.setTextColor(blue);
                    underlineText(true);
                    Drawable u = ContextCompat.getDrawable(context, R.mipmap.ic_u_select);
                    u.setBounds(0, 0, u.getMinimumWidth(), u.getMinimumHeight());
                    tvUnderline.setCompoundDrawables(null, u, null, null);
                    tvUnderline.setTag(true);
                }
                break;
            case R.id.tv_bold:
                // Same toggle as underline, driven by the tag that initPopView and setBold keep in
                // step with isBold.
                if ((boolean) view.getTag()) {
                    isBold = false;
                    tvBold.setTextColor(black);
                    boldText(false);
                    Drawable b = ContextCompat.getDrawable(context, R.mipmap.ic_b_unselect);
                    b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
                    tvBold.setCompoundDrawables(null, b, null, null);
                    tvBold.setTag(false);
                } else {
                    isBold = true;
                    tvBold.setTextColor(blue);
                    boldText(true);
                    Drawable b = ContextCompat.getDrawable(context, R.mipmap.ic_b_select);
                    b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
                    tvBold.setCompoundDrawables(null, b, null, null);
                    tvBold.setTag(true);
                }

                break;

            // The three tab labels choose which panel is visible: the orientation options, the
            // color list, or the underline and bold options. Only the tapped label turns blue.
            case R.id.tv_orientation:
                tvOrientation.setTextColor(blue);
                tvStyle.setTextColor(black);
                tvColor.setTextColor(black);
                llOrientation.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                llStyle.setVisibility(View.GONE);
                break;
            case R.id.tv_color:
                tvOrientation.setTextColor(black);
                tvStyle.setTextColor(black);
                tvColor.setTextColor(blue);
                llOrientation.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                llStyle.setVisibility(View.GONE);
                break;
            case R.id.tv_style:
                tvOrientation.setTextColor(black);
                tvStyle.setTextColor(blue);
                tvColor.setTextColor(black);
                llOrientation.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                llStyle.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_confirm:
                // The keyboard is hidden through etInput's window token, fetched before the popup
                // is dismissed.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    MyLog.log("---------------------隐藏键盘");
                    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                }
                popWindow.dismiss();
                // Dismissal does not clear etInput, so the text is read after it. The trimmed
                // text, empty or not, goes out with the current orientation, flags and color
                // string.
                String content = etInput.getText().toString().trim();
                if (listener != null) {
                    listener.onConfirm(content, orientation, isUnderline, isBold, color);
                }
                break;
        }
    }

    /**
     * 文字加粗
     */
    private void boldText(boolean isBold) {
        // Empty text returns at once and leaves the paint flag unchanged, so setBold before
        // setContent changes only the state field and the button's look.
        String str = etInput.getText().toString();
        if (TextUtils.isEmpty(str)) return;

        // Rebuilding from the plain string drops any spans already on the text. The whole string
        // gets one style span, and the paint gets fake bold, which covers the full field.
        SpannableString spannableString = new SpannableString(str);
        StyleSpan span = isBold ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL);
        spannableString.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etInput.getPaint().setFakeBoldText(isBold);
        etInput.setText(spannableString);
        // Puts the cursor after the last character once the text is replaced.
        etInput.setSelection(str.length());
    }

    /**
     * 文字下划线
     */
    private void underlineText(boolean isUnderline) {
        // Same early return on empty text as boldText, so the paint flag is only touched when
        // there is text.
        String str = etInput.getText().toString();
        if (TextUtils.isEmpty(str)) return;

        SpannableString spannableString = new SpannableString(str);
        UnderlineSpan span = new UnderlineSpan();
        if (isUnderline) {
            spannableString.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.removeSpan(span);
        }
        // The paint's underline flag applies to all text drawn in the field, including text typed
        // later.
        etInput.getPaint().setUnderlineText(isUnderline);
        etInput.setText(spannableString);
        etInput.setSelection(str.length());
    }

    public void open() {
        if (popWindow != null && !popWindow.isShowing()) {
            // Does nothing if the popup is already showing. Otherwise it anchors the popup at the
            // bottom, raises it by the stored keyboard height, and dims the Activity to 0.6.
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, ShardPreUtils.getKeyboardHeight());
            setBackground(0.6f);
        }
    }

    public void setContent(String content) {
        // Plain text replaces any spans; paint flags set by an earlier bold or underline call stay
        // in effect.
        etInput.setText(content);
    }

    /**
     * Compares textColor with each parsed entry and selects the match. Example: passing
     * Color.parseColor(colors[3]) selects row 3, sets color to colors[3] and position to 3. With
     * no match every row is deselected, while color and position keep their earlier values for the
     * preview below.
     */
    public void setTextColor(int textColor) {
        etInput.setTextColor(textColor);
        for (int i = 0; i < list.size(); i++) {
            ColorBean bean = list.get(i);
            if (textColor == Color.parseColor(bean.getColor())) {
                color = bean.getColor();
                bean.setSelect(true);
                position = i;
            } else {
                bean.setSelect(false);
            }
        }
        // Full refresh because the selection flag of any row may have changed.
        adapter.notifyDataSetChanged();
        if (position == 0) {
            etInput.setBackgroundColor(black);
            etInput.setTextColor(Color.WHITE);
        } else {
            etInput.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            etInput.setTextColor(Color.parseColor(color));
        }

    }

    public void setDirection(int direction) {
        // Any value other than HORIZONTAL is shown as vertical but stored exactly as given.
        orientation = direction;
        if (direction == HORIZONTAL) {
            tvHorizontal.setTextColor(blue);
            tvVertical.setTextColor(black);
            Drawable horizontalBlue = ContextCompat.getDrawable(context, R.mipmap.ic_h_select);
            horizontalBlue.setBounds(0, 0, horizontalBlue.getMinimumWidth(), horizontalBlue.getMinimumHeight());
            tvHorizontal.setCompoundDrawables(null, horizontalBlue, null, null);

            Drawable verticalBlack = ContextCompat.getDrawable(context, R.mipmap.ic_v_unselect);
            verticalBlack.setBounds(0, 0, verticalBlack.getMinimumWidth(), verticalBlack.getMinimumHeight());
            tvVertical.setCompoundDrawables(null, verticalBlack, null, null);
        } else {
            tvVertical.setTextColor(blue);
            tvHorizontal.setTextColor(black);
            Drawable horizontalBlack = ContextCompat.getDrawable(context, R.mipmap.ic_h_unselect);
            horizontalBlack.setBounds(0, 0, horizontalBlack.getMinimumWidth(), horizontalBlack.getMinimumHeight());
            tvHorizontal.setCompoundDrawables(null, horizontalBlack, null, null);

            Drawable verticalBlue = ContextCompat.getDrawable(context, R.mipmap.ic_v_select);
            verticalBlue.setBounds(0, 0, verticalBlue.getMinimumWidth(), verticalBlue.getMinimumHeight());
            tvVertical.setCompoundDrawables(null, verticalBlue, null, null);
        }
    }

    public void setUnderline(boolean isUnderline) {
        // Sets the flag, tag and icon together so the next tap on tvUnderline toggles from this
        // state, then styles any text already entered.
        this.isUnderline = isUnderline;
        if (isUnderline) {
            tvUnderline.setTextColor(blue);
            Drawable u = ContextCompat.getDrawable(context, R.mipmap.ic_u_select);
            u.setBounds(0, 0, u.getMinimumWidth(), u.getMinimumHeight());
            tvUnderline.setCompoundDrawables(null, u, null, null);
            tvUnderline.setTag(true);

        } else {
            tvUnderline.setTextColor(black);
            Drawable u = ContextCompat.getDrawable(context, R.mipmap.ic_u_unselect);
            u.setBounds(0, 0, u.getMinimumWidth(), u.getMinimumHeight());
            tvUnderline.setCompoundDrawables(null, u, null, null);
            tvUnderline.setTag(false);
        }
        underlineText(isUnderline);
    }

    public void setBold(boolean isBold) {
        // Mirrors setUnderline for bold: the flag, tag and icon are set together before the text
        // is styled.
        this.isBold = isBold;
        if (this.isBold) {
            tvBold.setTextColor(blue);
            Drawable b = ContextCompat.getDrawable(context, R.mipmap.ic_b_select);
            b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
            tvBold.setCompoundDrawables(null, b, null, null);
            tvBold.setTag(true);
        } else {
            tvBold.setTextColor(black);
            Drawable b = ContextCompat.getDrawable(context, R.mipmap.ic_b_unselect);
            b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
            tvBold.setCompoundDrawables(null, b, null, null);
            tvBold.setTag(false);
        }
        boldText(isBold);
    }


    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private void setBackground(float bgAlpha) {
        // The cast requires the constructor's Context to be an Activity.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of exactly 1 clears the dim flag; any other value, such as the 0.6 from open(),
        // adds it.
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Implemented by the host. onConfirm receives the trimmed text, the orientation value, the two
     * style flags and a color string from colors; onDismiss runs on every dismissal while a
     * listener is set.
     */
    public interface OnConfirmListener {
        void onConfirm(String content, int orientation, boolean isUnderline, boolean isBold, String color);

        void onDismiss();
    }
}
