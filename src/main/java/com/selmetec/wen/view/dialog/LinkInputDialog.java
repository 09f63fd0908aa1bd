/*
 * Shows a bottom-anchored, full-width input sheet where the user types a link or picks one from
 * their history, and returns the result through CallBack. The fragment keeps the context in
 * onAttach, creates the presenter in onCreate and builds the dialog in onCreateDialog, which also
 * starts the history request that the presenter later decodes. setLink and setCallBack have to be
 * called before the dialog is created, because onCreateDialog reads link and the confirm button
 * calls callBack directly.
 */
package com.selmetec.wen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.model.bean.LinkRecord;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.LinkHistoryAdapter;
import com.selmetec.wen.util.RegexUtils;
import com.selmetec.wen.widget.CharLengthFilter;
import com.selmetec.wen.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LinkInputDialog extends DialogFragment {
    private Context context;
    private CallBack callBack;
    private LinkHistoryAdapter adapter;
    /**
     * Optional prefill for the input; it is read once, when the dialog is built.
     */
    private String link;

    /**
     * History entries shown by the adapter; getLinkRecord replaces its contents and the item click
     * handler indexes into it by position.
     */
    private List<LinkRecord> list = new ArrayList<>();

    private AdSettingPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AdSettingPresenter();
    }

    public void setLink(String link) {
        this.link = link;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_input_link, null);
        final EditText etInput = view.findViewById(R.id.et_input);

        // A prefilled link puts the cursor at its end, e.g. a 20-character link gives selection
        // 20.
        if (!TextUtils.isEmpty(link)) {
            etInput.setText(link);
            etInput.setSelection(link.length());
        }
        etInput.setFilters(new InputFilter[]{new CharLengthFilter(600)});
        Button btConfirm = view.findViewById(R.id.bt_confirm);


        // Swallow the enter key so the input stays on one line
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action, including IME actions that arrive with a null event, returns
                // false so the default handling still runs.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        final CustomRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new LinkHistoryAdapter(R.layout.item_link_history, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into list, which was handed to the adapter
                // above.
                String url = list.get(position).getUrl();
                etInput.setText(url);
                etInput.setSelection(url.length());
            }
        });
        recyclerView.setAdapter(adapter);

        // The request is made after the adapter is attached so the response can refresh it; until
        // it arrives the history stays empty.
        getLinkRecord();

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the trimmed text: an empty string when the field is blank,
                // the text when the URL check returns normally, or null when the check throws.
                String s = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    try {
                        RegexUtils.isValidUrl(s);
                    } catch (Exception e) {
                        showToast("跳转地址错误");
                        e.printStackTrace();
                        s = null;
                    }
                }
                callBack.call(s);
                // The keyboard is hidden using the input's window token before dismiss() removes
                // that window.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                dismiss();
            }
        });
        Dialog dialog = new Dialog(getActivity(), R.style.Custom_Dialog_Theme);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity, zero decor padding and a MATCH_PARENT width make the content span the
        // full width along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void call(String link);
    }

    protected void showToast(CharSequence message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the current user's link history; errors are only printed, which leaves the list as it
     * was.
     */
    private void getLinkRecord() {
        ApiComponentHolder.apiComponent.apiService().getLinkHistory(ShardPreUtils.getUserId())
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        // On success the data field is decoded as a List<LinkRecord> through the
                        // presenter. The list is then cleared and refilled rather than appended
                        // to, and the adapter is told that everything changed.
                        if (bean.isSuccess()) {
                            List<LinkRecord> temp = (List<LinkRecord>) presenter.decode(bean.data
                                    , new TypeToken<List<LinkRecord>>() {
                                    }.getType());
                            list.clear();
                            list.addAll(temp);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
