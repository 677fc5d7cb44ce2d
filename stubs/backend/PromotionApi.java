// Backend stand-in (the app's server is not available): this area's endpoints.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The promotion centre: goods and ad promotions a user pays for in gold, their review, and earnings.
 * Records are store("promotion") lists "goods" and "ads" (ForumApi reads them too): ad_id, uid, status
 * (1 审核中, 2 未通过, 3 推广中, 4 已下架), the form's fields, cost (gold charged), and its figures:
 * exposure_num, click_num, end_oder_num, no_end_oder_num, form_push, profit_gold. ForumApi counts the views
 * and taps of a post that carries a promoted record (count); ShopApi sells a promoted goods record and counts
 * its orders (sold). No form reaches a record here (a form ad has no form page), so form_push stays 0.
 * The operator's review (seed "promotion": review_seconds, banned_words) runs on a submission once it
 * has waited review_seconds: a banned word in its texts refuses it (and refunds), else it is promoted.
 */
public final class PromotionApi {
    private static final String AREA = "promotion";
    private static final String[] STATUS_TEXT = {"", "审核中", "未通过", "推广中", "已下架"};

    private PromotionApi() {
    }

    static void register(BackendServer server) {
        server.register("getAdConfig", false, c -> {
            JSONObject config = c.server.seed.getJSONObject("ad_config");
            return config == null ? new JSONObject() : config;
        });
        server.register("addGoods", true, c -> submit(c, null, true));
        server.register("editGoods", true, c -> submit(c, own(c, true, c.str("ad_id")), true));
        server.register("addAdvertise", true, c -> submit(c, null, false));
        server.register("editAdInfo", true, c -> submit(c, own(c, false, c.str("ad_id")), false));
        server.register("getGoodDetail", true, c -> goodsDetail(c, own(c, true, c.str("ad_id"))));
        server.register("getAdInfo", true, c -> adDetail(c, own(c, false, c.str("ad_id"))));
        server.register("getGoodsList", true, c -> list(c, true));
        server.register("getAdList", true, c -> list(c, false));
        server.register("GoodsAdCance", true, c -> {
            JSONObject r = own(c, isGoods(c), c.str("ad_id"));
            if (r.getIntValue("status") != 1) throw new ApiError("只有审核中的推广可以取消");
            refund(c, r, "取消推广退回");
            c.server.list(AREA, isGoods(c) ? "goods" : "ads").remove(r);
            c.setMsg("已取消推广");
            return null;
        });
        server.register("goGoodsDown", true, c -> move(c, 3, 4, "只有推广中的可以下架", "已下架"));
        server.register("goGoodsUp", true, c -> move(c, 4, 3, "只有已下架的可以重新上架", "已重新上架"));
        server.register("getUserAdData", true, c -> {
            BigDecimal goods = profit(c, "goods");
            BigDecimal ads = profit(c, "ads");
            JSONObject o = new JSONObject(true);
            o.put("totalProfit", goods.add(ads).toPlainString());
            o.put("productProfit", goods.toPlainString());
            o.put("adProfit", ads.toPlainString());
            return o;
        });
        server.register("getAdProfitList", true, c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : mine(c, "1".equals(c.str("type")) ? "goods" : "ads")) {
                if (r.getIntValue("status") < 3) continue;
                JSONObject o = new JSONObject(true);
                o.put("name", r.getString("name"));
                o.put("image", r.getString("image"));
                for (String k : new String[]{"exposure_num", "click_num", "end_oder_num", "no_end_oder_num", "form_push"}) {
                    o.put(k, r.getIntValue(k));
                }
                o.put("profit_gold", money(r.getString("profit_gold")).toPlainString());
                out.add(o);
            }
            return c.page(out, 10);
        });
    }

    private static boolean isGoods(Call c) {
        return !"2".equals(c.str("type"));
    }

    /** The caller's records of a list, newest first, with due reviews done. */
    private static List<JSONObject> mine(Call c, String list) throws ApiError {
        int uid = c.uid();
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.server.list(AREA, list)) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("uid") != uid) continue;
            review(c, r);
            out.add(0, r);
        }
        return out;
    }

    private static JSONObject own(Call c, boolean goods, String adId) throws ApiError {
        for (JSONObject r : mine(c, goods ? "goods" : "ads")) {
            if (r.getString("ad_id").equals(adId)) return r;
        }
        throw new ApiError("推广不存在");
    }

    private static void review(Call c, JSONObject r) throws ApiError {
        if (r.getIntValue("status") != 1) return;
        JSONObject rules = c.server.seed.getJSONObject("promotion");
        long wait = rules == null ? 0 : rules.getLongValue("review_seconds");
        if (BackendServer.now() - r.getLongValue("submit_time") < wait) return;
        String text = r.getString("name") + " " + r.getString("info");
        JSONArray banned = rules == null ? null : rules.getJSONArray("banned_words");
        if (banned != null) {
            for (Object w : banned) {
                if (text.contains(String.valueOf(w))) {
                    r.put("status", 2);
                    r.put("refuse_reason", "内容含有违规词：" + w);
                    refund(c, r, "推广审核未通过退回");
                    return;
                }
            }
        }
        r.put("status", 3);
    }

    /**
     * A view (exposure_num) or tap (click_num) of a post carrying a promotion, by anyone but its owner, counts on
     * the record while it is promoted. An ad's profit follows its bid: per 1000 views (cpm), per tap (cpc) or per
     * form sent (form ad, at its commission), up to its budget; goods earn their commission per sale only.
     */
    static void count(Call c, JSONObject post, String key) throws ApiError {
        boolean goods = post.getIntValue("ad_type") == 1;
        JSONObject r = record(c.server, goods ? "goods" : "ads", post.getString("ad_id"));
        if (r == null) return;
        review(c, r);
        if (r.getIntValue("status") != 3 || c.user != null && c.user.getIntValue("uid") == r.getIntValue("uid")) return;
        r.put(key, r.getIntValue(key) + 1);
        if (goods) return;
        int consume = r.getIntValue("consume_type");
        int units = r.getIntValue(consume == 2 ? "exposure_num" : consume == 3 ? "click_num" : "form_push");
        BigDecimal profit = money(r.getString("brokerage_price")).multiply(BigDecimal.valueOf(units))
                .divide(BigDecimal.valueOf(consume == 2 ? 1000 : 1));
        r.put("profit_gold", profit.min(money(r.getString("ad_price"))).toPlainString());
    }

    /**
     * A paid order of a promoted goods (its product_id is the record's ad_id) counts as 未评价 (no_end_oder_num);
     * once the buyer reviews it, it is 已评价 (end_oder_num) and the record earns its commission per item sold.
     */
    static void sold(BackendServer s, JSONObject order, boolean reviewed) {
        JSONObject cart = order.getJSONArray("cart_info").getJSONObject(0);
        JSONObject r = record(s, "goods", cart.getString("product_id"));
        if (r == null) return;
        r.put("no_end_oder_num", r.getIntValue("no_end_oder_num") + (reviewed ? -1 : 1));
        if (!reviewed) return;
        r.put("end_oder_num", r.getIntValue("end_oder_num") + 1);
        r.put("profit_gold", money(r.getString("profit_gold")).add(money(r.getString("brokerage_price"))
                .multiply(BigDecimal.valueOf(cart.getIntValue("cart_num")))).toPlainString());
    }

    /** The record with this ad_id in the list "goods" or "ads", or null. */
    static JSONObject record(BackendServer s, String list, String adId) {
        for (Object o : s.list(AREA, list)) {
            JSONObject r = (JSONObject) o;
            if (r.getString("ad_id").equals(adId)) return r;
        }
        return null;
    }

    private static void refund(Call c, JSONObject r, String title) throws ApiError {
        int cost = r.getIntValue("cost");
        if (cost > 0) c.server.changeGold(c.server.user(r.getIntValue("uid")), cost, title);
        r.put("cost", 0);
    }

    private static BigDecimal money(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal number(Call c, String key, String msg, boolean positive) throws ApiError {
        BigDecimal v;
        try {
            v = new BigDecimal(c.need(key, msg));
        } catch (NumberFormatException e) {
            throw new ApiError(msg);
        }
        if (v.signum() < 0 || positive && v.signum() == 0) throw new ApiError(msg);
        return v;
    }

    private static BigDecimal whole(Call c, String key, String msg) throws ApiError {
        BigDecimal v = number(c, key, msg, true);
        if (v.stripTrailingZeros().scale() > 0) throw new ApiError(msg);
        return v;
    }

    /** Checks a goods or ad form, charges its total in gold and (re)submits it for review. */
    private static Object submit(Call c, JSONObject old, boolean goods) throws ApiError {
        if (old != null && old.getIntValue("status") > 2) throw new ApiError("推广中或已下架的推广不能编辑");
        JSONObject r = new JSONObject(true);
        String[] keys;
        BigDecimal total;
        BigDecimal days;
        if (goods) {
            c.need("name", "请输入商品标题");
            c.need("image", "请上传商品logo");
            if (!c.has("video") && c.list("slider_image").isEmpty()) throw new ApiError("图片轮播或视频任选一种");
            c.need("cate_id", "请选择商品分类");
            number(c, "price", "请输入正确的商品价格", true);
            number(c, "postage_price", "请输入正确的邮费", false);
            BigDecimal stock = whole(c, "stock", "请输入正确的库存");
            c.need("ensure", "请选择质量描述");
            BigDecimal commission = number(c, "brokerage_price", "请输入正确的推广佣金", false);
            BigDecimal booth = number(c, "booth_price", "请输入正确的展位费", false);
            days = whole(c, "show_day", "请输入正确的投放天数");
            c.need("start_time", "请选择开始时间");
            total = commission.multiply(stock).add(booth.multiply(days));
            keys = new String[]{"name", "image", "video", "info", "cate_id", "content", "price", "postage_price",
                    "stock", "ensure", "brokerage_price", "booth_price", "show_day", "start_time"};
            r.put("slider_image", new JSONArray(new ArrayList<>(c.list("slider_image"))));
        } else {
            int type = c.integer("ad_type", 0);
            c.need("name", "请输入广告名称");
            c.need("image", "请上传广告logo");
            if (type == 2) {
                if (!c.has("ios_url") && !c.has("android_url")) throw new ApiError("android或ios下载地址至少填一个");
            } else if (type == 4) {
                c.need("ad_url", "请输入推广链接");
            } else if (type == 3) {
                if (c.list("form_ids").isEmpty()) throw new ApiError("请选择表单字段");
            } else {
                throw new ApiError("请选择广告类型");
            }
            if (type != 3 && c.integer("consume_type", 0) != 2 && c.integer("consume_type", 0) != 3) {
                throw new ApiError("请选择出价方式");
            }
            c.need("cate_id", "请选择所属行业");
            c.need("age", "请选择年龄");
            c.need("start_time", "请选择开始日期");
            days = whole(c, "show_day", "请输入正确的投放天数");
            number(c, "brokerage_price", type == 3 ? "请输入正确的推广佣金" : "请输入正确的出价", true);
            BigDecimal booth = number(c, "booth_price", "请输入正确的展位费", false);
            BigDecimal budget = number(c, "ad_price", "请输入正确的广告总预算", true);
            total = budget.add(booth.multiply(days));
            keys = new String[]{"name", "ad_type", "image", "cate_id", "age", "start_time", "show_day",
                    "brokerage_price", "booth_price", "ad_price"};
            if (type == 2) {
                r.put("ios_url", c.str("ios_url"));
                r.put("android_url", c.str("android_url"));
                r.put("url", c.has("android_url") ? c.str("android_url") : c.str("ios_url"));
            } else if (type == 4) {
                r.put("ad_url", c.str("ad_url"));
                r.put("url", c.str("ad_url"));
            } else {
                r.put("form_ids", new JSONArray(new ArrayList<>(c.list("form_ids"))));
                r.put("info", new JSONArray(new ArrayList<>(c.list("info"))));
            }
            r.put("consume_type", type == 3 ? 0 : c.integer("consume_type", 0));
        }
        for (String k : keys) r.put(k, c.str(k));
        int cost = total.setScale(0, RoundingMode.CEILING).intValueExact();
        if (old != null) {
            if (c.needUser().getIntValue("gold") + old.getIntValue("cost") < cost) throw new ApiError(403, "金币不足");
            refund(c, old, "修改推广退回");
        }
        c.server.changeGold(c.needUser(), -cost, goods ? "商品推广" : "广告推广");
        r.put("cost", cost);
        r.put("status", 1);
        r.put("refuse_reason", "");
        r.put("submit_time", BackendServer.now());
        if (old == null) {
            r.put("ad_id", String.valueOf(1000 + c.server.nextId("promotion")));
            r.put("uid", c.uid());
            r.put("create_time", BackendServer.nowText());
            for (String k : new String[]{"exposure_num", "click_num", "end_oder_num", "no_end_oder_num", "form_push"}) {
                r.put(k, 0);
            }
            r.put("profit_gold", "0");
            c.server.list(AREA, goods ? "goods" : "ads").add(r);
            c.setMsg("提交成功，等待审核");
        } else {
            for (String k : new String[]{"ios_url", "android_url", "ad_url", "url", "form_ids", "info"}) old.remove(k);
            old.putAll(r);
            c.setMsg("修改成功，等待审核");
        }
        return null;
    }

    private static Object move(Call c, int from, int to, String refusal, String msg) throws ApiError {
        JSONObject r = own(c, isGoods(c), c.str("ad_id"));
        if (r.getIntValue("status") != from) throw new ApiError(refusal);
        r.put("status", to);
        c.setMsg(msg);
        return null;
    }

    private static String cateName(Call c, String cateId) {
        for (Object o : c.server.seedList("categories")) {
            JSONArray children = ((JSONObject) o).getJSONArray("children");
            if (children == null) continue;
            for (Object ch : children) {
                if (cateId.equals(((JSONObject) ch).getString("id"))) return ((JSONObject) ch).getString("cate_name");
            }
        }
        return "";
    }

    private static JSONObject label(String title, Object value, boolean red) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("value", String.valueOf(value));
        o.put("is_red", red ? 1 : 0);
        return o;
    }

    private static Object list(Call c, boolean goods) throws ApiError {
        String status = c.str("status");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : mine(c, goods ? "goods" : "ads")) {
            int s = r.getIntValue("status");
            if (!status.equals(String.valueOf(s))) continue;
            JSONObject o = new JSONObject(true);
            o.put("ad_id", r.getIntValue("ad_id"));
            o.put("image", r.getString("image"));
            o.put("name", r.getString("name"));
            o.put("create_time", r.getString("create_time"));
            o.put("price", goods ? r.getString("price") : r.getString("ad_price"));
            o.put("refuse_reason", r.getString("refuse_reason"));
            o.put("status_text", STATUS_TEXT[s]);
            o.put("button_type", s);
            JSONArray labels = new JSONArray();
            if (goods) {
                labels.add(label("库存", r.getString("stock"), false));
                labels.add(label("推广佣金", r.getString("brokerage_price"), true));
            } else {
                labels.add(label("出价方式", consumeText(r.getIntValue("consume_type")), false));
                labels.add(label("出价", r.getString("brokerage_price"), true));
            }
            labels.add(label("展位费/天", r.getString("booth_price"), true));
            labels.add(label("投放天数", r.getString("show_day"), false));
            labels.add(label("开始时间", r.getString("start_time"), false));
            labels.add(label("消耗金币", r.getIntValue("cost"), true));
            labels.add(label("曝光量", r.getIntValue("exposure_num"), false));
            labels.add(label("点击量", r.getIntValue("click_num"), false));
            o.put("labelBeans", labels);
            out.add(o);
        }
        return c.page(out, 10);
    }

    private static String consumeText(int consumeType) {
        return consumeType == 2 ? "cpm消耗" : consumeType == 3 ? "cpc消耗" : "";
    }

    private static Object goodsDetail(Call c, JSONObject r) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"name", "image", "video", "slider_image", "info", "content", "price",
                "postage_price", "stock", "ensure", "brokerage_price", "booth_price", "show_day", "start_time"}) {
            o.put(k, r.get(k));
        }
        o.put("cate_id", r.getIntValue("cate_id"));
        o.put("cate_name", cateName(c, r.getString("cate_id")));
        return o;
    }

    private static Object adDetail(Call c, JSONObject r) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"name", "image", "ios_url", "android_url", "ad_url", "age", "start_time", "show_day",
                "brokerage_price", "booth_price", "ad_price"}) {
            o.put(k, r.get(k));
        }
        o.put("ad_type", r.getIntValue("ad_type"));
        o.put("consume_type", r.getIntValue("consume_type"));
        o.put("cate_id", r.getIntValue("cate_id"));
        o.put("cate_name", cateName(c, r.getString("cate_id")));
        o.put("consume_text", consumeText(r.getIntValue("consume_type")));
        JSONArray formIds = r.getJSONArray("form_ids");
        o.put("form_ids", formIds == null ? new JSONArray() : formIds);
        o.put("info", r.getJSONArray("info") == null ? new JSONArray() : r.getJSONArray("info"));
        JSONArray fields = new JSONArray();
        JSONObject config = c.server.seed.getJSONObject("ad_config");
        JSONArray all = config == null ? null : config.getJSONArray("form_field");
        if (all != null) {
            for (Object f : all) {
                JSONObject field = new JSONObject(true);
                field.putAll((JSONObject) f);
                field.put("is_select", formIds != null && formIds.contains(field.getString("form_id")) ? 1 : 0);
                fields.add(field);
            }
        }
        o.put("form_field", fields);
        return o;
    }

    private static BigDecimal profit(Call c, String list) throws ApiError {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject r : mine(c, list)) sum = sum.add(money(r.getString("profit_gold")));
        return sum;
    }
}
