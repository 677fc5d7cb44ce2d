// Backend stand-in (the app's server is not available): shop, orders, addresses, wallet, feedback, share config.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Goods come from seed.json ("goods"; type 1 = sold by the platform for gold, 2 = sold for money by WeChat
 * or Alipay); their stock lives in that list and falls when an order is placed. A user's goods promotion
 * (PromotionApi) is sold too while 推广中, as goods of type 2 whose product_id is its ad_id; its stock falls on
 * the record, and its orders count there (PromotionApi.sold) as they are paid and reviewed. Order states: 0 unpaid,
 * 1 paid (to ship), 2 shipped (to receive), 3 received (to comment), 4 done; a paid order ships itself
 * after seed "shop".ship_after_seconds. The order list's status is the tab: 0 all, 1..4 = states 0..3.
 * WeChat and Alipay orders stay unpaid here: only a payment service's notice could mark them paid (paid).
 */
public final class ShopApi {
    static final String[] STATUS_TEXT = {"待支付", "待发货", "待收货", "待评价", "已完成"};

    private ShopApi() {
    }

    static void register(BackendServer s) {
        s.register("getGoodsProductList", false, c -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : s.seedList("goods")) {
                JSONObject g = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                for (String k : new String[]{"product_id", "image", "price", "sales", "name", "info", "stock", "type"}) {
                    item.put(k, g.get(k));
                }
                out.add(item);
            }
            return c.page(out, 10);
        });
        s.register("getGoodsDetails", false, c -> {
            JSONObject g = goods(s, c.str("product_id"));
            if (g == null) return "";
            JSONObject d = new JSONObject(true);
            boolean promoted = g.containsKey("uid");
            if (promoted) {
                // the goods' own fields, not the owner's figures; its video and pictures make the slider
                for (String k : new String[]{"product_id", "type", "name", "image", "info", "price", "postage_price",
                        "ensure", "sales", "stock"}) d.put(k, g.get(k));
                JSONArray slider = new JSONArray();
                if (!g.getString("video").isEmpty()) {
                    slider.add(new JSONObject().fluentPut("url", g.getString("video")).fluentPut("url_type", 2));
                }
                for (Object url : g.getJSONArray("slider_image")) {
                    slider.add(new JSONObject().fluentPut("url", url).fluentPut("url_type", 1));
                }
                d.put("slider_image", slider);
            } else {
                d.putAll(g);
                d.remove("detail_html");
            }
            String page = s.saveFile("goods/" + g.get("product_id") + ".html", ("<html><body>"
                    + g.getString(promoted ? "content" : "detail_html") + "</body></html>").getBytes(StandardCharsets.UTF_8));
            d.put("detail_url", page);
            d.put("share_url", page);
            d.put("im_account", s.seed.getJSONObject("shop").getString("service_im_account"));
            d.put("mid", c.str("mid"));
            d.put("ad_id", c.str("ad_id"));
            return d;
        });
        s.register("confirmOrder", true, ShopApi::confirmOrder);
        s.register("orderPay", true, ShopApi::orderPay);
        s.register("againPayOrder", true, c -> pay(c, order(c, "oid"), c.integer("pay_type", 0)));
        s.register("getOrderList", true, c -> {
            int tab = c.integer("status", 0);
            List<JSONObject> out = new ArrayList<>();
            for (Object o : s.list("shop", "orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue("uid") != c.uid()) continue;
                ship(s, order);
                if (tab == 0 || order.getIntValue("status") == tab - 1) out.add(0, view(order));
            }
            return c.page(out, 10);
        });
        s.register("getOrderInfo", true, c -> {
            JSONObject order = c.has("oid") ? order(c, "oid") : null;
            if (order == null) order = find(c, "order_id", c.str("order_id"));
            if (order == null) throw new ApiError("订单不存在");
            ship(s, order);
            return view(order);
        });
        s.register("cancelOrder", true, c -> {
            JSONObject order = order(c, "oid");
            if (order.getIntValue("status") != 0) throw new ApiError("订单已支付，不能取消");
            restock(s, order);
            s.list("shop", "orders").remove(order);
            c.setMsg("订单已取消");
            return null;
        });
        s.register("receivingGoods", true, c -> {
            JSONObject order = order(c, "oid");
            ship(s, order);
            if (order.getIntValue("status") != 2) throw new ApiError("订单未发货");
            setStatus(s, order, 3);
            c.setMsg("已确认收货");
            return null;
        });
        s.register("setProductComment", true, c -> {
            JSONObject order = order(c, "oid");
            if (order.getIntValue("status") != 3) throw new ApiError("该订单不能评价");
            int star = c.integer("describe_star", 0);
            if (star < 1 || star > 5) throw new ApiError("请给商品评分");
            String content = c.need("content", "请输入评价内容");
            JSONObject comment = new JSONObject(true);
            comment.put("comment_id", String.valueOf(s.nextId("order_comment")));
            comment.put("describe_star", star);
            comment.put("content", content);
            comment.put("create_time", BackendServer.nowText());
            comment.put("images", c.list("images"));
            order.put("comment", comment);
            setStatus(s, order, 4);
            c.setMsg("评价成功");
            return null;
        });
        s.register("getProductComment", true, c -> {
            JSONObject comment = order(c, "oid").getJSONObject("comment");
            if (comment == null) throw new ApiError("该订单还没有评价");
            return comment;
        });
        s.register("delProductOrder", true, c -> {
            JSONObject order = order(c, "oid");
            if (order.getIntValue("status") != 4) throw new ApiError("订单未完成，不能删除");
            s.list("shop", "orders").remove(order);
            c.setMsg("订单已删除");
            return null;
        });
        s.register("getOrderLogistics", true, c -> {
            JSONObject order = order(c, "oid");
            ship(s, order);
            JSONObject info = order.getJSONObject("express");
            if (info != null) return info;
            info = new JSONObject(true);
            info.put("status", 0);
            info.put("status_text", "暂无物流信息");
            info.put("list", new JSONArray());
            return info;
        });

        s.register("getUserAddress", true, c -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : s.list("shop", "addresses")) {
                JSONObject a = (JSONObject) o;
                if (a.getIntValue("uid") == c.uid()) out.add(a);
            }
            return out;
        });
        s.register("setUserAddress", true, ShopApi::setUserAddress);
        s.register("setAddressDefault", true, c -> {
            JSONObject a = address(c, c.str("id"));
            makeDefault(s, c.uid(), a);
            c.setMsg("设置成功");
            return null;
        });
        s.register("delUserAddress", true, c -> {
            JSONObject a = address(c, c.str("id"));
            s.list("shop", "addresses").remove(a);
            c.setMsg("删除成功");
            return null;
        });

        s.register("getMyGold", true, c -> {
            int income = 0;
            int spent = 0;
            for (Object o : c.user.getJSONArray("gold_records")) {
                int g = ((JSONObject) o).getIntValue("gold");
                if (g >= 0) income += g;
                else spent -= g;
            }
            String gold = String.valueOf(c.user.getIntValue("gold"));
            JSONObject d = new JSONObject(true);
            d.put("gold", gold);
            d.put("usable_gold", gold);
            d.put("income_gold", String.valueOf(income));
            d.put("expenditure_gold", String.valueOf(spent));
            d.put("frozen_gold", "0");
            d.put("usable_withdrawal_gold", gold);
            d.put("withdrawal_limit_gold", String.valueOf(s.seed.getJSONObject("shop").getIntValue("withdrawal_limit_gold")));
            return d;
        });
        s.register("getGoldList", true, c -> {
            boolean income = c.integer("pm", 1) == 1;
            List<JSONObject> out = new ArrayList<>();
            for (Object o : c.user.getJSONArray("gold_records")) {
                JSONObject r = (JSONObject) o;
                int g = r.getIntValue("gold");
                if (g >= 0 != income) continue;
                JSONObject item = new JSONObject(true);
                item.put("create_time", r.getString("create_time"));
                item.put("type", r.getIntValue("type"));
                item.put("type_text", r.getString("title"));
                item.put("pm", g >= 0 ? "1" : "0");
                item.put("gold", (g >= 0 ? "+" : "") + g);
                item.put("after_operation", String.valueOf(r.getIntValue("balance")));
                item.put("icon_url", "");
                out.add(item);
            }
            return c.page(out, 10);
        });

        s.register("setUserFeedback", true, c -> {
            String content = c.need("content", "请输入反馈内容");
            JSONObject f = new JSONObject(true);
            f.put("id", String.valueOf(s.nextId("feedback")));
            f.put("uid", c.uid());
            f.put("content", content);
            f.put("images", c.list("images"));
            f.put("add_time", BackendServer.nowText());
            f.put("is_reply", 0);
            f.put("reply_content", "");
            f.put("reply_time", "");
            s.list("shop", "feedback").add(0, f);
            c.setMsg("感谢您的反馈");
            return null;
        });
        s.register("getUserFeedbackList", true, c -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : s.list("shop", "feedback")) {
                JSONObject f = (JSONObject) o;
                if (f.getIntValue("uid") == c.uid()) out.add(f);
            }
            return c.page(out, 10);
        });
        s.register("getFeedbackDetails", true, c -> {
            for (Object o : s.list("shop", "feedback")) {
                JSONObject f = (JSONObject) o;
                if (f.getIntValue("uid") == c.uid() && f.getString("id").equals(c.str("id"))) return f;
            }
            throw new ApiError("反馈不存在");
        });

        s.register("getAppShareConfig", false, c -> {
            JSONObject d = new JSONObject(true);
            d.putAll(s.seed.getJSONObject("share"));
            return d;
        });
        s.register("getUserInfo", true, c -> s.profile(c.user));
    }

    /** The operator answers a feedback (there is no operator screen in the app). */
    public static void replyFeedback(BackendServer s, String id, String reply) {
        synchronized (s) {
            for (Object o : s.list("shop", "feedback")) {
                JSONObject f = (JSONObject) o;
                if (f.getString("id").equals(id)) {
                    f.put("is_reply", 1);
                    f.put("reply_content", reply);
                    f.put("reply_time", BackendServer.nowText());
                }
            }
        }
    }

    static JSONObject goods(BackendServer s, String id) {
        for (Object o : s.seedList("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("product_id").equals(id)) return g;
        }
        JSONObject r = PromotionApi.record(s, "goods", id); // a promoted record, sold as goods of type 2
        if (r == null || r.getIntValue("status") != 3) return null;
        r.put("product_id", id);
        r.put("type", 2);
        return r;
    }

    private static JSONObject spec(JSONObject goods, String attrId) throws ApiError {
        JSONArray values = goods.getJSONArray("attr_value");
        if (values == null || values.isEmpty()) return null;
        for (Object o : values) {
            JSONObject v = (JSONObject) o;
            if (v.getString("attr_id").equals(attrId)) return v;
        }
        throw new ApiError("请选择商品规格");
    }

    private static Object confirmOrder(Call c) throws ApiError {
        BackendServer s = c.server;
        JSONObject g = goods(s, c.str("product_id"));
        if (g == null) throw new ApiError("商品不存在或已下架");
        JSONObject spec = spec(g, c.str("attr_id"));
        int num = c.integer("num", 0);
        if (num < 1) throw new ApiError("请选择购买数量");
        int stock = (spec == null ? g : spec).getIntValue("stock");
        if (num > stock) throw new ApiError("库存不足");
        String price = (spec == null ? g : spec).getString("price");
        BigDecimal total = new BigDecimal(price).multiply(BigDecimal.valueOf(num));
        BigDecimal postage = new BigDecimal(g.getString("postage_price"));

        String key = s.randomToken();
        JSONObject checkout = new JSONObject(true);
        checkout.put("uid", c.uid());
        checkout.put("product_id", g.getString("product_id"));
        checkout.put("attr_id", spec == null ? "" : spec.getString("attr_id"));
        checkout.put("num", num);
        checkout.put("mid", c.str("mid"));
        checkout.put("ad_id", c.str("ad_id"));
        s.store("shop").put("checkout_" + key, checkout);

        JSONObject cart = new JSONObject(true);
        cart.put("product_name", g.getString("name"));
        cart.put("product_image", spec == null || spec.getString("image").isEmpty() ? g.getString("image") : spec.getString("image"));
        cart.put("suk", spec == null ? "" : spec.getString("suk"));
        cart.put("price", price);
        cart.put("type", g.getIntValue("type"));
        cart.put("product_info", g.getString("info"));
        cart.put("postage_price", postage.toPlainString());
        cart.put("product_id", g.getString("product_id"));
        cart.put("cart_num", num);
        cart.put("ad_id", c.str("ad_id"));
        cart.put("mid", c.str("mid"));
        cart.put("cart_id", key);
        cart.put("brokerage_price", "0");
        cart.put("product_attr_id", checkout.getString("attr_id"));
        cart.put("product_stock", stock);

        JSONObject totals = new JSONObject(true);
        totals.put("total_pay_price", total.add(postage).toPlainString());
        totals.put("total_postage_price", postage.toPlainString());
        totals.put("total_brokerage_price", "0");
        totals.put("total_price", total.toPlainString());
        totals.put("total_num", String.valueOf(num));
        totals.put("product_type", g.getIntValue("type"));
        totals.put("ad_id", c.str("ad_id"));
        totals.put("mid", c.str("mid"));

        JSONObject address = null;
        for (Object o : s.list("shop", "addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("uid") == c.uid() && (address == null || a.getIntValue("is_default") == 1)) address = a;
        }
        JSONObject d = new JSONObject(true);
        d.put("userAddress", address == null ? new JSONObject() : address);
        d.put("totalGroup", totals);
        JSONArray carts = new JSONArray();
        carts.add(cart);
        d.put("cartInfo", carts);
        d.put("oderKey", key);
        return d;
    }

    private static Object orderPay(Call c) throws ApiError {
        BackendServer s = c.server;
        JSONObject checkout = s.store("shop").getJSONObject("checkout_" + c.str("orderKey"));
        if (checkout == null || checkout.getIntValue("uid") != c.uid()) throw new ApiError("订单已过期，请重新下单");
        if (checkout.containsKey("oid")) return pay(c, order(c, checkout.getString("oid")), c.integer("pay_type", 0));
        JSONObject address = address(c, c.need("address_id", "请选择收货地址"));
        JSONObject g = goods(s, checkout.getString("product_id"));
        if (g == null) throw new ApiError("商品不存在或已下架");
        JSONObject spec = spec(g, checkout.getString("attr_id"));
        int num = checkout.getIntValue("num");
        JSONObject stockHolder = spec == null ? g : spec;
        if (num > stockHolder.getIntValue("stock")) throw new ApiError("库存不足");
        int payType = c.integer("pay_type", 0);
        checkPayType(g.getIntValue("type"), payType);
        String price = stockHolder.getString("price");
        BigDecimal postage = new BigDecimal(g.getString("postage_price"));
        BigDecimal total = new BigDecimal(price).multiply(BigDecimal.valueOf(num)).add(postage);
        if (payType == 1 && BigDecimal.valueOf(c.user.getIntValue("gold")).compareTo(total) < 0) {
            throw new ApiError(403, "金币不足");
        }

        JSONObject order = new JSONObject(true);
        int oid = s.nextId("order");
        order.put("oid", String.valueOf(oid));
        order.put("order_id", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", oid));
        order.put("uid", c.uid());
        order.put("product_type", g.getIntValue("type"));
        order.put("total_price", total.toPlainString());
        order.put("pay_price", total.toPlainString());
        order.put("postage_price", postage.toPlainString());
        order.put("is_pay", 0);
        order.put("create_time", BackendServer.nowText());
        order.put("real_name", address.getString("real_name"));
        order.put("user_phone", address.getString("phone"));
        order.put("user_address", address.getString("province") + address.getString("city")
                + address.getString("area") + address.getString("detail"));
        order.put("ad_id", checkout.getString("ad_id"));
        order.put("mid", checkout.getString("mid"));
        JSONObject cart = new JSONObject(true);
        cart.put("product_id", g.getIntValue("product_id"));
        cart.put("product_name", g.getString("name"));
        cart.put("product_image", g.getString("image"));
        cart.put("product_info", g.getString("info"));
        cart.put("product_attr_id", checkout.getString("attr_id"));
        cart.put("suk", spec == null ? "" : spec.getString("suk"));
        cart.put("price", price);
        cart.put("cart_num", String.valueOf(num));
        cart.put("type", g.getIntValue("type"));
        cart.put("postage_price", postage.toPlainString());
        cart.put("brokerage_price", "0");
        cart.put("mid", checkout.getString("mid"));
        cart.put("ad_id", checkout.getString("ad_id"));
        cart.put("cart_id", c.str("orderKey"));
        JSONArray carts = new JSONArray();
        carts.add(cart);
        order.put("cart_info", carts);
        setStatus(s, order, 0);
        stockHolder.put("stock", stockHolder.getIntValue("stock") - num);
        if (spec != null) g.put("stock", g.getIntValue("stock") - num);
        s.list("shop", "orders").add(order);
        checkout.put("oid", order.getString("oid"));
        return pay(c, order, payType);
    }

    private static void checkPayType(int productType, int payType) throws ApiError {
        if (productType == 1 ? payType != 1 : payType != 2 && payType != 3) throw new ApiError("不支持的支付方式");
    }

    /** Pays an unpaid order: gold at once; WeChat/Alipay get the order the app hands to their SDKs. */
    private static Object pay(Call c, JSONObject order, int payType) throws ApiError {
        BackendServer s = c.server;
        if (order.getIntValue("status") != 0) throw new ApiError("订单已支付");
        checkPayType(order.getIntValue("product_type"), payType);
        JSONObject r = new JSONObject(true);
        r.put("pay_type", String.valueOf(payType));
        r.put("order_id", order.getString("order_id"));
        if (payType == 1) {
            String name = order.getJSONArray("cart_info").getJSONObject(0).getString("product_name");
            s.changeGold(c.user, -Integer.parseInt(order.getString("pay_price")), "兑换商品：" + name);
            paid(s, order);
            r.put("status", "success");
            r.put("msg", "支付成功");
            c.setMsg("支付成功");
        } else if (payType == 2) {
            JSONObject jp = new JSONObject(true);
            jp.put("appid", s.seed.getJSONObject("shop").getString("wechat_app_id"));
            jp.put("partnerid", s.seed.getJSONObject("shop").getString("wechat_partner_id"));
            // The prepayid, noncestr and sign are random tokens in this stub. WeChat Pay issues a
            // real prepayid only through its order API, and the app parameters must be signed with
            // the merchant key, so the WeChat SDK will not complete a payment from these values.
            // This fits the class note that WeChat orders stay unpaid here.
            jp.put("prepayid", "wx" + s.randomToken());
            jp.put("package", "Sign=WXPay");
            jp.put("noncestr", s.randomToken());
            jp.put("timestamp", String.valueOf(BackendServer.now()));
            jp.put("sign", s.randomToken().toUpperCase());
            r.put("status", "weipay");
            r.put("jpConfig", jp);
        } else {
            r.put("status", "alipay");
            // This order string carries only the trade number, amount, subject and a random token
            // as the sign. Alipay's app payment expects a string signed with the merchant's
            // private key, with fields such as app_id and method, so the Alipay SDK will reject
            // this one and the order stays unpaid.
            r.put("sign", "out_trade_no=" + order.getString("order_id") + "&total_amount=" + order.getString("pay_price")
                    + "&subject=" + order.getJSONArray("cart_info").getJSONObject(0).getString("product_name")
                    + "&sign=" + s.randomToken());
        }
        return r;
    }

    /** Marks an unpaid order paid: a gold payment at once, a payment service's notice for WeChat or Alipay. */
    public static void paid(BackendServer s, JSONObject order) {
        synchronized (s) {
            order.put("is_pay", 1);
            order.put("paid_at", BackendServer.now());
            setStatus(s, order, 1);
            for (Object o : order.getJSONArray("cart_info")) {
                JSONObject cart = (JSONObject) o;
                JSONObject g = goods(s, cart.getString("product_id"));
                if (g != null) g.put("sales", g.getIntValue("sales") + cart.getIntValue("cart_num"));
            }
        }
    }

    private static JSONObject find(Call c, String key, String value) throws ApiError {
        for (Object o : c.server.list("shop", "orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("uid") == c.uid() && order.getString(key).equals(value)) return order;
        }
        return null;
    }

    /** The user's order whose oid is the body's value under key (or key itself when not in the body). */
    private static JSONObject order(Call c, String key) throws ApiError {
        JSONObject order = find(c, "oid", c.body.containsKey(key) ? c.str(key) : key);
        if (order == null) throw new ApiError("订单不存在");
        return order;
    }

    private static void setStatus(BackendServer s, JSONObject order, int status) {
        order.put("status", status);
        order.put("status_text", STATUS_TEXT[status]);
        if (status == 1 || status == 4) PromotionApi.sold(s, order, status == 4);
    }

    private static JSONObject view(JSONObject order) {
        JSONObject v = new JSONObject(true);
        v.putAll(order);
        v.remove("express");
        v.remove("comment");
        return v;
    }

    private static void restock(BackendServer s, JSONObject order) throws ApiError {
        for (Object o : order.getJSONArray("cart_info")) {
            JSONObject cart = (JSONObject) o;
            JSONObject g = goods(s, cart.getString("product_id"));
            if (g == null) continue;
            int num = cart.getIntValue("cart_num");
            JSONObject spec = spec(g, cart.getString("product_attr_id"));
            if (spec != null) spec.put("stock", spec.getIntValue("stock") + num);
            g.put("stock", g.getIntValue("stock") + num);
        }
    }

    /** A paid order ships once it has waited the operator's time: tracking number and first steps. */
    private static void ship(BackendServer s, JSONObject order) {
        if (order.getIntValue("status") != 1) return;
        JSONObject shop = s.seed.getJSONObject("shop");
        if (BackendServer.now() - order.getLongValue("paid_at") < shop.getIntValue("ship_after_seconds")) return;
        JSONObject info = new JSONObject(true);
        info.put("status", 1);
        info.put("status_text", "运输中");
        info.put("expName", shop.getString("express_name"));
        info.put("number", shop.getString("express_prefix") + s.randomDigits(10));
        info.put("logo", "");
        info.put("expPhone", shop.getString("express_phone"));
        info.put("courierPhone", "");
        JSONArray steps = new JSONArray();
        Date now = new Date();
        steps.add(step(now, "快件已从发货仓发出，正在运往目的地"));
        steps.add(step(now, "商家已发货，快递已揽收"));
        info.put("list", steps);
        order.put("express", info);
        setStatus(s, order, 2);
    }

    private static JSONObject step(Date when, String text) {
        JSONObject st = new JSONObject(true);
        st.put("month", new SimpleDateFormat("MM-dd").format(when));
        st.put("hour", new SimpleDateFormat("HH:mm").format(when));
        st.put("status", text);
        return st;
    }

    private static JSONObject address(Call c, String id) throws ApiError {
        for (Object o : c.server.list("shop", "addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("uid") == c.uid() && a.getString("id").equals(id)) return a;
        }
        throw new ApiError("地址不存在");
    }

    private static void makeDefault(BackendServer s, int uid, JSONObject address) {
        for (Object o : s.list("shop", "addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("uid") == uid) a.put("is_default", a == address ? 1 : 0);
        }
    }

    private static Object setUserAddress(Call c) throws ApiError {
        BackendServer s = c.server;
        String name = c.need("real_name", "请输入收货人姓名");
        String phone = c.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        String province = c.need("province", "请选择所在地区");
        String detail = c.need("detail", "请输入详细地址");
        JSONObject a;
        if (c.has("id")) {
            a = address(c, c.str("id"));
        } else {
            a = new JSONObject(true);
            a.put("id", String.valueOf(s.nextId("address")));
            a.put("uid", c.uid());
            a.put("is_default", 0);
            s.list("shop", "addresses").add(a);
        }
        a.put("real_name", name);
        a.put("phone", phone);
        a.put("province", province);
        a.put("city", c.str("city"));
        a.put("area", c.str("area"));
        a.put("detail", detail);
        boolean first = true;
        for (Object o : s.list("shop", "addresses")) {
            if (o != a && ((JSONObject) o).getIntValue("uid") == c.uid()) first = false;
        }
        if (c.integer("is_default", 0) == 1 || first) makeDefault(s, c.uid(), a);
        c.setMsg("保存成功");
        return null;
    }
}
