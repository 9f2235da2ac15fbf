/*
 * Part of the stand-in server (see StubServer): login, the parent's own page and file upload.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CoreApi {

    static void register(StubServer s) {
        s.openRoute("login/login", r -> {
            JsonObject user = null;
            for (JsonElement e : s.table("users")) {
                if (e.getAsJsonObject().get("userName").getAsString().equals(r.param("userName"))) {
                    user = e.getAsJsonObject();
                }
            }
            if (user == null || r.intParam("userType") != user.get("userType").getAsInt()) {
                throw new StubServer.ApiError("0011", "账号不存在");
            }
            if (!user.get("passWord").getAsString().equals(r.param("passWord"))) {
                throw new StubServer.ApiError("0012", "密码错误");
            }
            JsonObject out = user.deepCopy();
            out.remove("passWord");
            out.addProperty("token", s.issueToken(user.get("userId").getAsInt()));
            return out;
        });
        s.route("personalCenter/mine", r -> {
            JsonObject patriarch = new JsonObject();
            patriarch.add("wallpath", r.user.get("wallpath"));
            patriarch.add("headImg", r.user.get("headimg"));
            patriarch.add("nickName", r.user.get("nickName"));
            JsonObject out = new JsonObject();
            out.add("patriarch", patriarch);
            out.add("children", children(s, r.user));
            return out;
        });
        s.route("commonality/imageUpload", r -> {
            JsonArray urls = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) {
                urls.add(s.store(r.param("folder", "image"), r.fileNames.get(i), r.files.get(i)));
            }
            return urls;
        });
    }

    /** The parent's children as the app's ParentModel.Children: the child and its class. */
    static JsonArray children(StubServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("children")) {
            JsonObject child = s.find("students", "id", id.getAsInt());
            JsonObject c = new JsonObject();
            c.add("child", child);
            c.add("classDetail", s.find("classes", "id", child.get("classId").getAsInt()));
            c.addProperty("isSelect", 0);
            out.add(c);
        }
        return out;
    }
}
