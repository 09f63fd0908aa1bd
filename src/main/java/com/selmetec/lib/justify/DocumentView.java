/*
 * TextView that applies text size, color, line spacing, gravity and, on API 26 and above,
 * inter-word justification, all taken from its LayoutParams object. Every setter on those params
 * and every setText call re-runs apply(). Justification turns on either through JUSTIFIED
 * alignment or through any JustifiedSpan in spanned text. In PLAIN_TEXT mode setText drops all
 * spans, so only the alignment can justify.
 */
package com.selmetec.lib.justify;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.selmetec.lib.justify.style.JustifiedSpan;

/**
 * 两端对齐显示文字的 View，排版参数由 getDocumentLayoutParams() 设置。
 * View 自带同名的 TextAlignment 注解，所以这里写全类名
 */
public class DocumentView extends TextView {

    /**
     * Type codes: any value other than PLAIN_TEXT keeps styled text as given.
     */
    public static final int PLAIN_TEXT = 0;
    public static final int FORMATTED_TEXT = 1;

    private final int type;
    private final LayoutParams params = new LayoutParams();

    public DocumentView(Context context, int type) {
        super(context);
        this.type = type;
        apply();
    }

    public LayoutParams getDocumentLayoutParams() {
        return params;
    }

    @Override
    public void setText(CharSequence text, BufferType bufferType) {
        // 纯文本模式下去掉样式
        super.setText(type == PLAIN_TEXT && text != null ? text.toString() : text, bufferType);
        // The TextView superclass constructor calls setText before this class's fields are
        // initialized, so params is still null then; the check skips apply until the constructor
        // calls it itself.
        if (params != null) {
            apply();
        }
    }

    private void apply() {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, params.textSize);
        setTextColor(params.textColor);
        setLineSpacing(0, params.lineHeightMultiplier);
        boolean justified = params.textAlignment == com.selmetec.lib.justify.style.TextAlignment.JUSTIFIED;
        CharSequence text = getText();
        if (text instanceof Spanned) {
            // One JustifiedSpan anywhere in the text justifies the whole view, even when the
            // alignment is CENTER or RIGHT.
            justified |= ((Spanned) text).getSpans(0, text.length(), JustifiedSpan.class).length > 0;
        }
        switch (params.textAlignment) {
            case CENTER:
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                setGravity(Gravity.END);
                break;
            // LEFT and JUSTIFIED both land here and use start gravity.
            default:
                setGravity(Gravity.START);
                break;
        }
        // setJustificationMode exists only from API 26, so older releases show the text with the
        // gravity chosen above and no justification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(justified ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
    }

    /**
     * 排版参数，修改后立即生效
     */
    public class LayoutParams {
        /**
         * Defaults apply from construction: 14 sp, opaque black, LEFT and a line spacing
         * multiplier of 1.
         */
        private float textSize = 14;
        private int textColor = 0xFF000000;
        private com.selmetec.lib.justify.style.TextAlignment textAlignment = com.selmetec.lib.justify.style.TextAlignment.LEFT;
        private float lineHeightMultiplier = 1f;

        public void setTextSize(float textSize) {
            this.textSize = textSize;
            apply();
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
            apply();
        }

        public void setTextAlignment(com.selmetec.lib.justify.style.TextAlignment textAlignment) {
            this.textAlignment = textAlignment;
            apply();
        }

        public void setLineHeightMultiplier(float lineHeightMultiplier) {
            this.lineHeightMultiplier = lineHeightMultiplier;
            apply();
        }

    }
}
