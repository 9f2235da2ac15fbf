/*
 * Part of the stand-in server (see StubServer): the class feed (community) endpoints. Posts live in
 * table "communityPosts" with their likes and comments; the likes and comments others leave on the
 * user's own posts are the user's new messages until getMessage has listed them. The feed request
 * names no class, so the feed holds the classes of all the user's children. The background wall is
 * the user's wallpath.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CommunityApi {

    static void register(StubServer s) {
        s.route("classDynamic/getBackgroundWall", r -> new JsonPrimitive(text(r.user, "wallpath")));
        s.route("users/addBackGradeWill", r -> {
            r.user.addProperty("wallpath", r.param("backGradeImg"));
            return "设置成功";
        });
        s.route("classDynamic/classDynamic", r -> {
            List<Integer> classes = new ArrayList<>();
            for (JsonElement c : CoreApi.children(s, r.user)) {
                classes.add(c.getAsJsonObject().getAsJsonObject("classDetail").get("id").getAsInt());
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : s.table("communityPosts")) {
                if (classes.contains(e.getAsJsonObject().get("classId").getAsInt())) {
                    posts.add(e.getAsJsonObject());
                }
            }
            posts.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject post : page(posts, r)) {
                list.add(out(post, r.userId()));
            }
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject m : messages(s, r.userId(), classes)) {
                if (!m.get("read").getAsBoolean()) {
                    unread.add(m);
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("newMessageHead", unread.isEmpty() ? "" : text(unread.get(0), "headImg"));
            model.addProperty("newMessageCount", unread.size());
            model.addProperty("pageNum", r.intParam("page"));
            model.add("list", list);
            return model;
        });
        s.route("classDynamic/getDetails", r -> {
            JsonObject detail = new JsonObject();
            detail.add("classDynamic", out(post(s, r), r.userId()));
            return detail;
        });
        s.route("classDynamic/insert", r -> {
            JsonObject post = new JsonObject();
            post.addProperty("id", s.newId());
            post.addProperty("classId", r.intParam("classId"));
            post.addProperty("userId", r.userId());
            post.addProperty("nickName", text(r.user, "nickName"));
            post.addProperty("headImg", text(r.user, "headimg"));
            post.addProperty("teacher", false);
            post.addProperty("intime", now());
            post.addProperty("body", r.param("body", ""));
            post.addProperty("address", r.param("address", ""));
            JsonArray images = new JsonArray();
            for (String url : r.param("image", "").split(",")) {
                if (!url.isEmpty()) {
                    images.add(url);
                }
            }
            post.add("images", images);
            s.table("communityPosts").add(post);
            return out(post, r.userId());
        });
        s.route("classDynamic/delectClassDynamic", r -> {
            JsonObject post = post(s, r);
            if (post.get("userId").getAsInt() != r.userId()) {
                throw new StubServer.ApiError("0003", "只能删除自己的动态");
            }
            s.table("communityPosts").remove(post);
            return "删除成功";
        });
        s.route("classDynamic/addfabulous", r -> {
            JsonArray likes = arr(post(s, r), "likes");
            for (JsonElement like : likes) {
                if (like.getAsJsonObject().get("userId").getAsInt() == r.userId()) {
                    likes.remove(like);
                    return "取消成功";
                }
            }
            JsonObject like = by(r);
            like.addProperty("name", text(r.user, "nickName"));
            likes.add(like);
            return "点赞成功";
        });
        s.route("classDynamic/addClassDynamicComment", r -> {
            JsonObject post = post(s, r);
            JsonObject comment = by(r);
            comment.addProperty("id", s.newId());
            comment.addProperty("nickName", text(r.user, "nickName"));
            comment.addProperty("comment", r.param("comment"));
            comment.addProperty("type", 1);
            int replyTo = r.intParam("commentId");
            if (replyTo != 0) {
                JsonObject target = null;
                for (JsonElement c : arr(post, "comments")) {
                    if (c.getAsJsonObject().get("id").getAsInt() == replyTo) {
                        target = c.getAsJsonObject();
                    }
                }
                if (target == null) {
                    throw new StubServer.ApiError("0002", "评论不存在");
                }
                comment.addProperty("type", 2);
                comment.addProperty("commentUser", text(target, "nickName"));
            }
            arr(post, "comments").add(comment);
            return comment(comment);
        });
        s.route("classDynamic/getMessage", r -> {
            List<Integer> classes = new ArrayList<>();
            classes.add(r.intParam("classId"));
            JsonArray list = new JsonArray();
            for (JsonObject m : page(messages(s, r.userId(), classes), r)) {
                m.get("source").getAsJsonObject().addProperty("read", true);
                JsonObject item = new JsonObject();
                for (String key : new String[]{"intime", "headimg", "niceName", "classDynamicId", "contentImg", "content"}) {
                    item.add(key, m.get(key));
                }
                list.add(item);
            }
            return list;
        });
    }

    private static JsonObject post(StubServer s, StubServer.Request r) {
        JsonObject post = s.find("communityPosts", "id", r.intParam("classDynamicId"));
        if (post == null) {
            throw new StubServer.ApiError("0002", "动态不存在");
        }
        return post;
    }

    /** A like or comment record of the caller, unread by the post's author. */
    private static JsonObject by(StubServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        o.addProperty("headImg", text(r.user, "headimg"));
        o.addProperty("intime", now());
        o.addProperty("read", false);
        return o;
    }

    private static <T> List<T> page(List<T> all, StubServer.Request r) {
        int count = r.intParam("count");
        int from = Math.max(r.intParam("page") - 1, 0) * count;
        return all.subList(Math.min(from, all.size()), Math.min(from + count, all.size()));
    }

    /** A post as the app reads it (CommunityModel) for this viewer. */
    private static JsonObject out(JsonObject post, int viewer) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "userId", "nickName", "headImg", "intime", "body", "address", "images", "teacher"}) {
            o.add(key, post.get(key));
        }
        JsonArray users = new JsonArray();
        boolean liked = false;
        for (JsonElement e : arr(post, "likes")) {
            JsonObject like = e.getAsJsonObject();
            liked |= like.get("userId").getAsInt() == viewer;
            JsonObject user = new JsonObject();
            user.add("userId", like.get("userId"));
            user.add("name", like.get("name"));
            users.add(user);
        }
        o.addProperty("fabulous", liked);
        o.add("fabulousUser", users);
        JsonArray comments = new JsonArray();
        for (JsonElement c : arr(post, "comments")) {
            comments.add(comment(c.getAsJsonObject()));
        }
        o.add("comment", comments);
        return o;
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "userId", "nickName", "comment", "type", "commentUser"}) {
            o.add(key, c.get(key));
        }
        return o;
    }

    /** Others' likes and comments on the user's posts in these classes, newest first. */
    private static List<JsonObject> messages(StubServer s, int userId, List<Integer> classes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("communityPosts")) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("userId").getAsInt() != userId || !classes.contains(post.get("classId").getAsInt())) {
                continue;
            }
            JsonArray images = arr(post, "images");
            for (String kind : new String[]{"likes", "comments"}) {
                for (JsonElement x : arr(post, kind)) {
                    JsonObject from = x.getAsJsonObject();
                    if (from.get("userId").getAsInt() == userId) {
                        continue;
                    }
                    JsonObject m = new JsonObject();
                    m.add("source", from);
                    m.add("read", from.get("read"));
                    m.add("intime", from.get("intime"));
                    m.add("headimg", from.get("headImg"));
                    m.add("headImg", from.get("headImg"));
                    m.add("niceName", from.has("name") ? from.get("name") : from.get("nickName"));
                    m.add("classDynamicId", post.get("id"));
                    m.addProperty("contentImg", images.size() == 0 ? "" : images.get(0).getAsString());
                    m.addProperty("content", from.has("comment") ? from.get("comment").getAsString() : "赞了你的动态");
                    out.add(m);
                }
            }
        }
        out.sort((a, b) -> b.get("intime").getAsString().compareTo(a.get("intime").getAsString()));
        return out;
    }

    /** A list of a record, empty when the seed leaves it out. */
    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
