package stubs.server;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

/** stubs/server: the endpoints of diet, shop, chat and questionnaires. */
final class DietShopChatRoutes implements StubServer.Routes {
    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        return null;
    }
}
