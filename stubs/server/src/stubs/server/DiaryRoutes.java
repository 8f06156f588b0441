package stubs.server;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

/** stubs/server: the endpoints of diary, centre, notifications, settings, profile and wallet. */
final class DiaryRoutes implements StubServer.Routes {
    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        return null;
    }
}
