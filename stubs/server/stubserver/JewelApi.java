// Stands in for the shop's JEWEL server (BASE_URL_KITTY_GP .../jewelAPI/, server-contract.md §3.2 K1-K20):
// customers, member logins, states and cities, advance payments, credit notes, kitty groups, their payments,
// maturity and draw videos, and today's rates, from jewel.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JewelApi implements HttpHandler {

    /** Keys of a customer as the app reads them ("Password" and "LinkedTo" stay on the server). */
    private static final String[] CUSTOMER_KEYS = {"CustomerCode", "CustomerName", "CustomerMobileNo", "CustomerAdd1",
            "CustomerAdd2", "CustomerCity", "CustomerState", "CustomerPanNo", "CustomerEMail"};
    /** What mykittymaturecheck asks the app to send back to mykittymature. */
    private static final String MATURE = "MATURE";

    /** Mutable in-memory copy of jewel.json; "pending" records initiated, never paid, payments. */
    private final JsonObject data = StubServer.load("jewel.json");
    private int receiptSeq = 70000;
    private int voucherSeq = 80000;
    private int crnSeq = 100;

    public JewelApi() {
        data.add("pending", new JsonArray());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String path = ex.getRequestURI().getPath();
        Object body = switch (path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT)) {
            case "loginwithoutpwd" -> loginWithoutPwd(q.get("mobileno"));
            case "login" -> login(q);
            case "mypassword" -> myPassword(q.get("mobileno"));
            case "resetpassword" -> resetPassword(q);
            case "getstates" -> states(q.get("country_id"));
            case "getcityofstate" -> cities(q.get("statecode"));
            case "newcustomer" -> newCustomer(q);
            case "getdetails" -> details(q);
            case "getcompanies" -> list(reply(true, "Locations"), "CompanyData", data.getAsJsonArray("companies"));
            case "advancepaymentinitiate" -> advancePayment(q);
            case "mypendingcrn" -> pendingCrn(q.get("customercode"));
            case "mykitty" -> myKitty(q);
            case "mykittypayments" -> kittyPayments(q.get("hdcode"));
            case "mykittyinstallmentpaymentinitiate" -> installmentPayment(q);
            case "updatecustomerdetails" -> updateCustomer(q);
            case "mykittymaturecheck" -> matureCheck(q.get("hdcode"));
            case "mykittymature" -> mature(q.get("hdcode"), q.get("matureprocess"));
            case "gbgroupvideo" -> videos(q.get("GroupCode"));
            case "todayrate" -> list(reply(true, "Today's rates"), "TodayRateData", data.getAsJsonArray("rates"));
            case "updatecustomeremailidmobileno" -> updateEmail(q.get("MobileNo"), q.get("CustomerEMailId"));
            default -> null;
        };
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        StubServer.send(ex, body);
    }

    // ---- customers and logins (K1-K8, K16, K20)

    private JsonObject loginWithoutPwd(String mobile) {
        JsonObject c = find("customers", "CustomerMobileNo", mobile);
        return c == null ? reply(false, "This mobile number is not registered") : loginReply(c);
    }

    private JsonObject login(Map<String, String> q) {
        JsonObject c = member(q);
        return c == null ? reply(false, "Invalid mobile number or password") : loginReply(c);
    }

    private JsonObject loginReply(JsonObject c) {
        JsonObject o = reply(true, "Welcome " + c.get("CustomerName").getAsString());
        o.add("MobileNo", c.get("CustomerMobileNo"));
        o.add("Password", c.get("Password"));
        return o;
    }

    private JsonObject myPassword(String mobile) {
        JsonObject c = find("customers", "CustomerMobileNo", mobile);
        if (c == null) {
            return reply(false, "This mobile number is not registered");
        }
        JsonObject o = reply(true, "Your password");
        o.add("Password", c.get("Password"));
        return o;
    }

    private JsonObject resetPassword(Map<String, String> q) {
        JsonObject c = member(q);
        if (c == null) {
            return reply(false, "Current password is wrong");
        }
        if (isEmpty(q.get("newpassword"))) {
            return reply(false, "Enter a new password");
        }
        c.addProperty("Password", q.get("newpassword"));
        return reply(true, "Password changed");
    }

    private JsonObject states(String countryId) {
        JsonArray states = new JsonArray();
        if ("101".equals(countryId)) {
            for (JsonElement e : data.getAsJsonArray("states")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.remove("cities");
                states.add(s);
            }
        }
        return list(reply(states.size() > 0, states.size() > 0 ? "States" : "No states for this country"),
                "StateData", states);
    }

    private JsonObject cities(String stateCode) {
        JsonObject s = find("states", "StateCode", stateCode);
        return s == null ? list(reply(false, "Unknown state"), "CityData", new JsonArray())
                : list(reply(true, "Cities"), "CityData", s.getAsJsonArray("cities"));
    }

    private JsonObject newCustomer(Map<String, String> q) {
        String mobile = q.get("Customermobileno");
        if (isEmpty(q.get("CustomerName")) || isEmpty(mobile) || isEmpty(q.get("CustomerPassword"))) {
            return reply(false, "Name, mobile number and password are required");
        }
        if (find("customers", "CustomerMobileNo", mobile) != null) {
            return reply(false, "This mobile number is already registered");
        }
        int code = 0;
        for (JsonElement e : data.getAsJsonArray("customers")) {
            code = Math.max(code, e.getAsJsonObject().get("CustomerCode").getAsInt());
        }
        code++;
        JsonObject c = new JsonObject();
        c.addProperty("CustomerCode", code);
        c.addProperty("CustomerName", q.get("CustomerName"));
        c.addProperty("CustomerMobileNo", mobile);
        c.addProperty("Password", q.get("CustomerPassword"));
        c.addProperty("CustomerAdd1", orEmpty(q.get("customeradd1")));
        c.addProperty("CustomerAdd2", orEmpty(q.get("customeradd2")));
        c.addProperty("CustomerCity", orEmpty(q.get("customercity")));
        c.addProperty("CustomerState", orEmpty(q.get("customerstate")));
        c.addProperty("CustomerPanNo", "");
        c.addProperty("CustomerEMail", orEmpty(q.get("CustomerEMailId")));
        data.getAsJsonArray("customers").add(c);
        JsonObject o = reply(true, "Registered, your customer code is " + code);
        o.addProperty("CustomerCode", code);
        return o;
    }

    /** The customers linked to the member login: the member's own and those with "LinkedTo" = its code. */
    private JsonObject details(Map<String, String> q) {
        JsonObject m = member(q);
        JsonArray list = new JsonArray();
        if (m != null) {
            for (JsonObject c : linked(m)) {
                list.add(customerFields(c, new JsonObject()));
            }
        }
        return list(m == null ? reply(false, "Invalid mobile number or password") : reply(true, "Customers"),
                "CustomerData", list);
    }

    private JsonObject updateCustomer(Map<String, String> q) {
        JsonObject c = find("customers", "CustomerCode", q.get("CustomerCode"));
        if (c == null) {
            return reply(false, "Unknown customer");
        }
        String mobile = q.get("CustomerMobileNo");
        JsonObject owner = find("customers", "CustomerMobileNo", mobile);
        if (isEmpty(mobile) || owner != null && owner != c) {
            return reply(false, "Enter a mobile number that is not another customer's");
        }
        for (String key : new String[]{"CustomerName", "CustomerAdd1", "CustomerAdd2", "CustomerCity", "CustomerState",
                "CustomerMobileNo"}) {
            if (q.get(key) != null) {
                c.addProperty(key, q.get(key));
            }
        }
        if (q.get("CustomerEMailId") != null) {
            c.addProperty("CustomerEMail", q.get("CustomerEMailId"));
        }
        JsonObject o = reply(true, "Customer details updated");
        o.add("CustomerCode", c.get("CustomerCode"));
        o.add("CustomerEmail", c.get("CustomerEMail"));
        o.add("CustomerMobileNo", c.get("CustomerMobileNo"));
        o.add("CustomerPanNo", c.get("CustomerPanNo"));
        return o;
    }

    private JsonObject updateEmail(String mobile, String email) {
        JsonObject c = find("customers", "CustomerMobileNo", mobile);
        if (c == null) {
            return reply(false, "This mobile number is not registered");
        }
        if (isEmpty(email)) {
            return reply(false, "Enter an e-mail address");
        }
        c.addProperty("CustomerEMail", email);
        JsonObject o = reply(true, "E-mail updated");
        o.add("CustomerCode", c.get("CustomerCode"));
        o.addProperty("CustomerEmail", email);
        return o;
    }

    // ---- advance payments and credit notes (K14, K15, K17)

    private JsonObject advancePayment(Map<String, String> q) {
        JsonObject c = find("customers", "CustomerCode", q.get("customercode"));
        int amount = StubServer.toInt(q.get("amount"));
        String cSh = orEmpty(q.get("C_Sh"));
        if (c == null) {
            return reply(false, "Unknown customer");
        }
        if (amount <= 0) {
            return reply(false, "Enter a valid amount");
        }
        if (!cSh.isEmpty() && find("companies", "C_Sh", cSh) == null) {
            return reply(false, "Unknown location");
        }
        String voucherNo = "AV" + (++voucherSeq);
        JsonObject item = new JsonObject();
        item.addProperty("VoucherNo", voucherNo);
        item.addProperty("VoucherDate", LocalDate.now().toString());
        item.addProperty("CRNAmount", amount);
        item.addProperty("PaymentMode", "Online");
        JsonObject pending = item.deepCopy();
        pending.add("CustomerCode", c.get("CustomerCode"));
        pending.addProperty("C_Sh", cSh);
        data.getAsJsonArray("pending").add(pending);
        JsonArray items = new JsonArray();
        items.add(item);
        return list(customerFields(c, reply(true, "Advance payment initiated")), "AdvancePaymentData", items);
    }

    private JsonObject pendingCrn(String customerCode) {
        JsonObject c = find("customers", "CustomerCode", customerCode);
        if (c == null) {
            return list(reply(false, "Unknown customer"), "CRNData", new JsonArray());
        }
        return list(customerFields(c, reply(true, "Pending credit notes")), "CRNData",
                filter("creditNotes", "CustomerCode", customerCode));
    }

    // ---- kitty groups (K9-K13, K18, K19)

    private JsonObject myKitty(Map<String, String> q) {
        JsonObject m = member(q);
        JsonArray list = new JsonArray();
        if (m != null) {
            for (JsonObject c : linked(m)) {
                for (JsonElement k : filter("kitties", "CustomerCode", c.get("CustomerCode").getAsString())) {
                    list.add(kittyRow(k.getAsJsonObject()));
                }
            }
        }
        return list(m == null ? reply(false, "Invalid mobile number or password") : reply(true, "Kitty groups"),
                "KittyData", list);
    }

    private JsonObject kittyPayments(String hdCode) {
        JsonObject k = find("kitties", "HdCode", hdCode);
        if (k == null || k.getAsJsonArray("payments").size() == 0) {
            return list(reply(false, k == null ? "No kitty with this code" : "No payments yet"), "KittyPaymentData",
                    new JsonArray());
        }
        JsonObject o = reply(true, "Payments");
        for (String key : new String[]{"GroupName", "HdCode", "MemberCode", "MembershipNo"}) {
            o.add(key, k.get(key));
        }
        return list(o, "KittyPaymentData", k.getAsJsonArray("payments"));
    }

    private JsonObject installmentPayment(Map<String, String> q) {
        JsonObject k = find("kitties", "HdCode", q.get("HdCode"));
        int amount = StubServer.toInt(q.get("Amount"));
        if (k == null) {
            return reply(false, "No kitty with this code");
        }
        if (amount <= 0) {
            return reply(false, "Enter a valid amount");
        }
        JsonObject item = new JsonObject();
        item.addProperty("ReceiptNo", "KP" + (++receiptSeq));
        item.addProperty("ReceiptDate", LocalDate.now().toString());
        item.addProperty("InstallmentNo", String.valueOf(k.getAsJsonArray("payments").size() + 1));
        item.addProperty("InstallmentAmount", amount);
        item.addProperty("CummulativeAmount", k.get("PaidAmount").getAsInt() + amount);
        item.addProperty("PaymentMode", "Online");
        JsonObject pending = item.deepCopy();
        pending.add("HdCode", k.get("HdCode"));
        pending.addProperty("C_Sh", orEmpty(q.get("C_Sh")));
        data.getAsJsonArray("pending").add(pending);
        JsonObject o = kittyRow(k);
        o.addProperty("StatusCode", true);
        o.addProperty("Status", "Installment payment initiated");
        JsonArray items = new JsonArray();
        items.add(item);
        return list(o, "KittyPaymentData", items);
    }

    private JsonObject matureCheck(String hdCode) {
        JsonObject k = find("kitties", "HdCode", hdCode);
        JsonObject o = reply(false, k == null ? "No kitty with this code" : "This kitty is already matured");
        o.addProperty("ConfirmCode", false);
        if (k != null && !matured(k)) {
            o.addProperty("StatusCode", true);
            o.addProperty("ConfirmCode", true);
            o.addProperty("Status", "Kitty can be matured");
            o.addProperty("ConfirmMsg", "Mature kitty " + k.get("GroupName").getAsString() + " ("
                    + k.get("MembershipNo").getAsString() + ")? The paid amount of Rs. " + k.get("PaidAmount").getAsInt()
                    + " becomes a credit note.");
            o.add("HdCode", k.get("HdCode"));
            o.addProperty("NextProcess", MATURE);
        }
        return o;
    }

    /** Marks the kitty matured and turns its paid amount into a pending credit note of its customer. */
    private JsonObject mature(String hdCode, String process) {
        JsonObject k = find("kitties", "HdCode", hdCode);
        JsonObject o;
        if (k == null) {
            o = reply(false, "No kitty with this code");
        } else if (matured(k)) {
            o = reply(false, "This kitty is already matured");
            o.add("MatureDetail", k.get("MatureDetail"));
        } else if (!MATURE.equals(process)) {
            o = reply(false, "Unknown mature process");
        } else {
            LocalDate now = LocalDate.now();
            String today = now.toString();
            int year = now.getMonthValue() < 4 ? now.getYear() - 1 : now.getYear();
            JsonObject crn = new JsonObject();
            crn.add("CustomerCode", k.get("CustomerCode"));
            crn.addProperty("CRNNo", "CRN/KM/" + (++crnSeq));
            crn.addProperty("CRNDate", today);
            crn.add("CRNAmount", k.get("PaidAmount"));
            crn.addProperty("CRNYear", year + "-" + (year + 1) % 100);
            crn.addProperty("CRNType", "Kitty maturity");
            crn.add("CRNSource", k.get("GroupName"));
            data.getAsJsonArray("creditNotes").add(crn);
            k.addProperty("MatureStatus", "Matured");
            k.addProperty("MatureDetail", "Matured on " + today + ", Rs. " + k.get("PaidAmount").getAsInt()
                    + " credited as " + crn.get("CRNNo").getAsString());
            k.addProperty("DueAmount", 0);
            k.addProperty("NextDueDate", "");
            o = reply(true, "Kitty matured");
            o.add("MatureDetail", k.get("MatureDetail"));
            o.add("HdCode", k.get("HdCode"));
        }
        return o;
    }

    private JsonObject videos(String groupCode) {
        JsonArray list = filter("videos", "GroupCode", groupCode);
        return list(list.size() > 0 ? reply(true, "Videos") : reply(false, "No videos for this group"),
                "GBGroupVideoData", list);
    }

    /** A kitty as the app reads it: the group's fields plus its customer's current fields. */
    private JsonObject kittyRow(JsonObject k) {
        JsonObject row = k.deepCopy();
        row.remove("payments");
        return customerFields(find("customers", "CustomerCode", k.get("CustomerCode").getAsString()), row);
    }

    private static boolean matured(JsonObject k) {
        return "Matured".equals(k.get("MatureStatus").getAsString());
    }

    // ---- helpers

    /** The customer whose mobileno and password match, else null. */
    private JsonObject member(Map<String, String> q) {
        JsonObject c = find("customers", "CustomerMobileNo", q.get("mobileno"));
        return c != null && c.get("Password").getAsString().equals(q.get("password")) ? c : null;
    }

    private List<JsonObject> linked(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (c == member || c.has("LinkedTo") && c.get("LinkedTo").equals(member.get("CustomerCode"))) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject customerFields(JsonObject c, JsonObject into) {
        for (String key : CUSTOMER_KEYS) {
            into.add(key, c.get(key));
        }
        return into;
    }

    private JsonObject find(String array, String key, String value) {
        return StubServer.find(data.getAsJsonArray(array), key, value);
    }

    private JsonArray filter(String array, String key, String value) {
        return StubServer.filter(data.getAsJsonArray(array), key, value);
    }

    private static JsonObject reply(boolean ok, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", ok);
        o.addProperty("Status", status);
        return o;
    }

    private static JsonObject list(JsonObject o, String key, JsonArray items) {
        o.add(key, items);
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
