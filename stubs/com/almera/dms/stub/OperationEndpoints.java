/*
 * Stand-in for the dealer backend: operation reports — the share, enrolment and content rankings, one content's
 * guides, the share fission list, and the shop statistics of the home header.
 *
 * Seed keys: share_records[]: {share_id, admin_id (the guide), type, type_text, content (its id), name (its title),
 * share_time, parent_id ("" for a guide's share; the share it came from for a customer's re-share)};
 * share_views[]: {share_id, visitor, view_time, valid (1 a valid view)}; enrollment_campaigns[]: {enrollment_id,
 * title}; enrollments[]: {enrollment_id, admin_id (the guide who brought it), phone, enroll_time};
 * shop_visits[]: {visitor, goods_id ("" the shop page), visit_time}.
 * Ranges are days "yyyy-MM-dd" (begin_time, end_time; list_share_fission: begin_time "start,end"); an empty range is
 * the last 30 days up to today, and the reply names the range it used. Shares count by share_time, views by
 * view_time. Guides rank by valid views, then views, then shares; contents by valid views, then shares; enrolment by
 * enrolments (no campaign chosen: all campaigns). home_stat sums this week's orders by day against last week, and the
 * visits of today, yesterday and this month.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class OperationEndpoints {
    static final int PAGE_SIZE = 10;
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final BackendServer server;

    private OperationEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        OperationEndpoints o = new OperationEndpoints(server);
        server.endpoint("list_share_view_rank", (p, s) -> o.shareRank(p));
        server.endpoint("list_content_view_rank", (p, s) -> o.contentRank(p));
        server.endpoint("list_enrollment_rank", (p, s) -> o.enrollmentRank(p));
        server.endpoint("list_admin_share_view_rank", (p, s) -> o.contentGuides(p));
        server.endpoint("list_share_fission", o::fission);
        server.endpoint("home_stat", (p, s) -> o.homeStat());
    }

    /** The days [begin, end] of the params, either end defaulting to the last 30 days up to today. */
    static LocalDate[] range(String begin, String end) {
        LocalDate to = Dates.day(end);
        LocalDate from = Dates.day(begin);
        if (to == null) {
            to = Dates.today();
        }
        if (from == null) {
            from = to.minusDays(29);
        }
        return new LocalDate[]{from, to};
    }

    private static boolean within(JsonObject o, String key, LocalDate[] range) {
        LocalDateTime t = Dates.of(o, key);
        return t != null && !t.toLocalDate().isBefore(range[0]) && !t.toLocalDate().isAfter(range[1]);
    }

    private JsonArray shares() {
        return Replies.array(server.state(), "share_records");
    }

    /** One row's counts: shares of the guides in range, and the views in range of those guides' shares. */
    private static final class Counts {
        final JsonObject first;
        int shares;
        int views;
        int validViews;

        Counts(JsonObject first) {
            this.first = first;
        }
    }

    /**
     * Sums the guides' shares (no parent) that pass the filter into rows keyed by key: shares made in the range, and
     * the views in the range of all their shares.
     */
    private Map<String, Counts> count(LocalDate[] range, Predicate<JsonObject> filter, java.util.function.Function<JsonObject, String> key) {
        Map<String, Counts> rows = new LinkedHashMap<>();
        Map<String, Counts> byShare = new LinkedHashMap<>();
        for (JsonElement e : shares()) {
            JsonObject share = e.getAsJsonObject();
            if (!Replies.str(share, "parent_id").isEmpty() || !filter.test(share)) {
                continue;
            }
            Counts c = rows.computeIfAbsent(key.apply(share), k -> new Counts(share));
            byShare.put(Replies.str(share, "share_id"), c);
            if (within(share, "share_time", range)) {
                c.shares++;
            }
        }
        for (JsonElement e : Replies.array(server.state(), "share_views")) {
            JsonObject view = e.getAsJsonObject();
            Counts c = byShare.get(Replies.str(view, "share_id"));
            if (c != null && within(view, "view_time", range)) {
                c.views++;
                if (Replies.flag(view, "valid")) {
                    c.validViews++;
                }
            }
        }
        rows.values().removeIf(c -> c.shares == 0 && c.views == 0);
        return rows;
    }

    private JsonObject guideRow(String adminId, Counts c) {
        JsonObject user = Inbox.user(server.state(), adminId);
        JsonObject row = new JsonObject();
        row.addProperty("name", user == null ? adminId : Replies.str(user, "name"));
        row.addProperty("face", user == null ? "" : server.expand(Replies.str(user, "face")));
        row.addProperty("share_num", String.valueOf(c.shares));
        row.addProperty("view_num", String.valueOf(c.views));
        row.addProperty("valid_view_num", String.valueOf(c.validViews));
        return row;
    }

    private static final Comparator<Counts> BY_GUIDE = Comparator.<Counts>comparingInt(c -> c.validViews).reversed()
            .thenComparing(Comparator.<Counts>comparingInt(c -> c.views).reversed())
            .thenComparing(Comparator.<Counts>comparingInt(c -> c.shares).reversed());

    private JsonArray guideRows(Map<String, Counts> rows) {
        List<Map.Entry<String, Counts>> list = new ArrayList<>(rows.entrySet());
        list.sort(Map.Entry.comparingByValue(BY_GUIDE));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Counts> e : list) {
            out.add(guideRow(e.getKey(), e.getValue()));
        }
        return out;
    }

    private static JsonObject ranged(LocalDate[] range) {
        JsonObject reply = Replies.ok("");
        reply.addProperty("begin_time", range[0].format(Dates.DAY));
        reply.addProperty("end_time", range[1].format(Dates.DAY));
        return reply;
    }

    /** list_share_view_rank.php: the guides by the views of their shares. */
    private JsonObject shareRank(Map<String, String> p) {
        LocalDate[] range = range(Replies.param(p, "begin_time"), Replies.param(p, "end_time"));
        JsonObject reply = ranged(range);
        reply.add("rank_list", guideRows(count(range, s -> true, s -> Replies.str(s, "admin_id"))));
        return reply;
    }

    /** list_admin_share_view_rank.php: the guides who shared one content (content, type). */
    private JsonObject contentGuides(Map<String, String> p) {
        LocalDate[] range = range(Replies.param(p, "begin_time"), Replies.param(p, "end_time"));
        String content = p.getOrDefault("content", "");
        String type = p.getOrDefault("type", "");
        JsonObject reply = ranged(range);
        reply.add("rank_list", guideRows(count(range, s -> content.equals(Replies.str(s, "content"))
                && type.equals(Replies.str(s, "type")), s -> Replies.str(s, "admin_id"))));
        return reply;
    }

    /** list_content_view_rank.php: the contents by their valid views, a page, with the totals of all. */
    private JsonObject contentRank(Map<String, String> p) {
        LocalDate[] range = range(Replies.param(p, "begin_time"), Replies.param(p, "end_time"));
        Map<String, Counts> rows = count(range, s -> true, s -> Replies.str(s, "type") + "/" + Replies.str(s, "content"));
        List<Counts> list = new ArrayList<>(rows.values());
        list.sort(Comparator.<Counts>comparingInt(c -> c.validViews).reversed()
                .thenComparing(Comparator.<Counts>comparingInt(c -> c.shares).reversed()));
        JsonArray items = new JsonArray();
        Counts total = new Counts(null);
        for (Counts c : list) {
            JsonObject row = new JsonObject();
            Replies.copy(c.first, row, "type", "type_text", "content", "name");
            row.addProperty("share_num", String.valueOf(c.shares));
            row.addProperty("view_num", String.valueOf(c.views));
            row.addProperty("valid_view_num", String.valueOf(c.validViews));
            items.add(row);
            total.shares += c.shares;
            total.views += c.views;
            total.validViews += c.validViews;
        }
        JsonObject reply = Replies.page(items, p, "rank_list", PAGE_SIZE);
        Replies.copy(ranged(range), reply, "begin_time", "end_time");
        JsonObject sum = new JsonObject();
        sum.addProperty("share_num", String.valueOf(total.shares));
        sum.addProperty("view_num", String.valueOf(total.views));
        sum.addProperty("valid_view_num", String.valueOf(total.validViews));
        reply.add("total", sum);
        return reply;
    }

    /** list_enrollment_rank.php: the guides by the enrolments they brought, with the campaigns to choose. */
    private JsonObject enrollmentRank(Map<String, String> p) {
        String id = Replies.param(p, "enrollment_id");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : Replies.array(server.state(), "enrollments")) {
            JsonObject enrollment = e.getAsJsonObject();
            if (id == null || id.equals(Replies.str(enrollment, "enrollment_id"))) {
                counts.merge(Replies.str(enrollment, "admin_id"), 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> e : list) {
            JsonObject user = Inbox.user(server.state(), e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("name", user == null ? e.getKey() : Replies.str(user, "name"));
            row.addProperty("face", user == null ? "" : server.expand(Replies.str(user, "face")));
            row.addProperty("enroll_num", String.valueOf(e.getValue()));
            rows.add(row);
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "enrollment_campaigns")) {
            JsonObject option = new JsonObject();
            option.addProperty("option_id", Replies.str(e.getAsJsonObject(), "enrollment_id"));
            option.addProperty("text", Replies.str(e.getAsJsonObject(), "title"));
            options.add(option);
        }
        JsonObject reply = Replies.ok("");
        reply.add("option_list", options);
        reply.add("rank_list", rows);
        return reply;
    }

    /**
     * list_share_fission.php: per guide and content, the guide's shares in the range with their visitors and views,
     * and the customers' re-shares of them with theirs; only_self 1 keeps the session's own; content_type filters by
     * type. Most re-shared first, then most viewed.
     */
    private JsonObject fission(Map<String, String> p, Session session) {
        String[] days = p.getOrDefault("begin_time", "").split(",", -1);
        LocalDate[] range = range(days[0], days.length > 1 ? days[1] : null);
        boolean onlySelf = "1".equals(Replies.param(p, "only_self"));
        String type = Replies.param(p, "content_type");
        Map<String, JsonObject> parents = new LinkedHashMap<>();
        Map<String, int[]> rows = new LinkedHashMap<>();
        Map<String, Set<String>> visitors = new LinkedHashMap<>();
        Map<String, String> rowOfShare = new LinkedHashMap<>();
        for (JsonElement e : shares()) {
            JsonObject share = e.getAsJsonObject();
            String parent = Replies.str(share, "parent_id");
            if (!parent.isEmpty()) {
                continue;
            }
            if (!within(share, "share_time", range) || onlySelf && !session.adminId().equals(Replies.str(share, "admin_id"))
                    || type != null && !type.equals(Replies.str(share, "type"))) {
                continue;
            }
            String key = Replies.str(share, "admin_id") + "/" + Replies.str(share, "type") + "/" + Replies.str(share, "content");
            parents.putIfAbsent(key, share);
            rows.computeIfAbsent(key, k -> new int[6])[0]++;
            rowOfShare.put(Replies.str(share, "share_id"), key);
        }
        // re-shares count for the row of the guide's share they came from
        Map<String, String> reshareRow = new LinkedHashMap<>();
        for (JsonElement e : shares()) {
            JsonObject share = e.getAsJsonObject();
            String key = rowOfShare.get(Replies.str(share, "parent_id"));
            if (key != null && within(share, "share_time", range)) {
                rows.get(key)[3]++;
                reshareRow.put(Replies.str(share, "share_id"), key);
            }
        }
        for (JsonElement e : Replies.array(server.state(), "share_views")) {
            JsonObject view = e.getAsJsonObject();
            if (!within(view, "view_time", range)) {
                continue;
            }
            String id = Replies.str(view, "share_id");
            String key = rowOfShare.get(id);
            boolean again = key == null;
            if (again) {
                key = reshareRow.get(id);
            }
            if (key != null) {
                rows.get(key)[again ? 5 : 2]++;
                visitors.computeIfAbsent(key + (again ? "#again" : ""), k -> new HashSet<>()).add(Replies.str(view, "visitor"));
            }
        }
        List<String> keys = new ArrayList<>(rows.keySet());
        keys.sort(Comparator.<String>comparingInt(k -> rows.get(k)[3]).reversed()
                .thenComparing(Comparator.<String>comparingInt(k -> rows.get(k)[2]).reversed()));
        JsonArray items = new JsonArray();
        for (String key : keys) {
            JsonObject share = parents.get(key);
            JsonObject user = Inbox.user(server.state(), Replies.str(share, "admin_id"));
            int[] c = rows.get(key);
            JsonObject row = new JsonObject();
            row.addProperty("name", user == null ? Replies.str(share, "admin_id") : Replies.str(user, "name"));
            row.addProperty("content_type", Replies.str(share, "type_text"));
            row.addProperty("content", Replies.str(share, "name"));
            row.addProperty("share_num", String.valueOf(c[0]));
            row.addProperty("share_uv", String.valueOf(visitors.getOrDefault(key, new HashSet<>()).size()));
            row.addProperty("share_pv", String.valueOf(c[2]));
            row.addProperty("fission_num", String.valueOf(c[3]));
            row.addProperty("fission_uv", String.valueOf(visitors.getOrDefault(key + "#again", new HashSet<>()).size()));
            row.addProperty("fission_pv", String.valueOf(c[5]));
            items.add(row);
        }
        JsonObject reply = Replies.page(items, p, "share_list", PAGE_SIZE);
        reply.add("category", fissionCategories());
        return reply;
    }

    /** The filter bar: the time ranges (option ids "start,end") and the content types of the shares. */
    private JsonArray fissionCategories() {
        LocalDate yesterday = Dates.today().minusDays(1);
        String to = "," + yesterday.format(Dates.DAY);
        JsonObject time = Replies.category("近30天", "begin_time", 1, yesterday.minusDays(30).format(Dates.DAY) + to, "近30天",
                yesterday.minusDays(7).format(Dates.DAY) + to, "近7天");
        List<String> ids = new ArrayList<>();
        ids.add("");
        ids.add("全部类别");
        Set<String> seen = new HashSet<>();
        for (JsonElement e : shares()) {
            JsonObject share = e.getAsJsonObject();
            if (seen.add(Replies.str(share, "type"))) {
                ids.add(Replies.str(share, "type"));
                ids.add(Replies.str(share, "type_text"));
            }
        }
        JsonArray categories = new JsonArray();
        categories.add(time);
        categories.add(Replies.category("全部类别", "content_type", 1, ids.toArray(new String[0])));
        return categories;
    }

    /** home_stat.php: the week's sales and orders by day against last week, and the visits. */
    private JsonObject homeStat() {
        LocalDate today = Dates.today();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        double[] sales = new double[14];
        double[] orders = new double[14];
        for (JsonElement e : Replies.array(server.state(), "orders")) {
            JsonObject order = e.getAsJsonObject();
            LocalDateTime added = Dates.of(order, "add_time");
            if (added == null || "C".equals(Replies.str(order, "order_status"))) {
                continue;
            }
            int i = (int) (added.toLocalDate().toEpochDay() - monday.minusWeeks(1).toEpochDay());
            if (i >= 0 && i < 14) {
                orders[i]++;
                if (OrderEndpoints.isPaid(order)) {
                    sales[i] += OrderEndpoints.total(order);
                }
            }
        }
        JsonArray stat = new JsonArray();
        stat.add(weekStat("销售额", sales, monday, today, true));
        stat.add(weekStat("订单数", orders, monday, today, false));
        JsonArray visits = Replies.array(server.state(), "shop_visits");
        JsonObject reply = Replies.ok("");
        reply.add("stat", stat);
        reply.add("shop_flow", flow("店铺流量", visits, v -> true, false));
        reply.add("prod_total_flow", flow("被访商品数", visits, v -> !Replies.str(v, "goods_id").isEmpty(), true));
        JsonArray prodFlows = new JsonArray();
        prodFlows.add(flow("商品访问量", visits, v -> !Replies.str(v, "goods_id").isEmpty(), false));
        reply.add("prod_flow_list", prodFlows);
        JsonArray descriptions = new JsonArray();
        descriptions.add("周一至周日指当前一周时间");
        descriptions.add("相比上周指本周合计与上周合计的变化");
        reply.add("description_list", descriptions);
        return reply;
    }

    /** One figure: this week's total, its change against last week in %, and a point per day of this week. */
    private static JsonObject weekStat(String name, double[] values, LocalDate monday, LocalDate today, boolean money) {
        double last = 0;
        double current = 0;
        double max = 0;
        JsonArray data = new JsonArray();
        for (int i = 0; i < 7; i++) {
            last += values[i];
            current += values[i + 7];
            max = Math.max(max, values[i + 7]);
            LocalDate day = monday.plusDays(i);
            JsonObject point = new JsonObject();
            point.addProperty("date", day.format(DateTimeFormatter.ofPattern("MM/dd")));
            point.addProperty("text", WEEK_DAYS[i]);
            point.addProperty("y_date", day.format(DateTimeFormatter.ofPattern("dd日")));
            point.addProperty("value", money ? Replies.money(values[i + 7]) : String.valueOf((int) values[i + 7]));
            point.addProperty("today", day.equals(today) ? 1 : 0);
            data.add(point);
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", money ? Replies.money(current) : String.valueOf((int) current));
        o.addProperty("rate", last == 0 ? "0.00" : Replies.money((current - last) / last * 100));
        o.addProperty("max_y", String.valueOf((int) Math.ceil(max)));
        o.addProperty("veidoo", "相比上周");
        o.add("stat_data", data);
        return o;
    }

    /** Visits (or, distinct, the goods visited) of today, yesterday and this month. */
    private static JsonObject flow(String name, JsonArray visits, Predicate<JsonObject> filter, boolean distinctGoods) {
        LocalDate today = Dates.today();
        LocalDate[][] periods = {{today, today}, {today.minusDays(1), today.minusDays(1)}, {today.withDayOfMonth(1), today}};
        String[] keys = {"today", "yesterday", "month"};
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("pic", "");
        for (int i = 0; i < keys.length; i++) {
            int count = 0;
            Set<String> goods = new HashSet<>();
            for (JsonElement e : visits) {
                JsonObject visit = e.getAsJsonObject();
                if (filter.test(visit) && within(visit, "visit_time", periods[i])) {
                    count++;
                    goods.add(Replies.str(visit, "goods_id"));
                }
            }
            o.addProperty(keys[i], String.valueOf(distinctGoods ? goods.size() : count));
        }
        return o;
    }
}
