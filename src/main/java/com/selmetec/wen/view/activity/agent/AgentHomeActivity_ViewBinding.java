/*
 * Binds the agent home screen's views into the fields of an AgentHomeActivity, wires its clickable
 * views to the activity's handlers, and undoes all of it in unbind. The constructor looks up each
 * view by id under the given root and stores a typed reference in the activity. It also keeps its
 * own reference to every clickable view so that view's listener can be removed later. Eight views
 * send clicks to turnToAgent() and nine send them to onViewClicked(v), all through debouncing
 * listeners. The base binding is set up first on construction and released last on unbind, and
 * unbind may be called only once.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, so a second unbind call is detected and fails.
   */
  private AgentHomeActivity target;

  /**
   * Clickable views are kept here, not only in the activity, so unbind can clear their listeners
   * even for views with no activity field, such as the copy and share buttons.
   */
  private View viewTvOrder;

  private View viewTvIncome;

  private View viewTvSold;

  private View viewTvMessage;

  private View viewRlImg;

  private View viewTvAngle;

  private View viewTvGold;

  private View viewTvDiamond;

  private View viewTvCopy;

  private View viewBtShare;

  private View viewRlNotice;

  private View viewRlCourse;

  private View viewRlMaster;

  private View viewRlQuality;

  private View viewRlCooperation;

  private View viewRlHot;

  private View viewRlMaterial;

  /**
   * The one-argument constructor searches the window's decor view, so the activity's content view
   * must already be set or every required lookup below fails.
   */
  @UiThread
  public AgentHomeActivity_ViewBinding(AgentHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentHomeActivity_ViewBinding(final AgentHomeActivity target, View source) {
    // The base class binds its own views from the same root first, before this class binds the
    // agent home ones.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'turnToAgent'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled in the same main-thread pass, so a quick double tap runs turnToAgent only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'turnToAgent'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    viewTvIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold, "field 'tvSold' and method 'turnToAgent'");
    target.tvSold = Utils.castView(view, R.id.tv_sold, "field 'tvSold'", TextView.class);
    viewTvSold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'turnToAgent'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    // The image container is cast to RelativeLayout, so the layout element with this id must be
    // one or a subclass of it, or binding fails here.
    view = Utils.findRequiredView(source, R.id.rl_img, "field 'rlImg' and method 'turnToAgent'");
    target.rlImg = Utils.castView(view, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    viewRlImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_angle, "field 'tvAngle' and method 'turnToAgent'");
    target.tvAngle = Utils.castView(view, R.id.tv_angle, "field 'tvAngle'", TextView.class);
    viewTvAngle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold, "field 'tvGold' and method 'turnToAgent'");
    target.tvGold = Utils.castView(view, R.id.tv_gold, "field 'tvGold'", TextView.class);
    viewTvGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond' and method 'turnToAgent'");
    target.tvDiamond = Utils.castView(view, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    viewTvDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToAgent();
      }
    });
    // The notice icon, the notice texts and the list only display content: they are bound as
    // fields with no listener, so unbind just sets them to null.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeMsg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'tvNoticeMsg'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // From here on the views have no activity field; only a listener is bound, and the clicked
    // view is passed to onViewClicked, which has to tell the nine sources apart, for example by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onViewClicked'");
    viewBtShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course, "method 'onViewClicked'");
    viewRlCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_master, "method 'onViewClicked'");
    viewRlMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quality, "method 'onViewClicked'");
    viewRlQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cooperation, "method 'onViewClicked'");
    viewRlCooperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'onViewClicked'");
    viewRlHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_material, "method 'onViewClicked'");
    viewRlMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local so it can be cleared before the views are released; a second
    // unbind then finds null and throws instead of clearing twice.
    AgentHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvOrder = null;
    target.tvIncome = null;
    target.tvSold = null;
    target.tvMessage = null;
    target.rlImg = null;
    target.tvAngle = null;
    target.tvGold = null;
    target.tvDiamond = null;
    target.ivNotice = null;
    target.tvNoticeTitle = null;
    target.tvNoticeMsg = null;
    target.recyclerView = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so views
    // that outlive this binding no longer reach it. No null checks are needed because the
    // constructor either set every one of these fields or threw.
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvIncome.setOnClickListener(null);
    viewTvIncome = null;
    viewTvSold.setOnClickListener(null);
    viewTvSold = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewRlImg.setOnClickListener(null);
    viewRlImg = null;
    viewTvAngle.setOnClickListener(null);
    viewTvAngle = null;
    viewTvGold.setOnClickListener(null);
    viewTvGold = null;
    viewTvDiamond.setOnClickListener(null);
    viewTvDiamond = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewBtShare.setOnClickListener(null);
    viewBtShare = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
    viewRlCourse.setOnClickListener(null);
    viewRlCourse = null;
    viewRlMaster.setOnClickListener(null);
    viewRlMaster = null;
    viewRlQuality.setOnClickListener(null);
    viewRlQuality = null;
    viewRlCooperation.setOnClickListener(null);
    viewRlCooperation = null;
    viewRlHot.setOnClickListener(null);
    viewRlHot = null;
    viewRlMaterial.setOnClickListener(null);
    viewRlMaterial = null;

    // The base binding is released last, the reverse of construction, where it was bound first.
    super.unbind();
  }
}
