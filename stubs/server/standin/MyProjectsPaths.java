/*
 * Part of the stand-in of the app's HTTP server: mine: favourites, finished projects, evaluations, applications, projects in progress, costs.
 * A worker's projects are records (Type 0: a project of the platform, Type 2: an experience the worker entered; no
 * EndDate: still in progress). Bills are kept per user: a shop's bill lists its goods, a DCDetail bill (another
 * user paid into this one's wallet) names the payer. Profession types are the seed's skills; evaluation tags come
 * from the seed. Favourites and applications are read from the positions, follows and applications that HomePaths keeps.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyProjectsPaths implements PathGroup {

    /** The workers' project records, in the fields of the finished-project list (WorkerID, ProjectID, Type, EndDate...). */
    public final List<Map<String, Object>> projects = new CopyOnWriteArrayList<>();
    /** Evaluations sent: workerid, evalPorjectid, evallevel, evalcontent, evaltags, ignorename. */
    public final List<Map<String, String>> evaluations = new CopyOnWriteArrayList<>();
    /** Bills: userid, BillId, OrderNo, ConsumptionType, AmountTotal, DetailType, CreateDate, goods or otherid. */
    public final List<Map<String, Object>> bills = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.on("Focus/FocusList", request -> {
            HomePaths home = server.group(HomePaths.class);
            String user = String.valueOf(server.user(request) == null ? "" : server.user(request).get("userid"));
            List<Map<String, Object>> out = new ArrayList<>();
            // focustype 2: the positions followed (follow type 4); 1: the projects followed (follow type 2)
            boolean posts = "2".equals(request.param("focustype"));
            for (Map<String, String> focus : home.focuses.values()) {
                JsonObject followed = (posts ? home.positions : home.projects).get(focus.get("objectid"));
                if (focus.get("userid").equals(user) && focus.get("type").equals(posts ? "4" : "2") && followed != null) {
                    out.add(posts ? post(home, followed, user) : project(home, followed));
                }
            }
            return StandInServer.ok(StandInServer.page(out, request));
        });
        server.on("Post/GetPostByWorkerId2", request -> {
            HomePaths home = server.group(HomePaths.class);
            String user = String.valueOf(server.user(request) == null ? "" : server.user(request).get("userid"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject position : home.positions.values()) {
                if (home.status(user, position.get("id").getAsString()) == HomePaths.APPLIED) {
                    Map<String, Object> row = post(home, position, user);
                    row.put("countyname", position.get("county").getAsString());
                    row.put("inDate", position.get("inDate").getAsString() + " 00:00:00");
                    row.put("isactivity", position.has("activity") ? 1 : 0);
                    out.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(out, request));
        });
        server.on("Project/GetFinishProject", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> project : projectsOf(server, request)) {
                if (finished(project)) {
                    Map<String, Object> row = new LinkedHashMap<>(project);
                    row.put("evaluate", evaluated(row) ? 1 : 0);
                    out.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(out, request));
        });
        server.on("Project/GetProcessProject", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> project : projectsOf(server, request)) {
                if (!finished(project)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("projectName", project.get("ProjectName"));
                    row.put("projectLogo", project.get("ProjectLogo"));
                    row.put("postName", project.get("PostName"));
                    row.put("SSXAddress", project.get("SSXAddress"));
                    row.put("startDate", project.get("StartDate"));
                    out.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(out, request));
        });
        server.on("User/GetEvalTags", request -> StandInServer.ok(server.seed.getAsJsonArray("evalTags")));
        server.on("Account/InsertByParam", request -> {
            Map<String, Object> user = server.user(request);
            if (user == null || request.intParam("evallevel", 0) < 1 || request.param("evalcontent").isEmpty()) {
                return StandInServer.answer(500, false, "评价信息不完整");
            }
            Map<String, String> evaluation = new LinkedHashMap<>(request.params);
            evaluation.put("workerid", (String) user.get("userid"));
            evaluations.add(evaluation);
            return StandInServer.ok(true);
        });
        server.on("Skill/GetBigProfessionType", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            int id = 0;
            for (JsonElement parent : server.seed.getAsJsonArray("skills")) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("ID", String.valueOf(++id));
                type.put("FullName", parent.getAsJsonObject().get("parentName").getAsString());
                out.add(type);
            }
            return StandInServer.ok(out);
        });
        server.on("Skill/GetSmallProfessionType", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            int index = request.intParam("ParentID", 0) - 1;
            if (index >= 0 && index < server.seed.getAsJsonArray("skills").size()) {
                JsonObject parent = server.seed.getAsJsonArray("skills").get(index).getAsJsonObject();
                for (JsonElement child : parent.getAsJsonArray("child")) {
                    Map<String, Object> type = new LinkedHashMap<>();
                    type.put("fullName", child.getAsJsonObject().get("childName").getAsString());
                    out.add(type);
                }
            }
            return StandInServer.ok(out);
        });
        server.on("User/SaveWorkerExperience", request -> {
            Map<String, Object> user = server.user(request);
            String start = request.param("StartDate");
            String end = request.param("EndDate");
            if (user == null || request.param("ProjectName").isEmpty() || start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) {
                return StandInServer.ok(false);
            }
            Map<String, Object> project = null;
            for (Map<String, Object> mine : projectsOf(server, request)) {
                if (mine.get("Id").equals(request.param("KeyValue"))) {
                    project = mine;
                }
            }
            if (project == null) {
                project = new LinkedHashMap<>();
                project.put("Id", server.newId());
                project.put("WorkerID", user.get("userid"));
                project.put("Type", 2);
                projects.add(project);
            }
            project.put("ProjectName", request.param("ProjectName"));
            project.put("SSXAddress", request.param("SSXAddress"));
            project.put("ParentName", request.param("BigType"));
            project.put("PostName", request.param("SmallType"));
            project.put("StartDate", start);
            project.put("EndDate", end);
            return StandInServer.ok(true);
        });
        server.on("Wallet/GetExpenseList", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> bill : bills) {
                if (bill.get("userid").equals(request.param("userid"))) {
                    Map<String, Object> row = new LinkedHashMap<>(bill);
                    row.remove("goods");
                    row.remove("otherid");
                    out.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(out, request));
        });
        server.on("Wallet/MyExpenseDetail", request -> {
            Map<String, Object> bill = bill(request);
            return bill == null ? StandInServer.answer(500, new ArrayList<>(), "没有这笔消费") : StandInServer.ok(bill.get("goods"));
        });
        server.on("Wallet/OtherExpenseDetail", request -> {
            Map<String, Object> bill = bill(request);
            Map<String, Object> other = bill == null ? null : server.users.get(String.valueOf(bill.get("otherid")));
            if (other == null) {
                return StandInServer.answer(500, null, "没有这笔代充");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", other.containsKey("realname") ? other.get("realname") : other.get("mobile"));
            out.put("phoneNumber", other.get("mobile"));
            return StandInServer.ok(out);
        });
    }

    /** A position in the fields of the favourite and applied lists. */
    private static Map<String, Object> post(HomePaths home, JsonObject position, String user) {
        JsonObject project = home.projects.get(position.get("project").getAsString());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("postid", position.get("id").getAsString());
        row.put("name", position.get("name").getAsString());
        row.put("proftypename", position.get("proftype").getAsString());
        row.put("projectname", project.get("name").getAsString());
        row.put("Area_sheng", position.get("city").getAsString());
        row.put("qxaddress", position.get("county").getAsString());
        row.put("Experience", position.get("experience").getAsInt());
        row.put("singary", position.get("singary").getAsInt() + "元/天");
        row.put("recruitcount", position.get("recruit").getAsInt());
        row.put("enddate", position.get("inDate").getAsString() + " 00:00:00");
        row.put("isapply", home.status(user, position.get("id").getAsString()));
        row.put("companylogo", "files/logo_" + project.get("id").getAsString() + ".png");
        List<String> company = new ArrayList<>();
        company.add(project.get("company").getAsString());
        row.put("companyname", company);
        List<String> boons = new ArrayList<>();
        for (JsonElement boon : position.getAsJsonArray("boons")) {
            boons.add(boon.getAsString());
        }
        row.put("boonname", boons);
        return row;
    }

    /** A project (of a company) in the fields of the followed-companies list. */
    private static Map<String, Object> project(HomePaths home, JsonObject project) {
        Map<String, Object> row = new LinkedHashMap<>();
        List<String> types = new ArrayList<>();
        for (JsonObject position : home.positions.values()) {
            if (position.get("project").equals(project.get("id")) && !types.contains(position.get("proftype").getAsString())) {
                types.add(position.get("proftype").getAsString());
            }
        }
        row.put("projectid", project.get("id").getAsString());
        row.put("name", project.get("company").getAsString());
        row.put("projectimage", "files/logo_" + project.get("id").getAsString() + ".png");
        row.put("ssxaddress", project.get("city").getAsString());
        row.put("address", project.get("address").getAsString());
        row.put("proftypename", types);
        return row;
    }

    private List<Map<String, Object>> projectsOf(StandInServer server, StandInServer.Request request) {
        Map<String, Object> user = server.user(request);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> project : projects) {
            if (user != null && user.get("userid").equals(project.get("WorkerID"))) {
                out.add(project);
            }
        }
        return out;
    }

    /** The DCDetail bill of a payment for a worker: the worker's cost, naming the payer. */
    public void addPaidFor(String worker, String payer, double amount) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("userid", worker);
        bill.put("BillId", String.valueOf(System.nanoTime()));
        bill.put("OrderNo", "DC" + bill.get("BillId"));
        bill.put("ConsumptionType", "代充值");
        bill.put("AmountTotal", String.format("%.2f", amount));
        bill.put("DetailType", "DCDetail");
        bill.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        bill.put("otherid", payer);
        bills.add(0, bill);
    }

    /** Finished: it has an end date, or it is an experience the worker entered. */
    private static boolean finished(Map<String, Object> project) {
        return !isEmpty(project.get("EndDate")) || Integer.valueOf(2).equals(project.get("Type"));
    }

    /** How many of a worker's projects are finished, or still in progress. */
    public int count(Object worker, boolean finished) {
        int n = 0;
        for (Map<String, Object> project : projects) {
            n += project.get("WorkerID").equals(worker) && finished(project) == finished ? 1 : 0;
        }
        return n;
    }

    private boolean evaluated(Map<String, Object> project) {
        for (Map<String, String> evaluation : evaluations) {
            if (evaluation.get("workerid").equals(project.get("WorkerID")) && evaluation.get("evalPorjectid").equals(project.get("ProjectID"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> bill(StandInServer.Request request) {
        for (Map<String, Object> bill : bills) {
            if (bill.get("BillId").equals(request.param("billid"))) {
                return bill;
            }
        }
        return null;
    }

    private static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}
