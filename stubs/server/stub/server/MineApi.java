/*
 * Part of the stand-in server (see StubServer): the endpoints of one area of the app.
 */
package stub.server;

class MineApi {

    static void register(StubServer s) {
    }
}
