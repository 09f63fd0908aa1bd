// Stand-in for the app's API and news servers (which can't be had here): the mall, address and order paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MallApi {

    /** The seed's "mall" part. */
    static final class Data {
        List<Goods> goods = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    /** One mall item; pdesc is the description's HTML (the answer sends it as Base64). */
    static final class Goods {
        int id;
        String name;
        int coin;
        String url;
        int sales;
        String unit;
        List<String> picList;
        String pdesc;
    }

    /** A mailing address of a user, as MailInfo carries it. */
    static final class Address {
        Integer id;
        String userId;
        String province;
        String city;
        String district;
        String detail;
        String name;
        String mobile;
    }

    /** A placed order, with the fields of the app's OrderData. */
    static final class Order {
        int id;
        String userId;
        int pId;
        int mallAddressId;
        String name;
        String url;
        int total;
        /** 1 placed, 2 shipped */
        int status;
        /** 0 not received, 1 received */
        int receipt;
        String dateStr;
        String userName;
        String mobile;
        String province;
        String city;
        String district;
        String detail;
        String address;
    }

    private static final Gson GSON = new Gson();

    private MallApi() {
    }

    static void register(Routes r) {
        r.add(Site.APP, "POST product/mall/list", MallApi::list);
        r.add(Site.APP, "POST product/mall/findOne/{pid}", MallApi::findOne);
        r.add(Site.APP, "POST product/mall/address/{uid}", MallApi::addresses);
        r.add(Site.APP, "POST product/mall/addAddress", MallApi::addAddress);
        r.add(Site.APP, "POST product/mall/pay", MallApi::pay);
        r.add(Site.APP, "POST product/mall/orderList/{uid}", MallApi::orderList);
    }

    /** MallData {list[{id, name, coin, url}]}. */
    static Reply list(Call call) {
        JsonArray list = new JsonArray();
        for (Goods g : call.state.mall.goods) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("name", g.name);
            o.addProperty("coin", g.coin);
            o.addProperty("url", g.url);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** GoodsDetail {sales, unit, picList, pdesc = Base64 of the HTML}. */
    static Reply findOne(Call call) {
        Goods g = goods(call.state, call.var("pid"));
        if (g == null) {
            return Reply.fail(Reply.FAILED, "商品不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("sales", g.sales);
        data.addProperty("unit", g.unit);
        JsonArray pics = new JsonArray();
        if (g.picList != null) {
            for (String pic : g.picList) {
                pics.add(pic);
            }
        }
        data.add("picList", pics);
        data.addProperty("pdesc", g.pdesc == null ? ""
                : Base64.getEncoder().encodeToString(g.pdesc.getBytes(StandardCharsets.UTF_8)));
        return Reply.ok(data);
    }

    /** The user's addresses, the latest saved first. */
    static Reply addresses(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (Address a : call.state.mall.addresses) {
            if (a.userId.equals(call.var("uid"))) {
                list.add(0, addressJson(a));
            }
        }
        return Reply.ok(list);
    }

    /** MailInfo JSON; a null id saves a new address. Answers the address id. */
    static Reply addAddress(Call call) {
        Map<String, String> p = call.params();
        String userId = call.header("userId");
        if (p.get("userId") != null && !p.get("userId").equals(userId)) {
            return Reply.fail(Reply.FAILED, "用户不符");
        }
        for (String key : new String[]{"name", "mobile", "province", "city", "district", "detail"}) {
            if (isEmpty(p.get(key))) {
                return Reply.fail(Reply.FAILED, "请填写完整的收货地址");
            }
        }
        Address a;
        if (isEmpty(p.get("id"))) {
            a = new Address();
            a.id = nextAddressId(call.state);
            a.userId = userId;
        } else {
            a = address(call.state, p.get("id"), userId);
            if (a == null) {
                return Reply.fail(Reply.FAILED, "地址不存在");
            }
            // the latest saved comes first
            call.state.mall.addresses.remove(a);
        }
        a.province = p.get("province");
        a.city = p.get("city");
        a.district = p.get("district");
        a.detail = p.get("detail");
        a.name = p.get("name");
        a.mobile = p.get("mobile");
        call.state.mall.addresses.add(a);
        return Reply.okPlain(String.valueOf(a.id));
    }

    /**
     * {pId, unitPrice, productQty, payPrice, dispatchprice, mallAddressId, name, createUserId,
     * phone}: checks the goods, the price, the address and the user's coins, takes the coins and
     * records the order. Answers the order's date.
     */
    static Reply pay(Call call) {
        Map<String, String> p = call.params();
        String userId = call.header("userId");
        if (p.get("createUserId") != null && !p.get("createUserId").equals(userId)) {
            return Reply.fail(Reply.FAILED, "用户不符");
        }
        Goods g = goods(call.state, p.get("pId"));
        if (g == null) {
            return Reply.fail(Reply.FAILED, "商品不存在");
        }
        int qty = toInt(p.get("productQty"), 0);
        if (qty <= 0) {
            return Reply.fail(Reply.FAILED, "兑换数量有误");
        }
        int price = g.coin * qty + toInt(p.get("dispatchprice"), 0);
        if (toInt(p.get("payPrice"), -1) != price) {
            return Reply.fail(Reply.FAILED, "商品价格已变动，请重新下单");
        }
        Address a = address(call.state, p.get("mallAddressId"), userId);
        if (a == null) {
            return Reply.fail(Reply.FAILED, "请填写收货地址");
        }
        if (!takeCoins(call.state, userId, price, "兑换商品：" + g.name)) {
            return Reply.fail(Reply.FAILED, "享币不足，还差" + (price - AgentApi.coins(call.state, userId)) + "享币");
        }
        g.sales += qty;

        Order o = new Order();
        o.id = call.state.mall.orders.size() + 1;
        o.userId = userId;
        o.pId = g.id;
        o.mallAddressId = a.id;
        o.name = g.name;
        o.url = g.url;
        o.total = price;
        o.status = 1;
        o.receipt = 0;
        o.dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        o.userName = a.name;
        o.mobile = a.mobile;
        o.province = a.province;
        o.city = a.city;
        o.district = a.district;
        o.detail = a.detail;
        o.address = a.province + " " + a.city + " " + a.district + " " + a.detail;
        call.state.mall.orders.add(o);
        return Reply.okPlain(o.dateStr);
    }

    /** The user's orders, the latest first, as the app's OrderData. */
    static Reply orderList(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : call.state.mall.orders) {
            if (o.userId.equals(call.var("uid"))) {
                JsonObject json = GSON.toJsonTree(o).getAsJsonObject();
                json.remove("userId");
                list.add(0, json);
            }
        }
        return Reply.ok(list);
    }

    /** Takes the coins by a negative entry in the user's coin log (AgentApi keeps the balance). */
    private static boolean takeCoins(StubState state, String userId, int amount, String remarks) {
        if (AgentApi.coins(state, userId) < amount) {
            return false;
        }
        AgentApi.CoinLog log = new AgentApi.CoinLog();
        log.userId = Integer.parseInt(userId);
        log.remarks = remarks;
        log.incomeCoin = -amount;
        log.daysAgo = 0;
        state.agent.coinLogs.add(log);
        return true;
    }

    private static JsonObject addressJson(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("province", a.province);
        o.addProperty("city", a.city);
        o.addProperty("district", a.district);
        o.addProperty("detail", a.detail);
        o.addProperty("name", a.name);
        o.addProperty("mobile", a.mobile);
        o.addProperty("userId", a.userId);
        return o;
    }

    private static Goods goods(StubState state, String id) {
        for (Goods g : state.mall.goods) {
            if (String.valueOf(g.id).equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static Address address(StubState state, String id, String userId) {
        for (Address a : state.mall.addresses) {
            if (String.valueOf(a.id).equals(id) && a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    private static int nextAddressId(StubState state) {
        int max = 0;
        for (Address a : state.mall.addresses) {
            max = Math.max(max, a.id);
        }
        return max + 1;
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
