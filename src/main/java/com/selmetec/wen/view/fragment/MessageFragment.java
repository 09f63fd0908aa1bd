/*
 * Shows one list of messages: system messages when the type argument is 1 and order messages
 * otherwise, filled by a caller through updateUI. newInstance puts the type into the arguments,
 * and initData reads it and attaches the adapter to the shared list. updateUI then switches
 * between the list and an empty-state panel whose text depends on the type.
 */
package com.selmetec.wen.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selmetec.model.bean.Message;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.MessageAdapter;
import com.selmetec.wen.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.tv1)
    TextView tv1;

    private List<Message> list = new ArrayList<>();
    private MessageAdapter adapter;
    private int type;//1表示系统消息，其他表示订单消息

    public static MessageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a stored type getInt yields 0, which selects the order-message text.
        type = getArguments().getInt("type");
        adapter = new MessageAdapter(R.layout.item_message, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void updateUI(List<Message> data) {
        // Data is appended, not replaced, so calling this twice with the same items shows them
        // twice. Null or empty data hides the list but keeps any items already appended. The
        // adapter must already exist, so initData has to run first.
        if (data != null && data.size() > 0) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            rlNo.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            rlNo.setVisibility(View.VISIBLE);
            if (type == 1) {
                tv1.setText("您还没有收到任何系统消息");
            } else {
                tv1.setText("您还没有收到任何订单消息");
            }
        }
    }
}
