/*
 * Part of the stand-in of the app's HTTP server: the skills (chosen from the seed's list), the
 * version check, file uploads (stored and served back) and the upload of the access records.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkillMainPaths implements PathGroup {

    /** Access-record uploads: the user and the path of the uploaded database file. */
    public final List<Map<String, String>> accessRecords = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        StandInServer.Handler allSkills = request -> StandInServer.ok(skillTree(server, server.user(request)));
        server.on("Skill/GetAllSkill", allSkills);
        server.on("Skill/GetAllSkill2", allSkills);
        server.on("Skill/SubmitWorkerSkill", request -> {
            List<String> skills = skills(server, request);
            String skill = request.param("professiontypeid");
            if (!skills.contains(skill)) {
                skills.add(skill);
            }
            return StandInServer.ok(true);
        });
        server.on("Skill/DelWorkerSkill", request -> StandInServer.ok(skills(server, request).remove(request.param("professiontypeid"))));
        server.on("Version/GetVersionUpdate", request -> {
            JsonObject version = server.seed.getAsJsonObject("version");
            return StandInServer.ok(version.get("model").getAsString().equals(request.param("model")) ? version : null);
        });
        server.on("File/Upload", request -> {
            if (request.files.isEmpty()) {
                return StandInServer.answer(500, null, "没有文件");
            }
            return StandInServer.ok(server.pathOf(request.files.values().iterator().next()));
        });
        server.on("Common/UploadAccessRecord", request -> {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("userid", request.param("UserId"));
            record.put("path", request.param("Path"));
            accessRecords.add(record);
            return StandInServer.ok(true);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> skills(StandInServer server, StandInServer.Request request) {
        return (List<String>) server.user(request).get("skills");
    }

    /** The seed's skills, each marked when the user has it; accountNum is how many the user has. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> skillTree(StandInServer server, Map<String, Object> user) {
        List<String> mine = user == null ? new ArrayList<String>() : (List<String>) user.get("skills");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement parent : server.seed.getAsJsonArray("skills")) {
            List<Map<String, Object>> children = new ArrayList<>();
            boolean any = false;
            for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("child")) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("childID", child.getAsJsonObject().get("childID").getAsString());
                c.put("childName", child.getAsJsonObject().get("childName").getAsString());
                c.put("isWorkerSkill", mine.contains(c.get("childID")));
                any |= (Boolean) c.get("isWorkerSkill");
                children.add(c);
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("parentName", parent.getAsJsonObject().get("parentName").getAsString());
            p.put("isWorkerSkill", any);
            p.put("accountNum", mine.size());
            p.put("child", children);
            out.add(p);
        }
        return out;
    }
}
