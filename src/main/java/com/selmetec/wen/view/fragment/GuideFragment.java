/*
 * Shows one guide page image chosen by an int type argument. On the last page, a tap records that
 * the guide has run and posts an event asking GuideActivity to finish. newInstance is how the type
 * is supplied.
 */
package com.selmetec.wen.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.view.activity.GuideActivity;
import com.selmetec.wen.view.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseFragment{

    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    public static GuideFragment newInstance(int type){

        GuideFragment fragment = new GuideFragment();
        Bundle bundle=new Bundle();
        // The type is stored under the key that initData reads back.
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle arguments = getArguments();
        // Any type other than 1, including the default 2, shows the second image, but only exactly
        // 2 makes the image finish the guide. For example, type 3 shows the second image and
        // ignores taps.
        int type = arguments.getInt("type", 2);
        if (type == 1) {
            ivGuide.setImageResource(R.drawable.img_guide1);
        } else {
            ivGuide.setImageResource(R.drawable.img_guide2);
        }

        ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    // The run flag is saved before the finish event is posted.
                    ShardPreUtils.saveRun();
                    EventBus.getDefault().post(new FinishEvent(GuideActivity.TAG));
                }
            }
        });
    }
}
