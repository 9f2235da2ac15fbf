/*
 * Part of the stand-in server (see StubServer): the home tab, the child's portrait.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class HomeApi {

    static void register(StubServer s) {
        // The portrait of one of the parent's children, with the school's rules; data null while it has none.
        s.route("classMagnifyingGlass/studentPortraits", r -> {
            int stuId = r.intParam("stu_id");
            if (!r.user.getAsJsonArray("children").contains(new JsonPrimitive(stuId))) {
                throw new StubServer.ApiError("0002", "没有该学生");
            }
            JsonObject portrait = s.find("home_portraits", "stuId", stuId);
            if (portrait == null) {
                return null;
            }
            JsonObject out = portrait.deepCopy();
            int honors = 0;
            for (JsonElement h : portrait.getAsJsonArray("classHonorList")) {
                honors += h.getAsJsonObject().get("nun").getAsInt();
            }
            out.addProperty("addNun", honors);
            for (Map.Entry<String, JsonElement> rule : s.db.getAsJsonObject("home_rules").entrySet()) {
                out.add(rule.getKey(), rule.getValue());
            }
            return out;
        });
    }
}
