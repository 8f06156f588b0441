package stubs.server;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

/** stubs/server: the endpoints of health tests, health score, weight and Google Fit. */
final class HealthRoutes implements StubServer.Routes {
    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        return null;
    }
}
