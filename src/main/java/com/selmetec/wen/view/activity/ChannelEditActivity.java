/*
 * Lets the user reorder channels and move them between a chosen group and a recommended group in a
 * 4-column drag-and-drop grid. Both groups are read as JSON lists from shared preferences, and the
 * chosen channels are removed from the full list. Everything is then flattened into one list:
 * header type 1, chosen items typed 3, header type 2, then recommended items typed 4. Each drag
 * callback moves the item in that flat list and posts a ChannelChangedEvent on EventBus, with the
 * indices shifted by header and group offsets; destroying the screen posts a last event of kind 4.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ChannelAdapter;
import com.selmetec.wen.entity.CustomChannel;
import com.selmetec.wen.event.ChannelChangedEvent;
import com.selmetec.wen.listener.ItemDragHelperCallBack;
import com.selmetec.wen.listener.OnChannelDragListener;
import com.selmetec.wen.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/channel_edit")
public class ChannelEditActivity extends BaseActivity implements OnChannelDragListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ChannelAdapter adapter;
    /**
     * Chosen channels, in their stored order.
     */
    private List<CustomChannel> selectedList = new ArrayList<>();
    /**
     * All stored channels, with the chosen ones removed in initData.
     */
    private List<CustomChannel> unSelectedList = new ArrayList<>();
    /**
     * Flat adapter list that includes the two header rows, which is why the event indices subtract
     * offsets.
     */
    private List<CustomChannel> list;
    private ItemTouchHelper helper;

    private Gson gson = new Gson();;


    public static void navigation() {
        ARouter.getInstance().build("/main/channel_edit").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_channel_edit);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        initData();

        list = new ArrayList<>();
        // Header rows use types 1 and 2; the span lookup below gives each of them a whole row.
        list.add(new CustomChannel(1, "我的频道", ""));
        setChannelType(selectedList, 3);
        list.addAll(selectedList);
        list.add(new CustomChannel(2, "频道推荐", ""));
        setChannelType(unSelectedList, 4);
        list.addAll(unSelectedList);

        adapter = new ChannelAdapter(list);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // Channel cells (types 3 and 4) take one of the four columns; every other type,
                // including the headers, spans all four.
                return type == 4 || type == 3 ? 1 : 4;
            }
        });

        // The callback receives this activity as its listener, and onStarDrag hands the dragged
        // holder to this touch helper.
        ItemDragHelperCallBack callBack = new ItemDragHelperCallBack(this);
        helper = new ItemTouchHelper(callBack);
        adapter.setOnChannelDragListener(this);
        helper.attachToRecyclerView(recyclerView);
    }

    private void initData() {
        String select = ShardPreUtils.getString("selectChannels", "");
        MyLog.log("get:"+select);
        selectedList.addAll(gson.fromJson(select, new TypeToken<List<CustomChannel>>(){}.getType()));
        String unSelect = ShardPreUtils.getString("allChannels", "");
        unSelectedList.addAll(gson.fromJson(unSelect, new TypeToken<List<CustomChannel>>(){}.getType()));
        // removeAll depends on CustomChannel equality to keep any channel from appearing in both
        // groups.
        unSelectedList.removeAll(selectedList);
    }

    private void setChannelType(List<CustomChannel> list, int type) {
        for (CustomChannel item : list) {
            item.setItemType(type);
        }
    }

    @Override
    public void onStarDrag(BaseViewHolder bholder) {
        helper.startDrag(bholder);
    }

    @Override
    public void onItemMove(int startPosition, int endPosition) {
        // Both indices drop the leading header, so adapter position 3 is reported as 2.
        EventBus.getDefault().post(new ChannelChangedEvent(1, startPosition - 1, endPosition - 1));
        onMove(startPosition, endPosition);
    }

    private void onMove(int startPosition, int endPosition) {
        // Removing and then inserting at endPosition matches notifyItemMoved, which keeps the list
        // and the adapter positions in step.
        CustomChannel channel = list.get(startPosition);
        list.remove(startPosition);
        list.add(endPosition, channel);
        adapter.notifyItemMoved(startPosition, endPosition);
    }

    /**
     * 从不可编辑-->可编辑状态
     */
    @Override
    public void onMoveToMyChannel(int startPosition, int endPosition) {
        // The start index subtracts the first header and getMyChannelSize(), and the end index
        // subtracts only the first header; with a size of 5, start 8 becomes 8-1-5 = 2 and end 3
        // becomes 2.
        EventBus.getDefault().post(new ChannelChangedEvent(2, startPosition - 1 - adapter.getMyChannelSize(), endPosition - 1));
        onMove(startPosition, endPosition);
    }

    /**
     * 从可编辑-->不可编辑状态
     */
    @Override
    public void onMoveToOtherChannel(int startPosition, int endPosition) {
        // The start index subtracts only the first header, and the end index also subtracts 2 and
        // getMyChannelSize(); with a size of 5, end 9 becomes 9-2-5 = 2.
        EventBus.getDefault().post(new ChannelChangedEvent(3, startPosition - 1, endPosition - 2 - adapter.getMyChannelSize()));
        onMove(startPosition, endPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted each time the activity is destroyed, with kind 4 and both indices 0.
        EventBus.getDefault().post(new ChannelChangedEvent(4, 0,0));
    }
}
