package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A stand-in for the cloud service, for tests and the start: the Insight REST API (under appcom/
 * and appmhs/), the account SDK's sign-in, token and account calls (api/, api/v2/, accounts/) and
 * the billing calls (payments/ and api/v2/), on 127.0.0.1. It keeps what the app sends (accounts,
 * organisations, networks, devices and any other resource, per account) and answers from that
 * state. Billing answers unpaid unless a test calls {@link #setPurchase}.
 *
 * A test starts it with {@code CloudServer.start()}, points the app at it with
 * {@code dataManager.setWebserviceApiUrl(server.cloudUrl())} (and setWebServiceApiUrlMHS with
 * mhsUrl()), and the account SDK with the system properties "account.api.url" = accountApiUrl() and
 * "account.web.url" = accountsUrl() (read by ApplicationModule.provideCommonAccountManager).
 */
public final class CloudServer {

    private static final class Account {
        final String id = newId();
        final String userId = newId();
        final String email;
        String password;
        final JsonObject profile = new JsonObject();
        final List<JsonObject> purchases = new ArrayList<>();

        Account(String email, String password) {
            this.email = email;
            this.password = password;
            profile.addProperty("email", email);
            profile.addProperty("userId", userId);
        }
    }

    private final HttpServer http;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> accessTokens = new LinkedHashMap<>();
    private final Map<String, Account> refreshTokens = new LinkedHashMap<>();
    private final Map<String, Account> authCodes = new LinkedHashMap<>();
    private final Map<String, JsonObject> organizations = new LinkedHashMap<>();
    private final Map<String, JsonObject> networks = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonElement> store = new LinkedHashMap<>();
    private final Map<String, Map<String, List<String>>> models = new LinkedHashMap<>();
    private String latestAppVersion = "0";
    private long modelsUpdated = 0;

    private CloudServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static CloudServer start() throws IOException {
        CloudServer server = new CloudServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String cloudUrl() { return baseUrl() + "appcom/"; }
    public String mhsUrl() { return baseUrl() + "appmhs/"; }
    public String accountApiUrl() { return baseUrl() + "api/v2/"; }
    public String paymentsUrl() { return baseUrl() + "payments/"; }
    public String accountsUrl() { return baseUrl() + "accounts/"; }

    // ---- state a test or the start sets up ----

    /** Creates a sign-in account; returns its cloud account id. */
    public synchronized String createAccount(String email, String password) {
        Account account = new Account(email.toLowerCase(Locale.ROOT), password);
        accounts.put(account.email, account);
        return account.id;
    }

    /** Signs in as the account SDK's page would: tokens and a one-time code, or null if refused. */
    public synchronized JsonObject signIn(String email, String password) {
        Account account = email == null ? null : accounts.get(email.toLowerCase(Locale.ROOT));
        if (account == null || !account.password.equals(password)) {
            return null;
        }
        JsonObject data = issueTokens(account);
        String code = newId();
        authCodes.put(code, account);
        data.addProperty("code", code);
        data.addProperty("userId", account.userId);
        data.addProperty("userEmail", account.email);
        return data;
    }

    public synchronized String createOrganization(String accountId, String name) {
        JsonObject org = new JsonObject();
        org.addProperty("orgId", newId());
        org.addProperty("orgName", name);
        org.addProperty("ownerId", accountId);
        organizations.put(org.get("orgId").getAsString(), org);
        return org.get("orgId").getAsString();
    }

    public synchronized String createNetwork(String accountId, String orgId, String name) {
        JsonObject network = new JsonObject();
        network.addProperty("networkId", newId());
        network.addProperty("networkName", name);
        network.addProperty("accountId", accountId);
        network.addProperty("orgId", orgId == null ? "" : orgId);
        network.addProperty("timezone", "UTC");
        network.addProperty("wirelessRegion", "US");
        network.addProperty("icon", "");
        networks.put(network.get("networkId").getAsString(), network);
        return network.get("networkId").getAsString();
    }

    /** Adds a device (the app's device row keys: deviceType, model, serialNo, deviceName...). */
    public synchronized String addDevice(String networkId, JsonObject device) {
        JsonObject row = device.deepCopy();
        if (!row.has("deviceId")) {
            row.addProperty("deviceId", newId());
        }
        row.addProperty("networkId", networkId);
        if (!row.has("deviceStatus")) {
            row.addProperty("deviceStatus", 1);
        }
        devices.put(row.get("deviceId").getAsString(), row);
        return row.get("deviceId").getAsString();
    }

    /** mode "IM" (Insight managed) or "LM" (locally managed); type "SW", "AP", "BR", "PR"... */
    public synchronized void addSupportedModel(String mode, String type, String model) {
        models.computeIfAbsent(mode, m -> new LinkedHashMap<>()).computeIfAbsent(type, t -> new ArrayList<>()).add(model);
        modelsUpdated = System.currentTimeMillis();
    }

    /** The newest app version: an older app (header currentVer) is told an upgrade is recommended. */
    public synchronized void setLatestAppVersion(String version) {
        latestAppVersion = version;
    }

    /** A test's own purchase: without it every billing call answers unpaid. */
    public synchronized void setPurchase(String email, String productId, String purchaseToken) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("type", productId);
        purchase.addProperty("productID", productId);
        purchase.addProperty("purchaseToken", purchaseToken);
        purchase.addProperty("status", "ACTIVE");
        purchase.addProperty("autoRenew", true);
        accounts.get(email.toLowerCase(Locale.ROOT)).purchases.add(purchase);
    }

    /** What the app stored under a resource path for an account (null if nothing). */
    public synchronized JsonElement stored(String accountId, String path) {
        return store.get(accountId + "|" + path);
    }

    // ---- HTTP ----

    private static final class Reply {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, query, ex, body);
            }
        } catch (RuntimeException e) {
            reply = new Reply(400, meta(400, 1, "Bad request: " + e.getMessage()));
        }
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String method, String path, Map<String, String> query, HttpExchange ex, JsonElement body) {
        if (path.startsWith("appcom/") || path.startsWith("appmhs/")) {
            return cloud(method, path.substring(7).replaceAll("/+$", ""), ex.getRequestHeaders().getFirst("token"),
                    ex.getRequestHeaders().getFirst("currentVer"), body);
        }
        if (path.startsWith("api/v2/")) {
            return accountApi(path.substring(7), ex.getRequestHeaders().getFirst("accessToken"), query, body);
        }
        if (path.startsWith("api/")) {
            return tokenApi(path.substring(4), bearer(ex.getRequestHeaders().getFirst("Authorization")), query);
        }
        if (path.startsWith("payments/")) {
            return billing(path.substring(9), accessTokens.get(ex.getRequestHeaders().getFirst("accessToken")), body);
        }
        if (path.equals("accounts/login") && "POST".equals(method)) {
            JsonObject form = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonObject data = signIn(string(form, "email"), string(form, "password"));
            return data == null ? new Reply(401, meta(401, 1, "Invalid email or password")) : new Reply(200, data(data));
        }
        return new Reply(404, meta(404, 1, "No such path: " + path));
    }

    // ---- account SDK: tokens ----

    private Reply tokenApi(String name, String refresh, Map<String, String> query) {
        switch (name) {
            case "oauth/token": {
                Account account = authCodes.remove(query.get("code"));
                return account == null ? refused("Invalid authorization code") : new Reply(200, data(issueTokens(account)));
            }
            case "getAccessToken": {
                Account account = refreshTokens.get(refresh);
                if (account == null) return refused("Invalid refresh token");
                String token = newId();
                accessTokens.put(token, account);
                JsonObject data = new JsonObject();
                data.addProperty("accessToken", token);
                return new Reply(200, data(data));
            }
            case "logoutUser": {
                Account account = refreshTokens.remove(refresh);
                if (account == null) return refused("Invalid refresh token");
                accessTokens.values().removeIf(a -> a == account);
                JsonObject data = new JsonObject();
                data.addProperty("message", "Logged out");
                data.addProperty("code", 200);
                return new Reply(200, data(data));
            }
            case "claimDeviceToken": {
                Account account = refreshTokens.get(refresh);
                if (account == null) return refused("Invalid refresh token");
                JsonObject data = new JsonObject();
                data.addProperty("claimDeviceToken", newId());
                data.addProperty("code", 200);
                data.addProperty("message", "OK");
                return new Reply(200, data(data));
            }
            default:
                return new Reply(404, meta(404, 1, "Unknown api " + name));
        }
    }

    // ---- account SDK: account and contract calls ----

    private Reply accountApi(String apiName, String token, Map<String, String> query, JsonElement body) {
        if (apiName.equals("ocIsReachable")) {
            return new Reply(200, data(new JsonObject()));
        }
        if (apiName.equals("ocCheckEmailUsage")) {
            JsonObject data = new JsonObject();
            data.addProperty("isEmailUsed", query.get("email") != null && accounts.containsKey(query.get("email").toLowerCase(Locale.ROOT)));
            return new Reply(200, data(data));
        }
        Account account = accessTokens.get(token);
        if (account == null) {
            return expired();
        }
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (apiName) {
            case "ocAccessTokenValidate_MFA": {
                JsonObject data = new JsonObject();
                data.addProperty("isValid", true);
                data.addProperty("userId", account.userId);
                data.addProperty("email", account.email);
                return new Reply(200, data(data));
            }
            case "ocGetUserProfile_MFA_GDPR":
                return new Reply(200, data(account.profile.deepCopy()));
            case "ocUpdateUserProfile_MFA_GDPR":
            case "ocUpdateUserProfilePartially_MFA":
                merge(account.profile, in);
                return new Reply(200, data(account.profile.deepCopy()));
            case "ocChangePassword_MFA": {
                String old = string(in, "oldPassword") != null ? string(in, "oldPassword") : string(in, "currentPassword");
                if (!account.password.equals(old) || string(in, "newPassword") == null) {
                    return new Reply(400, meta(400, 1, "Current password is wrong"));
                }
                account.password = string(in, "newPassword");
                return new Reply(200, data(new JsonObject()));
            }
            case "ocCustomerGetContracts_MFA":
            case "ocCustomerGetAllContracts_MFA":
            case "ocVerifyProductContract_MFA": {
                JsonObject data = new JsonObject();
                JsonArray contracts = new JsonArray();
                account.purchases.forEach(contracts::add);
                data.add("contracts", contracts);
                return new Reply(200, data(data));
            }
            default:
                return billing(apiName, account, body);
        }
    }

    // ---- billing: unpaid unless a test set a purchase ----

    private Reply billing(String apiName, Account account, JsonElement body) {
        if (apiName.equals("ocIsReachable")) {
            return new Reply(200, data(new JsonObject()));
        }
        if (account == null) {
            return expired();
        }
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject purchase = null;
        for (JsonObject p : account.purchases) {
            String product = string(in, "productID") != null ? string(in, "productID") : string(in, "productId");
            String token = string(in, "purchaseToken");
            if (product == null && token == null || product != null && product.equals(string(p, "productID"))
                    || token != null && token.equals(string(p, "purchaseToken"))) {
                purchase = p;
                break;
            }
        }
        switch (apiName) {
            case "ocPurchaseStatus":
            case "ocVerifyPurchase": {
                if (purchase == null) {
                    return new Reply(200, meta(402, 1, "UNPAID"));
                }
                JsonObject reply = data(purchase.deepCopy());
                reply.getAsJsonObject("meta").addProperty("message", "PAID");
                reply.getAsJsonObject("data").addProperty("_id", account.id);
                return new Reply(200, reply);
            }
            case "ocModifyAutoRenew_BillingSDK":
            case "ocApplyRenewDiscount": {
                if (purchase == null) {
                    return new Reply(200, meta(404, 1, "No active purchase"));
                }
                if (apiName.equals("ocModifyAutoRenew_BillingSDK") && in.has("autoRenew")) {
                    purchase.add("autoRenew", in.get("autoRenew"));
                } else if (in.has("discountId")) {
                    purchase.add("discountId", in.get("discountId"));
                }
                return new Reply(200, data(purchase.deepCopy()));
            }
            default:
                return new Reply(404, meta(404, 1, "Unknown api " + apiName));
        }
    }

    // ---- the Insight REST API ----

    private Reply cloud(String method, String path, String token, String currentVer, JsonElement body) {
        String[] seg = path.split("/");
        if (path.equals("public/v1/info")) {
            JsonObject out = response(true, "200", "Insight cloud is up");
            out.addProperty("status", true);
            out.addProperty("responseCode", "200");
            out.addProperty("message", "Insight cloud is up");
            out.addProperty("isRecommended", currentVer != null && compareVersions(currentVer, latestAppVersion) < 0);
            out.addProperty("netgearInsightCloud", latestAppVersion);
            return new Reply(200, out);
        }
        if (path.equals("public/v1/models")) {
            return new Reply(200, supportedModels());
        }
        if (path.equals("public/v1/countryList")) {
            JsonObject out = response(true, "200", "Country list");
            JsonArray list = new JsonArray();
            for (String iso : Locale.getISOCountries()) {
                JsonObject country = new JsonObject();
                country.addProperty("countryName", new Locale("", iso).getDisplayCountry(Locale.ENGLISH));
                country.addProperty("isoCode", iso);
                country.addProperty("countryCode", iso);
                list.add(country);
            }
            out.add("countryList", list);
            return new Reply(200, out);
        }
        Account account = accessTokens.get(token);
        if (account == null && (path.startsWith("public/") || path.equals("license/v1/latest"))) {
            return new Reply(200, generic(method, "public|" + path, body));
        }
        if (account == null) {
            JsonObject out = response(false, "8056", "Invalid session");
            out.addProperty("status", false);
            out.add("meta", meta(401, 8056, "Invalid session").get("meta"));
            return new Reply(200, out);
        }
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (path.equals("user/v1/postUserLogin")) {
            return new Reply(200, login(account, token, in));
        }
        if (path.equals("user/v1/logout")) {
            accessTokens.remove(token);
            return new Reply(200, response(true, "200", "Logged out"));
        }
        if (path.startsWith("organization/v1/organization")) {
            if ("GET".equals(method) && seg.length >= 4) {
                return new Reply(200, organizations(seg[3], seg.length > 5 ? Integer.parseInt(seg[5]) : 0));
            }
            if ("POST".equals(method)) {
                String orgId = createOrganization(account.id, string(in, "orgName") != null ? string(in, "orgName") : string(in, "name"));
                merge(organizations.get(orgId), in);
                JsonObject out = response(true, "200", "Organization created");
                out.add("info", organizations.get(orgId).deepCopy());
                return new Reply(200, out);
            }
        }
        if ("GET".equals(method) && path.matches("network/v[12]/networks/[^/]+")) {
            return new Reply(200, networkList(seg[3]));
        }
        if ("GET".equals(method) && path.matches("device/v5/devices/[^/]+")) {
            JsonObject out = response(true, "200", "Device list");
            out.add("deviceInfo", devicesOf(seg[3]));
            return new Reply(200, out);
        }
        if ("POST".equals(method) && seg.length == 5 && seg[0].equals("device") && seg[1].equals("v1")
                && networks.containsKey(seg[4])) {
            JsonArray added = new JsonArray();
            for (JsonElement row : rows(body)) {
                added.add(devices.get(addDevice(seg[4], row.getAsJsonObject())));
            }
            JsonObject out = response(true, "200", "Device added");
            out.add("info", added);
            return new Reply(200, out);
        }
        if ("PUT".equals(method) && path.startsWith("device/v1/config/devices/")) {
            for (JsonElement row : rows(body)) {
                JsonObject device = row.isJsonObject() ? findDevice(row.getAsJsonObject()) : null;
                if (device != null) {
                    merge(device, row.getAsJsonObject());
                }
            }
            JsonObject out = response(true, "200", "Device updated");
            out.add("deviceInfo", devicesOf(seg[4]));
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && path.matches("device/v1/devices/[^/]+") && devices.remove(seg[3]) != null) {
            return new Reply(200, response(true, "200", "Device removed"));
        }
        return new Reply(200, generic(method, account.id + "|" + path, body));
    }

    private JsonObject login(Account account, String token, JsonObject in) {
        JsonObject user = in.has("userLogin") ? in.getAsJsonObject("userLogin") : new JsonObject();
        String email = string(user, "email");
        JsonObject out = new JsonObject();
        if (email != null && !email.equalsIgnoreCase(account.email)) {
            out.addProperty("status", false);
            out.add("meta", meta(403, 403, "The email does not belong to this session").get("meta"));
            return out;
        }
        if (user.has("deviceToken")) {
            account.profile.add("deviceToken", user.get("deviceToken"));
        }
        out.addProperty("status", true);
        out.add("meta", meta(200, 0, "Login successful").get("meta"));
        out.addProperty("accountId", account.id);
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("userId", account.userId);
        data.addProperty("accessToken", token);
        data.addProperty("accessType", "1");
        data.addProperty("accessLevel", "");
        data.addProperty("businessDetFlag", "0");
        data.addProperty("whatsNewKey", "1");
        data.addProperty("supportAccessSt", "0");
        JsonArray roles = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("role", "1");
        role.addProperty("parentId", "");
        roles.add(role);
        data.add("userRole", roles);
        out.add("data", data);
        return out;
    }

    private JsonObject organizations(String accountId, int page) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject org : organizations.values()) {
            if (accountId.equals(string(org, "ownerId"))) {
                JsonObject row = org.deepCopy();
                int count = 0;
                for (JsonObject n : networks.values()) {
                    if (string(org, "orgId").equals(string(n, "orgId"))) count++;
                }
                row.addProperty("networkCount", String.valueOf(count));
                own.add(row);
            }
        }
        JsonArray info = new JsonArray();
        for (int i = page * 20; i < Math.min(own.size(), page * 20 + 20); i++) {
            info.add(own.get(i));
        }
        JsonObject out = response(true, "200", "Organization list");
        out.add("info", info);
        out.addProperty("totalCount", own.size());
        return out;
    }

    private JsonObject networkList(String accountId) {
        JsonArray list = new JsonArray();
        for (JsonObject network : networks.values()) {
            if (!accountId.equals(string(network, "accountId"))) continue;
            JsonObject row = network.deepCopy();
            JsonObject counts = new JsonObject();
            int offline = 0;
            for (JsonElement d : devicesOf(string(network, "networkId"))) {
                JsonObject device = d.getAsJsonObject();
                String type = string(device, "deviceType") == null ? "SW" : string(device, "deviceType");
                JsonObject c = counts.has(type) ? counts.getAsJsonObject(type) : new JsonObject();
                boolean online = device.get("deviceStatus").getAsInt() == 1;
                offline += online ? 0 : 1;
                c.addProperty("total", (c.has("total") ? c.get("total").getAsInt() : 0) + 1);
                c.addProperty("online", (c.has("online") ? c.get("online").getAsInt() : 0) + (online ? 1 : 0));
                counts.add(type, c);
            }
            row.add("devices", counts);
            row.addProperty("nwStatus", offline == 0 ? "1" : "0");
            row.addProperty("health", offline == 0 ? "good" : "poor");
            row.addProperty("totalWirelessConnectedClients", 0);
            row.addProperty("totalUnreadUserAlarms", 0);
            list.add(row);
        }
        JsonObject out = response(true, "200", "Network list");
        out.addProperty("totalNetworks", String.valueOf(list.size()));
        out.add("networkInfo", list);
        return out;
    }

    private JsonObject supportedModels() {
        JsonObject meta = new JsonObject();
        for (Map.Entry<String, Map<String, List<String>>> mode : models.entrySet()) {
            JsonObject byType = new JsonObject();
            for (Map.Entry<String, List<String>> type : mode.getValue().entrySet()) {
                JsonArray names = new JsonArray();
                type.getValue().forEach(names::add);
                byType.add(type.getKey(), names);
            }
            meta.add(mode.getKey(), byType);
        }
        JsonObject info = new JsonObject();
        info.add("meta", meta);
        info.addProperty("timeStamp", modelsUpdated);
        info.add("updatedModel", new JsonArray());
        JsonArray modelInfo = new JsonArray();
        modelInfo.add(info);
        JsonObject out = response(true, "200", "Supported models");
        out.add("modelInfo", modelInfo);
        return out;
    }

    /** Any other resource: POST/PUT store or merge, GET reads it (or its children as a list), DELETE removes. */
    private JsonObject generic(String method, String key, JsonElement body) {
        JsonObject out = response(true, "200", "Success");
        switch (method) {
            case "POST":
            case "PUT": {
                JsonElement old = store.get(key);
                JsonElement value = body.deepCopy();
                if (old != null && old.isJsonObject() && value.isJsonObject()) {
                    merge(old.getAsJsonObject(), value.getAsJsonObject());
                    value = old;
                } else if (value.isJsonObject() && !value.getAsJsonObject().has("id")) {
                    value.getAsJsonObject().addProperty("id", newId());
                }
                store.put(key, value);
                out.add("info", value.deepCopy());
                return out;
            }
            case "DELETE":
                store.keySet().removeIf(k -> k.equals(key) || k.startsWith(key + "/"));
                return out;
            default: {
                if (store.containsKey(key)) {
                    out.add("info", store.get(key).deepCopy());
                    return out;
                }
                JsonArray children = new JsonArray();
                store.forEach((k, v) -> {
                    if (k.startsWith(key + "/")) children.add(v.deepCopy());
                });
                out.add("info", children);
                return out;
            }
        }
    }

    // ---- helpers ----

    private JsonArray devicesOf(String networkId) {
        JsonArray list = new JsonArray();
        for (JsonObject device : devices.values()) {
            if (networkId.equals(string(device, "networkId"))) list.add(device.deepCopy());
        }
        return list;
    }

    private JsonObject findDevice(JsonObject row) {
        for (JsonObject device : devices.values()) {
            for (String key : new String[]{"deviceId", "serialNo"}) {
                if (string(row, key) != null && string(row, key).equals(string(device, key))) return device;
            }
        }
        return null;
    }

    /** The rows of a body: the body if it is an array, its first array member, or the body itself. */
    private static JsonArray rows(JsonElement body) {
        if (body.isJsonArray()) return body.getAsJsonArray();
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        }
        JsonArray one = new JsonArray();
        one.add(body);
        return one;
    }

    private JsonObject issueTokens(Account account) {
        String access = newId();
        String refresh = newId();
        accessTokens.put(access, account);
        refreshTokens.put(refresh, account);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", access);
        data.addProperty("token", access);
        data.addProperty("refreshToken", refresh);
        return data;
    }

    private static JsonObject response(boolean status, String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("message", message);
        response.addProperty("responseCode", code);
        response.addProperty("resultCode", code);
        JsonObject out = new JsonObject();
        out.add("response", response);
        return out;
    }

    private static JsonObject meta(int code, int error, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("error", error);
        meta.addProperty("message", message);
        meta.addProperty("status", error == 0);
        JsonObject out = new JsonObject();
        out.add("meta", meta);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject data(JsonObject data) {
        JsonObject out = meta(200, 0, "OK");
        out.remove("message");
        out.add("data", data);
        return out;
    }

    /** The account SDK reads an unknown or expired access token from meta.error 9022 (HTTP 200). */
    private static Reply expired() {
        return new Reply(200, meta(401, 9022, "Invalid access token"));
    }

    private static Reply refused(String message) {
        return new Reply(401, meta(401, 1, message));
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String bearer(String header) {
        return header == null ? null : header.replaceFirst("(?i)^Bearer\\s+", "");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
