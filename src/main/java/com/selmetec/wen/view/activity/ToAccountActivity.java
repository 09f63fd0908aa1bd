/*
 * Form for adding or editing a corporate bank account. If the intent brings a BankCard, the fields
 * are prefilled and confirm calls updateBank with the card's id; otherwise confirm calls saveBank.
 * On success a BankCard carrying the submitted values is returned to the caller with result code
 * 200, and the screen finishes.
 */
package com.selmetec.wen.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.BankCard;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.BankPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.EmojiFilter;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/agent/to_account")
public class ToAccountActivity extends BaseNetActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private BankPresenter presenter;
    /**
     * Null means add mode; it decides the title, the button text, the failure dialog title and
     * which presenter call is made.
     */
    private BankCard bankCard;

    /**
     * Trimmed input captured at click time; requestSuccess copies these into the card, not what
     * the fields hold when the response arrives.
     */
    private String name;
    private String card;
    private String bank;

    /**
     * Starts this screen for a result with the given request code; passing a null bankCard opens
     * it in add mode.
     */
    public static void navigation(Activity activity, int requestCode, BankCard bankCard) {
        ARouter.getInstance().build("/agent/to_account")
                .withParcelable("bankCard",bankCard)
                .navigation(activity,requestCode);
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_to_account);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        bankCard = getIntent().getParcelableExtra("bankCard");
        // Only the bank and name fields get the emoji filter; the number field is left without
        // one.
        etBank.setFilters(new InputFilter[]{new EmojiFilter()});
        etName.setFilters(new InputFilter[]{new EmojiFilter()});
        if(bankCard == null) {
            setTitleText("添加对公账户");
            btConfirm.setText("确定添加");
        }else {
            setTitleText("修改对公账户");
            btConfirm.setText("确定修改");
            etName.setText(bankCard.getCardHolderName());
            etNum.setText(bankCard.getCardNumber());
            etBank.setText(bankCard.getOpeningBank());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new BankPresenter();
        presenter.attachView(this);
    }


    @Override
    public void showLoading(String tag) {
        showLoading2();
    }

    @Override
    public void showNormal(String tag) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String tag, String failedMsg) {
        if(bankCard == null) {
            showFailureDialog("添加失败",failedMsg);
        }else {
            showFailureDialog("修改失败",failedMsg);
        }
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // Any tag except "updateBank" is treated as an add, and data is parsed as the new id, e.g.
        // "15" gives id 15 and type 1; a non-numeric string throws NumberFormatException.
        if("updateBank".equals(tag)){
            showToast("修改成功");
        }else {
            bankCard = new BankCard();
            bankCard.setId(Integer.parseInt((String)data));
            bankCard.setType(1);
            showToast("添加成功");
        }
        bankCard.setCardHolderName(name);
        bankCard.setCardNumber(card);
        bankCard.setOpeningBank(bank);
        // The caller has to check for result code 200, not Activity.RESULT_OK, to read the
        // returned card.
        setResult(200,new Intent().putExtra("bankCard",bankCard));
        finish();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        name = etName.getText().toString().trim();
        card = etNum.getText().toString().trim();
        bank = etBank.getText().toString().trim();
        // Checked in the order name, number, bank; the first empty field shows its toast and stops
        // the submit.
        if(TextUtils.isEmpty(name)) {
            showToast("请输入打款户名");
            return;
        }
        if(TextUtils.isEmpty(card)) {
            showToast("请输入打款账号");
            return;
        }
        if(TextUtils.isEmpty(bank)) {
            showToast("请输入开户行");
            return;
        }

        Map<String,String> map = new HashMap<>();
        map.put("cardHolderName",name);
        map.put("cardNumber",card);
        map.put("openingBank",bank);
        map.put("userId", ShardPreUtils.getUserId());
        // Type "1" matches setType(1) on the card created after a successful add.
        map.put("type","1");

        if(bankCard != null) {
            // Only edits send the id, which tells updateBank which card to change.
            map.put("id",""+bankCard.getId());
            presenter.updateBank(map);
        }else {
            presenter.saveBank(map);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }
}
