/*
 * Registers the ten Activity routes of the "agent" group in the router's shared path table when
 * that group is first needed. The root index maps the name "agent" to this class, and ARouter
 * calls loadInto with its route map. Each put stores one RouteMeta under its full path, so a
 * navigation by that path can find the Activity to start. Every entry repeats its key as the
 * stored path and "agent" as its group, and that group must match the key the root index uses.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmetec.wen.view.activity.EditBankActivity;
import com.selmetec.wen.view.activity.ToAccountActivity;
import com.selmetec.wen.view.activity.agent.AgentAgreementActivity;
import com.selmetec.wen.view.activity.agent.AgentCaseActivity;
import com.selmetec.wen.view.activity.agent.AgentExtractActivity;
import com.selmetec.wen.view.activity.agent.AgentMaterialActivity;
import com.selmetec.wen.view.activity.agent.AgentOtherActivity;
import com.selmetec.wen.view.activity.agent.AgentScoreActivity;
import com.selmetec.wen.view.activity.agent.AgentShowActivity;
import com.selmetec.wen.view.activity.agent.AgentTrainActivity;

import java.util.Map;

public class ARouter$$Group$$agent implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the target class, the path, the group and a
    // map of parameter types. The map is null here, so no typed extras are declared. The last two
    // arguments are the priority (-1) and the extra value (Integer.MIN_VALUE). Every entry in this
    // method uses the same pattern.
    atlas.put("/agent/agent_case", RouteMeta.build(RouteType.ACTIVITY, AgentCaseActivity.class, "/agent/agent_case", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/agent_material", RouteMeta.build(RouteType.ACTIVITY, AgentMaterialActivity.class, "/agent/agent_material", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/agent_other", RouteMeta.build(RouteType.ACTIVITY, AgentOtherActivity.class, "/agent/agent_other", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/agent_score", RouteMeta.build(RouteType.ACTIVITY, AgentScoreActivity.class, "/agent/agent_score", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/agent_show", RouteMeta.build(RouteType.ACTIVITY, AgentShowActivity.class, "/agent/agent_show", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/agent_train", RouteMeta.build(RouteType.ACTIVITY, AgentTrainActivity.class, "/agent/agent_train", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/agreement", RouteMeta.build(RouteType.ACTIVITY, AgentAgreementActivity.class, "/agent/agreement", "agent", null, -1, Integer.MIN_VALUE));
    // EditBankActivity and ToAccountActivity sit outside the agent package but still belong to
    // this group. Group membership comes from the "agent" string and the path prefix, not from
    // where the class lives.
    atlas.put("/agent/edit_bank", RouteMeta.build(RouteType.ACTIVITY, EditBankActivity.class, "/agent/edit_bank", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/extract", RouteMeta.build(RouteType.ACTIVITY, AgentExtractActivity.class, "/agent/extract", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/to_account", RouteMeta.build(RouteType.ACTIVITY, ToAccountActivity.class, "/agent/to_account", "agent", null, -1, Integer.MIN_VALUE));
  }
}
