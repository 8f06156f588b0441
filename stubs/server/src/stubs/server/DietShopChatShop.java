/*
 * Serves a fixed in-memory catalogue that the constructor fills once. route answers only GET,
 * giving 405 for any other method and 404 for an unknown path. It dispatches to the category tree,
 * the listings, product details, search or the shop token. The all-products and highlighted
 * listings pass through page, which filters, sorts and slices them. Recommended products are sent
 * whole.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

/**
 * The centre's shop: a category tree, products (some highlighted, some recommended), listings filtered by category, sorted
 * and paged as the app's query asks (iDisplayStart, iDisplayLength, sSortDir_0, iSortCol_0 1 name / 2 price, filter), a
 * text search, and the token that logs a member into the web shop (1003 has no web-shop account).
 */
final class DietShopChatShop {
    /** The member has no web-shop account yet; the error's data carries a sign-up token. */
    static final int CODE_NO_CUSTOMER = 7001;
    private static final Pattern PRODUCT = Pattern.compile("products/(\\d+)");

    private static final class Product {
        final int id, category;
        final String name, description;
        final double price, before;
        final boolean highlight, recommended;

        Product(int id, int category, String name, String description, double price, double before, boolean highlight, boolean recommended) {
            this.id = id; this.category = category; this.name = name; this.description = description; this.price = price;
            this.before = before; this.highlight = highlight; this.recommended = recommended;
        }

        JsonObject json() {
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("name", name);
            p.addProperty("description", description);
            p.addProperty("descriptionShort", description.length() > 40 ? description.substring(0, 40) : description);
            p.addProperty("link", "https://shop.invalid/products/" + id);
            JsonObject image = new JsonObject();
            image.addProperty("idImage", id * 10);
            image.addProperty("idProduct", id);
            image.addProperty("name", name);
            image.addProperty("url", "http://127.0.0.1:" + StubServer.PORT + "/photos/products/" + id + ".png");
            p.add("urlDefaultImage", image);
            p.add("urlImages", new JsonArray());
            JsonObject price = new JsonObject();
            price.addProperty("price", this.price);
            price.addProperty("priceBeforeDiscount", before);
            p.add("priceProduct", price);
            return p;
        }
    }

    /** Top categories and their children: {id, name, child id, child name, ...}. 200 has no children. */
    private static final Object[][] CATEGORIES = {
            {3, "Fitness", 31, "Accesorios", 32, "Ropa deportiva"},
            {8, "Nutrición", 81, "Proteínas", 82, "Snacks"},
            {48, "Belleza", 481, "Cuidado de la piel"},
            {131, "Salud", 1311, "Fisioterapia"},
            {132, "Formación", 1321, "Cursos"},
            {200, "Ofertas"}};

    private final List<Product> products = new ArrayList<>();
    private final Set<Integer> customers = Set.of(1001, 1002);

    DietShopChatShop() {
        products.add(new Product(1, 31, "Banda elástica", "Banda de resistencia media para entrenar en casa", 25.0, 0, true, true));
        products.add(new Product(2, 31, "Esterilla de yoga", "Esterilla antideslizante de 6 mm", 89.9, 110.0, true, false));
        products.add(new Product(3, 32, "Camiseta técnica", "Camiseta transpirable de secado rápido", 59.0, 0, false, true));
        products.add(new Product(4, 32, "Mallas deportivas", "Mallas largas de compresión", 79.0, 0, false, false));
        products.add(new Product(5, 81, "Proteína de suero", "Proteína de suero sabor vainilla, 1 kg", 149.0, 169.0, true, true));
        products.add(new Product(6, 82, "Barritas de avena", "Caja de 12 barritas de avena y cacao", 36.5, 0, true, false));
        products.add(new Product(7, 81, "Creatina", "Creatina monohidrato 300 g", 99.0, 0, false, true));
        products.add(new Product(8, 481, "Crema hidratante", "Crema hidratante facial para después del deporte", 45.0, 0, true, false));
        products.add(new Product(9, 1311, "Sesión de fisioterapia", "Una sesión de 45 minutos con el fisioterapeuta", 120.0, 0, false, false));
        products.add(new Product(10, 1321, "Curso de nutrición", "Curso online de nutrición deportiva", 199.0, 249.0, true, false));
        products.add(new Product(11, 31, "Comba", "Cuerda de saltar con rodamientos", 19.9, 0, false, false));
        products.add(new Product(12, 82, "Frutos secos", "Mezcla de frutos secos, 500 g", 29.0, 0, false, false));
        // Salud has more products than a page of 24 holds
        for (int kg = 1; kg <= 30; kg++) products.add(new Product(100 + kg, 1311, "Mancuerna " + kg + " kg", "Mancuerna de " + kg + " kg", 10.0 * kg + 0.5, 0, false, false));
    }

    MockResponse route(StubServer.Member member, StubServer.Request request, String path) {
        if (!request.method.equals("GET")) return StubServer.send(405, null);
        Matcher m = PRODUCT.matcher(path);
        switch (path) {
            case "categories": return StubServer.send(200, categories());
            case "products/recommended": return list("productsRecommended", products.stream().filter(p -> p.recommended).collect(Collectors.toList()));
            case "products/highlights": return list("productsHighlights", page(request, products.stream().filter(p -> p.highlight).collect(Collectors.toList())));
            case "products": return list("products", page(request, new ArrayList<>(products)));
            case "search": return search(request);
            case "customer/token": return token(member);
            default:
                return m.matches() ? details(Integer.parseInt(m.group(1))) : StubServer.send(404, null);
        }
    }

    private static JsonArray categories() {
        JsonArray list = new JsonArray();
        for (Object[] c : CATEGORIES) {
            JsonArray children = new JsonArray();
            for (int i = 2; i < c.length; i += 2) children.add(category((Integer) c[i], (String) c[i + 1], null));
            list.add(category((Integer) c[0], (String) c[1], children));
        }
        return list;
    }

    private static JsonObject category(int id, String name, JsonArray children) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        if (children != null) c.add("children", children);
        return c;
    }

    /** The top category of a (child) category id. */
    private static int top(int category) {
        for (Object[] c : CATEGORIES) for (int i = 2; i < c.length; i += 2) if ((Integer) c[i] == category) return (Integer) c[0];
        return category;
    }

    /** Filter (a product passes when its category or its top category is named), sort, then the page asked for. */
    private static List<Product> page(StubServer.Request request, List<Product> list) {
        List<String> filters = request.raw.getRequestUrl().queryParameterValues("filter");
        Set<Integer> ids = filters.stream().filter(f -> f != null).map(Integer::valueOf).collect(Collectors.toSet());
        if (!ids.isEmpty()) list.removeIf(p -> !ids.contains(p.category) && !ids.contains(top(p.category)));
        Comparator<Product> order = "2".equals(request.query("iSortCol_0")) ? Comparator.comparingDouble(p -> p.price)
                : Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT));
        list.sort("desc".equals(request.query("sSortDir_0")) ? order.reversed() : order);
        int start = Integer.parseInt(request.query("iDisplayStart")), length = Integer.parseInt(request.query("iDisplayLength"));
        // Both ends are clamped to the list size, so a start past the end gives an empty page:
        // start 48 over 42 products yields subList(42, 42).
        return list.subList(Math.min(start, list.size()), Math.min(start + length, list.size()));
    }

    private static MockResponse list(String key, List<Product> list) {
        JsonArray array = new JsonArray();
        for (Product p : list) array.add(p.json());
        JsonObject body = new JsonObject();
        body.add(key, array);
        return StubServer.send(200, body);
    }

    /** A product with the highlighted products of its top category. */
    private MockResponse details(int id) {
        Product product = products.stream().filter(p -> p.id == id).findFirst().orElse(null);
        if (product == null) return StubServer.error(404, 404, "No existe ese producto");
        JsonArray related = new JsonArray();
        // Related products leave out the product itself and compare top categories: product 3
        // (category 32, top 3) lists products 1 and 2, the highlighted ones under 31.
        for (Product p : products) if (p != product && p.highlight && top(p.category) == top(product.category)) related.add(p.json());
        JsonObject body = new JsonObject();
        body.add("product", product.json());
        body.add("productsHighlights", related);
        return StubServer.send(200, body);
    }

    /** Products whose name or description hold the query, ten a page (page 1 first). */
    private MockResponse search(StubServer.Request request) {
        String query = request.query("query") == null ? "" : request.query("query");
        int page = Integer.parseInt(request.query("page"));
        List<Product> found = products.stream()
                .filter(p -> (p.name + " " + p.description).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))
                .collect(Collectors.toList());
        JsonArray results = new JsonArray();
        // Pages count from 1, so page 2 covers matches 10 to 19, and a page past the end is empty.
        for (Product p : found.subList(Math.min((page - 1) * 10, found.size()), Math.min(page * 10, found.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("id", p.id);
            r.addProperty("title", p.name);
            r.addProperty("description", p.description);
            r.addProperty("link", "https://shop.invalid/products/" + p.id);
            r.addProperty("image_link", "http://127.0.0.1:" + StubServer.PORT + "/photos/products/" + p.id + ".png");
            // When before is set, price carries the pre-discount figure and sale_price the current
            // one: product 2 gives price 110.0 and sale_price 89.9.
            r.addProperty("price", p.before > 0 ? p.before : p.price);
            if (p.before > 0) r.addProperty("sale_price", p.price);
            results.add(r);
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("query", query);
        body.add("results", results);
        return StubServer.send(200, body);
    }

    private MockResponse token(StubServer.Member member) {
        JsonObject token = new JsonObject();
        // A new random token is made on each call. Members outside customers get it only inside
        // the error's data, with status 404.
        token.addProperty("token", UUID.randomUUID().toString());
        if (customers.contains(member.id)) return StubServer.send(200, token);
        JsonObject error = new JsonObject();
        error.addProperty("code", CODE_NO_CUSTOMER);
        error.addProperty("message", "No tienes cuenta en la tienda");
        error.add("data", token);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return StubServer.send(404, body);
    }
}
