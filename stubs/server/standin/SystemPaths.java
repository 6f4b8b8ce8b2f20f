/*
 * Part of the stand-in of the app's HTTP server: parts the system starts: the WeChat pay result, the new version's package, web pages.
 * The web pages that the app's WebView screens load call the app through window.JSInterface. The top-up page makes an
 * order and hands it to WeChat pay, a billing service that can't be had: its stand-in page leaves the order
 * unpaid, and the pay result is answered from the order. The sign-up page's form signs its user up once, and a
 * second sign-up is answered so. The new version's package is served for download.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SystemPaths implements PathGroup {

    /** Top-up orders by order number: userid, amount, paid (nothing here pays them). */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    /** The users who signed up on the sign-up page. */
    public final Set<String> signUps = ConcurrentHashMap.newKeySet();

    @Override
    public void register(StandInServer server) {
        server.on("Bill/GetPayResult", request -> {
            Map<String, Object> order = orders.get(request.param("orderno"));
            if (order == null) {
                return StandInServer.answer(500, "", "没有此订单");
            }
            return Boolean.TRUE.equals(order.get("paid")) ? StandInServer.ok("")
                    : StandInServer.answer(500, "", "订单" + request.param("orderno") + "未支付");
        });
        server.on("*.apk", request -> {
            // the package of the version that the server offers at the time of the request
            String version = server.seed.getAsJsonObject("version").get("version").getAsString();
            return request.path.equalsIgnoreCase(version + ".apk") ? "stand-in package " + version : null;
        });
        server.on("Page/Answer", request -> {
            JsonObject quiz = server.seed.getAsJsonObject("quiz");
            if (!request.param("choice").isEmpty()) {
                // the server grades the chosen answer; the page shows its verdict
                return quiz.get("answer").getAsString().equals(request.param("choice")) ? "回答正确" : "回答错误";
            }
            StringBuilder body = new StringBuilder("<p>" + quiz.get("question").getAsString() + "</p>");
            for (Map.Entry<String, JsonElement> option : quiz.getAsJsonObject("options").entrySet()) {
                body.append("<button onclick=\"answer('").append(option.getKey()).append("')\">").append(option.getKey())
                        .append(". ").append(option.getValue().getAsString()).append("</button>");
            }
            return page("答题", body + "<button onclick=\"JSInterface.toGame('报名', web + 'api/Page/SignUp')\">报名</button>"
                    + "<script>function answer(choice) { var x = new XMLHttpRequest();"
                    + " x.onload = function () { JSInterface.prompt(x.responseText); };"
                    + " x.open('GET', 'Answer?choice=' + choice); x.send(); }</script>");
        });
        server.on("Page/SignUp", request -> {
            if (!request.params.containsKey("userid")) {
                return page("报名", "<form method='post' action='SignUp'><input type='hidden' name='userid' id='user'><button>报名</button></form>"
                        + "<script>document.getElementById('user').value = JSInterface.getGlobalString('userID','userID');</script>");
            }
            // the server keeps who signed up; a second sign-up is answered from that
            return page("报名", "<p>" + (server.user(request) == null ? "请先登录"
                    : signUps.add(StandInServer.userId(request)) ? "报名成功" : "您已报名") + "</p>");
        });
        server.on("Page/Info", request -> page("资讯", infoList(server)));
        server.on("Page/Charge", request -> page("充值",
                "<form method='post' action='ChargeOrder'><input type='hidden' name='userid' id='user'>"
                + "<input type='number' name='amount' placeholder='充值金额（元）'><button>微信支付</button></form>"
                + "<script>document.getElementById('user').value = JSInterface.getGlobalString('userID','userID');</script>"));
        server.on("Page/ChargeOrder", request -> {
            double amount;
            try {
                amount = Double.parseDouble(request.param("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (server.user(request) == null || amount <= 0) {
                return page("充值", "<p>请输入充值金额</p><a href='Charge'>返回</a>");
            }
            String no = server.newId();
            Map<String, Object> order = new ConcurrentHashMap<>();
            order.put("userid", StandInServer.userId(request));
            order.put("amount", amount);
            order.put("paid", false);
            orders.put(no, order);
            // the order number for WXPayEntryActivity (preferences "appid"), then WeChat pay
            return page("充值", "<p>订单" + no + "：" + amount + "元</p><script>JSInterface.setGlobalString('appid','orderNo','"
                    + no + "');location.href = 'WeChatPay?orderno=" + no + "';</script>");
        });
        // stand-in of WeChat pay: the order stays unpaid
        server.on("Page/WeChatPay", request -> page("微信支付",
                orders.containsKey(request.param("orderno")) ? "<p>微信支付不可用，订单未支付</p>" : "<p>没有此订单</p>"));
        server.on("Page/Comment", request -> page("评论",
                "<button onclick=\"JSInterface.toVideoActivity()\">拍视频</button>"
                + "<button onclick=\"JSInterface.showVideo(web + 'video.mp4', web + 'cover.png')\">看视频</button>"
                + "<button onclick=\"JSInterface.toIsay('0')\">我要说</button>"
                + "<button onclick=\"JSInterface.toSetAvator()\">设置头像和昵称</button>"
                + "<button onclick=\"JSInterface.toWeChathare('8.8')\">分享</button>"
                + "<button onclick=\"JSInterface.tofinish()\">返回</button>"));
    }

    /** The news items of the seed's posts, each opening the comment page. */
    private static String infoList(StandInServer server) {
        StringBuilder out = new StringBuilder("<ul>");
        for (JsonElement post : server.seed.getAsJsonArray("posts")) {
            out.append("<li onclick=\"JSInterface.toDetail()\">").append(post.getAsJsonObject().get("content").getAsString()).append("</li>");
        }
        return out.append("</ul>").toString();
    }

    /** A page that calls the app: its files' base url comes from JSInterface.getWebUrl(). */
    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title>"
                + "<script>var web = window.JSInterface.getWebUrl();</script></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }
}
