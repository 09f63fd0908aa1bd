/*
 * Registers the twenty Activity routes of the "main" group, which the root index maps to this
 * class. The group holds the entry, login, registration, settings, search, scan, player, web and
 * news pages. loadInto adds one RouteMeta per path, each with group "main", no declared parameter
 * types, priority -1 and extra Integer.MIN_VALUE. Reaching any of these paths makes the router
 * load only this group, not the others.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmetec.wen.view.TestActivity;
import com.selmetec.wen.view.X5WebActivity;
import com.selmetec.wen.view.activity.ChannelEditActivity;
import com.selmetec.wen.view.activity.GuideActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.PlayerActivity;
import com.selmetec.wen.view.activity.ScanActivity;
import com.selmetec.wen.view.activity.SearchActivity;
import com.selmetec.wen.view.activity.SettingActivity;
import com.selmetec.wen.view.activity.UserChoiceActivity;
import com.selmetec.wen.view.activity.WebViewActivity;
import com.selmetec.wen.view.activity.common.AboutActivity;
import com.selmetec.wen.view.activity.common.ForgotPsdActivity;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.activity.common.NextActivity;
import com.selmetec.wen.view.activity.common.RegisterActivity;
import com.selmetec.wen.view.activity.news.ArticleContentActivity;
import com.selmetec.wen.view.activity.news.EditNewsActivity;
import com.selmetec.wen.view.activity.news.NewsContentActivity;
import com.selmetec.wen.view.activity.news.NewsViewActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments to build are route type, target class, path, group, parameter-type map (null),
    // priority and extra. Every entry below follows the same layout.
    atlas.put("/main/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/main/about", "main", null, -1, Integer.MIN_VALUE));
    // Paths with more than two segments, such as "/main/article/content", still belong to group
    // "main". Only the first segment names the group, and the whole string is the lookup key.
    atlas.put("/main/article/content", RouteMeta.build(RouteType.ACTIVITY, ArticleContentActivity.class, "/main/article/content", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/channel_edit", RouteMeta.build(RouteType.ACTIVITY, ChannelEditActivity.class, "/main/channel_edit", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/forgot", RouteMeta.build(RouteType.ACTIVITY, ForgotPsdActivity.class, "/main/forgot", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/main/guide", "main", null, -1, Integer.MIN_VALUE));
    // The login screen is registered in the main group, so opening "/main/login" does not need the
    // "login" group to be loaded.
    atlas.put("/main/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/main/login", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", null, -1, Integer.MIN_VALUE));
    // The three news pages share the "/main/news/" prefix but are separate keys. Nothing in the
    // map treats "/main/news" itself as a route.
    atlas.put("/main/news/content", RouteMeta.build(RouteType.ACTIVITY, NewsContentActivity.class, "/main/news/content", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/news/edit", RouteMeta.build(RouteType.ACTIVITY, EditNewsActivity.class, "/main/news/edit", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/news/view", RouteMeta.build(RouteType.ACTIVITY, NewsViewActivity.class, "/main/news/view", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/next", RouteMeta.build(RouteType.ACTIVITY, NextActivity.class, "/main/next", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/player", RouteMeta.build(RouteType.ACTIVITY, PlayerActivity.class, "/main/player", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/main/register", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/main/scan", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/main/search", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/main/setting", "main", null, -1, Integer.MIN_VALUE));
    // TestActivity and X5WebActivity come from the com.selmetec.wen.view package rather than
    // view.activity. Being in this group depends only on the path.
    atlas.put("/main/test", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/main/test", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/user_choice", RouteMeta.build(RouteType.ACTIVITY, UserChoiceActivity.class, "/main/user_choice", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/web_view", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/main/web_view", "main", null, -1, Integer.MIN_VALUE));
    // The key "x5_test" leads to X5WebActivity, while "web_view" leads to WebViewActivity. These
    // are two different pages.
    atlas.put("/main/x5_test", RouteMeta.build(RouteType.ACTIVITY, X5WebActivity.class, "/main/x5_test", "main", null, -1, Integer.MIN_VALUE));
  }
}
