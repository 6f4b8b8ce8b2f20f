/*
 * Part of the stand-in of the app's HTTP server: be the boss: boss figures, recruit and lucky draw, team, purse, coin mall, growth track, rules.
 * Team relations live in the user maps: "bossid" (the upper level, who invited the user) and "bossdate" (since when).
 * The invite link (invite?inviter=ID) is a plain HTML page: a phone number entered there joins the inviter's team.
 * Coins: the user field "gold"; coin income records: the user field "incomes" (newest first), bills: "bills".
 * Draw chances: each team member gives the seed's luckyDraws.perMember chances; a draw uses its grid's ConsumeCount
 * of them ("drawsused"). Ranks (seed "ranks") follow the team size.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class BossPaths implements PathGroup {

    /** Goods of the coin mall (from the seed's storeItems), with their remaining amount. */
    public final List<Map<String, Object>> store = new ArrayList<>();
    /** Delivery addresses by address id: UserId, Type, IsDefault, Name, Mobile, SSXAddress, Address. */
    public final Map<String, Map<String, Object>> addresses = new ConcurrentHashMap<>();
    /** Redeemed voucher codes: code -> user id. */
    public final Map<String, String> redeemed = new ConcurrentHashMap<>();
    /** Every draw made: UserId, LuckyDrawId, prize id, Gold. */
    public final List<Map<String, Object>> draws = new ArrayList<>();
    private final Random random = new Random();
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        for (JsonElement item : server.seed.getAsJsonArray("storeItems")) {
            store.add(StandInServer.GSON.fromJson(item, Map.class));
        }
        server.on("Boss/GetBossInfo", request -> {
            Map<String, Object> me = me(request);
            if (me == null) {
                return StandInServer.answer(500, null, "没有此用户");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CurrentPonit", points(me));
            data.put("CurrentRank", rank(me));
            data.put("GoldAccount", String.valueOf(gold(me)));
            data.put("YesterdayIncome", yesterdayIncome(me));
            data.put("HeadIcon", text(me, "headicon"));
            return StandInServer.ok(data);
        });
        server.on("Boss/GetTeamNum", request -> StandInServer.ok(team(id(request)).size()));
        server.on("Boss/JudgmentHasBoss", request -> {
            Map<String, Object> me = me(request);
            return me == null ? StandInServer.answer(500, "", "没有此用户") : StandInServer.ok(String.valueOf(boss(me) != null));
        });
        server.on("Boss/GetMyBossInfo", request -> {
            Map<String, Object> me = me(request);
            // the boss whose crew holds the worker, else the upper level
            String crewBoss = server.group(WorkerWalletPaths.class).crewBoss(id(request));
            Map<String, Object> boss = crewBoss != null ? server.users.get(crewBoss) : me == null ? null : boss(me);
            if (boss == null) {
                return StandInServer.answer(500, null, "没有上级");
            }
            Map<String, Object> data = person(boss);
            data.put("GoldNum", incomeTotal(boss));
            return StandInServer.ok(data);
        });
        server.on("User/GetMemberInfo", request -> {
            Map<String, Object> member = me(request);
            if (member == null) {
                return StandInServer.answer(500, null, "没有此成员");
            }
            Map<String, Object> data = person(member);
            data.put("GoldNum", incomeTotal(member));
            data.put("Contribution", contribution(boss(member), (String) member.get("userid")));
            int teamContribution = 0;
            for (Map<String, Object> lower : team((String) member.get("userid"))) {
                teamContribution += contribution(member, (String) lower.get("userid"));
            }
            data.put("TeamContribution", teamContribution);
            return StandInServer.ok(data);
        });
        StandInServer.Handler myTeam = request -> {
            String me = id(request);
            String keyword = request.param("Keyword");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> member : team(me)) {
                if (!keyword.isEmpty() && !text(member, "realname").contains(keyword) && !text(member, "mobile").contains(keyword)) {
                    continue;
                }
                String memberId = (String) member.get("userid");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("MemberId", memberId);
                row.put("RelationshipTime", text(member, "bossdate"));
                row.put("MemberNum", team(me).size());
                row.put("MemberName", text(member, "realname"));
                row.put("HasBoss", "1");
                row.put("MyBoss", me);
                row.put("GoldNum", incomeTotal(member));
                row.put("Contribution", contribution(server.users.get(me), memberId));
                row.put("HeadIcon", text(member, "headicon"));
                row.put("HasTeamMember", team(memberId).isEmpty() ? 0 : 1);
                row.put("TeamMemberNum", team(memberId).size());
                row.put("Mobile", text(member, "mobile"));
                row.put("Account", gold(member));
                rows.add(row);
            }
            int rule = request.intParam("SortRule", 0);
            String key = rule == 2 ? "Contribution" : rule == 3 ? "TeamMemberNum" : "RelationshipTime";
            Comparator<Map<String, Object>> order = Comparator.comparing(row -> String.format("%20s", row.get(key)));
            rows.sort(request.intParam("Sort", 0) == 0 ? order : order.reversed());
            return StandInServer.ok(StandInServer.page(rows, request));
        };
        server.on("Boss/GetMyTeam", myTeam);
        server.on("Boss/GetMyTeam2", myTeam);
        registerDraw(server);
        registerPurseAndMall(server);
        server.on("User/GetGrowthTrace", request -> {
            Map<String, Object> me = me(request);
            int size = me == null ? 0 : team((String) me.get("userid")).size();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement rank : server.seed.getAsJsonArray("ranks")) {
                int need = rank.getAsJsonObject().get("TeamMember").getAsInt() - size;
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("Name", rank.getAsJsonObject().get("Name").getAsString());
                step.put("ShowMsg", need <= 0 ? "已达成" : "还需招募" + need + "人");
                out.add(step);
            }
            return StandInServer.ok(out);
        });
        server.on("Common/GetRules", request -> {
            JsonArray rules = server.seed.getAsJsonObject("rules").getAsJsonArray(request.param("Type"));
            return rules == null ? StandInServer.answer(500, new ArrayList<>(), "没有此类规则") : StandInServer.ok(rules);
        });
    }

    private void registerDraw(StandInServer server) {
        JsonObject lucky = server.seed.getAsJsonObject("luckyDraws");
        server.on("User/GetInviteCount", request -> {
            Map<String, Object> me = me(request);
            if (me == null) {
                return StandInServer.answer(500, null, "没有此用户");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TeamMember", team((String) me.get("userid")).size());
            data.put("RemainDrawNum", remainingDraws(me));
            return StandInServer.ok(data);
        });
        server.on("Lucky/GetLuckyData", request -> {
            List<Map<String, Object>> prizes = new ArrayList<>();
            JsonObject draw = draw(request.param("ConsumeType"), request.param("ConsumeCount"), null);
            if (draw != null) {
                JsonArray golds = draw.getAsJsonArray("golds");
                for (int i = 0; i < golds.size(); i++) {
                    Map<String, Object> prize = new LinkedHashMap<>();
                    prize.put("id", draw.get("LuckyDrawId").getAsString() + "-" + i);
                    prize.put("luckyDrawId", draw.get("LuckyDrawId").getAsString());
                    prize.put("gold", golds.get(i).getAsInt());
                    prizes.add(prize);
                }
            }
            return StandInServer.ok(prizes);
        });
        server.on("Lucky/GetRecruitShareInfo", request -> {
            Map<String, Object> me = me(request);
            if (me == null) {
                return StandInServer.answer(500, null, "没有此用户");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", lucky.get("shareTitle").getAsString());
            data.put("text", (text(me, "realname").isEmpty() ? text(me, "mobile") : text(me, "realname")) + lucky.get("shareText").getAsString());
            data.put("imageUrl", server.url() + "logo.png");
            data.put("url", server.url() + "invite?inviter=" + me.get("userid"));
            return StandInServer.ok(data);
        });
        // the invite page that the share and the face-to-face code carry: a phone entered there joins the inviter's team
        server.on("invite", request -> {
            Map<String, Object> inviter = server.users.get(request.param("inviter"));
            String mobile = request.param("mobile").trim();
            String message = "";
            if (inviter == null) {
                message = "邀请链接无效";
            } else if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
                message = "手机号码格式不正确";
            } else if (!mobile.isEmpty()) {
                synchronized (this) {
                    Map<String, Object> user = LoginPaths.userByPhone(server, mobile);
                    if (user == inviter || boss(user) != null) {
                        message = "该手机号已加入团队";
                    } else {
                        user.put("bossid", inviter.get("userid"));
                        user.put("bossdate", now());
                        message = "已加入团队，用此手机号登录来活了即可";
                    }
                }
            }
            String name = inviter == null ? "" : text(inviter, "realname").isEmpty() ? text(inviter, "mobile") : text(inviter, "realname");
            return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>邀请</title></head><body>"
                    + (inviter == null ? "" : "<h3>" + name + "邀请你加入团队</h3><form method='post'>"
                    + "<input name='mobile' type='tel' placeholder='手机号'><button type='submit'>加入</button></form>")
                    + "<p>" + message + "</p></body></html>";
        });
        server.on("Lucky/GetLuckyResult", request -> {
            Map<String, Object> me = me(request);
            if (me == null) {
                return StandInServer.answer(500, "", "没有此用户");
            }
            JsonObject draw = draw(null, null, request.param("LuckyDrawId"));
            if (draw == null) {
                return StandInServer.ok("10001");
            }
            synchronized (this) {
                int consume = draw.get("ConsumeCount").getAsInt();
                if (remainingDraws(me) < consume) {
                    return StandInServer.ok("10000");
                }
                JsonArray golds = draw.getAsJsonArray("golds");
                int index = random.nextInt(golds.size());
                int won = golds.get(index).getAsInt();
                me.put("drawsused", (int) number(me, "drawsused") + consume);
                addIncome(me, won, "抽奖", request.param("UserName"), null);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("UserId", me.get("userid"));
                record.put("LuckyDrawId", draw.get("LuckyDrawId").getAsString());
                record.put("Prize", draw.get("LuckyDrawId").getAsString() + "-" + index);
                record.put("Gold", won);
                draws.add(record);
                return StandInServer.ok(record.get("Prize"));
            }
        });
    }

    private void registerPurseAndMall(StandInServer server) {
        server.on("Gold/GetIncomeRecord", request -> {
            Map<String, Object> me = me(request);
            return StandInServer.ok(StandInServer.page(me == null ? new ArrayList<>() : records(me, "incomes"), request));
        });
        server.on("Gold/GetBillRecord", request -> {
            Map<String, Object> me = me(request);
            return StandInServer.ok(StandInServer.page(me == null ? new ArrayList<>() : records(me, "bills"), request));
        });
        server.on("Store/GetStoreList", request -> {
            Map<String, Object> me = me(request);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : store) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                row.put("MyGold", me == null ? 0 : gold(me));
                out.add(row);
            }
            return StandInServer.ok(StandInServer.page(out, request));
        });
        server.on("Store/StoreEntity", request -> {
            Map<String, Object> item = goods(request.param("GoodsId"));
            return item == null ? StandInServer.answer(500, null, "没有此商品") : StandInServer.ok(item);
        });
        server.on("Store/GetReceiveAddress", request -> {
            Map<String, Object> found = new LinkedHashMap<>();
            for (Map<String, Object> address : addresses.values()) {
                if (address.get("UserId").equals(id(request)) && address.get("Type").equals(request.param("Type"))
                        && (found.isEmpty() || "1".equals(address.get("IsDefault")))) {
                    found.put("ID", address.get("ID"));
                    found.put("name", address.get("Name"));
                    found.put("mobile", address.get("Mobile"));
                    found.put("SSXAddress", address.get("SSXAddress"));
                    found.put("address", address.get("Address"));
                }
            }
            return StandInServer.ok(found);
        });
        server.on("Store/AddAddress", request -> {
            if (me(request) == null) {
                return StandInServer.answer(500, "", "没有此用户");
            }
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("ID", server.newId());
            address.put("UserId", id(request));
            for (String field : new String[]{"Type", "IsDefault", "Name", "Mobile", "SSXAddress", "Address"}) {
                address.put(field, request.param(field));
            }
            if ("1".equals(address.get("IsDefault"))) {
                for (Map<String, Object> other : addresses.values()) {
                    if (other.get("UserId").equals(address.get("UserId")) && other.get("Type").equals(address.get("Type"))) {
                        other.put("IsDefault", "0");
                    }
                }
            }
            addresses.put((String) address.get("ID"), address);
            return StandInServer.ok(address.get("ID"));
        });
        server.on("Store/UpdateAddress", request -> {
            Map<String, Object> address = addresses.get(request.param("AddressId"));
            if (address == null) {
                return StandInServer.ok("地址不存在");
            }
            for (String field : new String[]{"IsDefault", "Name", "Mobile", "SSXAddress", "Address"}) {
                address.put(field, request.param(field));
            }
            return StandInServer.ok("true");
        });
        server.on("Store/Exchange", request -> {
            Map<String, Object> me = me(request);
            Map<String, Object> item = goods(request.param("GoodsId"));
            Map<String, Object> address = addresses.get(request.param("AddressId"));
            if (me == null || item == null) {
                return StandInServer.answer(500, "", "没有此用户或商品");
            }
            synchronized (this) {
                int price = (int) number(item, "Price");
                if (address == null || !me.get("userid").equals(address.get("UserId"))) {
                    return StandInServer.ok("请先填写收货信息");
                }
                if (number(item, "RemainAmount") < 1) {
                    return StandInServer.ok("该商品已兑完");
                }
                if (gold(me) < price) {
                    return StandInServer.ok("金币不足，无法兑换");
                }
                me.put("gold", gold(me) - price);
                item.put("RemainAmount", (int) number(item, "RemainAmount") - 1);
                addBill(me, (String) item.get("Name"), price);
                return StandInServer.ok("true");
            }
        });
        server.on("Store/Voucher", request -> {
            Map<String, Object> me = me(request);
            String code = request.param("RedemptionCode");
            JsonElement goodsName = server.seed.getAsJsonObject("vouchers").get(code);
            if (me == null || goodsName == null || !addresses.containsKey(request.param("AddressId"))
                    || redeemed.putIfAbsent(code, (String) me.get("userid")) != null) {
                return StandInServer.answer(500, "", "兑换码错误");
            }
            addBill(me, goodsName.getAsString(), 0);
            return StandInServer.ok("true");
        });
    }

    /** The id of the request's user, under whichever name the caller sends it, cut at the comma. */
    private static String id(StandInServer.Request request) {
        for (String name : new String[]{"WorkerId", "UserId", "userID", "workerid", "userid"}) {
            String id = request.param(name);
            if (!id.isEmpty()) {
                return StandInServer.uid(id);
            }
        }
        return "";
    }

    private Map<String, Object> me(StandInServer.Request request) {
        return server.users.get(id(request));
    }

    private Map<String, Object> boss(Map<String, Object> user) {
        return user == null ? null : server.users.get(text(user, "bossid"));
    }

    /** The members whose upper level is this user, earliest first. */
    public List<Map<String, Object>> team(String bossId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> user : server.users.values()) {
            if (!bossId.isEmpty() && bossId.equals(user.get("bossid"))) {
                out.add(user);
            }
        }
        out.sort(Comparator.comparing(user -> text(user, "bossdate")));
        return out;
    }

    private int remainingDraws(Map<String, Object> user) {
        int perMember = server.seed.getAsJsonObject("luckyDraws").get("perMember").getAsInt();
        return team((String) user.get("userid")).size() * perMember - (int) number(user, "drawsused");
    }

    /** The draw of a consume type and count, or of an id. */
    private JsonObject draw(String consumeType, String consumeCount, String luckyDrawId) {
        for (JsonElement element : server.seed.getAsJsonObject("luckyDraws").getAsJsonArray("draws")) {
            JsonObject draw = element.getAsJsonObject();
            if (luckyDrawId != null ? draw.get("LuckyDrawId").getAsString().equals(luckyDrawId)
                    : draw.get("ConsumeType").getAsString().equals(consumeType) && draw.get("ConsumeCount").getAsString().equals(consumeCount)) {
                return draw;
            }
        }
        return null;
    }

    private Map<String, Object> goods(String id) {
        for (Map<String, Object> item : store) {
            if (item.get("Id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Name, phone, head icon, rank, points, team size and skills of a user, as the info screens show them. */
    private Map<String, Object> person(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Name", text(user, "realname"));
        data.put("Mobile", text(user, "mobile"));
        data.put("HeadIcon", text(user, "headicon"));
        data.put("CurrentRank", rank(user));
        data.put("CurrentPonit", points(user));
        data.put("TeamMemberNum", team((String) user.get("userid")).size());
        List<String> names = new ArrayList<>();
        Object skills = user.get("skills");
        for (JsonElement group : server.seed.getAsJsonArray("skills")) {
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("child")) {
                if (skills instanceof List && ((List<?>) skills).contains(child.getAsJsonObject().get("childID").getAsString())) {
                    names.add(child.getAsJsonObject().get("childName").getAsString());
                }
            }
        }
        data.put("WorkerSkillName", String.join(" ", names));
        return data;
    }

    /** The highest rank whose team size the user's team reaches. */
    private String rank(Map<String, Object> user) {
        int size = team((String) user.get("userid")).size();
        String rank = "";
        for (JsonElement element : server.seed.getAsJsonArray("ranks")) {
            if (size >= element.getAsJsonObject().get("TeamMember").getAsInt()) {
                rank = element.getAsJsonObject().get("Name").getAsString();
            }
        }
        return rank;
    }

    /** Credit, in units of ten thousand coins earned. */
    private double points(Map<String, Object> user) {
        return incomeTotal(user) / 10000.0;
    }

    public static int gold(Map<String, Object> user) {
        return (int) number(user, "gold");
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<Map<String, Object>> records(Map<String, Object> user, String field) {
        return (List<Map<String, Object>>) user.computeIfAbsent(field, key -> new ArrayList<Map<String, Object>>());
    }

    private static int incomeTotal(Map<String, Object> user) {
        int total = 0;
        for (Map<String, Object> income : records(user, "incomes")) {
            total += (int) number(income, "Detail");
        }
        return total;
    }

    /** What a member brought in to the boss (income records of the boss from that member). */
    private static int contribution(Map<String, Object> boss, String memberId) {
        int total = 0;
        if (boss != null) {
            for (Map<String, Object> income : records(boss, "incomes")) {
                total += memberId.equals(income.get("fromid")) ? (int) number(income, "Detail") : 0;
            }
        }
        return total;
    }

    private static int yesterdayIncome(Map<String, Object> user) {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        int total = 0;
        for (Map<String, Object> income : records(user, "incomes")) {
            total += text(income, "CreateDate").startsWith(yesterday) ? (int) number(income, "Detail") : 0;
        }
        return total;
    }

    /** Adds coins to a user with an income record (newest first). */
    public static synchronized void addIncome(Map<String, Object> user, int coins, String fromType, String fromWorker, String fromId) {
        user.put("gold", gold(user) + coins);
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("Detail", coins);
        income.put("FromType", fromType);
        income.put("FromWorker", fromWorker);
        income.put("CreateDate", now());
        income.put("Account", gold(user));
        income.put("fromid", fromId);
        records(user, "incomes").add(0, income);
    }

    private static void addBill(Map<String, Object> user, String goodsName, int price) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("goodsName", goodsName);
        bill.put("goodsPrice", price);
        bill.put("consumerTime", now());
        bill.put("account", gold(user));
        records(user, "bills").add(0, bill);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double number(Map<String, Object> map, String field) {
        Object value = map.get(field);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static String text(Map<String, Object> map, String field) {
        Object value = map.get(field);
        return value == null ? "" : String.valueOf(value);
    }
}
