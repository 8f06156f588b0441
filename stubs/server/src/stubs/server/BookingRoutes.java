package stubs.server;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

/** stubs/server: the endpoints of booking, induction, virtual classes, external activity, QR and the SignalR booking hub. */
final class BookingRoutes implements StubServer.Routes {
    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        return null;
    }
}
