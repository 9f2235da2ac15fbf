/*
 * Part of the stand-in server (see StubServer): the messages area. Comments and likes on the parent's posts,
 * news and notices, each per user; reads mark them read. The address book of the children's classes and the
 * parent's own groups.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MessageApi {

    static final String[] INFORM_KINDS = {"schoolInform", "classInform", "systemInform"};

    static void register(StubServer s) {
        s.route("newsComment/getAllComment", r -> mine(s, "message_comments", "commentTime", r));
        s.route("newsComment/viewDetail", r -> markRead(s, "message_comments", r.intParam("newsCommentId"), r));
        s.route("newsPraise/getAllPraise", r -> mine(s, "message_likes", "praiseTime", r));
        s.route("newsPraise/viewDetail", r -> markRead(s, "message_likes", r.intParam("newsPraiseId"), r));
        s.route("newsList/getAllMessage", r -> mine(s, "message_news", "newsTime", r));
        s.route("newsList/viewDetail", r -> markRead(s, "message_news", r.intParam("newsId"), r));
        s.route("newsList/changeAllRead", r -> {
            for (JsonElement e : mine(s, "message_news", "newsTime", r)) {
                e.getAsJsonObject().addProperty("isRead", 1);
            }
            return "操作成功";
        });

        // The notices the parent gets: of the school, of the children's classes, and the system's; newest first,
        // with the unread count of each kind.
        s.route("userInform/getAllInform", r -> {
            JsonArray classIds = new JsonArray();
            for (JsonElement c : CoreApi.children(s, r.user)) {
                classIds.add(c.getAsJsonObject().getAsJsonObject("classDetail").get("id"));
            }
            JsonObject out = new JsonObject();
            for (int kind = 1; kind <= 3; kind++) {
                List<JsonObject> informs = new ArrayList<>();
                for (JsonElement e : s.table("message_informs")) {
                    JsonObject inform = e.getAsJsonObject();
                    if (inform.get("informType").getAsInt() == kind && (kind == 3
                            || kind == 1 && inform.get("schoolId").equals(r.user.get("schoolId"))
                            || kind == 2 && classIds.contains(inform.get("classId")))) {
                        informs.add(inform);
                    }
                }
                informs.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
                JsonArray list = new JsonArray();
                int unread = 0;
                for (JsonObject inform : informs) {
                    JsonObject bean = new JsonObject();
                    boolean read = inform.getAsJsonArray("readBy").contains(new JsonPrimitive(r.userId()));
                    unread += read ? 0 : 1;
                    bean.addProperty("isRead", read ? 1 : 0);
                    JsonObject copy = inform.deepCopy();
                    copy.remove("readBy");
                    bean.add("inform", copy);
                    list.add(bean);
                }
                out.add(INFORM_KINDS[kind - 1], list);
                out.addProperty(INFORM_KINDS[kind - 1] + "Count", unread);
            }
            return out;
        });
        s.route("userInform/viewDetail", r -> {
            JsonObject inform = s.find("message_informs", "id", r.intParam("informId"));
            if (inform == null) {
                throw new StubServer.ApiError("0002", "通知不存在");
            }
            JsonPrimitive me = new JsonPrimitive(r.userId());
            if (!inform.getAsJsonArray("readBy").contains(me)) {
                inform.getAsJsonArray("readBy").add(me);
            }
            return "操作成功";
        });

        // The classes of the parent's children, each with its members.
        s.route("addressBook/getGroup", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : CoreApi.children(s, r.user)) {
                JsonObject cls = c.getAsJsonObject().getAsJsonObject("classDetail");
                JsonArray members = new JsonArray();
                for (JsonElement p : s.table("message_contacts")) {
                    if (cls.get("id").equals(p.getAsJsonObject().get("classId"))) {
                        members.add(p);
                    }
                }
                JsonObject group = new JsonObject();
                group.add("className", cls.get("className"));
                group.add("classList", members);
                out.add(group);
            }
            return out;
        });
        // The parent's own groups, each with its members.
        s.route("addressBook/getMyGroup", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("message_groups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("userId").getAsInt() != r.userId()) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.add("groupName", g.get("groupName"));
                JsonArray members = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("members")) {
                    members.add(s.find("message_contacts", "id", id.getAsInt()));
                }
                JsonObject item = new JsonObject();
                item.add("group", group);
                item.add("userList", members);
                out.add(item);
            }
            return out;
        });
    }

    /** The rows of the table that are the user's, newest first by the time field. */
    static JsonArray mine(StubServer s, String table, String timeKey, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get("userId").getAsInt() == r.userId()) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get(timeKey).getAsString()).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    static String markRead(StubServer s, String table, int id, StubServer.Request r) {
        JsonObject row = s.find(table, "id", id);
        if (row == null || row.get("userId").getAsInt() != r.userId()) {
            throw new StubServer.ApiError("0002", "消息不存在");
        }
        row.addProperty("isRead", 1);
        return "操作成功";
    }
}
