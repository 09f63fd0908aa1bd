/*
 * Screen that lists ad templates and lets the user narrow them by keyword, by one industry option
 * and by one business-scene option, then open a template for editing. The filter map is the shared
 * state: the search box, the keyboard listener and option clicks each edit its "name",
 * "adtempTypeHy" or "adtempTypeYycj" keys and then ask the presenter for templates again, while
 * "showType" is set once from the launching intent. Presenter results arrive in requestSuccess by
 * tag and fill either the template list or the option data that both dropdown headers need. The
 * dropdown card opens and closes by animating its height between zero and its layout height read
 * at start. Choosing a template and finishing the editor returns that result to this screen's
 * caller.
 */
package com.selmetec.wen.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.selmetec.model.bean.AdOption;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.model.bean.OptionItem;
import com.selmetec.model.bean.Tmt;
import com.selmetec.presenter.bus.AdTemplatePresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.AdOptionAdapter;
import com.selmetec.wen.adapter.ad.AdTemplateAdapter;
import com.selmetec.wen.adapter.ad.TmtMenuAdapter;
import com.selmetec.wen.event.RefreshUserEvent;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.EmojiFilter;
import com.selmetec.wen.widget.EmptyView;
import com.selmetec.wen.widget.GridItemDecoration;
import com.selmetec.wen.widget.KeyboardLayout;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择广告模板
 */
@Route(path = "/login/ad_template_choice")
public class AdTemplateChoiceActivity extends BaseNetActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_tmt)
    TextView tvTmt;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.ll_tmt)
    LinearLayout llTmt;
    @BindView(R.id.ll_scene)
    LinearLayout llScene;
    @BindView(R.id.fl_show)
    FrameLayout flShow;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.key_board)
    KeyboardLayout keyboardLayout;
    private AdTemplatePresenter presenter;
    private AdTemplateAdapter templateAdapter;
    private TmtMenuAdapter menuAdapter;
    private AdOptionAdapter optionAdapter;
    /**
     * Option data from getTemplateOption; it stays null until that request succeeds, and the
     * dropdown headers ignore clicks until then.
     */
    private AdOption adOption;
    /**
     * Backing list shared with templateAdapter; each template result replaces its contents in
     * place, so the adapter keeps the same reference.
     */
    private List<AdTemplate> list = new ArrayList<>();
    /**
     * Index of the industry group currently highlighted in the left menu.
     */
    private int lastPosition;
    /**
     * Full card height taken from the layout params in initData2; the show and hide animations run
     * between 0 and this value.
     */
    private int viewHeight;
    /**
     * Index of the chosen industry option inside group recordPosition, or -1 when no industry
     * filter is set.
     */
    private int tmtPosition = -1;
    //行业属性位置
    private int recordPosition;
    /**
     * Index of the chosen scene option, or -1 when no scene filter is set.
     */
    private int scenePosition = -1;
    /**
     * Set while the soft keyboard is showing, so the next hide can re-query once.
     */
    private boolean isUpdate;
    /**
     * Once requestError sets this, showLoading and showNormal stop changing the screen state.
     */
    private boolean isError;
    /**
     * True until the first template result arrives; before that, loading and network states use
     * the full-page StateView, and after it they use the base class's showLoading2, dismissLoading
     * and networkUnavailable.
     */
    private boolean isFirst;
    private String type;
    private StateView stateView;

    /**
     * Query parameters passed to every getAdTemplate call; keys are added and removed as filters
     * change.
     */
    private Map<String, String> map = new HashMap<>(4);

    /**
     * Opens this screen through the router with the given type extra; the caller gets the
     * forwarded result in its onActivityResult under requestCode.
     */
    public static void navigation(String type, Activity context, int requestCode) {
        ARouter.getInstance().build("/login/ad_template_choice")
                .withString("type", type)
                .navigation(context, requestCode);
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_select_template);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new AdTemplatePresenter();
        presenter.attachView(this);
    }

    /**
     * Sets up state and views, then issues both requests. The header tags hold whether each
     * dropdown is open, so they must be set here before any click casts them to boolean.
     */
    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("选择广告模板");
        isError = false;
        isFirst = true;
        llTmt.setTag(false);
        llScene.setTag(false);
        stateView = StateView.inject(flContent);
        // Read before any animation changes the card height, so it holds the full height from the
        // layout.
        viewHeight = cardView.getLayoutParams().height;
        type = getIntent().getStringExtra("type");
        // Types "5" and "6" use a one-column list with a different item layout; any other type,
        // including null, uses a two-column grid with spacing.
        if ("5".equals(type) || "6".equals(type)) {
            templateAdapter = new AdTemplateAdapter(this,
                    R.layout.item_ad_template_two, list, type);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            templateAdapter = new AdTemplateAdapter(this, R.layout.item_ad_template, list, type);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridItemDecoration(ScreenUtils.dp2px(this, 5.0f)));
        }
        templateAdapter.setEmptyView(new EmptyView(this));
        recyclerView.setAdapter(templateAdapter);
        menuAdapter = new TmtMenuAdapter();
        recyclerLeft.setAdapter(menuAdapter);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        optionAdapter = new AdOptionAdapter();
        recyclerRight.setAdapter(optionAdapter);
        // showType stays in the map for all later queries; the two results are told apart by tag
        // in requestSuccess.
        map.put("showType", type);
        presenter.getAdTemplate(map);
        presenter.getTemplateOption();
        initAdapterListener();
        initSearch();
        keyboardListener();
    }

    /**
     * Emoji are filtered out of the box; the search key sets or clears the name filter and
     * re-queries while keeping the other filters.
     */
    private void initSearch() {
        etSearch.setFilters(new InputFilter[]{new EmojiFilter()});
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    // An empty or whitespace-only entry removes the name key, so the query is not
                    // filtered by name.
                    if (TextUtils.isEmpty(keyword)) {
                        map.remove("name");
                    } else {
                        map.put("name", keyword);
                    }
                    presenter.getAdTemplate(map);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Subscribes this screen to the event bus, so refreshUserInfo runs on the main thread.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    /**
     * Closes this screen when a user refresh reports xwMember equal to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserEvent event) {
        if (event.getUser().xwMember == 1) {
            //如果为会员，结束此页面
            finish();
        }
    }

    /**
     * 监听软件盘
     */
    private void keyboardListener() {
        // Re-queries at most once per keyboard show and hide cycle, and only when the box is left
        // empty. Clearing the text and dismissing the keyboard without pressing search therefore
        // drops the name filter.
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isShowing, int keyboardHeight) {
                if (isShowing) {
                    isUpdate = true;
                } else {
                    if (isUpdate) {
                        isUpdate = false;
                        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                            map.remove("name");
                            presenter.getAdTemplate(map);
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires the three adapters. lastPosition and recordPosition start at group 0, which matches
     * the first menu item checked when options load.
     */
    private void initAdapterListener() {
        lastPosition = 0;
        recordPosition = 0;
        menuAdapter.setOnItemClickListener(new TmtMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder holder) {
                // Clicking the already highlighted group does nothing. recordPosition follows the
                // click only while no industry option is chosen, so reopening the dropdown returns
                // to the group holding the chosen option. For example, with an option chosen in
                // group 2, browsing group 4 leaves recordPosition at 2.
                if (lastPosition != position) {
                    if (tmtPosition == -1)
                        recordPosition = position;
                    lastPosition = position;
                    menuAdapter.setItemChecked(position);
                    optionAdapter.setList(position, adOption.getIndustry().get(position).getList());
                    optionAdapter.notifyDataSetChanged();
                }
            }
        });
        optionAdapter.setOnItemClickListener(new AdOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder holder) {
                // The llTmt tag tells which dropdown is open; any other case is treated as the
                // scene dropdown.
                if ((boolean) llTmt.getTag()) {//行业属性
                    // A second click on the chosen option clears the industry filter only when the
                    // shown group is the one it was chosen in. The same index in another group
                    // selects that group's option instead.
                    if (lastPosition == optionAdapter.getSuperPosition()) {//如果点击的position相同，就让它取消
                        if (tmtPosition == position) {
                            map.remove("adtempTypeHy");
                            tmtPosition = -1;
                        } else {
                            tmtPosition = position;
                            recordPosition = lastPosition;
                            OptionItem item = adOption.getIndustry().get(lastPosition).getList().get(position);
                            map.put("adtempTypeHy", item.getName());
                        }
                    } else {
                        tmtPosition = position;
                        recordPosition = lastPosition;
                        OptionItem item = adOption.getIndustry().get(lastPosition).getList().get(position);
                        map.put("adtempTypeHy", item.getName());
                    }
                    // Both branches close the dropdown without animation: the tag is cleared, the
                    // header is reset, and the card is hidden at the end.
                    optionAdapter.setItemChecked(position);
                    llTmt.setTag(false);
                    changeTextView(tvTmt, false);
                } else {//营业场景
                    // Clicking the chosen scene again turns the scene filter off.
                    if (scenePosition == position) {
                        map.remove("adtempTypeYycj");
                        scenePosition = -1;
                    } else {
                        scenePosition = position;
                        OptionItem item = adOption.getScenes().get(position);
                        map.put("adtempTypeYycj", item.getName());
                    }
                    optionAdapter.setItemChecked(position);
                    llScene.setTag(false);
                    changeTextView(tvScene, false);
                }
                // Every option click re-queries with the updated map and immediately hides the
                // card and the dimming foreground.
                presenter.getAdTemplate(map);
                cardView.setVisibility(View.GONE);
                flShow.setForeground(null);
            }
        });
        // Opens the editor for the tapped template with request code 100; its result comes back to
        // onActivityResult.
        templateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdEditTemplateActivity.navigation(list.get(position), AdTemplateChoiceActivity.this, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any editor result that carries data is passed on to this screen's caller with result
        // code 200, and then this screen closes. A result without data keeps the screen open.
        if (requestCode == 100 && data != null) {
            setResult(200, data);
            finish();
        }
    }

    /**
     * Toggles the industry or scene dropdown. Opening one header marks the other closed, so the
     * card shows one option set at a time. Clicks are ignored until option data has loaded,
     * because both branches read adOption.
     */
    @OnClick({R.id.ll_tmt, R.id.ll_scene})
    public void onViewClicked(View view) {
        if (adOption == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_tmt:
                // Clicking the open header closes it with the hide animation.
                if ((boolean) view.getTag()) {
                    llTmt.setTag(false);
                    changeTextView(tvTmt, false);
                    startHideAnimator(cardView);
                } else {
                    llTmt.setTag(true);
                    llScene.setTag(false);
                    changeTextView(tvTmt, true);
                    changeTextView(tvScene, false);
                    // Switching over from the scene dropdown keeps the card open and only swaps
                    // its contents.
                    if (cardView.getVisibility() != View.VISIBLE) {
                        startShowAnimator(cardView);
                    }
                    // Industry options show three per row, starting at the group that holds the
                    // chosen option, with that option checked again.
                    recyclerRight.setLayoutManager(new GridLayoutManager(this, 3));
                    optionAdapter.setList(recordPosition, adOption.getIndustry()
                            .get(recordPosition).getList());
                    optionAdapter.notifyDataSetChanged();
                    if (tmtPosition != -1) {
                        optionAdapter.setItemChecked(tmtPosition);
                    }
                    recyclerLeft.setVisibility(View.VISIBLE);
                    // The left menu is reset to recordPosition, and lastPosition is synced so
                    // later group clicks compare against it.
                    menuAdapter.resetPosition();
                    menuAdapter.setItemChecked(recordPosition);
                    lastPosition = recordPosition;
                }
                break;
            case R.id.ll_scene:
                if ((boolean) view.getTag()) {
                    llScene.setTag(false);
                    changeTextView(tvScene, false);
                    startHideAnimator(cardView);
                } else {
                    llScene.setTag(true);
                    llTmt.setTag(false);
                    changeTextView(tvScene, true);
                    changeTextView(tvTmt, false);
                    if (cardView.getVisibility() != View.VISIBLE) {
                        startShowAnimator(cardView);
                    }
                    // Scenes have no groups, so the left menu is hidden and all scenes show four
                    // per row under group index 0.
                    recyclerLeft.setVisibility(View.GONE);
                    recyclerRight.setLayoutManager(new GridLayoutManager(this, 4));
                    optionAdapter.setList(0, adOption.getScenes());
                    optionAdapter.notifyDataSetChanged();
                    if (scenePosition != -1) {
                        optionAdapter.setItemChecked(scenePosition);
                    }
                }
                break;
        }
        // When closing, the card is still visible here, so the foreground is set and later cleared
        // by the hide animation's end listener.
        if (cardView.getVisibility() == View.VISIBLE) {
            flShow.setForeground(getResources().getDrawable(R.drawable.bg_99ffffff_15));
        } else {
            flShow.setForeground(null);
        }
    }

    /**
     * Styles the given header as open (primary color, up arrow) or closed (black text, down
     * arrow). The drawable's bounds are set first because setCompoundDrawables draws with the
     * bounds it is given.
     */
    private void changeTextView(TextView tvScene, boolean isClick) {
        if (isClick) {
            tvScene.setTextColor(getResources().getColor(R.color.colorPrimary));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvScene.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvScene.setTextColor(getResources().getColor(R.color.text_black));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvScene.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 开启显示动画
     */
    private void startShowAnimator(final View view) {
        // Grows the card from 0 to viewHeight over 300 ms by rewriting its layout height each
        // frame. The card becomes visible and the dim foreground appears when the animation
        // starts.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, viewHeight);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (int) valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                flShow.setForeground(getResources().getDrawable(R.drawable.bg_99ffffff_15));
            }
        });
        valueAnimator.start();
    }

    /**
     * 开启隐藏动画
     */
    private void startHideAnimator(final View view) {
        // Shrinks the card from viewHeight to 0. Visibility and the foreground are removed only at
        // the end, so the card stays drawn while it collapses.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(viewHeight, 0);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (int) valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                flShow.setForeground(null);
            }
        });
        valueAnimator.start();
    }

    /**
     * Nothing changes after an error. Otherwise the full-page loading state is used before the
     * first template list and the base class's loading after it, so the list stays on screen.
     */
    @Override
    public void showLoading(String tag) {
        if (!isError) {
            if (isFirst) {
                stateView.showLoading();
            } else {
                showLoading2();
            }
        }
    }

    @Override
    public void showNormal(String tag) {
        if (!isError) {
            if (isFirst) {
                stateView.showContent();
            } else {
                dismissLoading();
            }
        }
    }

    /**
     * Before the first list, shows a retry page whose button repeats both requests; afterwards it
     * defers to the base class.
     */
    @Override
    public void networkUnavailable(String tag) {
        if (isFirst) {
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    presenter.getAdTemplate(map);
                    presenter.getTemplateOption();
                }
            });
        } else {
            super.networkUnavailable(tag);
        }
    }

    /**
     * Shows the error page and sets isError, which keeps showLoading and showNormal from replacing
     * that page later.
     */
    @Override
    public void requestError(String tag, String message) {
        isError = true;
        stateView.showError();
    }

    /**
     * Failures are reported in a dialog titled "加载失败" that shows the given message.
     */
    @Override
    public void requestFailed(String tag, String message) {
        showFailureDialog("加载失败", message);
    }

    /**
     * Results are routed by tag. Template results replace the list contents and end the first-load
     * phase. Option results fill the industry menu and check its first group, which matches
     * recordPosition's starting value of 0.
     */
    @Override
    public void requestSuccess(String tag, Object data) {
        if ("getAdTemplate".equals(tag)) {
            list.clear();
            list.addAll((List<AdTemplate>) data);
            templateAdapter.notifyDataSetChanged();
            isFirst = false;
        } else if ("getTemplateOption".equals(tag)) {
            adOption = (AdOption) data;
            menuAdapter.setList(adOption.getIndustry());
            menuAdapter.setItemChecked(0);
        }
    }

    /**
     * Detaches the presenter from this view.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    /**
     * Unsubscribes from the event bus registration made in onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
