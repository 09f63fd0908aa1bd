/*
 * Loads the thirty-eight Activity routes of the "login" group into the router's path table on
 * first use of that group. The root index names this class for the key "login". Each put maps a
 * full path to a RouteMeta that carries the target Activity, the path, the group name, no declared
 * parameter types, priority -1 and extra Integer.MIN_VALUE. Lookups go by the exact map key, so a
 * caller's path string has to match a key here character for character. The group holds agent,
 * VIP, order, payment, article and profile pages side by side. Because the group is chosen by the
 * path prefix and not by package, pages from several packages end up here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmetec.wen.view.activity.AdEditActivity;
import com.selmetec.wen.view.activity.AdEditTemplateActivity;
import com.selmetec.wen.view.activity.AdSettingActivity;
import com.selmetec.wen.view.activity.AdTemplateChoiceActivity;
import com.selmetec.wen.view.activity.ArticleDetailActivity;
import com.selmetec.wen.view.activity.EquityActivity;
import com.selmetec.wen.view.activity.FavourActivity;
import com.selmetec.wen.view.activity.GeneralizeActivity;
import com.selmetec.wen.view.activity.GoodsDetailActivity;
import com.selmetec.wen.view.activity.HistoryViewActivity;
import com.selmetec.wen.view.activity.HotArticleActivity;
import com.selmetec.wen.view.activity.ImgViewActivity;
import com.selmetec.wen.view.activity.JoinTeamActivity;
import com.selmetec.wen.view.activity.MessageActivity;
import com.selmetec.wen.view.activity.OnlineVideoActivity;
import com.selmetec.wen.view.activity.OrderDetailActivity;
import com.selmetec.wen.view.activity.OrderListActivity;
import com.selmetec.wen.view.activity.PayActivity;
import com.selmetec.wen.view.activity.PayResultActivity;
import com.selmetec.wen.view.activity.ProtocolActivity;
import com.selmetec.wen.view.activity.ProtocolDetailActivity;
import com.selmetec.wen.view.activity.PublicRecordActivity;
import com.selmetec.wen.view.activity.ScoreActivity;
import com.selmetec.wen.view.activity.ScoreRankActivity;
import com.selmetec.wen.view.activity.TeamManagerActivity;
import com.selmetec.wen.view.activity.VipApplyActivity;
import com.selmetec.wen.view.activity.VipPayActivity;
import com.selmetec.wen.view.activity.agent.AgentActivity;
import com.selmetec.wen.view.activity.agent.AgentApplyActivity;
import com.selmetec.wen.view.activity.agent.AgentChoiceActivity;
import com.selmetec.wen.view.activity.agent.AgentHomeActivity;
import com.selmetec.wen.view.activity.agent.AgentIntroActivity;
import com.selmetec.wen.view.activity.agent.AgentPayActivity;
import com.selmetec.wen.view.activity.agent.AgentProtocolActivity;
import com.selmetec.wen.view.activity.agent.AgentResultActivity;
import com.selmetec.wen.view.activity.common.ResetPsdActivity;
import com.selmetec.wen.view.activity.common.UserInfoActivity;
import com.selmetec.wen.view.activity.poster.PosterActivity;

import java.util.Map;

/**
 * ARouter creates this class from the root index and calls loadInto once. The class keeps no
 * fields, so the only effect is the entries it adds to the map it is given.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The build arguments, in order, are route type, target class, stored path, group,
    // parameter-type map (null), priority and extra. Every line below follows the same layout.
    atlas.put("/login/ad_edit", RouteMeta.build(RouteType.ACTIVITY, AdEditActivity.class, "/login/ad_edit", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/ad_edit_template", RouteMeta.build(RouteType.ACTIVITY, AdEditTemplateActivity.class, "/login/ad_edit_template", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/ad_setting", RouteMeta.build(RouteType.ACTIVITY, AdSettingActivity.class, "/login/ad_setting", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/ad_template_choice", RouteMeta.build(RouteType.ACTIVITY, AdTemplateChoiceActivity.class, "/login/ad_template_choice", "login", null, -1, Integer.MIN_VALUE));
    // These agent pages are reached under "/login/", while the other agent pages use the separate
    // "/agent/" group. A caller has to use the prefix shown here for each page.
    atlas.put("/login/agent", RouteMeta.build(RouteType.ACTIVITY, AgentActivity.class, "/login/agent", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/agent_apply", RouteMeta.build(RouteType.ACTIVITY, AgentApplyActivity.class, "/login/agent_apply", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/agent_choice", RouteMeta.build(RouteType.ACTIVITY, AgentChoiceActivity.class, "/login/agent_choice", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/agent_home", RouteMeta.build(RouteType.ACTIVITY, AgentHomeActivity.class, "/login/agent_home", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/agent_intro", RouteMeta.build(RouteType.ACTIVITY, AgentIntroActivity.class, "/login/agent_intro", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/agent_pay", RouteMeta.build(RouteType.ACTIVITY, AgentPayActivity.class, "/login/agent_pay", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/agent_protocol", RouteMeta.build(RouteType.ACTIVITY, AgentProtocolActivity.class, "/login/agent_protocol", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/agent_result", RouteMeta.build(RouteType.ACTIVITY, AgentResultActivity.class, "/login/agent_result", "login", null, -1, Integer.MIN_VALUE));
    // The key "apply" leads to VipApplyActivity, so the path segment does not follow the class
    // name. To find this route from the class, search the targets, not the keys.
    atlas.put("/login/apply", RouteMeta.build(RouteType.ACTIVITY, VipApplyActivity.class, "/login/apply", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/article_detail", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailActivity.class, "/login/article_detail", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/equity", RouteMeta.build(RouteType.ACTIVITY, EquityActivity.class, "/login/equity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/favour", RouteMeta.build(RouteType.ACTIVITY, FavourActivity.class, "/login/favour", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/generalize", RouteMeta.build(RouteType.ACTIVITY, GeneralizeActivity.class, "/login/generalize", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/goods_detail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/login/goods_detail", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/history_view", RouteMeta.build(RouteType.ACTIVITY, HistoryViewActivity.class, "/login/history_view", "login", null, -1, Integer.MIN_VALUE));
    // The map key keeps the capital "A" in "hotArticle", but the path stored in the RouteMeta is
    // all lower case. Lookups match the key, so callers reach this page through
    // "/login/hotArticle".
    atlas.put("/login/hotArticle", RouteMeta.build(RouteType.ACTIVITY, HotArticleActivity.class, "/login/hotarticle", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/img_view", RouteMeta.build(RouteType.ACTIVITY, ImgViewActivity.class, "/login/img_view", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/join_team", RouteMeta.build(RouteType.ACTIVITY, JoinTeamActivity.class, "/login/join_team", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/login/message", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/online_video", RouteMeta.build(RouteType.ACTIVITY, OnlineVideoActivity.class, "/login/online_video", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/login/order_detail", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/order_list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/login/order_list", "login", null, -1, Integer.MIN_VALUE));
    // "/login/pay", "/login/agent_pay" and "/login/vip_pay" are three separate keys for three
    // different Activity classes.
    atlas.put("/login/pay", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/login/pay", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/pay_result", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/login/pay_result", "login", null, -1, Integer.MIN_VALUE));
    // PosterActivity is filed under the login group, while the other poster pages use the
    // "/poster/" group.
    atlas.put("/login/poster", RouteMeta.build(RouteType.ACTIVITY, PosterActivity.class, "/login/poster", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/protocol", RouteMeta.build(RouteType.ACTIVITY, ProtocolActivity.class, "/login/protocol", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/protocol_detail", RouteMeta.build(RouteType.ACTIVITY, ProtocolDetailActivity.class, "/login/protocol_detail", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/public_record", RouteMeta.build(RouteType.ACTIVITY, PublicRecordActivity.class, "/login/public_record", "login", null, -1, Integer.MIN_VALUE));
    // The key "reset" leads to ResetPsdActivity. The forgotten-password page, ForgotPsdActivity,
    // is registered in the main group under "/main/forgot".
    atlas.put("/login/reset", RouteMeta.build(RouteType.ACTIVITY, ResetPsdActivity.class, "/login/reset", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/score", RouteMeta.build(RouteType.ACTIVITY, ScoreActivity.class, "/login/score", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/score_rank", RouteMeta.build(RouteType.ACTIVITY, ScoreRankActivity.class, "/login/score_rank", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/user_info", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/login/user_info", "login", null, -1, Integer.MIN_VALUE));
    // As with "hotArticle", the key is "vipManager" in mixed case while the stored path is
    // "/login/vipmanager". The target is TeamManagerActivity, whose name does not follow the key.
    atlas.put("/login/vipManager", RouteMeta.build(RouteType.ACTIVITY, TeamManagerActivity.class, "/login/vipmanager", "login", null, -1, Integer.MIN_VALUE));
    // Map.put replaces any earlier value under the same key, so adding a route whose path is
    // already in the table would silently replace that entry. All keys in this method are
    // distinct.
    atlas.put("/login/vip_pay", RouteMeta.build(RouteType.ACTIVITY, VipPayActivity.class, "/login/vip_pay", "login", null, -1, Integer.MIN_VALUE));
  }
}
