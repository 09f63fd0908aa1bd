// Stand-in for the app's API and news servers (which can't be had here): the membership, payment,
// team and agent-application paths, each answer worked out from the request and the state.
// No payment is ever made here: an order is paid only when code among the tests marks it so
// (src/test/.../server/StubProbe.markPaid), and the order queries confirm it only then.
package com.selmetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class PayApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static final class Data {
        /** the yearly price of one member account */
        String memberPrice = "998";
        List<Team> teams = new ArrayList<>();
        /** membership end date (yyyy-MM-dd) per user id */
        Map<String, String> memberUntil = new HashMap<>();
        /** agent applications per user id: "1" pending, "2" refused */
        Map<String, String> applications = new HashMap<>();
        List<Agent> agents = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    /** A team (orgId): its creator, its 6-character invitation code and the accounts bought. */
    static final class Team {
        int id;
        int creatorId;
        String code;
        int accounts;
    }

    /** An agent's standing: level 0 angel / 1 gold / 2 diamond, points, the agency's end date. */
    static final class Agent {
        int userId;
        int level;
        int totalPoint;
        int promotePoint;
        String expiryDate;
    }

    /** A membership (kind "vip") or agent package (kind "agent") order. */
    static final class Order {
        String orderNo;
        String kind;
        String payWay;
        int userId;
        /** "0" first purchase, "1" more accounts, "2" renewal; the agent level for agent orders */
        String buyType;
        int renewerId;
        int qty;
        String amount;
        /** set only by a test (StubProbe.markPaid) */
        boolean paid;
        boolean applied;
        String expiryDate;
        String renewExpiryDate;
    }

    private PayApi() {
    }

    static void register(Routes r) {
        r.add(Site.APP, "POST sysCode/memberPrice", c -> Reply.okPlain(c.state.pay.memberPrice));
        r.add(Site.APP, "POST sysCode/getTime", c -> Reply.okPlain(String.valueOf(System.currentTimeMillis())));
        r.add(Site.APP, "POST alipay/pay", c -> vipOrder(c, "ali", "0"));
        r.add(Site.APP, "POST weixinPay/ali/addAgreement", c -> vipOrder(c, "ali", "1"));
        r.add(Site.APP, "POST weixinPay/ali/renewAccount", c -> vipOrder(c, "ali", "2"));
        r.add(Site.APP, "POST weixinPay/member/createOrder", c -> vipOrder(c, "wx", null));
        r.add(Site.APP, "POST alipay/pay/query", PayApi::vipQuery);
        r.add(Site.APP, "POST weixinPay/ali/member/queryOrder", PayApi::vipQuery);
        r.add(Site.APP, "POST weixinPay/member/queryOrder", PayApi::vipQuery);
        r.add(Site.APP, "POST joinTeam", PayApi::joinTeam);
        r.add(Site.APP, "POST team/management/list/{uid}", PayApi::teamList);
        r.add(Site.APP, "POST team/management/upGrade/{uid}", c -> setAdmin(c, 2));
        r.add(Site.APP, "POST team/management/cancelAdmin/{uid}", c -> setAdmin(c, 1));
        r.add(Site.APP, "POST team/management/disableAccount/{uid}", PayApi::disable);
        r.add(Site.APP, "POST team/management/replaceInviCode/{uid}", PayApi::newCode);
        r.add(Site.APP, "POST user/check/memberDate", PayApi::checkRenew);
        r.add(Site.APP, "POST agent/query", PayApi::applyState);
        r.add(Site.APP, "POST agent/register", PayApi::apply);
        r.add(Site.APP, "POST agent/findOne/{id}", PayApi::agentData);
        r.add(Site.APP, "POST agent/pay", PayApi::agentOrder);
        r.add(Site.APP, "POST agent/pay/query", PayApi::agentQuery);
    }

    /** For StubProbe.markPaid (among the tests): marks the user's open orders paid; returns how many. */
    static int markPaid(StubState s, String userId) {
        int n = 0;
        for (Order o : s.pay.orders) {
            if (String.valueOf(o.userId).equals(userId) && !o.paid) {
                o.paid = true;
                n++;
            }
        }
        return n;
    }

    /**
     * The VIP map {buyType, renewerId (renewal), userId, orderName, buyAccountQty, orderAmount,
     * userType, signData = base64 JSON of the other entries}: the order, and the Alipay order string
     * or the WeChat prepay data. way "ali" checks the path's buyType.
     */
    static Reply vipOrder(Call c, String way, String buyType) {
        Map<String, String> p = new HashMap<>(c.params());
        String sign = p.remove("signData");
        Map<String, String> signed = sign == null ? null : decodeMap(sign);
        if (signed == null || !signed.equals(p)) {
            return Reply.fail(Reply.FAILED, "签名错误");
        }
        StubUser u = c.state.userById(p.get("userId"));
        if (u == null || !String.valueOf(u.id).equals(c.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        String type = p.get("buyType");
        if (type == null || (buyType != null && !buyType.equals(type))) {
            return Reply.fail(Reply.FAILED, "购买类型错误");
        }
        int qty;
        try {
            qty = Integer.parseInt(p.get("buyAccountQty"));
        } catch (NumberFormatException e) {
            qty = 0;
        }
        if (qty < 1) {
            return Reply.fail(Reply.FAILED, "请输入购买数量");
        }
        BigDecimal expected = new BigDecimal(c.state.pay.memberPrice).multiply(BigDecimal.valueOf(qty));
        if (p.get("orderAmount") == null || new BigDecimal(p.get("orderAmount")).compareTo(expected) != 0) {
            return Reply.fail(Reply.FAILED, "订单金额错误");
        }
        Order o = new Order();
        o.kind = "vip";
        o.payWay = way;
        o.userId = u.id;
        o.buyType = type;
        o.qty = qty;
        o.amount = p.get("orderAmount");
        if ("2".equals(type)) {
            StubUser renewer = c.state.userById(p.get("renewerId"));
            if (renewer == null || (renewer.id != u.id && team(c.state, renewer.orgId) == null)) {
                return Reply.fail(Reply.FAILED, "续费账号不存在");
            }
            o.renewerId = renewer.id;
        } else if ("1".equals(type) && u.xwMember == 0) {
            return Reply.fail(Reply.FAILED, "您还不是会员");
        }
        o.orderNo = newOrderNo();
        c.state.pay.orders.add(o);
        if ("wx".equals(way)) {
            JsonObject we = new JsonObject();
            we.addProperty("appid", "wx0000000000000000");
            we.addProperty("partnerid", "1900000109");
            we.addProperty("prepay_id", "wx" + o.orderNo);
            we.addProperty("package", "Sign=WXPay");
            we.addProperty("noncestr", code(16));
            we.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // Unlike the app payment data WeChat Pay returns, prepay_id here is built from the
            // order number rather than issued by WeChat, and sign is 32 random characters from
            // CODE_CHARS rather than a signature computed over the other fields, so it cannot be
            // checked against them.
            we.addProperty("sign", code(32));
            we.addProperty("orderNo", o.orderNo);
            return Reply.okObject(we);
        }
        return Reply.okObject(aliSign(o, p.get("orderName")));
    }

    /** {orderNo}: "3" paid (the order applied once), "1" not paid yet, as TradeResult. */
    static Reply vipQuery(Call c) {
        Order o = order(c, "vip");
        if (o == null) {
            return Reply.fail(Reply.FAILED, "订单不存在");
        }
        StubUser u = c.state.userById(String.valueOf(o.userId));
        JsonObject r = new JsonObject();
        r.addProperty("flowNo", o.orderNo);
        if (!o.paid) {
            r.addProperty("status", "1");
            return Reply.okObject(r);
        }
        if (!o.applied) {
            o.applied = true;
            applyVip(c.state, o, u);
        }
        r.addProperty("status", "3");
        r.addProperty("expiryDate", o.expiryDate);
        r.addProperty("renewExpiryDate", o.renewExpiryDate);
        r.addProperty("orgId", u.orgId);
        r.addProperty("xwMember", u.xwMember);
        return Reply.okObject(r);
    }

    private static void applyVip(StubState s, Order o, StubUser u) {
        String today = date(new Date());
        if ("2".equals(o.buyType)) {
            StubUser renewer = s.userById(String.valueOf(o.renewerId));
            String from = s.pay.memberUntil.get(String.valueOf(renewer.id));
            if (from == null || from.compareTo(today) < 0) {
                from = today;
            }
            o.renewExpiryDate = plusYears(from, o.qty);
            s.pay.memberUntil.put(String.valueOf(renewer.id), o.renewExpiryDate);
            // an expired creator (99) or an expired team member (97, 98) is a member again
            if (renewer.xwMember == 99) {
                renewer.xwMember = team(s, renewer.orgId) != null && team(s, renewer.orgId).creatorId == renewer.id ? 3 : 1;
            } else if (renewer.xwMember == 97 || renewer.xwMember == 98) {
                renewer.xwMember = 1;
            }
            o.expiryDate = s.pay.memberUntil.get(String.valueOf(u.id));
            return;
        }
        Team t = team(s, u.orgId);
        if (t == null || t.creatorId != u.id) {
            // the buyer's own team, with the accounts bought (the creator's own among them)
            t = new Team();
            t.id = 1;
            for (Team other : s.pay.teams) {
                t.id = Math.max(t.id, other.id + 1);
            }
            t.creatorId = u.id;
            t.code = code(6);
            s.pay.teams.add(t);
            u.orgId = t.id;
            t.accounts = o.qty;
        } else {
            t.accounts += o.qty;
        }
        u.xwMember = 3;
        String until = s.pay.memberUntil.get(String.valueOf(u.id));
        if (until == null || until.compareTo(today) < 0) {
            until = plusYears(today, 1);
            s.pay.memberUntil.put(String.valueOf(u.id), until);
        }
        o.expiryDate = until;
    }

    /** params {userId, orgCode}: the user joins the team with that code; the whole user back. */
    static Reply joinTeam(Call c) {
        Map<String, String> p = c.params();
        StubUser u = c.state.userById(p.get("userId"));
        if (u == null || !String.valueOf(u.id).equals(c.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        String code = p.get("orgCode");
        Team t = null;
        for (Team team : c.state.pay.teams) {
            if (team.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                t = team;
            }
        }
        if (t == null) {
            return Reply.fail(Reply.FAILED, "邀请码错误");
        }
        if (u.orgId != 0) {
            return Reply.fail(Reply.FAILED, "您已加入团队");
        }
        if (available(c.state, t) < 1) {
            return Reply.fail(Reply.FAILED, "该团队已没有可用账号");
        }
        u.orgId = t.id;
        u.xwMember = 1;
        String until = c.state.pay.memberUntil.get(String.valueOf(t.creatorId));
        if (until != null) {
            c.state.pay.memberUntil.put(String.valueOf(u.id), until);
        }
        return Reply.ok(AppApi.userJson(u));
    }

    /** The creator's team as ManagerData: usable and used accounts, code, end date, the members. */
    static Reply teamList(Call c) {
        Team t = ownTeam(c, c.var("uid"));
        if (t == null) {
            return Reply.fail(Reply.FAILED, "您还没有创建团队");
        }
        List<Object> rows = new ArrayList<>();
        for (StubUser m : members(c.state, t)) {
            int ads = 0;
            int views = 0;
            int clicks = 0;
            for (NewsData.Record r : c.state.records) {
                if (r.userId == m.id) {
                    ads++;
                    views += r.views.size();
                    clicks += r.clicks;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", String.valueOf(m.id));
            row.addProperty("name", m.nickname);
            row.addProperty("phone", m.phone);
            row.addProperty("member", m.xwMember == 2 ? 2 : 1);
            row.addProperty("endDate", c.state.pay.memberUntil.get(String.valueOf(m.id)));
            row.addProperty("adCount", String.valueOf(ads));
            row.addProperty("clickCount", String.valueOf(clicks));
            row.addProperty("viewCount", String.valueOf(views));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("accountAvail", available(c.state, t));
        data.addProperty("userAccount", rows.size());
        data.addProperty("inviCode", t.code);
        data.addProperty("expiryDate", c.state.pay.memberUntil.get(String.valueOf(t.creatorId)));
        data.add("accountList", new Gson().toJsonTree(rows));
        return Reply.ok(data);
    }

    /** A member of the caller's team becomes admin (2) or a plain member (1). */
    static Reply setAdmin(Call c, int member) {
        StubUser m = memberOfCaller(c, c.var("uid"));
        if (m == null) {
            return Reply.fail(Reply.FAILED, "该账号不在您的团队中");
        }
        m.xwMember = member;
        return Reply.okPlain(null);
    }

    /** A member of the caller's team is stopped: out of the team, its account usable again. */
    static Reply disable(Call c) {
        StubUser m = memberOfCaller(c, c.var("uid"));
        if (m == null) {
            return Reply.fail(Reply.FAILED, "该账号不在您的团队中");
        }
        Team t = team(c.state, m.orgId);
        m.orgId = 0;
        m.xwMember = 0;
        c.state.pay.memberUntil.remove(String.valueOf(m.id));
        return Reply.okPlain(t.code);
    }

    /** The caller's team gets a fresh invitation code (TeamCode). */
    static Reply newCode(Call c) {
        Team t = ownTeam(c, c.var("uid"));
        if (t == null) {
            return Reply.fail(Reply.FAILED, "您还没有创建团队");
        }
        String code;
        do {
            code = code(6);
        } while (code.equals(t.code));
        t.code = code;
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return Reply.ok(o);
    }

    /** {pid, cid}: the creator pid may renew the member cid of the team. */
    static Reply checkRenew(Call c) {
        Map<String, String> p = c.params();
        Team t = ownTeam(c, p.get("pid"));
        StubUser m = c.state.userById(p.get("cid"));
        if (t == null || m == null || m.orgId != t.id || m.id == t.creatorId) {
            return Reply.fail(Reply.FAILED, "该账号不在您的团队中");
        }
        return Reply.okPlain(null);
    }

    /** {userId}: "0" agent, "1" application pending, "2" refused, "100" no application. */
    static Reply applyState(Call c) {
        StubUser u = c.state.userById(c.params().get("userId"));
        if (u == null || !String.valueOf(u.id).equals(c.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        if (u.agentYn != 0) {
            return Reply.okPlain("0");
        }
        String state = c.state.pay.applications.get(String.valueOf(u.id));
        return Reply.okPlain(state == null ? "100" : state);
    }

    /** {userId, name, idcardNo}: a pending application. */
    static Reply apply(Call c) {
        Map<String, String> p = c.params();
        StubUser u = c.state.userById(p.get("userId"));
        if (u == null || !String.valueOf(u.id).equals(c.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        if (blank(p.get("name"))) {
            return Reply.fail(Reply.FAILED, "请填写真实姓名");
        }
        if (blank(p.get("idcardNo")) || !p.get("idcardNo").trim().matches("\\d{17}[\\dXx]")) {
            return Reply.fail(Reply.FAILED, "身份证号码不正确");
        }
        if (u.agentYn != 0 || "1".equals(c.state.pay.applications.get(String.valueOf(u.id)))) {
            return Reply.fail(Reply.FAILED, "您的申请已提交");
        }
        c.state.pay.applications.put(String.valueOf(u.id), "1");
        return Reply.okPlain(null);
    }

    /** The agent's figures (AgentData) from the agent's sales, batches and standing. */
    static Reply agentData(Call c) {
        StubUser u = c.state.userById(c.var("id"));
        Agent a = agent(c.state, c.var("id"));
        if (u == null || a == null) {
            return Reply.fail(Reply.FAILED, "您还不是代理商");
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        BigDecimal settled = BigDecimal.ZERO;
        BigDecimal sales = BigDecimal.ZERO;
        BigDecimal todayIncome = BigDecimal.ZERO;
        BigDecimal todaySales = BigDecimal.ZERO;
        BigDecimal[] byType = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        int todayOrders = 0;
        for (AgentApi.Sale s : c.state.agent.sales) {
            if (s.agentId != u.id) {
                continue;
            }
            BigDecimal income = new BigDecimal(s.incomeAmount);
            total = total.add(income);
            sales = sales.add(new BigDecimal(s.salesTotal));
            if (s.salesType >= 0 && s.salesType < byType.length) {
                byType[s.salesType] = byType[s.salesType].add(income);
            }
            if (s.daysAgo < 30) {
                month = month.add(income);
            }
            if (s.settleNo != null) {
                settled = settled.add(income);
            }
            if (s.daysAgo == 0) {
                todayOrders++;
                todayIncome = todayIncome.add(income);
                todaySales = todaySales.add(new BigDecimal(s.salesTotal));
            }
        }
        int bought = 0;
        int sold = 0;
        for (AgentApi.Batch b : c.state.agent.batches) {
            if (b.agentId == u.id) {
                bought += b.totalCount;
                sold += b.sold;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("level", a.level);
        o.addProperty("expiryDate", a.expiryDate);
        o.addProperty("totalPoint", a.totalPoint);
        o.addProperty("promotePoint", a.promotePoint);
        o.addProperty("totalEarning", total);
        o.addProperty("monthMoney", month);
        o.addProperty("balanceMoney", settled);
        o.addProperty("unbalanceMoney", total.subtract(settled));
        o.addProperty("saleTotalMoney", sales);
        o.addProperty("spreadMoney", byType[0]);
        o.addProperty("directguestMoney", byType[2]);
        o.addProperty("sideguestMoney", byType[3]);
        o.addProperty("buyAccountQty", bought);
        o.addProperty("sellAccountQty", sold);
        o.addProperty("todayOrder", String.valueOf(todayOrders));
        o.addProperty("todayTotalMoney", todayIncome);
        o.addProperty("todaySaleMoney", todaySales);
        return Reply.okObject(o);
    }

    /** AgentPay {orderName, orderAmount, agentLevel, userId, userType, orgId, ...}: the order. */
    static Reply agentOrder(Call c) {
        Map<String, String> p = c.params();
        StubUser u = c.state.userById(p.get("userId"));
        if (u == null || !String.valueOf(u.id).equals(c.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        JsonObject price = null;
        for (JsonObject pr : c.state.agent.prices) {
            if (pr.get("level").getAsString().equals(p.get("agentLevel"))) {
                price = pr;
            }
        }
        if (price == null || p.get("orderAmount") == null
                || new BigDecimal(price.get("agencyFee").getAsString()).compareTo(new BigDecimal(p.get("orderAmount"))) != 0) {
            return Reply.fail(Reply.FAILED, "代理套餐不存在");
        }
        Order o = new Order();
        o.kind = "agent";
        o.payWay = "ali";
        o.userId = u.id;
        o.buyType = p.get("agentLevel");
        o.qty = price.get("agentYear").getAsInt();
        o.amount = p.get("orderAmount");
        o.orderNo = newOrderNo();
        c.state.pay.orders.add(o);
        return Reply.okObject(aliSign(o, p.get("orderName")));
    }

    /** {orderNo}: "3" paid (the user an agent until the package's end), "1" not paid yet. */
    static Reply agentQuery(Call c) {
        Order o = order(c, "agent");
        if (o == null) {
            return Reply.fail(Reply.FAILED, "订单不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("flowNo", o.orderNo);
        if (!o.paid) {
            r.addProperty("status", "1");
            return Reply.okObject(r);
        }
        if (!o.applied) {
            o.applied = true;
            StubUser u = c.state.userById(String.valueOf(o.userId));
            u.agentYn = 1;
            Agent a = agent(c.state, String.valueOf(u.id));
            if (a == null) {
                a = new Agent();
                a.userId = u.id;
                c.state.pay.agents.add(a);
            }
            a.level = Integer.parseInt(o.buyType);
            a.expiryDate = plusYears(date(new Date()), o.qty);
            c.state.pay.applications.remove(String.valueOf(u.id));
            o.expiryDate = a.expiryDate;
        }
        r.addProperty("status", "3");
        r.addProperty("expiryDate", o.expiryDate);
        return Reply.okObject(r);
    }

    private static JsonObject aliSign(Order o, String subject) {
        JsonObject sign = new JsonObject();
        // Unlike a real Alipay app-payment order string, the sign here is 32 random characters
        // from CODE_CHARS rather than an RSA signature over the other parameters, so Alipay could
        // not verify it.
        sign.addProperty("aliPayOrderStr", "app_id=2016000000000000&method=alipay.trade.app.pay&out_trade_no="
                + o.orderNo + "&total_amount=" + o.amount + "&subject=" + subject + "&sign=" + code(32));
        sign.addProperty("orderNo", o.orderNo);
        return sign;
    }

    private static Order order(Call c, String kind) {
        String no = c.params().get("orderNo");
        for (Order o : c.state.pay.orders) {
            if (o.kind.equals(kind) && o.orderNo.equals(no) && String.valueOf(o.userId).equals(c.header("userId"))) {
                return o;
            }
        }
        return null;
    }

    static Team team(StubState s, int orgId) {
        for (Team t : s.pay.teams) {
            if (t.id == orgId) {
                return t;
            }
        }
        return null;
    }

    /** The team that the path's user created, only when the caller is that user. */
    private static Team ownTeam(Call c, String uid) {
        StubUser u = c.state.userById(uid);
        if (u == null || !String.valueOf(u.id).equals(c.header("userId"))) {
            return null;
        }
        Team t = team(c.state, u.orgId);
        return t != null && t.creatorId == u.id ? t : null;
    }

    private static StubUser memberOfCaller(Call c, String uid) {
        StubUser caller = c.state.userById(c.header("userId"));
        StubUser m = c.state.userById(uid);
        Team t = caller == null ? null : team(c.state, caller.orgId);
        if (m == null || t == null || t.creatorId != caller.id || m.orgId != t.id || m.id == caller.id) {
            return null;
        }
        return m;
    }

    private static List<StubUser> members(StubState s, Team t) {
        List<StubUser> list = new ArrayList<>();
        for (StubUser u : s.users) {
            if (u.orgId == t.id && u.id != t.creatorId) {
                list.add(u);
            }
        }
        return list;
    }

    /** accounts bought less the creator's own and the members' */
    private static int available(StubState s, Team t) {
        return t.accounts - 1 - members(s, t).size();
    }

    private static Agent agent(StubState s, String userId) {
        for (Agent a : s.pay.agents) {
            if (String.valueOf(a.userId).equals(userId)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, String> decodeMap(String base64) {
        try {
            String json = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
            Map<String, String> m = new Gson().fromJson(json, new TypeToken<TreeMap<String, String>>() {
            }.getType());
            return m == null ? null : new HashMap<>(m);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String newOrderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (1000 + RANDOM.nextInt(9000));
    }

    private static String code(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        return sb.toString();
    }

    private static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    private static String plusYears(String day, int years) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(day));
            cal.add(Calendar.YEAR, years);
            return f.format(cal.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
