/*
 * Part of the stand-in of the app's HTTP server: my workers, wallet, settings, feedback.
 * A boss's team is a list of worker ids; a worker is in one team at most. Users keep their real
 * name ("realname"), ID number ("idcardno"), face enrolment ("enrolled") and wallet ("balance").
 * Topping up is a payment service that isn't rebuilt: no path adds money.
 */
package standin;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkerWalletPaths implements PathGroup {

    /** Worker ids by boss id. */
    public final Map<String, List<String>> teams = new ConcurrentHashMap<>();
    /** Meals booked for the day, by boss id. */
    public final Map<String, Integer> cooks = new ConcurrentHashMap<>();
    /** Charge records by user id, newest first. */
    public final Map<String, List<Map<String, Object>>> charges = new ConcurrentHashMap<>();
    /** Submitted feedback by feedback id: userid, fbcontent, tags, images (file paths). */
    public final Map<String, Map<String, Object>> feedbacks = new ConcurrentHashMap<>();

    @Override
    public void register(StandInServer server) {
        server.on("Worker/GetWorkerList", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : team(StandInServer.uid(request.param("userid")))) {
                Map<String, Object> user = server.users.get(id);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userid", id);
                item.put("name", text(user, "realname"));
                item.put("phone", text(user, "mobile"));
                item.put("enrolled", Boolean.TRUE.equals(user.get("enrolled")));
                out.add(item);
            }
            return StandInServer.ok(out);
        });
        server.on("Worker/GetTeamInform", request -> {
            String boss = StandInServer.uid(request.param("userid"));
            Map<String, Object> user = server.users.get(boss);
            Map<String, Object> data = new LinkedHashMap<>();
            // the boss whose crew holds the user, else the upper level that BossPaths keeps, else the user leads the team
            String crewBoss = crewBoss(boss);
            data.put("bossid", crewBoss != null ? crewBoss : user != null && user.get("bossid") != null ? user.get("bossid") : boss);
            data.put("workercount", team(boss).size());
            data.put("bookingcount", cooks.getOrDefault(boss, 0));
            return StandInServer.ok(data);
        });
        server.on("Worker/DismissWorker", request ->
                StandInServer.ok(team(StandInServer.uid(request.param("bossid"))).remove(StandInServer.uid(request.param("workerid"))) ? 1 : 0));
        server.on("Worker/SubmitCook", request -> {
            int amount = request.intParam("amount", 0);
            String boss = StandInServer.uid(request.param("userid"));
            if (amount <= 0 || amount > team(boss).size() + 1) {
                return StandInServer.answer(500, 0, "报餐人数不正确");
            }
            cooks.put(boss, amount);
            return StandInServer.ok(amount);
        });
        server.on("Worker/DismissCook", request -> StandInServer.ok(cooks.remove(StandInServer.uid(request.param("userid"))) == null ? 0 : 1));
        server.on("Boss/GetWorkerExist", request -> {
            Map<String, Object> user = byPhone(server, request.param("mobile"));
            if (user == null) {
                return StandInServer.answer(404, null, "该工人尚未注册");
            }
            if (text(user, "realname").isEmpty()) {
                return StandInServer.answer(405, null, "该工人尚未实名认证");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userid", user.get("userid"));
            data.put("name", user.get("realname"));
            data.put("phone", user.get("mobile"));
            data.put("idcard", text(user, "idcardno"));
            return StandInServer.ok(data);
        });
        server.on("Worker/AddNewWorker", request -> {
            Map<String, Object> user = server.users.get(StandInServer.uid(request.param("userid")));
            if (user == null) {
                return StandInServer.answer(500, 0, "没有此用户");
            }
            if (text(user, "realname").isEmpty() && !request.param("name").isEmpty()) {
                user.put("realname", request.param("name"));
                user.put("idcardno", request.param("idcard"));
            }
            return StandInServer.ok(1);
        });
        server.on("Worker/JoinWorker", request -> {
            String worker = StandInServer.uid(request.param("workerid"));
            String error = join(server, StandInServer.uid(request.param("bossid")), worker);
            return error == null ? StandInServer.ok(1) : StandInServer.answer(500, 0, error);
        });
        server.on("Boss/AddWorker", request -> {
            Map<String, Object> user = byPhone(server, request.param("mobile"));
            if (user != null && !text(user, "realname").isEmpty()) {
                return StandInServer.answer(500, "", "该工人已实名注册，请直接添加");
            }
            user = LoginPaths.userByPhone(server, request.param("mobile"));
            String error = join(server, StandInServer.uid(request.param("oldWorkerId")), (String) user.get("userid"));
            if (error != null) {
                return StandInServer.answer(500, "", error);
            }
            user.put("realname", request.param("realname"));
            user.put("idcardno", request.param("idcardno"));
            user.put("idcardimage", request.param("idcardiamge"));
            return StandInServer.answer(0, user.get("userid"), "添加工人成功");
        });
        server.on("Wallet/GetBalance", request -> StandInServer.ok(balance(server.users.get(StandInServer.uid(request.param("userid"))))));
        server.on("Wallet/ChargeForOther", request -> {
            Map<String, Object> from = server.users.get(StandInServer.uid(request.param("useridfrom")));
            Map<String, Object> to = server.users.get(StandInServer.uid(request.param("useridto")));
            double amount;
            try {
                amount = Double.parseDouble(request.param("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (from == null || to == null || amount <= 0) {
                return StandInServer.answer(500, "", "充值信息不正确");
            }
            synchronized (this) {
                if (balance(from) < amount) {
                    return StandInServer.answer(500, "", "余额不足，请充值。");
                }
                from.put("balance", balance(from) - amount);
                to.put("balance", balance(to) + amount);
            }
            record((String) from.get("userid"), "代" + text(to, "realname") + "充值", -amount);
            record((String) to.get("userid"), text(from, "realname") + "代充值", amount);
            server.group(MyProjectsPaths.class).addPaidFor((String) to.get("userid"), (String) from.get("userid"), amount);
            return StandInServer.ok("");
        });
        server.on("Wallet/GetChargeList", request -> {
            // this caller counts pages from 0
            List<Map<String, Object>> all = charges.getOrDefault(StandInServer.uid(request.param("userid")), new ArrayList<>());
            int size = request.intParam("pagesize", 20);
            int from = request.intParam("pageindex", 0) * size;
            return StandInServer.ok(from < 0 || from >= all.size() ? new ArrayList<>()
                    : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        });
        server.on("Feedback/GetTagsList", request -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement tag : server.seed.getAsJsonArray("feedbackTags")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("ItemDetailId", tag.getAsJsonObject().get("id").getAsString());
                item.put("ItemName", tag.getAsJsonObject().get("name").getAsString());
                out.add(item);
            }
            return StandInServer.ok(out);
        });
        server.on("Feedback/Submit", request -> {
            if (request.param("fbcontent").trim().isEmpty()) {
                return StandInServer.answer(500, null, "请输入反馈内容");
            }
            Map<String, Object> feedback = feedbacks.computeIfAbsent(request.param("feedbackid"), k -> new ConcurrentHashMap<>());
            feedback.put("userid", StandInServer.uid(request.param("userid")));
            feedback.put("fbcontent", request.param("fbcontent"));
            feedback.put("tags", request.param("tags"));
            feedback.putIfAbsent("images", new ArrayList<String>());
            return StandInServer.ok(true);
        });
        server.on("Feedback/SubmitImage", request -> {
            Map<String, Object> feedback = feedbacks.computeIfAbsent(request.param("feedbackid"), k -> new ConcurrentHashMap<>());
            feedback.putIfAbsent("images", new ArrayList<String>());
            ((List<String>) feedback.get("images")).add(request.param("fileInfoid"));
            return StandInServer.ok(true);
        });
    }

    /** The team of a boss. */
    public List<String> team(String boss) {
        return teams.computeIfAbsent(boss, k -> new ArrayList<>());
    }

    /** The boss whose team holds the worker, or null. */
    public String crewBoss(String worker) {
        for (Map.Entry<String, List<String>> team : teams.entrySet()) {
            if (team.getValue().contains(worker)) {
                return team.getKey();
            }
        }
        return null;
    }

    /** Puts a worker into a boss's team; the reason it can't, or null. */
    private synchronized String join(StandInServer server, String boss, String worker) {
        if (!server.users.containsKey(boss) || !server.users.containsKey(worker) || boss.equals(worker)) {
            return "没有此工人";
        }
        for (Map.Entry<String, List<String>> team : teams.entrySet()) {
            if (team.getValue().contains(worker)) {
                return team.getKey().equals(boss) ? "该工人已在您的班组中" : "该工人已加入其他班组";
            }
        }
        team(boss).add(worker);
        return null;
    }

    private void record(String userid, String type, double amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("BillId", String.valueOf(System.nanoTime()));
        item.put("OrderNo", "");
        item.put("ConsumptionType", type);
        item.put("AmountTotal", String.valueOf(amount));
        item.put("DetailType", amount < 0 ? "支出" : "收入");
        item.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        charges.computeIfAbsent(userid, k -> new ArrayList<>()).add(0, item);
    }

    private static double balance(Map<String, Object> user) {
        Object balance = user == null ? null : user.get("balance");
        return balance == null ? 0 : ((Number) balance).doubleValue();
    }

    private static Map<String, Object> byPhone(StandInServer server, String mobile) {
        for (Map<String, Object> user : server.users.values()) {
            if (mobile.equals(user.get("mobile"))) {
                return user;
            }
        }
        return null;
    }

    private static String text(Map<String, Object> user, String field) {
        Object value = user == null ? null : user.get(field);
        return value == null ? "" : value.toString();
    }

}
