/*
 * Adds a new bank card or edits an existing one, depending on whether a BankCard parcelable
 * arrives in the intent. On confirm, the fields are checked in order, packed into a map with the
 * user id, and sent to the presenter's save or update call. Presenter callbacks show or hide a
 * loader, show a failure dialog, or on success build the resulting card and return it to the
 * caller with result code 200. The name, card and bank fields carry the submitted values from the
 * click to the success handler.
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

@Route(path = "/agent/edit_bank")
public class EditBankActivity extends BaseNetActivity {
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
     * Null means add mode; in add mode a new card is created in requestSuccess and returned.
     */
    private BankCard bankCard;

    /**
     * The last submitted values, copied into the returned card on success.
     */
    private String name, card, bank;

    /**
     * Starts the screen for a result so the caller gets the saved card back; a null bankCard opens
     * it in add mode.
     */
    public static void navigation(Activity activity, int requestCode, BankCard bankCard) {
        ARouter.getInstance().build("/agent/edit_bank").withParcelable("bankCard",bankCard).navigation(activity, requestCode);
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_card);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        bankCard = getIntent().getParcelableExtra("bankCard");

        // Emoji filtering is set on the bank and name fields only; the number field gets no filter
        // here.
        etBank.setFilters(new InputFilter[]{new EmojiFilter()});
        etName.setFilters(new InputFilter[]{new EmojiFilter()});

        if (bankCard == null) {
            setTitleText("添加银行卡");
            btConfirm.setText("确定添加");
        }
        else {
            setTitleText("修改银行卡");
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

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        name = etName.getText().toString().trim();
        card = etNum.getText().toString().trim();
        bank = etBank.getText().toString().trim();

        // The checks run in order and stop at the first empty trimmed field, showing a single
        // toast.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(card)) {
            showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(bank)) {
            showToast("请输入所属银行");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("cardHolderName", name);
            map.put("cardNumber", card);
            map.put("openingBank", bank);
            // type is always sent as "0", which matches the setType(0) on newly created cards.
            map.put("type", "0");
            map.put("userId", ShardPreUtils.getUserId());
            if (bankCard != null)  {
                // Only the update request carries the card id, sent as a string.
                map.put("id", "" + bankCard.getId());
                presenter.updateBank(map);
            }
            else presenter.saveBank(map);
        }
    }

    @Override
    public void showLoading(String TAG) {
        showLoading2();
    }

    @Override
    public void showNormal(String TAG) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String TAG, String message) {
        if (bankCard == null) showFailureDialog("添加失败", message);
        else showFailureDialog("修改失败", message);
    }

    @Override
    public void requestSuccess(String TAG, Object t) {
        if ("updateBank".equals(TAG)) {
            showToast("修改成功");
        } else {
            bankCard = new BankCard();
            // For a save, the response object is the new card's id as a String and is parsed to an
            // int.
            bankCard.setId(Integer.parseInt((String) t));
            bankCard.setType(0);
            showToast("添加成功");
        }
        // Both branches leave bankCard non-null, so the submitted values either overwrite the
        // existing card's fields or fill in the new card.
        bankCard.setCardHolderName(name);
        bankCard.setCardNumber(card);
        bankCard.setOpeningBank(bank);
        // The caller receives result code 200, with the card under the bankCard extra.
        setResult(200, new Intent().putExtra("bankCard", bankCard));
        finish();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }
}
