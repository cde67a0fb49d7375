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
        final List<JsonObject> products = new ArrayList<>();
        final List<JsonObject> cases = new ArrayList<>();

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
    private final List<String> received = new ArrayList<>();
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
        data.addProperty("authorizationCode", code);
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

    /** The requests received so far, as "METHOD path". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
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
                received.add(ex.getRequestMethod() + " " + path);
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
            String token = ex.getRequestHeaders().getFirst("accessToken");
            return accountApi(path.substring(7), token != null ? token : query.get("accessToken"), query, body);
        }
        if (path.startsWith("api/")) {
            return tokenApi(path.substring(4), bearer(ex.getRequestHeaders().getFirst("Authorization")), query);
        }
        if (path.startsWith("payments/")) {
            return billing(path.substring(9), accessTokens.get(ex.getRequestHeaders().getFirst("accessToken")), body);
        }
        if (path.startsWith("support/")) {
            return supportWeb(path.substring(8), query);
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
                for (String key : new String[]{"mfa", "mfaState"}) {
                    if (account.profile.has(key)) data.add(key, account.profile.get(key).deepCopy());
                }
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
                // the support SDK reads the same list under its capitalised keys
                data.add("Contracts", contracts.deepCopy());
                data.addProperty("ContractCount", contracts.size());
                return new Reply(200, data(data));
            }
            default: {
                Reply support = support(apiName, account, in);
                return support != null ? support : billing(apiName, account, body);
            }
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
        if ("GET".equals(method) && path.startsWith("user/v1/mubAccountStatus/")) {
            // usage billing: this stand-in bills nothing, so every account is active with nothing due
            JsonObject out = response(true, "200", "Account status");
            JsonObject details = new JsonObject();
            details.addProperty("accountStatus", "1");
            details.addProperty("dueStatus", "0");
            details.addProperty("dueAmount", 0.0);
            details.addProperty("currency", "USD");
            details.addProperty("gracePeriod", 0);
            details.addProperty("graceStartDate", 0L);
            details.addProperty("usgBillStatus", "0");
            out.add("details", details);
            return new Reply(200, out);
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
            JsonArray results = new JsonArray();
            for (JsonElement row : rows(body)) {
                JsonObject device = row.isJsonObject() ? findDevice(row.getAsJsonObject()) : null;
                if (device != null) {
                    merge(device, row.getAsJsonObject());
                }
                // one result a requested device, as the app's rename screens read them
                JsonObject result = device != null ? device.deepCopy() : row.deepCopy().getAsJsonObject();
                result.addProperty("status", device != null);
                result.addProperty("resultCode", device != null ? "200" : "404");
                result.addProperty("message", device != null ? "Device updated" : "No such device");
                results.add(result);
            }
            JsonObject out = response(true, "200", "Device updated");
            out.add("deviceInfo", results);
            return new Reply(200, out);
        }
        Reply coreReply = core(method, path, seg, in);
        if (coreReply != null) {
            return coreReply;
        }
        if ("DELETE".equals(method) && path.matches("device/v1/devices/[^/]+") && devices.remove(seg[3]) != null) {
            return new Reply(200, response(true, "200", "Device removed"));
        }
        Reply configReply = configAndLifecycle(method, path, seg, account, in);
        if (configReply != null) {
            return configReply;
        }
        Reply wireless = wireless(method, seg, in, account.id);
        if (wireless != null) return wireless;
        Reply viewReply = deviceScreens(method, path, seg, account);
        if (viewReply != null) return viewReply;
        Reply listsReply = lists(method, path, seg, account, in);
        if (listsReply != null) return listsReply;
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

    // ---- core part: calls whose answer is computed, not stored ----

    /** A test's own call: the organisation holds a licence with these device credits (none otherwise). */
    public synchronized void setOrganizationLicence(String orgId, int deviceCredits) {
        organizations.get(orgId).addProperty("deviceCredits", deviceCredits);
    }

    private Reply core(String method, String path, String[] seg, JsonObject in) {
        if ("GET".equals(method) && path.matches("license/v1/licenseInfo/[^/]+/[^/]+")) {
            JsonObject org = organizations.get(seg[4]);
            if (org == null) {
                return new Reply(200, response(false, "11062", "Organization not found"));
            }
            int credits = org.has("deviceCredits") ? org.get("deviceCredits").getAsInt() : 0;
            int used = 0;
            for (JsonObject n : networks.values()) {
                if (seg[4].equals(string(n, "orgId"))) used += devicesOf(string(n, "networkId")).size();
            }
            JsonObject details = new JsonObject();
            details.addProperty("orgStatus", credits > 0 && used <= credits ? "1" : "0");
            details.addProperty("deviceCredits", credits);
            details.addProperty("insightDevices", used);
            details.addProperty("requiredCredits", Math.max(0, used - credits));
            details.addProperty("availableCredits", Math.max(0, credits - used));
            details.add("activeKeys", new JsonArray());
            JsonObject out = response(true, "200", "Licence info");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("device/v2/diagnostic/[^/]+/[^/]+")) {
            JsonObject device = devices.get(seg[4]);
            if (device == null) {
                return new Reply(200, response(false, "404", "No such device"));
            }
            if ("POST".equals(method) && in.has("status")) {
                device.add("diagnosticsMode", in.get("status"));
            }
            JsonObject details = new JsonObject();
            details.addProperty("status", device.has("diagnosticsMode") ? string(device, "diagnosticsMode") : "0");
            JsonObject out = response(true, "200", "Secure diagnostics mode");
            out.add("details", details);
            return new Reply(200, out);
        }
        return null;
    }

    // ---- config and lifecycle parts: calls whose answer is computed, not stored ----

    private final Map<String, String> registrationKeys = new LinkedHashMap<>();

    /** Whether a device with this serial number is still in the cloud. */
    public synchronized boolean hasDevice(String serialNo) {
        JsonObject row = new JsonObject();
        row.addProperty("serialNo", serialNo);
        return findDevice(row) != null;
    }

    /** The view screens' calls: a device's about page, removing a device by serial number, a network's syslog settings. */
    private Reply deviceScreens(String method, String path, String[] seg, Account account) {
        if ("GET".equals(method) && path.matches("network/v1/getSysLogSettings/[^/]+")) {
            // what the network's last setSysLogSettings stored (nothing set: an empty settings object)
            JsonElement set = store.get(account.id + "|network/v1/setSysLogSettings/" + seg[3]);
            JsonObject out = response(true, "200", "Syslog settings");
            out.add("sysLogSettings", set != null && set.isJsonObject() && set.getAsJsonObject().has("sysLogSettings")
                    ? set.getAsJsonObject().get("sysLogSettings").deepCopy() : new JsonObject());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("device/v2/deviceInfo/[^/]+/[A-Z]+/about/[^/]+")) {
            JsonObject device = devices.get(seg[3]);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            JsonObject out = response(true, "200", "Device about");
            out.add("deviceInfo", device.deepCopy());
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && path.matches("device/v2/[^/]+/[^/]+")) {
            JsonObject row = new JsonObject();
            row.addProperty("serialNo", seg[2]);
            JsonObject device = findDevice(row);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            devices.remove(string(device, "deviceId"));
            return new Reply(200, response(true, "200", "Device removed"));
        }
        return null;
    }

    private final Map<String, JsonArray> vpnGroups = new LinkedHashMap<>();
    private final Map<String, JsonArray> vpnUsers = new LinkedHashMap<>();
    private final Map<String, JsonArray> configBackups = new LinkedHashMap<>();

    private Reply configAndLifecycle(String method, String path, String[] seg, Account account, JsonObject in) {
        if (seg.length == 4 && path.startsWith("pr/v1/wanIpSetting/")) {
            String key = account.id + "|wan|" + seg[3];
            if ("POST".equals(method) && in.has("deviceInfo")) {
                store.put(key, in.getAsJsonObject("deviceInfo").getAsJsonObject("command").getAsJsonObject("deviceIpSettings").deepCopy());
                return new Reply(200, response(true, "200", "WAN IP settings saved"));
            }
            if ("GET".equals(method)) {
                JsonObject out = response(true, "200", "WAN IP settings");
                out.add("deviceWANIPSettings", store.containsKey(key) ? store.get(key).deepCopy() : new JsonObject());
                return new Reply(200, out);
            }
        }
        if ("POST".equals(method) && path.equals("monitoring/v1/triggerDNSLookup") && in.has("serialNo")) {
            // one result a device asked; the command is kept for the device
            JsonArray info = new JsonArray();
            for (JsonElement serial : in.getAsJsonArray("serialNo")) {
                store.put(account.id + "|troubleshoot|" + serial.getAsString(), in.deepCopy());
                JsonObject row = new JsonObject();
                row.addProperty("serialNo", serial.getAsString());
                row.addProperty("status", true);
                row.addProperty("resultCode", 200);
                row.addProperty("responseCode", "200");
                row.addProperty("message", "Command sent to the device");
                info.add(row);
            }
            JsonObject out = response(true, "200", "Troubleshoot started");
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.equals("user/v3/cancelSubscription")) {
            // only a plan the account bought (a test's setPurchase) can be cancelled
            for (JsonObject purchase : account.purchases) {
                if ("ACTIVE".equals(string(purchase, "status")) && string(purchase, "productID").equals(string(in, "planId"))) {
                    purchase.addProperty("status", "CANCELLED");
                    purchase.addProperty("autoRenew", false);
                    return new Reply(200, response(true, "200", "Subscription cancelled"));
                }
            }
            return new Reply(200, response(false, "400", "No active subscription"));
        }
        JsonArray groups = vpnGroups.computeIfAbsent(account.id, a -> new JsonArray());
        JsonArray users = vpnUsers.computeIfAbsent(account.id, a -> new JsonArray());
        if ("POST".equals(method) && path.equals("pr/v1/vpnGroup") && in.has("vpnGroupInfo")) {
            JsonObject group = new JsonObject();
            group.addProperty("teamId", newId());
            group.addProperty("name", string(in.getAsJsonObject("vpnGroupInfo"), "vpnGroupName"));
            group.addProperty("vpnUserCount", String.valueOf(users.size()));
            group.add("members", new JsonArray());
            group.add("tunnelInfo", new JsonArray());
            groups.add(group);
            JsonObject out = response(true, "200", "VPN group created");
            out.add("info", group.deepCopy());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.startsWith("pr/v1/vPNGroupList")) {
            JsonObject out = response(true, "200", "VPN groups");
            out.add("vpnGroups", groups.deepCopy());
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && seg.length == 4 && path.startsWith("pr/v1/vpnGroup/")) {
            boolean removed = removeWhere(groups, "teamId", seg[3]);
            return new Reply(200, removed ? response(true, "200", "VPN group deleted") : response(false, "404", "No such VPN group"));
        }
        if ("POST".equals(method) && path.equals("pr/v1/inviteVPNUsers") && in.has("vpnUserInfo")) {
            String email = string(in.getAsJsonObject("vpnUserInfo"), "email");
            removeWhere(users, "email", email);
            JsonObject user = new JsonObject();
            user.addProperty("name", email.replaceFirst("@.*", ""));
            user.addProperty("email", email);
            user.addProperty("acceptanceStatus", "0");
            users.add(user);
            return new Reply(200, response(true, "200", "Invitation sent"));
        }
        if ("GET".equals(method) && path.equals("pr/v1/vPNUsersList")) {
            JsonObject out = response(true, "200", "VPN users");
            out.add("vpnUserData", users.deepCopy());
            out.addProperty("vpnGroupStatus", groups.size() > 0 ? "1" : "0");
            out.addProperty("allowVPNUserCount", "0");
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && seg.length == 4 && path.startsWith("pr/v1/vPNUsers/")) {
            boolean removed = removeWhere(users, "email", seg[3]);
            JsonObject out = removed ? response(true, "200", "VPN user deleted") : response(false, "404", "No such VPN user");
            out.add("vpnUserData", users.deepCopy());
            return new Reply(200, out);
        }
        if (seg.length >= 4 && path.startsWith("device/v1/configBackup/")) {
            JsonArray backups = configBackups.computeIfAbsent(account.id + "|" + seg[3], k -> new JsonArray());
            if ("POST".equals(method)) {
                JsonObject backup = in.deepCopy();
                backup.addProperty("id", newId());
                backup.addProperty("createdAt", System.currentTimeMillis());
                backup.addProperty("createdBy", account.email);
                backup.addProperty("status", "1");
                backups.add(backup);
                return new Reply(200, response(true, "200", "Backup created"));
            }
            if ("DELETE".equals(method) && seg.length == 5) {
                boolean removed = removeWhere(backups, "id", seg[4]);
                return new Reply(200, removed ? response(true, "200", "Backup deleted") : response(false, "404", "No such backup"));
            }
        }
        if ("GET".equals(method) && seg.length >= 4 && path.startsWith("device/v1/configBackupList/")) {
            JsonObject out = response(true, "200", "Backups");
            out.add("info", configBackups.computeIfAbsent(account.id + "|" + seg[3], k -> new JsonArray()).deepCopy());
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/disableSupportAccess/[^/]+") && in.has("suppAccessSt")) {
            account.profile.add("supportAccessSt", in.get("suppAccessSt"));
            return new Reply(200, response(true, "200", "Support access updated"));
        }
        if ("GET".equals(method) && path.matches("monitoring/v1/supportAccessStatus/[^/]+")) {
            JsonObject details = new JsonObject();
            details.addProperty("supportAccessSt", account.profile.has("supportAccessSt") ? string(account.profile, "supportAccessSt") : "0");
            JsonObject out = response(true, "200", "Support access status");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/registerKey/[^/]+")) {
            JsonObject details = new JsonObject();
            details.addProperty("key", registrationKeys.computeIfAbsent(seg[3], s -> newId().substring(0, 16).toUpperCase(Locale.ROOT)));
            JsonObject out = response(true, "200", "Registration key");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && seg.length == 4 && path.startsWith("organization/v1/") && seg[2].equals(account.id)) {
            JsonObject org = organizations.get(seg[3]);
            if (org == null || !account.id.equals(string(org, "ownerId"))) {
                return new Reply(200, response(false, "404", "No such organization"));
            }
            organizations.remove(seg[3]);
            networks.values().removeIf(n -> seg[3].equals(string(n, "orgId")));
            return new Reply(200, response(true, "200", "Organization deleted"));
        }
        return null;
    }

    // ---- wireless settings of a network (fast roaming, instant Wi-Fi radio settings) ----

    private final Map<String, JsonObject> fastRoaming = new LinkedHashMap<>();
    private final Map<String, JsonObject> rfSettings = new LinkedHashMap<>();

    /** A network's instant Wi-Fi radio settings (wlan0-2 auto channel/power, excludeDFS, defaultTxPower). */
    public synchronized JsonObject rfSettings(String networkId) {
        return rfSettings.computeIfAbsent(networkId, n -> {
            JsonObject rf = new JsonObject();
            for (String wlan : new String[]{"wlan0", "wlan1", "wlan2"}) {
                JsonObject radio = new JsonObject();
                radio.addProperty("isAutoChannelEnable", "0");
                radio.addProperty("isAutoPowerEnable", "0");
                rf.add(wlan, radio);
            }
            JsonObject dfs = new JsonObject();
            dfs.addProperty("isExcludeDFS", "0");
            rf.add("excludeDFS", dfs);
            JsonObject power = new JsonObject();
            power.addProperty("isDefaultTxPower", "0");
            rf.add("defaultTxPower", power);
            return rf;
        });
    }

    /** A network's fast-roaming status ("1" on, "0" off). */
    public synchronized String fastRoamingStatus(String networkId) {
        return fastRoaming.containsKey(networkId) ? string(fastRoaming.get(networkId), "status") : "0";
    }

    private final Map<String, JsonArray> ssids = new LinkedHashMap<>();

    /** Adds an SSID (wirelessNetworkName, wirelessNetworkPassword, enable, vlanId...) to a network. */
    public synchronized String addSsid(String networkId, JsonObject ssid) {
        JsonObject row = ssid.deepCopy();
        row.addProperty("wirelessNetworkId", newId());
        // a new SSID has no captive portal and belongs to this network only
        if (!row.has("isCaptivePortalOn")) row.addProperty("isCaptivePortalOn", "0");
        if (!row.has("isOrgWide")) row.addProperty("isOrgWide", "0");
        ssids.computeIfAbsent(networkId, n -> new JsonArray()).add(row);
        return row.get("wirelessNetworkId").getAsString();
    }

    private final Map<String, JsonObject> bridgeGroups = new LinkedHashMap<>();

    /** A network's SSIDs as the SSID list answers them. */
    public synchronized JsonArray ssids(String networkId) {
        return ssids.getOrDefault(networkId, new JsonArray()).deepCopy();
    }

    /** Adds a bridge group (grpName, ssidInfo, ...) to an account; returns its groupId. */
    public synchronized String addBridgeGroup(String accountId, JsonObject group) {
        JsonObject row = group.deepCopy();
        row.addProperty("groupId", newId());
        row.addProperty("accountId", accountId);
        bridgeGroups.put(row.get("groupId").getAsString(), row);
        return row.get("groupId").getAsString();
    }

    /** The bridge groups an account has. */
    public synchronized JsonArray bridgeGroups(String accountId) {
        JsonArray list = new JsonArray();
        for (JsonObject g : bridgeGroups.values()) {
            if (accountId.equals(string(g, "accountId"))) list.add(g.deepCopy());
        }
        return list;
    }

    private Reply wireless(String method, String[] seg, JsonObject in, String accountId) {
        if (seg.length >= 3 && seg[0].equals("airBridge") && (seg[2].equals("airBridgeGroups") || seg[2].equals("airBridge"))) {
            if ("GET".equals(method) && seg[2].equals("airBridgeGroups")) {
                JsonObject out = response(true, "200", "Bridge groups");
                out.add("details", bridgeGroups(accountId));
                return new Reply(200, out);
            }
            if ("POST".equals(method) && seg.length == 3) {
                JsonObject out = response(true, "200", "Bridge group added");
                out.addProperty("groupId", addBridgeGroup(accountId, in));
                return new Reply(200, out);
            }
            if ("DELETE".equals(method) && seg.length == 4) {
                JsonObject group = bridgeGroups.get(seg[3]);
                if (group == null || !accountId.equals(string(group, "accountId"))) {
                    return new Reply(200, response(false, "404", "Bridge group not found"));
                }
                bridgeGroups.remove(seg[3]);
                return new Reply(200, response(true, "200", "Bridge group deleted"));
            }
        }
        if (seg.length >= 4 && seg[0].equals("network") && seg[2].equals("fastRoaming") && networks.containsKey(seg[3])) {
            JsonObject state = fastRoaming.computeIfAbsent(seg[3], n -> {
                JsonObject f = new JsonObject();
                f.addProperty("mobilityId", newId());
                f.addProperty("status", "0");
                return f;
            });
            if ("POST".equals(method) && seg.length == 5) {
                state.addProperty("status", seg[4]);
            }
            JsonObject out = response(true, "200", "Fast roaming");
            out.add("fastRoaming", state.deepCopy());
            return new Reply(200, out);
        }
        if (seg.length >= 4 && seg[0].equals("network") && seg[2].equals("nwRFSettings") && networks.containsKey(seg[3])) {
            JsonObject rf = rfSettings(seg[3]);
            if ("PUT".equals(method) && seg.length == 8 && seg[4].equals("instantWiFiConfig")) {
                JsonObject set = in.has("nwRfSettings") ? in.getAsJsonObject("nwRfSettings") : new JsonObject();
                String field = seg[6].equals("autoChannel") ? "isAutoChannelEnable" : seg[6].equals("autoPower") ? "isAutoPowerEnable" : null;
                if (field == null || string(set, "isEnable") == null) {
                    return new Reply(200, response(false, "400", "Unknown setting " + seg[6]));
                }
                for (String wlan : new String[]{"wlan0", "wlan1", "wlan2"}) {
                    rf.getAsJsonObject(wlan).addProperty(field, string(set, "isEnable"));
                }
                if (string(set, "isExcludeDFS") != null) rf.getAsJsonObject("excludeDFS").addProperty("isExcludeDFS", string(set, "isExcludeDFS"));
                if (string(set, "defaultTxPower") != null) rf.getAsJsonObject("defaultTxPower").addProperty("isDefaultTxPower", string(set, "defaultTxPower"));
                return new Reply(200, response(true, "200", "Settings saved"));
            }
            if ("GET".equals(method)) {
                JsonObject out = response(true, "200", "Network RF settings");
                out.add("nwRfSettings", rf.deepCopy());
                return new Reply(200, out);
            }
        }
        if ("GET".equals(method) && seg.length >= 4 && seg[2].equals("vlanList") && networks.containsKey(seg[3])) {
            // every network has its default VLAN 1
            JsonObject vlan = new JsonObject();
            vlan.addProperty("vlanId", "1");
            vlan.addProperty("vlanName", "Management");
            JsonArray list = new JsonArray();
            list.add(vlan);
            JsonObject out = response(true, "200", "VLAN list");
            out.add("vlanConfig", list);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && seg.length == 4 && seg[2].equals("ssid") && networks.containsKey(seg[3])) {
            JsonObject wn = in.has("wirelessNetwork") ? in.getAsJsonObject("wirelessNetwork") : in;
            String name = string(wn, "ssid");
            if (name == null || name.isEmpty()) {
                return new Reply(200, response(false, "400", "SSID name is required"));
            }
            for (JsonElement row : ssids.getOrDefault(seg[3], new JsonArray())) {
                if (name.equals(string(row.getAsJsonObject(), "wirelessNetworkName"))) {
                    return new Reply(200, response(false, "409", "An SSID with this name already exists"));
                }
            }
            JsonObject row = wn.deepCopy();
            row.addProperty("wirelessNetworkName", name);
            JsonObject security = wn.has("security") ? wn.getAsJsonObject("security") : new JsonObject();
            row.addProperty("wirelessNetworkPassword", string(security, "password") == null ? "" : string(security, "password"));
            if (security.has("authentication")) row.add("authentication", security.get("authentication"));
            String id = addSsid(seg[3], row);
            JsonObject out = response(true, "200", "SSID added");
            out.addProperty("wirelessNetworkId", id);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length >= 4 && seg[2].equals("ssidList") && networks.containsKey(seg[3])) {
            JsonObject out = response(true, "200", "SSID list");
            out.add("wirelessNetworks", ssids.getOrDefault(seg[3], new JsonArray()).deepCopy());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 5 && seg[2].equals("mhsWifiNetworksDetails")) {
            JsonObject device = devices.get(seg[4]);
            if (device == null || !seg[3].equals(string(device, "networkId"))) {
                return new Reply(200, response(false, "404", "Device not found"));
            }
            JsonObject details = new JsonObject();
            details.addProperty("deviceId", seg[4]);
            details.addProperty("deviceName", string(device, "deviceName"));
            if (device.has("wifiSettings")) details.add("wifiSettings", device.get("wifiSettings").deepCopy());
            JsonObject out = response(true, "200", "Hot-spot Wi-Fi networks");
            out.add("details", details);
            return new Reply(200, out);
        }
        return null;
    }

    // ---- support SDK: registered products, cases (api/v2/oc...), knowledge base and search (support/) ----

    private final Map<String, String> productModels = new LinkedHashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();

    public String supportUrl() { return baseUrl() + "support/"; }

    /** The account's two-step sign-in as the account pages set it: mfa on/off and its state (ENABLED, DISABLED, LIMITED). */
    public synchronized void setTwoStep(String email, boolean mfa, String state) {
        Account account = accounts.get(email.toLowerCase(Locale.ROOT));
        account.profile.addProperty("mfa", mfa);
        account.profile.addProperty("mfaState", state);
    }

    /** A product line the registration service knows by the first characters of its serial numbers. */
    public synchronized void addProductModel(String serialPrefix, String product) {
        productModels.put(serialPrefix.toUpperCase(Locale.ROOT), product);
    }

    /** A knowledge-base article about a product (its SKU); returns the article id. */
    public synchronized String addArticle(String productSku, String title, String answer) {
        JsonObject article = new JsonObject();
        article.addProperty("ArticleId", String.valueOf(100000 + articles.size()));
        article.addProperty("AnswerId", article.get("ArticleId").getAsString());
        article.addProperty("Title", title);
        article.addProperty("Answer", answer);
        article.addProperty("product", productSku);
        article.addProperty("Count", 0);
        article.addProperty("LastPublishedDate", String.format(Locale.ROOT, "2026-01-%02dT00:00:00.000Z", 1 + articles.size() % 28));
        articles.add(article);
        return article.get("ArticleId").getAsString();
    }

    /** The support SDK's cloud actions on an account's products and cases; null if the action is not one of them. */
    private Reply support(String apiName, Account account, JsonObject in) {
        switch (apiName) {
            case "ocDetectSerialPrefix_SAPP_MFA": {
                String product = productModels.get(String.valueOf(string(in, "serial_prefix")).toUpperCase(Locale.ROOT));
                if (product == null) return new Reply(200, meta(400, 1, "Invalid serial number"));
                JsonObject info = new JsonObject();
                info.addProperty("Product", product);
                info.addProperty("Description", product);
                JsonObject row = new JsonObject();
                row.add("RegistrationInfo", info);
                JsonArray list = new JsonArray();
                list.add(row);
                JsonObject out = meta(200, 0, "OK");
                out.add("data", list);
                return new Reply(200, out);
            }
            case "ocProductRegister_MFA": {
                String serial = string(in, "serialNumber");
                String product = serial == null || serial.length() < 4 ? null : productModels.get(serial.substring(0, 4).toUpperCase(Locale.ROOT));
                if (product == null) return new Reply(200, meta(400, 1, "Invalid serial number"));
                for (JsonObject p : account.products) {
                    if (serial.equalsIgnoreCase(string(p, "Serial_number"))) return new Reply(200, meta(400, 1, "Product already registered"));
                }
                JsonObject row = new JsonObject();
                row.addProperty("Registration_ID", newId());
                row.addProperty("Serial_number", serial);
                row.addProperty("Product", product);
                row.addProperty("Description", product);
                row.addProperty("Purchase_Date", string(in, "dateOfPurchase"));
                row.addProperty("Country_Purchased", string(in, "countryPurchased"));
                account.products.add(row);
                JsonObject data = new JsonObject();
                data.addProperty("Registration_ID", string(row, "Registration_ID"));
                data.addProperty("message", "Product registered");
                return new Reply(200, data(data));
            }
            case "ocCustomerGetProducts_MFA": {
                JsonArray list = new JsonArray();
                account.products.forEach(p -> list.add(p.deepCopy()));
                JsonObject out = meta(200, 0, "OK");
                out.add("data", list);
                return new Reply(200, out);
            }
            case "ocCaseCreate_MFA": {
                JsonObject product = null;
                for (JsonObject p : account.products) {
                    if (p.get("Registration_ID").getAsString().equals(string(in, "registration_id"))) product = p;
                }
                if (product == null) return new Reply(200, meta(400, 1, "No such registered product"));
                JsonObject row = new JsonObject();
                row.addProperty("Case_ID", String.valueOf(5000000 + account.cases.size()));
                row.addProperty("Registration_ID", string(product, "Registration_ID"));
                row.addProperty("Serial_Number", string(product, "Serial_number"));
                row.addProperty("Product", string(product, "Product"));
                row.addProperty("Subject", string(in, "problem"));
                row.addProperty("Summary", string(in, "summary"));
                row.addProperty("Source", string(in, "source"));
                row.addProperty("Status", "Open");
                account.cases.add(row);
                JsonObject data = new JsonObject();
                data.addProperty("Case_ID", string(row, "Case_ID"));
                data.addProperty("message", "Case created");
                return new Reply(200, data(data));
            }
            case "ocCustomerGetCases_MFA": {
                JsonArray list = new JsonArray();
                account.cases.forEach(c -> list.add(c.deepCopy()));
                JsonObject data = new JsonObject();
                data.add("Cases", list);
                data.addProperty("CaseCount", list.size());
                return new Reply(200, data(data));
            }
            case "ocProductRegisterDeactivate_MFA": {
                String id = string(in, "registrationId") != null ? string(in, "registrationId") : string(in, "Registration_ID");
                String serial = string(in, "serialNumber");
                boolean removed = account.products.removeIf(p -> id != null && id.equals(string(p, "Registration_ID"))
                        || serial != null && serial.equalsIgnoreCase(string(p, "Serial_number")));
                return new Reply(200, removed ? data(new JsonObject()) : meta(404, 1, "No such registered product"));
            }
            default:
                return null;
        }
    }

    /** The knowledge base (recent and most viewed articles, one article) and the site search. */
    private Reply supportWeb(String path, Map<String, String> query) {
        if (path.equals("kb/services/apexrest/ng_recentandmostviewedkbarticles")) {
            String sku = query.containsKey("prodsku") ? query.get("prodsku") : query.get("prodcat");
            JsonArray recent = new JsonArray();
            List<JsonObject> viewed = new ArrayList<>();
            for (int i = articles.size() - 1; i >= 0; i--) {
                if (articles.get(i).get("product").getAsString().equalsIgnoreCase(sku)) {
                    recent.add(articles.get(i).deepCopy());
                    viewed.add(articles.get(i));
                }
            }
            viewed.sort((a, b) -> b.get("Count").getAsInt() - a.get("Count").getAsInt());
            JsonArray most = new JsonArray();
            viewed.forEach(a -> most.add(a.deepCopy()));
            JsonObject out = new JsonObject();
            out.add("MostRecentlyPublishedArticle", recent);
            out.add("MostViewedArticle", most);
            out.add("ProductCategory", new JsonArray());
            out.add("DataCategories", new JsonArray());
            return new Reply(200, out);
        }
        if (path.equals("searchdynnav_handler.ashx")) {
            String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (JsonObject a : articles) {
                String title = a.get("Title").getAsString(), answer = a.get("Answer").getAsString();
                if (!q.isEmpty() && (title.toLowerCase(Locale.ROOT).contains(q) || answer.toLowerCase(Locale.ROOT).contains(q))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("title", title);
                    r.addProperty("url", supportUrl() + "kb/" + a.get("ArticleId").getAsString());
                    r.addProperty("excerpt", answer);
                    r.addProperty("source", "kb");
                    results.add(r);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("query", query.get("q"));
            out.addProperty("start", 0);
            out.addProperty("num", results.size());
            out.addProperty("totalResults", results.size());
            out.add("results", results);
            out.add("categories", new JsonArray());
            return new Reply(200, out);
        }
        return new Reply(404, meta(404, 1, "No such path: support/" + path));
    }

    // ---- lists part: the Devices tab's device list and plan state, and the account's alarms ----

    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final Map<String, JsonObject> userPlans = new LinkedHashMap<>();
    private final Map<String, Integer> trialsTaken = new LinkedHashMap<>();
    private final List<JsonObject> alarms = new ArrayList<>();

    /** A plan the service offers (planId, planType, freeDevices, trialPeriod, totalTrials...). */
    public synchronized void addPlan(JsonObject plan) {
        plans.put(string(plan, "planId"), plan.deepCopy());
    }

    /** A test's own call: the account's current plan; planStatus "1" means it has expired. */
    public synchronized void setUserPlan(String accountId, String planId, String planStatus) {
        JsonObject plan = plans.get(planId).deepCopy();
        plan.addProperty("planStatus", planStatus);
        plan.addProperty("endDate", System.currentTimeMillis() + ("1".equals(planStatus) ? -1 : 1) * 86_400_000L * 30);
        userPlans.put(accountId, plan);
    }

    /** An alarm a device raised in a network (the app's notification row keys: deviceName, serialNo, alarmType 1 critical / 2 warning, description...). */
    public synchronized String addAlarm(String networkId, JsonObject alarm) {
        JsonObject row = alarm.deepCopy();
        row.addProperty("_id", newId());
        row.addProperty("networkId", networkId);
        row.addProperty("modifiedAt", String.valueOf(System.currentTimeMillis() / 1000));
        alarms.add(row);
        return row.get("_id").getAsString();
    }

    public synchronized int alarmCount(String networkId) {
        int n = 0;
        for (JsonObject a : alarms) if (networkId.equals(string(a, "networkId"))) n++;
        return n;
    }

    private Reply lists(String method, String path, String[] seg, Account account, JsonObject in) {
        if ("GET".equals(method) && path.matches("user/v1/deviceList/[^/]+/[^/]+")) {
            JsonArray located = new JsonArray();
            for (JsonObject n : networks.values()) {
                if (!seg[3].equals(string(n, "accountId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("networkId", string(n, "networkId"));
                row.addProperty("networkName", string(n, "networkName"));
                row.add("devices", devicesOf(string(n, "networkId")));
                located.add(row);
            }
            JsonObject info = new JsonObject();
            info.add("networkDevices", located);
            info.add("others", new JsonArray());
            JsonObject out = response(true, "200", "Device list");
            out.add("networkInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("user/v3/subscriptionPlanStatus/[^/]+/[^/]+/[^/]+")) {
            return new Reply(200, planStatus(seg[3]));
        }
        if ("PUT".equals(method) && path.matches("user/v1/startPremiumTrial/[^/]+")) {
            JsonObject planInfo = in.has("planInfo") ? in.getAsJsonObject("planInfo") : in;
            JsonObject plan = plans.get(string(planInfo, "planId"));
            int taken = trialsTaken.getOrDefault(seg[3], 0);
            if (plan == null || !"InsightTrial".equals(string(plan, "planType"))
                    || taken >= (plan.has("totalTrials") ? plan.get("totalTrials").getAsInt() : 1)) {
                return new Reply(200, response(false, "11035", "No trial available"));
            }
            trialsTaken.put(seg[3], taken + 1);
            setUserPlan(seg[3], string(plan, "planId"), "0");
            return new Reply(200, response(true, "200", "Trial started"));
        }
        if ("GET".equals(method) && seg.length == 6 && path.startsWith("device/v1/userAlarm/") && networks.containsKey(seg[5])) {
            int offset = Integer.parseInt(seg[3]);
            JsonArray page = new JsonArray();
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject a : alarms) if (seg[5].equals(string(a, "networkId"))) own.add(a);
            for (int i = offset; i < Math.min(own.size(), offset + 20); i++) page.add(own.get(i).deepCopy());
            JsonObject out = response(true, "200", "Notifications");
            out.add("info", page);
            JsonObject details = new JsonObject();
            details.addProperty("notificationLimit", 20);
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && seg.length == 4 && path.startsWith("device/v1/notification/") && networks.containsKey(seg[3])) {
            JsonArray ids = in.has("notificationIds") ? in.getAsJsonArray("notificationIds") : new JsonArray();
            int before = alarms.size();
            for (JsonElement id : ids) alarms.removeIf(a -> id.getAsString().equals(string(a, "_id")));
            return new Reply(200, before > alarms.size() ? response(true, "200", "Notification deleted")
                    : response(false, "404", "No such notification"));
        }
        return null;
    }

    /** The account's plan and whether it may use its devices: locked when the plan expired or its devices exceed the plan's free devices. */
    private JsonObject planStatus(String accountId) {
        JsonObject plan = userPlans.get(accountId);
        int used = 0;
        for (JsonObject n : networks.values()) {
            if (accountId.equals(string(n, "accountId"))) used += devicesOf(string(n, "networkId")).size();
        }
        int free = plan != null && plan.has("freeDevices") ? plan.get("freeDevices").getAsInt() : 0;
        boolean expired = plan != null && "1".equals(string(plan, "planStatus"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("accountStatus", plan == null || expired || used > free ? 0 : 1);
        userInfo.addProperty("noTrialOpt", String.valueOf(trialsTaken.getOrDefault(accountId, 0)));
        userInfo.addProperty("totalDeviceCredits", 0);
        userInfo.addProperty("totalAccountDevices", used);
        userInfo.addProperty("availableCredits", Math.max(0, free - used));
        userInfo.addProperty("requiredCredits", Math.max(0, used - free));
        JsonArray mine = new JsonArray();
        if (plan != null) mine.add(plan.deepCopy());
        userInfo.add("userPlans", mine);
        JsonObject list = new JsonObject();
        list.addProperty("isCountrySupported", true);
        JsonArray offered = new JsonArray();
        plans.values().forEach(p -> offered.add(p.deepCopy()));
        list.add("plans", offered);
        JsonObject out = response(true, "200", "Plan status");
        out.add("userInfo", userInfo);
        out.add("getPlanList", list);
        return out;
    }

    private static boolean removeWhere(JsonArray rows, String key, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value != null && value.equals(string(rows.get(i).getAsJsonObject(), key))) {
                rows.remove(i);
                return true;
            }
        }
        return false;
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
