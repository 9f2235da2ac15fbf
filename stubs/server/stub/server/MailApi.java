/*
 * Part of the stand-in server (see StubServer): the principal's mailbox (mailbox/*). Table
 * mail_letters holds letters and drafts: a parent's letter names its child as addressor_id and the
 * writing user as userId; a letter to a parent names that user as recipient_userId. mail_staff
 * holds the recipients (type 2 the principal of a school, type 1 the head teacher of a class).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MailApi {

    static void register(StubServer s) {
        s.route("mailbox/getIsNewBox", r -> {
            int unread = 0;
            for (JsonObject m : inbox(s, r.userId())) {
                unread += m.get("is_read").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject out = new JsonObject();
            // Parents (userType 2) write letters; the staff would read them (role 2).
            out.addProperty("role", r.user.get("userType").getAsInt() == 2 ? 1 : 2);
            out.addProperty("isType", s.table("mail_schools").contains(r.user.get("schoolId")) ? 1 : 0);
            out.addProperty("unread", unread);
            out.addProperty("draftsCount", letters(s, "userId", r.userId(), 1).size());
            return out;
        });
        s.route("mailbox/getInboxByUserId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : inbox(s, r.userId())) {
                out.add(pick(m, "mailbox_id", "addressor_name", "is_read", "is_reply", "dataStr:sendTime"));
            }
            return out;
        });
        s.route("mailbox/getSendByAddressorId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : letters(s, "addressor_id", r.intParam("addressor_id"), 2)) {
                out.add(pick(m, "mailbox_id", "recipients_name", "content", "sendDade:sendTime"));
            }
            return out;
        });
        s.route("mailbox/getDraftByAddressorId", r -> {
            JsonArray drafts = new JsonArray();
            for (JsonObject m : letters(s, "addressor_id", r.intParam("addressor_id"), 1)) {
                drafts.add(pick(m, "id:mailbox_id", "content", "data:sendTime"));
            }
            JsonObject out = new JsonObject();
            out.add("caoGaoXiang", drafts);
            return out;
        });
        s.route("mailbox/selectDetailsByMailboxId", r -> {
            JsonObject m = s.find("mail_letters", "mailbox_id", r.intParam("mainboxId"));
            if (m == null) {
                throw new StubServer.ApiError("0002", "信件不存在");
            }
            if (m.has("recipient_userId") && m.get("recipient_userId").getAsInt() == r.userId()) {
                m.addProperty("is_read", 1);
            }
            return pick(m, "title", "content", "addressor_name", "sendTime", "className", "img_path");
        });
        s.route("mailbox/epistolize1", r -> {
            String content = r.param("content");
            if (content.length() > 280) {
                throw new StubServer.ApiError("0003", "信件内容不能超过280字");
            }
            JsonObject child = s.find("students", "id", r.intParam("addressor_id"));
            JsonObject cls = s.find("classes", "id", child.get("classId").getAsInt());
            JsonObject m = new JsonObject();
            m.addProperty("mailbox_id", s.newId());
            m.add("userId", r.user.get("userId"));
            m.add("addressor_id", child.get("id"));
            m.addProperty("addressor_name", r.intParam("is_anonymity") == 1 ? "匿名家长" : child.get("stuName").getAsString() + "家长");
            m.add("className", cls.get("className"));
            m.addProperty("content", content);
            m.addProperty("is_draft", r.intParam("is_draft"));
            m.addProperty("sendTime", FootprintApi.now());
            JsonArray img = new JsonArray();
            if (!r.param("img_path", "").isEmpty()) {
                img.add(r.param("img_path"));
            }
            JsonObject draft = s.find("mail_letters", "mailbox_id", r.intParam("draftId"));
            if (draft != null && draft.get("is_draft").getAsInt() == 1 && draft.get("userId").getAsInt() == r.userId()) {
                // The letter replaces its draft and keeps the draft's picture unless it brings one.
                s.table("mail_letters").remove(draft);
                if (img.size() == 0) {
                    img = draft.getAsJsonArray("img_path");
                }
            }
            m.add("img_path", img);
            JsonObject original = s.find("mail_letters", "mailbox_id", r.intParam("mailbox_id"));
            String to;
            if (original != null) {
                // A reply goes back to the letter's writer.
                original.addProperty("is_reply", 1);
                to = original.get("addressor_name").getAsString();
            } else {
                to = recipient(s, r.intParam("bzrORxzType"), cls);
            }
            m.addProperty("recipients_name", to);
            m.addProperty("title", "致" + to + "的信");
            s.table("mail_letters").add(m);
            return r.intParam("is_draft") == 1 ? "已保存到草稿箱" : "发送成功";
        });
        s.route("mailbox/delectByMailboxId", r -> {
            List<String> ids = Arrays.asList(r.param("mainboxIdList").split(","));
            for (JsonObject m : letters(s, "userId", r.userId(), 0)) {
                if (ids.contains(m.get("mailbox_id").getAsString())) {
                    s.table("mail_letters").remove(m);
                }
            }
            return "删除成功";
        });
        s.route("mailbox/deletMailbox", r -> {
            for (JsonObject m : inbox(s, r.userId())) {
                if (m.get("is_read").getAsInt() == 1 || m.get("is_reply").getAsInt() == 1) {
                    s.table("mail_letters").remove(m);
                }
            }
            return "已清除";
        });
    }

    /** Letters whose key is the id; drafts only (1), sent only (2) or both (0). Newest first. */
    private static List<JsonObject> letters(StubServer s, String key, int id, int draft) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("mail_letters")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has(key) && m.get(key).getAsInt() == id && (draft == 0 || m.get("is_draft").getAsInt() == draft)) {
                out.add(0, m);
            }
        }
        return out;
    }

    private static List<JsonObject> inbox(StubServer s, int userId) {
        return letters(s, "recipient_userId", userId, 2);
    }

    private static String recipient(StubServer s, int type, JsonObject cls) {
        for (JsonElement e : s.table("mail_staff")) {
            JsonObject staff = e.getAsJsonObject();
            if (staff.get("type").getAsInt() == type && (type == 2 ? staff.get("schoolId").equals(cls.get("schoolId"))
                    : staff.get("classId").equals(cls.get("id")))) {
                return staff.get("name").getAsString();
            }
        }
        throw new StubServer.ApiError("0002", "没有找到收信人");
    }

    /** The named fields of a letter; "a:b" gives field b under the name a. */
    private static JsonObject pick(JsonObject m, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            String[] names = key.split(":");
            out.add(names[0], m.get(names[names.length - 1]));
        }
        return out;
    }
}
