/*
 * Shows an agent's withdrawal screen, built from an ExtractState passed in the launching bundle,
 * and lets the agent withdraw the full amount to either a personal bank card or a corporate
 * account. initView creates and attaches the two presenters, and initData2 then uses bankPresenter
 * to load the user's saved cards. Both presenters report back through showLoading, showNormal,
 * requestSuccess, requestFailed and networkUnavailable, keyed by the action strings "getBank" and
 * "extract". bankCard, AccountCard and extractCard are shared by the load result, the click
 * handler and onActivityResult, where request codes 100 to 103 return added or edited cards.
 */
package com.selmetec.wen.view.activity.agent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.justify.DocumentView;
import com.selmetec.lib.justify.style.JustifiedSpan;
import com.selmetec.lib.justify.style.TextAlignment;
import com.selmetec.lib.justify.util.ArticleBuilder;
import com.selmetec.model.bean.BankCard;
import com.selmetec.model.bean.ExtractState;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.BankPresenter;
import com.selmetec.presenter.bus.ExtractPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.EditBankActivity;
import com.selmetec.wen.view.activity.ToAccountActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理商提现
 */
@Route(path = "/agent/extract")
public class AgentExtractActivity extends BaseNetActivity {
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_card1)
    RelativeLayout rlCard1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.rl_card2)
    RelativeLayout rlCard2;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_failure)
    TextView tvFailure;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    @BindView(R.id.rl_extract)
    LinearLayout rlExtract;
    @BindView(R.id.tv_rule2)
    TextView tvRule2;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * 点击阅读规则弹窗
     */
    private PopupWindow popWindow;
    private StateView stateView;
    private ExtractPresenter presenter;
    private BankPresenter bankPresenter;
    private BankCard bankCard;//银行卡
    private BankCard AccountCard;//对公账户
    /**
     * Holds the same object reference as bankCard or AccountCard, or null. onActivityResult
     * compares by reference so that the selection follows an edited card.
     */
    private BankCard extractCard;//选中的
    /**
     * Total truncated to two decimals, so 123.456 becomes "123.45". It is checked for zero before
     * submitting and sent as totalAmount.
     */
    private String money;
    /**
     * {@link ExtractState} 值传递
     * @param activity 上下文
     * @param requestCode 请求码
     * @param data 数据
     */
    public static void navigation(Activity activity, int requestCode, Bundle data) {
        // The bundle is wrapped under the key "data", and initData2 reads the ExtractState from it
        // under "state", so callers must put the parcelable there. On a successful submission the
        // caller receives result code 200 for this requestCode.
        ARouter.getInstance().build("/agent/extract").withBundle("data", data).navigation(activity, requestCode);
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_extract);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("奖金提现");
        stateView = StateView.inject(this);
        // bankPresenter must already exist here, so initView has to run before this method. The
        // card list loads while the status branch below picks the visible panel.
        bankPresenter.getBank(ShardPreUtils.getUserId());
        Bundle bundle = getIntent().getBundleExtra("data");
        ExtractState state = bundle.getParcelable("state");
        // Status 0 or -1 shows the withdrawal form. Status 3 shows the failure panel with the
        // remarks. Any other value shows the under-review panel with the date and order number.
        if(state.getStatus() == 0||state.getStatus()==-1){
            rlExtract.setVisibility(View.VISIBLE);
        }else if(state.getStatus() == 3){
            llFailure.setVisibility(View.VISIBLE);
            tvFailure.setText(state.getRemarks());
        }else{
            llSuccess.setVisibility(View.VISIBLE);
            tvSuccess.setText("您的提现申请正在审核中");
            tvDate.setText("提现日期："+state.getCreateDatetime());
            tvDate.setVisibility(View.VISIBLE);
            tvNo.setText("订单号："+state.getSettleNo());
            tvNo.setVisibility(View.VISIBLE);
        }
        // ROUND_DOWN truncates instead of rounding, so 9.999 shows as 9.99 and never overstates
        // the withdrawable amount.
        money = state.getTotal().setScale(2, BigDecimal.ROUND_DOWN).toString();
        tvMoney.setText("￥ " + money);
        tvMessage.setText("上月总销售返利收入 ￥" + money);
        initPopWindow();
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new ExtractPresenter();
        presenter.attachView(this);
        bankPresenter = new BankPresenter();
        bankPresenter.attachView(this);
    }

    @Override
    public void showLoading(String action) {
        // "getBank" uses the full-page state view. Other actions, such as "extract", use the
        // dialog-style loading from showLoading2.
        if("getBank".equals(action)){
            stateView.showLoading();
        }else {
            showLoading2();
        }
    }

    @Override
    public void showNormal(String action) {
        if("getBank".equals(action)) {
            stateView.showContent();
        }else {
            dismissLoading();
        }
    }

    @Override
    public void requestFailed(String action,String msg) {
        // A failed submission hides the form and the success panel and shows the server's message
        // in the failure panel.
        if("getBank".equals(action)){
            stateView.showError();
        }else {
            rlExtract.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.GONE);
            tvFailure.setText(msg);
        }
    }

    @Override
    public void requestError(String action,String msg) {
        // Every action, including "extract", switches the page state view to its error state.
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String action) {
        // With no network during the card load, the retry button repeats the same getBank request
        // for the current user.
        if("getBank".equals(action)) {
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    bankPresenter.getBank(ShardPreUtils.getUserId());
                }
            });
        }else {
            super.networkUnavailable(action);
        }
    }

    @Override
    public void requestSuccess(String action,Object result) {
        if("getBank".equals(action)){
            // The unchecked cast relies on the presenter delivering a List<BankCard> for the
            // "getBank" action.
            List<BankCard> bankCards = (List<BankCard>) result;
            if(bankCards.size()>0){
                // For a single card, type 0 is treated as a personal bank card and any other type
                // as a corporate account. Its slot is shown and selected, and the add row offers
                // the other kind.
                if(bankCards.size()==1){
                    BankCard bankCard = bankCards.get(0);
                    if(bankCard.getType()==0){
                        this.bankCard = bankCard;
                        rlCard1.setVisibility(View.VISIBLE);
                        tvAdd.setText("+ 添加对公账户");
                        setImageSelect(ivSelect1);
                        setBankUi();
                    }else{
                        this.AccountCard = bankCard;
                        rlCard2.setVisibility(View.VISIBLE);
                        tvAdd.setText("+ 添加银行卡");
                        setImageSelect(ivSelect2);
                        setAccountUi();
                    }
                    extractCard = bankCard;
                    llAdd.setVisibility(View.VISIBLE);
                }else{
                    // With two or more cards only the first two are read. Whatever their order,
                    // the personal card goes into bankCard, is preselected, and is marked by
                    // ivSelect1.
                    BankCard bankCard1 = bankCards.get(0);
                    setImageSelect(ivSelect1);
                    setImageNormal(ivSelect2);
                    if(bankCard1.getType()==0){
                        this.bankCard = bankCard1;
                        this.AccountCard = bankCards.get(1);
                        extractCard = bankCard1;
                    }else{
                        this.AccountCard = bankCard1;
                        this.bankCard = bankCards.get(1);
                        extractCard = this.bankCard;
                    }
                    setImageSelect(ivSelect1);
                    setImageNormal(ivSelect2);
                    setBankUi();
                    setAccountUi();
                    rlCard1.setVisibility(View.VISIBLE);
                    rlCard2.setVisibility(View.VISIBLE);
                }
            }else{
                // With no cards, the empty panel is shown; adding a card through onActivityResult
                // hides it again.
                rlNo.setVisibility(View.VISIBLE);
            }
        }else if("extract".equals(action)){
            // On a successful submission, result code 200 with an empty Intent tells the launching
            // screen that the application went through.
            rlExtract.setVisibility(View.GONE);
            llFailure.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);
            tvSuccess.setText("您的提现申请已提交成功");
            setResult(200,new Intent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 100 for an added bank card, 101 for an edited bank card, 102 for an
        // added account and 103 for an edited account. A null data, such as from a cancelled
        // screen, is ignored.
        if(requestCode == 100&&data!=null){
            bankCard = data.getParcelableExtra("bankCard");
            // If no account exists yet, the new card becomes the selection and the add row
            // switches to offering an account. Otherwise both kinds now exist, so the add row is
            // hidden and the new slot appears unselected.
            if(AccountCard==null){
                rlNo.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                tvAdd.setText("+ 添加对公账户");
                setImageSelect(ivSelect1);
                extractCard = bankCard;
            }else{
                llAdd.setVisibility(View.GONE);
                setImageNormal(ivSelect1);
            }
            rlCard1.setVisibility(View.VISIBLE);
            setBankUi();
        }else if(requestCode == 101&&data!=null){
            BankCard oldBankCard = bankCard;
            bankCard = data.getParcelableExtra("bankCard");
            // The reference comparison moves the selection to the edited copy only when the old
            // card was selected, so an existing account selection is kept.
            if(oldBankCard!=null&&extractCard==oldBankCard){
                extractCard = bankCard;
            }
            setBankUi();
        }else if (requestCode == 102&&data!=null) {
            AccountCard = data.getParcelableExtra("bankCard");
            // This mirrors the bank-card branch: the new account is selected only when no bank
            // card exists; otherwise the add row is hidden.
            if(bankCard==null){
                rlNo.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                tvAdd.setText("+ 添加银行卡");
                setImageSelect(ivSelect2);
                extractCard = AccountCard;
            }else{
                llAdd.setVisibility(View.GONE);
                setImageNormal(ivSelect2);
            }
            rlCard2.setVisibility(View.VISIBLE);
            setAccountUi();
        }else if(requestCode == 103&&data!=null){
            BankCard oldAccountCard = AccountCard;
            AccountCard = data.getParcelableExtra("bankCard");
            // The selection follows the edited account only if the previous account object was the
            // one selected.
            if(oldAccountCard!=null&&extractCard==oldAccountCard){
                extractCard = AccountCard;
            }
            setAccountUi();
        }
    }

    public void setImageSelect(ImageView view) {
        view.setImageResource(R.mipmap.ic_pay_selected);
    }

    public void setImageNormal(ImageView view) {
        view.setImageResource(R.mipmap.ic_pay_unselect);
    }

    /**
     * Requires bankCard to be non-null. Only the last four digits are shown, so "6222021234"
     * displays as "尾号1234银行卡". Numbers of four digits or fewer are shown whole, which also avoids
     * a negative substring index.
     */
    public void setBankUi() {
        tvBank.setText(bankCard.getOpeningBank());
        String cardNumber = bankCard.getCardNumber();
        if(cardNumber.length()<=4){
            tvCard.setText("尾号"+cardNumber+"银行卡");
        }else{
            tvCard.setText("尾号"+cardNumber.substring(cardNumber.length()-4)+"银行卡");
        }
    }

    /**
     * Same masking as setBankUi, applied to AccountCard with the account label; AccountCard must
     * be non-null.
     */
    public void setAccountUi() {
        tvCompany.setText(AccountCard.getOpeningBank());
        String cardNumber = AccountCard.getCardNumber();
        if(cardNumber.length()<=4){
            tvAccount.setText("尾号"+cardNumber+"对公账户");
        }else{
            tvAccount.setText("尾号"+cardNumber.substring(cardNumber.length()-4)+"对公账户");
        }
    }

    @OnClick({R.id.tv_add_bank, R.id.tv_add_account, R.id.iv_edit1, R.id.rl_select1, R.id.iv_edit2, R.id.rl_select2, R.id.ll_add, R.id.bt_confirm, R.id.tv_rule, R.id.tv_rule1, R.id.tv_rule2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_bank:
                EditBankActivity.navigation(this,100,null);
                break;
            case R.id.tv_add_account:
                ToAccountActivity.navigation(this,102,null);
                break;
            case R.id.iv_edit1:
                EditBankActivity.navigation(this,101,bankCard);
                break;
            case R.id.iv_edit2:
                ToAccountActivity.navigation(this,103,AccountCard);
                break;
            case R.id.bt_confirm:
                // money is the truncated total, so "0.00" parses to 0 and blocks submission. A
                // value of 0.001 was already truncated to "0.00" and is blocked too.
                if(Float.parseFloat(money)==0) {
                    showToast("可提现金额为0，无法提现");
                }else {
                    extract();
                }
                break;
            case R.id.ll_add:
                // The shared add row offers whichever kind is missing: an account when there is
                // none, otherwise a bank card.
                if(AccountCard==null){
                    ToAccountActivity.navigation(this,102,null);
                }else{
                    EditBankActivity.navigation(this,100,null);
                }
                break;
            case R.id.rl_select1:
                // If bankCard is null, extractCard becomes null and extract() then asks the user
                // to add a card instead of submitting.
                extractCard = bankCard;
                setImageSelect(ivSelect1);
                setImageNormal(ivSelect2);
                break;
            case R.id.rl_select2:
                extractCard = AccountCard;
                setImageNormal(ivSelect1);
                setImageSelect(ivSelect2);
                break;
            case R.id.tv_rule:
            case R.id.tv_rule1:
            case R.id.tv_rule2:
                showRulePopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 提现
     */
    private void extract() {
        // Guards against submitting before any card has been loaded, added or selected.
        if(extractCard==null){
            showToast("请添加银行卡");
        }else{
            // The selected card supplies the holder name, number, bank and type, so the request
            // goes to whichever slot is currently selected; the amount is always the full total.
            Map<String, String> params = new HashMap<>(5);
            params.put("id", ShardPreUtils.getUserId());
            params.put("totalAmount", money);
            params.put("holderName", extractCard.getCardHolderName());
            params.put("cardNumber", extractCard.getCardNumber());
            params.put("bank", extractCard.getOpeningBank());
            params.put("type", String.valueOf(extractCard.getType()));
            presenter.extract(params);
        }
    }

    private void initPopWindow() {
        View view= LayoutInflater.from(this).inflate(R.layout.view_pop_rule,null);
        TextView tvBar = (TextView) view.findViewById(R.id.tv_bar);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvBar.setText("提现规则");
        tvTitle.setText("提现规则");
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        // The rules are laid out as justified text in a DocumentView added into the popup's
        // content container.
        DocumentView documentView = new DocumentView(this, 1);
        documentView.getDocumentLayoutParams().setTextSize(14);
        documentView.getDocumentLayoutParams().setTextColor(Color.parseColor("#4a4a4a"));
        documentView.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED);
        documentView.getDocumentLayoutParams().setLineHeightMultiplier(15);
        ArticleBuilder builder = new ArticleBuilder();
        builder.append("1.提现办理时间：每月1-8日内操作提现申请；", false, new JustifiedSpan());
        builder.append("2.提现额度：额度为代理商上月可提现的全部收入，请以页面显示可提现额度为准；", false, new JustifiedSpan());
        builder.append("3.提现到账时间：于本月10日后的5个工作日返利到账，周末顺延。如逾期未到账，请查询银行卡出入账明细；", false, new JustifiedSpan());
        builder.append("4.为保障您的财产安全只能使用公司对公账户或本人本地银行卡；", false, new JustifiedSpan());
        builder.append("5.如在提现过程中有任何疑问，请致电客服电话：400-0000-000。", false, new JustifiedSpan());
        documentView.setText(builder);
        contentLayout.addView(documentView);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closing through the button also triggers the dismiss listener, which restores
                // the page alpha.
                popWindow.dismiss();
            }
        });
        // Only the first call creates the window. The touch interceptor below is set on each call,
        // but this method runs once from initData2.
        if(popWindow==null){
            //设置宽高
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置可获取焦点
            popWindow.setFocusable(true);
            popWindow.setTouchable(true);
            //弹窗外部区域不可触摸
            popWindow.setOutsideTouchable(false);
            //设置动画
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            //弹窗消失响应
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    //关闭时恢复背景的透明度
                    setBackgroundAlpha(1f);
                }
            });
        }
        //拦截弹窗的触摸事件
        popWindow.setTouchInterceptor(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 外部不可触摸时，将事件分发给弹窗的内容视图
                if (!popWindow.isOutsideTouchable()) {
                    View contentView = popWindow.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }
                return popWindow.isFocusable() &&!popWindow.isOutsideTouchable();
            }
        });
    }
    /**
     * 弹出提现规则弹窗
     */
    protected void showRulePopWindow() {
        // Showing only when the popup is not already visible keeps the background from being
        // dimmed twice. A null popWindow is skipped.
        if(popWindow!=null&&!popWindow.isShowing()){
            //从底部弹出
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0) ;
            //设置窗口透明度
            setBackgroundAlpha(0.6f);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Both presenters attached in initView are detached here.
        presenter.detachView();
        bankPresenter.detachView();
    }
}
