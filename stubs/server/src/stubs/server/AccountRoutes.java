package stubs.server;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

/** stubs/server: the endpoints of launch, login, sign-up and home. */
final class AccountRoutes implements StubServer.Routes {
    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        return null;
    }
}
