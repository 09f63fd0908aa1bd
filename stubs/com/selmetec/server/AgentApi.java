// Stand-in for the app's API and news servers (which can't be had here): the agent, bank card, withdrawal and coin paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AgentApi {

    private static final long DAY = 24L * 3600 * 1000;
    /** news list pages hold this many items */
    private static final int PAGE_SIZE = 10;

    /** The seed's "agent" part; dates are days before (or after) the moment of the answer. */
    static final class Data {
        /** one row per sale of an agent: AgentShow rows, settleNo null while not settled */
        List<Sale> sales = new ArrayList<>();
        List<Settlement> settlements = new ArrayList<>();
        /** accounts an agent bought, per batch: AgentShow rows of "总数" and "剩余" */
        List<Batch> batches = new ArrayList<>();
        /** accounts an agent sold to customers: "已售" and "即将到期" */
        List<Customer> customers = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Card> bankCards = new ArrayList<>();
        List<CoinLog> coinLogs = new ArrayList<>();
        /** the agent packages (AgentPrice) as the app reads them */
        List<JsonObject> prices = new ArrayList<>();
        /** news items per channel code of the agent content (cases, material) */
        Map<String, List<JsonObject>> news = new HashMap<>();
    }

    static final class Sale {
        int agentId;
        String phone;
        int salesLevel;
        /** 0 推荐奖励, 2 直客, 3 旁客 */
        int salesType;
        String salesMemberQty;
        String salesTotal;
        String incomeAmount;
        int daysAgo;
        String settleNo;
    }

    static final class Settlement {
        int agentId;
        String settleNo;
        int daysAgo;
        String serviceCharge;
    }

    static final class Batch {
        int agentId;
        int totalCount;
        int sold;
        int expireInDays;
    }

    static final class Customer {
        int agentId;
        String nickname;
        String phone;
        String email;
        String company;
        String cover;
        String amount;
        int expireInDays;
    }

    static final class Withdrawal {
        int userId;
        String settleNo;
        String createDatetime;
        /** 1 under review, 3 failed (with remarks), 2 paid */
        int status;
        String remarks;
        String totalAmount;
        String holderName;
        String cardNumber;
        String bank;
        int type;
    }

    static final class Card {
        int id;
        int userId;
        int type;
        String cardHolderName;
        String cardNumber;
        String openingBank;
    }

    static final class CoinLog {
        int userId;
        String remarks;
        int incomeCoin;
        int daysAgo;
    }

    private AgentApi() {
    }

    static void register(Routes r) {
        r.add(Site.APP, "POST agent/findStatus/{id}", AgentApi::extractState);
        r.add(Site.APP, "POST agent/findTotalAccountSoonToExpire/{id}", c -> Reply.okPlain(String.valueOf(due(c).size())));
        r.add(Site.APP, "POST agent/totalIncome/{id}", c -> Reply.ok(rows(c, -1, false, false)));
        r.add(Site.APP, "POST agent/forward/{id}", c -> Reply.ok(rows(c, -1, true, false)));
        r.add(Site.APP, "POST agent/localMonthMoney/{id}", c -> Reply.ok(rows(c, -1, false, true)));
        r.add(Site.APP, "POST agent/totalSales/{id}", c -> Reply.ok(rows(c, -1, false, false)));
        r.add(Site.APP, "POST agent/RecommendAwards/{id}", c -> Reply.ok(rows(c, 0, false, false)));
        r.add(Site.APP, "POST agent/directPassengerIncome/{id}", c -> Reply.ok(rows(c, 2, false, false)));
        r.add(Site.APP, "POST agent/sideGuestIncome/{id}", c -> Reply.ok(rows(c, 3, false, false)));
        r.add(Site.APP, "POST agent/settlement/{id}", AgentApi::settlements);
        r.add(Site.APP, "POST agent/detailed", AgentApi::settlementDetail);
        r.add(Site.APP, "POST agent/total/{id}", c -> Reply.ok(batches(c, false)));
        r.add(Site.APP, "POST agent/surplus/{id}", c -> Reply.ok(batches(c, true)));
        r.add(Site.APP, "POST agent/sale/{id}", AgentApi::sold);
        r.add(Site.APP, "POST agent/soonToexpire/{id}", AgentApi::soonToExpire);
        r.add(Site.APP, "POST agent/putForward", AgentApi::putForward);
        r.add(Site.APP, "POST agent/find/moneyDetail", c -> Reply.okObject(c.state.agent.prices));
        r.add(Site.APP, "POST user/find/bank/cardInfo/{id}", AgentApi::cards);
        r.add(Site.APP, "POST user/saveing/bank/cardInfo", AgentApi::saveCard);
        r.add(Site.APP, "POST user/edit/bank/cardInfo", AgentApi::editCard);
        r.add(Site.APP, "POST team/management/integral/{uid}", c -> Reply.okPlain(String.valueOf(coins(c.state, c.var("uid")))));
        r.add(Site.APP, "POST coin/log/{id}", AgentApi::coinLog);
        r.add(Site.APP, "POST product/mall/coinRank", AgentApi::coinRank);
        r.add(Site.NEWS_LIST, "GET cmsmainpage/category/{channel}/{page}", AgentApi::newsPage);
        r.add(Site.PICTURE, "GET cmsmainpage/material/{name}", AgentApi::picture);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static long daysAgo(int days) {
        return System.currentTimeMillis() - days * DAY;
    }

    /** Amounts as the server's decimal(…,4) text; the app drops the last two digits. */
    private static String money(BigDecimal value) {
        return value.setScale(4, BigDecimal.ROUND_DOWN).toPlainString();
    }

    private static boolean isAgent(Call c, String id) {
        StubUser u = c.state.userById(id);
        return u != null && u.agentYn == 1;
    }

    /** Income not yet settled or asked for: what the agent may withdraw. */
    private static BigDecimal withdrawable(StubState s, int agentId) {
        BigDecimal total = BigDecimal.ZERO;
        for (Sale sale : s.agent.sales) {
            if (sale.agentId == agentId && sale.settleNo == null) {
                total = total.add(new BigDecimal(sale.incomeAmount));
            }
        }
        return total;
    }

    private static Withdrawal lastWithdrawal(StubState s, int userId) {
        Withdrawal last = null;
        for (Withdrawal w : s.agent.withdrawals) {
            if (w.userId == userId) {
                last = w;
            }
        }
        return last;
    }

    /** ExtractState: the latest request still open (under review or failed), else status 0. */
    static Reply extractState(Call c) {
        String id = c.var("id");
        if (!isAgent(c, id)) {
            return Reply.fail(Reply.FAILED, "您还不是代理商");
        }
        int userId = Integer.parseInt(id);
        JsonObject o = new JsonObject();
        Withdrawal w = lastWithdrawal(c.state, userId);
        if (w != null && w.status != 2) {
            o.addProperty("settleNo", w.settleNo);
            o.addProperty("createDatetime", w.createDatetime);
            o.addProperty("status", w.status);
            o.addProperty("remarks", w.remarks);
        } else {
            o.addProperty("status", 0);
        }
        o.add("total", new JsonPrimitive(withdrawable(c.state, userId)));
        return Reply.ok(o);
    }

    /** AgentShow rows of an agent's sales: of one type (-1 all), only unsettled, only this month. */
    private static List<JsonObject> rows(Call c, int type, boolean unsettled, boolean thisMonth) {
        int agentId = Integer.parseInt(c.var("id"));
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        List<JsonObject> list = new ArrayList<>();
        for (Sale s : c.state.agent.sales) {
            long created = daysAgo(s.daysAgo);
            if (s.agentId != agentId || (type >= 0 && s.salesType != type)
                    || (unsettled && s.settleNo != null) || (thisMonth && created < month.getTimeInMillis())) {
                continue;
            }
            list.add(show(s, created));
        }
        return list;
    }

    private static JsonObject show(Sale s, long created) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", s.phone);
        o.addProperty("salesLevel", s.salesLevel);
        o.addProperty("salesType", s.salesType);
        o.addProperty("salesMemberQty", s.salesMemberQty);
        o.addProperty("salesTotal", money(new BigDecimal(s.salesTotal)));
        o.addProperty("incomeAmount", money(new BigDecimal(s.incomeAmount)));
        o.addProperty("createDatetime", created);
        return o;
    }

    /** AgentBalance rows: each settlement with the income of its sales, less the charge. */
    static Reply settlements(Call c) {
        int agentId = Integer.parseInt(c.var("id"));
        List<JsonObject> list = new ArrayList<>();
        for (Settlement st : c.state.agent.settlements) {
            if (st.agentId != agentId) {
                continue;
            }
            BigDecimal amount = BigDecimal.ZERO;
            for (Sale s : c.state.agent.sales) {
                if (st.settleNo.equals(s.settleNo)) {
                    amount = amount.add(new BigDecimal(s.incomeAmount));
                }
            }
            BigDecimal charge = new BigDecimal(st.serviceCharge);
            JsonObject o = new JsonObject();
            o.addProperty("settleNo", st.settleNo);
            o.addProperty("settleDatetime", daysAgo(st.daysAgo));
            o.addProperty("settleAmount", money(amount));
            o.addProperty("serviceCharge", money(charge));
            o.addProperty("actualAmount", money(amount.subtract(charge)));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** {settleNo}: the sales of one of the caller's settlements. */
    static Reply settlementDetail(Call c) {
        String no = c.params().get("settleNo");
        int userId = Integer.parseInt(c.header("userId"));
        List<JsonObject> list = new ArrayList<>();
        for (Sale s : c.state.agent.sales) {
            if (s.agentId == userId && no != null && no.equals(s.settleNo)) {
                list.add(show(s, daysAgo(s.daysAgo)));
            }
        }
        return Reply.ok(list);
    }

    /** AgentShow rows {totalCount, expiry} per batch: bought, or still unsold. */
    private static List<JsonObject> batches(Call c, boolean remaining) {
        int agentId = Integer.parseInt(c.var("id"));
        List<JsonObject> list = new ArrayList<>();
        for (Batch b : c.state.agent.batches) {
            int count = remaining ? b.totalCount - b.sold : b.totalCount;
            if (b.agentId != agentId || count <= 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", String.valueOf(count));
            o.addProperty("expiry", time(daysAgo(-b.expireInDays)));
            list.add(o);
        }
        return list;
    }

    /** AgentSold rows, one per customer phone: accounts and amount. */
    static Reply sold(Call c) {
        int agentId = Integer.parseInt(c.var("id"));
        Map<String, JsonObject> byPhone = new LinkedHashMap<>();
        for (Customer cu : c.state.agent.customers) {
            if (cu.agentId != agentId) {
                continue;
            }
            JsonObject o = byPhone.get(cu.phone);
            if (o == null) {
                o = new JsonObject();
                o.addProperty("phone", cu.phone);
                o.addProperty("total", 0);
                o.addProperty("totalAmount", money(BigDecimal.ZERO));
                byPhone.put(cu.phone, o);
            }
            o.addProperty("total", o.get("total").getAsInt() + 1);
            o.addProperty("totalAmount", money(new BigDecimal(o.get("totalAmount").getAsString()).add(new BigDecimal(cu.amount))));
        }
        return Reply.ok(new ArrayList<>(byPhone.values()));
    }

    /** Customers whose account ends within 30 days. */
    private static List<Customer> due(Call c) {
        int agentId = Integer.parseInt(c.var("id"));
        List<Customer> list = new ArrayList<>();
        for (Customer cu : c.state.agent.customers) {
            if (cu.agentId == agentId && cu.expireInDays >= 0 && cu.expireInDays <= 30) {
                list.add(cu);
            }
        }
        return list;
    }

    /** AgentDue rows (AgentScoreActivity reads the same answer as AgentScore rows). */
    static Reply soonToExpire(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (Customer cu : due(c)) {
            JsonObject o = new JsonObject();
            o.addProperty("nickname", cu.nickname);
            o.addProperty("phone", cu.phone);
            o.addProperty("email", cu.email);
            o.addProperty("company", cu.company);
            o.addProperty("cover", cu.cover);
            o.addProperty("expireDate", time(daysAgo(-cu.expireInDays)).substring(0, 10));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * {id, totalAmount, holderName, cardNumber, bank, type}: only with no request open, the whole
     * withdrawable amount, to one of the caller's own cards; the income is then taken by the request.
     */
    static Reply putForward(Call c) {
        Map<String, String> p = c.params();
        String id = p.get("id");
        if (id == null || !id.equals(c.header("userId")) || !isAgent(c, id)) {
            return Reply.fail(Reply.FAILED, "您还不是代理商");
        }
        int userId = Integer.parseInt(id);
        Withdrawal last = lastWithdrawal(c.state, userId);
        if (last != null && last.status == 1) {
            return Reply.fail(Reply.FAILED, "您已有提现申请正在审核中");
        }
        BigDecimal total = withdrawable(c.state, userId).setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("totalAmount"));
        } catch (RuntimeException e) {
            return Reply.fail(Reply.FAILED, "提现金额有误");
        }
        if (amount.signum() <= 0 || amount.compareTo(total) != 0) {
            return Reply.fail(Reply.FAILED, "提现金额与可提现金额不符");
        }
        Card card = null;
        for (Card k : c.state.agent.bankCards) {
            if (k.userId == userId && k.cardNumber.equals(p.get("cardNumber")) && String.valueOf(k.type).equals(p.get("type"))) {
                card = k;
            }
        }
        if (card == null) {
            return Reply.fail(Reply.FAILED, "请选择您已添加的银行卡");
        }
        Withdrawal w = new Withdrawal();
        w.userId = userId;
        w.settleNo = "TX" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + userId;
        w.createDatetime = time(System.currentTimeMillis());
        w.status = 1;
        w.totalAmount = amount.toPlainString();
        w.holderName = card.cardHolderName;
        w.cardNumber = card.cardNumber;
        w.bank = card.openingBank;
        w.type = card.type;
        c.state.agent.withdrawals.add(w);
        for (Sale s : c.state.agent.sales) {
            if (s.agentId == userId && s.settleNo == null) {
                s.settleNo = w.settleNo;
            }
        }
        return Reply.okPlain("");
    }

    /** BankCard list of the user (at most one of each type). */
    static Reply cards(Call c) {
        int userId = Integer.parseInt(c.var("id"));
        List<JsonObject> list = new ArrayList<>();
        for (Card k : c.state.agent.bankCards) {
            if (k.userId == userId) {
                JsonObject o = new JsonObject();
                o.addProperty("id", k.id);
                o.addProperty("type", k.type);
                o.addProperty("cardHolderName", k.cardHolderName);
                o.addProperty("cardNumber", k.cardNumber);
                o.addProperty("openingBank", k.openingBank);
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    /** The card of the request, or the message why it can't be stored. */
    private static String checkCard(Map<String, String> p) {
        if (isBlank(p.get("cardHolderName")) || isBlank(p.get("cardNumber")) || isBlank(p.get("openingBank"))) {
            return "请填写完整的账户信息";
        }
        if (!p.get("cardNumber").matches("\\d{8,30}")) {
            return "账号格式不正确";
        }
        if (!"0".equals(p.get("type")) && !"1".equals(p.get("type"))) {
            return "账户类型有误";
        }
        return null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** {cardHolderName, cardNumber, openingBank, type, userId}: the new card's id. */
    static Reply saveCard(Call c) {
        Map<String, String> p = c.params();
        String error = checkCard(p);
        if (error != null) {
            return Reply.fail(Reply.FAILED, error);
        }
        int userId = Integer.parseInt(c.header("userId"));
        int type = Integer.parseInt(p.get("type"));
        int max = 0;
        for (Card k : c.state.agent.bankCards) {
            if (k.userId == userId && k.type == type) {
                return Reply.fail(Reply.FAILED, type == 0 ? "您已添加过银行卡" : "您已添加过对公账户");
            }
            max = Math.max(max, k.id);
        }
        Card k = new Card();
        k.id = max + 1;
        k.userId = userId;
        k.type = type;
        k.cardHolderName = p.get("cardHolderName").trim();
        k.cardNumber = p.get("cardNumber").trim();
        k.openingBank = p.get("openingBank").trim();
        c.state.agent.bankCards.add(k);
        return Reply.okPlain(String.valueOf(k.id));
    }

    /** As saveCard with the id of one of the caller's cards. */
    static Reply editCard(Call c) {
        Map<String, String> p = c.params();
        String error = checkCard(p);
        if (error != null) {
            return Reply.fail(Reply.FAILED, error);
        }
        int userId = Integer.parseInt(c.header("userId"));
        for (Card k : c.state.agent.bankCards) {
            if (String.valueOf(k.id).equals(p.get("id")) && k.userId == userId) {
                k.cardHolderName = p.get("cardHolderName").trim();
                k.cardNumber = p.get("cardNumber").trim();
                k.openingBank = p.get("openingBank").trim();
                return Reply.okPlain("");
            }
        }
        return Reply.fail(Reply.FAILED, "账户不存在");
    }

    /** The coin balance: the sum of the user's coin log. */
    static int coins(StubState s, String userId) {
        int sum = 0;
        for (CoinLog l : s.agent.coinLogs) {
            if (String.valueOf(l.userId).equals(userId)) {
                sum += l.incomeCoin;
            }
        }
        return sum;
    }

    /** ScoreRecord list, newest first. */
    static Reply coinLog(Call c) {
        List<CoinLog> logs = new ArrayList<>();
        for (CoinLog l : c.state.agent.coinLogs) {
            if (String.valueOf(l.userId).equals(c.var("id"))) {
                logs.add(l);
            }
        }
        logs.sort((a, b) -> Integer.compare(a.daysAgo, b.daysAgo));
        List<JsonObject> list = new ArrayList<>();
        for (CoinLog l : logs) {
            JsonObject o = new JsonObject();
            o.addProperty("remarks", l.remarks);
            o.addProperty("createDatetime", time(daysAgo(l.daysAgo)));
            o.addProperty("incomeCoin", l.incomeCoin);
            list.add(o);
        }
        return Reply.okObject(list);
    }

    /** ScoreRank list: users with coins, most coins first. */
    static Reply coinRank(Call c) {
        List<StubUser> users = new ArrayList<>();
        for (StubUser u : c.state.users) {
            if (coins(c.state, String.valueOf(u.id)) > 0) {
                users.add(u);
            }
        }
        users.sort((a, b) -> Integer.compare(coins(c.state, String.valueOf(b.id)), coins(c.state, String.valueOf(a.id))));
        List<JsonObject> list = new ArrayList<>();
        for (StubUser u : users) {
            JsonObject o = new JsonObject();
            o.addProperty("nickname", u.nickname);
            o.addProperty("coinQty", String.valueOf(coins(c.state, String.valueOf(u.id))));
            o.addProperty("cover", u.headImgUrl);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** NewsData {body} of "{channel}/{channel}.html" (page 1) or "{channel}/{channel}_{n}.html"; past the end a 404. */
    static Reply newsPage(Call c) throws Exception {
        String code = c.var("channel");
        String name = c.var("page");
        int page;
        if (name.equals(code + ".html")) {
            page = 1;
        } else if (name.startsWith(code + "_") && name.endsWith(".html")) {
            try {
                page = Integer.parseInt(name.substring(code.length() + 1, name.length() - 5));
            } catch (NumberFormatException e) {
                return Reply.notFound(name);
            }
        } else {
            return Reply.notFound(name);
        }
        List<JsonObject> items = c.state.agent.news.get(code);
        if (items == null) {
            // the course channels are kept as courses
            return CourseApi.coursePage(c);
        }
        int from = (page - 1) * PAGE_SIZE;
        if (items == null || page < 1 || (page > 1 && from >= items.size())) {
            return Reply.notFound(name);
        }
        JsonObject o = new JsonObject();
        JsonArray body = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            body.add(items.get(i));
        }
        o.add("body", body);
        return Reply.json(o);
    }

    /** The image of a news item's pic or pic3: a small PNG in a colour taken from its name. */
    static Reply picture(Call c) throws Exception {
        String path = "material/" + c.var("name");
        for (List<JsonObject> items : c.state.agent.news.values()) {
            for (JsonObject item : items) {
                if (path.equals(text(item, "pic")) || path.equals(text(item, "pic3"))) {
                    return PosterApi.drawn(path);
                }
            }
        }
        return Reply.notFound(path);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
