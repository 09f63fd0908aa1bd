/*
 * Presents poster templates in a two-column grid split into three tabs. On start the presenter
 * fetches every template, requestSuccess sorts them by type into three backing lists, and the tab
 * clicks copy one of those lists into the single list the adapter draws. The loading, error and
 * retry callbacks from the presenter drive a StateView overlay. Tapping a cell opens the preview
 * screen with the chosen template.
 */
package com.selmetec.wen.view.activity.poster;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.presenter.bus.PosterPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.PosterAdapter;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.GridItemDecoration;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/poster")
public class PosterActivity extends BaseNetActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_holiday)
    TextView tvHoliday;
    @BindView(R.id.tv_activity)
    TextView tvActivity;

    /**
     * Built in initData2 around list, so it always renders whatever list holds at notify time.
     */
    private PosterAdapter adapter;

    /**
     * Shared with the adapter and the item-click handler; it is cleared and refilled in place,
     * never reassigned, so the adapter keeps pointing at the same object and a clicked position
     * maps to the template shown.
     */
    private List<AdTemplate> list = new ArrayList<>();

    /**
     * Per-tab caches filled by requestSuccess; tab switches only copy from these, with no new
     * request.
     */
    private List<AdTemplate> newList = new ArrayList<>();
    private List<AdTemplate> holidayList = new ArrayList<>();
    private List<AdTemplate> activityList = new ArrayList<>();

    private PosterPresenter presenter;

    private StateView stateView;

    public static void navigation() {
        // The path must match the @Route value on this class for the router to resolve it.
        ARouter.getInstance().build("/login/poster").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_poster);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        setTitleText("选择模板");
        // Injected before the request starts so showLoading and the other state callbacks have an
        // overlay to drive.
        stateView = StateView.inject(this);
        // The first tab starts highlighted, matching requestSuccess, which fills the grid from
        // newList.
        setTextSelect(tvNew);
        setTextNormal(tvHoliday);
        setTextNormal(tvActivity);

        // presenter is assigned in initView, which must therefore have run before this call.
        presenter.getPosterTemplate();


        adapter = new PosterAdapter(this, R.layout.item_poster_template, list);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(spacingInPixels));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads from list rather than the adapter argument; the two stay in step because
                // the grid only ever shows list.
                bundle.putParcelable("adTemplate", list.get(position));
                PosterShowActivity.navigation(bundle);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new PosterPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void showLoading(String type) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String type) {
        stateView.showContent();
    }

    @Override
    public void requestError(String type, String msg) {
        stateView.showError();
    }

    @Override
    public void requestFailed(String type, String msg) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String type) {
        stateView.showRetry();
        // A new retry listener replaces the previous one each time, and a tap simply repeats the
        // same template request.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getPosterTemplate();
            }
        });
    }

    @Override
    public void requestSuccess(String type, Object o) {
        // Unchecked cast: the presenter's success payload is assumed to be a list of AdTemplate.
        List<AdTemplate> adTemplates = (List<AdTemplate>) o;

        // Cleared first so a repeated success, such as after a retry, does not duplicate entries.
        newList.clear();
        holidayList.clear();
        activityList.clear();
        // Type 1 goes to new, 2 to holiday and any other value to activity; for types [1, 3, 2, 0]
        // that gives new = [first], holiday = [third], activity = [second, fourth].
        for (AdTemplate item : adTemplates) {
            if (item.getType() == 1) {
                newList.add(item);
            } else if (item.getType() == 2) {
                holidayList.add(item);
            } else {
                activityList.add(item);
            }
        }

        list.clear();
        list.addAll(newList);

        adapter.notifyDataSetChanged();
    }

    /**
     * Each branch highlights one tab, resets the other two and swaps list's contents for that
     * tab's cache before redrawing.
     */
    @OnClick({R.id.tv_new, R.id.tv_holiday, R.id.tv_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                setTextSelect(tvNew);
                setTextNormal(tvHoliday);
                setTextNormal(tvActivity);

                list.clear();
                list.addAll(newList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_holiday:
                setTextSelect(tvHoliday);
                setTextNormal(tvNew);
                setTextNormal(tvActivity);

                list.clear();
                list.addAll(holidayList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_activity:
                setTextSelect(tvActivity);
                setTextNormal(tvHoliday);
                setTextNormal(tvNew);

                list.clear();
                list.addAll(activityList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void setTextSelect(TextView textView) {
        textView.getPaint().setFakeBoldText(true);

        Drawable drawable = getResources().getDrawable(R.drawable.shape_line);
        // setCompoundDrawables draws a drawable using its current bounds, so without this line the
        // underline would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, null, drawable);

        textView.postInvalidate();
    }

    private void setTextNormal(TextView textView) {
        textView.getPaint().setFakeBoldText(false);

        // Removing the bottom drawable takes away the underline that setTextSelect added.
        textView.setCompoundDrawables(null, null, null, null);

        textView.postInvalidate();
    }
}
