/*
 * Part of the stand-in server (see StubServer): the endpoints of the tools area (tool grid, leave,
 * honorary awards, course selection, phase tests), answered from their tables in seed.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

class ToolApi {

    static void register(StubServer s) {
        s.route("Apply/allApply", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.table("toolGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("schoolId").getAsInt() == r.intParam("schoolId") && g.get("type").getAsInt() == r.intParam("type")) {
                    JsonObject group = new JsonObject();
                    group.add("tools", g.get("tools"));
                    groups.add(group);
                }
            }
            JsonObject banner = s.find("toolBanners", "schoolId", r.intParam("schoolId"));
            JsonObject allocation = new JsonObject();
            allocation.add("imgs", banner == null ? new JsonArray() : banner.get("imgs"));
            JsonObject out = new JsonObject();
            out.add("applyTools", groups);
            out.add("allocation", allocation);
            return out;
        });

        // Leave
        s.route("askForLeave/allVacateType", r -> pick(s.table("leaveTypes"), "schoolId", r.intParam("schoolId"), "id", "name"));
        s.route("askForLeave/addAskForLeave", r -> {
            int child = child(s, r, r.intParam("nameId"));
            JsonObject type = s.find("leaveTypes", "id", r.intParam("type"));
            if (type == null) {
                throw new StubServer.ApiError("0002", "请假类型不存在");
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("askForLeavesId", s.newId());
            leave.addProperty("nameId", child);
            leave.addProperty("status", 3);
            leave.addProperty("typeId", type.get("id").getAsInt());
            leave.addProperty("type", type.get("name").getAsString());
            leave.addProperty("startTime", r.param("startTime"));
            leave.addProperty("overTime", r.param("overTime"));
            leave.addProperty("day", r.param("day"));
            leave.addProperty("content", r.param("content"));
            leave.add("img", split(r.param("img", "")));
            leave.addProperty("notPassCause", "");
            leave.addProperty("createTime", now());
            s.table("leaves").add(leave);
            return "提交成功";
        });
        s.route("askForLeave/allAskForLeaveHistory", r -> {
            int status = r.intParam("status");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("leaves")) {
                JsonObject l = e.getAsJsonObject();
                int st = l.get("status").getAsInt();
                // status 0: cancelled by the parent, no longer listed
                if (l.get("nameId").getAsInt() == r.intParam("nameId") && st != 0 && (status == -1 || st == status)) {
                    JsonObject row = new JsonObject();
                    row.add("id", l.get("askForLeavesId"));
                    row.add("time", l.get("createTime"));
                    row.addProperty("title", l.get("type").getAsString() + " " + l.get("day").getAsString() + "天");
                    row.addProperty("status", st);
                    out.add(row);
                }
            }
            return newestFirst(out, "time");
        });
        s.route("askForLeave/askForLeaveDetails", r -> {
            JsonObject leave = s.find("leaves", "askForLeavesId", r.intParam("askForLeaveId"));
            if (leave == null) {
                throw new StubServer.ApiError("0002", "请假记录不存在");
            }
            return leave;
        });
        s.route("askForLeave/deleteAskForLeave", r -> delete(s, r, "leaves", "askForLeavesId", "nameId", r.param("askForLeaveIds")));
        s.route("askForLeave/updateAskForLeave", r -> {
            JsonObject leave = pending(s, r, "leaves", "askForLeavesId", r.intParam("askForLeaveId"), "nameId", "status", 3);
            if (r.intParam("status") == 0) {
                leave.addProperty("status", 0);
                return "撤销成功";
            }
            leave.addProperty("urged", leave.has("urged") ? leave.get("urged").getAsInt() + 1 : 1);
            return "催办成功";
        });

        // Honorary awards
        s.route("honoraryAward/getAwardLevel", r -> s.table("awardLevels"));
        s.route("honoraryAward/getAwardGrade", r -> s.table("awardGrades"));
        s.route("honoraryAward/getAwardType", r -> s.table("awardTypes"));
        s.route("honoraryAward/commitAward", r -> {
            JsonObject award = new JsonObject();
            award.addProperty("id", s.newId());
            award.addProperty("stuId", child(s, r, r.intParam("stuId")));
            award.addProperty("stuName", r.param("stuName"));
            award.addProperty("state", 1);
            award.addProperty("awardName", r.param("awardName"));
            award.addProperty("awardLevel", r.intParam("awardLevel"));
            award.addProperty("awardGrade", r.intParam("awardGrade"));
            award.addProperty("awardDate", r.param("awardDate"));
            award.addProperty("smallType", r.intParam("smallType"));
            award.add("imgList", split(r.param("imgList", "")));
            award.addProperty("createTime", now());
            award.addProperty("auditOpinion", "");
            s.table("awards").add(award);
            return "提交成功";
        });
        s.route("honoraryAward/getAllHonoraryAward", r -> {
            int state = r.intParam("state");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("awards")) {
                JsonObject a = e.getAsJsonObject();
                int st = a.get("state").getAsInt();
                // state 0: cancelled by the parent, no longer listed (as leaves)
                if (a.get("stuId").getAsInt() == r.intParam("stuId") && st != 0 && (state == -1 || st == state)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "state", "createTime", "awardName"}) {
                        row.add(key, a.get(key));
                    }
                    out.add(row);
                }
            }
            return newestFirst(out, "createTime");
        });
        s.route("honoraryAward/getOneHonoraryAward", r -> {
            JsonObject a = s.find("awards", "id", r.intParam("awardId"));
            if (a == null) {
                throw new StubServer.ApiError("0002", "记录不存在");
            }
            JsonObject out = new JsonObject();
            out.add("award", a);
            JsonObject detail = null;
            if (!a.get("auditOpinion").getAsString().isEmpty()) {
                detail = new JsonObject();
                detail.add("auditOpinion", a.get("auditOpinion"));
            }
            out.add("awardDetail", detail);
            return out;
        });
        s.route("honoraryAward/deleteHonoraryAward", r -> delete(s, r, "awards", "id", "stuId", r.param("ids")));
        s.route("honoraryAward/cancleAwardApply", r -> {
            pending(s, r, "awards", "id", r.intParam("awardId"), "stuId", "state", 1).addProperty("state", 0);
            return "撤销成功";
        });
        s.route("honoraryAward/postUrgeTip", r -> {
            JsonObject a = pending(s, r, "awards", "id", r.intParam("awardId"), "stuId", "state", 1);
            a.addProperty("urged", a.has("urged") ? a.get("urged").getAsInt() + 1 : 1);
            return "催办成功";
        });

        // Course selection: each class has one selection window; a course is chosen by signing up.
        s.route("course/jz_select_type", r -> {
            JsonObject window = s.find("courseWindows", "classId", r.intParam("class_id"));
            JsonObject out = new JsonObject();
            out.addProperty("time", open(window) ? left(window.get("endTime")) : "");
            out.add("list", s.table("courseTypes"));
            return out;
        });
        s.route("course/jz_select", r -> {
            int type = r.intParam("type_id");
            int stu = r.intParam("stu_Id");
            JsonObject window = s.find("courseWindows", "classId", r.intParam("class_id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("courses")) {
                JsonObject c = e.getAsJsonObject();
                int id = c.get("my_course_entry_id").getAsInt();
                if (type == -1 || type == c.get("typeId").getAsInt() || type == 0 && signup(s, id, stu) != null) {
                    JsonObject bean = c.deepCopy();
                    bean.addProperty("type", c.get("typeId").getAsString());
                    bean.addProperty("endTime", String.valueOf(time(window.get("endTime"))));
                    list.add(bean);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("startTime", started(window) ? "" : left(window.get("startTime")));
            out.addProperty("endTime", open(window) ? left(window.get("endTime")) : "");
            out.add("jz_select_subBeans", list);
            return out;
        });
        s.route("course/patriarchCouresDetails", r -> courseState(s, r, r.intParam("couresId"), r.intParam("stuId")));
        s.route("course/jz_curricula_variable", r -> {
            int id = r.intParam("my_course_entry_id");
            int stu = child(s, r, r.intParam("stu_Id"));
            int state = courseState(s, r, id, stu);
            if (state != 4) {
                throw new StubServer.ApiError("0003", state == 1 ? "已报名该课程" : state == 2 ? "报名尚未开始" : "名额已满或报名已结束");
            }
            JsonObject signup = new JsonObject();
            signup.addProperty("courseId", id);
            signup.addProperty("stuId", stu);
            s.table("courseSignups").add(signup);
            count(s, id, 1);
            return "报名成功";
        });
        s.route("course/jz_cancelXK", r -> {
            int id = r.intParam("my_course_entry_id");
            JsonObject signup = signup(s, id, child(s, r, r.intParam("stu_Id")));
            if (signup == null) {
                throw new StubServer.ApiError("0003", "未报名该课程");
            }
            s.table("courseSignups").remove(signup);
            count(s, id, -1);
            return "已取消选课";
        });

        // Phase tests, by their dates: open now, ended, not yet open
        s.route("MentalApp/allpsychologicalRoll", r -> {
            JsonObject out = new JsonObject();
            for (String key : new String[]{"thisTerm", "finished", "stayOpen"}) {
                out.add(key, new JsonArray());
            }
            long now = System.currentTimeMillis();
            for (JsonElement e : s.table("phaseTests")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.add("mentalTestId", t.get("MentalTestId"));
                boolean done = t.remove("doneBy").getAsJsonArray().contains(r.user.get("userId"));
                t.addProperty("status", done ? 1 : 0);
                String section = now > time(t.get("overTime")) ? "finished" : now < time(t.get("startTime")) ? "stayOpen" : "thisTerm";
                out.getAsJsonArray(section).add(t);
            }
            return out;
        });
    }

    /** The id when it names a child of the logged-in parent. */
    private static int child(StubServer s, StubServer.Request r, int id) {
        if (!r.user.getAsJsonArray("children").contains(new com.google.gson.JsonPrimitive(id))) {
            throw new StubServer.ApiError("0004", "学生不存在");
        }
        return id;
    }

    /** A record of the parent's child that is still in the given state (awaiting approval). */
    private static JsonObject pending(StubServer s, StubServer.Request r, String table, String key, int id, String owner,
                                      String stateKey, int state) {
        JsonObject o = s.find(table, key, id);
        if (o == null) {
            throw new StubServer.ApiError("0002", "记录不存在");
        }
        child(s, r, o.get(owner).getAsInt());
        if (o.get(stateKey).getAsInt() != state) {
            throw new StubServer.ApiError("0003", "该申请已处理");
        }
        return o;
    }

    /** Deletes the parent's records whose ids are listed as "[3, 8]". */
    private static String delete(StubServer s, StubServer.Request r, String table, String key, String owner, String ids) {
        JsonArray list = new com.google.gson.JsonParser().parse(ids).getAsJsonArray();
        for (Iterator<JsonElement> it = s.table(table).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (list.contains(o.get(key))) {
                child(s, r, o.get(owner).getAsInt());
                it.remove();
            }
        }
        return "删除成功";
    }

    private static JsonArray pick(JsonArray table, String key, int value, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                JsonObject o = new JsonObject();
                for (String f : fields) {
                    o.add(f, e.getAsJsonObject().get(f));
                }
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray newestFirst(JsonArray rows, String key) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> b.getAsJsonObject().get(key).getAsString().compareTo(a.getAsJsonObject().get(key).getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonArray split(String urls) {
        JsonArray out = new JsonArray();
        for (String u : urls.split(",")) {
            if (!u.trim().isEmpty()) {
                out.add(u.trim());
            }
        }
        return out;
    }

    /** 1 signed up, 2 signing up not started, 3 full or ended, 4 open to sign up. */
    private static int courseState(StubServer s, StubServer.Request r, int id, int stu) {
        JsonObject c = s.find("courses", "my_course_entry_id", id);
        JsonObject student = s.find("students", "id", stu);
        if (c == null || student == null) {
            throw new StubServer.ApiError("0002", "课程不存在");
        }
        JsonObject window = s.find("courseWindows", "classId", student.get("classId").getAsInt());
        if (signup(s, id, stu) != null) {
            return 1;
        }
        if (!started(window)) {
            return 2;
        }
        return !open(window) || c.get("yixuanNum").getAsInt() >= c.get("addNum").getAsInt() ? 3 : 4;
    }

    private static JsonObject signup(StubServer s, int course, int stu) {
        for (JsonElement e : s.table("courseSignups")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("courseId").getAsInt() == course && o.get("stuId").getAsInt() == stu) {
                return o;
            }
        }
        return null;
    }

    private static void count(StubServer s, int course, int by) {
        JsonObject c = s.find("courses", "my_course_entry_id", course);
        c.addProperty("yixuanNum", c.get("yixuanNum").getAsInt() + by);
    }

    private static boolean started(JsonObject window) {
        return System.currentTimeMillis() >= time(window.get("startTime"));
    }

    private static boolean open(JsonObject window) {
        return started(window) && System.currentTimeMillis() < time(window.get("endTime"));
    }

    /** The time left until then as "d:h:m:s". */
    private static String left(JsonElement then) {
        long sec = Math.max(0, time(then) - System.currentTimeMillis()) / 1000;
        return sec / 86400 + ":" + sec / 3600 % 24 + ":" + sec / 60 % 60 + ":" + sec % 60;
    }

    private static long time(JsonElement date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date.getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
