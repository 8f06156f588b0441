/*
 * Claims the diet, shop, chat and questionnaire paths and lets the chat webhook through without a
 * caller. It strips the prefix from every other path and hands it to the matching handler.
 */
package stubs.server;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

/**
 * stubs/server: the endpoints of diet, shop, chat and questionnaires. Diet and shop live under /tg-center/, the chat under
 * /chat/, the questionnaires under /hs/; every one of them but Twilio's webhook answers only the member whose X-accesstoken it gets.
 */
final class DietShopChatRoutes implements StubServer.Routes {
    private final DietShopChatDiet diet = new DietShopChatDiet();
    private final DietShopChatShop shop = new DietShopChatShop();
    private final DietShopChatMessages chat = new DietShopChatMessages();
    private final DietShopChatQuestionnaires questionnaires = new DietShopChatQuestionnaires();

    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        String path = request.path;
        boolean mine = path.startsWith("/tg-center/diet/") || path.startsWith("/tg-center/shop/") || path.startsWith("/chat/")
                || path.startsWith("/hs/questionnaires/");
        if (!mine) return null;
        if (path.equals("/chat/webhook")) return chat.webhook(request);
        StubServer.Member member = server.caller(request);
        if (member == null) return StubServer.sessionError();
        if (path.startsWith("/tg-center/diet/")) return diet.route(member, request, path.substring("/tg-center/diet/".length()));
        if (path.startsWith("/tg-center/shop/")) return shop.route(member, request, path.substring("/tg-center/shop/".length()));
        if (path.startsWith("/chat/")) return chat.route(server, member, request, path.substring("/chat/".length()));
        return questionnaires.route(member, request, path.substring("/hs/questionnaires/".length()));
    }
}
