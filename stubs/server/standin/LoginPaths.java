/*
 * Part of the stand-in of the app's HTTP server: signing in. A captcha is issued for a phone (and
 * printed, as an SMS would bring it), checked at login; login finds or creates the user by phone.
 * Devices register by app key. The files' base url is this server.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginPaths implements PathGroup {

    /** The last captcha sent to each phone. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** App secrets of registered devices, by app key. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();

    @Override
    public void register(StandInServer server) {
        server.on("Login/GetCaptchaCode", request -> {
            String mobile = request.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return StandInServer.answer(500, "", "手机号码格式不正确");
            }
            String captcha = String.valueOf(100000 + (int) (Math.random() * 900000));
            captchas.put(mobile, captcha);
            System.out.println("[stand-in server] captcha for " + mobile + ": " + captcha);
            return StandInServer.ok("");
        });
        server.on("Login/Login", request -> {
            String mobile = request.param("mobile");
            String captcha = captchas.get(mobile);
            if (captcha == null || !captcha.equals(request.param("captcha"))) {
                return StandInServer.ok("");
            }
            captchas.remove(mobile);
            return StandInServer.ok(userByPhone(server, mobile).get("userid") + ",2");
        });
        server.on("Skill/SkillExist", request -> {
            Map<String, Object> user = server.user(request);
            boolean has = user != null && !((List<?>) user.get("skills")).isEmpty();
            return StandInServer.answer(has ? 0 : 500, has, has ? "" : "尚未选择技能");
        });
        server.on("Device/GetRegisterInfo", request -> {
            String secret = devices.get(request.param("iappkey"));
            return StandInServer.ok(secret == null ? "" : secret);
        });
        server.on("Device/Register", request -> {
            devices.put(request.param("iappkey"), request.param("appsecret"));
            return StandInServer.ok(true);
        });
        server.on("Common/GetWebUrl", request -> StandInServer.ok(server.url()));
    }

    /** The user with this phone, created on first login. */
    public static synchronized Map<String, Object> userByPhone(StandInServer server, String mobile) {
        for (Map<String, Object> user : server.users.values()) {
            if (mobile.equals(user.get("mobile"))) {
                return user;
            }
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", server.newId());
        user.put("mobile", mobile);
        user.put("skills", new ArrayList<String>());
        server.users.put((String) user.get("userid"), user);
        return user;
    }
}
