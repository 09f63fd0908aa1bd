/*
 * Shows a team's usable, used and total counts, an invitation code with a copy button, and an
 * expiry date. updateUI sets the counts and the code together, while updateAccount, updateCode and
 * updateDate each change only their own part. The copy button puts the last stored code on the
 * clipboard, and taps on the score-rule link are passed to a listener set from outside.
 */
package com.selmetec.wen.view.header;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetec.wen.R;

import java.util.Locale;

public class TeamManagerHeaderView extends FrameLayout {
    @BindView(R.id.tv_usable)
    TextView tvUsable;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_team_code)
    TextView tvTeamCode;
    @BindView(R.id.bt_copy)
    Button btCopy;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private Context mContext;
    /**
     * Set by updateUI or updateCode and read only when the copy button is tapped, so it holds
     * whichever of the two ran last.
     */
    private String code;
    private OnClickListener listener;

    public TeamManagerHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public TeamManagerHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamManagerHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        inflate(mContext, R.layout.header_manager, this);
        ButterKnife.bind(this, this);
        // The listener reads code at click time rather than capturing it, so later updates are
        // picked up without rebinding.
        btCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //创建一个剪切数据对象，把需要复制的文字存到ClipData中
                ClipData clipData = ClipData.newPlainText("copy", code);
                //获取系统粘贴板服务
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //如果服务不为空，则将数据存入粘贴板
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void updateUI(int usable,int used,String code){
        this.code = code;
        this.tvUsable.setText(usable+"");
        this.tvUsed.setText(used+"");
        // The total is computed here from the two counts: 3 usable and 5 used show 8.
        this.tvAll.setText((usable+used)+"");
        this.tvTeamCode.setText(String.format(Locale.CHINA,"我的团队邀请码：%s",code));
    }

    public void updateAccount(int usable,int used){
        // Leaves the total and the code untouched, so the shown total keeps the value from the
        // last updateUI.
        this.tvUsable.setText(usable+"");
        this.tvUsed.setText(used+"");
    }

    public void updateDate(String date){
        this.tvDate.setText("到期时间："+date);
    }

    public void updateCode(String code){
        this.code = code;
        this.tvTeamCode.setText(String.format(Locale.CHINA,"我的团队邀请码：%s",code));
    }

    @OnClick(R.id.tv_score_rule)
    public void onViewClicked(View view) {
        // With no listener set, a tap on the rule link does nothing.
        if (listener != null)listener.onClick(view);
    }
}
