/*
 * Header view with a link input field, a hot-article count and a shared count. The confirm button
 * trims the typed link and rejects an empty one. Otherwise it builds a request map of the stored
 * user id and the link and passes it to the presenter. The paste button copies the first clipboard
 * item, as a URI or as plain text, into the field. The caller must call setPresenter before
 * confirm can be pressed, and uses updateUI and clearInput to refresh the counts or reset the
 * field after a request.
 */
package com.selmetec.wen.view.header;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.HotArticlePresenter;
import com.selmetec.wen.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HotArticleHeaderView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Receives add-article requests; stays null until setPresenter is called.
     */
    private HotArticlePresenter presenter;

    public void setPresenter(HotArticlePresenter presenter) {
        this.presenter = presenter;
    }

    public HotArticleHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public HotArticleHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotArticleHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * The layout must be inflated into this view before binding, because the binder looks the ids
     * up among the inflated children.
     */
    private void initView() {
        inflate(mContext, R.layout.header_hot_article, this);
        ButterKnife.bind(this, this);
        etLink.requestFocus();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        // Trimming makes a whitespace-only entry count as empty, so it is rejected before any
        // request is built.
        String link = etLink.getText().toString().trim();
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(mContext, "链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Capacity 2 matches the two entries put below.
        Map<String, String> map = new HashMap<>(2);
        map.put("userId", ShardPreUtils.getUserId());
        map.put("url", link);
        presenter.addHotArticle(map);
    }

    @OnClick(R.id.bt_paste)
    public void onPasteView() {
        ClipboardManager c = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard service can be unavailable; nothing is pasted then.
        if (c == null) {
            return;
        }
        // 检查剪切板是否有内容
        if (!c.hasPrimaryClip()) {
            return;
        }
        // A URI list is checked before plain text, and only item 0 of the clip is read.
        if (c.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST)) {
            Uri clipUri = c.getPrimaryClip().getItemAt(0).getUri();
            if (clipUri == null){
                return;
            }
            String text = clipUri.toString();
            if (!TextUtils.isEmpty(text)) {
                etLink.setText(text);
                // Moves the cursor to the end of the pasted text, e.g. index 20 for a 20-character
                // link.
                etLink.setSelection(text.length());
            }
        } else if (c.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // getText can return null for a non-text item; TextUtils.isEmpty treats null as empty,
            // so the field is left unchanged.
            CharSequence text = c.getPrimaryClip().getItemAt(0).getText();
            if (!TextUtils.isEmpty(text)) {
                etLink.setText(text);
                etLink.setSelection(text.length());
            }
        }
    }

    /**
     * Each count is formatted with the default locale, e.g. hot = 5 gives "热文：5篇".
     */
    public void updateUI(int hot, int share) {
        tvHot.setText(String.format(Locale.getDefault(), "热文：%d篇", hot));
        tvShare.setText(String.format(Locale.getDefault(), "已转发：%d篇", share));
    }

    /**
     * Only empties the field; the counts keep their last values.
     */
    public void clearInput(){
        etLink.setText("");
    }
}
