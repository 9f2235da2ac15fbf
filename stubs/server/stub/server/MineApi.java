/*
 * Part of the stand-in server (see StubServer): the personal centre (UserService) — the user's own
 * fields, award and community pictures, likes and their ranking, the children's details and
 * attendance, collections, settings and feedback. Its own data is in seed.json (tables "mine_*").
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MineApi {

    /** Rows per page of the like lists and the ranking. */
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route("personalCenter/updateNickName", r -> set(own(r), "nickName", r.param("nickName"), "昵称修改成功"));
        s.route("personalCenter/updateHeadImg", r -> set(own(r), "headimg", r.param("headImg"), "头像修改成功"));
        s.route("personalCenter/updateWallImg", r -> set(own(r), "wallpath", r.param("wallImg"), "背景修改成功"));
        s.route("personalCenter/updatePersonalized", r -> set(own(r), "personalized", r.param("personalized"), "签名修改成功"));
        s.route("settings/updatePsd", r -> {
            JsonObject user = own(r);
            if (!user.get("passWord").getAsString().equals(r.param("oldPsd"))) {
                throw new StubServer.ApiError("0005", "原密码错误");
            }
            return set(user, "passWord", r.param("newPsd"), "密码修改成功");
        });
        s.route("settings/updateTel", r -> {
            JsonObject user = own(r);
            String tel = r.param("tel").trim();
            if (!tel.matches("1\\d{10}")) {
                throw new StubServer.ApiError("0006", "手机号格式不正确");
            }
            for (JsonElement e : s.table("users")) {
                if (e != user && tel.equals(e.getAsJsonObject().get("userName").getAsString())) {
                    throw new StubServer.ApiError("0007", "该手机号已被使用");
                }
            }
            // The phone is the account's login name.
            return set(user, "userName", tel, "手机号修改成功");
        });
        s.route("settings/feedback", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("userId", own(r).get("userId").getAsInt());
            f.addProperty("suggestType", r.param("suggestType"));
            f.addProperty("description", r.param("description"));
            f.addProperty("contactType", r.param("contactType"));
            f.addProperty("createTime", LocalDate.now().toString());
            s.table("mine_feedback").add(f);
            return "提交成功，感谢您的反馈";
        });
        s.route("settings/functionIntroduction", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("mine_introductions")) {
                if (e.getAsJsonObject().get("type").getAsInt() == r.intParam("type")) {
                    out.add(e);
                }
            }
            return out;
        });
        s.route("mineCollection/getMyCollection", r -> rowsOf(s, "mine_collections", "userId", own(r).get("userId").getAsInt()));

        s.route("personalCenter/getTeacherDetail", r -> detail(s, r.intParam("userId")));
        s.route("personalCenter/getAllAwardsImg", r -> {
            JsonObject out = new JsonObject();
            out.add("imgList", awards(s, own(r).get("userId").getAsInt()));
            return out;
        });
        s.route("personalCenter/updateTeacherAwardsImg", r -> {
            int userId = own(r).get("userId").getAsInt();
            for (String url : r.param("awardsImg").split(",")) {
                if (!url.trim().isEmpty()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", s.newId());
                    a.addProperty("userId", userId);
                    a.addProperty("imgPath", url.trim());
                    s.table("mine_awards").add(a);
                }
            }
            return "上传成功";
        });
        s.route("personalCenter/deleteTeacherAwardsImg", r -> {
            int userId = own(r).get("userId").getAsInt();
            JsonArray ids = new JsonParser().parse(r.param("awardsImg")).getAsJsonArray();
            JsonArray table = s.table("mine_awards");
            for (JsonElement id : ids) {
                JsonObject a = s.find("mine_awards", "id", id.getAsInt());
                if (a != null && a.get("userId").getAsInt() == userId) {
                    table.remove(a);
                }
            }
            return "删除成功";
        });

        s.route("parise/parise", r -> {
            int liker = own(r).get("userId").getAsInt();
            int liked = r.intParam("parisedId");
            if (person(s, liked) == null) {
                throw new StubServer.ApiError("0002", "用户不存在");
            }
            if (liker == liked) {
                throw new StubServer.ApiError("0008", "不能给自己点赞");
            }
            if (likedToday(s, liker, liked)) {
                throw new StubServer.ApiError("0009", "今天已经赞过了");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", s.newId());
            p.addProperty("pariseId", liker);
            p.addProperty("parisedId", liked);
            p.addProperty("pariseDay", LocalDate.now().toString());
            s.table("mine_parise").add(p);
            return "点赞成功";
        });
        s.route("parise/getCountParise", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("count", likes(s, "parisedId", r.intParam("userId")).size());
            return out;
        });
        s.route("parise/getPariseData", r -> {
            int me = own(r).get("userId").getAsInt();
            List<JsonObject> received = likes(s, "parisedId", me);
            String today = LocalDate.now().toString();
            JsonObject out = new JsonObject();
            out.addProperty("todayPariseNum", received.stream().filter(p -> today.equals(p.get("pariseDay").getAsString())).count());
            out.addProperty("totalPariseNum", received.size());
            out.add("parised", likeRows(s, me, received, r.intParam("parisedPage"), "pariseId", "pariseUser"));
            out.add("parises", likeRows(s, me, likes(s, "pariseId", me), r.intParam("parisePage"), "parisedId", "parisedUser"));
            return out;
        });
        s.route("parise/pariseRank", r -> {
            Map<Integer, List<JsonObject>> byUser = new LinkedHashMap<>();
            for (JsonElement e : s.table("mine_parise")) {
                byUser.computeIfAbsent(e.getAsJsonObject().get("parisedId").getAsInt(), k -> new ArrayList<>()).add(e.getAsJsonObject());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : byUser.entrySet()) {
                JsonObject row = new JsonObject();
                row.add("users", brief(person(s, e.getKey())));
                row.addProperty("pariseDate", e.getValue().stream().map(p -> p.get("pariseDay").getAsString())
                        .max(Comparator.naturalOrder()).get());
                row.addProperty("count", e.getValue().size());
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("count").getAsInt())
                    .thenComparing(o -> o.get("pariseDate").getAsString(), Comparator.reverseOrder()));
            return page(rows, r.intParam("currentPage"));
        });

        s.route("personalCenter/getStudentDetail", r -> {
            JsonObject student = child(s, r);
            int id = student.get("id").getAsInt();
            JsonObject details = s.find("mine_student_details", "studentId", id);
            JsonObject out = details == null ? new JsonObject() : details.deepCopy();
            out.remove("studentId");
            out.addProperty("studentName", student.get("stuName").getAsString());
            out.addProperty("headImg", student.get("stuHead").getAsString());
            out.addProperty("className", s.find("classes", "id", student.get("classId").getAsInt()).get("className").getAsString());
            out.addProperty("totalCheckCount", String.valueOf(rowsOf(s, "mine_checks", "studentId", id).size()));
            return out;
        });
        s.route("settings/getStudentCheckHistory", r -> {
            JsonObject student = child(s, r);
            // The app sends a day of the month; only its year and month count (the day may not exist).
            String month = r.param("date").substring(0, 7);
            int[] counts = new int[3];
            JsonArray list = new JsonArray();
            for (JsonElement e : rowsOf(s, "mine_checks", "studentId", student.get("id").getAsInt())) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("checkDay").getAsString().startsWith(month)) {
                    counts[c.get("type").getAsInt()]++;
                    JsonObject row = new JsonObject();
                    row.addProperty("studentName", student.get("stuName").getAsString());
                    row.add("checkDay", c.get("checkDay"));
                    row.add("type", c.get("type"));
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("normalNum", counts[0]);
            out.addProperty("vacateNum", counts[1]);
            out.addProperty("abnormalNum", counts[2]);
            out.add("checkList", list);
            return out;
        });
    }

    /** The logged-in user, who must be the one the call names. */
    private static JsonObject own(StubServer.Request r) {
        if (r.intParam("userId") != r.userId()) {
            throw new StubServer.ApiError("0004", "无权操作");
        }
        return r.user;
    }

    private static String set(JsonObject user, String field, String value, String message) {
        user.addProperty(field, value);
        return message;
    }

    /** A user of the app ("users") or another person known to the personal centre ("mine_people"). */
    private static JsonObject person(StubServer s, int id) {
        JsonObject user = s.userById(id);
        return user != null ? user : s.find("mine_people", "userId", id);
    }

    /** The fields the lists show of a person (UserEntity). */
    private static JsonObject brief(JsonObject person) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"userId", "nickName", "headimg"}) {
            out.add(f, person.get(f));
        }
        return out;
    }

    private static JsonObject detail(StubServer s, int id) {
        JsonObject p = person(s, id);
        if (p == null) {
            throw new StubServer.ApiError("0002", "用户不存在");
        }
        JsonObject extra = s.find("mine_profiles", "userId", id);
        JsonObject info = extra != null ? extra : p;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        for (String f : new String[]{"nickName", "personalized", "wallpath", "cnname"}) {
            user.add(f, p.get(f));
        }
        user.add("headImg", p.get("headimg"));
        user.add("position", info.get("position"));
        JsonArray classes = new JsonArray();
        if (p.has("children")) {
            for (JsonElement c : p.getAsJsonArray("children")) {
                JsonObject student = s.find("students", "id", c.getAsInt());
                classes.add(s.find("classes", "id", student.get("classId").getAsInt()).get("className"));
            }
        } else if (p.has("classes")) {
            classes = p.getAsJsonArray("classes");
        }
        user.add("classes", classes);
        JsonObject out = new JsonObject();
        out.add("user", user);
        out.add("degreeName", info.get("degreeName"));
        out.add("graduateShcool", info.get("graduateShcool"));
        out.add("awardsImg", awards(s, id));
        JsonArray community = new JsonArray();
        for (JsonElement e : rowsOf(s, "mine_community_pictures", "userId", id)) {
            community.add(e.getAsJsonObject().get("imgPath"));
        }
        out.add("communityImg", community);
        return out;
    }

    private static JsonArray awards(StubServer s, int userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsOf(s, "mine_awards", "userId", userId)) {
            JsonObject a = new JsonObject();
            a.add("id", e.getAsJsonObject().get("id"));
            a.add("imgPath", e.getAsJsonObject().get("imgPath"));
            out.add(a);
        }
        return out;
    }

    private static JsonArray rowsOf(StubServer s, String table, String key, int id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                out.add(e);
            }
        }
        return out;
    }

    /** Like records whose field (pariseId: given, parisedId: received) is the user, newest first. */
    private static List<JsonObject> likes(StubServer s, String field, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rowsOf(s, "mine_parise", field, userId)) {
            out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    private static boolean likedToday(StubServer s, int liker, int liked) {
        String today = LocalDate.now().toString();
        for (JsonObject p : likes(s, "pariseId", liker)) {
            if (p.get("parisedId").getAsInt() == liked && today.equals(p.get("pariseDay").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One page of like records, each with the other person (under userField) and whether the user
     * liked that person today.
     */
    private static JsonArray likeRows(StubServer s, int me, List<JsonObject> records, int page, String otherId, String userField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : records) {
            JsonObject row = p.deepCopy();
            int other = p.get(otherId).getAsInt();
            row.add(userField, brief(person(s, other)));
            row.addProperty("todayParised", likedToday(s, me, other) ? 1 : 0);
            rows.add(row);
        }
        return page(rows, page);
    }

    /** Page 1 (0 too: the first request) and on; a page past the end is empty. */
    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The logged-in parent's child that the call names. */
    private static JsonObject child(StubServer s, StubServer.Request r) {
        int id = r.intParam("studentId");
        for (JsonElement c : r.user.getAsJsonArray("children")) {
            if (c.getAsInt() == id) {
                return s.find("students", "id", id);
            }
        }
        throw new StubServer.ApiError("0010", "没有该学生");
    }
}
