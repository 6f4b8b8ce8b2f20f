/*
 * Part of the stand-in of the app's HTTP server: mine: profile, certification, certificates, face.
 * A user's profile lives in the user map: nickname, realname, idcardno, gender (0 女, 1 男), headicon,
 * auditstatus (0 none, 1 under review, 2 certified: the auditor's part, set on the server), enrolled (face),
 * ext (expected salary, target city, work years); the counts jxznum/ywcnum/ysq are those of the projects
 * (in progress, finished) that MyProjectsPaths keeps and of the applications that HomePaths keeps.
 * Certificates (type 1: ID photo, 0: others) are kept here.
 */
package standin;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MinePaths implements PathGroup {

    /** Certificates: ID, userid, type, imageUrl, description. */
    public final List<Map<String, Object>> certificates = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.on("User/GetMyContent", request -> {
            Map<String, Object> user = server.user(request);
            if (user == null) {
                return StandInServer.answer(500, null, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userid", user.get("userid"));
            data.put("nickname", text(user, "nickname", String.valueOf(user.get("mobile"))));
            data.put("headicon", text(user, "headicon", ""));
            data.put("auditstatus", number(user, "auditstatus"));
            data.put("renzheng", number(user, "auditstatus") == 2 ? "已认证" : "未认证");
            data.put("jxznum", String.valueOf(server.group(MyProjectsPaths.class).count(user.get("userid"), false)));
            data.put("ywcnum", String.valueOf(server.group(MyProjectsPaths.class).count(user.get("userid"), true)));
            data.put("ysq", String.valueOf(server.group(HomePaths.class).applied(user.get("userid"))));
            return StandInServer.ok(data);
        });
        server.on("User/GetUserInfo", request -> {
            Map<String, Object> user = server.user(request);
            if (user == null) {
                return StandInServer.answer(500, null, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Id", user.get("userid"));
            data.put("RealName", text(user, "realname", ""));
            data.put("IDCardNo", text(user, "idcardno", ""));
            data.put("NickName", text(user, "nickname", ""));
            data.put("HeadIcon", text(user, "headicon", ""));
            data.put("Gender", user.containsKey("gender") ? number(user, "gender") : -1);
            data.put("Mobile", user.get("mobile"));
            data.put("AuditStaus", number(user, "auditstatus"));
            return StandInServer.ok(data);
        });
        server.on("User/UpdateWorkerInfo", request -> change(server, request, "nickname", "headicon"));
        server.on("User/ModifyUserInfo", request -> change(server, request, "realname", "idcardno"));
        server.on("User/GetExpectSalary", request -> StandInServer.ok(items(server, "salaries")));
        server.on("User/GetWorkExperience", request -> StandInServer.ok(items(server, "workyears")));
        server.on("User/GetExtUserInfo", request -> {
            Map<String, Object> user = server.user(request);
            return user == null ? StandInServer.answer(500, null, "用户不存在") : StandInServer.ok(user.get("ext"));
        });
        server.on("User/SaveExtUserInfo", request -> {
            Map<String, Object> user = server.user(request);
            if (user == null) {
                return StandInServer.answer(500, null, "用户不存在");
            }
            Map<String, Object> ext = new LinkedHashMap<>();
            ext.put("UserId", user.get("userid"));
            for (String field : new String[]{"ExpectSalary", "TargetCity", "WorkExperience"}) {
                ext.put(field, request.param(field));
            }
            user.put("ext", ext);
            return StandInServer.ok(true);
        });
        server.on("Certificate/Audit", request -> {
            Map<String, Object> user = server.user(request);
            if (user == null || request.param("realname").isEmpty() || request.param("idcardno").isEmpty()) {
                return StandInServer.answer(500, null, "认证信息不完整");
            }
            user.put("realname", request.param("realname"));
            user.put("idcardno", request.param("idcardno"));
            user.put("auditstatus", 1);
            return StandInServer.ok(true);
        });
        server.on("Certificate/SaveUserCertificate", request -> {
            Map<String, Object> user = server.user(request);
            if (user == null || request.param("imageurl").isEmpty()) {
                return StandInServer.answer(500, null, "没有证书照片");
            }
            Map<String, Object> certificate = new LinkedHashMap<>();
            certificate.put("ID", server.newId());
            certificate.put("userid", user.get("userid"));
            certificate.put("type", request.param("type"));
            certificate.put("imageUrl", request.param("imageurl"));
            certificate.put("description", request.param("description"));
            certificates.add(certificate);
            return StandInServer.ok(certificate.get("ID"));
        });
        server.on("Certificate/GetUserCertificateInfo", request -> {
            Map<String, Object> user = server.user(request);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> certificate : certificates) {
                if (user != null && user.get("userid").equals(certificate.get("userid"))
                        && request.param("type").equals(certificate.get("type"))) {
                    out.add(certificate);
                }
            }
            return StandInServer.ok(out);
        });
        server.on("Certificate/Delete", request -> {
            Map<String, Object> user = server.user(request);
            int before = certificates.size();
            for (Map<String, Object> certificate : certificates) {
                if (certificate.get("ID").equals(request.param("keyvalue")) || user != null
                        && user.get("userid").equals(certificate.get("userid")) && request.param("type").equals(certificate.get("type"))) {
                    certificates.remove(certificate);
                }
            }
            return before > certificates.size() ? StandInServer.ok(true) : StandInServer.answer(500, false, "证书不存在");
        });
        server.on("Worker/GetWorkerInform", request -> {
            Map<String, Object> user = server.user(request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enrolled", user != null && Boolean.TRUE.equals(user.get("enrolled")));
            return StandInServer.ok(data);
        });
        server.on("Worker/AddWorkerFace", request -> {
            Map<String, Object> user = server.user(request);
            StandInServer.Upload face = request.files.get("file");
            if (user == null || face == null) {
                return StandInServer.answer(500, "", user == null ? "用户不存在" : "没有照片");
            }
            user.put("face", server.pathOf(face));
            user.put("enrolled", true);
            return StandInServer.ok("");
        });
    }

    /** Sets the given fields of the request's user that the request carries. */
    private static Map<String, Object> change(StandInServer server, StandInServer.Request request, String... fields) {
        Map<String, Object> user = server.user(request);
        if (user == null) {
            return StandInServer.answer(500, null, "用户不存在");
        }
        for (String field : fields) {
            if (request.params.containsKey(field)) {
                user.put(field, request.param(field));
            }
        }
        return StandInServer.ok(true);
    }

    /** The seed's list under mine/NAME, as {"itemName": ...} items. */
    private static List<Map<String, Object>> items(StandInServer server, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement item : server.seed.getAsJsonObject("mine").getAsJsonArray(name)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("itemName", item.getAsString());
            out.add(entry);
        }
        return out;
    }

    private static String text(Map<String, Object> user, String field, String byDefault) {
        Object value = user.get(field);
        return value == null || String.valueOf(value).isEmpty() ? byDefault : String.valueOf(value);
    }

    private static int number(Map<String, Object> user, String field) {
        Object value = user.get(field);
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }
}
