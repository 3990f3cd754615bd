/*
 * Shop server state: part of the working replacement of the shop app's backend, which can't be had
 * (see ShopServer). Written from the app's callers, not from the real backend. Everything lives in
 * memory; the catalogue and the configs come from seed.json. The public members and the few calls
 * below (code issued to a phone, user by phone, markPaid, ship, ...) are what tests read and drive.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ShopState {

    /** A JSON object as the app reads it: key = wire field name. */
    public static class Row extends LinkedHashMap<String, Object> {
        public Row with(String k, Object v) { put(k, v); return this; }
        public String s(String k) { Object v = get(k); return v == null ? "" : v.toString(); }
        public int i(String k) { return (int) d(k); }
        public long l(String k) { return (long) d(k); }
        public double d(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).doubleValue();
            try { return Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { return 0; }
        }
        @SuppressWarnings("unchecked")
        public List<Row> rows(String k) { Object v = get(k); return v instanceof List ? (List<Row>) v : new ArrayList<>(); }
    }

    /** A rule that fails: the envelope carries code and message. */
    public static class Fail extends RuntimeException {
        public final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
        public Fail(String message) { this(500, message); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final String base;
    public final Row seed;
    /** Lists a test may read while the server writes to them. */
    public final List<Row> products, users = list(), cart = list(), orders = list(), addresses = list(), collections = list(),
            certifications = list(), accounts = list(), assets = list(), shares = list(), messages = list(), afterSales = list(),
            vipOrders = list(), withdrawals = list(), recharges = list();
    /** Last verification code issued per phone (the SMS stand-in prints it too). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    public final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    /** Uploaded and published files by path under the server's root. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The newest app version, or null while the client's own is the newest. */
    public Row appVersion;
    final Random random = new Random();
    int nextId = 1000;

    public ShopState(String base) {
        this.base = base;
        try (InputStreamReader in = new InputStreamReader(ShopState.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            String text = readAll(in).replace("{base}", base);
            seed = (Row) norm(GSON.fromJson(text, Object.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        products = seed.rows("products");
        for (Row p : products) expand(p);
        for (Row w : seed.rows("hotWords")) searchCounts.put(w.s("content"), w.i("count"));
        for (Row u : seed.rows("users")) addUser(u);
    }

    static String readAll(InputStreamReader in) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        for (int n; (n = in.read(buf)) > 0; ) sb.append(buf, 0, n);
        return sb.toString();
    }

    /** Gson's plain objects turned into Rows, whole numbers into longs (so ids stay "12", not "12.0"). */
    static Object norm(Object o) {
        if (o instanceof Map) {
            Row r = new Row();
            ((Map<?, ?>) o).forEach((k, v) -> r.put(k.toString(), norm(v)));
            return r;
        }
        if (o instanceof List) return ((List<?>) o).stream().map(ShopState::norm).collect(Collectors.toList());
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) return ((Double) o).longValue();
        return o;
    }

    // ---------------------------------------------------------------- catalogue

    /** Fills in a seed product: pictures, creation time, SKUs from the spec values, specifications. */
    void expand(Row p) {
        int id = p.i("id");
        String pic = base + "img/p" + id + ".png";
        Row cat = category(p.i("productCategoryId"));
        p.with("pic", pic).with("albumPics", pic + "," + base + "img/p" + id + "b.png")
                .with("createTime", time(System.currentTimeMillis() - p.l("daysOld") * 86400000L))
                .with("areaName", seed.get("areas") instanceof Row ? ((Row) seed.get("areas")).s(p.s("areaId")) : "")
                .with("productCategoryName", cat == null ? "" : cat.s("name"))
                .with("oneProductCategoryId", cat == null ? 0 : cat.i("parentId"))
                .with("productSn", "SN" + id).with("unit", "件").with("publishStatus", 1).with("verifyStatus", 1)
                .with("detailMobileHtml", "<p>" + p.s("name") + "</p><img src=\"" + base + "img/p" + id + "d.png\"/>");
        List<Row> specs = p.rows("specs"), skus = new ArrayList<>(), specifications = new ArrayList<>();
        List<List<String>> combos = new ArrayList<>();
        combos.add(new ArrayList<>());
        for (Row spec : specs) {
            @SuppressWarnings("unchecked") List<String> values = (List<String>) spec.get("values");
            specifications.add(new Row().with("name", spec.s("name")).with("type", 1).with("value", String.join(",", values)));
            List<List<String>> next = new ArrayList<>();
            for (List<String> c : combos) for (String v : values) { List<String> n = new ArrayList<>(c); n.add(v); next.add(n); }
            combos = next;
        }
        for (int k = 0; k < combos.size(); k++) {
            Row sku = new Row().with("id", id * 100 + k + 1).with("productId", id).with("skuCode", "SKU" + id + "-" + (k + 1))
                    .with("price", p.d("price")).with("stock", p.i("stock")).with("lockStock", 0).with("pic", pic);
            for (int j = 0; j < combos.get(k).size(); j++) sku.put("sp" + (j + 1), combos.get(k).get(j));
            skus.add(sku);
        }
        p.with("skus", skus).with("specifications", specifications);
    }

    public Row category(int id) {
        for (Row c : seed.rows("categories")) {
            if (c.i("id") == id) return c;
            for (Row child : c.rows("childCategoryList")) if (child.i("id") == id) return child;
        }
        return null;
    }

    public Row product(int id) {
        return find(products, p -> p.i("id") == id, "商品不存在");
    }

    Row sku(Row p, int skuId) {
        return find(p.rows("skus"), s -> s.i("id") == skuId, "商品规格不存在");
    }

    double commission(Row p) { return round2(p.d("price") * seed.d("commissionRatio") / 100); }

    int rebate(Row p) { return (int) Math.round(p.d("price") * seed.d("rebateRatio")); }

    // ---------------------------------------------------------------- users

    Row addUser(Row u) {
        if (!u.containsKey("id")) u.put("id", nextId++);
        for (String k : new String[]{"nickName", "name", "headImg", "birthday", "personalizedSignature", "area", "identity", "unionid", "signTime"})
            u.putIfAbsent(k, "");
        for (String k : new String[]{"balance", "auditing", "drib", "coupon", "superiorId", "memberLevel", "signDays", "maxSignDays", "signTimestamp",
                "business", "expirationDay"})
            u.putIfAbsent(k, 0);
        u.putIfAbsent("createTime", now());
        u.put("username", u.s("phone"));
        u.putIfAbsent("msgConfig", new Row().with("id", u.i("id")).with("mid", u.i("id"))
                .with("commission", "ENABLED").with("omsSystem", "ENABLED").with("activity", "ENABLED"));
        users.add(u);
        for (Row m : seed.rows("messages")) message(u, m.s("msgType"), m.s("msgTitle"), m.s("msgContent"));
        return u;
    }

    public String codeFor(String phone) { return codes.get(phone); }

    public Row userByPhone(String phone) {
        return users.stream().filter(u -> u.s("phone").equals(phone) && !phone.isEmpty()).findFirst().orElse(null);
    }

    public Row user(int id) { return find(users, u -> u.i("id") == id, "用户不存在"); }

    public Row userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.stream().filter(u -> u.i("id") == id).findFirst().orElse(null);
    }

    String login(Row u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.i("id"));
        return token;
    }

    /** Checks and spends the code last issued to the phone. */
    void checkCode(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty()) throw new Fail("请输入手机号和验证码");
        if (!code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }

    /** LoginInfoEntity: token, invite (has a superior), isbind (has a phone), area, user. */
    Row loginInfo(Row u, String token) {
        return new Row().with("token", token).with("invite", u.i("superiorId") != 0).with("isbind", !u.s("phone").isEmpty())
                .with("area", u.s("area")).with("user", userInfo(u));
    }

    static final List<String> PROFILE = Arrays.asList("id", "phone", "username", "nickName", "name", "headImg", "birthday",
            "personalizedSignature", "area", "identity", "memberLevel", "createTime", "business", "signDays", "maxSignDays", "signTime", "signTimestamp");

    /** UserInfoBean: assets and counters, with the profile also under umsMember. */
    public Row userInfo(Row u) {
        Row profile = new Row();
        for (String k : PROFILE) profile.put(k, u.get(k));
        Row info = new Row();
        info.putAll(u);
        info.remove("msgConfig");
        info.remove("unionid");
        int id = u.i("id");
        info.with("collectionCount", String.valueOf(count(collections, c -> c.i("memberId") == id)))
                .with("waitOrderCount", count(orders, o -> o.i("memberId") == id && o.i("status") == 0))
                .with("waitDeliverOrderCount", count(orders, o -> o.i("memberId") == id && o.i("status") == 1))
                .with("waitReceivingOrderCount", count(orders, o -> o.i("memberId") == id && o.i("status") == 2))
                .with("finishOrderCount", count(orders, o -> o.i("memberId") == id && o.i("status") == 3))
                .with("invitePersonCount", count(users, x -> x.i("superiorId") == id))
                .with("dribPersonCount", count(users, x -> x.i("superiorId") == id && x.i("memberLevel") > 0))
                .with("estimateDrib", sum(shares, s -> s.i("memberId") == id && s.s("assetType").equals("DRIB")
                        && s.s("shareStatus").equals("EXPECT")))
                .with("estimateRevenue", sum(shares, s -> s.i("memberId") == id && s.s("assetType").equals("BALANCE")
                        && s.s("shareStatus").equals("EXPECT")))
                .with("totalIncome", sum(shares, s -> s.i("memberId") == id && s.s("assetType").equals("BALANCE")
                        && s.s("shareStatus").equals("ARRIVE")))
                .with("umsMember", profile);
        return info;
    }

    // ---------------------------------------------------------------- wallet

    /** Moves one asset of a user and writes the record that the wallet lists show. */
    void asset(Row u, String type, boolean income, double amount, String changeType, String orderNo) {
        String field = type.equals("BALANCE") ? "balance" : type.equals("DRIB") ? "drib" : "coupon";
        if (!income && u.d(field) < amount - 1e-9)
            throw new Fail(type.equals("BALANCE") ? "余额不足" : type.equals("DRIB") ? "油滴不足" : "券不足");
        u.put(field, round2(u.d(field) + (income ? amount : -amount)));
        assets.add(0, new Row().with("id", nextId++).with("memberId", u.i("id")).with("assetType", type)
                .with("addStatus", income ? 1 : 0).with("amount", round2(amount)).with("changeType", changeType)
                .with("businessType", changeType).with("orderType", changeType).with("orderNo", orderNo)
                .with("residue", u.d(field)).with("createTime", now()));
    }

    /** An estimated share of an order for a member; it arrives when the order completes. */
    void share(Row receiver, Row consumer, String type, double amount, String orderNo, String orderType, double orderAmount) {
        if (receiver == null || amount <= 0) return;
        shares.add(0, new Row().with("id", nextId++).with("memberId", receiver.i("id")).with("consumerId", consumer.i("id"))
                .with("consumerName", consumer.s("nickName")).with("consumerPhone", consumer.s("phone"))
                .with("assetType", type).with("shareStatus", "EXPECT").with("amount", round2(amount)).with("orderNo", orderNo)
                .with("orderType", orderType).with("orderAmount", String.valueOf(round2(orderAmount))).with("createTime", now()));
    }

    /** The estimated shares of an order arrive: credited, with a message to a sharing member. */
    void settleShares(String orderNo) {
        for (Row s : shares) {
            if (!s.s("orderNo").equals(orderNo) || !s.s("shareStatus").equals("EXPECT")) continue;
            s.put("shareStatus", "ARRIVE");
            Row r = user(s.i("memberId"));
            boolean own = s.i("consumerId") == r.i("id");
            asset(r, s.s("assetType"), true, s.d("amount"), own ? "购物赠送" : "分享收益", orderNo);
            if (!own && ((Row) r.get("msgConfig")).s("commission").equals("ENABLED"))
                message(r, "commission", "收益到账", s.s("consumerName") + "的订单" + orderNo + "为您带来收益" + s.s("amount"));
        }
    }

    /** A refunded order takes its shares back, those already credited included. */
    void refundShares(String orderNo) {
        for (Row s : shares) {
            if (!s.s("orderNo").equals(orderNo) || s.s("shareStatus").equals("REFUND")) continue;
            if (s.s("shareStatus").equals("ARRIVE")) {
                Row r = user(s.i("memberId"));
                double had = r.d(s.s("assetType").equals("BALANCE") ? "balance" : "drib");
                asset(r, s.s("assetType"), false, Math.min(had, s.d("amount")), "退款扣回", orderNo);
            }
            s.put("shareStatus", "REFUND");
        }
    }

    void message(Row u, String type, String title, String content) {
        messages.add(0, new Row().with("id", nextId++).with("uid", u.i("id")).with("msgType", type).with("msgTitle", title)
                .with("msgContent", content).with("mainContent", content).with("createTime", now())
                .with("status", "UNREAD").with("deleteStatus", 0));
    }

    // ---------------------------------------------------------------- orders, the calls a test makes

    public Row order(int id) { return find(orders, o -> o.i("id") == id, "订单不存在"); }

    /** Completes the payment of an unpaid goods order (the pay SDKs can't, here). */
    public synchronized void markPaid(int orderId) {
        Row o = order(orderId);
        if (o.i("status") != 0) throw new Fail("订单不是待付款状态");
        paid(o, "PAY" + o.s("orderSn"));
    }

    void paid(Row o, String paymentNo) {
        o.with("status", 1).with("paymentTime", now()).with("paymentNo", paymentNo);
        Row u = user(o.i("memberId"));
        Row superior = u.i("superiorId") == 0 ? null : users.stream().filter(x -> x.i("id") == u.i("superiorId")).findFirst().orElse(null);
        share(u, u, "DRIB", o.i("rebateDrib"), o.s("orderSn"), "商城订单", o.d("payAmount"));
        share(superior, u, "BALANCE", o.d("profitAmount"), o.s("orderSn"), "商城订单", o.d("payAmount"));
    }

    /** Ships a paid order (the merchant's side): it then waits for the member to receive it. */
    public synchronized void ship(int orderId, String company, String deliverySn) {
        Row o = order(orderId);
        if (o.i("status") != 1) throw new Fail("订单不是待发货状态");
        o.with("status", 2).with("deliveryCompany", company).with("deliverySn", deliverySn).with("deliveryTime", now());
        o.rows("logistics").add(0, new Row().with("time", String.valueOf(System.currentTimeMillis() / 1000)).with("desc", company + " 已揽收，运单号 " + deliverySn));
    }

    public Row vipOrder(String orderNo) { return find(vipOrders, o -> o.s("orderNo").equals(orderNo), "订单不存在"); }

    /** Completes the payment of a VIP order: the member level changes and the gift drops arrive. */
    public synchronized void markVipPaid(String orderNo) {
        Row o = vipOrder(orderNo);
        if (!o.s("orderStatus").equals("WAIT")) throw new Fail("订单不是待支付状态");
        vipPaid(o);
    }

    void vipPaid(Row o) {
        Row u = user(o.i("memberId"));
        o.with("orderStatus", "SUCCEED").with("paymentTime", now());
        u.with("memberLevel", o.i("attainLevel")).with("expirationDay", 365);
        asset(u, "DRIB", true, o.i("giveDrib"), "开通会员赠送", o.s("orderNo"));
        if (o.i("giveCoupon") > 0) asset(u, "COUPON", true, o.i("giveCoupon"), "开通会员赠送", o.s("orderNo"));
        if (u.i("superiorId") != 0) {
            share(user(u.i("superiorId")), u, "BALANCE", o.d("payMoney") * seed.d("memberShareRatio") / 100, o.s("orderNo"), "会员订单", o.d("payMoney"));
            settleShares(o.s("orderNo"));
        }
    }

    public Row afterSale(int id) { return find(afterSales, a -> a.i("id") == id, "售后申请不存在"); }

    /** The merchant's review of an after-sale request (status 0): 1 = return the goods, 3 = refused. */
    public synchronized void reviewReturn(int id, boolean pass) {
        Row a = afterSale(id);
        if (a.i("status") != 0) throw new Fail("售后申请不是待处理状态");
        a.with("status", pass ? 1 : 3).with("handleTime", now()).with("handleNote", pass ? "同意退货" : "审核拒绝");
        if (!pass) return;
        Row to = (Row) seed.get("returnAddress");
        a.with("companyAddress", to).with("name", to.s("name")).with("phone", to.s("phone")).with("province", to.s("province"))
                .with("city", to.s("city")).with("area", to.s("region")).with("receiveAddress", to.s("detailAddress"));
    }

    /** The merchant receives the returned goods (status 5): refund and status 2. */
    public synchronized void finishReturn(int id) {
        Row a = afterSale(id);
        if (a.i("status") != 5) throw new Fail("售后申请不是退款中状态");
        Row o = order(a.i("orderId"));
        a.with("status", 2).with("receiveTime", now()).with("refundTime", now()).with("returnAmount", a.d("productRealPrice"));
        boolean drib = o.s("payType").equals("DRIB");
        asset(user(a.i("memberId")), drib ? "DRIB" : "BALANCE", true, drib ? a.d("productRealPrice") * 100 : a.d("productRealPrice"),
                "售后退款", o.s("orderSn"));
        refundShares(o.s("orderSn"));
    }

    /** The review of a withdrawal: PASS pays it out, REFUSE gives the amount back. */
    public synchronized void finishWithdraw(int id, boolean pass) {
        Row w = find(withdrawals, x -> x.i("id") == id && x.s("status").equals("AUDITING"), "提现申请不存在");
        Row u = user(w.i("memberId"));
        u.put("auditing", round2(u.d("auditing") - w.d("amount")));
        w.with("status", pass ? "PASS" : "REFUSE");
        if (!pass) asset(u, "BALANCE", true, w.d("amount"), "提现退回", w.s("orderNo"));
    }

    /** Publishes a newer app version; its file is served at downloadAddress. */
    public synchronized Row publishVersion(String versionNumber, String updateContent, int updateStatus, byte[] apk) {
        String path = "apk/app-" + versionNumber + ".apk";
        files.put(path, apk);
        return appVersion = new Row().with("versionNumber", versionNumber).with("updateContent", updateContent)
                .with("updateStatus", updateStatus).with("downloadAddress", base + path);
    }

    // ---------------------------------------------------------------- helpers

    static List<Row> list() { return new CopyOnWriteArrayList<>(); }

    static <T> T find(List<T> list, Predicate<T> p, String missing) {
        return list.stream().filter(p).findFirst().orElseThrow(() -> new Fail(missing));
    }

    static List<Row> where(List<Row> list, Predicate<Row> p) { return list.stream().filter(p).collect(Collectors.toList()); }

    static int count(List<Row> list, Predicate<Row> p) { return (int) list.stream().filter(p).count(); }

    static double sum(List<Row> list, Predicate<Row> p) {
        return round2(list.stream().filter(p).mapToDouble(r -> r.d("amount")).sum());
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static String now() { return time(System.currentTimeMillis()); }

    /** {"list":[...],"total":N} (plus the page fields some entities read); page 0 counts as page 1. */
    static Row page(List<Row> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize, num = Math.max(pageNum, 1), from = Math.min((num - 1) * size, all.size());
        return new Row().with("list", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))))
                .with("total", all.size()).with("pageNum", num).with("pageSize", size)
                .with("totalPage", (all.size() + size - 1) / size);
    }
}
