/*
 * Part of the stand-in of the app's HTTP server: the work diary: records, month totals, projects.
 * A worker's projects (boss, phone, project name; one of them the default) and records (type 1 day work,
 * 2 contract work, 3 cash advance with a negative amount) are kept in memory; the day's records, the
 * month's records and the totals are computed from them on each request.
 */
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiaryPaths implements PathGroup {

    /** Projects by id: ID, WorkerId, Boss, BossTel, ProjectName, ProjectId, PostId, Type (1: added by the worker), IsDefault. */
    public final Map<String, Map<String, Object>> projects = new LinkedHashMap<>();
    /** Records by id, in the fields the app reads (ID, WorkerID, Type, Unit, Number, Money, CostGenerationDate...). */
    public final Map<String, Map<String, Object>> records = new LinkedHashMap<>();

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?");

    @Override
    public void register(StandInServer server) {
        server.on("Account/GetProjectInfo3", request -> {
            String keyword = request.param("keyword");
            boolean defaultOnly = "1".equals(request.param("IsDefault"));
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> project : projects.values()) {
                    if (project.get("WorkerId").equals(StandInServer.userId(request))
                            && (!defaultOnly || Integer.valueOf(1).equals(project.get("IsDefault")))
                            && (String.valueOf(project.get("ProjectName")).contains(keyword)
                            || String.valueOf(project.get("Boss")).contains(keyword))) {
                        out.add(project);
                    }
                }
            }
            return StandInServer.ok(out);
        });
        server.on("Account/AddProjectInfo", request -> {
            if (server.user(request) == null) {
                return StandInServer.answer(500, "", "用户不存在");
            }
            Map<String, Object> project = new LinkedHashMap<>();
            project.put("ID", server.newId());
            project.put("WorkerId", StandInServer.userId(request));
            project.put("PostId", null);
            project.put("ProjectId", null);
            project.put("Type", 1);
            synchronized (this) {
                fillProject(project, request);
                projects.put((String) project.get("ID"), project);
            }
            return StandInServer.ok(project.get("ID"));
        });
        server.on("Account/ModifyProjectInfo", request -> {
            synchronized (this) {
                Map<String, Object> project = projects.get(request.param("recordid"));
                if (project == null) {
                    return StandInServer.answer(500, "", "项目不存在");
                }
                fillProject(project, request);
            }
            return StandInServer.ok(request.param("recordid"));
        });
        server.on("Account/RemoveProjectInfo", request -> {
            synchronized (this) {
                return projects.remove(request.param("recordid")) == null
                        ? StandInServer.answer(500, "", "项目不存在") : StandInServer.ok(request.param("recordid"));
            }
        });
        server.on("Account/InsertAccountInfo2", request -> {
            String error = invalidRecord(request, true);
            if (server.user(request) == null || error != null) {
                return StandInServer.answer(500, "", error == null ? "用户不存在" : error);
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("ID", server.newId());
            record.put("WorkerID", StandInServer.userId(request));
            record.put("ProjectID", emptyToNull(request.param("ProjectId")));
            record.put("PostID", emptyToNull(request.param("postId")));
            record.put("CreateDate", String.format("%tF %<tT", Calendar.getInstance()));
            int[] date = date(request.param("costgenerationdate"));
            record.put("CostGenerationDate", String.format("%04d-%02d-%02d", date[0], date[1], date[2]));
            record.put("GenerationDay", date[2]);
            synchronized (this) {
                fillRecord(record, request);
                records.put((String) record.get("ID"), record);
            }
            return StandInServer.ok(record.get("ID"));
        });
        server.on("Account/UpdateAccountInfo", request -> {
            String error = invalidRecord(request, false);
            synchronized (this) {
                Map<String, Object> record = records.get(request.param("recordid"));
                if (record == null || error != null) {
                    return StandInServer.answer(500, "", error == null ? "记录不存在" : error);
                }
                fillRecord(record, request);
            }
            return StandInServer.ok(request.param("recordid"));
        });
        server.on("Account/FindAccountByRecordId", request -> {
            Map<String, Object> record;
            synchronized (this) {
                record = records.get(request.param("recordid"));
            }
            if (record == null) {
                return StandInServer.answer(500, null, "记录不存在");
            }
            int[] date = date((String) record.get("CostGenerationDate"));
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(date[0], date[1] - 1, date[2]);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("dayOfWeek", "星期" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1));
            out.put("type", record.get("Type"));
            out.put("money", record.get("Money"));
            out.put("unit", record.get("Unit"));
            out.put("number", record.get("Number"));
            out.put("boss", record.get("Boss"));
            out.put("bossTel", record.get("BossTel"));
            out.put("projectName", record.get("ProjectName"));
            out.put("description", record.get("Description"));
            return StandInServer.ok(out);
        });
        // A day's records (searchTime, yyyy/MM/dd), or a month's (yearMonth) of a kind: 0 all, 1 income, 2 advances.
        server.on("Account/FindAccountInfo", request -> {
            boolean byDay = !request.param("searchTime").isEmpty();
            int[] date = date(byDay ? request.param("searchTime") : request.param("yearMonth"));
            if (date == null) {
                return StandInServer.answer(500, new ArrayList<>(), "日期不正确");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> record : recordsOf(StandInServer.userId(request), date[0], date[1], byDay ? "0" : request.param("type"))) {
                if (!byDay || record.get("GenerationDay").equals(date[2])) {
                    out.add(record);
                }
            }
            return StandInServer.ok(out);
        });
        // Totals: all income, income less advances (still to be paid), the month's sum of the kind, and its days with records.
        server.on("Account/GetAccountBookInfo", request -> {
            int[] date = date(request.param("searchtime"));
            if (date == null) {
                return StandInServer.answer(500, null, "日期不正确");
            }
            String userId = StandInServer.userId(request);
            double income = 0;
            double unsettled = 0;
            double month = 0;
            List<String> days = new ArrayList<>();
            for (Map<String, Object> record : recordsOf(userId, 0, 0, "0")) {
                double money = Double.parseDouble((String) record.get("Money"));
                income += money > 0 ? money : 0;
                unsettled += money;
            }
            for (Map<String, Object> record : recordsOf(userId, date[0], date[1], "0")) {
                String day = String.valueOf(record.get("GenerationDay"));
                if (!days.contains(day)) {
                    days.add(day);
                }
            }
            for (Map<String, Object> record : recordsOf(userId, date[0], date[1], request.param("type"))) {
                month += Double.parseDouble((String) record.get("Money"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("sumCount", money(income));
            out.put("unSettlement", money(unsettled));
            out.put("monthAccount", money(month));
            out.put("string", days);
            return StandInServer.ok(out);
        });
    }

    /** The worker's records of a month (year 0: of all months) of a kind (0 all, 1 income, 2 advances), by date. */
    public synchronized List<Map<String, Object>> recordsOf(String workerId, int year, int month, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : records.values()) {
            int[] date = date((String) record.get("CostGenerationDate"));
            int type = (Integer) record.get("Type");
            if (record.get("WorkerID").equals(workerId) && (year == 0 || date[0] == year && date[1] == month)
                    && ("1".equals(kind) ? type != 3 : !"2".equals(kind) || type == 3)) {
                out.add(record);
            }
        }
        out.sort((a, b) -> ((String) a.get("CostGenerationDate")).compareTo((String) b.get("CostGenerationDate")));
        return out;
    }

    private void fillProject(Map<String, Object> project, StandInServer.Request request) {
        project.put("Boss", request.param("Boss"));
        project.put("BossTel", request.param("BossTel"));
        project.put("ProjectName", request.param("ProjectName"));
        int isDefault = request.intParam("IsDefault", 0);
        if (isDefault == 1) {
            for (Map<String, Object> other : projects.values()) {
                if (other.get("WorkerId").equals(project.get("WorkerId"))) {
                    other.put("IsDefault", 0);
                }
            }
        }
        project.put("IsDefault", isDefault);
    }

    /** The message for a record that can't be kept, or null. */
    private static String invalidRecord(StandInServer.Request request, boolean needsDate) {
        if (!request.param("type").matches("[123]")) {
            return "记账类型不正确";
        }
        try {
            Double.parseDouble(request.param("money"));
        } catch (NumberFormatException e) {
            return "金额不正确";
        }
        if (needsDate && date(request.param("costgenerationdate")) == null) {
            return "日期不正确";
        }
        return null;
    }

    private static void fillRecord(Map<String, Object> record, StandInServer.Request request) {
        record.put("Type", Integer.parseInt(request.param("type")));
        record.put("Unit", request.param("unit"));
        record.put("Number", request.param("number"));
        record.put("Money", money(Double.parseDouble(request.param("money"))));
        record.put("Boss", request.param("Boss"));
        record.put("BossTel", request.param("BossTel"));
        record.put("ProjectName", request.param("ProjectName"));
        record.put("Description", request.param("description"));
    }

    /** Year, month and day (0 when absent) of a date such as 2017-06-05, 2017/6/5 or 2017-06; null if none. */
    private static int[] date(String text) {
        Matcher m = DATE.matcher(text == null ? "" : text);
        if (!m.find()) {
            return null;
        }
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                m.group(3) == null ? 0 : Integer.parseInt(m.group(3))};
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static Object emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }
}
