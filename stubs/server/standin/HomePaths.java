/*
 * Part of the stand-in of the app's HTTP server: home, positions, competing for work, notices, job and company detail.
 * Positions, projects, banners and scrolling messages come from the seed; applications, follows, reminders,
 * lottery draws, notices and page visits are kept here, and every list and detail is worked out from them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the home, position, project, follow, reminder, lottery and notice routes from in-memory
 * state. register indexes the seed's positions and companies by id, draws a logo image for each
 * company, then binds each route to a handler; it has to run before any request, since the
 * handlers look positions and projects up in those maps. Handlers that change state write to the
 * shared concurrent maps, and the list and detail builders read them back on each request, so
 * apply counts, follow ids, applied status and places left follow earlier calls. Rob-work start
 * and end times are the seed's minute offsets added to the moment this object was built, so an
 * activity opens and closes relative to server start. CompeteJob records one draw per user per
 * post. It answers "10001" to a repeat and "10000" when the activity is closed or has no places
 * left; otherwise it picks a prize weighted by the prizes' odds.
 */
public class HomePaths implements PathGroup {

    /** Post status of an application: applied, and cancelled (which may apply again). */
    public static final int APPLIED = 1;
    public static final int CANCELLED = 7;

    /** Positions by id as the seed gives them. */
    public final Map<String, JsonObject> positions = new LinkedHashMap<>();
    /** Projects (of a company) by id. */
    public final Map<String, JsonObject> projects = new LinkedHashMap<>();
    /** Applications: user id -> post id -> status. */
    public final Map<String, Map<String, Integer>> applications = new ConcurrentHashMap<>();
    /** Follows: focus id -> userid, objectid, type (4 a position, 2 a project). */
    public final Map<String, Map<String, String>> focuses = new ConcurrentHashMap<>();
    /** Reminders: user id -> post ids. */
    public final Map<String, Set<String>> reminders = new ConcurrentHashMap<>();
    /** Lottery draws of the rob-work activities: post id -> user id -> prize id, or "10000" for none. */
    public final Map<String, Map<String, String>> draws = new ConcurrentHashMap<>();
    /** Notices of each user, newest first. */
    public final Map<String, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();
    /** Page visits by access id: workerId, pageId, in, out. */
    public final Map<String, Map<String, String>> visits = new ConcurrentHashMap<>();
    private final long started = System.currentTimeMillis();
    private final Random random = new Random();

    @Override
    public void register(StandInServer server) {
        for (JsonElement p : server.seed.getAsJsonArray("positions")) {
            positions.put(p.getAsJsonObject().get("id").getAsString(), p.getAsJsonObject());
        }
        for (JsonElement p : server.seed.getAsJsonArray("companies")) {
            JsonObject project = p.getAsJsonObject();
            projects.put(project.get("id").getAsString(), project);
            server.image("logo_" + project.get("id").getAsString() + ".png", "#888888", 64, 32);
        }
        server.on("Common/GetBanner", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            JsonArray banners = server.seed.getAsJsonArray("banners");
            for (int i = 0; i < banners.size(); i++) {
                JsonObject b = banners.get(i).getAsJsonObject();
                if (String.valueOf(b.get("position").getAsInt()).equals(request.param("DisplayPosition"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("Id", "banner" + i);
                    m.put("DisplayPosition", b.get("position").getAsInt());
                    m.put("title", b.get("title").getAsString());
                    m.put("FilePath", server.image("banner" + i + ".png", b.get("color").getAsString(), 64, 32));
                    m.put("SortCode", out.size());
                    out.add(m);
                }
            }
            return StandInServer.ok(out);
        });
        server.on("Common/GetLoopMessage", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            JsonArray messages = server.seed.getAsJsonArray("loopMessages");
            for (int i = 0; i < messages.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", "loop" + i);
                m.put("Title", messages.get(i).getAsJsonObject().get("title").getAsString());
                m.put("Content", m.get("Title"));
                out.add(m);
            }
            return StandInServer.ok(out);
        });
        server.on("Common/PageAnalysis", request -> {
            if ("1".equals(request.param("type"))) {
                Map<String, String> visit = visits.get(request.param("accessDetailId"));
                if (visit == null) {
                    return StandInServer.answer(500, "", "没有进入页面的记录");
                }
                visit.put("out", request.param("dateTime"));
                return StandInServer.ok(request.param("accessDetailId"));
            }
            Map<String, String> visit = new ConcurrentHashMap<>();
            visit.put("workerId", request.param("workerId"));
            visit.put("pageId", request.param("pageId"));
            visit.put("in", request.param("dateTime"));
            String id = server.newId();
            visits.put(id, visit);
            return StandInServer.ok(id);
        });
        server.on("Post/GetHomePositionList", request -> StandInServer.ok(StandInServer.page(list(server, request, false), request)));
        server.on("Post/GetHomeRobWorkList", request -> StandInServer.ok(StandInServer.page(list(server, request, true), request)));
        server.on("Post/GetPositionDetail", request -> {
            JsonObject p = positions.get(request.param("postid"));
            return p == null ? StandInServer.answer(500, null, "没有该岗位") : StandInServer.ok(detail(server, p, StandInServer.userId(request)));
        });
        server.on("Post/GetPostProjectDetail", request -> {
            JsonObject p = positions.get(request.param("postid"));
            return p == null ? StandInServer.answer(500, null, "没有该岗位") : StandInServer.ok(postProject(p, StandInServer.userId(request)));
        });
        server.on("Project/GetProjectDetail", request -> {
            JsonObject project = projects.get(request.param("projectid"));
            if (project == null) {
                return StandInServer.answer(500, null, "没有该项目");
            }
            List<Object> out = new ArrayList<>();
            out.add(projectDetail(project, StandInServer.userId(request)));
            return StandInServer.ok(out);
        });
        server.on("Post/ApplyPost", request -> {
            String user = StandInServer.userId(request);
            String postid = request.param("postid");
            if (server.users.get(user) == null || !positions.containsKey(postid)) {
                return StandInServer.answer(500, false, "没有该岗位");
            }
            if (status(user, postid) == APPLIED) {
                return StandInServer.answer(500, false, "已申请过该岗位");
            }
            applications.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(postid, APPLIED);
            notify(user, "申请成功", "您已申请岗位：" + positions.get(postid).get("name").getAsString());
            return StandInServer.ok(true);
        });
        server.on("Post/UnApplyPost", request -> {
            String user = StandInServer.userId(request);
            String postid = request.param("postid");
            if (status(user, postid) != APPLIED) {
                return StandInServer.answer(500, false, "尚未申请该岗位");
            }
            applications.get(user).put(postid, CANCELLED);
            notify(user, "取消申请", "您已取消申请岗位：" + positions.get(postid).get("name").getAsString());
            return StandInServer.ok(true);
        });
        server.on("Focus/FocusObject", request -> {
            String user = StandInServer.userId(request);
            if (server.users.get(user) == null) {
                return StandInServer.answer(500, false, "用户不存在");
            }
            String id = focusId(user, request.param("objectid"), request.param("type"));
            if (id == null) {
                Map<String, String> focus = new LinkedHashMap<>();
                focus.put("userid", user);
                focus.put("objectid", request.param("objectid"));
                focus.put("type", request.param("type"));
                id = server.newId();
                focuses.put(id, focus);
            }
            return StandInServer.ok(id);
        });
        server.on("Focus/FocusCancel", request -> {
            boolean removed = focuses.remove(request.param("focusid")) != null;
            return StandInServer.answer(removed ? 0 : 500, removed, removed ? "" : "没有该收藏");
        });
        server.on("Post/SetReminder", request -> {
            String user = StandInServer.userId(request);
            JsonObject p = positions.get(request.param("postid"));
            if (p == null || !p.has("activity") || startTime(p) <= System.currentTimeMillis()) {
                return StandInServer.answer(0, "false", "活动已开始，无需提醒");
            }
            boolean added = reminders.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(request.param("postid"));
            return StandInServer.answer(0, String.valueOf(added), added ? "" : "已设置过提醒");
        });
        server.on("Post/CancelReminder", request -> {
            Set<String> mine = reminders.get(StandInServer.userId(request));
            boolean removed = mine != null && mine.remove(request.param("postid"));
            return StandInServer.answer(0, String.valueOf(removed), removed ? "" : "尚未设置提醒");
        });
        server.on("Lucky/GetLuckyDate", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            JsonArray prizes = server.seed.getAsJsonArray("luckyPrizes");
            for (int i = 0; i < prizes.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", "prize" + i);
                m.put("LuckyDrawId", request.param("SeckillId"));
                m.put("money", prizes.get(i).getAsJsonObject().get("money").getAsInt());
                m.put("odds", prizes.get(i).getAsJsonObject().get("odds").getAsInt());
                m.put("ShowTime", 1);
                m.put("SortCode", i);
                out.add(m);
            }
            return StandInServer.ok(out);
        });
        server.on("Post/CompeteJob", request -> {
            String user = StandInServer.uid(request.param("UserId"));
            JsonObject p = positions.get(request.param("SeckillId").replaceFirst("^k", ""));
            if (p == null || !p.has("activity")) {
                return StandInServer.answer(500, "", "没有该活动");
            }
            Map<String, String> drawn = draws.computeIfAbsent(p.get("id").getAsString(), k -> new ConcurrentHashMap<>());
            if (drawn.containsKey(user)) {
                return StandInServer.ok("10001");
            }
            long now = System.currentTimeMillis();
            String prize = startTime(p) > now || endTime(p) < now || remaining(p) == 0 ? "10000" : draw(server);
            drawn.put(user, prize);
            return StandInServer.ok(prize);
        });
        server.on("User/GetUserMsgInfo", request -> {
            List<Map<String, Object>> mine = notices.get(StandInServer.userId(request));
            return StandInServer.ok(mine == null ? new ArrayList<>() : mine);
        });
    }

    /** A user's status for a post: 0 never applied, APPLIED or CANCELLED. */
    public int status(String user, String postid) {
        Map<String, Integer> mine = applications.get(user);
        return mine == null || !mine.containsKey(postid) ? 0 : mine.get(postid);
    }

    /** How many posts a user has applied for (and not cancelled). */
    public int applied(Object user) {
        int n = 0;
        for (int status : applications.getOrDefault(user, new ConcurrentHashMap<>()).values()) {
            n += status == APPLIED ? 1 : 0;
        }
        return n;
    }

    /** The id of a user's follow of an object, or null. */
    public String focusId(String user, String objectid, String type) {
        for (Map.Entry<String, Map<String, String>> e : focuses.entrySet()) {
            Map<String, String> f = e.getValue();
            if (f.get("userid").equals(user) && f.get("objectid").equals(objectid) && f.get("type").equals(type)) {
                return e.getKey();
            }
        }
        return null;
    }

    private void notify(String user, String title, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("Id", String.valueOf(System.nanoTime()));
        n.put("UserId", user);
        n.put("MsgType", "1");
        n.put("Title", title);
        n.put("Content", content);
        n.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        notices.computeIfAbsent(user, k -> new ArrayList<>()).add(0, n);
    }

    /** A prize id, drawn by the prizes' odds. */
    private String draw(StandInServer server) {
        JsonArray prizes = server.seed.getAsJsonArray("luckyPrizes");
        int total = 0;
        for (JsonElement p : prizes) {
            total += p.getAsJsonObject().get("odds").getAsInt();
        }
        int roll = random.nextInt(total);
        for (int i = 0; i < prizes.size(); i++) {
            roll -= prizes.get(i).getAsJsonObject().get("odds").getAsInt();
            if (roll < 0) {
                return "prize" + i;
            }
        }
        return "10000";
    }

    /** The city's positions: recommended ones with the user's skills first, or only rob-work activities. */
    private List<Map<String, Object>> list(StandInServer server, StandInServer.Request request, boolean robWork) {
        String user = StandInServer.userId(request);
        List<String> mySkills = new ArrayList<>();
        Map<String, Object> u = server.users.get(user);
        if (u != null) {
            for (Object id : (List<?>) u.get("skills")) {
                mySkills.add(skill(server, String.valueOf(id), "childID", "childName"));
            }
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        for (JsonObject p : positions.values()) {
            if (p.get("city").getAsString().equals(request.param("position")) && (!robWork || p.has("activity"))) {
                (mySkills.contains(p.get("proftype").getAsString()) ? mine : others).add(item(server, p, user));
            }
        }
        mine.addAll(others);
        return mine;
    }

    private Map<String, Object> item(StandInServer server, JsonObject p, String user) {
        JsonObject project = projects.get(p.get("project").getAsString());
        String id = p.get("id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("postid", id);
        m.put("name", p.get("name").getAsString());
        m.put("proftypename", p.get("proftype").getAsString());
        m.put("profparentname", skill(server, p.get("proftype").getAsString(), "childName", "parentName"));
        m.put("isapply", status(user, id));
        m.put("recruitcount", p.get("recruit").getAsInt());
        m.put("singary", p.get("singary").getAsInt() + "元/天");
        m.put("area_sheng", p.get("city").getAsString());
        m.put("area_shi", p.get("city").getAsString());
        m.put("countyname", p.get("county").getAsString());
        m.put("experience", p.get("experience").getAsInt());
        m.put("startdate", p.get("inDate").getAsString());
        m.put("inDate", p.get("inDate").getAsString() + " 00:00:00");
        m.put("companylogo", "files/logo_" + project.get("id").getAsString() + ".png");
        List<String> company = new ArrayList<>();
        company.add(project.get("company").getAsString());
        m.put("companyname", company);
        List<String> boons = new ArrayList<>();
        for (JsonElement b : p.getAsJsonArray("boons")) {
            boons.add(b.getAsString());
        }
        m.put("boonname", boons);
        activity(p, user, m);
        return m;
    }

    /** The rob-work fields (times in ms, the server's time, places left, the user's reminder and draw). */
    private void activity(JsonObject p, String user, Map<String, Object> m) {
        boolean activity = p.has("activity");
        String id = p.get("id").getAsString();
        Set<String> reminded = reminders.get(user);
        m.put("isactivity", activity ? "1" : "0");
        m.put("activitySeckillId", activity ? "k" + id : "");
        m.put("ActivitySeckillId", m.get("activitySeckillId"));
        m.put("starttime", activity ? startTime(p) : 0L);
        m.put("endtime", activity ? endTime(p) : 0L);
        m.put("servertime", System.currentTimeMillis());
        m.put("remaining", activity ? remaining(p) : 0);
        m.put("isminder", reminded != null && reminded.contains(id) ? "1" : "0");
        m.put("istakepartin", draws.containsKey(id) && draws.get(id).containsKey(user) ? "1" : "0");
    }

    private long startTime(JsonObject p) {
        return started + p.getAsJsonObject("activity").get("startIn").getAsLong() * 60000;
    }

    private long endTime(JsonObject p) {
        return started + p.getAsJsonObject("activity").get("endIn").getAsLong() * 60000;
    }

    /** Places left: the seed's, less the prizes drawn. */
    private int remaining(JsonObject p) {
        int won = 0;
        for (String prize : draws.getOrDefault(p.get("id").getAsString(), new ConcurrentHashMap<>()).values()) {
            won += prize.equals("10000") ? 0 : 1;
        }
        return Math.max(0, p.getAsJsonObject("activity").get("remaining").getAsInt() - won);
    }

    private Map<String, Object> detail(StandInServer server, JsonObject p, String user) {
        JsonObject project = projects.get(p.get("project").getAsString());
        String id = p.get("id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", id);
        m.put("ProjectId", project.get("id").getAsString());
        m.put("CompanyLogo", "files/logo_" + project.get("id").getAsString() + ".png");
        m.put("Name", p.get("name").getAsString());
        m.put("ProfTypeName", p.get("proftype").getAsString());
        m.put("ProfTypeID", skill(server, p.get("proftype").getAsString(), "childName", "childID"));
        m.put("ProfBigTypeName", skill(server, p.get("proftype").getAsString(), "childName", "parentName"));
        m.put("Singary", p.get("singary").getAsInt() + "元/天");
        m.put("RecruitCount", p.get("recruit").getAsInt());
        m.put("ApplyCount", applyCount(id));
        m.put("PricingRuleID", "按天计薪");
        m.put("SSXAddress", p.get("city").getAsString() + p.get("county").getAsString());
        m.put("Address", project.get("address").getAsString());
        m.put("InDate", p.get("inDate").getAsString());
        m.put("PostRequire", "会" + p.get("proftype").getAsString() + "，" + (p.get("experience").getAsInt() == 0 ? "经验不限" : p.get("experience").getAsInt() + "年以上经验"));
        m.put("OtherRequire", "身体健康");
        m.put("isapply", status(user, id));
        String focus = focusId(user, id, "4");
        m.put("concernsid", focus == null ? "" : focus);
        m.put("concernstatus", focus != null);
        m.put("projectID", project.get("id").getAsString());
        m.put("projectName", project.get("name").getAsString());
        m.put("projectCompanyName", project.get("company").getAsString());
        m.put("projectStandard", project.get("standard").getAsString());
        m.put("projectContact", project.get("contact").getAsString());
        m.put("projectDescription", project.get("description").getAsString());
        activity(p, user, m);
        List<String> rules = new ArrayList<>();
        List<Map<String, String>> winners = new ArrayList<>();
        if (p.has("activity")) {
            rules.add("活动期间每人限抢一次");
            rules.add("抢中者按抽中的薪酬计薪");
            for (Map.Entry<String, String> draw : draws.getOrDefault(id, new ConcurrentHashMap<>()).entrySet()) {
                Map<String, Object> u = server.users.get(draw.getKey());
                if (u != null && !draw.getValue().equals("10000")) {
                    String mobile = String.valueOf(u.get("mobile"));
                    Map<String, String> w = new LinkedHashMap<>();
                    w.put("ShowName", "工友" + mobile.substring(mobile.length() - 4));
                    w.put("Mobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
                    w.put("WinnerPaid", String.valueOf(server.seed.getAsJsonArray("luckyPrizes")
                            .get(Integer.parseInt(draw.getValue().substring(5))).getAsJsonObject().get("money").getAsInt()));
                    winners.add(w);
                }
            }
        }
        m.put("ActivityRule", rules);
        m.put("WinList", winners);
        return m;
    }

    private Map<String, Object> postProject(JsonObject p, String user) {
        JsonObject project = projects.get(p.get("project").getAsString());
        String id = p.get("id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", id);
        m.put("ProjectId", project.get("id").getAsString());
        m.put("ProjectName", project.get("name").getAsString());
        m.put("CompanyLogo", "files/logo_" + project.get("id").getAsString() + ".png");
        m.put("Name", p.get("name").getAsString());
        m.put("ProfTypeName", p.get("proftype").getAsString());
        m.put("Singary", p.get("singary").getAsInt() + "元/天");
        m.put("RecruitCount", p.get("recruit").getAsInt());
        m.put("ApplyCount", applyCount(id));
        m.put("PricingRuleID", "按天计薪");
        m.put("SSXAddress", p.get("city").getAsString() + p.get("county").getAsString());
        m.put("StartDate", p.get("inDate").getAsString());
        m.put("EndDate", project.get("endDate").getAsString());
        m.put("InDate", p.get("inDate").getAsString());
        m.put("PostRequire", "会" + p.get("proftype").getAsString());
        m.put("OtherRequire", "身体健康");
        m.put("isapply", status(user, id));
        String focus = focusId(user, id, "4");
        m.put("concernsid", focus == null ? "" : focus);
        m.put("concernstatus", focus != null);
        m.put("projectInfoName", project.get("name").getAsString());
        m.put("projectInfoCompanyName", project.get("company").getAsString());
        m.put("projectInfoStandard", project.get("standard").getAsString());
        m.put("projectInfoContact", project.get("contact").getAsString());
        m.put("projectInfoDescription", project.get("description").getAsString());
        return m;
    }

    private Map<String, Object> projectDetail(JsonObject project, String user) {
        String id = project.get("id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", id);
        m.put("Name", project.get("name").getAsString());
        m.put("CompanyName", project.get("company").getAsString());
        m.put("CompanyLogo", "files/logo_" + id + ".png");
        m.put("ProjectImage", "files/logo_" + id + ".png");
        m.put("AQ_A", project.get("aqa").getAsString());
        m.put("SSXAddress", project.get("city").getAsString());
        m.put("Address", project.get("address").getAsString());
        m.put("Building", project.get("building").getAsString());
        m.put("StartDate", project.get("startDate").getAsString());
        m.put("Standard", project.get("standard").getAsString());
        m.put("Contact", project.get("contact").getAsString());
        m.put("EntryDate", project.get("entryDate").getAsString());
        m.put("Description", project.get("description").getAsString());
        String focus = focusId(user, id, "2");
        m.put("concernstatus", focus != null);
        m.put("concernsid", focus == null ? "" : focus);
        List<Map<String, Object>> posts = new ArrayList<>();
        for (JsonObject p : positions.values()) {
            if (p.get("project").getAsString().equals(id)) {
                Map<String, Object> post = new LinkedHashMap<>();
                post.put("postid", p.get("id").getAsString());
                post.put("name", p.get("name").getAsString());
                post.put("proftypename", p.get("proftype").getAsString());
                post.put("qxaddress", p.get("county").getAsString());
                post.put("companylogo", "files/logo_" + id + ".png");
                post.put("singary", p.get("singary").getAsInt());
                post.put("recruitcount", p.get("recruit").getAsInt());
                post.put("applycount", applyCount(p.get("id").getAsString()));
                post.put("startdate", p.get("inDate").getAsString());
                List<String> boons = new ArrayList<>();
                for (JsonElement b : p.getAsJsonArray("boons")) {
                    boons.add(b.getAsString());
                }
                post.put("boonname", boons);
                post.put("isapply", status(user, p.get("id").getAsString()));
                posts.add(post);
            }
        }
        m.put("postdetail", posts);
        return m;
    }

    private int applyCount(String postid) {
        int n = 0;
        for (Map<String, Integer> mine : applications.values()) {
            n += mine.getOrDefault(postid, 0) == APPLIED ? 1 : 0;
        }
        return n;
    }

    /** A field of the seed's skill whose field `by` has this value ("childName" -> "parentName", ...). */
    private static String skill(StandInServer server, String value, String by, String want) {
        for (JsonElement parent : server.seed.getAsJsonArray("skills")) {
            for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("child")) {
                if (child.getAsJsonObject().get(by).getAsString().equals(value)) {
                    return want.equals("parentName") ? parent.getAsJsonObject().get(want).getAsString()
                            : child.getAsJsonObject().get(want).getAsString();
                }
            }
        }
        return "";
    }
}
