/*
 * Shop server: a small working replacement of the shop app's backend, which can't be had. Written
 * from the app's callers (ApiService, ShopApi, RetrofitClient, the upload and oil callers), not from
 * the real backend. One JDK HTTP server on 127.0.0.1 answers every host the app calls: the main API,
 * the upload host (POST / and the files served back), the oil host (merchant/query_user_drib) and
 * the images. Envelope {"code":200,"message":"...","data":...}; code 401 when the Authorization token
 * is missing or unknown; code 500 with a readable message when a rule fails; paged data
 * {"list":[...],"total":N}. State and rules: ShopState; catalogue: seed.json.
 * Run: java -cp <classes>:gson.jar server.ShopServer [port]   (default 8866)
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import server.ShopState.Fail;
import server.ShopState.Row;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static server.ShopState.*;

public class ShopServer {

    interface Handler { Object handle(Req r) throws Exception; }

    /** A body sent as it is, outside the envelope. */
    static final class Raw {
        final String type; final byte[] body;
        Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    /** One request: query, JSON or form body, multipart parts, and the member its token names. */
    final class Req {
        final HttpExchange ex; final Map<String, String> query = new HashMap<>(); final byte[] body;
        String tail = "";
        Object json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.length > 0) json = norm(GSON.fromJson(new String(body, StandardCharsets.UTF_8), Object.class));
            else if (type.contains("x-www-form-urlencoded")) { Row form = new Row(); parseForm(new String(body, StandardCharsets.UTF_8), form); json = form; }
        }

        String q(String k) { String v = query.get(k); return v == null ? "" : v.trim(); }
        int qi(String k) { try { return Integer.parseInt(q(k)); } catch (NumberFormatException e) { return 0; } }
        Row b() { return json instanceof Row ? (Row) json : new Row(); }
        @SuppressWarnings("unchecked") List<Object> list() { return json instanceof List ? (List<Object>) json : new ArrayList<>(); }
        List<Integer> ids() { return list().stream().map(o -> (int) Double.parseDouble(o.toString())).collect(Collectors.toList()); }
        String header(String k) { String v = ex.getRequestHeaders().getFirst(k); return v == null ? "" : v; }

        /** The member named by "Authorization: Bearer <token>", or code 401. */
        Row u() {
            Row u = st.userByToken(header("Authorization").replaceFirst("^\\s*Bearer\\s*", "").trim());
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }
        int uid() { return u().i("id"); }
        Row page(List<Row> all) { return ShopState.page(all, qi("pageNum"), qi("pageSize")); }
    }

    static final Gson GSON = ShopState.GSON;
    final HttpServer http;
    final ShopState st;
    final Map<String, Handler> routes = new HashMap<>();

    ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        st = new ShopState("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "shop-server"); t.setDaemon(true); return t; }));
        http.start();
    }

    public static ShopServer start(int port) {
        try { return new ShopServer(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public void stop() { http.stop(0); }

    public ShopState state() { return st; }

    public static void main(String[] a) {
        ShopServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8866);
        System.out.println("shop server at " + s.st.base);
    }

    void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String key = ex.getRequestMethod() + " " + path;
            Handler h = routes.get(key);
            if (h == null && path.contains("/")) {
                h = routes.get(key.substring(0, key.lastIndexOf('/')) + "/*");
                r.tail = path.substring(path.lastIndexOf('/') + 1);
            }
            if (h == null && ex.getRequestMethod().equals("GET")) h = x -> file(path);
            if (h == null) { send(ex, 404, "text/plain", "no such endpoint".getBytes()); return; }
            synchronized (st) { out = h.handle(r); }
            if (!(out instanceof Raw)) out = new Row().with("code", 200).with("message", "操作成功").with("data", out);
        } catch (Fail f) {
            out = new Row().with("code", f.code).with("message", f.getMessage()).with("data", null);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Row().with("code", 500).with("message", "服务器错误: " + e).with("data", null);
        }
        // the upload host (POST /) answers a refused upload with an error status, as a storage server does
        boolean upload = ex.getRequestMethod().equals("POST") && ex.getRequestURI().getPath().equals("/");
        if (out instanceof Raw) send(ex, 200, ((Raw) out).type, ((Raw) out).body);
        else send(ex, upload ? 403 : 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // answers depend on the caller's token: the app's 5 s HTTP cache must not hand one user's answer to another
        ex.getResponseHeaders().set("Vary", "Authorization");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static void parseForm(String s, Map<String, ? super String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Uploaded or published files; any other img/*.png is a plain picture coloured by its name. */
    Raw file(String path) throws IOException {
        byte[] f = st.files.get(path);
        if (f != null) return new Raw(path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", f);
        if (!path.startsWith("img/")) throw new Fail(404, "文件不存在");
        return new Raw("image/png", png(120, COLOURS[Math.floorMod(path.hashCode(), COLOURS.length)]));
    }

    static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};

    /** A solid square PNG of one colour. */
    static byte[] png(int size, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) { raw.writeTo(d); }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    void on(String key, Handler h) { routes.put(key, h); }

    static String hmac(String alg, String key, String text) throws Exception {
        Mac mac = Mac.getInstance(alg);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), alg));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static void require(boolean ok, String message) { if (!ok) throw new Fail(message); }

    static String nonEmpty(String v, String message) { require(v != null && !v.trim().isEmpty(), message); return v.trim(); }

    String orderNo(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (st.nextId++);
    }

    /** What PayActivity needs: the Alipay order string (payDto) and the WeChat fields (weixinPayDto). */
    Row payInfo(String payNo, double amount, int payMode, String subject) {
        require(payMode == 1 || payMode == 2, "请选择支付方式");
        String nonce = Long.toHexString(st.random.nextLong());
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Row wx = new Row().with("appId", st.seed.s("wxAppId")).with("partnerid", st.seed.s("wxPartnerId")).with("prepayid", payNo)
                .with("nonceStr", nonce).with("timestamp", ts).with("orderNo", payNo).with("payAmount", amount).with("paymentNo", payNo);
        try { wx.put("paySign", hmac("HmacSHA256", st.seed.s("payKey"), payNo + nonce + ts)); } catch (Exception e) { throw new IllegalStateException(e); }
        String ali = "app_id=" + st.seed.s("aliAppId") + "&method=alipay.trade.app.pay&out_trade_no=" + payNo
                + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + subject + "&timestamp=" + ts;
        return new Row().with("payNo", payNo).with("sumTwoMoney", amount).with("payDto", payMode == 2 ? ali : "")
                .with("aliPayDto", payMode == 2 ? ali : "").with("weixinPayDto", payMode == 1 ? wx : null);
    }

    // ------------------------------------------------------------------------------------ routes

    void routes() {
        // ---- sign-in
        on("GET portal/sso/getAuthCode", r -> {
            String phone = r.q("telephone");
            require(phone.matches("1\\d{10}"), "请输入正确的手机号");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.codes.put(phone, code);
            // The code is printed to the server's console and never sent by SMS, so whoever signs
            // in reads it from this log.
            System.out.println("[sms] verification code for " + phone + ": " + code);
            return null;
        });
        on("GET portal/appLogin/loginByPhone", r -> {
            st.checkCode(r.q("phone"), r.q("code"));
            Row u = st.userByPhone(r.q("phone"));
            if (u == null) u = st.addUser(new Row().with("phone", r.q("phone")).with("nickName", "油友" + r.q("phone").substring(7)));
            return st.loginInfo(u, st.login(u));
        });
        // One-click sign-in always fails here, whatever the app sends, so the app has to use the
        // code sign-in, as the message asks.
        on("GET portal/appLogin/oneClickLogin", r -> { throw new Fail("一键登录校验失败，请使用验证码登录"); });
        on("POST portal/appLogin/loginByWx", r -> {
            String unionid = nonEmpty(r.b().s("unionid"), "微信授权信息不完整");
            Row u = st.users.stream().filter(x -> x.s("unionid").equals(unionid)).findFirst().orElse(null);
            if (u == null) u = st.addUser(new Row().with("phone", "").with("unionid", unionid).with("nickName", r.b().s("name"))
                    .with("headImg", r.b().s("iconurl")));
            return st.loginInfo(u, st.login(u));
        });
        on("GET portal/appLogin/wxbindPhone", r -> {
            Row wx = r.u();
            st.checkCode(r.q("phone"), r.q("code"));
            Row owner = st.userByPhone(r.q("phone"));
            if (owner == null) { wx.put("phone", r.q("phone")); wx.put("username", r.q("phone")); owner = wx; }
            else { owner.put("unionid", wx.s("unionid")); st.users.remove(wx); }
            return st.loginInfo(owner, st.login(owner));
        });
        on("GET portal/appLogin/bindLogin", r -> {
            Row u = r.u();
            Row sup = st.user(r.qi("superiorId"));
            require(sup.i("id") != u.i("id"), "不能绑定自己的邀请码");
            require(u.i("superiorId") == 0, "已绑定邀请人");
            u.put("superiorId", sup.i("id"));
            return st.loginInfo(u, r.header("Authorization").replaceFirst("^\\s*Bearer\\s*", "").trim());
        });
        on("GET portal/small/bindArea", r -> { r.u().put("area", nonEmpty(r.q("area"), "请选择所在地")); return null; });
        on("GET portal/small/getByPhone", r -> {
            Row u = st.userByPhone(r.q("phone"));
            require(u != null, "用户不存在");
            return st.userInfo(u);
        });

        // ---- member
        Handler info = r -> st.userInfo(r.u());
        on("GET portal/app/getByToken", info);
        on("POST portal/sso/personal", info);
        on("GET portal/memberAsset/memberAsset", info);
        on("POST portal/memberInfo/update", r -> {
            Row u = r.u(), b = r.b();
            for (String k : new String[]{"headImg", "birthday", "personalizedSignature"}) if (!b.s(k).isEmpty()) u.put(k, b.s(k));
            if (!b.s("name").isEmpty()) u.with("name", b.s("name")).with("nickName", b.s("name"));
            return null;
        });
        on("GET portal/sso/getMsgConfig", r -> r.u().get("msgConfig"));
        on("POST portal/sso/updateMsgConfig", r -> {
            Row c = (Row) r.u().get("msgConfig");
            for (String k : new String[]{"commission", "omsSystem", "activity"}) {
                require(Arrays.asList("ENABLED", "DISABLED").contains(r.b().s(k)), "设置值无效");
                c.put(k, r.b().s(k));
            }
            return null;
        });
        on("GET portal/memberInfo/inviteList", r -> {
            int me = r.uid(), id = r.q("memberId").isEmpty() ? me : r.qi("memberId"), level = r.qi("memberLevel");
            return r.page(where(st.users, x -> x.i("superiorId") == id && (level < 0
                    || (level == 0 ? x.i("memberLevel") == 0 : x.i("memberLevel") > 0)))
                    .stream().map(x -> new Row().with("memberId", x.i("id")).with("uid", x.i("id")).with("nickName", x.s("nickName"))
                            .with("headImg", x.s("headImg")).with("phone", x.s("phone")).with("memberLevel", x.i("memberLevel"))
                            .with("inviteTime", x.s("createTime")).with("createTime", x.s("createTime"))
                            .with("inviteNum", count(st.users, y -> y.i("superiorId") == x.i("id")))).collect(Collectors.toList()));
        });
        on("GET portal/config/signs", r -> st.seed.rows("signConfigs"));
        on("GET portal/memberInfo/sign", r -> {
            Row u = r.u();
            String today = now().substring(0, 10), yesterday = time(System.currentTimeMillis() - 86400000L).substring(0, 10);
            require(!u.s("signTime").startsWith(today), "今天已经签到过了");
            int days = u.s("signTime").startsWith(yesterday) ? u.i("signDays") + 1 : 1;
            List<Row> configs = st.seed.rows("signConfigs");
            int give = configs.get(Math.min(days, configs.size()) - 1).i("giveCoupon");
            u.with("signDays", days).with("maxSignDays", Math.max(days, u.i("maxSignDays")))
                    .with("signTime", now()).with("signTimestamp", System.currentTimeMillis());
            st.asset(u, "COUPON", true, give, "签到奖励", "");
            return new Row().with("giveCouPon", give);
        });

        // ---- uploads: a signed policy, then a multipart POST to the root, served back at <base><key>
        on("GET portal/aliyun/oss/policy", r -> {
            String dir = "upload/u" + r.uid();
            String policy = Base64.getEncoder().encodeToString(("{\"expiration\":" + (System.currentTimeMillis() + 3600000L)
                    + ",\"dir\":\"" + dir + "\"}").getBytes(StandardCharsets.UTF_8));
            return new Row().with("accessKeyId", st.seed.s("ossKeyId")).with("host", st.base.replaceFirst("/$", "")).with("dir", dir)
                    .with("policy", policy).with("signature", hmac("HmacSHA1", st.seed.s("ossSecret"), policy)).with("callback", "");
        });
        on("POST ", r -> {
            Map<String, byte[]> parts = multipart(r);
            String policy = text(parts, "policy"), key = text(parts, "key");
            require(text(parts, "ossaccessKeyId").equals(st.seed.s("ossKeyId"))
                    && text(parts, "signature").equals(hmac("HmacSHA1", st.seed.s("ossSecret"), policy)), "上传签名无效");
            Row p = (Row) norm(GSON.fromJson(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8), Object.class));
            require(p.l("expiration") > System.currentTimeMillis(), "上传签名已过期");
            require(key.startsWith(p.s("dir") + "/") && !key.contains(".."), "上传路径无效");
            require(parts.get("file") != null && parts.get("file").length > 0, "请选择文件");
            st.files.put(key, parts.get("file"));
            return new Raw("text/plain", (st.base + key).getBytes(StandardCharsets.UTF_8));
        });

        // ---- real name
        on("POST portal/certification/list", r -> { int id = r.uid(); return where(st.certifications, c -> c.i("umsId") == id); });
        on("POST portal/certification/addUmsCertification", r -> {
            int id = r.uid();
            Row b = r.b();
            String card = nonEmpty(b.s("cardNumber"), "请输入身份证号");
            require(card.matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            require(b.s("realPhone").matches("1\\d{10}"), "请输入正确的手机号");
            Row c = new Row().with("id", st.nextId++).with("umsId", id).with("realName", nonEmpty(b.s("realName"), "请输入真实姓名"))
                    .with("cardNumber", card).with("realPhone", b.s("realPhone")).with("createTime", now())
                    .with("isDefault", count(st.certifications, x -> x.i("umsId") == id) == 0);
            st.certifications.add(c);
            return c;
        });
        on("POST portal/certification/delete", r -> {
            int id = r.uid();
            st.certifications.remove(find(st.certifications, c -> c.i("umsId") == id && c.i("id") == r.qi("id"), "实名信息不存在"));
            return null;
        });
        on("POST portal/certification/updateCertificationStatus", r -> {
            int id = r.uid();
            find(st.certifications, c -> c.i("umsId") == id && c.i("id") == r.qi("id"), "实名信息不存在");
            for (Row c : st.certifications) if (c.i("umsId") == id) c.put("isDefault", c.i("id") == r.qi("id"));
            return null;
        });

        // ---- addresses
        on("POST portal/member/address/add", r -> { saveAddress(r.uid(), new Row().with("id", st.nextId++)
                .with("createTime", now()), r.b(), true); return null; });
        on("POST portal/member/address/update/*", r -> {
            int id = r.uid();
            saveAddress(id, find(mine(r, st.addresses), a -> a.s("id").equals(r.tail), "地址不存在"), r.b(), false);
            return null;
        });
        on("POST portal/member/address/delete/*", r -> {
            st.addresses.remove(find(mine(r, st.addresses), a -> a.s("id").equals(r.tail), "地址不存在"));
            return null;
        });
        on("GET portal/member/address/list", r -> mine(r, st.addresses));
        on("GET portal/member/address/defaultAddress", r -> {
            List<Row> mine = mine(r, st.addresses);
            require(!mine.isEmpty(), "暂无收货地址");
            return mine.stream().filter(a -> a.i("defaultStatus") == 1).findFirst().orElse(mine.get(0));
        });

        // ---- home and catalogue
        on("GET portal/home/recommendProductList", r -> r.page(where(st.products, p -> p.s("areaId").equals(r.q("areaId")))));
        on("GET portal/home/content", r -> new Row().with("advertiseList", st.seed.rows("banners")).with("iconsList", st.seed.rows("icons")));
        on("GET portal/product/homeAreaProductList", r -> {
            Row out = new Row().with("smsHomeAdvertiseList", st.seed.rows("areaAds"));
            Row areas = (Row) st.seed.get("homeAreas");
            areas.forEach((name, a) -> {
                Row area = (Row) a;
                List<Row> items = new ArrayList<>();
                for (Object pid : (List<?>) area.get("productIds")) {
                    Row p = st.product(((Number) pid).intValue());
                    items.add(new Row().with("id", p.i("id")).with("productId", p.i("id")).with("areaId", p.i("areaId"))
                            .with("areaName", p.s("areaName")).with("productName", p.s("name")).with("productImg", p.s("pic"))
                            .with("productPrice", p.d("price")).with("originalPrice", p.d("originalPrice"))
                            .with("supportPayType", p.s("supportPayType")).with("publishStatus", 1).with("showStatus", 1));
                }
                out.put(name, new Row().with("smsHomeArea", area.get("smsHomeArea")).with("smsHomeNewProductList", items));
            });
            return out;
        });
        on("GET portal/small/home/msg", r -> st.orders.stream().filter(o -> o.i("status") >= 1 && o.i("status") <= 3).limit(10)
                .map(o -> { String phone = st.user(o.i("memberId")).s("phone");
                    return new Row().with("consumerPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone)
                            .with("orderAmount", o.d("payAmount"))
                                    .with("content", o.rows("orderItemList").isEmpty() ? "" : o.rows("orderItemList").get(0).s("productName")); })
                .collect(Collectors.toList()));
        on("GET portal/small/home/topSearch", r -> r.page(st.searchCounts.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> new Row().with("content", e.getKey()).with("orderAmount", e.getValue())).collect(Collectors.toList())));
        on("GET portal/small/product/detail", r -> {
            Row p = st.product(r.qi("productId"));
            Row u = st.userByToken(r.header("Authorization").replaceFirst("^\\s*Bearer\\s*", "").trim());
            return new Row().with("pmsProduct", p).with("pmsSkuStocks", p.rows("skus")).with("specifications", p.rows("specifications"))
                    .with("params", p.rows("params")).with("commission", st.commission(p)).with("rebate", st.rebate(p))
                    .with("collect", u != null && count(st.collections, c -> c.i("memberId") == u.i("id") && c.i("productId") == p.i("id")) > 0);
        });
        on("GET portal/productCategory/getProCategory", r -> {
            if (r.qi("parentId") == 0) return st.seed.rows("categories");
            Row c = st.category(r.qi("parentId"));
            return c == null ? new ArrayList<>() : c.rows("childCategoryList");
        });
        on("GET search/esProduct/search", r -> {
            String kw = r.q("keyword");
            if (!kw.isEmpty()) st.searchCounts.merge(kw, 1, Integer::sum);
            List<Row> found = where(st.products, p -> matches(p, kw) && inCategory(p, r.qi("productCategoryId")));
            Comparator<Row> order = Comparator.comparingInt(p -> 0);
            switch (r.q("sort")) {
                case "1": order = Comparator.comparing((Row p) -> p.s("createTime")).reversed(); break;
                case "2": order = Comparator.comparingInt((Row p) -> p.i("sale")).reversed(); break;
                case "3": order = Comparator.comparingDouble(p -> p.d("price")); break;
                case "4": order = Comparator.comparingDouble((Row p) -> p.d("price")).reversed(); break;
            }
            found.sort(order);
            return r.page(found);
        });
        on("POST portal/product/list", r -> {
            Row b = r.b();
            return ShopState.page(where(st.products, p -> p.s("areaId").equals(b.s("areaId"))
                    && inCategory(p, b.i("oneProductCategoryId")) && inCategory(p, b.i("productCategoryId"))
                    && (b.i("brandId") <= 0 || p.i("brandId") == b.i("brandId")) && matches(p, b.s("keyword"))), b.i("pageNum"), b.i("pageSize"));
        });
        on("GET portal/home/exchangeProductList", r -> {
            double low = r.q("startPrice").isEmpty() ? 0 : Double.parseDouble(r.q("startPrice"));
            double high = r.q("endPrice").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r.q("endPrice"));
            return r.page(where(st.products, p -> p.s("areaId").equals(r.q("areaId")) && inCategory(p, r.qi("productCategoryId"))
                    && matches(p, r.q("keyWord")) && p.d("price") >= low && p.d("price") <= high));
        });
        on("GET portal/home/getExProductCateList", r -> st.products.stream().filter(p -> p.s("areaId").equals(r.q("areaId")))
                .map(p -> p.i("productCategoryId")).distinct().map(st::category).filter(Objects::nonNull).collect(Collectors.toList()));
        on("GET portal/product/getWeekNew", r -> count(st.products, p -> p.s("createTime").compareTo(time(System.currentTimeMillis() - 7 * 86400000L)) >= 0));
        on("GET portal/app/getAppVersion", r -> st.appVersion != null
                && newer(st.appVersion.s("versionNumber"), r.q("versionNumber")) ? st.appVersion : null);
        on("GET portal/app/getBankList", r -> st.seed.rows("banks"));
        on("GET portal/returnApply/listReason", r -> st.seed.rows("afterSaleReasons"));
        on("GET portal/config/general", r -> new Row().with("withdrawRatio", st.seed.d("withdrawRatio")));
        on("GET portal/config/member", r -> where(st.seed.rows("vipConfigs"), c -> c.s("memberLevel").equals(r.q("memberLevel"))));

        // ---- collections
        on("GET portal/member/collection/listByPage", r -> r.page(mine(r, st.collections)));
        on("POST portal/member/collection/addProduct", r -> {
            int id = r.uid();
            Row p = st.product(r.b().i("productId"));
            require(count(st.collections, c -> c.i("memberId") == id && c.i("productId") == p.i("id")) == 0, "已收藏该商品");
            st.collections.add(0, new Row().with("id", String.valueOf(st.nextId++)).with("memberId", String.valueOf(id)).with("productId", p.i("id"))
                    .with("productName", p.s("name")).with("productPic", p.s("pic")).with("productPrice", p.d("price"))
                    .with("supportPayType", p.s("supportPayType")).with("createTime", now()));
            return null;
        });
        on("POST portal/member/collection/delProduct", r -> {
            int id = r.uid();
            List<Integer> ids = r.ids();
            require(st.collections.removeIf(c -> c.i("memberId") == id && ids.contains(c.i("productId"))), "未收藏该商品");
            return null;
        });

        // ---- cart
        on("POST portal/cart/save", r -> {
            Row u = r.u(), b = r.b();
            Row p = st.product(b.i("productId")), sku = st.sku(p, b.i("productSkuId"));
            require(b.i("quantity") > 0, "请选择数量");
            Row line = st.cart.stream().filter(c -> c.i("memberId") == u.i("id") && c.i("productSkuId") == sku.i("id")).findFirst().orElse(null);
            int quantity = b.i("quantity") + (line == null ? 0 : line.i("quantity"));
            require(quantity <= sku.i("stock"), "库存不足");
            if (line == null) {
                line = new Row().with("id", st.nextId++).with("memberId", u.i("id")).with("memberNickname", u.s("nickName"))
                        .with("createDate", now());
                st.cart.add(0, line);
            }
            cartLine(line, p, sku, b).put("quantity", quantity);
            return null;
        });
        on("GET portal/cart/list", r -> {
            int id = r.uid();
            Map<Integer, Row> groups = new LinkedHashMap<>();
            for (Row c : st.cart) {
                if (c.i("memberId") != id || !(r.q("type").isEmpty() || c.s("type").equals(r.q("type")))) continue;
                Row sku = st.product(c.i("productId")).rows("skus").stream().filter(s -> s.i("id") == c.i("productSkuId")).findFirst().orElse(null);
                c.with("stock", sku == null ? 0 : sku.i("stock")).with("isInvalid", sku == null || sku.i("stock") == 0 ? 1 : 0);
                groups.computeIfAbsent(c.i("productId"), k -> new Row().with("productId", k).with("productName", c.s("productName"))
                        .with("createDate", c.s("createDate")).with("omsCartItemList", new ArrayList<Row>())).rows("omsCartItemList").add(c);
            }
            return r.page(new ArrayList<>(groups.values()));
        });
        on("POST portal/cart/update/attr", r -> {
            Row b = r.b(), line = find(mine(r, st.cart), c -> c.i("id") == b.i("id"), "购物车商品不存在");
            Row p = st.product(b.i("productId")), sku = st.sku(p, b.i("productSkuId"));
            require(b.i("quantity") > 0 && b.i("quantity") <= sku.i("stock"), "库存不足");
            return cartLine(line, p, sku, b).with("quantity", b.i("quantity"));
        });
        on("GET portal/cart/update/quantity", r -> {
            Row line = find(mine(r, st.cart), c -> c.i("productSkuId") == r.qi("productSkuId"), "购物车商品不存在");
            Row sku = st.sku(st.product(line.i("productId")), line.i("productSkuId"));
            require(r.qi("quantity") >= 1, "数量不能少于1");
            require(r.qi("quantity") <= sku.i("stock"), "库存不足");
            line.put("quantity", r.qi("quantity"));
            return null;
        });
        on("POST portal/cart/delete", r -> { int id = r.uid(); List<Integer> ids = r.ids(); st.cart.removeIf(c -> c.i("memberId") == id
                && ids.contains(c.i("id"))); return null; });
        on("POST portal/cart/clear", r -> { int id = r.uid(); st.cart.removeIf(c -> c.i("memberId") == id); return null; });

        // ---- orders and pay
        on("POST portal/appPay/confirmOder", r -> {
            Row u = r.u();
            List<Row> items = items(u, r.list());
            return new Row().with("productCount", items.stream().map(i -> i.get("entry")).collect(Collectors.toList()))
                    .with("orderMoney", round2(items.stream().mapToDouble(i -> i.d("amount")).sum())).with("freight", 0)
                    .with("productSum", items.stream().mapToInt(i -> i.i("quantity")).sum())
                    .with("rebate", items.stream().mapToInt(i -> i.i("rebate")).sum());
        });
        on("POST portal/appPay/createOrder", r -> createOrder(r.u(), r.list()));
        on("POST portal/appPay/appShopCar", r -> {
            Row b = r.b();
            List<Object> entries = new ArrayList<>();
            for (Object id : b.get("ids") instanceof List ? (List<?>) b.get("ids") : new ArrayList<>())
                entries.add(new Row().with("id", id).with("receiveAddressId", b.get("receiveAddressId")).with("note", b.s("note")));
            require(!entries.isEmpty(), "请选择商品");
            return createOrder(r.u(), entries);
        });
        on("POST portal/appPay/pay", r -> {
            List<Row> mine = new ArrayList<>();
            for (Object o : r.b().get("ids") instanceof List ? (List<?>) r.b().get("ids") : new ArrayList<>())
                mine.add(find(mine(r, st.orders), x -> x.i("id") == ((Number) o).intValue(), "订单不存在"));
            require(!mine.isEmpty(), "请选择订单");
            require(mine.stream().allMatch(o -> o.i("status") == 0), "订单不是待付款状态");
            String payNo = orderNo("PAY");
            for (Row o : mine) o.put("paymentNo", payNo);
            return payInfo(payNo, round2(mine.stream().mapToDouble(o -> o.d("payAmount")).sum()), r.b().i("payMode"), "商城订单")
                    .with("ids", mine.stream().map(o -> o.i("id")).collect(Collectors.toList()));
        });
        on("GET portal/order/orderPageByStatus", r -> {
            int id = r.uid(), status = r.qi("status"), type = r.qi("orderType");
            return r.page(where(st.orders, o -> o.i("memberId") == id && o.i("deleteStatus") == 0
                    && (status < 0 || o.i("status") == status) && (type <= 0 || o.i("orderType") == type)));
        });
        on("GET portal/order/orderDetail", r -> myOrder(r));
        on("GET portal/order/cancelOrder", r -> {
            Row o = myOrder(r);
            require(o.i("status") == 0, "只能取消待付款的订单");
            o.put("status", 4);
            for (Row line : o.rows("orderItemList")) {
                Row sku = st.sku(st.product(line.i("productId")), line.i("productSkuId"));
                sku.put("stock", sku.i("stock") + line.i("productQuantity"));
            }
            if (o.d("couponAmount") > 0) st.asset(r.u(), "COUPON", true, o.d("couponAmount"), "取消订单退回", o.s("orderSn"));
            return null;
        });
        on("GET portal/order/receiveOrder", r -> {
            Row o = myOrder(r);
            require(o.i("status") == 2, "订单还未发货");
            o.with("status", 3).with("receiveTime", now());
            o.rows("logistics").add(0, new Row().with("time", String.valueOf(System.currentTimeMillis() / 1000)).with("desc", "已签收"));
            st.settleShares(o.s("orderSn"));
            return null;
        });
        on("GET portal/order/deleteOrder", r -> {
            Row o = myOrder(r);
            require(o.i("status") >= 3, "只能删除已完成或已关闭的订单");
            o.put("deleteStatus", 1);
            return null;
        });
        on("GET portal/order/updateOrderAddress", r -> {
            Row o = myOrder(r);
            require(o.i("status") <= 1, "订单已发货，不能修改地址");
            receiver(o, r.uid(), r.qi("addressId"));
            return null;
        });
        on("GET portal/order/getLogistics", r -> {
            Row o = find(mine(r, st.orders), x -> !x.s("deliverySn").isEmpty() && x.s("deliverySn").equals(r.q("src")), "暂无物流信息");
            return GSON.toJson(new Row().with("status", 0).with("msg", new Row().with("com", o.s("deliveryCompany"))
                    .with("context", o.rows("logistics")).with("state", o.i("status") == 3 ? 3 : 0).with("status", 0)));
        });
        on("GET portal/order/addGuotongOrderId", r -> {
            find(mine(r, st.orders), o -> o.s("orderSn").equals(r.q("orderNo")),
                    "订单不存在").put("guotongOrderId", r.q("guoTongOrderId"));
            return null;
        });

        // ---- after-sale
        on("POST portal/returnApply/create", r -> {
            Row u = r.u(), b = r.b();
            Row o = find(st.orders, x -> x.i("memberId") == u.i("id") && x.i("id") == b.i("orderId"), "订单不存在");
            require(o.i("status") >= 1 && o.i("status") <= 3, "该订单不能申请售后");
            require(count(st.afterSales, a -> a.i("orderId") == o.i("id") && a.i("status") != 3) == 0, "该订单已申请售后");
            nonEmpty(b.s("reason"), "请选择售后原因");
            Row a = new Row();
            a.putAll(b);
            a.with("id", st.nextId++).with("memberId", u.i("id")).with("memberUsername", u.s("phone")).with("orderSn", o.s("orderSn"))
                    .with("productRealPrice", Math.min(b.d("productRealPrice"), o.d("payAmount"))).with("status", 0).with("createTime", now());
            st.afterSales.add(0, a);
            return null;
        });
        on("POST portal/returnApply/fillNumber", r -> {
            Row a = myAfterSale(r, r.b().i("id"));
            require(a.i("status") == 1, "当前状态不能填写物流");
            a.with("deliverySn", nonEmpty(r.b().s("deliverySn"), "请输入物流单号")).with("deliveryCompany", nonEmpty(r.b().s("deliveryCompany"), "请输入物流公司"))
                    .with("status", 5);
            return null;
        });
        on("GET portal/returnApply/cancel", r -> {
            Row a = myAfterSale(r, r.qi("id"));
            require(a.i("status") == 0 || a.i("status") == 1, "当前状态不能取消");
            st.afterSales.remove(a);
            return null;
        });
        on("GET portal/returnApply/list", r -> r.page(mine(r, st.afterSales)));
        on("GET portal/returnApply/detail", r -> myAfterSale(r, r.qi("returnId")));
        on("GET portal/returnApply/getByOrderNo", r -> {
            int id = r.uid();
            return st.afterSales.stream().filter(a -> a.i("memberId") == id && a.s("orderSn").equals(r.q("orderNo"))).findFirst().orElse(null);
        });

        // ---- wallet
        on("GET portal/assetDetail/myWallet", r -> {
            Row u = r.u();
            return new Row().with("balance", u.d("balance")).with("auditing", u.d("auditing"))
                    .with("list", r.page(assets(u, r.q("assetType"), r.qi("add"))));
        });
        on("GET portal/assetDetail/statistics", r -> {
            Row u = r.u();
            String field = r.q("assetType").equals("BALANCE") ? "balance" : r.q("assetType").equals("DRIB") ? "drib" : "coupon";
            return r.page(assets(u, r.q("assetType"), r.qi("add"))).with("balance", u.d(field)).with("auditing", u.d("auditing"));
        });
        on("GET portal/memberAsset/predictAssetDetail", r -> {
            int id = r.uid();
            List<Row> mine = where(st.shares, s -> s.i("memberId") == id && s.s("assetType").equals(r.q("assetType"))
                    && !s.s("shareStatus").equals("REFUND"));
            double shop = sum(mine, s -> s.s("orderType").equals("商城订单")), member = sum(mine, s -> s.s("orderType").equals("会员订单"));
            double all = sum(mine, s -> true);
            return new Row().with("allEarnings", all).with("shopEarnings", shop).with("memberEarnings", member)
                    .with("refuelEarnings", 0.0).with("otherEarnings", round2(all - shop - member));
        });
        on("GET portal/memberAsset/predictShareRecords", r -> {
            int id = r.uid();
            return r.page(where(st.shares, s -> s.i("memberId") == id && s.s("assetType").equals(r.q("assetType"))
                    && (r.q("shareStatus").isEmpty() || s.s("shareStatus").equals(r.q("shareStatus")))));
        });
        on("POST portal/sso/addWithdrawalAccount", r -> {
            Row u = r.u(), b = r.b();
            st.checkCode(b.s("phone"), b.s("code"));
            nonEmpty(b.s("name"), "请输入姓名");
            int type = b.i("type");
            require(type == 1 || type == 2, "账户类型无效");
            nonEmpty(b.s(type == 1 ? "alipayAccount" : "bankAccount"), type == 1 ? "请输入支付宝账号" : "请输入银行卡号");
            require(type == 2 || count(st.accounts, a -> a.i("memberId") == u.i("id") && a.i("type") == 1) == 0, "已绑定支付宝账户");
            Row a = new Row();
            a.putAll(b);
            a.remove("code");
            a.with("id", st.nextId++).with("memberId", u.i("id")).with("createTime", now()).with("color", b.s("bankColor"))
                    .with("headImg", b.s("bankImg"));
            setDefault(u.i("id"), b.i("isDefault") == 1 ? a.i("id") : -1);
            a.put("isDefault", b.i("isDefault") == 1 || count(st.accounts, x -> x.i("memberId") == u.i("id")) == 0);
            st.accounts.add(a);
            return null;
        });
        on("GET portal/sso/withdrawalAccountList", r -> r.page(mine(r, st.accounts)));
        on("POST portal/sso/updateWithdrawalStatus", r -> {
            int id = r.uid(), accountId = r.b().i("id");
            find(mine(r, st.accounts), a -> a.i("id") == accountId, "提现账户不存在");
            setDefault(id, accountId);
            return null;
        });
        on("GET portal/memberInfo/deleteAccount", r -> {
            st.accounts.remove(find(mine(r, st.accounts), a -> a.s("id").equals(r.q("id")), "提现账户不存在"));
            return null;
        });
        on("GET portal/assetDetail/createWithdraw", r -> {
            Row u = r.u();
            double amount = amount(r.q("amount"));
            Row account = find(st.accounts, a -> a.i("memberId") == u.i("id") && a.s("id").equals(r.q("wId")), "请选择提现账户");
            require(amount % 10 == 0, "提现金额须为10的整数倍");
            require(amount <= 10000, "单笔提现不能超过10000元");
            String no = orderNo("TX");
            st.asset(u, "BALANCE", false, amount, "提现", no);
            u.put("auditing", round2(u.d("auditing") + amount));
            st.withdrawals.add(0, new Row().with("id", st.nextId++).with("memberId", u.i("id")).with("orderNo", no).with("accountId", account.i("id"))
                    .with("amount", amount).with("actualAmount", round2(amount - amount * st.seed.d("withdrawRatio") / 100))
                    .with("status", "AUDITING").with("createTime", now()));
            return null;
        });
        on("GET portal/assetDetail/withdrawOrderPage", r -> r.page(mine(r, st.withdrawals)));
        on("GET portal/assetDetail/rechargeDrib", r -> {
            Row u = r.u();
            double amount = amount(r.q("amount"));
            String no = orderNo("CZ");
            st.asset(u, "BALANCE", false, amount, "余额兑换油滴", no);
            st.asset(u, "DRIB", true, amount * 100, "余额兑换油滴", no);
            st.recharges.add(0, new Row().with("id", st.nextId++).with("memberId", u.i("id")).with("amount", amount)
                    .with("actualAmount", amount * 100).with("status", "SUCCEED").with("createTime", now()));
            return null;
        });
        on("GET portal/assetDetail/createGiveDribOrder", r -> {
            Row u = r.u(), to = st.userByPhone(r.q("receivePhone"));
            require(to != null && to.s("id").equals(r.q("receiveMemberId")), "受赠用户不存在");
            require(to != u, "不能转赠给自己");
            double amount = amount(r.q("amount"));
            String no = orderNo("ZZ");
            st.asset(u, "DRIB", false, amount, "转赠油滴", no);
            st.asset(to, "DRIB", true, amount, "好友转赠", no);
            return no;
        });
        on("GET portal/assetDetail/rechargeDribList", r -> r.page(mine(r, st.recharges)));

        // ---- messages
        on("POST portal/msg/getNewMsg", r -> {
            int id = r.uid();
            List<Row> out = new ArrayList<>();
            for (String type : new String[]{"commission", "oms_system", "activity"})
                out.add(new Row().with("type", type).with("omsMsgRecord", st.messages.stream()
                        .filter(m -> m.i("uid") == id && m.s("msgType").equals(type)).findFirst().orElse(null)));
            return out;
        });
        on("GET portal/msg/getList", r -> { int id = r.uid(); return r.page(where(st.messages, m -> m.i("uid") == id
                && m.s("msgType").equals(r.q("type")))); });
        on("GET portal/msg/refresh", r -> {
            int id = r.uid();
            for (Row m : st.messages) if (m.i("uid") == id && m.s("msgType").equals(r.q("type"))) m.put("status", "READ");
            return null;
        });

        // ---- VIP
        on("GET portal/omsMemberOrder/payMoneyMember", r -> {
            Row u = r.u();
            int level = Integer.parseInt(nonEmpty(r.q("attainLevel"), "请选择会员等级"));
            require(level >= u.i("memberLevel"), "已是更高等级会员");
            double paid = u.i("memberLevel") > 0 && u.i("memberLevel") < level ? vipConfig(u.i("memberLevel")).d("buyPrice") : 0;
            return round2(vipConfig(level).d("buyPrice") - paid);
        });
        on("GET portal/omsMemberOrder/create", r -> {
            Row u = r.u();
            int level = Integer.parseInt(nonEmpty(r.q("attainLevel"), "请选择会员等级"));
            require(level >= u.i("memberLevel"), "已是更高等级会员");
            Row c = vipConfig(level);
            double price = round2(c.d("buyPrice") - (u.i("memberLevel") > 0
                    && u.i("memberLevel") < level ? vipConfig(u.i("memberLevel")).d("buyPrice") : 0));
            String no = orderNo("VIP"), payType = r.q("payType").equals("DRIB") ? "DRIB" : "CASH";
            Row o = new Row().with("id", st.nextId++).with("orderNo", no).with("memberId", u.i("id")).with("attainLevel", level)
                    .with("fromLevel", u.i("memberLevel")).with("giveType", r.q("giveType")).with("payMoney", price).with("payType", payType)
                    .with("giveDrib", c.i("giveVoil")).with("giveCoupon", c.i("giveCoupon")).with("orderStatus", "WAIT")
                    .with("createTime", now()).with("paymentTime", "").with("returnSuccessTime", "");
            Row out = new Row();
            if (payType.equals("DRIB")) {
                st.asset(u, "DRIB", false, price * 100, "开通会员", no);
                st.vipOrders.add(0, o);
                st.vipPaid(o);
            } else {
                out = payInfo(no, price, Integer.parseInt(r.q("payMode").isEmpty() ? "0" : r.q("payMode")), "开通会员");
                st.vipOrders.add(0, o);
            }
            return out.with("memberOrder", new Row().with("orderNo", no).with("payAmount", price)).with("sumTwoMoney", price).with("payNo", no);
        });
        on("GET portal/omsMemberOrder/createReturnApply", r -> {
            Row u = r.u(), o = st.vipOrder(r.q("orderNo"));
            require(o.i("memberId") == u.i("id"), "订单不存在");
            refundableVip(o);
            o.with("orderStatus", "REFUNDED").with("returnSuccessTime", now());
            u.put("memberLevel", o.i("fromLevel"));
            u.put("drib", round2(Math.max(0, u.d("drib") - o.i("giveDrib"))));
            if (o.s("payType").equals("DRIB")) st.asset(u, "DRIB", true, o.d("payMoney") * 100, "会员退款", o.s("orderNo"));
            st.refundShares(o.s("orderNo"));
            return "退款申请已提交";
        });
        on("GET portal/sso/cancelMember", r -> {
            refundableVip(find(mine(r, st.vipOrders), o -> o.i("id") == r.qi("id"), "订单不存在"));
            return null;
        });
        on("GET portal/omsMemberOrder/getList", r -> r.page(mine(r, st.vipOrders)));
        on("GET portal/omsMemberOrder/getMemOrderDetail", r -> {
            Row o = st.vipOrder(r.q("orderNo"));
            require(o.i("memberId") == r.uid(), "订单不存在");
            return o;
        });

        // ---- the web pages the app opens on this host: the agreements (link/...) and the invite page
        on("GET link/*", r -> new Raw("text/html; charset=utf-8", ("<html><body><h3>" + st.seed.s("agreementTitle")
                + "</h3><p>" + st.seed.s("agreement") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        on("GET portal/home/index", r -> {
            Row sup = st.user(r.qi("superiorId"));
            return new Raw("text/html; charset=utf-8", ("<html><body><p>" + sup.s("nickName") + " 邀您一起加入，邀请码 " + sup.i("id")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });

        // ---- the oil host: not enveloped, signed with the merchant's key
        on("POST merchant/query_user_drib", r -> {
            Row b = r.b(), merchant = (Row) ((Row) st.seed.get("merchants")).get(r.header("X-U"));
            String content = "POST|/merchant/query_user_drib|" + r.header("X-U") + "|" + r.header("X-T") + "|" + r.header("X-R")
                    + "|{" + new TreeMap<>(b).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "}";
            Row out;
            long ts = (long) new Row().with("t", r.header("X-T")).d("t");
            if (merchant == null || !b.s("merchant_id").equals(r.header("X-U"))) out = new Row().with("status", 1001).with("msg", "商户不存在");
            else if (Math.abs(System.currentTimeMillis() / 1000 - ts) > 300) out = new Row().with("status", 1002).with("msg", "请求已过期");
            else if (!r.header("X-S").equals(sign(content, merchant.s("key")))) out = new Row().with("status", 1003).with("msg", "签名错误");
            else {
                Row u = st.userByPhone(b.s("phone"));
                out = u == null ? new Row().with("status", 1301).with("msg", "用户未授权")
                        : new Row().with("status", 0).with("msg", "ok").with("data", new Row()
                                .with("drib", new java.math.BigDecimal(String.valueOf(u.d("drib"))).stripTrailingZeros().toPlainString())
                                        .with("dribfreezed", "0"));
            }
            return new Raw("application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The oil host's signature: HMAC-SHA256 of the content with the merchant key, lowercase hex. */
    static String sign(String content, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte x : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
        return hex.toString();
    }

    // ------------------------------------------------------------------------------------ shared rules

    static boolean matches(Row p, String kw) {
        return kw == null || kw.isEmpty() || p.s("name").contains(kw) || p.s("keywords").contains(kw) || p.s("subTitle").contains(kw)
                || p.s("brandName").contains(kw);
    }

    /** A category id filter: 0 or less is every category; a parent id takes its children too. */
    static boolean inCategory(Row p, int categoryId) {
        return categoryId <= 0 || p.i("productCategoryId") == categoryId || p.i("oneProductCategoryId") == categoryId;
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D",
                    "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    static double amount(String text) {
        double a;
        try { a = Double.parseDouble(text); } catch (NumberFormatException e) { throw new Fail("请输入正确的金额"); }
        require(a > 0, "请输入正确的金额");
        return round2(a);
    }

    static String text(Map<String, byte[]> parts, String k) {
        return parts.get(k) == null ? "" : new String(parts.get(k), StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Req r) {
        String type = r.header("Content-Type");
        require(type.contains("boundary="), "请使用表单上传");
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        String all = new String(r.body, StandardCharsets.ISO_8859_1), s = new String(sep, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(s))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!m.find()) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            parts.put(m.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    void saveAddress(int memberId, Row a, Row b, boolean isNew) {
        a.with("memberId", memberId).with("name", nonEmpty(b.s("name"), "请输入收货人")).with("modifyTime", now());
        require(b.s("phoneNumber").matches("1\\d{10}"), "请输入正确的手机号");
        a.with("phoneNumber", b.s("phoneNumber")).with("detailAddress", nonEmpty(b.s("detailAddress"), "请输入详细地址"));
        a.with("province", nonEmpty(b.s("province"), "请选择所在地区")).with("city", b.s("city")).with("region", b.s("region"));
        boolean first = count(st.addresses, x -> x.i("memberId") == memberId) == 0;
        a.put("defaultStatus", b.i("defaultStatus") == 1 || (isNew && first) ? 1 : 0);
        if (a.i("defaultStatus") == 1) for (Row x : st.addresses) if (x.i("memberId") == memberId && x != a) x.put("defaultStatus", 0);
        if (isNew) st.addresses.add(a);
    }

    void setDefault(int memberId, int accountId) {
        for (Row a : st.accounts) if (a.i("memberId") == memberId && accountId > 0) a.put("isDefault", a.i("id") == accountId);
    }

    List<Row> assets(Row u, String type, int add) {
        return where(st.assets, a -> a.i("memberId") == u.i("id") && (type.isEmpty() || a.s("assetType").equals(type)) && (add < 0
                || a.i("addStatus") == add));
    }

    Row vipConfig(int level) { return find(st.seed.rows("vipConfigs"), c -> c.i("memberLevel") == level, "会员等级不存在"); }

    static void refundableVip(Row o) {
        require(o.s("orderStatus").equals("SUCCEED"), "该订单不能退款");
        try {
            long paid = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.s("paymentTime")).getTime();
            require(System.currentTimeMillis() - paid < 7 * 86400000L, "已超过7天退款期限");
        } catch (java.text.ParseException e) { throw new Fail("该订单不能退款"); }
    }

    /** The rows of the member the request's token names. */
    static List<Row> mine(Req r, List<Row> rows) {
        int id = r.uid();
        return where(rows, x -> x.i("memberId") == id);
    }

    Row myOrder(Req r) {
        int id = r.uid();
        return find(mine(r, st.orders), o -> o.i("id") == r.qi("orderId"), "订单不存在");
    }

    Row myAfterSale(Req r, int id) {
        int uid = r.uid();
        return find(st.afterSales, a -> a.i("memberId") == uid && a.i("id") == id, "售后申请不存在");
    }

    Row cartLine(Row line, Row p, Row sku, Row b) {
        for (int k = 1; k <= 5; k++) line.put("sp" + k, sku.s("sp" + k));
        return line.with("productId", p.i("id")).with("productSkuId", sku.i("id")).with("productSkuCode", sku.s("skuCode"))
                .with("productName", p.s("name")).with("productPic", sku.s("pic")).with("productSubTitle", p.s("subTitle"))
                .with("productBrand", p.s("brandName")).with("productCategoryId", p.i("productCategoryId")).with("productSn", p.s("productSn"))
                .with("price", sku.d("price")).with("stock", sku.i("stock")).with("isInvalid", 0).with("deleteStatus", 0)
                .with("type", p.s("supportPayType")).with("productAttr", b.s("productAttr"));
    }

    /**
     * The lines of an order from ProductCountEntity entries: a cart line (id) or a product and SKU
     * (productId, skuId, quantity or count). Stock and pay type are checked here.
     */
    List<Row> items(Row u, List<Object> entries) {
        require(!entries.isEmpty(), "请选择商品");
        List<Row> items = new ArrayList<>();
        for (Object e : entries) {
            Row entry = (Row) e, line = null;
            if (entry.i("id") > 0) line = find(st.cart, c -> c.i("memberId") == u.i("id") && c.i("id") == entry.i("id"), "购物车商品不存在");
            Row p = st.product(line != null ? line.i("productId") : entry.i("productId"));
            Row sku = st.sku(p, line != null ? line.i("productSkuId") : entry.i("skuId"));
            int quantity = line != null ? line.i("quantity") : Math.max(entry.i("quantity"), entry.i("count"));
            require(quantity > 0, "请选择数量");
            require(quantity <= sku.i("stock"), p.s("name") + " 库存不足");
            String attr = line != null ? line.s("productAttr") : "";
            if (attr.isEmpty()) for (Row spec : p.rows("specifications"))
                attr += (attr.isEmpty() ? "" : ",") + spec.s("name") + ":" + sku.s("sp" + (p.rows("specifications").indexOf(spec) + 1));
            Row shown = new Row();
            shown.putAll(entry);
            shown.with("productId", p.i("id")).with("skuId", sku.i("id")).with("quantity", quantity).with("count", quantity)
                    .with("name", p.s("name")).with("pic", sku.s("pic")).with("price", sku.d("price")).with("payType", p.s("supportPayType"));
            items.add(new Row().with("entry", shown).with("line", line).with("product", p).with("sku", sku).with("quantity", quantity)
                    .with("attr", attr).with("amount", round2(sku.d("price") * quantity)).with("rebate", st.rebate(p) * quantity)
                    .with("coupon", p.d("coupon") * quantity).with("commission", st.commission(p) * quantity)
                            .with("receiveAddressId", entry.i("receiveAddressId"))
                    .with("note", entry.s("note")));
        }
        require(items.stream().map(i -> ((Row) i.get("product")).s("supportPayType")).distinct().count() == 1, "现金商品和油滴商品请分开下单");
        return items;
    }

    void receiver(Row o, int memberId, int addressId) {
        Row a = find(st.addresses, x -> x.i("memberId") == memberId && x.i("id") == addressId, "请选择收货地址");
        o.with("receiverName", a.s("name")).with("receiverPhone", a.s("phoneNumber")).with("receiverProvince", a.s("province"))
                .with("receiverCity", a.s("city")).with("receiverRegion", a.s("region")).with("receiverDetailAddress", a.s("detailAddress"));
    }

    /**
     * One order from the entries. Cash orders wait for payment (coupons deducted now, given back on
     * cancel); drop orders are paid at once from the member's drops. Cart lines ordered leave the cart.
     */
    Row createOrder(Row u, List<Object> entries) {
        List<Row> items = items(u, entries);
        boolean drib = ((Row) items.get(0).get("product")).s("supportPayType").equals("DRIB");
        double total = round2(items.stream().mapToDouble(i -> i.d("amount")).sum());
        double coupon = drib ? 0 : Math.min(Math.floor(u.d("coupon")), items.stream().mapToDouble(i -> i.d("coupon")).sum());
        String no = orderNo("YJH");
        Row o = new Row().with("id", st.nextId++).with("orderSn", no).with("memberId", u.i("id")).with("memberUsername", u.s("phone"))
                .with("createTime", now()).with("totalAmount", total).with("couponAmount", coupon).with("freightAmount", 0.0)
                .with("payAmount", round2(total - coupon)).with("payType", drib ? "DRIB" : "CASH").with("orderType", drib ? 2 : 1)
                .with("status", 0).with("deleteStatus", 0).with("note", items.get(0).s("note"))
                .with("rebateDrib", drib ? 0 : items.stream().mapToInt(i -> i.i("rebate")).sum())
                .with("profitAmount", round2(items.stream().mapToDouble(i -> i.d("commission")).sum()))
                .with("deliveryCompany", "").with("deliverySn", "").with("logistics", new ArrayList<Row>());
        receiver(o, u.i("id"), items.get(0).i("receiveAddressId"));
        List<Row> lines = new ArrayList<>();
        for (Row i : items) {
            Row p = (Row) i.get("product"), sku = (Row) i.get("sku");
            lines.add(new Row().with("id", st.nextId++).with("productId", p.i("id")).with("productSkuId", sku.i("id"))
                    .with("productSkuCode", sku.s("skuCode")).with("productName", p.s("name")).with("productPic", sku.s("pic"))
                    .with("productPrice", sku.d("price")).with("productQuantity", i.i("quantity")).with("productAttr", i.s("attr")));
        }
        o.put("orderItemList", lines);
        if (drib) st.asset(u, "DRIB", false, total * 100, "油滴兑换", no);
        if (coupon > 0) st.asset(u, "COUPON", false, coupon, "下单抵扣", no);
        for (Row i : items) {
            Row sku = (Row) i.get("sku");
            sku.put("stock", sku.i("stock") - i.i("quantity"));
            ((Row) i.get("product")).put("sale", ((Row) i.get("product")).i("sale") + i.i("quantity"));
            if (i.get("line") != null) st.cart.remove(i.get("line"));
        }
        st.orders.add(0, o);
        if (drib) st.paid(o, no);
        return new Row().with("order", new Row().with("orderNo", no).with("payAmount", o.d("payAmount"))).with("payNo", no)
                .with("sumTwoMoney", o.d("payAmount")).with("orderMoney", (int) Math.round(o.d("payAmount")))
                .with("ids", Collections.singletonList(o.i("id")));
    }
}
