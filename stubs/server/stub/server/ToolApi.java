/*
 * Part of the stand-in server (see StubServer): the endpoints of the tools area.
 */
package stub.server;

import com.google.gson.JsonObject;

class ToolApi {

    static void register(StubServer s) {
        s.route("askForLeave/askForLeaveDetails", r -> {
            JsonObject leave = s.find("leaves", "askForLeavesId", r.intParam("askForLeaveId"));
            if (leave == null) {
                throw new StubServer.ApiError("0002", "请假记录不存在");
            }
            return leave;
        });
    }
}
