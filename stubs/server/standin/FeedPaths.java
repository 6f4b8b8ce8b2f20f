/*
 * Part of the stand-in of the app's HTTP server: the workers' feed: posts, comments, likes, publishing, identity.
 * Posts are kept newest first; a like is counted once per user; comments and replies (RefId) hang under their post;
 * each user posts under a feed identity (nickname and head icon, chosen from the seed's fake heads, whose icons are
 * served as plain solid-colour images); photos and videos are uploaded first (File/Upload2) and named by file id.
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedPaths implements PathGroup {

    /** Posts, newest first: id, userId, nickName, headIcon, content, createTime, type (0 text, 1 photos, 2 video), imgs, video, likers, comments, browse. */
    public final List<Map<String, Object>> posts = new CopyOnWriteArrayList<>();
    /** Feed identities by user id: NickName, HeadIcon. */
    public final Map<String, Map<String, String>> identities = new ConcurrentHashMap<>();
    /** The identities to choose from: HeadIconId, HeadIcon, NickNameId, NickName. */
    public final List<Map<String, String>> fakeHeads = new ArrayList<>();
    /** Uploaded files by file id: path and folder. */
    public final Map<String, String[]> files = new ConcurrentHashMap<>();
    /** Browse records of post details: NewsId, userid, ResidenceTime, RequestTime. */
    public final List<Map<String, String>> browseRecords = new CopyOnWriteArrayList<>();
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        int n = 0;
        for (JsonElement e : server.seed.getAsJsonArray("fakeHeads")) {
            JsonObject head = e.getAsJsonObject();
            String name = "fakehead" + (++n) + ".png";
            Map<String, String> item = new LinkedHashMap<>();
            item.put("HeadIconId", "H" + n);
            item.put("HeadIcon", server.image(name, head.get("color").getAsString(), 48, 48));
            item.put("NickNameId", "N" + n);
            item.put("NickName", head.get("NickName").getAsString());
            fakeHeads.add(item);
        }
        for (JsonElement e : server.seed.getAsJsonArray("posts")) {
            JsonObject seed = e.getAsJsonObject();
            Map<String, String> head = fakeHeads.get(seed.get("head").getAsInt());
            Map<String, Object> post = publish("", head.get("NickName"), head.get("HeadIcon"), seed.get("content").getAsString(),
                    0, new ArrayList<String>(), new ArrayList<String>());
            post.put("createTime", System.currentTimeMillis() - seed.get("minutesAgo").getAsLong() * 60000);
        }

        server.on("BBS/ExploreList", request -> {
            int type = request.intParam("Type", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> post : StandInServer.page(filter(null, type), request)) {
                out.add(item(post, StandInServer.uid(request.param("UserId"))));
            }
            return StandInServer.ok(out);
        });
        server.on("BBS/MyExploreList", request -> {
            String userId = StandInServer.uid(request.param("UserId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> post : StandInServer.page(filter(userId, 0), request)) {
                out.add(item(post, userId));
            }
            return StandInServer.ok(out);
        });
        server.on("BBS/LoopSecretMessage", request -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : server.seed.getAsJsonArray("feedNotices")) {
                JsonObject notice = e.getAsJsonObject();
                if (notice.get("ItemValue").getAsString().equals(request.param("ItemValue"))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("Id", "M" + out.size());
                    bean.put("Title", notice.get("Title").getAsString());
                    out.add(bean);
                }
            }
            return StandInServer.ok(out);
        });
        server.on("BBS/SendFab", request -> {
            Map<String, Object> post = post(request.param("NewsId"));
            if (post == null) {
                return StandInServer.answer(500, null, "帖子不存在");
            }
            Set<String> likers = likers(post);
            if ("1".equals(request.param("OperatType"))) {
                likers.add(StandInServer.uid(request.param("UserId")));
            } else {
                likers.remove(StandInServer.uid(request.param("UserId")));
            }
            return StandInServer.ok(counts(post));
        });
        server.on("BBS/GetSecretDetail", request -> {
            Map<String, Object> post = post(request.param("NewsId"));
            if (post == null) {
                return StandInServer.answer(500, null, "帖子不存在");
            }
            Map<String, Object> data = item(post, StandInServer.uid(request.param("UserId")));
            data.put("tipsTime", tipsTime((Long) post.get("createTime")));
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> comment : comments(post)) {
                if (comment.get("RefId").toString().isEmpty()) {
                    Map<String, Object> top = comment(comment);
                    List<Object> children = new ArrayList<>();
                    for (Map<String, Object> reply : comments(post)) {
                        if (comment.get("Id").equals(reply.get("RefId"))) {
                            Map<String, Object> child = comment(reply);
                            child.put("WhoToWho", reply.get("NickName") + " 回复 " + comment.get("NickName"));
                            child.put("ChildNode", new ArrayList<String>());
                            children.add(child);
                        }
                    }
                    top.put("ChildNode", children);
                    comments.add(top);
                }
            }
            data.put("comment", comments);
            return StandInServer.ok(data);
        });
        server.on("BBS/SendComment", request -> {
            Map<String, Object> post = post(request.param("NewsId"));
            String userId = StandInServer.uid(request.param("UserId"));
            if (post == null || request.param("Content").trim().isEmpty()) {
                return StandInServer.answer(500, null, "评论失败");
            }
            Map<String, String> identity = identity(userId);
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("Id", server.newId());
            comment.put("NewsId", post.get("id"));
            comment.put("RefId", request.param("RefId"));
            comment.put("UserType", request.intParam("UserType", 2));
            comment.put("UserId", userId);
            comment.put("IsAnonymity", request.intParam("IsAnonymity", 1));
            comment.put("NickName", identity.get("NickName"));
            comment.put("HeadIcon", server.url() + identity.get("HeadIcon"));
            comment.put("Content", request.param("Content"));
            comment.put("CreateTime", System.currentTimeMillis());
            comments(post).add(comment);
            return StandInServer.ok(counts(post));
        });
        server.on("Common/UploadBrowseRecord", request -> {
            Map<String, Object> post = post(request.param("NewsId"));
            if (post == null) {
                return StandInServer.answer(500, false, "帖子不存在");
            }
            Map<String, String> record = new LinkedHashMap<>();
            for (String key : new String[]{"NewsId", "userid", "ResidenceTime", "RequestTime"}) {
                record.put(key, request.param(key));
            }
            browseRecords.add(record);
            post.put("browse", (Integer) post.get("browse") + 1);
            return StandInServer.ok(true);
        });
        server.on("File/Upload2", request -> {
            Map<String, Object> out = new LinkedHashMap<>();
            if (request.files.isEmpty()) {
                out.put("resultCode", 500);
                out.put("data", null);
                return out;
            }
            String fileId = server.newId();
            String path = server.pathOf(request.files.values().iterator().next());
            files.put(fileId, new String[]{path, request.param("foldername")});
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fileId", fileId);
            data.put("virtualPath", path);
            out.put("resultCode", 0);
            out.put("data", data);
            return out;
        });
        server.on("BBS/PublishNews", request -> {
            String userId = StandInServer.uid(request.param("UserId"));
            if (server.users.get(userId) == null || request.param("Content").trim().isEmpty()) {
                return StandInServer.answer(500, "", "发布失败");
            }
            List<String> imgs = new ArrayList<>();
            List<String> video = new ArrayList<>();
            for (String fileId : request.param("FileIds").split(",")) {
                String[] file = files.get(fileId.trim());
                if (file != null) {
                    ("shortvideo".equals(file[1]) ? video : imgs).add(file[0]);
                }
            }
            Map<String, String> identity = identity(userId);
            String nickName = request.param("NickName").isEmpty() ? identity.get("NickName") : request.param("NickName");
            String headIcon = request.param("HeadIcon").isEmpty() ? identity.get("HeadIcon") : request.param("HeadIcon");
            Map<String, Object> post = publish(userId, nickName, headIcon, request.param("Content").trim(),
                    request.intParam("Type", 0), imgs, video);
            return StandInServer.ok(post.get("id"));
        });
        server.on("BBS/GetIdentity", request -> {
            Map<String, String> identity = identity(StandInServer.uid(request.param("UserId")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickName", identity.get("NickName"));
            data.put("headIcon", identity.get("HeadIcon"));
            return StandInServer.ok(data);
        });
        server.on("BBS/SetIdentity", request -> {
            String userId = StandInServer.uid(request.param("userid"));
            if (server.users.get(userId) == null || request.param("NickName").trim().isEmpty()) {
                return StandInServer.answer(500, false, "请设置匿名和匿名头像");
            }
            Map<String, String> identity = new LinkedHashMap<>();
            identity.put("NickName", request.param("NickName").trim());
            identity.put("HeadIcon", request.param("HeadIcon"));
            identities.put(userId, identity);
            return StandInServer.ok(true);
        });
        server.on("BBS/NickInform", request -> StandInServer.ok(StandInServer.page(fakeHeads, request)));
    }

    /** Adds a post at the top of the feed. */
    public Map<String, Object> publish(String userId, String nickName, String headIcon, String content, int type,
                                       List<String> imgs, List<String> video) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", server.newId());
        post.put("userId", userId);
        post.put("nickName", nickName);
        post.put("headIcon", headIcon);
        post.put("content", content);
        post.put("createTime", System.currentTimeMillis());
        post.put("type", type);
        post.put("imgs", imgs);
        post.put("video", video);
        post.put("likers", ConcurrentHashMap.newKeySet());
        post.put("comments", new CopyOnWriteArrayList<Map<String, Object>>());
        post.put("browse", 0);
        posts.add(0, post);
        return post;
    }

    public Map<String, Object> post(String id) {
        for (Map<String, Object> post : posts) {
            if (post.get("id").equals(id)) {
                return post;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Set<String> likers(Map<String, Object> post) {
        return (Set<String>) post.get("likers");
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> comments(Map<String, Object> post) {
        return (List<Map<String, Object>>) post.get("comments");
    }

    /** The user's feed identity; a new user gets one of the fake heads. */
    public Map<String, String> identity(String userId) {
        Map<String, String> identity = identities.get(userId);
        if (identity == null) {
            Map<String, String> head = fakeHeads.get(Math.abs(userId.hashCode()) % fakeHeads.size());
            identity = new LinkedHashMap<>();
            identity.put("NickName", head.get("NickName"));
            identity.put("HeadIcon", head.get("HeadIcon"));
            identities.put(userId, identity);
        }
        return identity;
    }

    /** Posts of one user (or all: null), of one type (or all: 0). */
    private List<Map<String, Object>> filter(String userId, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            if ((userId == null || userId.equals(post.get("userId"))) && (type == 0 || type == (Integer) post.get("type"))) {
                out.add(post);
            }
        }
        return out;
    }

    /** A post as the list and the detail show it to a user. */
    private static Map<String, Object> item(Map<String, Object> post, String userId) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"id", "nickName", "headIcon", "content", "createTime", "imgs", "video"}) {
            item.put(key, post.get(key));
        }
        item.put("isGood", likers(post).contains(userId) ? 1 : 0);
        item.put("goodCount", likers(post).size());
        item.put("commentCount", comments(post).size());
        return item;
    }

    private static Map<String, Object> counts(Map<String, Object> post) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("GoodCount", likers(post).size());
        data.put("BadCount", 0);
        data.put("CommentCount", comments(post).size());
        return data;
    }

    private static Map<String, Object> comment(Map<String, Object> stored) {
        Map<String, Object> out = new LinkedHashMap<>(stored);
        long time = (Long) stored.get("CreateTime");
        out.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        out.put("ServerTime", System.currentTimeMillis());
        out.put("TipsTime", tipsTime(time));
        return out;
    }

    /** How long ago, as the app shows it. */
    static String tipsTime(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        return minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
    }
}
