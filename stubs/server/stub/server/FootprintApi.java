/*
 * Part of the stand-in server (see StubServer): activity footprints (avtivityPatriarch/*,
 * ActivityAppraising/*) and their growth reports (activityApp/*). Table fp_activities holds one
 * activity as sent to one class (send_id, act_id); fp_pictures the students' pictures; fp_results
 * the teachers' appraisals; fp_comments the report comments with their likes and replies.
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
import java.util.Map;
import java.util.TreeMap;

class FootprintApi {

    static void register(StubServer s) {
        s.route("avtivityPatriarch/activityTrack", r -> {
            Map<String, JsonArray> months = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonElement e : s.table("fp_activities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("class_id").getAsInt() != r.intParam("classId")) {
                    continue;
                }
                JsonObject d = new JsonObject();
                for (String key : new String[]{"act_id", "send_id", "class_id", "activiyState", "activiyName",
                        "activiyType", "activiyEndTiem", "backgroundImage", "all_class_report_id"}) {
                    d.add(key, a.get(key));
                }
                d.addProperty("className", s.find("classes", "id", a.get("class_id").getAsInt()).get("className").getAsString());
                // As the app reads it (FootprintAdapter): 0 shows the card as over, for viewing only.
                d.addProperty("is_end", a.get("closed").getAsBoolean() ? 0 : 1);
                d.addProperty("patriarch_state", pictures(s, r.intParam("stuId"), a.get("act_id").getAsInt()).size() > 0 ? 1 : 0);
                int likes = 0;
                int replies = 0;
                for (JsonObject c : comments(s, a.get("all_class_report_id").getAsInt())) {
                    likes += c.getAsJsonArray("likes").size();
                    replies += 1 + c.getAsJsonArray("replies").size();
                }
                d.addProperty("dianzanNum", likes);
                d.addProperty("huifuNum", replies);
                d.addProperty("selectNum", a.getAsJsonArray("viewers").size());
                months.computeIfAbsent(a.get("activiyEndTiem").getAsString().substring(0, 7), k -> new JsonArray()).add(d);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> m : months.entrySet()) {
                JsonObject month = new JsonObject();
                month.addProperty("yearAndMonth", m.getKey());
                month.add("activityBetailsBeanList", m.getValue());
                list.add(month);
            }
            JsonObject out = new JsonObject();
            out.add("academicYear", new JsonArray());
            out.add("yearAndMonth", list);
            return out;
        });
        s.route("activityApp/frontPage", r -> {
            JsonObject a = sending(s, r.intParam("send_id"));
            JsonObject out = new JsonObject();
            for (String key : new String[]{"backgroundDown", "backgroundUp", "theme", "content", "titleFontColor",
                    "overFontColor", "regulation"}) {
                out.add(key, a.get(key));
            }
            out.add("end_time", a.get("activiyEndTiem"));
            return out;
        });
        // getStu and stuImgs name the sending (send_id) as activityId, stuAddimg the activity (act_id).
        s.route("ActivityAppraising/getStu", r -> {
            JsonObject a = sending(s, r.intParam("activityId"));
            JsonObject result = null;
            for (JsonElement e : s.table("fp_results")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("stuId").getAsInt() == r.intParam("stuId") && o.get("send_id").getAsInt() == a.get("send_id").getAsInt()) {
                    result = o;
                }
            }
            if (result == null) {
                throw new StubServer.ApiError("0002", "老师还未评价");
            }
            JsonArray classImgs = new JsonArray();
            for (JsonObject student : classStudents(s, a.get("class_id").getAsInt())) {
                classImgs.addAll(pictures(s, student.get("id").getAsInt(), a.get("act_id").getAsInt()));
            }
            JsonObject out = new JsonObject();
            out.add("levelImg", result.get("levelImg"));
            out.add("remark", result.get("remark"));
            out.add("classImgs", classImgs);
            return out;
        });
        s.route("ActivityAppraising/stuImgs", r -> {
            JsonObject a = sending(s, r.intParam("activityId"));
            JsonArray out = new JsonArray();
            for (JsonObject student : classStudents(s, r.intParam("classId"))) {
                JsonArray pics = pictures(s, student.get("id").getAsInt(), a.get("act_id").getAsInt());
                if (pics.size() > 0) {
                    JsonObject row = new JsonObject();
                    row.add("stuName", student.get("stuName"));
                    row.add("stuPicture", pics);
                    out.add(row);
                }
            }
            return out;
        });
        s.route("ActivityAppraising/stuAddimg", r -> {
            if (s.find("fp_activities", "act_id", r.intParam("activityId")) == null) {
                throw new StubServer.ApiError("0002", "活动不存在");
            }
            for (String url : r.param("imgAddress").split(",")) {
                JsonObject p = new JsonObject();
                p.addProperty("stuId", r.intParam("stuId"));
                p.addProperty("act_id", r.intParam("activityId"));
                p.addProperty("url", url);
                s.table("fp_pictures").add(p);
            }
            return "提交成功";
        });
        s.route("activityApp/allClassReportShow", r -> {
            int report = r.intParam("all_class_report_id");
            JsonObject a = s.find("fp_activities", "all_class_report_id", report);
            if (a == null) {
                throw new StubServer.ApiError("0002", "报告不存在");
            }
            JsonArray viewers = a.getAsJsonArray("viewers");
            if (!viewers.contains(r.user.get("userId"))) {
                viewers.add(r.userId());
            }
            JsonArray out = new JsonArray();
            List<JsonObject> list = comments(s, report);
            for (int i = list.size() - 1; i >= 0; i--) {
                out.add(comment(list.get(i), r.userId()));
            }
            return out;
        });
        s.route("activityApp/addCommentOne", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("activity_one_comment_id", s.newId());
            c.addProperty("all_class_report_id", r.intParam("all_class_report_id"));
            c.add("userId", r.user.get("userId"));
            c.add("userName", r.user.get("nickName"));
            c.add("head", r.user.get("headimg"));
            c.addProperty("comment", r.param("content"));
            c.addProperty("date", now());
            c.add("likes", new JsonArray());
            c.add("replies", new JsonArray());
            s.table("fp_comments").add(c);
            return comment(c, r.userId());
        });
        s.route("activityApp/delect_one", r -> {
            JsonObject c = commentById(s, r.intParam("activity_one_comment_id"));
            if (c.get("userId").getAsInt() != r.userId()) {
                throw new StubServer.ApiError("0003", "只能删除自己的评论");
            }
            s.table("fp_comments").remove(c);
            return "删除成功";
        });
        s.route("activityApp/giveALikeOne", r -> {
            JsonArray likes = commentById(s, r.intParam("activity_one_comment_id")).getAsJsonArray("likes");
            if (!likes.contains(r.user.get("userId"))) {
                likes.add(r.userId());
            }
            return "点赞成功";
        });
        s.route("activityApp/abrogateGiveALikeOne", r -> {
            commentById(s, r.intParam("activity_one_comment_id")).getAsJsonArray("likes").remove(r.user.get("userId"));
            return "已取消点赞";
        });
        s.route("activityApp/addTwoComment", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("activity_one_comment_id", r.intParam("activity_one_comment_id"));
            p.addProperty("activity_two_comment_id", s.newId());
            p.add("huifurenHead", r.user.get("headimg"));
            p.add("huifurenId", r.user.get("userId"));
            p.addProperty("huifurenName", r.param("user_name"));
            p.addProperty("beihuifurenId", r.intParam("beihuifurenId"));
            p.addProperty("beihuifurenName", r.param("beihuifurenName"));
            p.addProperty("is_dianzan", 0);
            p.addProperty("zanNum", 0);
            p.addProperty("huifushijian", now());
            p.addProperty("comment", r.param("content"));
            p.addProperty("huifurenNameAndBeihuifurenName", r.param("user_name") + " 回复 " + r.param("beihuifurenName"));
            p.addProperty("two_praise_id", r.intParam("two_praise_id"));
            commentById(s, r.intParam("activity_one_comment_id")).getAsJsonArray("replies").add(p);
            return p;
        });
    }

    private static JsonObject sending(StubServer s, int sendId) {
        JsonObject a = s.find("fp_activities", "send_id", sendId);
        if (a == null) {
            throw new StubServer.ApiError("0002", "活动不存在");
        }
        return a;
    }

    private static List<JsonObject> classStudents(StubServer s, int classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("students")) {
            if (e.getAsJsonObject().get("classId").getAsInt() == classId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonArray pictures(StubServer s, int stuId, int actId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("fp_pictures")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("stuId").getAsInt() == stuId && p.get("act_id").getAsInt() == actId) {
                out.add(p.get("url"));
            }
        }
        return out;
    }

    private static List<JsonObject> comments(StubServer s, int report) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("fp_comments")) {
            if (e.getAsJsonObject().get("all_class_report_id").getAsInt() == report) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject commentById(StubServer s, int id) {
        JsonObject c = s.find("fp_comments", "activity_one_comment_id", id);
        if (c == null) {
            throw new StubServer.ApiError("0002", "评论不存在");
        }
        return c;
    }

    /** A stored comment as the app reads it: is_dianzan 1 when this user likes it. */
    private static JsonObject comment(JsonObject c, int userId) {
        JsonObject out = c.deepCopy();
        JsonArray likes = out.getAsJsonArray("likes");
        out.addProperty("is_dianzan", likes.contains(new JsonPrimitive(userId)) ? 1 : 0);
        out.addProperty("zanNum", likes.size());
        out.add("praiseOneBeanList", out.remove("replies"));
        out.remove("likes");
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
