// Stands in for the shop's SHOP server (BASE_URL .../web_new/, server-contract.md §3.1 S1-S15):
// catalogue, auction, home page, device registration, notifications and OTP, from shop.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ShopApi implements HttpHandler {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String base;
    /** Mutable in-memory copy of shop.json; "bids" records accepted bids. */
    private final JsonObject data = StubServer.load("shop.json");
    /** Last OTP made per mobile number. */
    private final Map<String, String> otps = new HashMap<>();
    private final Random random = new Random();

    public ShopApi(String base) {
        this.base = base;
        data.add("bids", new JsonArray());
        // Auction windows are given relative to now; fix them in local time at start-up.
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : data.getAsJsonArray("bid_products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("start_date", now.plusHours(p.remove("start_offset_hours").getAsLong()).format(DATE));
            p.addProperty("end_date", now.plusHours(p.remove("end_offset_hours").getAsLong()).format(DATE));
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        Object body = switch (path) {
            case "get_categories.php" -> list(reply(true, "Collections"), "categories", null, null, "brand_image", true);
            case "get_subcategory_products.php" -> find("categories", "id", q.get("cat_id")) == null
                    ? reply(false, "No such collection")
                    : list(reply(true, "Sub-categories"), "subcategories", "category_id", q.get("cat_id"), "sub_cat_image", true);
            case "get_products_list.php" -> productList(q);
            case "get_product_detail.php" -> productDetail(q);
            case "get_bid_products_list.php" -> list(reply(true, "Bid products"), "bid_products", null, null, "image", true);
            case "get_bid_products_detail.php" -> bidDetail(q.get("product_id"));
            case "bidding_request.php" -> bid(q.get("product_id"), q.get("user_id"), q.get("bid_price"));
            case "home_info.php" -> home();
            case "register.php" -> register(q);
            case "getallnotification.php" -> list(reply(true, "Notifications"), "notifications", "user_id", q.get("user_id"), "filename", false);
            case "badge_count.php" -> badgeCount(q.get("user_id"));
            case "read_notification.php" -> readNotification(q.get("notification_id"));
            case "delete_notification.php" -> deleteNotification(q.get("notification_id"));
            case "send_otp.php" -> sendOtp(q.get("mobile_number"));
            case "check_otp.php" -> checkOtp(q.get("mobile_number"), q.get("otp"));
            default -> null;
        };
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else {
            StubServer.send(ex, body);
        }
    }

    synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    private JsonObject productList(Map<String, String> q) {
        JsonObject sub = find("subcategories", "sub_cat_id", q.get("subcat_id"));
        if (sub == null || !sub.get("category_id").getAsString().equals(q.get("cat_id"))) {
            return reply(false, "No such sub-category");
        }
        return list(reply(true, "Products"), "products", "sub_Cat_id", q.get("subcat_id"), "image", true);
    }

    private JsonObject productDetail(Map<String, String> q) {
        JsonObject p = find("products", "product_id", q.get("product_id"));
        if (p == null || !p.get("sub_Cat_id").getAsString().equals(q.get("subcat_id"))
                || !p.get("category_id").getAsString().equals(q.get("cat_id"))) {
            return reply(false, "No such product");
        }
        JsonObject r = reply(true, "Product detail");
        r.add("data", imaged(p, "image", false));
        return r;
    }

    private JsonObject bidDetail(String productId) {
        JsonObject p = find("bid_products", "product_id", productId);
        if (p == null) {
            return reply(false, "No such auction product");
        }
        JsonObject r = reply(true, "Bid product detail");
        r.add("data", imaged(p, "image", false));
        return r;
    }

    /** Accepts a bid inside the auction window, at least min_price and above the highest bid so far. */
    private JsonObject bid(String productId, String userId, String price) {
        JsonObject p = find("bid_products", "product_id", productId);
        if (p == null) {
            return reply(false, "No such auction product");
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(p.get("start_date").getAsString(), DATE))) {
            return reply(false, "Bidding has not started yet");
        }
        if (now.isAfter(LocalDateTime.parse(p.get("end_date").getAsString(), DATE))) {
            return reply(false, "Bidding has ended");
        }
        long amount;
        try {
            amount = Long.parseLong(price.trim());
        } catch (RuntimeException e) {
            return reply(false, "Enter a valid bid amount");
        }
        long min = p.get("min_price").getAsLong();
        if (amount < min) {
            return reply(false, "Bid must be at least Rs. " + min);
        }
        JsonArray bids = data.getAsJsonArray("bids");
        long highest = 0;
        for (JsonElement e : StubServer.filter(bids, "product_id", productId)) {
            highest = Math.max(highest, e.getAsJsonObject().get("bid_price").getAsLong());
        }
        if (amount <= highest) {
            return reply(false, "Bid must be above the highest bid of Rs. " + highest);
        }
        JsonObject b = new JsonObject();
        b.addProperty("bid_id", String.valueOf(bids.size() + 1));
        b.addProperty("product_id", productId);
        b.addProperty("user_id", userId);
        b.addProperty("bid_price", amount);
        bids.add(b);
        JsonObject r = reply(true, "Your bid of Rs. " + amount + " has been placed");
        r.addProperty("bid_id", b.get("bid_id").getAsString());
        return r;
    }

    /** The app runs the whole body through Html.fromHtml before Gson, so the HTML in data is entity-escaped. */
    private JsonObject home() {
        JsonObject home = data.getAsJsonObject("home");
        JsonObject r = imaged(home, "image", false);
        r.remove("html");
        r.addProperty("status", "true");
        r.addProperty("data", home.get("html").getAsString()
                .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        return r;
    }

    /** Stores the device; a known phone keeps its uid. */
    private JsonObject register(Map<String, String> q) {
        String phone = q.get("phone");
        if (phone == null || phone.isEmpty()) {
            return reply(false, "Phone number is required");
        }
        JsonObject user = find("users", "phone", phone);
        if (user == null) {
            JsonArray users = data.getAsJsonArray("users");
            user = new JsonObject();
            user.addProperty("uid", String.valueOf(users.size() + 1));
            user.addProperty("phone", phone);
            users.add(user);
        }
        for (String key : new String[] {"device_type", "device_id", "device_token"}) {
            user.addProperty(key, q.getOrDefault(key, ""));
        }
        JsonObject r = reply(true, "Registered successfully");
        r.addProperty("uid", user.get("uid").getAsString());
        return r;
    }

    private JsonObject badgeCount(String userId) {
        int count = 0;
        for (JsonElement e : StubServer.filter(data.getAsJsonArray("notifications"), "user_id", userId)) {
            if (!e.getAsJsonObject().get("status").getAsString().equals("1")) {
                count++;
            }
        }
        JsonObject r = reply(true, "Unread notifications");
        r.addProperty("count", count);
        return r;
    }

    private JsonObject readNotification(String id) {
        JsonObject n = find("notifications", "id", id);
        if (n == null) {
            return reply(false, "No such notification");
        }
        n.addProperty("status", "1");
        return reply(true, "Notification read");
    }

    private JsonObject deleteNotification(String id) {
        JsonObject n = find("notifications", "id", id);
        if (n == null) {
            return reply(false, "No such notification");
        }
        data.getAsJsonArray("notifications").remove(n);
        return reply(true, "Notification deleted");
    }

    /** Makes a fresh OTP; printing it stands in for the SMS gateway. */
    private JsonObject sendOtp(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return reply(false, "Mobile number is required");
        }
        int otp = 1000 + random.nextInt(9000);
        otps.put(mobile, String.valueOf(otp));
        System.out.println("OTP for " + mobile + ": " + otp);
        JsonObject r = reply(true, "OTP sent to " + mobile);
        r.addProperty("otp", otp);
        return r;
    }

    private JsonObject checkOtp(String mobile, String otp) {
        String expected = otps.get(mobile);
        return expected != null && expected.equals(otp)
                ? reply(true, "OTP verified")
                : reply(false, "Wrong OTP, please try again");
    }

    private static JsonObject reply(boolean ok, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", ok ? "true" : "false");
        r.addProperty("message", message);
        return r;
    }

    /** Adds as "data" the entries of array whose key equals value (all if key is null), with image names made URLs. */
    private JsonObject list(JsonObject r, String array, String key, String value, String imageKey, boolean single) {
        JsonArray items = data.getAsJsonArray(array);
        JsonArray out = new JsonArray();
        for (JsonElement e : key == null ? items : StubServer.filter(items, key, value)) {
            out.add(imaged(e.getAsJsonObject(), imageKey, single));
        }
        r.add("data", out);
        return r;
    }

    private JsonObject find(String array, String key, String value) {
        return StubServer.find(data.getAsJsonArray(array), key, value);
    }

    /** Copy of o whose key holds image URLs instead of names: a single URL ("" if none) if single, else an array. */
    private JsonObject imaged(JsonObject o, String key, boolean single) {
        JsonObject c = o.deepCopy();
        JsonElement v = o.get(key);
        if (v.isJsonPrimitive()) {
            c.addProperty(key, url(v.getAsString()));
            return c;
        }
        JsonArray urls = new JsonArray();
        for (JsonElement n : v.getAsJsonArray()) {
            urls.add(url(n.getAsString()));
        }
        if (single) {
            c.addProperty(key, urls.isEmpty() ? "" : urls.get(0).getAsString());
        } else {
            c.add(key, urls);
        }
        return c;
    }

    private String url(String name) {
        return base + "/images/" + name + ".png";
    }
}
