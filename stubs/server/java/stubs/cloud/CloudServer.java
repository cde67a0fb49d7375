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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A stand-in for the cloud service, for tests and the start: the Insight REST API (under appcom/
 * and appmhs/), the account SDK's sign-in, token and account calls (api/, api/v2/, accounts/) and
 * the billing calls (payments/ and api/v2/), on 127.0.0.1. It keeps what the app sends (accounts,
 * organisations, networks, devices and the settings it serves, per account) and answers from that
 * state. A path it does not serve, read or write, answers an error (HTTP 404, and a line on System.err);
 * the writes it keeps as sent (KEPT_WRITES) are read back by a GET of that same path or by the read that names them.
 * Billing answers unpaid unless a test calls {@link #setPurchase}; licences, credits and packs are
 * none until a test's own call grants them.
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
        String email;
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

    /** Creates a sign-up account with the names and country (ISO code) the sign-up page took; the user's profile carries them. */
    public synchronized String createAccount(String email, String password, String firstName, String lastName, String country) {
        String id = createAccount(email, password);
        Account account = accounts.get(email.toLowerCase(Locale.ROOT));
        account.profile.addProperty("firstName", firstName);
        account.profile.addProperty("lastName", lastName);
        account.profile.addProperty("country", country);
        return id;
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
        for (String key : new String[]{"firstName", "lastName", "country"}) { // the profile given at sign-up, as the account SDK's user reads it
            if (account.profile.has(key)) data.add(key, account.profile.get(key).deepCopy());
        }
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
        if (!row.has("macAddress")) { // each device the cloud holds has its own (locally administered) address
            row.addProperty("macAddress", String.format("02:00:00:%02X:%02X:%02X", devices.size() >> 16 & 255, devices.size() >> 8 & 255, devices.size() & 255));
        }
        row.addProperty("onlineSince", System.currentTimeMillis());
        devices.put(row.get("deviceId").getAsString(), row);
        return row.get("deviceId").getAsString();
    }

    /** mode "IM" (Insight managed) or "LM" (locally managed); type "SW", "AP", "BR", "PR"... */
    public synchronized void addSupportedModel(String mode, String type, String model) {
        models.computeIfAbsent(mode, m -> new LinkedHashMap<>()).computeIfAbsent(type, t -> new ArrayList<>()).add(model);
        modelsUpdated = System.currentTimeMillis();
    }

    private final JsonArray supportedFeatures = new JsonArray();

    /** A test's own call: the cloud declares a feature (featureId, featureName) supported (status "1") or not ("0"); none by default. */
    public synchronized void addSupportedFeature(String featureId, String featureName, String status) {
        JsonObject feature = new JsonObject();
        feature.addProperty("featureId", featureId);
        feature.addProperty("featureName", featureName);
        feature.addProperty("status", status);
        supportedFeatures.add(feature);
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

    /** A test's own purchase of a device's add-on subscription, as the billing SDK lists it; returns the row the server keeps. */
    public synchronized JsonObject setSubscription(String email, String serial, String type) {
        JsonObject contract = new JsonObject();
        contract.addProperty("Registration_ID", serial);
        contract.addProperty("Type", type);
        contract.addProperty("PlanType", "Paid");
        contract.addProperty("Contract_SfId", newId());
        contract.addProperty("SuppId", newId());
        contract.addProperty("IsAutoRenew", "False");
        accounts.get(email.toLowerCase(Locale.ROOT)).purchases.add(contract);
        return contract;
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
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // a form (as a web page posts it); clients that send JSON under the form type (HttpURLConnection's default) are read as JSON
            boolean form = type != null && type.startsWith("application/x-www-form-urlencoded") && !text.trim().matches("(?s)[\\[{].*");
            JsonElement body = text.isBlank() ? new JsonObject() : form ? new com.google.gson.Gson().toJsonTree(query(text)) : JsonParser.parseString(multipartJson(type, text));
            byte[] image;
            String page;
            synchronized (this) {
                received.add(ex.getRequestMethod() + " " + path);
                image = "GET".equals(ex.getRequestMethod()) ? modelImage(path) : null;
                page = "GET".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod()) && path.equals("support/offers") ? articlePage(path) : null; // the offers page takes a form
                reply = image != null || page != null ? null : route(ex.getRequestMethod(), path, query, ex, body);
            }
            if (page != null) {
                byte[] html = page.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, html.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(html);
                }
                return;
            }
            if (image != null) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, image.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(image);
                }
                return;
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
            headerNetworkId = ex.getRequestHeaders().getFirst("networkId");
            headerAccountId = ex.getRequestHeaders().getFirst("accountId");
            return cloud(method, path.substring(7).replaceAll("/+$", ""), ex.getRequestHeaders().getFirst("token"),
                    ex.getRequestHeaders().getFirst("currentVer"), body);
        }
        if (path.startsWith("api/v2/") || path.startsWith("payments/")) {
            wafCookies.put(path, tokenCookie(ex.getRequestHeaders().getFirst("Cookie")));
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

    private final Map<String, String> wafCookies = new LinkedHashMap<>();

    /** The aws-waf-token cookie the last call of an account or billing api ("api/v2/ocX", "payments/ocY") came with, null if none. */
    public synchronized String wafCookie(String path) {
        return wafCookies.get(path);
    }

    private static String tokenCookie(String header) {
        for (String cookie : header == null ? new String[0] : header.split(";\\s*")) {
            if (cookie.startsWith("aws-waf-token=")) return cookie.substring("aws-waf-token=".length());
        }
        return null;
    }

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
            case "claimDeviceToken": { // the account SDK sends its access token
                Account account = accessTokens.get(refresh);
                if (account == null) return refused("Invalid access token");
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

    /** The country (ISO code) the service locates the caller in (ocGetLocation_MFA): this machine's. */
    private final String callerCountry = Locale.getDefault().getCountry().isEmpty() ? "US" : Locale.getDefault().getCountry();

    private Reply accountApi(String apiName, String token, Map<String, String> query, JsonElement body) {
        if (apiName.equals("ocIsReachable")) {
            return new Reply(200, data(new JsonObject()));
        }
        if (apiName.equals("ocCheckEmailUsage")) {
            JsonObject data = new JsonObject();
            data.addProperty("isEmailUsed", query.get("email") != null && accounts.containsKey(query.get("email").toLowerCase(Locale.ROOT)));
            return new Reply(200, data(data));
        }
        if (apiName.equals("ocGetLocation_MFA")) { // asked before sign-in: the country the caller is in
            JsonObject data = new JsonObject();
            data.addProperty("country", callerCountry);
            return new Reply(200, data(data));
        }
        Account account = accessTokens.get(token);
        if (account == null) {
            return expired();
        }
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        // the account SDK's own calls send their values as query parameters (a password as a form field)
        query.forEach((k, v) -> { if (!k.equals("accessToken") && !in.has(k)) in.addProperty(k, v); });
        switch (apiName) {
            case "ocAccessTokenValidate_MFA": {
                JsonObject data = new JsonObject();
                data.addProperty("isValid", true);
                data.addProperty("userId", account.userId);
                data.addProperty("email", account.email);
                for (String key : new String[]{"mfa", "mfaState", "firstName", "lastName", "country"}) {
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
            case "ocChangeEmailCAM_MFA": {
                String newEmail = string(in, "newEmail") == null ? null : string(in, "newEmail").toLowerCase(Locale.ROOT);
                if (!account.password.equals(string(in, "password")) || newEmail == null) {
                    return new Reply(400, meta(400, 1, "Password is wrong"));
                }
                if (accounts.containsKey(newEmail)) {
                    return new Reply(400, meta(400, 1, "Email is already in use"));
                }
                accounts.remove(account.email);
                account.email = newEmail;
                account.profile.addProperty("email", newEmail);
                accounts.put(newEmail, account);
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
                data.getAsJsonArray("Contracts").addAll(supportContractRows(account));
                data.addProperty("ContractCount", contracts.size());
                JsonObject customer = new JsonObject();
                customer.addProperty("Email", account.email);
                customer.addProperty("ISO_Country_Code", account.profile.has("country") ? string(account.profile, "country") : "");
                data.add("Customer", customer);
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
        if (apiName.equals("ocVerifyPurchase")) {
            // a store receipt (base64 of the store's purchase JSON) is paid only if the account holds a purchase of its product
            JsonObject receipt;
            try {
                receipt = JsonParser.parseString(new String(java.util.Base64.getMimeDecoder().decode(String.valueOf(string(in, "receipt"))),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return new Reply(200, meta(400, 1, "Invalid receipt"));
            }
            for (JsonObject p : account.purchases) {
                if (string(receipt, "productId") != null && string(receipt, "productId").equals(string(p, "productID"))
                        && (string(receipt, "purchaseToken") == null || string(receipt, "purchaseToken").equals(string(p, "purchaseToken")))) {
                    JsonObject reply = data(p.deepCopy());
                    reply.getAsJsonObject("meta").addProperty("message", "PAID");
                    reply.getAsJsonObject("data").addProperty("_id", account.id);
                    return new Reply(200, reply);
                }
            }
            return new Reply(200, meta(402, 1, "UNPAID"));
        }
        JsonObject purchase = null;
        for (JsonObject p : account.purchases) {
            String product = string(in, "productID") != null ? string(in, "productID") : string(in, "productId");
            String token = string(in, "purchaseToken");
            String contract = string(in, "sfContractId");
            if (product == null && token == null && contract == null || product != null && product.equals(string(p, "productID"))
                    || token != null && token.equals(string(p, "purchaseToken")) || contract != null && contract.equals(string(p, "Contract_SfId"))) {
                purchase = p;
                break;
            }
        }
        switch (apiName) {
            case "ocPurchaseStatus": {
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
                } else if (apiName.equals("ocModifyAutoRenew_BillingSDK") && in.has("AutoRenew")) {
                    // the billing SDK's plan screen sends AutoRenew 1/0 for its contract (sfContractId)
                    purchase.addProperty("IsAutoRenew", in.get("AutoRenew").getAsInt() == 1 ? "True" : "False");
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
        if (path.equals("public/v1/info") && currentVer != null && compareVersions(currentVer, minimumAppVersion) < 0) {
            JsonObject out = response(false, "11034", "This app version is no longer supported");
            out.addProperty("status", false);
            out.addProperty("responseCode", "11034");
            return new Reply(200, out);
        }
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
        if (path.equals("public/v1/im/sw/models")) { // wireless part: the switch models, with their port layout
            JsonObject out = response(true, "200", "Switch models");
            JsonArray swModels = switchModels.deepCopy();
            for (JsonElement m : swModels) { // each PoE model with its PoE standards and classes, and each its layout as its capability
                JsonObject entry = m.getAsJsonObject();
                if ("1".equals(string(entry, "poeSupport")) || entry.has("poePortNumbers") && entry.getAsJsonArray("poePortNumbers").size() > 0) poeCapability(entry);
                JsonObject cap = entry.deepCopy();
                int ports = string(cap, "numberOfPorts") != null && string(cap, "numberOfPorts").matches("\\d+") ? cap.get("numberOfPorts").getAsInt() : 0;
                int rows = Math.max(1, string(cap, "portsRowCount") != null && string(cap, "portsRowCount").matches("\\d+") ? cap.get("portsRowCount").getAsInt() : 1);
                if (!cap.has("portsInRow")) { // ports 1..numberOfPorts over portsRowCount rows
                    JsonArray layout = new JsonArray();
                    for (int r = 0, per = (ports + rows - 1) / rows; r < rows; r++) {
                        JsonObject row = new JsonObject();
                        JsonArray ids = new JsonArray();
                        for (int p = r * per + 1; p <= Math.min(ports, (r + 1) * per); p++) ids.add(String.valueOf(p));
                        row.addProperty("rowId", String.valueOf(r + 1));
                        row.add("ports", ids);
                        layout.add(row);
                    }
                    cap.add("portsInRow", layout);
                }
                if (!cap.has("portsRowCount")) cap.addProperty("portsRowCount", String.valueOf(rows));
                for (String key : new String[]{"poePortNumbers", "portNumbers_1G_SFP", "portNumbers_10G_SFP", "portSpeed"}) if (!cap.has(key)) cap.add(key, new JsonArray());
                entry.add("capability", cap);
            }
            out.add("swModelInfo", swModels);
            out.add("brModelInfo", routerModels.getOrDefault("BR", new JsonArray()).deepCopy());
            out.add("prModelInfo", routerModels.getOrDefault("PR", new JsonArray()).deepCopy());
            JsonArray speeds = new JsonArray();
            portSpeeds.forEach((ports, list) -> {
                JsonObject row = new JsonObject();
                row.addProperty("configPorts", ports);
                row.add("speed", list.deepCopy());
                speeds.add(row);
            });
            out.add("suppSwPortsSpeeds", speeds);
            return new Reply(200, out);
        }
        if (path.equals("public/v1/countryList")) {
            JsonObject out = response(true, "200", "Country list");
            JsonArray list = new JsonArray();
            for (String iso : Locale.getISOCountries()) {
                JsonObject country = new JsonObject();
                country.addProperty("countryName", new Locale("", iso).getDisplayCountry(Locale.ENGLISH));
                country.addProperty("isoCode", iso);
                country.addProperty("countryCode", iso);
                country.addProperty("isSubscriptionPymtSupported", !noSales.contains(iso));
                country.addProperty("isWirelessRegion", noWirelessRegion.contains(iso) ? "0" : "1");
                list.add(country);
            }
            out.add("countryList", list);
            return new Reply(200, out);
        }
        if (path.equals("public/v1/timeZoneList")) {
            return new Reply(200, timeZoneList());
        }
        Account account = accessTokens.get(token);
        if (path.equals("license/v1/latest") && "GET".equals(method)) {
            // the terms the service publishes (its latest version); "data" is their JSON as a string, which the app parses again
            JsonObject data = new JsonObject();
            data.addProperty("version", licenceVersion);
            data.addProperty("description", licenceText);
            JsonObject out = response(true, "200", "Licence agreement");
            out.addProperty("status", true);
            out.add("meta", meta(200, 0, "Licence agreement").get("meta"));
            out.addProperty("data", data.toString());
            return new Reply(200, out);
        }
        if (account == null && path.startsWith("public/")) {
            return generic(method, "public|" + path, body);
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
        if ("POST".equals(method) && path.equals("device/v1/whatsNewInsightSet/" + account.id) && in.has("status")) {
            account.profile.addProperty("whatsNewKey", string(in, "status")); // "1": the user has seen what's new
            return new Reply(200, response(true, "200", "What's new status saved"));
        }
        if (path.equals("user/v1/logout")) {
            accessTokens.remove(token);
            return new Reply(200, response(true, "200", "Logged out"));
        }
        if ("GET".equals(method) && path.startsWith("user/v1/mubAccountStatus/")) {
            // usage billing: an account is active with nothing due until a test's own call (setUsageBillingStatus) says otherwise
            JsonObject out = response(true, "200", "Account status");
            JsonObject details = new JsonObject();
            details.addProperty("accountStatus", "1");
            details.addProperty("dueStatus", "0");
            details.addProperty("dueAmount", 0.0);
            details.addProperty("currency", "USD");
            details.addProperty("gracePeriod", 0);
            details.addProperty("graceStartDate", 0L);
            details.addProperty("usgBillStatus", "0");
            merge(details, usageBilling.getOrDefault(account.id, new JsonObject()));
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.startsWith("organization/v1/organization") && !path.startsWith("organization/v1/organizationHistory/")) {
            if ("GET".equals(method) && seg.length >= 4) { // in a started support session, the customer's (the accountId header)
                String owner = headerAccountId != null && headerAccountId.equals(string(account.profile, "supportSession")) ? headerAccountId : seg[3];
                return new Reply(200, organizations(owner, seg.length > 5 ? Integer.parseInt(seg[5]) : 0));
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
            List<JsonObject> filled = new ArrayList<>();
            for (JsonElement row : rows(body)) {
                filled.add(filledRow(row.getAsJsonObject()));
                if (filled.get(filled.size() - 1) == null) return new Reply(200, response(false, "30108", "Invalid serial number"));
            }
            JsonArray added = new JsonArray();
            // each new row that is not bundled (a bundle covers its device) uses one of the organisation's device credits; beyond them it is refused (30112)
            JsonObject org = organizations.get(seg[3]);
            int credits = creditsOf(org), used = creditedDevices(seg[3]), failed = 0;
            boolean noCredit = false;
            for (JsonObject row : filled) {
                boolean known = findDevice(row) != null; // a serial already held: refused as the home path refuses it
                boolean bundled = hardBundles.containsKey(string(row, "serialNo")), enough = known || bundled || used < credits;
                JsonObject device = known || !enough ? row.deepCopy() : devices.get(addDevice(seg[4], row)).deepCopy();
                if (known || !enough) {
                    failed++;
                    noCredit |= !enough;
                } else if (!bundled) {
                    used++;
                }
                device.addProperty("status", !known && enough);
                device.addProperty("responseCode", known ? heldCode(row, account.id) : enough ? "200" : "30112");
                device.addProperty("message", known ? "Device already added" : enough ? "Device added" : "Insufficient device credits");
                added.add(device);
            }
            JsonObject out = response(true, noCredit ? "30112" : "200", noCredit ? "Insufficient device credits" : "Device added");
            out.getAsJsonObject("response").addProperty("failed", failed); // the rows not added, as the discovery add reads them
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
        Reply coreReply = core(method, path, seg, in, account);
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
        Reply viewReply = deviceScreens(method, path, seg, account, in);
        if (viewReply != null) return viewReply;
        Reply listsReply = lists(method, path, seg, account, in);
        if (listsReply != null) return listsReply;
        Reply clientsReply = clients(method, seg, account, body);
        if (clientsReply != null) return clientsReply;
        Reply radioReply = trafficAndRadios(method, seg, account, in);
        if (radioReply != null) return radioReply;
        Reply supportReply = supportRequests(method, seg, account, in);
        if (supportReply != null) return supportReply;
        Reply alertReply = seg.length == 5 && seg[0].equals("notification") ? alertSettings(method, seg, account, in) : null;
        if (alertReply != null) return alertReply;
        Reply locationReply = (seg.length == 4 || seg.length == 5 && seg[2].equals("userSetting")) && (seg[0].equals("network") || seg[0].equals("notification"))
                ? locationAlerts(method, seg, account, in) : null;
        if (locationReply != null) return locationReply;
        Reply configPartReply = configPart(method, path, seg, account, in);
        if (configPartReply != null) return configPartReply;
        Reply keptReply = keptState(method, path, seg, account, in);
        if (keptReply != null) return keptReply;
        return generic(method, account.id + "|" + path, body);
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
        merge(data, loginDetails.getOrDefault(account.id, new JsonObject()));
        if (account.profile.has("whatsNewKey")) data.add("whatsNewKey", account.profile.get("whatsNewKey")); // what's new seen (whatsNewInsightSet)
        String customerId = string(account.profile, "supportSession");
        if (customerId != null) { // a started support session: the customer's account as the support user works in it
            JsonObject info = new JsonObject();
            info.addProperty("sessionStatus", "1");
            JsonArray customerRoles = loginDetails.getOrDefault(customerId, new JsonObject()).getAsJsonArray("userRole");
            info.addProperty("custUserRole", customerRoles != null && customerRoles.size() > 0 ? string(customerRoles.get(0).getAsJsonObject(), "role") : "1");
            info.addProperty("custAccId", customerId);
            info.addProperty("oneCloudUserId", customerId);
            info.addProperty("accessType", "1");
            data.add("supportUserInfo", info);
        }
        out.add("data", data);
        return out;
    }

    private JsonObject organizations(String accountId, int page) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject org : organizations.values()) {
            if (accountId.equals(string(org, "ownerId"))) {
                JsonObject row = org.deepCopy();
                addOwner(row, accountId);
                JsonArray networkInfo = new JsonArray();
                for (JsonObject n : networks.values()) {
                    if (!string(org, "orgId").equals(string(n, "orgId"))) continue;
                    JsonObject nw = new JsonObject();
                    for (String key : new String[]{"networkId", "networkName", "wirelessRegion"}) if (n.has(key)) nw.add(key, n.get(key).deepCopy());
                    networkInfo.add(nw);
                }
                row.addProperty("networkCount", String.valueOf(networkInfo.size()));
                row.add("networkInfo", networkInfo);
                int credits = creditsOf(org);
                row.addProperty("deviceCredit", credits);
                row.addProperty("orgStatus", creditedDevices(string(org, "orgId")) <= credits ? "1" : "0");
                // its VPN and instant captive portal licences, as vpnlist and licenselist read them (no status where there is none)
                String vpnStatus = vpnStatus(accountId), instantCpStatus = instantCpStatus(string(org, "orgId"));
                row.addProperty("vpnGroupCredit", vpnCredits.getOrDefault(accountId, new int[2])[0]);
                if (vpnStatus != null) row.addProperty("vpnStatus", vpnStatus);
                row.addProperty("instantCpCredit", captivePortalCredits.getOrDefault(string(org, "orgId"), 0));
                if (instantCpStatus != null) row.addProperty("instantCpStatus", instantCpStatus);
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
        info.add("updatedModel", updatedModels());
        JsonArray modelInfo = new JsonArray();
        modelInfo.add(info);
        JsonObject out = response(true, "200", "Supported models");
        out.add("modelInfo", modelInfo);
        out.add("supportedFeatures", supportedFeatures.deepCopy());
        return out;
    }

    /**
     * The app's writes this stand-in keeps as sent, each by its path (settings and commands that no other kept state
     * holds): a GET of that same path, or the read that names the path, answers from them; a DELETE removes them.
     */
    private static final java.util.regex.Pattern KEPT_WRITES = java.util.regex.Pattern.compile(String.join("|",
            "device/v2/rapidMonitoring/[^/]+", // the dashboards' rapid monitoring request
            "network/v1/config/[^/]+/vlan/[^/]+/staticRoute", "network/v1/config/[^/]+/gateway", // read by routeInfo
            "network/v1/setSysLogSettings/[^/]+", // read by getSysLogSettings
            "network/v3/stpConfigurations/[^/]+", "network/v1/radiusConfigNetLev/[^/]+", // read by the GET of the same path
            "device/v1/rmaRestoreDeviceBackup", "device/v1/poeSchedulerMode/[^/]+", // a replaced device's backup restore, the PoE schedule mode
            "device/v1/resetReboot/.+", "device/v1/portConfig/.+", // a device's reset or reboot, a router's LAN port command
            "device/v1/(macAcl|deviceMacAcl)/[^/]+", // wired ACLs
            "device/v1/enableDisablePolicyChange/[^/]+", "device/v1/troubleShoot/[^/]+/[^/]+", "network/v1/sendNetworkConfigEmail/[^/]+/[^/]+")); // an SSID's MAC ACL policy, a troubleshoot command, the configuration mailed

    /**
     * Any other resource: a write to one of KEPT_WRITES is kept (keep), a GET reads back what was kept at that same
     * path, a DELETE removes it. Anything else is a path this stand-in does not serve: an error.
     */
    private Reply generic(String method, String key, JsonElement body) {
        boolean kept = KEPT_WRITES.matcher(key.substring(key.indexOf('|') + 1)).matches();
        switch (method) {
            case "POST":
            case "PUT":
                if (kept && key.matches("[^|]*\\|device/v1/resetReboot/.+/(reboot|deviceReboot)(/[^/]+)?")) { // a reboot: kept, answered with the code the dashboards take for it
                    keep(key, body);
                    return new Reply(200, response(true, "1020", "Reboot command sent"));
                }
                if (kept && key.matches("[^|]*\\|network/v1/setSysLogSettings/[^/]+")) { // a syslog save: kept, answered with the code its screen takes as saved
                    keep(key, body);
                    return new Reply(200, response(true, "11151", "Settings have been saved"));
                }
                if (kept) return keep(key, body);
                break;
            case "DELETE":
                if (kept && store.remove(key) != null) return new Reply(200, response(true, "200", "Success"));
                break;
            default:
                if (store.containsKey(key)) {
                    JsonObject out = response(true, "200", "Success");
                    out.add("info", store.get(key).deepCopy());
                    return new Reply(200, out);
                }
        }
        System.err.println("CloudServer: not served: " + method + " " + key);
        JsonObject error = response(false, "404", "Not served: " + method + " " + key.substring(key.indexOf('|') + 1));
        error.add("meta", meta(404, 1, "Not served").get("meta"));
        return new Reply(404, error);
    }

    /** Keeps what the app sent at a path (merged into what an earlier write kept there), and answers it back. */
    private Reply keep(String key, JsonElement body) {
        JsonElement old = store.get(key);
        JsonElement value = body.deepCopy();
        if (old != null && old.isJsonObject() && value.isJsonObject()) {
            merge(old.getAsJsonObject(), value.getAsJsonObject());
            value = old;
        } else if (value.isJsonObject() && !value.getAsJsonObject().has("id")) {
            value.getAsJsonObject().addProperty("id", newId());
        }
        store.put(key, value);
        JsonObject out = response(true, "200", "Success");
        out.add("info", value.deepCopy());
        return new Reply(200, out);
    }

    private final Map<String, JsonObject> usageBilling = new LinkedHashMap<>();

    /**
     * A test's own call: the account's usage billing state (accountStatus "1" active, "2" in grace, "0" suspended; dueStatus "1" with
     * dueAmount owed; a grace period of so many days that started now).
     */
    public synchronized void setUsageBillingStatus(String accountId, String accountStatus, double dueAmount, int graceDays) {
        JsonObject state = new JsonObject();
        state.addProperty("accountStatus", accountStatus);
        state.addProperty("dueStatus", dueAmount > 0 ? "1" : "0");
        state.addProperty("dueAmount", dueAmount);
        state.addProperty("gracePeriod", graceDays);
        state.addProperty("graceStartDate", graceDays > 0 ? System.currentTimeMillis() : 0L); // in milliseconds, as the banner formats it
        usageBilling.put(accountId, state);
    }

    private String licenceVersion = "1";
    private String licenceText = "<p>Terms of use of this test service.</p>";

    /** A test's own call: the terms the service publishes as its latest licence agreement (HTML). */
    public synchronized void setLicenceAgreement(String version, String html) {
        licenceVersion = version;
        licenceText = html;
    }

    // ---- countries: where the service sells subscriptions and which are wireless regions (all, unless a test says not) ----

    private final java.util.Set<String> noSales = new java.util.HashSet<>();
    private final java.util.Set<String> noWirelessRegion = new java.util.HashSet<>();

    /** A test's own call: whether the service sells subscriptions in a country (ISO code); the plan status follows the account's country. */
    public synchronized void setSubscriptionSales(String iso, boolean sells) {
        if (sells) noSales.remove(iso.toUpperCase(Locale.ROOT));
        else noSales.add(iso.toUpperCase(Locale.ROOT));
    }

    /** A test's own call: whether a country is a wireless region the network's radios can be set to. */
    public synchronized void setWirelessRegion(String iso, boolean region) {
        if (region) noWirelessRegion.remove(iso.toUpperCase(Locale.ROOT));
        else noWirelessRegion.add(iso.toUpperCase(Locale.ROOT));
    }

    // ---- core part: calls whose answer is computed, not stored ----

    private final Map<String, byte[]> modelImages = new LinkedHashMap<>();

    /** A test's own call: the cloud holds this picture (PNG) of a model; the model catalogue names it (updatedModel). */
    public synchronized void setModelImage(String model, byte[] png) {
        modelImages.put(model, png.clone());
        modelsUpdated = System.currentTimeMillis();
    }

    /** The catalogue's updatedModel list: each model with a picture here, and the picture's address (appcom/images/{model}.png). */
    private JsonArray updatedModels() {
        JsonArray list = new JsonArray();
        for (String model : modelImages.keySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("model", model);
            row.addProperty("icon", cloudUrl() + "images/" + model + ".png");
            list.add(row);
        }
        return list;
    }

    /** The picture a path appcom/images/{model}.png asks for, null if the cloud holds none. */
    private byte[] modelImage(String path) {
        String prefix = "appcom/images/";
        if (!path.startsWith(prefix) || !path.endsWith(".png")) return null;
        return modelImages.get(path.substring(prefix.length(), path.length() - ".png".length()));
    }

    /** A test's own call: the organisation holds a licence with these device credits (none otherwise). */
    public synchronized void setOrganizationLicence(String orgId, int deviceCredits) {
        organizations.get(orgId).addProperty("deviceCredits", deviceCredits);
    }

    private final Map<String, Integer> hardBundles = new LinkedHashMap<>();

    /** A test's own call: the device (serial number) came with a bundled (hard-bundle) subscription of so many years (none otherwise). */
    public synchronized void setHardBundle(String serial, int years) {
        hardBundles.put(serial, years);
    }

    /** The organisation's device credits: 0 where it holds none. */
    private static int creditsOf(JsonObject org) {
        return org != null && org.has("deviceCredits") ? org.get("deviceCredits").getAsInt() : 0;
    }

    /** The devices of the organisation's networks that use its credits: those without a bundled subscription. */
    private int creditedDevices(String orgId) {
        int used = 0;
        for (JsonObject n : networks.values()) {
            if (!orgId.equals(string(n, "orgId"))) continue;
            for (JsonElement d : devicesOf(string(n, "networkId"))) if (!hardBundles.containsKey(string(d.getAsJsonObject(), "serialNo"))) used++;
        }
        return used;
    }

    private final Map<String, JsonObject> loginDetails = new LinkedHashMap<>();

    /** A test's own call: what the cloud keeps of the account's user (userRole list, businessDetFlag, whatsNewKey "0" = not yet seen). */
    public synchronized void setLoginDetails(String accountId, JsonObject details) {
        loginDetails.put(accountId, details.deepCopy());
    }

    /** The network's VLANs: management VLAN 1, its VLAN networks, and each VLAN one of its SSIDs is on. */
    private List<String> ssidVlanIds(String networkId) {
        List<String> ids = new ArrayList<>(List.of("1"));
        for (String id : vlanIds(networkId)) {
            if (!ids.contains(id)) ids.add(id);
        }
        for (JsonElement ssid : ssids.getOrDefault(networkId, new JsonArray())) {
            String id = string(ssid.getAsJsonObject(), "vlanId");
            if (id != null && !ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    /** The most devices one bulk add takes. */
    private static final int BULK_ADD_LIMIT = 50;

    private String minimumAppVersion = "0";

    /** The oldest app version the cloud still serves: an older app (header currentVer) must upgrade (11034). */
    public synchronized void setMinimumAppVersion(String version) {
        minimumAppVersion = version;
    }

    private Reply core(String method, String path, String[] seg, JsonObject in, Account account) {
        if (path.matches("network/v1/(advanceMeshConfigs|advMeshConfigs)/[^/]+/[^/]+") && devices.containsKey(seg[4]) && ("GET".equals(method) == seg[2].equals("advanceMeshConfigs"))) {
            // an AP's advanced mesh settings: what its last save set (meshMode, rootSelection, backhaulType, meshInfo), else
            // a mesh root chosen automatically over a shared backhaul; the roots it may prefer are the network's mesh roots
            JsonObject device = devices.get(seg[4]);
            if ("POST".equals(method)) {
                JsonObject kept = device.has("advMesh") ? device.getAsJsonObject("advMesh") : new JsonObject();
                for (String key : new String[]{"meshMode", "rootSelection", "backhaulType", "meshInfo"}) if (in.has(key)) kept.add(key, in.get(key).deepCopy());
                device.add("advMesh", kept);
                return new Reply(200, response(true, "200", "Mesh settings saved"));
            }
            JsonObject info = new JsonObject();
            info.addProperty("meshMode", "1");
            info.addProperty("rootSelection", "1");
            info.addProperty("backhaulType", "0");
            info.addProperty("firmwareUpgradeReq", "0");
            info.addProperty("noOfRadios", "2");
            info.add("meshInfo", new JsonArray());
            JsonArray roots = new JsonArray();
            for (JsonElement d : devicesOf(string(device, "networkId"))) {
                JsonObject ap = d.getAsJsonObject(), root = new JsonObject();
                if (!"AP".equals(string(ap, "deviceType")) || !"1".equals(string(ap, "meshMode"))) continue;
                root.addProperty("name", string(ap, "deviceName"));
                root.addProperty("serialNo", string(ap, "serialNo"));
                root.addProperty("mac", string(ap, "macAddress"));
                root.addProperty("noOfRadios", "2");
                roots.add(root);
            }
            info.add("rootInfo", roots);
            if (device.has("advMesh")) merge(info, device.getAsJsonObject("advMesh"));
            for (JsonElement m : info.getAsJsonArray("meshInfo")) { // each preferred root with its radios, as the roots list them ("0": none chosen)
                JsonObject slot = m.getAsJsonObject();
                slot.addProperty("noOfRadios", "0");
                for (JsonElement r : roots) if (string(r.getAsJsonObject(), "serialNo").equals(string(slot, "serialNo"))) slot.add("noOfRadios", r.getAsJsonObject().get("noOfRadios"));
            }
            JsonObject out = response(true, "200", "Mesh settings");
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("monitoring/v1/portConfigStatus/[^/]+/[^/]+/[^/]+/(true|false)") && devices.containsKey(seg[3])) {
            // a router LAN port (portConfigStatus/{device}/{serial}/{port}/{ap}): what its last portConfig set (else VLAN 1),
            // the network's VLANs it may take, and its traffic from the device's kept "ports" (rx, tx bytes)
            JsonObject device = devices.get(seg[3]), info = new JsonObject();
            info.addProperty("id", seg[5]);
            info.addProperty("portVlanId", "1");
            info.addProperty("desc", "");
            info.addProperty("portType", "LAN");
            JsonElement sent = store.get(account.id + "|device/v1/portConfig/" + seg[3] + "/" + string(device, "deviceType") + "/" + seg[6]);
            JsonObject config = sent != null && sent.isJsonObject() && sent.getAsJsonObject().has("deviceInfo")
                    ? sent.getAsJsonObject().getAsJsonObject("deviceInfo").getAsJsonObject("command").getAsJsonObject("brLanPortConfig") : null;
            if (config != null && config.has("ports") && config.getAsJsonArray("ports").contains(new com.google.gson.JsonPrimitive(seg[5]))) {
                info.addProperty("portVlanId", string(config, "portVlanId"));
                info.addProperty("desc", string(config, "description"));
            }
            JsonArray vlans = new JsonArray();
            ssidVlanIds(string(device, "networkId")).forEach(vlans::add);
            info.add("vlanId", vlans);
            for (JsonElement p : device.has("ports") ? device.getAsJsonArray("ports") : new JsonArray()) {
                if (!seg[5].equals(string(p.getAsJsonObject(), "portId"))) continue;
                info.addProperty("bytesReceived", p.getAsJsonObject().has("rx") ? p.getAsJsonObject().get("rx").getAsLong() : 0);
                info.addProperty("bytesSend", p.getAsJsonObject().has("tx") ? p.getAsJsonObject().get("tx").getAsLong() : 0);
            }
            JsonObject out = response(true, "200", "Port settings");
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        if (("POST".equals(method) || "DELETE".equals(method)) && path.matches("network/v1/config/[^/]+/staticRoute") && networks.containsKey(seg[3]) && in.has("staticRouteInfo")) {
            // switch routes: each added to (POST) or taken from (DELETE) its switch's "staticRoutes"; one result a switch, a failure an unknown one
            JsonArray done = new JsonArray(), failed = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("staticRouteInfo")) {
                JsonObject route = e.getAsJsonObject(), sw = devices.get(string(route, "deviceId"));
                if (sw == null || !seg[3].equals(string(sw, "networkId"))) {
                    JsonObject fail = new JsonObject();
                    fail.addProperty("deviceId", string(route, "deviceId"));
                    fail.addProperty("responseCode", "8014");
                    fail.addProperty("message", "No such switch");
                    failed.add(fail);
                    continue;
                }
                JsonArray routes = sw.has("staticRoutes") ? sw.getAsJsonArray("staticRoutes") : new JsonArray();
                for (int i = routes.size() - 1; i >= 0; i--) {
                    JsonObject r = routes.get(i).getAsJsonObject();
                    if (String.valueOf(string(r, "netAddr")).equals(string(route, "netAddr")) && String.valueOf(string(r, "ipMask")).equals(string(route, "ipMask"))) routes.remove(i);
                }
                if ("POST".equals(method)) routes.add(route.deepCopy());
                sw.add("staticRoutes", routes);
                JsonObject row = new JsonObject();
                for (String key : new String[]{"serialNo", "model", "deviceName", "deviceType"}) row.addProperty(key, string(sw, key));
                row.addProperty("status", "1");
                row.addProperty("responseCode", "200");
                row.addProperty("message", "POST".equals(method) ? "Route added" : "Route deleted");
                done.add(row);
            }
            if ("POST".equals(method)) keep(account.id + "|" + path, in); // the last routes sent, as sent
            JsonObject out = response(true, "200", "Static routes");
            out.add("deviceInfo", done);
            out.add("staticRouteFailureInfo", failed);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("network/v1/config/[^/]+/vlan/wirelessNetwork") && networks.containsKey(seg[3])) {
            // the older form of adding an SSID (AddNewSSIDJSONAPIHandler): the same body as network/v1/ssid/{network}
            return wireless(method, new String[]{"network", "v1", "ssid", seg[3]}, in, null);
        }
        if ("GET".equals(method) && path.matches("network/v1/config/[^/]+/routeInfo") && networks.containsKey(seg[3])) {
            // each VLAN of the network with the switch routes set on it (network/v1/config/{nw}/vlan/{vlan}/staticRoute), and the switches
            JsonArray vlans = new JsonArray();
            for (String id : ssidVlanIds(seg[3])) {
                JsonObject vlan = vlanRow(seg[3], id);
                JsonElement set = store.get(account.id + "|network/v1/config/" + seg[3] + "/vlan/" + id + "/staticRoute");
                JsonObject info = set != null && set.getAsJsonObject().has("vlanRouteInfo") ? set.getAsJsonObject().getAsJsonObject("vlanRouteInfo") : new JsonObject();
                vlan.add("vlanRoute", info.has("vlanRouteList") ? info.get("vlanRouteList").deepCopy() : new JsonArray());
                vlans.add(vlan);
            }
            JsonArray switches = new JsonArray();
            for (JsonElement d : devicesOf(seg[3])) {
                JsonObject device = d.getAsJsonObject();
                if (!"SW".equals(string(device, "deviceType"))) continue;
                JsonObject sw = new JsonObject();
                sw.addProperty("deviceId", string(device, "deviceId"));
                sw.addProperty("name", string(device, "deviceName"));
                sw.addProperty("serialNo", string(device, "serialNo"));
                if (device.has("remoteMgmtSt")) sw.add("remoteMgmtSt", device.get("remoteMgmtSt")); // "1": the cloud manages it
                sw.add("staticRouteInfo", device.has("staticRoutes") ? device.get("staticRoutes").deepCopy() : new JsonArray());
                switches.add(sw);
            }
            JsonObject out = response(true, "200", "Route info");
            out.add("vlanListInfo", vlans);
            out.add("switchListInfo", switches);
            // the gateway set on the network (network/v1/config/{nw}/gateway), if any
            JsonElement gateway = store.get(account.id + "|network/v1/config/" + seg[3] + "/gateway");
            JsonArray gatewayInfo = new JsonArray();
            if (gateway != null && gateway.getAsJsonObject().has("gatewayRouteInfo")) gatewayInfo.add(gateway.getAsJsonObject().get("gatewayRouteInfo").deepCopy());
            out.add("gatewayInfo", gatewayInfo);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v1/config/[^/]+/vlan/vlans/[^/]+") && networks.containsKey(seg[3])) {
            List<String> ids = ssidVlanIds(seg[3]);
            JsonArray list = new JsonArray();
            for (String id : ids) {
                list.add(vlanRow(seg[3], id));
            }
            JsonObject out = response(true, "200", "VLAN list");
            out.add("vlanConfig", list);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("user/v1/deviceCredits/[^/]+/[^/]+")) {
            // the organisation's device credits (deviceCredits/{account}/{org}), less those its networks' devices use, and the bulk add's limit
            JsonObject org = organizations.get(seg[4]);
            int credits = creditsOf(org), used = creditedDevices(seg[4]);
            JsonObject details = new JsonObject();
            details.addProperty("totalCredits", String.valueOf(credits));
            details.addProperty("availableCredits", String.valueOf(Math.max(0, credits - used)));
            details.addProperty("maxBulkDevice", String.valueOf(BULK_ADD_LIMIT));
            details.addProperty("bulkFileSize", "");
            details.addProperty("bulkFileURL", "");
            JsonObject out = response(true, "200", "Device credits");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("license/v1/licenseInfo/[^/]+/[^/]+")) {
            JsonObject org = organizations.get(seg[4]);
            if (org == null) {
                return new Reply(200, response(false, "11062", "Organization not found"));
            }
            int credits = creditsOf(org);
            int used = creditedDevices(seg[4]);
            JsonObject details = new JsonObject();
            details.addProperty("orgStatus", used <= credits ? "1" : "0"); // locked only where the devices that use credits outnumber them
            details.addProperty("deviceCredits", credits);
            details.addProperty("insightDevices", used);
            details.addProperty("requiredCredits", Math.max(0, used - credits));
            details.addProperty("availableCredits", credits - used);
            details.add("activeKeys", new JsonArray());
            JsonObject out = response(true, "200", "Licence info");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v2/diagnostic/[^/]+/[^/]+") && in.has("diagnosticInfo")) {
            // a device's diagnostics e-mailed (diagnostic/{device}/{user}): the addresses it went to are kept with the device
            JsonObject device = devices.get(seg[3]);
            if (device == null) return new Reply(200, response(false, "404", "No such device"));
            JsonArray sent = device.has("diagnosticShares") ? device.getAsJsonArray("diagnosticShares") : new JsonArray();
            for (JsonElement e : in.getAsJsonArray("diagnosticInfo")) sent.add(e.deepCopy());
            device.add("diagnosticShares", sent);
            return new Reply(200, response(true, "200", "Diagnostics sent"));
        }
        if (path.matches("device/v2/diagnostic/[^/]+/[^/]+")) { // secure diagnostics mode: diagnostic/{user}/{device}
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
    /** The time zones the service offers, per country (its own reference data), with their current UTC offsets. */
    private static JsonObject timeZoneList() {
        String[][] zones = {{"US", "America/New_York"}, {"US", "America/Chicago"}, {"US", "America/Denver"}, {"US", "America/Los_Angeles"},
                {"GB", "Europe/London"}, {"DE", "Europe/Berlin"}, {"FR", "Europe/Paris"}, {"IN", "Asia/Kolkata"}, {"JP", "Asia/Tokyo"}, {"AU", "Australia/Sydney"}};
        JsonArray list = new JsonArray();
        for (String[] z : zones) {
            String offset = utcOffset(z[1]);
            JsonObject row = new JsonObject();
            row.addProperty("countryCode", z[0]);
            row.addProperty("countryName", new Locale("", z[0]).getDisplayCountry(Locale.ENGLISH));
            row.addProperty("timezone", z[1]);
            row.addProperty("code", z[1]);
            row.addProperty("apCode", z[1]);
            row.addProperty("nasCode", z[1]);
            row.addProperty("swCode", offset);
            row.addProperty("dstOffset", offset);
            list.add(row);
        }
        JsonObject out = response(true, "200", "Time zones");
        out.add("timeZoneList", list);
        return out;
    }

    /** A zone's current offset as the time zone list shows it ("UTC+01:00"). */
    private static String utcOffset(String zone) {
        if (zone == null || !java.time.ZoneId.getAvailableZoneIds().contains(zone)) return "";
        return "UTC" + java.time.ZoneId.of(zone).getRules().getOffset(java.time.Instant.now()).getId().replace("Z", "+00:00");
    }

    /** A test's own call: the devices' admin password a network was set up with (the add-network screen sends it). */
    public synchronized void setNetworkPassword(String networkId, String password) {
        networks.get(networkId).addProperty("adminPassword", password);
    }

    private Reply deviceScreens(String method, String path, String[] seg, Account account, JsonObject in) {
        if ("POST".equals(method) && path.equals("device/v1") && headerNetworkId != null && networks.containsKey(headerNetworkId)
                && in.has("deviceInfo") && in.get("deviceInfo").isJsonObject()) {
            // a home user's (role 4) claim of one device found on the LAN: it joins the network its networkId header names
            JsonObject device = filledRow(in.getAsJsonObject("deviceInfo"));
            if (device == null) return new Reply(200, response(false, "30108", "Invalid serial number"));
            if (findDevice(device) != null) return new Reply(200, response(false, heldCode(device, account.id), "Device already added"));
            JsonObject out = response(true, "200", "Device added");
            out.add("deviceInfo", devices.get(addDevice(headerNetworkId, device)).deepCopy());
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.equals("device/v1//devices") && headerNetworkId != null && networks.containsKey(headerNetworkId)) {
            // a home user's (role 4) add from discovery: the devices join the network its networkId header names
            JsonArray added = new JsonArray();
            int failed = 0;
            for (JsonElement row : rows(in)) {
                JsonObject device = row.getAsJsonObject().deepCopy();
                boolean known = findDevice(device) != null;
                if (!known) device = devices.get(addDevice(headerNetworkId, device)).deepCopy();
                else failed++;
                device.addProperty("status", !known);
                device.addProperty("responseCode", known ? heldCode(device, account.id) : "200");
                device.addProperty("message", known ? "Device already added" : "Device added");
                added.add(device);
            }
            JsonObject out = response(true, "200", "Device added");
            out.getAsJsonObject("response").addProperty("Failed", failed); // the rows not added, as the discovery add reads them
            out.add("deviceInfo", added);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/deviceType/[^/]+") && in.has("getDeviceType")) {
            // the type and model of devices by serial number (the setup-complete and claim screens read them)
            JsonArray info = new JsonArray();
            for (JsonElement serial : in.getAsJsonObject("getDeviceType").getAsJsonArray("serialNo")) {
                JsonObject key = new JsonObject();
                key.add("serialNo", serial);
                JsonObject device = findDevice(key);
                // a device not in the cloud yet: its model as the product registry knows it by serial prefix
                String product = serial.getAsString().length() < 4 ? null : productModels.get(serial.getAsString().substring(0, 4).toUpperCase(Locale.ROOT));
                if (device == null && product == null) continue;
                JsonObject row = new JsonObject();
                row.add("serialNo", serial);
                row.addProperty("model", device != null ? string(device, "model") : product);
                row.addProperty("deviceType", device != null ? string(device, "deviceType") : typeOfModel(product));
                row.addProperty("poeValue", device != null && device.has("poeValue") ? string(device, "poeValue") : "");
                row.addProperty("brSecuritySupported", false);
                info.add(row);
            }
            JsonObject out = response(info.size() > 0, info.size() > 0 ? "200" : "8014", info.size() > 0 ? "Device type" : "No such device");
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("device/v2/meshLiveSt/acntDevices/[^/]+")) {
            // the Devices tab's live poll: each network of the account with its devices as the device list gives them, and their live state
            JsonArray list = new JsonArray();
            for (JsonObject n : networks.values()) {
                if (!account.id.equals(string(n, "accountId"))) continue;
                JsonObject row = new JsonObject();
                row.add("networkId", n.get("networkId"));
                row.add("networkName", n.get("networkName"));
                row.add("devices", devicesOf(string(n, "networkId")));
                for (JsonElement d : row.getAsJsonArray("devices")) { // its live state: settled (1) unless its record says
                    if (!d.getAsJsonObject().has("state")) d.getAsJsonObject().addProperty("state", 1);
                }
                list.add(row);
            }
            JsonObject info = new JsonObject(), out = response(true, "200", "Live status");
            info.add("networkDevices", list);
            out.add("networkInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v3/config/[^/]+/wirelessNetwork/[^/]+") && networks.containsKey(seg[3])) {
            // the network's SSIDs as ssidList answers them, or 7016 when it has none yet
            JsonArray list = ssids.getOrDefault(seg[3], new JsonArray());
            JsonObject out = response(list.size() > 0, list.size() > 0 ? "200" : "7016", list.size() > 0 ? "SSID list" : "No wireless network");
            out.add("wirelessNetworks", list.deepCopy());
            return new Reply(200, out);
        }
        JsonObject headerNetwork = headerNetworkId == null ? null : networks.get(headerNetworkId);
        if (headerNetwork != null && path.matches("network/v1/(fbPageConfigurtion|saveFbPageConfig|fbPageStatus|fbPageConfigStatus)") && "GET".equals(method) == path.endsWith("Status")) {
            // Facebook Wi-Fi of the network the header names: registered ("1") or not, and its page (fbPageName, allowHttps,
            // isFbPageSaved), as its last change and page save set them; turning it off answers the warnings of the network's
            // SSIDs (none: no SSID keeps a Facebook portal here)
            JsonObject info = headerNetwork.has("fbWifi") ? headerNetwork.getAsJsonObject("fbWifi") : new JsonObject();
            if (in.has("fbWifiInfo")) merge(info, in.getAsJsonObject("fbWifiInfo"));
            headerNetwork.add("fbWifi", info);
            JsonObject shown = info.deepCopy(), out = response(true, "200", "Facebook Wi-Fi");
            if (!shown.has("isFbRegistered")) shown.addProperty("isFbRegistered", "0");
            if (!shown.has("fbPageName")) shown.addProperty("fbPageName", " "); // no page paired, as the app reads it
            out.add("fbwifiInfo", shown);
            out.add("networkInfo", new JsonArray());
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/optimiseNowApiCall/(true|false)") && headerNetwork != null) {
            // Instant Wi-Fi's optimisation of the network the header names: one runs 10 minutes, and while it runs the answer is
            // 10008 with the minutes left; the details give the previous run's start and this one's
            JsonObject details = new JsonObject();
            long now = System.currentTimeMillis(), until = headerNetwork.has("rrmUntil") ? headerNetwork.get("rrmUntil").getAsLong() : 0;
            boolean running = until > now;
            details.addProperty("previousTxPowerExecutionAt", headerNetwork.has("rrmAt") ? headerNetwork.get("rrmAt").getAsLong() / 1000 : 0); // in seconds
            if (!running) {
                headerNetwork.addProperty("rrmAt", now);
                headerNetwork.addProperty("rrmUntil", until = now + 600_000);
            }
            details.addProperty("nextTxPowerExecutionAt", headerNetwork.get("rrmAt").getAsLong() / 1000);
            details.addProperty("txPowerExecutionEndsAt", (int) ((until - now + 59_999) / 60_000));
            JsonObject out = response(true, running ? "10008" : "200", running ? "Optimization in progress" : "Optimization started");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v2/setLedSettings/(AP|PR)/[^/]+/[^/]+") && devices.containsKey(seg[4]) && in.has("ledSettings")) {
            // a device's LED mode, which its dashboard reads back (an AP's under ledSettings, a router's under ledControl)
            JsonObject device = devices.get(seg[4]);
            device.add("ledSettings", in.get("ledSettings").deepCopy());
            device.add("ledControl", in.getAsJsonObject("ledSettings").get("ledControl"));
            JsonObject out = response(true, "200", "LED settings saved");
            out.add("ledSettings", in.get("ledSettings").deepCopy());
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("network/v1/setLedSettings/[^/]+") && networks.containsKey(seg[3]) && in.has("ledSettings")) {
            // the network's LED mode, read back by its location page
            networks.get(seg[3]).add("ledControl", in.getAsJsonObject("ledSettings").get("ledControl"));
            return new Reply(200, response(true, "11151", "Settings have been saved")); // the code EditNetwork takes as saved
        }
        if ("GET".equals(method) && path.matches("device/v1/blueLedSettings/[^/]+/[^/]+") && devices.containsKey(seg[3])) {
            // the locate (blue LED) timer of a device: off unless a locate was started
            JsonObject device = devices.get(seg[3]), details = new JsonObject();
            long left = 0;
            if (device.has("locateUntil")) left = Math.max(0, (device.get("locateUntil").getAsLong() - System.currentTimeMillis()) / 1000);
            else if (device.has("blueLedRemainingTime")) left = device.get("blueLedRemainingTime").getAsLong();
            boolean on = device.has("locateUntil") ? left > 0 : "1".equals(string(device, "blueLedStatus"));
            details.addProperty("ledStatus", on ? "1" : "0");
            details.addProperty("remainingTime", on ? left * 1000 : 0L); // in milliseconds, as the AP dashboard's timer formats it
            JsonObject out = response(true, "200", "Locate status");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/netgear/[^/]+")) {
            // a product the account registers without managing it: known by its serial prefix, once per account
            String serial = in.has("deviceInfo") ? string(in.getAsJsonObject("deviceInfo"), "serialNo") : null;
            String product = serial == null || serial.length() < 4 ? null : productModels.get(serial.substring(0, 4).toUpperCase(Locale.ROOT));
            if (product == null) return new Reply(200, response(false, "8020", "Serial number not found"));
            for (JsonObject p : account.products) {
                if (serial.equalsIgnoreCase(string(p, "Serial_number"))) return new Reply(200, response(false, "8021", "Device already added"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("Registration_ID", newId());
            row.addProperty("Serial_number", serial);
            row.addProperty("Product", product);
            row.addProperty("Description", product);
            account.products.add(row);
            return new Reply(200, response(true, "200", "Device registered"));
        }
        if ("POST".equals(method) && (path.equals("network/v1") || path.matches("network/v1/[^/]+/[^/]+") && organizations.containsKey(seg[3]))) {
            // new networks (home user: in no organisation), one result each; a name the account already uses is refused
            JsonArray results = new JsonArray();
            boolean all = true;
            for (JsonElement e : in.has("networkInfo") ? in.getAsJsonArray("networkInfo") : new JsonArray()) {
                JsonObject row = e.getAsJsonObject(), result = new JsonObject();
                String name = string(row, "name");
                boolean taken = networks.values().stream().anyMatch(n -> account.id.equals(string(n, "accountId")) && name != null && name.equalsIgnoreCase(string(n, "networkName")));
                result.addProperty("networkName", name);
                if (name == null || name.isEmpty() || taken) {
                    all = false;
                    result.addProperty("status", false);
                    result.addProperty("message", "A network with this name already exists");
                } else {
                    JsonObject n = networks.get(createNetwork(account.id, seg.length == 4 ? seg[3] : null, name));
                    n.addProperty("adminPassword", string(row, "adminPassword"));
                    if (row.has("timeSettings")) n.addProperty("timezone", string(row.getAsJsonObject("timeSettings"), "timeZone"));
                    if (row.has("isoCountry")) { // the chosen country, as the location page reads it
                        JsonObject address = new JsonObject();
                        address.add("countryCode", row.get("isoCountry"));
                        n.add("address", address);
                    }
                    result.addProperty("networkId", string(n, "networkId"));
                    result.addProperty("wirelessRegion", string(n, "wirelessRegion"));
                    result.addProperty("status", true);
                    result.addProperty("message", "Network created");
                }
                results.add(result);
            }
            JsonObject out = response(all, all ? "200" : "400", all ? "Network created" : "Some networks were not created");
            int failed = 0;
            for (JsonElement r : results) failed += r.getAsJsonObject().get("status").getAsBoolean() ? 0 : 1;
            out.getAsJsonObject("response").addProperty("Failed", failed);
            out.add("networkInfo", results);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && (path.matches("network/v1/locationConfigurationDetails/[^/]+")
                || path.matches("network/v2/config/[^/]+/[^/]+") && seg[4].equals(account.id)) && networks.containsKey(seg[3])) {
            // the network's settings (its location page, and the Wi-Fi set-up's network info: network/v2/config/{nw}/{user})
            JsonObject n = networks.get(seg[3]), info = new JsonObject(), admin = new JsonObject(), region = new JsonObject(), led = new JsonObject();
            info.addProperty("networkName", string(n, "networkName"));
            admin.addProperty("user", "admin");
            admin.addProperty("password", n.has("adminPassword") ? string(n, "adminPassword") : "");
            info.add("adminCredentials", admin);
            region.add("address", n.has("address") ? n.get("address").deepCopy() : new JsonObject());
            region.addProperty("timeZone", string(n, "timezone"));
            // the zone as the time zone list names it: its AP and NAS code (the zone id) and its current UTC offset
            region.addProperty("timeZoneApCode", string(n, "timezone"));
            region.addProperty("timezoneNasCode", string(n, "timezone"));
            region.addProperty("timeZoneInUTC", utcOffset(string(n, "timezone")));
            region.addProperty("wirelessCountryRegionCode", string(n, "wirelessRegion"));
            region.addProperty("wirelessCountryRegion", new Locale("", string(n, "wirelessRegion")).getDisplayCountry(Locale.ENGLISH));
            info.add("locationRegion", region);
            led.addProperty("ledControl", n.has("ledControl") ? string(n, "ledControl") : "0");
            info.add("ledSettings", led);
            JsonObject meshable = new JsonObject(); // "1" when a device of the network can join a mesh
            meshable.addProperty("isMeshable", anyDevice(seg[3], d -> meshModels.contains(string(d, "model"))) ? "1" : "0");
            info.add("devices", meshable);
            JsonObject out = response(true, "200", "Network location");
            out.add("networkInfo", info);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("network/v1/networkLocation/[^/]+") && networks.containsKey(seg[3]) && in.has("locationAndRegion")) {
            // the network's address (its country under countryCode, as the location page reads it) and time zone (a zone of the list)
            JsonObject n = networks.get(seg[3]), sent = in.getAsJsonObject("locationAndRegion");
            JsonObject address = sent.has("address") ? sent.getAsJsonObject("address").deepCopy() : new JsonObject();
            if (address.has("isoCountry")) address.add("countryCode", address.get("isoCountry"));
            n.add("address", address);
            String zone = string(sent, "timezone");
            if (zone != null && java.time.ZoneId.getAvailableZoneIds().contains(zone)) n.addProperty("timezone", zone);
            return new Reply(200, response(true, "200", "Network location saved"));
        }
        if ("GET".equals(method) && path.matches("network/v1/getSysLogSettings/[^/]+")) {
            // what the network's last setSysLogSettings stored (nothing set: an empty settings object)
            JsonElement set = store.get(account.id + "|network/v1/setSysLogSettings/" + seg[3]);
            JsonObject out = response(true, "200", "Syslog settings");
            out.add("sysLogSettings", set != null && set.isJsonObject() && set.getAsJsonObject().has("sysLogSettings")
                    ? set.getAsJsonObject().get("sysLogSettings").deepCopy() : new JsonObject());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("device/v2/deviceInfo/[^/]+(/[A-Z]+/(about|dashboard)/[^/]+)?")) {
            // a device's about page and its dashboard (AP: device/v2/deviceInfo/{id}): what the cloud knows of it
            JsonObject device = devices.get(seg[3]);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            JsonObject out = response(true, "200", "Device about"), info = deviceView(device);
            String clients = String.valueOf(connectedTo(account, seg[3]).size()); // its clients connected now: an AP's dashboard reads totalClients, an Orbi's clients
            if ("AP".equals(string(device, "deviceType")) && !info.has("totalClients")) info.addProperty("totalClients", clients);
            if ("ORBI".equals(string(device, "deviceType")) && !info.has("clients")) info.addProperty("clients", clients);
            out.add("deviceInfo", info);
            if (!device.has("deviceIpSettings") && device.has("ipAddress")) {
                // a device never given IP settings got its address by DHCP (protocolMode 3)
                JsonObject ip = new JsonObject();
                ip.add("ipAddress", device.get("ipAddress"));
                ip.addProperty("protocolMode", 3);
                out.getAsJsonObject("deviceInfo").add("deviceIpSettings", ip);
            }
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && path.matches("device/v2/(?!notification/)[^/]+/[^/]+")) {
            JsonObject row = new JsonObject();
            row.addProperty("serialNo", seg[2]);
            JsonObject device = findDevice(row);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            devices.remove(string(device, "deviceId"));
            return new Reply(200, response(true, "200", "Device removed"));
        }
        return null;
    }

    private final Map<String, int[]> vpnCredits = new LinkedHashMap<>();

    /** A test's own call: the account bought VPN licences for this many groups and users (none by default). */
    public synchronized void grantVpnCredits(String accountId, int groups, int users) {
        vpnCredits.put(accountId, new int[]{groups, users});
    }

    private final Map<String, Integer> vpnGraceDays = new LinkedHashMap<>();

    /** A test's own call: the account's VPN licence expired: in its grace period of so many days (vpnStatus "2"), or past it with none (vpnStatus "3"). */
    public synchronized void setVpnLicenceExpired(String accountId, int graceDays) {
        vpnGraceDays.put(accountId, graceDays);
    }

    /** The account's VPN licence: "1" in force, expired "2" in its grace period or "3" past it; null without a subscription. */
    private String vpnStatus(String accountId) {
        if (!vpnGraceDays.containsKey(accountId) && !vpnCredits.containsKey(accountId)) return null;
        Integer grace = vpnGraceDays.get(accountId);
        return grace == null ? "1" : grace > 0 ? "2" : "3";
    }

    private final Map<String, JsonArray> vpnGroups = new LinkedHashMap<>();
    /** Per router: the site-to-site connections deleted from its list. */
    private final Map<String, Set<String>> ipsecRemoved = new HashMap<>();
    /** The tunnels (account and connection name) a user disconnected. */
    private final Set<String> ipsecDisconnected = new HashSet<>();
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
                // a router whose WAN was never set takes its address by DHCP (protocolMode "2"; "1" static): what it got, as it reported it
                JsonObject unset = new JsonObject(), device = devices.getOrDefault(seg[3], new JsonObject());
                unset.addProperty("protocolMode", "2");
                unset.addProperty("ipAddress", device.has("wanIPAddress") ? string(device, "wanIPAddress") : "");
                unset.addProperty("subnetMask", device.has("wanSubnetMask") ? string(device, "wanSubnetMask") : "");
                unset.addProperty("defaultGateway", device.has("wanGateway") ? string(device, "wanGateway") : "");
                unset.add("dnsServer", new JsonArray());
                out.add("deviceWANIPSettings", store.containsKey(key) ? store.get(key).deepCopy() : unset);
                return new Reply(200, out);
            }
        }
        if ("POST".equals(method) && path.equals("monitoring/v1/triggerDNSLookup") && in.has("serialNo")) {
            // one result a device asked; the command is kept for the device
            JsonArray info = new JsonArray();
            for (JsonElement serial : in.getAsJsonArray("serialNo")) {
                store.put(account.id + "|troubleshoot|" + serial.getAsString(), in.deepCopy());
                for (JsonElement c : in.has("command") ? in.getAsJsonArray("command") : new JsonArray()) {
                    store.put(account.id + "|troubleshoot|" + serial.getAsString() + "|" + string(c.getAsJsonObject(), "commandType"), c.deepCopy());
                }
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
            // only a plan the account bought (a test's setPurchase) or a pack of device credits (by its planInstanceId) can be cancelled
            for (JsonObject pack : creditPacks.getOrDefault(account.id, new ArrayList<>())) {
                if (string(in, "planInstanceId") != null && string(in, "planInstanceId").equals(string(pack, "planInstanceId")) && pack.get("isCancelled").getAsInt() == 0) {
                    pack.addProperty("isCancelled", 1);
                    return new Reply(200, response(true, "200", "Subscription cancelled"));
                }
            }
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
            // each group takes a group credit the account bought (a test's own call grants them)
            if (groups.size() >= vpnCredits.getOrDefault(account.id, new int[2])[0]) {
                return new Reply(200, response(false, "23005", "Not enough VPN group credits"));
            }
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
            if (groups.size() == 0) return new Reply(200, response(false, "15024", "No VPN groups")); // the app's blank view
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
            // the users the account's VPN credits still allow (a test's own call grants credits)
            out.addProperty("allowVPNUserCount", String.valueOf(Math.max(0, vpnCredits.getOrDefault(account.id, new int[2])[1] - users.size())));
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && seg.length == 4 && path.startsWith("pr/v1/vPNUsers/")) {
            boolean removed = removeWhere(users, "email", seg[3]);
            JsonObject out = removed ? response(true, "200", "VPN user deleted") : response(false, "404", "No such VPN user");
            out.add("vpnUserData", users.deepCopy());
            return new Reply(200, out);
        }
        // a device's or network's backups: created (configBackup/{level}/{deviceId or networkId}), listed
        // (configBackupList/{level}/{same}), renamed (PUT) and deleted by their id (configBackup/{level}/{backupId})
        if (seg.length >= 4 && path.startsWith("device/v1/configBackup/")) {
            String target = seg.length > 4 ? seg[4] : "";
            if ("POST".equals(method)) {
                JsonObject backup = in.deepCopy();
                backup.addProperty("id", newId());
                backup.addProperty("createdAt", System.currentTimeMillis());
                backup.addProperty("createdBy", account.email);
                backup.addProperty("status", "0"); // the device stand-in completes the backup at once
                configBackups.computeIfAbsent(account.id + "|" + seg[3] + "|" + target, k -> new JsonArray()).add(backup);
                return new Reply(200, response(true, "200", "Backup created"));
            }
            for (Map.Entry<String, JsonArray> list : configBackups.entrySet()) {
                if (!list.getKey().startsWith(account.id + "|")) continue;
                for (JsonElement backup : list.getValue()) {
                    if (!target.equals(string(backup.getAsJsonObject(), "id"))) continue;
                    if ("PUT".equals(method)) merge(backup.getAsJsonObject(), in);
                    if ("DELETE".equals(method)) list.getValue().remove(backup);
                    return new Reply(200, response(true, "200", "DELETE".equals(method) ? "Backup deleted" : "Backup updated"));
                }
            }
            return new Reply(200, response(false, "404", "No such backup"));
        }
        if ("POST".equals(method) && seg.length == 5 && path.startsWith("device/v1/restoreDeviceConfigBackup/")) {
            // a backup restored (restoreDeviceConfigBackup/{level}/{backup}): one the account holds, which the device stand-in restores at once
            for (Map.Entry<String, JsonArray> list : configBackups.entrySet()) {
                for (JsonElement backup : list.getKey().startsWith(account.id + "|") ? list.getValue() : new JsonArray()) {
                    if (!seg[4].equals(string(backup.getAsJsonObject(), "id"))) continue;
                    backup.getAsJsonObject().addProperty("restoredAt", System.currentTimeMillis());
                    return new Reply(200, response(true, "200", "Backup restored"));
                }
            }
            return new Reply(200, response(false, "404", "No such backup"));
        }
        if ("GET".equals(method) && seg.length >= 4 && path.startsWith("device/v1/configBackupList/")) {
            JsonArray backups = configBackups.getOrDefault(account.id + "|" + seg[3] + "|" + (seg.length > 4 ? seg[4] : ""), new JsonArray());
            if (backups.size() == 0) return new Reply(200, response(false, "16103", "No backup found"));
            JsonObject out = response(true, "200", "Backups");
            out.add("info", backups.deepCopy());
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/disableSupportAccess/[^/]+") && in.has("suppAccessSt")) {
            Account target = accounts.values().stream().filter(a -> a.id.equals(string(in, "customerId"))).findFirst().orElse(account);
            target.profile.add("supportAccessSt", in.get("suppAccessSt"));
            return new Reply(200, response(true, "200", "Support access updated"));
        }
        if ("POST".equals(method) && path.matches("device/v1/startEndSupportSession/[^/]+")) {
            // the support user starts ("1") or ends ("0") a session in an account that granted support access
            if (!"1".equals(string(in, "sessionSt"))) {
                account.profile.remove("supportSession");
                return new Reply(200, response(true, "200", "Support session ended"));
            }
            Account customer = accounts.values().stream().filter(a -> a.id.equals(string(in, "insightUserId"))).findFirst().orElse(null);
            if (customer == null || !"1".equals(string(customer.profile, "supportAccessSt"))) {
                return new Reply(200, response(false, "403", "The account has not granted support access"));
            }
            account.profile.addProperty("supportSession", customer.id);
            return new Reply(200, response(true, "200", "Support session started"));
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
        return lifecycle(method, path, seg, account, in);
    }

    // ---- lifecycle part: plan details, a device's troubleshoot status and ping result, firmware ----

    /** The last troubleshoot command of a type ("3" ping, "4" trace route) the app sent a device, or null. */
    private JsonObject lastCommand(Account account, JsonObject device, String type) {
        JsonElement sent = store.get(account.id + "|troubleshoot|" + string(device, "serialNo") + "|" + type);
        return sent == null ? null : sent.getAsJsonObject();
    }

    /** A device reaches loopback and the devices of its network (by their "ip"). */
    private boolean reaches(JsonObject device, String host) {
        boolean reached = "127.0.0.1".equals(host) || "localhost".equals(host);
        for (JsonElement d : devicesOf(string(device, "networkId"))) {
            reached |= host != null && host.equals(string(d.getAsJsonObject(), "ip"));
        }
        return reached;
    }

    /** An organisation row's owner, as the managers/owners screen lists them: email and the profile's names. */
    private void addOwner(JsonObject row, String accountId) {
        for (Account a : accounts.values()) {
            if (!a.id.equals(accountId)) continue;
            row.addProperty("email", a.email);
            for (String key : new String[]{"firstName", "lastName"}) {
                if (a.profile.has(key)) row.add(key, a.profile.get(key).deepCopy());
            }
        }
    }

    /** A multipart/form-data body (the organisation form): the text of its "json" part; any other body as it came. */
    private static String multipartJson(String contentType, String text) {
        if (contentType == null || !contentType.startsWith("multipart/form-data")) return text;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && part.substring(0, head).contains("name=\"json\"")) {
                return part.substring(head + 4).replaceAll("\r\n$", "");
            }
        }
        return "{}";
    }

    /** An organisation as stored (name, owner and the form's fields), or null. */
    public synchronized JsonObject organization(String orgId) {
        JsonObject org = organizations.get(orgId);
        return org == null ? null : org.deepCopy();
    }

    private final Map<String, JsonArray> poeSchedules = new LinkedHashMap<>();

    /** A PoE schedule of a network (the create screen's "poeSchedule" object); returns its id. */
    public synchronized String addPoeSchedule(String networkId, JsonObject schedule) {
        JsonObject row = schedule.deepCopy();
        row.addProperty("_id", newId());
        if (!row.has("portDetails")) row.add("portDetails", new JsonArray());
        poeSchedules.computeIfAbsent(networkId, n -> new JsonArray()).add(row);
        return string(row, "_id");
    }

    private Reply lifecycle(String method, String path, String[] seg, Account account, JsonObject in) {
        // PoE schedules: created (network/v1/config/{network}/poeScheduler/{user}), listed (network/v1/schedulers/{network}/{user}), deleted by id
        if ("POST".equals(method) && path.matches("network/v1/config/[^/]+/poeScheduler/[^/]+") && networks.containsKey(seg[3]) && in.has("poeSchedule")) {
            JsonObject out = response(true, "200", "Schedule created");
            out.getAsJsonObject("response").addProperty("schedulerId", addPoeSchedule(seg[3], in.getAsJsonObject("poeSchedule"))); // where the app reads it
            return new Reply(200, out);
        }
        if ("PUT".equals(method) && path.matches("network/v1/[^/]+/update/[^/]+") && in.has("poeSchedule")) {
            // a schedule changed (network/v1/{schedule}/update/{user}): the fields sent; its id and the ports it applies to stay
            for (JsonArray list : poeSchedules.values()) {
                for (JsonElement e : list) {
                    if (!seg[2].equals(string(e.getAsJsonObject(), "_id"))) continue;
                    merge(e.getAsJsonObject(), in.getAsJsonObject("poeSchedule"));
                    return new Reply(200, response(true, "200", "Schedule updated"));
                }
            }
            return new Reply(200, response(false, "404", "No such schedule"));
        }
        if ("GET".equals(method) && path.matches("network/v1/schedulers/[^/]+/[^/]+") && networks.containsKey(seg[3])) {
            JsonArray list = poeSchedules.getOrDefault(seg[3], new JsonArray());
            if (list.size() == 0) return new Reply(200, response(false, "7117", "No PoE schedules"));
            JsonObject out = response(true, "200", "PoE schedules");
            out.add("poESchedulerSettings", list.deepCopy());
            return new Reply(200, out);
        }
        if ("PUT".equals(method) && path.matches("network/v1/applyPoeScheduler/[^/]+/[^/]+/[^/]+") && in.has("portDetails")) {
            // the ports a schedule applies to (applyPoeScheduler/{network}/{schedule}/{user}), read back with the schedules
            for (JsonElement e : poeSchedules.getOrDefault(seg[3], new JsonArray())) {
                if (!seg[4].equals(string(e.getAsJsonObject(), "_id"))) continue;
                e.getAsJsonObject().add("portDetails", in.get("portDetails").deepCopy());
                return new Reply(200, response(true, "200", "Schedule applied"));
            }
            return new Reply(200, response(false, "404", "No such schedule"));
        }
        if ("DELETE".equals(method) && path.matches("device/v1/poeSchedule/[^/]+")) {
            poeSchedules.values().forEach(list -> removeWhere(list, "_id", seg[3])); // gone afterwards either way
            return new Reply(200, response(true, "200", "Schedule deleted"));
        }
        // speed test result of a device (speedTestResponse/{org}/{network}/{deviceId}/{user}): after a speed test command
        // (commandType "2"), the link speeds and latency the device last reported; a device that reported none failed the test
        if ("GET".equals(method) && path.matches("monitoring/v1/speedTestResponse/[^/]+/[^/]+/[^/]+/[^/]+")) {
            JsonObject device = devices.get(seg[5]);
            if (device == null || lastCommand(account, device, "2") == null) return new Reply(200, response(false, "29002", "No speed test run"));
            JsonObject details = new JsonObject();
            details.addProperty("serialNumber", string(device, "serialNo"));
            boolean measured = device.has("downLinkSpeed") && device.has("upLinkSpeed");
            details.addProperty("status", measured ? "0" : "2");
            for (String key : new String[]{"downLinkSpeed", "upLinkSpeed", "latency"}) {
                if (device.has(key)) details.addProperty(key, string(device, key));
            }
            JsonObject out = response(true, "200", "Speed test result");
            out.add("details", details);
            return new Reply(200, out);
        }
        // firmware compatibility with a feature (fwCompatibility/{level}/{featureId}/{serialNo or networkId}): each device
        // concerned, too old (7187) when it reported an incompatible firmware (isCompatibleVersion false)
        if ("GET".equals(method) && path.matches("device/v1/fwCompatibility/[^/]+/[^/]+(/[^/]+)?")) {
            JsonArray details = new JsonArray();
            for (JsonObject d : devices.values()) {
                if (seg.length < 6 || !seg[5].equals(string(d, "serialNo")) && !seg[5].equals(string(d, "networkId"))) continue;
                boolean old = d.has("isCompatibleVersion") && !d.get("isCompatibleVersion").getAsBoolean();
                JsonObject row = new JsonObject();
                row.addProperty("serialNo", string(d, "serialNo"));
                row.addProperty("deviceType", string(d, "deviceType"));
                row.addProperty("status", !old);
                row.addProperty("responseCode", old ? "7187" : "200");
                row.addProperty("message", old ? "Firmware too old" : "Compatible");
                details.add(row);
            }
            JsonObject out = response(true, "200", "Firmware compatibility");
            out.add("details", details);
            return new Reply(200, out);
        }
        // instant captive portal licences of an organisation (instantcp/v1/licenselist/{user}/{org}): the credits a test's own
        // call granted (none by default); the organisation's access points are the devices that use them
        if ("GET".equals(method) && path.matches("instantcp/v1/licenselist/[^/]+/[^/]+")) {
            // no licence: neither credits granted nor an expired one (the app then hides the status)
            String status = instantCpStatus(seg[4]);
            if (status == null) {
                return new Reply(200, response(false, "29532", "No instant captive portal licence"));
            }
            int aps = 0;
            for (JsonObject n : networks.values()) {
                if (!seg[4].equals(string(n, "orgId"))) continue;
                for (JsonElement d : devicesOf(string(n, "networkId"))) aps += "AP".equals(string(d.getAsJsonObject(), "deviceType")) ? 1 : 0;
            }
            JsonObject licences = new JsonObject(), details = new JsonObject();
            licences.add("currentServices", new JsonArray());
            licences.add("previousServices", new JsonArray());
            details.add("licenseDetails", licences);
            int credits = captivePortalCredits.getOrDefault(seg[4], 0);
            details.addProperty("totaldevices", String.valueOf(aps));
            details.addProperty("wifiDeviceCredits", String.valueOf(credits));
            details.addProperty("availableCredits", String.valueOf(Math.max(0, credits - aps)));
            details.addProperty("icpSupported", 1);
            // an expired licence (a test's own call): in its grace period ("3", until its end, ms) or past it ("2")
            Integer grace = captivePortalGraceDays.get(seg[4]);
            details.addProperty("instantCpStatus", status);
            details.addProperty("gracePeriod", String.valueOf(grace == null ? 0 : grace));
            details.addProperty("graceEndDate", grace == null ? 0L : System.currentTimeMillis() + grace * 86_400_000L);
            JsonObject out = response(true, "200", "Instant captive portal licences");
            out.add("details", details);
            return new Reply(200, out);
        }
        // RMA: the network's devices (deviceListWithBackupCount/{networkId}/{serialNo}), each with how many backups it has
        if ("GET".equals(method) && path.startsWith("device/v1/deviceListWithBackupCount/") && seg.length >= 4) {
            JsonArray list = new JsonArray();
            for (JsonElement d : devicesOf(seg[3])) {
                JsonObject row = d.getAsJsonObject().deepCopy();
                JsonArray backups = configBackups.get(account.id + "|deviceLevel|" + string(row, "deviceId"));
                row.addProperty("backupCount", backups == null ? 0 : backups.size());
                list.add(row);
            }
            JsonObject out = response(true, "200", "Devices with backups");
            out.add("info", list);
            return new Reply(200, out);
        }
        // a purchase's use (organizationHistory/{accountId}/{key}): the account's organisations, their device credits and devices
        if ("GET".equals(method) && path.matches("organization/v1/organizationHistory/[^/]+/[^/]+")) {
            JsonArray rows = new JsonArray();
            for (JsonObject org : organizations.values()) {
                if (!seg[3].equals(string(org, "ownerId"))) continue;
                int used = 0;
                for (JsonObject network : networks.values()) {
                    if (string(org, "orgId").equals(string(network, "orgId"))) used += devicesOf(string(network, "networkId")).size();
                }
                JsonObject row = new JsonObject();
                row.addProperty("orgName", string(org, "orgName"));
                row.addProperty("creditAlloc", creditsOf(org));
                row.addProperty("creditUsed", used);
                JsonArray managers = new JsonArray();
                if (org.has("managers")) {
                    for (JsonElement m : org.getAsJsonArray("managers")) managers.add(m.isJsonObject() ? string(m.getAsJsonObject(), "email") : m.getAsString());
                }
                row.add("managerList", managers);
                rows.add(row);
            }
            JsonObject out = response(true, "200", "Organization history");
            out.add("details", rows);
            return new Reply(200, out);
        }
        // the organisation form: added (POST organization/v1/{accountId}), read and edited (organization/v1/orgInfo/{accountId}/{orgId})
        if (path.startsWith("organization/v1/") && seg.length == 3 && seg[2].equals(account.id) && "POST".equals(method) && in.has("orgInfo")) {
            JsonObject form = in.getAsJsonObject("orgInfo");
            merge(organizations.get(createOrganization(account.id, string(form, "orgName"))), form);
            return new Reply(200, response(true, "200", "Organization created"));
        }
        if (path.startsWith("organization/v1/orgInfo/") && seg.length == 5 && seg[3].equals(account.id)) {
            JsonObject org = organizations.get(seg[4]);
            if (org == null || !account.id.equals(string(org, "ownerId"))) {
                return new Reply(200, response(false, "404", "No such organization"));
            }
            if ("POST".equals(method) && in.has("orgInfo")) {
                merge(org, in.getAsJsonObject("orgInfo"));
            }
            JsonObject out = response(true, "200", "Organization details");
            out.add("details", org.deepCopy());
            return new Reply(200, out);
        }
        if (path.equals("device/v1/fwPolicyDetails")) {
            // the account's firmware auto-upgrade policy: set (POST setFirmwarePolicy, a new job) or updated (PUT)
            String key = account.id + "|device/v1/fwPolicyDetails";
            if ("POST".equals(method) && in.has("setFirmwarePolicy")) {
                JsonObject policy = in.getAsJsonObject("setFirmwarePolicy").deepCopy();
                policy.addProperty("jobId", newId());
                store.put(key, policy);
                return new Reply(200, response(true, "200", "Firmware policy saved"));
            }
            if ("PUT".equals(method) && in.has("updateFirmwarePolicy")) {
                if (store.get(key) == null) store.put(key, new JsonObject()); // the account's policy until now: none set
                merge(store.get(key).getAsJsonObject(), in.getAsJsonObject("updateFirmwarePolicy"));
                return new Reply(200, response(true, "200", "Firmware policy updated"));
            }
            if ("GET".equals(method)) {
                JsonObject out = response(true, "200", "Firmware policy");
                JsonObject n = headerNetworkId == null ? null : networks.get(headerNetworkId);
                if (store.get(key) != null || n != null) out.add("firmwarePolicyResponse", store.get(key) != null ? store.get(key).deepCopy() : new JsonObject());
                if (n != null) { // the network's time zone, as its location read gives it, with or without a policy kept
                    out.getAsJsonObject("firmwarePolicyResponse").addProperty("timezoneNasCode", string(n, "timezone"));
                    out.getAsJsonObject("firmwarePolicyResponse").addProperty("timezoneCode", string(n, "timezone"));
                }
                return new Reply(200, out);
            }
        }
        if ("GET".equals(method) && path.matches("monitoring/v1/dNSLookupResponse/[^/]+")) {
            // the device resolves the names of its network's devices ("hostName" to "ip"); other names are unknown (-2)
            JsonObject device = devices.get(seg[3]);
            JsonObject lookup = device == null ? null : lastCommand(account, device, "1");
            if (lookup == null) return new Reply(200, response(false, "29002", "No DNS lookup sent"));
            String domain = string(lookup, "commandParam");
            JsonArray ips = new JsonArray();
            for (JsonElement d : devicesOf(string(device, "networkId"))) {
                if (domain.equalsIgnoreCase(string(d.getAsJsonObject(), "hostName")) && d.getAsJsonObject().has("ip")) {
                    JsonObject ip = new JsonObject();
                    ip.addProperty("ip", string(d.getAsJsonObject(), "ip"));
                    ip.addProperty("ttl", 300);
                    ips.add(ip);
                }
            }
            JsonObject details = new JsonObject();
            details.addProperty("domainName", domain);
            details.addProperty("serialNo", string(device, "serialNo"));
            details.addProperty("reqAt", String.valueOf(System.currentTimeMillis()));
            details.addProperty("status", ips.size() > 0 ? "0" : "1");
            if (ips.size() == 0) details.addProperty("statusCode", "-2");
            details.add("ipListResponse", ips);
            JsonObject out = response(true, "200", "DNS lookup result");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("user/v1/enableDisableUsageBilling/[^/]+")) {
            // monthly usage billing needs a payment method on file: only a purchase a test made (setPurchase) stands for one
            if ("POST".equals(method)) {
                if (account.purchases.isEmpty()) return new Reply(200, response(false, "400", "No payment method on file"));
                account.profile.add("usageBilling", in.get("status"));
                return new Reply(200, response(true, "200", "Usage billing updated"));
            }
            int orgs = 0, deviceCount = 0;
            for (JsonObject org : organizations.values()) {
                if (!account.id.equals(string(org, "ownerId"))) continue;
                orgs++;
                for (JsonObject n : networks.values()) {
                    if (string(org, "orgId").equals(string(n, "orgId"))) deviceCount += devicesOf(string(n, "networkId")).size();
                }
            }
            JsonObject details = new JsonObject();
            String country = string(account.profile, "country"); // the account's country, as planStatus reads it
            details.addProperty("countrySuppSt", country != null && !noSales.contains(country.toUpperCase(Locale.ROOT)) ? "1" : "0");
            details.addProperty("paymentMethodStatus", account.purchases.isEmpty() ? "0" : "1");
            details.addProperty("status", account.profile.has("usageBilling") ? string(account.profile, "usageBilling") : "0");
            details.addProperty("currency", "usd");
            details.addProperty("numberOfOrg", orgs);
            details.addProperty("deviceCount", deviceCount);
            details.addProperty("avgDevice", (double) deviceCount);
            JsonObject out = response(true, "200", "Usage billing");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("device/v1/fetchDeviceCount/[^/]+")) {
            JsonObject details = new JsonObject();
            details.addProperty("imDeviceCount", devicesOf(seg[3]).size());
            JsonObject out = response(true, "200", "Device count");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && seg.length == 6 && path.startsWith("bulk/v1/validateAdd/") && in.has("deviceList")) {
            // the scanned devices join their network while the organisation's device credits (a test's
            // setOrganizationLicence) last; with too few credits none is added and each comes back as needing one (30112)
            JsonObject org = organizations.get(seg[5]);
            int credits = creditsOf(org);
            int used = creditedDevices(seg[5]);
            JsonArray list = in.getAsJsonArray("deviceList");
            for (JsonElement e : list) if (!hardBundles.containsKey(string(e.getAsJsonObject(), "serialNo"))) used++; // a bundled device is covered by its bundle
            boolean enough = used <= credits;
            JsonArray info = new JsonArray();
            for (JsonElement e : list) {
                JsonObject filled = filledRow(e.getAsJsonObject()); // type and model by the serial's prefix
                JsonObject row = filled != null ? filled : e.getAsJsonObject().deepCopy();
                row.addProperty("managedMode", "1");
                Integer bundled = hardBundles.get(string(row, "serialNo"));
                row.addProperty("isHbCreditUsed", bundled != null ? "1" : "0");
                if (bundled != null) row.addProperty("hbProSubPeriod", bundled);
                boolean known = findDevice(row) != null;
                row.addProperty("status", enough && !known);
                row.addProperty("responseCode", !enough ? "30112" : known ? heldCode(row, account.id) : "200");
                row.addProperty("message", !enough ? "Insufficient device credits" : known ? "Device already added" : "Device added");
                if (enough && !known) {
                    JsonObject device = new JsonObject();
                    for (String key : new String[]{"deviceType", "model", "serialNo", "deviceName", "macAddress"}) device.add(key, row.get(key));
                    addDevice(networks.containsKey(string(row, "networkId")) ? string(row, "networkId") : seg[4], device);
                }
                info.add(row);
            }
            JsonObject out = response(true, enough ? "200" : "30112", enough ? "Devices validated" : "Insufficient device credits");
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("user/v1/manager/[^/]+")) {
            // the managers listed on the account's organisations (a "managers" array an organisation may hold)
            JsonArray managers = new JsonArray();
            for (JsonObject org : organizations.values()) {
                if (seg[3].equals(string(org, "ownerId")) && org.has("managers")) org.getAsJsonArray("managers").forEach(managers::add);
            }
            JsonObject out = response(true, "200", "Managers");
            out.add("details", managers.deepCopy());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("user/v1/purchaseHistory/[^/]+/[^/]+/[^/]+/[^/]+")) {
            // the account's current plan as its one subscription purchase, kept when it started inside the
            // time filter ("30days", "6months", "1year"...) and the category is "all" or "subscription"
            JsonObject plan = userPlans.get(seg[3]);
            java.util.regex.Matcher window = java.util.regex.Pattern.compile("(\\d+)(day|month|year)").matcher(seg[4]);
            long days = !window.lookingAt() ? Long.MAX_VALUE / 86_400_000L
                    : Long.parseLong(window.group(1)) * ("day".equals(window.group(2)) ? 1 : "month".equals(window.group(2)) ? 30 : 365);
            JsonArray rows = new JsonArray();
            if (plan != null && ("all".equals(seg[5]) || "subscription".equals(seg[5]))) {
                long end = plan.get("endDate").getAsLong() * 1000, start = plan.get("startDate").getAsLong() * 1000;
                if (System.currentTimeMillis() - start <= days * 86_400_000L) {
                    JsonObject row = new JsonObject();
                    row.addProperty("_id", string(plan, "planId"));
                    row.addProperty("key", string(plan, "planId"));
                    row.addProperty("code", string(plan, "planType"));
                    row.addProperty("categoryId", "subscription");
                    row.addProperty("subscriptionLength", (end - start) / 86_400_000L + " days");
                    row.addProperty("totalCredits", plan.has("freeDevices") ? plan.get("freeDevices").getAsInt() : 0);
                    row.addProperty("subscriptionStartDate", start / 1000); // epoch seconds, as the details screen reads them
                    row.addProperty("subscriptionEndDate", end / 1000);
                    row.addProperty("dateOfPurchase", start / 1000);
                    row.addProperty("status", "1".equals(string(plan, "planStatus")) ? "0" : "1"); // 1 active, 0 expired
                    rows.add(row);
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("categoryId", "subscription");
            category.addProperty("categoryName", "Subscriptions");
            JsonArray categories = new JsonArray();
            categories.add(category);
            JsonObject info = new JsonObject();
            if (rows.size() > 0) info.add("subscription", rows);
            JsonObject details = new JsonObject();
            details.add("categoryList", categories);
            details.add("info", info);
            details.addProperty("hbAndTrialActive", "0");
            JsonObject out = response(true, "200", "Purchase history");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("user/v3/subscriptionsDetails/[^/]+/[^/]+/[^/]+")) {
            // the plan status, each plan with the days left until its end date
            JsonObject out = planStatus(seg[3]);
            for (JsonElement plan : out.getAsJsonObject("userInfo").getAsJsonArray("userPlans")) {
                long left = plan.getAsJsonObject().get("endDate").getAsLong() * 1000 - System.currentTimeMillis();
                plan.getAsJsonObject().addProperty("remainingDays", String.valueOf(Math.max(0, (left + 86_399_999L) / 86_400_000L)));
                if (!plan.getAsJsonObject().has("planInstanceId")) {
                    plan.getAsJsonObject().addProperty("planInstanceId", seg[3] + "-" + string(plan.getAsJsonObject(), "planId"));
                }
            }
            return new Reply(200, out);
        }
        if ("GET".equals(method) && (path.matches("monitoring/v1/(deviceStatusResponse|pingTestResponse)/[^/]+")
                || path.matches("network/v1/traceRouteResponse/[^/]+/[^/]+"))) {
            JsonObject device = devices.get(seg[seg.length - 1]);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            JsonObject ping = lastCommand(account, device, "3"), trace = lastCommand(account, device, "4");
            if (seg[2].equals("deviceStatusResponse")) {
                JsonObject details = device.deepCopy();
                details.addProperty("pingStatus", ping == null ? "3" : reaches(device, string(ping, "commandParam")) ? "0" : "2");
                details.addProperty("traceRouteStatus", trace == null ? "3" : "0");
                JsonArray list = new JsonArray();
                list.add(details);
                JsonObject out = response(true, "200", "Device status");
                out.add("details", list);
                return new Reply(200, out);
            }
            JsonObject command = seg[2].equals("pingTestResponse") ? ping : trace;
            if (command == null) return new Reply(200, response(false, "404", "No test sent"));
            String host = string(command, "commandParam");
            boolean reached = reaches(device, host);
            JsonObject details = new JsonObject();
            for (Map.Entry<String, JsonElement> e : command.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("\\d+")) details.addProperty(e.getKey(), e.getValue().getAsInt());
            }
            details.addProperty("hostName", host);
            details.addProperty("serialNo", string(device, "serialNo"));
            details.addProperty("status", reached ? "0" : "2");
            if (command == ping) {
                int count = Integer.parseInt(string(ping, "pingCount"));
                details.addProperty("pingMsg", count + " packets transmitted, " + (reached ? count : 0) + " packets received");
            } else {
                // one hop: the host itself, or no answer within the first TTL
                details.addProperty("traceRouteMsg", string(trace, "initTtl") + "  " + (reached ? host : "* * *"));
            }
            JsonObject out = response(true, "200", "Test result");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("device/v1/fwUpgrade/device/[^/]+")) {
            // offline devices, devices whose updatedVersion differs from currentVersion, the others
            JsonArray upgrade = new JsonArray(), upToDate = new JsonArray(), offline = new JsonArray();
            for (JsonElement d : devicesOf(seg[4])) {
                JsonObject row = d.getAsJsonObject();
                row.addProperty("health", "1");
                row.addProperty("status", row.has("fwStatus") ? string(row, "fwStatus") : "0");
                if (!row.has("lastUpdated")) row.add("lastUpdated", row.get("onlineSince")); // its firmware since it was added, else its last upgrade
                String update = string(row, "updatedVersion");
                (row.get("deviceStatus").getAsInt() != 1 ? offline
                        : update != null && !update.equals(string(row, "currentVersion")) ? upgrade : upToDate).add(row);
            }
            JsonObject out = response(true, "200", "Firmware of the network's devices");
            out.add("needFirmwareUpgrade", upgrade);
            out.add("uptoDateDevices", upToDate);
            out.add("offlineDevices", offline);
            JsonElement policy = store.get(account.id + "|device/v1/fwPolicyDetails");
            out.addProperty("isAutoUpgrade", policy != null && policy.getAsJsonObject().has("autoUpgrade") ? string(policy.getAsJsonObject(), "autoUpgrade") : "0");
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/upgradeFwOnSingleDevice/[^/]+")) {
            JsonObject row = new JsonObject();
            row.addProperty("serialNo", seg[3]);
            JsonObject device = findDevice(row);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            device.addProperty("fwStatus", "-2"); // queued on the device
            return new Reply(200, response(true, "200", "Firmware upgrade queued"));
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
        keepMpskList(row);
        ssids.computeIfAbsent(networkId, n -> new JsonArray()).add(row);
        return row.get("wirelessNetworkId").getAsString();
    }

    /** An SSID's passphrase list kept as the list the SSID list answers (the app sends it as the text of a JSON array, "[]"). */
    private static void keepMpskList(JsonObject row) {
        if (!row.has("mpskList") || row.get("mpskList").isJsonArray()) return;
        JsonElement list;
        try {
            list = JsonParser.parseString(row.get("mpskList").getAsString());
        } catch (RuntimeException e) {
            list = null;
        }
        row.add("mpskList", list != null && list.isJsonArray() ? list : new JsonArray());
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
            if (accountId.equals(string(g, "accountId"))) list.add(bridgeGroupView(g));
        }
        return list;
    }

    // ---- wireless part: a network's URL filtering (its status and blocked domains) ----

    private final Map<String, JsonObject> urlFilters = new LinkedHashMap<>();

    private JsonObject urlFilter(String networkId) {
        return urlFilters.computeIfAbsent(networkId, n -> {
            JsonObject filter = new JsonObject();
            filter.addProperty("urlAclStatus", "0");
            filter.add("urlBlackList", new JsonArray());
            return filter;
        });
    }

    /** A network's URL filtering: its status ("1" on, "0" off) and blocked domains. */
    public synchronized void setUrlFiltering(String networkId, String status, String... domains) {
        urlFilter(networkId).addProperty("urlAclStatus", status);
        for (String domain : domains) urlFilter(networkId).getAsJsonArray("urlBlackList").add(domain);
    }

    /** The domains a network's URL filtering blocks. */
    public synchronized List<String> urlBlackList(String networkId) {
        List<String> domains = new ArrayList<>();
        urlFilter(networkId).getAsJsonArray("urlBlackList").forEach(d -> domains.add(d.getAsString()));
        return domains;
    }

    /** GET urlFiltering/{network}; POST disableConfigURLFiltering/{network} (status, domains to add); DELETE uRLFiltering/{network} (domains to remove). */
    private Reply urlFiltering(String method, String[] seg, JsonObject in) {
        if (seg.length != 4 || !seg[0].equals("network") || !networks.containsKey(seg[3])) return null;
        JsonObject filter = urlFilter(seg[3]);
        JsonObject config = in.has("devSecConfigInfo") ? in.getAsJsonObject("devSecConfigInfo") : new JsonObject();
        JsonArray domains = config.has("domain") ? config.getAsJsonArray("domain") : new JsonArray();
        JsonArray list = filter.getAsJsonArray("urlBlackList");
        if ("GET".equals(method) && seg[2].equals("urlFiltering")) {
            JsonObject out = response(true, "200", "URL filtering");
            out.add("networkInfo", filter.deepCopy());
            return new Reply(200, out);
        }
        if ("POST".equals(method) && seg[2].equals("disableConfigURLFiltering")) {
            if (config.has("urlStatus")) filter.add("urlAclStatus", config.get("urlStatus"));
            domains.forEach(d -> { if (!list.contains(d)) list.add(d); });
            return new Reply(200, response(true, "200", "URL filtering updated"));
        }
        if ("DELETE".equals(method) && seg[2].equals("uRLFiltering")) {
            int before = list.size();
            domains.forEach(list::remove);
            return new Reply(200, list.size() < before ? response(true, "200", "Domain deleted")
                    : response(false, "404", "No such domain"));
        }
        return null;
    }

    // ---- wireless part: mesh routers (Wi-Fi slots, LAN, satellites, traffic) and hot-spots ----

    private static final String[] WLAN_SLOTS = {"deviceWlanInfo", "deviceGuestWlanInfo", "deviceGuestPortalWlanInfo", "deviceIOTWlanInfo"};
    private final Map<String, JsonArray> clientCounts = new LinkedHashMap<>();

    /** A client-count sample a router reported (time in seconds). */
    public synchronized void addClientCount(String deviceId, long time, int clients) {
        JsonObject sample = new JsonObject();
        sample.addProperty("time", time);
        sample.addProperty("traffic", clients);
        clientCounts.computeIfAbsent(deviceId, d -> new JsonArray()).add(sample);
    }

    private final JsonArray switchModels = new JsonArray();

    private final List<String> meshModels = new ArrayList<>();

    /** An AP model that can join an instant mesh. */
    public synchronized void addMeshModel(String model) {
        meshModels.add(model);
    }

    private final Map<String, JsonArray> routerModels = new LinkedHashMap<>();
    private final Map<String, JsonArray> portSpeeds = new LinkedHashMap<>();

    /** A router model the cloud manages, by type "BR" or "PR" (model, its port layout...), as the model catalogue lists it. */
    public synchronized void addRouterModel(String type, JsonObject model) {
        routerModels.computeIfAbsent(type, t -> new JsonArray()).add(model.deepCopy());
    }

    /** A port speed the switches offer for a kind of port ("Legacy", "network_speed"...): its code and title. */
    public synchronized void addPortSpeed(String configPorts, String code, String title) {
        JsonObject speed = new JsonObject();
        speed.addProperty("code", code);
        speed.addProperty("title", title);
        portSpeeds.computeIfAbsent(configPorts, p -> new JsonArray()).add(speed);
    }

    /** A switch model the cloud manages (deviceType, model, numberOfPorts, portsRowCount, poeSupport, ...). */
    public synchronized void addSwitchModel(JsonObject model) {
        switchModels.add(model.deepCopy());
    }

    /** A router's Wi-Fi slots (its "wlans": "1" main, "2" guest, "3" guest portal, "4" IoT) with the device they belong to. */
    private JsonObject routerWlans(JsonObject device) {
        JsonObject details = new JsonObject(), info = new JsonObject();
        for (String key : new String[]{"deviceId", "serialNo", "deviceName", "model", "deviceModelFamily"}) {
            if (device.has(key)) info.add(key, device.get(key));
        }
        details.add("deviceInfo", info);
        JsonObject wlans = device.has("wlans") ? device.getAsJsonObject("wlans") : new JsonObject();
        for (int i = 0; i < WLAN_SLOTS.length; i++) {
            if (wlans.has(String.valueOf(i + 1))) details.add(WLAN_SLOTS[i], wlans.get(String.valueOf(i + 1)).deepCopy());
        }
        return details;
    }

    private Reply routers(String method, String[] seg, JsonObject in, String accountId) {
        String at = seg.length > 2 ? seg[0] + "/" + seg[1] + "/" + seg[2] : "";
        JsonObject device = seg.length > 3 ? devices.get(seg[3]) : null;
        if ("GET".equals(method) && seg.length == 5 && at.equals("network/v1/orbiSsidList") && device != null) {
            JsonObject out = response(true, "200", "Router Wi-Fi");
            out.add("details", routerWlans(device));
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 5 && at.equals("network/v1/orbiSsidNwLevel") && networks.containsKey(seg[3])) {
            JsonArray list = new JsonArray();
            for (JsonObject d : devices.values()) {
                if (seg[3].equals(string(d, "networkId")) && d.has("wlans")) list.add(routerWlans(d));
            }
            JsonObject out = response(true, "200", "Network routers' Wi-Fi");
            out.add("details", list);
            return new Reply(200, out);
        }
        if ("PUT".equals(method) && seg.length == 5 && at.equals("network/v1/orbiSsid") && device != null) {
            // the app's edit: "ssid" names the slot, the rest the slot's new settings
            JsonObject wlans = device.has("wlans") ? device.getAsJsonObject("wlans") : new JsonObject();
            JsonObject slot = wlans.has(string(in, "ssid")) ? wlans.getAsJsonObject(string(in, "ssid")) : null;
            if (slot == null) return new Reply(200, response(false, "404", "No such Wi-Fi network on this router"));
            String[][] fields = {{"ssidName", "ssid"}, {"password", "password"}, {"authentication", "authentication"}, {"authOption", "authOption"},
                    {"enabled", "enable"}, {"expiration", "expiration"}, {"ssidBroadcast", "broadcastStatus"}, {"enableSSIDSeparation", "enableSSIDSeparation"},
                    {"ssid5GName", "ssid5GName"}, {"allowLan", "allowLan"}, {"vlanProfile", "vlanProfile"}};
            for (String[] f : fields) {
                if (in.has(f[0])) slot.add(f[1], in.get(f[0]).deepCopy());
            }
            return new Reply(200, response(true, "200", "Wi-Fi settings saved"));
        }
        if (seg.length == 4 && at.equals("device/v1/orbiLanIpSetting") && device != null) {
            if (!device.has("lanIpSettings")) device.add("lanIpSettings", new JsonObject());
            JsonObject lan = device.getAsJsonObject("lanIpSettings");
            if ("POST".equals(method)) {
                JsonObject info = in.has("deviceInfo") ? in.getAsJsonObject("deviceInfo") : new JsonObject();
                JsonObject set = info.has("command") && info.getAsJsonObject("command").has("lanIpSettings")
                        ? info.getAsJsonObject("command").getAsJsonObject("lanIpSettings") : new JsonObject();
                for (Map.Entry<String, JsonElement> e : set.entrySet()) {
                    lan.add(e.getKey().equals("lanIp") ? "lanIP" : e.getKey(), e.getValue().deepCopy());
                }
                return new Reply(200, response(true, "200", "LAN settings saved"));
            }
            JsonObject out = response(true, "200", "LAN settings");
            out.add("deviceLANIPSettings", lan.deepCopy());
            out.addProperty("isIpResrvSupported", "1");
            return new Reply(200, out);
        }
        if (seg.length == 4 && at.equals("pr/v1/orbiWanIpSetting") && device != null) {
            // the router's WAN address: protocolMode "1" fixed, "2" from the provider
            if (!device.has("wanIpSettings")) device.add("wanIpSettings", new JsonObject());
            JsonObject wan = device.getAsJsonObject("wanIpSettings");
            if ("POST".equals(method)) {
                JsonObject info = in.has("deviceInfo") ? in.getAsJsonObject("deviceInfo") : new JsonObject();
                JsonObject command = info.has("command") ? info.getAsJsonObject("command") : new JsonObject();
                if (!command.has("deviceIpSettings")) return new Reply(200, response(false, "400", "WAN settings are required"));
                merge(wan, command.getAsJsonObject("deviceIpSettings"));
                return new Reply(200, response(true, "200", "WAN settings saved"));
            }
            JsonObject out = response(true, "200", "WAN settings");
            out.add("deviceWANIPSettings", wan.deepCopy());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 4 && (at.equals("monitoring/v1/orbiTraffic") || at.equals("monitoring/v1/mhsTrafficDetails")) && device != null) {
            // the counters the device reported (todayDownload, ... monthUpload); a hot-spot also reports its data plan
            JsonObject counters = device.has("trafficCounters") ? device.getAsJsonObject("trafficCounters").deepCopy() : new JsonObject();
            JsonObject out = response(true, "200", "Traffic");
            if (at.endsWith("orbiTraffic")) {
                out.add("details", counters);
            } else {
                JsonObject details = new JsonObject();
                details.add("trafficDataResponse", counters);
                for (String key : new String[]{"usedData", "daysRemaining", "planLimit", "billingStartDate"}) {
                    if (device.has(key)) details.add(key, device.get(key));
                }
                out.add("details", details);
            }
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 6 && at.equals("client/v1/clientsTrafficDetails") && networks.containsKey(seg[3])) {
            // the network's routers' samples: "1" traffic, "2" connected clients, over the last 7 or 30 days
            long now = System.currentTimeMillis() / 1000, since = now - ("30days".equals(seg[5]) ? 30 : 7) * 86400L;
            JsonArray info = new JsonArray();
            for (JsonObject d : devices.values()) {
                if (!seg[3].equals(string(d, "networkId")) || !"ORBI".equals(string(d, "deviceType"))) continue;
                JsonObject row = trafficOf(d, since, now);
                if ("2".equals(seg[4])) {
                    JsonArray samples = new JsonArray();
                    for (JsonElement e : clientCounts.getOrDefault(string(d, "deviceId"), new JsonArray())) {
                        if (e.getAsJsonObject().get("time").getAsLong() >= since) samples.add(e.deepCopy());
                    }
                    row.add("trafficData", samples);
                }
                info.add(row);
            }
            JsonObject out = response(true, "200", "Clients and traffic");
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && seg.length == 5 && devices.containsKey(seg[4])
                && (at.equals("device/v1/orbiMode") || at.equals("network/v1/orbiWifiDetails") || at.equals("device/v1/securityQuesAns"))) {
            // first-time router setup ({user}/{device}): its mode, its first Wi-Fi network, its recovery questions
            JsonObject router = devices.get(seg[4]);
            JsonObject info = in.has("deviceInfo") ? in.getAsJsonObject("deviceInfo") : new JsonObject();
            if (at.endsWith("orbiMode")) {
                if (string(info, "deviceMode") == null) return new Reply(200, response(false, "400", "Device mode is required"));
                router.addProperty("deviceMode", string(info, "deviceMode"));
            } else if (at.endsWith("orbiWifiDetails")) {
                JsonObject w = info.has("deviceWlanInfo") ? info.getAsJsonObject("deviceWlanInfo") : new JsonObject();
                if (string(w, "SSID") == null || string(w, "SSID").isEmpty()) return new Reply(200, response(false, "400", "SSID is required"));
                if (!router.has("wlans")) router.add("wlans", new JsonObject());
                JsonObject main = new JsonObject();
                main.addProperty("ssid", string(w, "SSID"));
                main.addProperty("password", string(w, "wpaPassphrase"));
                main.addProperty("authentication", string(w, "encryptionMode"));
                main.addProperty("enable", string(w, "enabled"));
                main.addProperty("broadcastStatus", string(w, "ssidBroadcast"));
                router.getAsJsonObject("wlans").add("1", main);
            } else {
                if (!info.has("securityQuestions")) return new Reply(200, response(false, "400", "Security questions are required"));
                router.add("securityQuestions", info.get("securityQuestions").deepCopy());
            }
            return new Reply(200, response(true, "200", "Settings saved"));
        }
        if ("GET".equals(method) && seg.length == 4 && at.equals("monitoring/v1/aPStatistics")) {
            // the byte counters ("stats": lan, lan0-3, wlan0-2, wlan2_6) the access point with this serial reported
            JsonObject query = new JsonObject();
            query.addProperty("serialNo", seg[3]);
            JsonObject ap = findDevice(query);
            if (ap == null) return new Reply(200, response(false, "404", "Device not found"));
            JsonObject info = new JsonObject();
            info.add("stats", ap.has("stats") ? ap.get("stats").deepCopy() : new JsonObject());
            JsonObject out = response(true, "200", "Statistics");
            out.add("deviceMonitoringInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 5 && at.equals("device/v1/satellites") && device != null) {
            // satellites/{router}/{user}: each satellite (meshMode "2") of the router's network, "0" when it has joined
            JsonArray info = new JsonArray();
            for (JsonElement e : devicesOf(string(device, "networkId"))) {
                JsonObject d = e.getAsJsonObject(), sat = new JsonObject();
                if (!"2".equals(string(d, "meshMode"))) continue;
                sat.addProperty("serialNo", string(d, "serialNo"));
                sat.addProperty("status", d.has("joinStatus") ? string(d, "joinStatus") : "0");
                info.add(sat);
            }
            JsonObject out = response(true, "200", "Satellites");
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && seg.length == 4 && at.equals("device/v1/satellite")) {
            // the app's add request ({user}): the router named by deviceInfo.serialNo (its id or serial) starts taking satellites
            String id = in.has("deviceInfo") ? string(in.getAsJsonObject("deviceInfo"), "serialNo") : null;
            JsonObject router = id == null ? null : bridgeBySerial(id, accountId);
            if (router == null) return new Reply(200, response(false, "404", "Device not found"));
            router.addProperty("satelliteSync", "1");
            return new Reply(200, response(true, "200", "Searching for satellites"));
        }
        if ("GET".equals(method) && seg.length == 4 && at.equals("device/v1/mhsDeviceDetails") && device != null) {
            // the hot-spot's own report ("mhsDetails": model, imei, batteryChargeLevel, ...) with its name and serial
            JsonObject details = device.has("mhsDetails") ? device.getAsJsonObject("mhsDetails").deepCopy() : new JsonObject();
            details.addProperty("deviceName", string(device, "deviceName"));
            details.addProperty("serialNumber", string(device, "serialNo"));
            details.addProperty("priStatus", device.has("deviceStatus") ? string(device, "deviceStatus") : "0"); // its connection status
            for (String key : new String[]{"client24GHz", "client5GHz", "client6Ghz", "lanClients"}) details.addProperty(key, 0);
            for (JsonObject c : hotspotClients(device)) { // its connected clients: wired ones on its LAN, the others by "band" (2.4 GHz unless 5GHz/6GHz)
                String key = "1".equals(string(c, "type")) ? "lanClients" : "5GHz".equals(string(c, "band")) ? "client5GHz" : "6GHz".equals(string(c, "band")) ? "client6Ghz" : "client24GHz";
                details.addProperty(key, details.get(key).getAsInt() + 1);
            }
            JsonObject out = response(true, "200", "Hot-spot details");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 5 && at.equals("device/v1/satellitesList")) {
            // the satellites (meshMode "2") in the network of the router with this serial
            JsonObject root = bridgeBySerial(seg[4], accountId);
            if (root == null) return new Reply(200, response(false, "404", "Device not found"));
            JsonArray list = new JsonArray();
            for (JsonElement e : devicesOf(string(root, "networkId"))) {
                JsonObject d = e.getAsJsonObject(), sat = new JsonObject();
                if (!"2".equals(string(d, "meshMode"))) continue;
                String[][] fields = {{"deviceName", "deviceName"}, {"serialNo", "serialNo"}, {"model", "modelName"}, {"macAddress", "macAddr"},
                        {"ipAddress", "ipAddr"}, {"firmwareVersion", "fwVersion"}, {"connectedClients", "connectedClients"},
                        {"satelliteType", "satelliteType"}, {"deviceStatus", "connSt"}, {"meshHealth", "health"},
                        {"isLatestFirmware", "isLatestFirmware"}, {"ledSupport", "ledSupportSt"}, {"ledStatus", "ledSt"}};
                for (String[] f : fields) {
                    if (d.has(f[0])) sat.add(f[1], d.get(f[0]));
                }
                list.add(sat);
            }
            JsonObject out = response(true, "200", "Satellites");
            out.add("details", list);
            return new Reply(200, out);
        }
        return null;
    }

    private final Map<String, List<String>> bridgeAutoRfPrefixes = new LinkedHashMap<>();

    private final Map<String, List<Integer>> regionChannels = new LinkedHashMap<>();

    /** A test's own call: the 5 GHz channels a wireless region (as the network names it, e.g. "US") allows. */
    public synchronized void setRegionChannels(String region, Integer... channels) {
        regionChannels.put(region.toUpperCase(Locale.ROOT), new ArrayList<>(List.of(channels)));
    }

    /** A test's own call: bridges whose serial number starts with this prefix can run auto RF (green mode "1") in the region. */
    public synchronized void allowBridgeAutoRf(String region, String serialPrefix) {
        bridgeAutoRfPrefixes.computeIfAbsent(region, r -> new ArrayList<>()).add(serialPrefix);
    }

    /** A bridge group as the cloud shows it: the stored group, its region, its member devices (abGroupId) and their state. */
    private JsonObject bridgeGroupView(JsonObject g) {
        JsonObject out = g.deepCopy();
        if (!out.has("wirelessRegion") && out.has("wirelessCountryRegion")) out.add("wirelessRegion", out.get("wirelessCountryRegion"));
        JsonArray members = new JsonArray();
        boolean masterUp = false, allUp = true;
        int satellites = 0, satellitesUp = 0;
        for (JsonObject d : devices.values()) {
            if (!string(g, "groupId").equals(string(d, "abGroupId"))) continue;
            JsonObject m = new JsonObject();
            for (String key : new String[]{"deviceId", "deviceName", "serialNo", "model", "macAddress", "macAddress5G", "latitude", "longitute", "locationName", "signalStrength"}) {
                if (d.has(key)) m.add(key, d.get(key));
            }
            if (d.has("ipAddress")) m.add("lanIpAddress", d.get("ipAddress"));
            m.addProperty("isMaster", string(d, "abDeviceMode"));
            boolean up = "1".equals(string(d, "deviceStatus")), master = "1".equals(string(d, "abDeviceMode"));
            allUp &= up;
            if (master) {
                masterUp = up;
                out.addProperty("masterName", string(d, "deviceName"));
            } else {
                satellites++;
                if (up) satellitesUp++;
            }
            members.add(m);
        }
        out.add("deviceList", members);
        out.addProperty("stationCount", String.valueOf(satellites));
        out.addProperty("onlineStationCount", String.valueOf(satellitesUp));
        out.addProperty("groupStatus", members.size() == 0 ? "1" : !masterUp ? "2" : allUp ? "3" : "4");
        return out;
    }

    /** An account's device named by its serial number or its device id. */
    private JsonObject bridgeBySerial(String serial, String accountId) {
        for (JsonObject d : devices.values()) {
            JsonObject n = networks.get(string(d, "networkId"));
            if ((serial.equals(string(d, "serialNo")) || serial.equals(string(d, "deviceId"))) && n != null && accountId.equals(string(n, "accountId"))) return d;
        }
        return null;
    }

    /** The bridge cloud paths (airBridge/v1/..., and the device/v1 CPU and signal reads of a bridge), answered from the groups and devices held. */
    private Reply airBridgeCloud(String method, String[] seg, JsonObject in, String accountId) {
        boolean ab = seg.length >= 3 && seg[0].equals("airBridge");
        if (ab && "POST".equals(method) && seg.length == 3 && seg[2].equals("airBridgeDevice")) {
            // bridges join a group of the account while the network's organisation has device credits left (else 30112)
            JsonElement given = in.get("deviceInfo");
            boolean single = given != null && given.isJsonObject();
            JsonArray rowsIn = single ? new JsonArray() : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray();
            if (single) rowsIn.add(given);
            JsonObject network = headerNetworkId == null ? null : networks.get(headerNetworkId);
            if (network == null) return new Reply(200, response(false, "404", "Network not found"));
            JsonObject org = organizations.get(string(network, "orgId"));
            int credits = creditsOf(org), used = 0;
            for (JsonObject n : networks.values()) {
                if (string(network, "orgId").equals(string(n, "orgId"))) used += devicesOf(string(n, "networkId")).size();
            }
            boolean enough = used + rowsIn.size() <= credits, allAdded = enough;
            JsonArray info = new JsonArray();
            for (JsonElement e : rowsIn) {
                JsonObject row = e.getAsJsonObject(), group = bridgeGroups.get(string(row, "abGroupId"));
                boolean groupOk = group != null && accountId.equals(string(group, "accountId")), known = findDevice(row) != null;
                JsonObject result = row.deepCopy();
                if (enough && groupOk && !known) {
                    JsonObject device = new JsonObject();
                    device.addProperty("deviceType", "airBridge");
                    device.addProperty("model", string(row, "model") == null ? "" : string(row, "model"));
                    device.addProperty("serialNo", string(row, "serialNo"));
                    String name = string(row, "deviceName");
                    device.addProperty("deviceName", name == null || name.isEmpty() ? string(row, "serialNo") : name);
                    device.addProperty("macAddress", string(row, "macAddress"));
                    device.addProperty("abGroupId", string(row, "abGroupId"));
                    device.addProperty("abDeviceMode", string(row, "abDeviceMode"));
                    device.addProperty("deviceStatus", 3); // waiting for its first connect
                    result = devices.get(addDevice(headerNetworkId, device)).deepCopy();
                } else {
                    allAdded = false;
                }
                String code = !enough ? "30112" : !groupOk ? "404" : known ? heldCode(row, accountId) : "200";
                result.addProperty("status", "200".equals(code));
                result.addProperty("responseCode", code);
                result.addProperty("message", !enough ? "Insufficient device credits" : !groupOk ? "Bridge group not found" : known ? "Device already added" : "Device added");
                info.add(result);
            }
            String code = !enough ? "30112" : allAdded ? "200" : info.size() > 0 ? string(info.get(0).getAsJsonObject(), "responseCode") : "400";
            JsonObject out = response(allAdded, code, allAdded ? "Device added" : !enough ? "Insufficient device credits" : "Device not added");
            if (single && info.size() > 0) out.add("deviceInfo", info.get(0));
            else out.add("info", info);
            return new Reply(200, out);
        }
        if (ab && "GET".equals(method) && seg.length == 5 && seg[2].equals("getABPrefixValidation")) {
            // getABPrefixValidation/{serial}/{region}: green mode "0" runs everywhere; "1" (auto RF) only for the region's allowed serial prefixes
            JsonArray details = new JsonArray();
            for (String mode : new String[]{"0", "1"}) {
                boolean ok = mode.equals("0");
                for (String prefix : bridgeAutoRfPrefixes.getOrDefault(seg[4], new ArrayList<>())) ok |= seg[3].startsWith(prefix);
                JsonObject row = new JsonObject();
                row.addProperty("greenMode", mode);
                row.addProperty("prefixSupported", ok);
                row.addProperty("serialNo", seg[3]);
                details.add(row);
            }
            JsonObject out = response(true, "200", "Prefix validation");
            out.add("details", details);
            return new Reply(200, out);
        }
        JsonObject group = ab && seg.length >= 4 ? bridgeGroups.get(seg[3]) : null;
        if (group != null && !accountId.equals(string(group, "accountId"))) group = null;
        if (ab && "GET".equals(method) && seg.length == 4 && seg[2].equals("singleAirBridgeGroups")) {
            if (group == null) return new Reply(200, response(false, "40006", "Bridge group not found"));
            JsonObject out = response(true, "200", "Bridge group");
            out.add("details", bridgeGroupView(group));
            return new Reply(200, out);
        }
        if (ab && "PUT".equals(method) && seg.length == 4 && seg[2].equals("airBridge") && in.has("groupInfo")) {
            if (group == null) return new Reply(200, response(false, "404", "Bridge group not found"));
            JsonObject set = in.getAsJsonObject("groupInfo");
            JsonArray details = new JsonArray();
            for (JsonElement e : set.has("deviceList") ? set.getAsJsonArray("deviceList") : new JsonArray()) {
                JsonObject d = devices.get(string(e.getAsJsonObject(), "deviceId"));
                if (d == null || !seg[3].equals(string(d, "abGroupId"))) continue;
                d.addProperty("abDeviceMode", string(e.getAsJsonObject(), "abDeviceMode"));
                JsonObject row = new JsonObject();
                row.addProperty("serialNo", string(d, "serialNo"));
                row.addProperty("deviceId", string(d, "deviceId"));
                row.addProperty("status", true);
                row.addProperty("resultCode", 200);
                row.addProperty("responseCode", "200");
                row.addProperty("message", "Group configuration sent");
                details.add(row);
            }
            for (String key : new String[]{"grpName", "wirelessCountryRegion", "ssidInfo", "wifiRadio5G"}) {
                if (set.has(key)) group.add(key, set.get(key).deepCopy());
            }
            group.remove("wirelessRegion");
            JsonObject out = response(true, "200", "Bridge group updated");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (ab && "GET".equals(method) && seg.length == 4 && seg[2].equals("abGroupNotification")) {
            // the alarms the group's bridges raised: alarmType 1 critical, 2 warning, any other info
            JsonObject count = new JsonObject();
            int info = 0, critical = 0, warning = 0;
            JsonArray members = group == null ? new JsonArray() : bridgeGroupView(group).getAsJsonArray("deviceList");
            for (JsonObject a : alarms) {
                boolean member = false;
                for (JsonElement m : members) member |= string(m.getAsJsonObject(), "serialNo").equals(string(a, "serialNo"));
                if (!member) continue;
                if ("1".equals(string(a, "alarmType"))) critical++;
                else if ("2".equals(string(a, "alarmType"))) warning++;
                else info++;
            }
            count.addProperty("info", info);
            count.addProperty("critical", critical);
            count.addProperty("warning", warning);
            JsonObject details = new JsonObject();
            details.add("totalAlarmCount", count);
            JsonObject out = response(true, "200", "Group notifications");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (ab && "GET".equals(method) && seg.length == 4 && seg[2].equals("airBridgeDeviceInfo")) {
            JsonObject d = devices.get(seg[3]);
            JsonObject n = d == null ? null : networks.get(string(d, "networkId"));
            if (n == null || !accountId.equals(string(n, "accountId"))) return new Reply(200, response(false, "404", "Device not found"));
            JsonObject details = new JsonObject(), info = new JsonObject(), bridge = new JsonObject(), lan = new JsonObject();
            for (String key : new String[]{"deviceId", "deviceName", "deviceType", "model", "serialNo", "firmwareVersion", "upTime", "macAddress5G"}) {
                if (d.has(key)) info.add(key, d.get(key));
            }
            if (d.has("macAddress")) info.add("macAddr", d.get("macAddress"));
            info.addProperty("priSt", string(d, "deviceStatus")); // the cloud's device status codes
            JsonObject g = bridgeGroups.get(string(d, "abGroupId"));
            bridge.addProperty("abDeviceMode", string(d, "abDeviceMode"));
            bridge.addProperty("groupId", string(d, "abGroupId"));
            if (g != null) {
                bridge.addProperty("grpName", string(g, "grpName"));
                for (JsonObject m : devices.values()) {
                    if (string(g, "groupId").equals(string(m, "abGroupId")) && "1".equals(string(m, "abDeviceMode"))) bridge.addProperty("masterId", string(m, "deviceId"));
                }
            }
            if (d.has("ipAddress")) lan.add("lanIp", d.get("ipAddress"));
            details.add("deviceInfo", info);
            details.add("airBridgeInfo", bridge);
            details.add("deviceLANIPSettings", lan);
            for (String key : new String[]{"mgmtSsidInfo", "spanningTree", "locationSettings", "wirelessLan5Ghz", "memoryInfo"}) {
                if (d.has(key)) details.add(key, d.get(key).deepCopy());
            }
            JsonObject out = response(true, "200", "Bridge details");
            out.add("details", details);
            return new Reply(200, out);
        }
        JsonObject bridge = (ab || seg.length >= 4 && seg[0].equals("device")) && seg.length >= 4 ? bridgeBySerial(seg[3], accountId) : null;
        if (ab && "POST".equals(method) && seg.length == 4 && seg[2].equals("airBridgeReboot")) {
            if (bridge == null) return new Reply(200, response(false, "404", "Device not found"));
            bridge.addProperty("deviceStatus", 4); // rebooting
            return new Reply(200, response(true, "1020", "Reboot command sent"));
        }
        if (ab && "GET".equals(method) && seg.length == 5 && seg[2].equals("abDeviceTraffic")) {
            // the bridge's reported traffic samples (abTraffic: rx, tx bytes at timeStamp seconds) within the period asked
            long span = seg[4].equalsIgnoreCase("HOUR") ? 3600 : seg[4].equalsIgnoreCase("DAY") ? 86400 : seg[4].equalsIgnoreCase("week") ? 7 * 86400 : 28 * 86400;
            long since = System.currentTimeMillis() / 1000 - span;
            JsonArray samples = new JsonArray();
            for (JsonElement e : bridge != null && bridge.has("abTraffic") ? bridge.getAsJsonArray("abTraffic") : new JsonArray()) {
                if (e.getAsJsonObject().get("timeStamp").getAsLong() >= since) samples.add(e.deepCopy());
            }
            JsonObject details = new JsonObject();
            details.add("trafficData", samples);
            JsonObject out = response(bridge != null, bridge != null ? "200" : "404", bridge != null ? "Bridge traffic" : "Device not found");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 4 && seg[0].equals("device") && (seg[2].equals("getCpuUtilization") || seg[2].equals("getCpuUtilizationStat"))) {
            // the bridge's CPU samples (cpuSamples: cpuUsage percent at timestamp seconds): all of them, or the latest ("Stat")
            if (bridge == null) return new Reply(200, response(false, "404", "Device not found"));
            JsonArray all = bridge.has("cpuSamples") ? bridge.getAsJsonArray("cpuSamples") : new JsonArray(), details = new JsonArray();
            if (seg[2].equals("getCpuUtilization")) details = all.deepCopy();
            else if (all.size() > 0) details.add(all.get(all.size() - 1).deepCopy());
            JsonObject out = response(true, "200", "CPU utilization");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 4 && seg[0].equals("device") && seg[2].equals("signalStrength")) {
            // device/v1/signalStrength/{master}: the signal (dBm) each satellite of the master's group reports, by its 5 GHz MAC
            JsonObject master = devices.get(seg[3]);
            if (master == null || master.get("abGroupId") == null) return new Reply(200, response(false, "404", "Device not found"));
            JsonObject details = new JsonObject();
            for (JsonObject d : devices.values()) {
                if (string(master, "abGroupId").equals(string(d, "abGroupId")) && d != master && d.has("macAddress5G") && d.has("signalStrength")) {
                    details.add(string(d, "macAddress5G"), d.get("signalStrength"));
                }
            }
            JsonObject out = response(true, "200", "Signal strength");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (ab && "PUT".equals(method) && seg.length == 5 && seg[2].equals("airBridgeDeviceConfig")) {
            // airBridgeDeviceConfig/{user}/{device}: each section sent is kept on the bridge and answered with its own result
            JsonObject d = devices.get(seg[4]);
            JsonObject n = d == null ? null : networks.get(string(d, "networkId"));
            if (n == null || !accountId.equals(string(n, "accountId"))) return new Reply(200, response(false, "404", "Device not found"));
            JsonObject details = new JsonObject();
            if (in.has("spanningTree")) {
                JsonObject set = in.getAsJsonObject("spanningTree"), stp = new JsonObject();
                stp.addProperty("enabled", set.get("enabled").getAsBoolean() ? "1" : "0");
                for (String key : new String[]{"maxAge", "helloTime", "forwardDelay", "priority"}) if (set.has(key)) stp.addProperty(key, set.get(key).getAsString());
                d.add("spanningTree", stp);
                details.add("spanningTree", sectionResult("Spanning tree settings saved"));
            }
            if (in.has("wifiMgmt")) {
                JsonObject set = in.getAsJsonObject("wifiMgmt");
                JsonObject mgmt = d.has("mgmtSsidInfo") ? d.getAsJsonObject("mgmtSsidInfo") : new JsonObject();
                mgmt.addProperty("enabled", set.has("enable") && set.get("enable").getAsBoolean() ? "1" : "0");
                mgmt.addProperty("alwaysOn", set.has("alwaysOn") && set.get("alwaysOn").getAsBoolean() ? "1" : "0");
                if (set.has("password") && !set.get("password").isJsonNull()) mgmt.add("password", set.get("password"));
                d.add("mgmtSsidInfo", mgmt);
                details.add("wifiMgmt", sectionResult("Management Wi-Fi settings saved"));
            }
            if (in.has("wifiRadio5G")) {
                JsonObject set = in.getAsJsonObject("wifiRadio5G");
                JsonObject radio = d.has("wirelessLan5Ghz") ? d.getAsJsonObject("wirelessLan5Ghz") : new JsonObject();
                if (set.has("txPower")) radio.add("curTxPower", set.get("txPower"));
                if (set.has("distance")) radio.add("distance", set.get("distance"));
                d.add("wirelessLan5Ghz", radio);
                if (in.has("locationSettings")) d.add("locationSettings", in.get("locationSettings").deepCopy());
                if (in.has("deviceName") && in.getAsJsonObject("deviceName").has("name")) d.add("deviceName", in.getAsJsonObject("deviceName").get("name"));
                details.add("wifiRadio5G", sectionResult("Device configuration saved"));
            }
            JsonObject out = response(true, "200", "Bridge configuration saved");
            out.add("details", details);
            return new Reply(200, out);
        }
        return null;
    }

    private static JsonObject sectionResult(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("message", message);
        return result;
    }

    private Reply wireless(String method, String[] seg, JsonObject in, String accountId) {
        Reply urlReply = urlFiltering(method, seg, in);
        if (urlReply != null) return urlReply;
        Reply bridgeReply = airBridgeCloud(method, seg, in, accountId);
        if (bridgeReply != null) return bridgeReply;
        Reply router = routers(method, seg, in, accountId);
        if (router != null) return router;
        if ("GET".equals(method) && seg.length >= 4 && seg[0].equals("device") && seg[2].equals("visibleSatellitesToRoot")) {
            // the satellites (meshMode "2") the mesh roots of the organisation's networks report seeing
            JsonArray seen = new JsonArray();
            for (JsonObject n : networks.values()) {
                if (!seg[3].equals(string(n, "orgId"))) continue;
                for (JsonElement d : devicesOf(string(n, "networkId"))) {
                    if (!"2".equals(string(d.getAsJsonObject(), "meshMode"))) continue;
                    JsonObject sat = new JsonObject(); // as the app's discovered-device model reads it
                    for (String key : new String[]{"deviceId", "serialNo", "deviceName", "model", "macAddress", "deviceType", "meshMode", "ipAddress"}) {
                        if (d.getAsJsonObject().has(key)) sat.add(key, d.getAsJsonObject().get(key));
                    }
                    seen.add(sat);
                }
            }
            JsonObject out = response(true, "200", "Visible satellites");
            out.add("deviceInfo", seen);
            return new Reply(200, out);
        }
        if (seg.length >= 3 && seg[0].equals("airBridge") && (seg[2].equals("airBridgeGroups") || seg[2].equals("airBridge"))) {
            if ("GET".equals(method) && seg[2].equals("airBridgeGroups")) {
                JsonObject out = response(true, "200", "Bridge groups");
                out.add("details", bridgeGroups(accountId));
                return new Reply(200, out);
            }
            if ("POST".equals(method) && seg.length == 3 && in.has("groupInfo") && in.get("groupInfo").isJsonArray()) {
                // the app's add request: groupInfo [{grpName, wirelessCountryRegion, ssidInfo, wifiRadio5G}], one result each
                JsonArray details = new JsonArray();
                for (JsonElement g : in.getAsJsonArray("groupInfo")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("groupName", string(g.getAsJsonObject(), "grpName"));
                    row.addProperty("groupId", addBridgeGroup(accountId, g.getAsJsonObject()));
                    row.addProperty("status", true);
                    details.add(row);
                }
                JsonObject out = response(true, "200", "Bridge group added");
                out.add("details", details);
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
        if ("GET".equals(method) && seg.length == 4 && seg[0].equals("device") && seg[2].equals("channelList")) {
            // device/v1/channelList/{region}: the 5 GHz channels the region allows (setRegionChannels) per width, in both green
            // modes; a channel serves 40 or 80 MHz when every channel of its 40 or 80 MHz block is allowed there too
            List<Integer> allowed = regionChannels.get(seg[3].toUpperCase(Locale.ROOT));
            if (allowed == null) return new Reply(200, response(false, "404", "No channels for this wireless region"));
            JsonArray details = new JsonArray();
            for (String mode : new String[]{"0", "1"}) {
                JsonObject bean = new JsonObject();
                bean.addProperty("greenMode", mode);
                JsonArray widths = new JsonArray();
                for (int span : new int[]{1, 2, 4}) {
                    JsonArray list = new JsonArray();
                    for (int c : allowed) {
                        int first = c < 149 ? 36 + (c - 36) / (4 * span) * (4 * span) : 149 + (c - 149) / (4 * span) * (4 * span);
                        boolean whole = true;
                        for (int k = 0; k < span; k++) whole &= allowed.contains(first + 4 * k);
                        if (whole) list.add(c);
                    }
                    if (list.size() == 0) continue;
                    JsonObject w = new JsonObject();
                    w.addProperty("channelWidth", "HT" + 20 * span);
                    w.add("channelList", list);
                    widths.add(w);
                }
                bean.add("channels", widths);
                details.add(bean);
            }
            JsonObject out = response(true, "200", "Channel list");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 5 && seg[0].equals("network") && seg[2].equals("fbPageConfigurtion") && seg[3].equals("url")) {
            // the account's Facebook Wi-Fi links: page registration and the page-name lookup, on this host
            JsonObject links = new JsonObject();
            links.addProperty("fbRegUrl", baseUrl() + "facebook/wifi/" + accountId + "/register");
            links.addProperty("fbPageNameUrl", baseUrl() + "facebook/wifi/" + accountId + "/page");
            JsonObject out = response(true, "200", "Facebook Wi-Fi links");
            out.add("fbwifiInfo", links);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 5 && seg[2].equals("meshNetworkInfo") && networks.containsKey(seg[3])) {
            // network/v1/meshNetworkInfo/{network}/{device}: the network's mesh root (meshMode "1") and its satellites (meshMode "2"; none without a root)
            JsonObject device = devices.get(seg[4]);
            if (device == null || !seg[3].equals(string(device, "networkId"))) return new Reply(200, response(false, "404", "Device not found"));
            JsonObject info = new JsonObject();
            JsonArray satellites = new JsonArray();
            for (JsonElement e : devicesOf(seg[3])) {
                JsonObject d = e.getAsJsonObject(), node = new JsonObject();
                for (String key : new String[]{"deviceType", "model", "serialNo", "deviceId", "meshMode", "meshHealth", "linkState", "rssi",
                        "wlan0Channel", "wlan1Channel", "wlan2Channel", "wlan2SixChannel", "band", "currentChannels"}) {
                    if (d.has(key)) node.add(key, d.get(key));
                }
                node.addProperty("name", string(d, "deviceName"));
                node.addProperty("deviceStatus", string(d, "deviceStatus"));
                node.addProperty("totalConnectedClients", d.has("connectedClients") ? string(d, "connectedClients") : "0");
                if ("1".equals(string(d, "meshMode"))) info.add("rootInfo", node);
                else if ("2".equals(string(d, "meshMode"))) satellites.add(node);
            }
            info.add("satelliteDetails", info.has("rootInfo") ? satellites : new JsonArray());
            info.addProperty("isSupported", "0");
            JsonObject out = response(true, "200", "Mesh network");
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 5 && seg[2].equals("adRateDetails") && seg[3].equals(accountId) && networks.containsKey(seg[4])) {
            // the multicast rates each band may be fixed to (802.11b/g on 2.4 GHz, 802.11a on 5 GHz), lowest by default;
            // tri-band when a device of the network has a third radio (wlan2 in its radio settings)
            JsonObject details = new JsonObject();
            details.addProperty("isTriBandDevice", anyDevice(seg[4], d -> d.has("wlan2")));
            String[][] bands = {{"wlan0", "1", "2", "5.5", "6", "9", "11", "12", "18", "24", "36", "48", "54"}, {"wlan1", "6", "9", "12", "18", "24", "36", "48", "54"}};
            for (String[] band : bands) {
                JsonObject b = new JsonObject();
                JsonArray rates = new JsonArray();
                for (int i = 1; i < band.length; i++) {
                    JsonObject rate = new JsonObject();
                    rate.addProperty("code", band[i]);
                    rate.addProperty("value", band[i] + " Mbps");
                    rates.add(rate);
                }
                b.addProperty("fixedMulticastRateDef", band[1]);
                b.add("fixedMulticastRateArray", rates);
                details.add(band[0], b);
            }
            JsonObject out = response(true, "200", "Advanced rate details");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length >= 4 && seg[2].equals("vlanList") && networks.containsKey(seg[3])) {
            // every network has its default VLAN 1, and its VLAN networks (config part)
            List<String> ids = new ArrayList<>(List.of("1"));
            for (String id : vlanIds(seg[3])) if (!ids.contains(id)) ids.add(id);
            JsonArray list = new JsonArray();
            for (String id : ids) list.add(vlanRow(seg[3], id));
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
        // mhsClientDetails/{network}/{page}/{filter}/{device}, in the order MhsInfoVM passes them: 20 connected clients a page
        if ("GET".equals(method) && seg.length == 7 && seg[2].equals("mhsClientDetails")) {
            JsonObject device = devices.get(seg[6]);
            if (device == null || !seg[3].equals(string(device, "networkId"))) return new Reply(200, response(false, "404", "Device not found"));
            String search = URLDecoder.decode(seg[5], StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            JsonArray rows = new JsonArray();
            for (JsonObject c : hotspotClients(device)) {
                if (!(string(c, "clientName") + " " + string(c, "mac") + " " + string(c, "ip")).toLowerCase(Locale.ROOT).contains(search)) continue;
                JsonObject row = new JsonObject();
                for (String[] f : new String[][]{{"clientName", "clientName"}, {"mac", "macAddress"}, {"ip", "ipAddress"}, {"type", "type"}, {"isConnected", "isConnected"}, {"serialNo", "serialNo"}}) {
                    if (c.has(f[0])) row.add(f[1], c.get(f[0]));
                }
                rows.add(row);
            }
            JsonArray page = new JsonArray();
            for (int i = Integer.parseInt(seg[4]) * 20; i < Math.min(rows.size(), (Integer.parseInt(seg[4]) + 1) * 20); i++) page.add(rows.get(i));
            JsonObject out = response(true, "200", "Hot-spot clients");
            out.add("details", page);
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

    /**
     * A device the app adds by serial number, with model "" and type "NA" for the cloud to fill: its model as the
     * product registry knows its serial prefix, its type as the model catalogue lists the model; null for an unknown prefix.
     */
    private JsonObject filledRow(JsonObject row) {
        JsonObject out = row.deepCopy();
        String model = string(out, "model"), serial = string(out, "serialNo");
        if (model == null || model.isEmpty()) {
            model = serial == null || serial.length() < 4 ? null : productModels.get(serial.substring(0, 4).toUpperCase(Locale.ROOT));
            if (model == null) return null;
            out.addProperty("model", model);
        }
        String type = string(out, "deviceType");
        if (type == null || type.isEmpty() || type.equals("NA")) out.addProperty("deviceType", typeOfModel(model));
        return out;
    }

    /** The type ("SW", "AP", "BR"...) the model catalogue lists a model under, "" if it lists it nowhere. */
    private String typeOfModel(String model) {
        for (Map<String, List<String>> byType : models.values()) {
            for (Map.Entry<String, List<String>> type : byType.entrySet()) {
                if (type.getValue().contains(model)) return type.getKey();
            }
        }
        return "";
    }

    /** A product line the registration service knows by the first characters of its serial numbers. */
    public synchronized void addProductModel(String serialPrefix, String product) {
        productModels.put(serialPrefix.toUpperCase(Locale.ROOT), product);
    }

    private final Map<String, String> productFamilies = new LinkedHashMap<>();

    /** A product known by its serial prefix, of a product family (familyGroup) that the product rows keep. */
    public synchronized void addProductModel(String serialPrefix, String product, String familyGroup) {
        addProductModel(serialPrefix, product);
        productFamilies.put(product, familyGroup);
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

    private final Map<String, String> topicLabels = new LinkedHashMap<>();

    /** Files an article under a knowledge-base topic (data category name, and the label the topics tab shows). */
    public synchronized void setArticleTopic(String articleId, String name, String label) {
        articles.stream().filter(a -> a.get("ArticleId").getAsString().equals(articleId)).forEach(a -> a.addProperty("dataCategories", name));
        topicLabels.put(name, label);
    }

    private final Map<String, String> supportContracts = new LinkedHashMap<>();

    private final Map<String, String> supportLines = new LinkedHashMap<>();

    /** The phone support line the service gives for a country (ISO code), e.g. "Call 1-555-010-0100". */
    public synchronized void setSupportLine(String country, String line) {
        supportLines.put(country.toUpperCase(Locale.ROOT), line);
    }

    private final Map<String, List<JsonObject>> caseComments = new LinkedHashMap<>();

    /** Adds a customer's comment to one of the account's cases; returns the comment's id. */
    private String caseComment(Account account, String caseId, String text) {
        List<JsonObject> comments = caseComments.computeIfAbsent(account.id + "|" + caseId, k -> new ArrayList<>());
        JsonObject comment = new JsonObject();
        comment.addProperty("Id", newId());
        comment.addProperty("CEP_Case_Comments__c", text);
        comment.addProperty("Case_Comment_Type__c", "Customer Comment");
        comment.addProperty("CEP_Public__c", true);
        comment.addProperty("CTS_InsertBy__c", account.email);
        comment.addProperty("CreatedDate", java.time.Instant.now(clock).toString());
        comments.add(comment);
        return comment.get("Id").getAsString();
    }

    private final List<JsonObject> communityPosts = new ArrayList<>();

    /** A community discussion about a product (its SKU, the post's c_interests); returns its thread address. */
    public synchronized String addCommunityPost(String productSku, String subject, String author, int replies) {
        JsonObject post = new JsonObject();
        String id = String.valueOf(200000 + communityPosts.size());
        post.addProperty("subject", subject);
        post.addProperty("c_interests", productSku);
        post.addProperty("post_time", String.format(Locale.ROOT, "2026-02-%02dT10:00:00.000Z", 1 + communityPosts.size() % 28));
        JsonObject who = new JsonObject();
        who.addProperty("type", "user");
        who.addProperty("login", author);
        who.addProperty("view_href", supportUrl() + "community/user/" + author);
        post.add("author", who);
        JsonObject thread = new JsonObject();
        thread.addProperty("id", id);
        thread.addProperty("messages_count", replies);
        thread.addProperty("view_href", supportUrl() + "community/t/" + id);
        post.add("conversation", thread);
        JsonObject metrics = new JsonObject();
        metrics.addProperty("views", 0);
        post.add("metrics", metrics);
        communityPosts.add(post);
        return thread.get("view_href").getAsString();
    }

    private java.time.Clock clock = java.time.Clock.systemUTC();

    /** A test's own call: the clock by which the stand-in stamps when a support case or comment is filed. */
    public synchronized void setClock(java.time.Clock clock) {
        this.clock = clock;
    }

    /** A test's own call: a support contract (online cases, chat, phone) on a serial number until the date (yyyy-MM-dd). */
    public synchronized void setSupportContract(String serial, String until) {
        supportContracts.put(serial.toUpperCase(Locale.ROOT), until);
    }

    /** The support contracts on the account's registered products, as the support SDK lists them. */
    private JsonArray supportContractRows(Account account) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : account.products) {
            String until = supportContracts.get(String.valueOf(string(p, "Serial_number")).toUpperCase(Locale.ROOT));
            if (until == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Contract_ID", "C-" + string(p, "Registration_ID"));
            row.addProperty("Contract_type", "Support");
            row.addProperty("PurchaseDate", string(p, "Purchase_Date"));
            row.addProperty("ExpriyDate", until);
            row.addProperty("Registration_ID_New", string(p, "Registration_ID"));
            rows.add(row);
        }
        return rows;
    }

    private final Map<String, List<JsonObject>> rmas = new LinkedHashMap<>();

    /** A test's own call: a return (RMA) opened on one of the account's registered products; returns its id. */
    public synchronized String addRma(String email, String serial, String status) {
        Account account = accounts.get(email.toLowerCase(Locale.ROOT));
        for (JsonObject p : account.products) {
            if (!serial.equalsIgnoreCase(string(p, "Serial_number"))) continue;
            List<JsonObject> list = rmas.computeIfAbsent(account.id, k -> new ArrayList<>());
            JsonObject rma = new JsonObject();
            rma.addProperty("RMA_ID", String.valueOf(7000000 + list.size()));
            rma.addProperty("Registration_ID", string(p, "Registration_ID"));
            rma.addProperty("Product", string(p, "Product"));
            rma.addProperty("Shipped_Serial_Number", serial);
            rma.addProperty("Status", status);
            list.add(rma);
            return string(rma, "RMA_ID");
        }
        throw new IllegalArgumentException("No registered product " + serial);
    }

    /** A registered product with the entitlements its support contract gives (none without one). */
    private JsonObject entitled(JsonObject product) {
        String until = supportContracts.get(String.valueOf(string(product, "Serial_number")).toUpperCase(Locale.ROOT));
        if (until == null) return product;
        for (String kind : new String[]{"OTS", "Chat", "Phone"}) {
            product.addProperty("Support" + kind + "Available", until);
            product.addProperty("SW" + kind + "Expiry", until);
            product.addProperty("SW" + kind + "Lifetime", "0");
        }
        return product;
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
                if (productFamilies.containsKey(product)) info.addProperty("FamilyGroup", productFamilies.get(product));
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
                row.addProperty("SalesForceProductID", product); // the knowledge base's product category (articles are kept per product)
                if (productFamilies.containsKey(product)) row.addProperty("familyGroup", productFamilies.get(product));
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
                account.products.forEach(p -> {
                    JsonObject row = entitled(p.deepCopy());
                    row.addProperty("seeOffersURL", supportUrl() + "offers"); // the service's offers page for the product
                    list.add(row);
                });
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
                row.addProperty("InsertDate", java.time.Instant.now(clock).toString()); // when the case was filed
                account.cases.add(row);
                caseComment(account, string(row, "Case_ID"), string(in, "summary"));
                JsonObject data = new JsonObject();
                data.addProperty("Case_ID", string(row, "Case_ID"));
                data.addProperty("message", "Case created");
                return new Reply(200, data(data));
            }
            case "ocCustomerGetCaseDetails": {
                List<JsonObject> comments = caseComments.get(account.id + "|" + string(in, "caseId"));
                if (comments == null) return new Reply(200, meta(400, 1, "No such case"));
                JsonArray records = new JsonArray();
                comments.forEach(c -> records.add(c.deepCopy()));
                JsonObject data = new JsonObject();
                data.addProperty("totalSize", records.size());
                data.addProperty("done", true);
                data.add("records", records);
                return new Reply(200, data(data));
            }
            case "ocCaseUpdateComment": {
                String comment = string(in, "caseComment");
                if (comment == null || !caseComments.containsKey(account.id + "|" + string(in, "caseId"))) return new Reply(200, meta(400, 1, "No such case"));
                JsonObject data = new JsonObject();
                data.addProperty("id", caseComment(account, string(in, "caseId"), comment));
                data.addProperty("success", true);
                data.add("errors", new JsonArray());
                return new Reply(200, data(data));
            }
            case "ocGetContactInfo_SAPP_MFA": {
                // who to call about one of the account's cases: the support line of the country, if the service has one
                JsonObject supportCase = null;
                for (JsonObject c : account.cases) {
                    if (c.get("Case_ID").getAsString().equals(string(in, "case_id"))) supportCase = c;
                }
                if (supportCase == null) return new Reply(200, meta(400, 1, "No such case"));
                JsonObject contact = new JsonObject();
                contact.addProperty("Customer_ID", account.id);
                contact.addProperty("first_name", string(account.profile, "firstName"));
                contact.addProperty("last_name", string(account.profile, "lastName"));
                contact.addProperty("Country", string(in, "country"));
                contact.addProperty("Product", string(supportCase, "Product"));
                contact.addProperty("StandardWarranty", supportLines.get(String.valueOf(string(in, "country")).toUpperCase(Locale.ROOT)));
                JsonObject data = new JsonObject();
                data.add("ContactInfo", contact);
                return new Reply(200, data(data));
            }
            case "ocGetChatInfo_SAPP_MFA": {
                // the chat desk's address and the contact and product the agent sees; only a product under a support contract
                JsonObject product = null;
                for (JsonObject p : account.products) {
                    if (p.get("Registration_ID").getAsString().equals(string(in, "registration_id"))) product = p;
                }
                if (product == null || !supportContracts.containsKey(string(product, "Serial_number").toUpperCase(Locale.ROOT))) {
                    return new Reply(200, meta(400, 1, "No chat support for this product"));
                }
                JsonObject chat = new JsonObject();
                chat.addProperty("CHAT_ORG_ID", "stand-in-org");
                chat.addProperty("CHAT_DEPLOYMENT_ID", "stand-in-deployment");
                chat.addProperty("CHAT_LIVEAGENT_POD", "127.0.0.1");
                chat.addProperty("chat_category", string(product, "Product"));
                chat.addProperty("first_name", string(account.profile, "firstName"));
                chat.addProperty("last_name", string(account.profile, "lastName"));
                chat.addProperty("email", account.email);
                chat.addProperty("Product", string(product, "Product"));
                chat.addProperty("serial_number", string(product, "Serial_number"));
                chat.addProperty("purchase_date", string(product, "Purchase_Date"));
                chat.addProperty("country", string(product, "Country_Purchased"));
                JsonObject data = new JsonObject();
                data.add("ChatInfo", chat);
                return new Reply(200, data(data));
            }
            case "ocCustomerGetRMAs_MFA": {
                JsonArray list = new JsonArray();
                rmas.getOrDefault(account.id, new ArrayList<>()).forEach(r -> list.add(r.deepCopy()));
                JsonObject data = new JsonObject();
                data.add("RMAs", list);
                data.addProperty("RMACount", list.size());
                return new Reply(200, data(data));
            }
            case "ocClosecase_MFA": {
                // the customer closes one of the account's cases
                for (JsonObject c : account.cases) {
                    if (c.get("Case_ID").getAsString().equals(string(in, "caseID"))) {
                        c.addProperty("Status", "Closed");
                        JsonObject data = new JsonObject();
                        data.addProperty("message", "success");
                        return new Reply(200, data(data));
                    }
                }
                return new Reply(200, meta(400, 1, "No such case"));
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
    private final JsonObject serviceStatus = new JsonObject();
    private final List<JsonObject> videos = new ArrayList<>();
    private String videoKey, videoChannel;

    /** A test's own call: a flag of the support service's status (downtime URL, theme, red dots, guided assistance...), sent as set. */
    public synchronized void setServiceStatus(String key, Object value) {
        if (value instanceof Number) serviceStatus.addProperty(key, (Number) value);
        else if (value instanceof Boolean) serviceStatus.addProperty(key, (Boolean) value);
        else serviceStatus.addProperty(key, String.valueOf(value));
    }

    /** The key and channel the video service accepts; any other is refused. */
    public synchronized void setVideoKeys(String key, String channel) {
        videoKey = key;
        videoChannel = channel;
    }

    /** A video about a product (found by a word of its description), with its length in seconds. */
    public synchronized void addVideo(String productDescription, String videoId, String title, int seconds) {
        JsonObject video = new JsonObject();
        video.addProperty("product", productDescription);
        video.addProperty("videoId", videoId);
        video.addProperty("title", title);
        video.addProperty("seconds", seconds);
        videos.add(video);
    }

    /** A video about a product whose length the service does not know. */
    public synchronized void addVideo(String productDescription, String videoId, String title) {
        addVideo(productDescription, videoId, title, 0);
    }

    /** The knowledge-base page of an article (support/{id} or support/kb/{id}), or null if there is no such article. */
    private String articlePage(String path) {
        if (path.equals("support/offers")) { // the offers page a registered product links to: the plans the service offers
            StringBuilder page = new StringBuilder("<html><head><title>Offers</title></head><body><h1>Offers</h1>");
            if (plans.isEmpty()) page.append("<p>No offers at present.</p>");
            else {
                page.append("<ul>");
                plans.values().forEach(p -> page.append("<li>").append(string(p, "planType")).append(" (").append(string(p, "planId")).append(")</li>"));
                page.append("</ul>");
            }
            return page.append("</body></html>").toString();
        }
        if (!path.matches("support/(kb/)?\\d+")) return null;
        String id = path.substring(path.lastIndexOf('/') + 1);
        for (JsonObject a : articles) {
            if (id.equals(string(a, "ArticleId"))) {
                return "<html><head><title>" + string(a, "Title") + "</title></head><body><h1>" + string(a, "Title") + "</h1>"
                        + string(a, "Answer") + "</body></html>";
            }
        }
        return null;
    }

    private Reply supportWeb(String path, Map<String, String> query) {
        if (path.equals("serviceStatus")) {
            JsonObject out = meta(200, 0, "OK");
            out.add("data", serviceStatus.deepCopy());
            return new Reply(200, out);
        }
        if (path.equals("youtube/v3/search") || path.equals("youtube/v3/videos")) {
            if (videoKey == null || !videoKey.equals(query.get("key")) || path.endsWith("search") && !String.valueOf(videoChannel).equals(query.get("channelId"))) {
                JsonObject error = new JsonObject(), out = new JsonObject();
                error.addProperty("code", 403);
                error.addProperty("message", "The request is not allowed with this key");
                out.add("error", error);
                return new Reply(403, out);
            }
            String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            List<String> ids = path.endsWith("videos") ? List.of(query.getOrDefault("id", "").split("\\s*,\\s*")) : null;
            int max = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
            JsonArray items = new JsonArray();
            for (JsonObject v : videos) {
                if (items.size() >= max) break;
                if (ids == null && !q.contains(string(v, "product").toLowerCase(Locale.ROOT))) continue;
                if (ids != null && !ids.contains(string(v, "videoId"))) continue;
                JsonObject item = new JsonObject();
                if (ids == null) {
                    JsonObject id = new JsonObject(), snippet = new JsonObject(), thumbs = new JsonObject(), medium = new JsonObject();
                    id.addProperty("videoId", string(v, "videoId"));
                    snippet.addProperty("title", string(v, "title"));
                    snippet.addProperty("description", string(v, "title"));
                    medium.addProperty("url", "");
                    thumbs.add("medium", medium);
                    snippet.add("thumbnails", thumbs);
                    item.add("id", id);
                    item.add("snippet", snippet);
                } else {
                    int secs = v.get("seconds").getAsInt();
                    JsonObject details = new JsonObject();
                    details.addProperty("duration", "PT" + (secs / 60 > 0 ? secs / 60 + "M" : "") + secs % 60 + "S");
                    item.addProperty("id", string(v, "videoId"));
                    item.add("contentDetails", details);
                }
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("nextPageToken", "");
            out.add("items", items);
            return new Reply(200, out);
        }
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
            // the topics of the product's articles
            JsonArray topics = new JsonArray();
            viewed.stream().filter(a -> a.has("dataCategories")).map(a -> a.get("dataCategories").getAsString()).distinct().forEach(name -> {
                JsonObject topic = new JsonObject();
                topic.addProperty("dataCategoryName", name);
                topic.addProperty("dataCategoryLabel", topicLabels.get(name));
                topics.add(topic);
            });
            out.add("DataCategories", topics);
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
            for (JsonObject post : communityPosts) {
                String subject = post.get("subject").getAsString();
                if (!q.isEmpty() && subject.toLowerCase(Locale.ROOT).contains(q)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("title", subject);
                    r.addProperty("url", post.getAsJsonObject("conversation").get("view_href").getAsString());
                    r.addProperty("excerpt", subject);
                    r.addProperty("source", "Online Community");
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
        if (path.matches("[^/]+/api/2\\.0/search")) {
            // the community's forum query: the newest posts tagged with a product (c_interests), at most LIMIT of them
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("c_interests MATCHES \"([^\"]*)\".*LIMIT\\s*(\\d+)").matcher(query.getOrDefault("q", ""));
            JsonArray items = new JsonArray();
            int limit = m.find() ? Integer.parseInt(m.group(2)) : 0;
            for (int i = communityPosts.size() - 1; i >= 0 && items.size() < limit; i--) {
                if (communityPosts.get(i).get("c_interests").getAsString().equalsIgnoreCase(m.group(1))) items.add(communityPosts.get(i).deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "messages");
            data.addProperty("size", items.size());
            data.add("items", items);
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.addProperty("http_code", "200");
            out.add("data", data);
            return new Reply(200, out);
        }
        return new Reply(404, meta(404, 1, "No such path: support/" + path));
    }

    // ---- lists part: the Devices tab's device list and plan state, and the account's alarms ----

    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final Map<String, JsonObject> userPlans = new LinkedHashMap<>();
    private final Map<String, Integer> trialsTaken = new LinkedHashMap<>();
    private final List<JsonObject> alarms = new ArrayList<>();
    private final List<JsonObject> sharedNotifications = new ArrayList<>();

    /** The notification e-mails sent so far: to (addresses), notifications (the alarms' descriptions). */
    public synchronized List<JsonObject> sharedNotifications() {
        List<JsonObject> out = new ArrayList<>();
        sharedNotifications.forEach(m -> out.add(m.deepCopy()));
        return out;
    }

    /** A plan the service offers (planId, planType, freeDevices, trialPeriod, totalTrials...). */
    public synchronized void addPlan(JsonObject plan) {
        plans.put(string(plan, "planId"), plan.deepCopy());
    }

    private final Map<String, JsonObject> wirelessBands = new LinkedHashMap<>();

    /** A radio band the network's access points offer ("2.4GHz", "5GHz or 5GHz Low", "5GHz High", "6GHz"), its modes and their channel widths. */
    public synchronized void addWirelessBand(String band, String defaultMode, String mode, String defaultChannelWidth, String... channelWidths) {
        JsonObject b = wirelessBands.computeIfAbsent(band, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("band", k);
            o.addProperty("defaultMode", defaultMode);
            o.add("modes", new JsonArray());
            return o;
        });
        JsonObject m = new JsonObject();
        m.addProperty("modeName", mode);
        m.addProperty("defaultChannelWidth", defaultChannelWidth);
        JsonArray widths = new JsonArray();
        for (String w : channelWidths) widths.add(w);
        m.add("channelWidths", widths);
        b.getAsJsonArray("modes").add(m);
    }

    private final List<JsonObject> vpnLogins = new ArrayList<>();

    /** A VPN user's connection through a VPN group, from start to end (epoch seconds), as the user's history lists it. */
    public synchronized void addVpnLogin(String accountId, String userEmail, String groupName, long start, long end) {
        JsonObject login = new JsonObject();
        login.addProperty("accountId", accountId);
        login.addProperty("clientId", userEmail);
        login.addProperty("groupName", groupName);
        login.addProperty("startTime", start);
        login.addProperty("endTime", end);
        login.addProperty("lastLoggedIn", start);
        vpnLogins.add(login);
    }

    private final Map<String, Integer> captivePortalCredits = new LinkedHashMap<>();

    private final Map<String, Integer> captivePortalGraceDays = new LinkedHashMap<>();

    /** A test's own call: the organisation's instant captive portal licence expired, in its grace period of so many days (none: past it). */
    public synchronized void setCaptivePortalLicenceExpired(String orgId, int graceDays) {
        captivePortalGraceDays.put(orgId, graceDays);
    }

    /** A test's own call: an organisation bought instant captive portal licences for this many access points. */
    public synchronized void grantCaptivePortalCredits(String orgId, int credits) {
        captivePortalCredits.put(orgId, credits);
    }

    /** The organisation's instant captive portal licence: "1" in force, expired "3" in its grace period or "2" past it; null where it holds none. */
    private String instantCpStatus(String orgId) {
        if (!captivePortalCredits.containsKey(orgId) && !captivePortalGraceDays.containsKey(orgId)) return null;
        Integer grace = captivePortalGraceDays.get(orgId);
        return grace == null ? "1" : grace > 0 ? "3" : "2";
    }

    private final JsonArray marketplace = new JsonArray();

    /** A test's own call: a category the marketplace sells (categoryId, categoryName, categoryType, parentCategory...). */
    public synchronized void addMarketplaceCategory(JsonObject category) {
        marketplace.add(category.deepCopy());
    }

    private final Map<String, List<JsonObject>> creditPacks = new LinkedHashMap<>();

    /**
     * A test's own call: the account bought a pack of device credits (a multi-pack, or bought directly), active for
     * the given days; its credits count towards the devices the account may add. Returns the pack's planInstanceId.
     */
    public synchronized String addCreditPack(String accountId, String planId, int deviceCredits, int days, boolean direct) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject pack = new JsonObject();
        pack.addProperty("planId", planId);
        pack.addProperty("planInstanceId", newId());
        pack.addProperty("planType", direct ? "DirectPurchase" : "MultiPack");
        pack.addProperty("deviceCredits", deviceCredits);
        pack.addProperty("startDate", now);
        pack.addProperty("endDate", now + days * 86_400L);
        pack.addProperty("planStatus", days > 0 ? "2" : "1"); // "2" an active pack, as the app reads it
        pack.addProperty("isCancelled", 0);
        pack.addProperty("direct", direct);
        creditPacks.computeIfAbsent(accountId, a -> new ArrayList<>()).add(pack);
        return string(pack, "planInstanceId");
    }

    /** A test's own call: the account's current plan; planStatus "1" means it has expired. */
    public synchronized void setUserPlan(String accountId, String planId, String planStatus) {
        JsonObject plan = plans.get(planId).deepCopy();
        plan.addProperty("planStatus", planStatus);
        // the plan runs its length (a trial its trialPeriod, in days) from now; an expired one ended a day ago (epoch seconds)
        long days = "InsightTrial".equals(string(plan, "planType")) && plan.has("trialPeriod") ? plan.get("trialPeriod").getAsLong()
                : "yearly".equalsIgnoreCase(string(plan, "frequency")) ? 365 : 30;
        long now = System.currentTimeMillis() / 1000, end = "1".equals(planStatus) ? now - 86_400L : now + days * 86_400L;
        plan.addProperty("startDate", end - days * 86_400L);
        plan.addProperty("endDate", end);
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
        Reply switchReply = switchCommands(method, seg, in);
        if (switchReply != null) return switchReply;
        Reply aclReply = seg.length == 8 && seg[6].matches("aclSettings|macAuth|macAclSettings|ipAclSettings|ipAuth") ? vlanAcl(method, seg, in) : null;
        if (aclReply != null) return aclReply;
        if (!"GET".equals(method) && path.matches("device/v1/(wiredMacAclDevices|wiredMacAcl|wiredIpACLDevices|wiredIPAclDevices)/[^/]+") && networks.containsKey(headerNetworkId)) {
            // the network wizard's rules for a VLAN (the path's id) of the network its header names, kept in that VLAN's ACL as its screens keep
            // them; wiredIPAclDevices sends the settings object, the policy it names (strSelectedIpAclPolicy) with its rules in the white lists
            JsonObject list = in, ip = new JsonObject(), rules = new JsonObject();
            if (seg[2].equals("wiredIPAclDevices")) {
                for (String[] k : new String[][]{{"manual", "ipWhiteList"}, {"custom", "ipWhiteListCustom"}}) {
                    if (!in.has(k[1])) continue;
                    rules.add(k[0], in.get(k[1]).deepCopy());
                    for (JsonElement r : rules.getAsJsonArray(k[0])) { // the app's own state of a row, not the rule's
                        for (String local : new String[]{"aclStatus", "intSelection", "boolIsDeviceItemSelected", "strGroupTitle"}) r.getAsJsonObject().remove(local);
                    }
                }
                ip.addProperty("mode", "2".equals(string(in, "ipAclStatus")) ? "0" : "1");
                ip.addProperty("action", "Deny ".equals(string(in, "strSelectedIpAclPolicy")) ? "1" : "0");
                ip.add("ipAclRule", rules);
                (list = new JsonObject()).add("ipAclList", ip);
            }
            Reply kept = vlanAcl("PUT", new String[]{"network", "v1", "config", headerNetworkId, "vlan", seg[3], seg[2].startsWith("wiredI") ? "ipAclSettings" : "aclSettings", account.id}, list);
            if (kept != null) return kept;
        }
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
            info.add("others", others(account));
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
        // one device's alarms: device/v1/deviceAlarm/{serial}/{offset}/{user}
        if ("GET".equals(method) && seg.length == 6 && path.startsWith("device/v1/deviceAlarm/")) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject a : alarms) {
                JsonObject n = networks.get(string(a, "networkId"));
                if (seg[3].equals(string(a, "serialNo")) && n != null && account.id.equals(string(n, "accountId"))) own.add(a);
            }
            JsonObject out = response(true, "200", "Notifications");
            JsonArray page = new JsonArray();
            for (int i = Integer.parseInt(seg[4]); i < Math.min(own.size(), Integer.parseInt(seg[4]) + 20); i++) page.add(own.get(i).deepCopy());
            out.add("info", page);
            JsonObject details = new JsonObject();
            details.addProperty("notificationLimit", 20);
            out.add("details", details);
            return new Reply(200, out);
        }
        // e-mails the alarms of a network (device/v1/userAlarm/{network}/share/{user}) or of one device in it
        // (device/v1/userAlarm/{network}/{serial}/share/{user}) to the listed addresses
        if ("POST".equals(method) && seg.length >= 6 && path.startsWith("device/v1/userAlarm/") && seg[seg.length - 2].equals("share")
                && networks.containsKey(seg[3]) && in.has("shareEventNotifications")) {
            String serial = seg.length == 7 ? seg[4] : null;
            JsonObject mail = new JsonObject();
            JsonArray to = new JsonArray(), sent = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("shareEventNotifications")) to.add(e.getAsJsonObject().get("email"));
            for (JsonObject a : alarms) {
                if (seg[3].equals(string(a, "networkId")) && (serial == null || serial.equals(string(a, "serialNo")))) sent.add(a.get("description"));
            }
            mail.add("to", to);
            mail.add("notifications", sent);
            sharedNotifications.add(mail);
            return new Reply(200, to.size() > 0 ? response(true, "200", "Notifications shared") : response(false, "400", "No e-mail address"));
        }
        // every alarm of a network (device/v2/notification/{network}/{user}) or of one device in it
        // (device/v1/notification/{network}/{serial}/{user}); the id list [""] means all of them
        if ("DELETE".equals(method) && (seg.length == 5 || seg.length == 6) && seg[2].equals("notification") && networks.containsKey(seg[3])) {
            JsonArray ids = in.has("notificationIds") ? in.getAsJsonArray("notificationIds") : new JsonArray();
            boolean all = ids.size() == 1 && ids.get(0).getAsString().isEmpty();
            String serial = seg.length == 6 ? seg[4] : null;
            alarms.removeIf(a -> seg[3].equals(string(a, "networkId")) && (serial == null || serial.equals(string(a, "serialNo")))
                    && (all || ids.contains(a.get("_id"))));
            return new Reply(200, response(true, "200", "Notifications deleted"));
        }
        if ("DELETE".equals(method) && seg.length == 4 && path.startsWith("device/v2/notification/")) {
            JsonArray ids = in.has("notificationIds") ? in.getAsJsonArray("notificationIds") : new JsonArray();
            int before = alarms.size();
            for (JsonElement id : ids) alarms.removeIf(a -> id.getAsString().equals(string(a, "_id")));
            return new Reply(200, before > alarms.size() ? response(true, "200", "Notification deleted")
                    : response(false, "404", "No such notification"));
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

    // ---- lists part: commands a switch runs (cable test, port mirroring) and a device's mode change ----

    /** device/v2/config|deviceInfo/{device}/SW/cabletest|devicePortMirroring/{user}; device/v2/config/{device}/{type}/changeDeviceMode/{user}. */
    private Reply switchCommands(String method, String[] seg, JsonObject in) {
        if (seg.length != 7 || !seg[0].equals("device") || !seg[1].equals("v2")) return null;
        JsonObject device = devices.get(seg[3]);
        if ("POST".equals(method) && seg[2].equals("config") && seg[5].equals("changeDeviceMode")) {
            if (device == null || !seg[4].equals(string(device, "deviceType"))) return new Reply(200, response(false, "8014", "No such device"));
            String status = string(device, "priStatus");
            if (!"9".equals(status) && !"7".equals(status)) return new Reply(200, response(false, "400", "The device is not in standalone mode"));
            device.addProperty("priStatus", 8); // told to switch: it reports "switching to cloud mode" until it reconnects
            return new Reply(200, response(true, "200", "Device mode change sent"));
        }
        boolean cable = seg[5].equals("cabletest"), mirror = seg[5].equals("devicePortMirroring");
        if (!cable && !mirror || !seg[4].equals("SW")) return null;
        if (device == null) return null; // a switch this stand-in does not hold: not served
        if ("POST".equals(method) && seg[2].equals("config") && in.has("deviceInfo")) {
            JsonObject command = in.getAsJsonObject("deviceInfo").getAsJsonObject("command");
            if (mirror) {
                device.add("portMirroring", command.getAsJsonObject("devicePortMirroring").deepCopy());
                return new Reply(200, response(true, "200", "Port mirroring saved"));
            }
            // each tested port's result, from the cable the port has: "cableLength" (metres, good), "cableFaultAt" (metres, open) or none
            JsonArray results = device.has("cableTestStatus") ? device.getAsJsonArray("cableTestStatus") : new JsonArray();
            for (JsonElement id : command.getAsJsonArray("portId")) {
                for (JsonElement p : device.has("ports") ? device.getAsJsonArray("ports") : new JsonArray()) {
                    JsonObject port = p.getAsJsonObject();
                    if (!port.get("portId").getAsString().equals(id.getAsString())) continue;
                    JsonObject result = new JsonObject();
                    result.addProperty("portId", id.getAsString());
                    boolean good = port.has("cableLength"), open = port.has("cableFaultAt");
                    result.addProperty("status", good ? 0 : open ? 2 : 1);
                    result.addProperty("lenKnown", good ? "1" : "0");
                    result.addProperty("shortestLen", good ? string(port, "cableLength") : "0");
                    result.addProperty("longestLen", good ? string(port, "cableLength") : "0");
                    result.addProperty("cableFailureLen", open ? string(port, "cableFaultAt") : "0");
                    for (int i = results.size() - 1; i >= 0; i--) {
                        if (id.getAsString().equals(string(results.get(i).getAsJsonObject(), "portId"))) results.remove(i);
                    }
                    results.add(result);
                }
            }
            device.add("cableTestStatus", results);
            return new Reply(200, response(true, "200", "Cable test started"));
        }
        if (!"GET".equals(method) || !seg[2].equals("deviceInfo")) return null;
        JsonObject info = new JsonObject();
        if (cable) {
            info.add("cableTestStatus", device.has("cableTestStatus") ? device.get("cableTestStatus").deepCopy() : new JsonArray());
        } else {
            JsonObject session = device.has("portMirroring") ? device.getAsJsonObject("portMirroring").deepCopy() : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("sessionNum", session.has("sessionNum") ? string(session, "sessionNum") : "1");
            row.addProperty("sessionMode", session.has("sessionMode") && session.get("sessionMode").getAsBoolean() ? "1" : "0");
            row.addProperty("destPort", session.has("destPort") ? string(session, "destPort") : "0");
            row.add("srcPort", session.has("srcPort") ? session.get("srcPort") : new JsonArray());
            JsonArray sessions = new JsonArray();
            sessions.add(row);
            info.add("devicePortMirroring", sessions);
        }
        JsonObject out = response(true, "200", cable ? "Cable test results" : "Port mirroring");
        out.add("deviceInfo", info);
        return new Reply(200, out);
    }

    private final Map<String, JsonObject> vlanAcls = new LinkedHashMap<>();

    /** A test's own call: a VLAN's MAC ACL (macAclStatus, macWhiteList/macBlackList of {deviceName, mac, aclName, macMask, accessDirection, sequenceNo}, ...Custom). */
    public synchronized void setVlanAcl(String networkId, String vlanId, JsonObject aclSettings) {
        vlanAcls.put(networkId + "|" + vlanId, aclSettings.deepCopy());
    }

    public synchronized JsonObject vlanAcl(String networkId, String vlanId) {
        return vlanAcls.containsKey(networkId + "|" + vlanId) ? vlanAcls.get(networkId + "|" + vlanId).deepCopy() : null;
    }

    /** A VLAN's kept MAC and IP ACLs as the app reads aclSettings: a status "2" (off) where none is kept. */
    private JsonObject aclSettings(String networkId, String vlanId) {
        JsonObject kept = vlanAcls.getOrDefault(networkId + "|" + vlanId, new JsonObject()).deepCopy();
        for (String t : new String[]{"mac", "ip"}) if (!kept.has(t + "AclStatus")) kept.addProperty(t + "AclStatus", "2");
        return kept;
    }

    /**
     * network/v2/config/{network}/vlan/{vlan}/aclSettings/{user} reads a VLAN's MAC and IP ACLs; network/v1/... PUT (and POST, the add
     * screen's new rules) puts the sent rules in the allow or deny lists, a rule of the same sequence number replaced; .../macAuth/{user}
     * turns the ACL on (allowing or denying) or off; a DELETE of .../macAclSettings/{user} removes the policy's rules of the names sent.
     * The IP ACL's the same by .../ipAclSettings/{user} (PUT, POST, DELETE) and .../ipAuth/{user}.
     */
    private Reply vlanAcl(String method, String[] seg, JsonObject in) {
        if (!seg[0].equals("network") || !seg[4].equals("vlan") || !networks.containsKey(seg[3])) return null;
        JsonObject acl = vlanAcls.computeIfAbsent(seg[3] + "|" + seg[5], k -> new JsonObject());
        String type = seg[6].startsWith("ip") ? "ip" : "mac";
        if ("POST".equals(method) && seg[6].endsWith("Auth") && in.has(type + "AuthenticationInfo")) {
            JsonObject auth = in.getAsJsonObject(type + "AuthenticationInfo");
            acl.addProperty(type + "AclStatus", "1".equals(string(auth, "mode")) ? ("1".equals(string(auth, "action")) ? "1" : "0") : "2");
            return new Reply(200, response(true, "200", "ACL status saved"));
        }
        if ("DELETE".equals(method) && seg[6].endsWith("AclSettings")) {
            String name = type + ("1".equals(string(in, "action")) ? "BlackList" : "WhiteList");
            JsonObject out = response(true, "200", "ACL rules deleted");
            for (String kind : new String[]{"manual", "custom"}) { // each list's result: how many rules went
                JsonArray entries = acl.getAsJsonArray(kind.equals("custom") ? name + "Custom" : name), names = in.getAsJsonArray(kind + "AclNames");
                JsonObject info = response(true, "200", "ACL rules deleted"), status = new JsonObject();
                int gone = 0;
                for (int i = entries == null || names == null ? -1 : entries.size() - 1; i >= 0; i--) {
                    if (names.contains(entries.get(i).getAsJsonObject().get("aclName"))) gone += entries.remove(i) != null ? 1 : 0;
                }
                status.addProperty("success", gone);
                status.addProperty("failed", 0);
                info.add("deleteStatus", status);
                out.add(kind + "DeleteInfo", info);
            }
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg[6].equals("aclSettings")) {
            JsonObject out = response(true, "200", "ACL settings");
            out.add("aclSettings", aclSettings(seg[3], seg[5]));
            return new Reply(200, out);
        }
        if (seg[6].endsWith("Auth") || seg[6].equals("macAclSettings") || !"PUT".equals(method) && !"POST".equals(method) || !in.has(type + "AclList")) return null;
        JsonObject list = in.getAsJsonObject(type + "AclList");
        // macAclStatus (ipAclStatus) as the app reads it: "0" on and allowing, "1" on and denying, "2" off; the app sends mode "1" on / "0" off and action "0" allow / "1" deny
        if (list.has("mode")) acl.addProperty(type + "AclStatus", "1".equals(string(list, "mode")) ? ("1".equals(string(list, "action")) ? "1" : "0") : "2");
        String name = type + ("1".equals(string(list, "action")) ? "BlackList" : "WhiteList");
        JsonObject rules = list.has(type + "AclRule") ? list.getAsJsonObject(type + "AclRule") : new JsonObject(), out = response(true, "200", "ACL settings saved");
        for (String kind : new String[]{"manual", "custom"}) {
            if (!rules.has(kind)) continue;
            String key = kind.equals("custom") ? name + "Custom" : name;
            JsonArray entries = acl.has(key) ? acl.getAsJsonArray(key) : new JsonArray();
            for (JsonElement r : rules.getAsJsonArray(kind)) {
                JsonObject rule = r.getAsJsonObject();
                if (string(rule, "sequenceNo") == null || string(rule, "sequenceNo").isEmpty()) { // a new rule: the list's next sequence number, and a name to delete it by
                    int next = 1;
                    for (JsonElement e : entries) next = Math.max(next, e.getAsJsonObject().get("sequenceNo").getAsInt() + 1);
                    rule.addProperty("sequenceNo", String.valueOf(next));
                    if (!rule.has("aclName")) rule.addProperty("aclName", kind + "-" + next);
                }
                for (int i = entries.size() - 1; i >= 0; i--) {
                    if (string(rule, "sequenceNo") != null && string(rule, "sequenceNo").equals(string(entries.get(i).getAsJsonObject(), "sequenceNo"))) entries.remove(i);
                }
                entries.add(rule.deepCopy());
            }
            acl.add(key, entries);
            JsonObject info = response(true, "200", "ACL rules added"), status = new JsonObject(); // each list's result as the add screen reads it: its response and how many rules it took
            status.addProperty("success", rules.getAsJsonArray(kind).size());
            status.addProperty("failed", 0);
            info.add("addStatus", status);
            out.add(kind + "AddInfo", info);
        }
        return new Reply(200, out);
    }

    // ---- lists part: the clients the devices of a network see (list, counts, filters, reservations, blocking, roaming) ----

    private final List<JsonObject> clients = new ArrayList<>();

    /** A client of a network (ClientListModel row keys: mac, clientName, ip, serialNo of its device, isConnected "1"/"0",
     *  type "1" wired / "0" wireless, wirelessNetworkId; "roaming": the CRHDataModel rows of its roaming history). */
    public synchronized void addClient(String networkId, JsonObject client) {
        JsonObject row = client.deepCopy();
        row.addProperty("networkId", networkId);
        if (!row.has("isReserved")) row.addProperty("isReserved", false);
        if (!row.has("allowOrBlock")) row.addProperty("allowOrBlock", "Allow");
        clients.add(row);
    }

    /** The network's clients as the server keeps them. */
    public synchronized List<JsonObject> clients(String networkId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : clients) if (networkId.equals(string(c, "networkId"))) out.add(c.deepCopy());
        return out;
    }

    private List<JsonObject> clientsOf(Account account, String networkId, String serial) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : clients) {
            JsonObject n = networks.get(string(c, "networkId"));
            boolean inNetwork = networkId != null ? networkId.equals(string(c, "networkId")) : n != null && account.id.equals(string(n, "accountId"));
            if (inNetwork && ("all".equals(serial) || serial.equals(string(c, "serialNo")) || serial.equals(string(c, "deviceId")))) out.add(c);
        }
        return out;
    }

    /** The connected clients of one device, recorded by its id or its serial (BR dashboard count and attached-devices list). */
    private List<JsonObject> connectedTo(Account account, String deviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : clientsOf(account, null, deviceId)) if ("1".equals(string(c, "isConnected"))) out.add(c);
        String serial = devices.containsKey(deviceId) ? string(devices.get(deviceId), "serialNo") : null;
        if (serial != null && !serial.equals(deviceId)) for (JsonObject c : clientsOf(account, null, serial)) if ("1".equals(string(c, "isConnected")) && !out.contains(c)) out.add(c);
        return out;
    }

    /** The name of the device with this serial number (the client filters name devices by it), or the serial if none. */
    private String deviceNameOf(String serial) {
        JsonObject row = new JsonObject();
        row.addProperty("serialNo", serial);
        JsonObject device = serial == null ? null : findDevice(row);
        return device == null ? serial : string(device, "deviceName");
    }

    /** Whether a device of the network (none when no network is named) passes the test. */
    private boolean anyDevice(String networkId, java.util.function.Predicate<JsonObject> test) {
        for (JsonElement d : networkId == null ? new JsonArray() : devicesOf(networkId)) {
            if (test.test(d.getAsJsonObject())) return true;
        }
        return false;
    }

    /** Whether a device has a 6 GHz radio that its country allows. */
    private static boolean sixGhz(JsonObject device) {
        return "1".equals(string(device, "isCountrySupportedSixGhz"));
    }

    /** Whether an IPv4 address is on the subnet of an address and mask. */
    private static boolean sameSubnet(String ip, String lanIp, String mask) {
        if (ip == null || lanIp == null || mask == null) return false;
        String[] a = ip.split("\\."), b = lanIp.split("\\."), m = mask.split("\\.");
        for (int i = 0; i < 4; i++) {
            int bits = Integer.parseInt(m[i]);
            if ((Integer.parseInt(a[i]) & bits) != (Integer.parseInt(b[i]) & bits)) return false;
        }
        return true;
    }

    private static boolean listed(JsonObject filter, String key, String value) {
        JsonArray wanted = filter.has(key) && filter.get(key).isJsonArray() ? filter.getAsJsonArray(key) : new JsonArray();
        return wanted.size() == 0 || wanted.contains(new com.google.gson.JsonPrimitive(value == null ? "" : value));
    }

    private static JsonObject page(List<JsonObject> rows, int offset, String limitKey) {
        JsonArray info = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + 20); i++) info.add(rows.get(i).deepCopy());
        JsonObject out = response(true, "200", "Clients");
        out.add("info", info);
        JsonObject details = new JsonObject();
        details.addProperty(limitKey, 20);
        out.add("details", details);
        return out;
    }

    /** The connected clients of a hot-spot (addClient rows whose deviceId or serialNo is its). */
    private List<JsonObject> hotspotClients(JsonObject device) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : clients) {
            boolean its = string(device, "deviceId").equals(string(c, "deviceId")) || String.valueOf(string(device, "serialNo")).equals(string(c, "serialNo"));
            if (its && string(device, "networkId").equals(string(c, "networkId")) && "1".equals(string(c, "isConnected"))) out.add(c);
        }
        return out;
    }

    private Reply clients(String method, String[] seg, Account account, JsonElement body) {
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String at = seg.length > 2 ? seg[0] + "/" + seg[1] + "/" + seg[2] : "";
        if ("GET".equals(method) && seg.length == 5 && (at.equals("client/v1/count") || at.equals("client/v1/mhsConnectedClientCount"))) {
            JsonObject connected = new JsonObject(), disconnected = new JsonObject();
            int reserved = 0;
            for (JsonObject c : clientsOf(account, null, at.equals("client/v1/count") ? seg[3] : seg[4])) { // mhsConnectedClientCount/{network}/{device}
                JsonObject to = "1".equals(string(c, "isConnected")) ? connected : disconnected;
                for (String key : new String[]{"all", "1".equals(string(c, "type")) ? "wired" : "wireless"}) {
                    to.addProperty(key, String.valueOf(Integer.parseInt(to.has(key) ? to.get(key).getAsString() : "0") + 1));
                }
                reserved += c.get("isReserved").getAsBoolean() ? 1 : 0;
            }
            for (JsonObject to : new JsonObject[]{connected, disconnected}) {
                for (String key : new String[]{"all", "wired", "wireless"}) if (!to.has(key)) to.addProperty(key, "0");
            }
            JsonObject details = new JsonObject();
            details.add("connected", connected);
            details.add("disconnected", disconnected);
            details.addProperty("staticClient", String.valueOf(reserved));
            JsonObject out = response(true, "200", "Client count");
            out.add("details", details);
            return new Reply(200, out);
        }
        // clientsList/{network}/{1 connected, 0 disconnected, 2 reserved}/{serial or all}/{offset}/{search}/{1 wired, 0 wireless}
        if ("POST".equals(method) && seg.length == 9 && at.equals("client/v1/clientsList")) {
            String search = URLDecoder.decode(seg[7], StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : clientsOf(account, seg[3], seg[5])) {
                boolean kind = "2".equals(seg[4]) ? c.get("isReserved").getAsBoolean()
                        : seg[4].equals(string(c, "isConnected")) && ("1".equals(seg[8]) == "1".equals(string(c, "type")));
                String text = (string(c, "clientName") + " " + string(c, "mac") + " " + string(c, "ip")).toLowerCase(Locale.ROOT);
                if (kind && text.contains(search) && listed(in, "deviceList", deviceNameOf(string(c, "serialNo")))
                        && listed(in, "ssidList", string(c, "wirelessNetworkId")) && listed(in, "modelList", string(c, "deviceModel"))) {
                    rows.add(c);
                }
            }
            return new Reply(200, page(rows, Integer.parseInt(seg[6]), "clientPageLimit"));
        }
        if ("GET".equals(method) && (at.equals("client/v1/filterItems") || at.equals("device/v1/roamingFilterItems"))) {
            String networkId = seg.length > 3 ? seg[3] : null;
            JsonArray deviceList = new JsonArray(), modelList = new JsonArray();
            List<String> models = new ArrayList<>();
            for (JsonObject n : networks.values()) {
                if (!account.id.equals(string(n, "accountId")) || networkId != null && !networkId.equals(string(n, "networkId"))) continue;
                for (JsonElement d : devicesOf(string(n, "networkId"))) {
                    deviceList.add(d);
                    String model = string(d.getAsJsonObject(), "model");
                    if (model != null && !models.contains(model)) {
                        models.add(model);
                        JsonObject m = new JsonObject();
                        m.addProperty("deviceModel", model);
                        modelList.add(m);
                    }
                }
            }
            JsonObject details = new JsonObject();
            details.add("deviceList", deviceList);
            details.add("modelList", modelList);
            JsonArray ssidList = new JsonArray();
            for (JsonElement s : networkId == null ? new JsonArray() : ssids(networkId)) {
                JsonObject row = new JsonObject();
                row.addProperty("_id", string(s.getAsJsonObject(), "wirelessNetworkId"));
                row.addProperty("ssidName", string(s.getAsJsonObject(), "ssidName"));
                ssidList.add(row);
            }
            details.add("ssidList", ssidList);
            JsonObject out = response(true, "200", "Filter items");
            out.add("details", details);
            return new Reply(200, out);
        }
        // clientsListAPIForAddRes/{user}/{device}/{LAN id, or empty for all}/{BR1000}: the device's connected clients to
        // reserve an address for, those on the LAN's subnet when a LAN is named
        if ("GET".equals(method) && seg.length == 7 && at.equals("client/v1/clientsListAPIForAddRes")) {
            JsonObject lan = null;
            for (JsonElement e : dhcpServers.getOrDefault(seg[4], new JsonArray())) {
                if (seg[5].equals(string(e.getAsJsonObject(), "lanId"))) lan = e.getAsJsonObject();
            }
            JsonArray info = new JsonArray();
            for (JsonObject c : connectedTo(account, seg[4])) {
                if (lan != null && !sameSubnet(string(c, "ip"), string(lan, "lanIP"), string(lan, "lanSubnet"))) continue;
                JsonObject row = new JsonObject();
                for (String[] k : new String[][]{{"deviceName", "clientName"}, {"mac", "mac"}, {"ip", "ip"}}) {
                    row.addProperty(k[0], c.has(k[1]) ? string(c, k[1]) : "");
                }
                info.add(row);
            }
            JsonObject out = response(true, "200", "Clients");
            out.add("info", info);
            return new Reply(200, out);
        }
        // reserve (pr/v3/ipReserveDevice) or release (pr/v2/deleteIpReservation) the IPs of the listed clients
        if ("POST".equals(method) && seg.length == 4 && (at.equals("pr/v3/ipReserveDevice") || at.equals("pr/v2/deleteIpReservation"))) {
            int changed = 0;
            for (JsonElement row : rows(body)) {
                for (JsonObject c : clients) {
                    if (string(c, "mac") != null && string(c, "mac").equals(string(row.getAsJsonObject(), "mac"))) {
                        c.addProperty("isReserved", at.startsWith("pr/v3"));
                        changed++;
                    }
                }
            }
            return new Reply(200, changed > 0 ? response(true, "200", "Reservation saved") : response(false, "404", "No such client"));
        }
        if ("DELETE".equals(method) && seg.length == 4 && at.equals("client/v1/deletedisconnectedclients")) {
            JsonObject device = devices.get(seg[3]);
            String serial = device == null ? seg[3] : string(device, "serialNo");
            // "0" names no device: the disconnected clients of the whole network (the networkId header)
            String network = headerNetworkId;
            clients.removeIf(c -> "0".equals(string(c, "isConnected")) && ("0".equals(seg[3]) ? network != null && network.equals(string(c, "networkId"))
                    : serial.equals(string(c, "serialNo")) || seg[3].equals(string(c, "deviceId"))));
            return new Reply(200, response(true, "200", "Disconnected clients deleted"));
        }
        if ("POST".equals(method) && seg.length == 5 && at.equals("device/v1/blockOrbiMac")) {
            JsonObject block = in.has("deviceInfo") ? in.getAsJsonObject("deviceInfo").getAsJsonObject("command").getAsJsonObject("blockDeviceMac") : new JsonObject();
            for (JsonObject c : clients) {
                if ((seg[3].equals(string(c, "serialNo")) || seg[3].equals(string(c, "deviceId"))) && string(c, "mac") != null && string(c, "mac").equals(string(block, "macAddress"))) {
                    c.addProperty("allowOrBlock", string(block, "alloworBlock"));
                    return new Reply(200, response(true, "200", "Client updated"));
                }
            }
            return new Reply(200, response(false, "404", "No such client"));
        }
        // cRHListData/{network}/{client mac}/{offset}/{search}/{wireless network}
        if ("POST".equals(method) && seg.length == 8 && at.equals("client/v1/cRHListData")) {
            String search = URLDecoder.decode(seg[6], StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : clientsOf(account, seg[3], "all")) {
                if (!seg[4].equals(string(c, "mac")) || !c.has("roaming")) continue;
                for (JsonElement r : c.getAsJsonArray("roaming")) {
                    JsonObject event = r.getAsJsonObject();
                    String text = (string(event, "deviceName") + " " + string(event, "ssid")).toLowerCase(Locale.ROOT);
                    if (text.contains(search) && listed(in, "deviceList", deviceNameOf(string(event, "serialNo"))) && listed(in, "modelList", string(event, "deviceModel"))) rows.add(event);
                }
            }
            return new Reply(200, page(rows, Integer.parseInt(seg[5]), "crhPageLimit"));
        }
        return null;
    }

    // ---- lists part: the traffic a device reports, and an AP's radio settings ----

    private final Map<String, JsonArray> traffic = new LinkedHashMap<>();
    private final Map<String, JsonObject> radios = new LinkedHashMap<>();

    /** A traffic sample a device reported (time in seconds, traffic in bytes). */
    public synchronized void addTraffic(String deviceId, long time, float bytes) {
        JsonObject sample = new JsonObject();
        sample.addProperty("time", time);
        sample.addProperty("traffic", bytes);
        traffic.computeIfAbsent(deviceId, d -> new JsonArray()).add(sample);
    }

    /** An AP's radios: rfSettings (wlan0 2.4 GHz, wlan1 5 GHz...) and the channelList its model allows. */
    public synchronized void setRadios(String deviceId, JsonObject rfSettings, JsonArray channelList) {
        JsonObject radio = new JsonObject();
        radio.add("rfSettings", rfSettings.deepCopy());
        radio.add("channelList", channelList.deepCopy());
        radios.put(deviceId, radio);
    }

    public synchronized JsonObject rfSettingsOf(String deviceId) {
        return radios.get(deviceId).getAsJsonObject("rfSettings").deepCopy();
    }

    private JsonObject trafficOf(JsonObject device, long since, long now) {
        JsonObject row = new JsonObject();
        row.addProperty("serialNo", string(device, "serialNo"));
        row.addProperty("name", string(device, "deviceName"));
        row.addProperty("timeStamp", now);
        JsonArray samples = new JsonArray();
        for (JsonElement e : traffic.getOrDefault(string(device, "deviceId"), new JsonArray())) {
            if (e.getAsJsonObject().get("time").getAsLong() >= since) samples.add(e.deepCopy());
        }
        row.add("trafficData", samples);
        return row;
    }

    private final Map<String, JsonArray> channelUse = new LinkedHashMap<>();

    /** A channel-use sample an AP reported: time (seconds) and the percent busy of each radio (wlan0 2.4 GHz, wlan1 5 GHz...). */
    public synchronized void addChannelUse(String serialNo, JsonObject sample) {
        channelUse.computeIfAbsent(serialNo, d -> new JsonArray()).add(sample.deepCopy());
    }

    private final Map<String, JsonArray> wirelessHistory = new LinkedHashMap<>();

    /** A sample an AP reported: kind "clients" (clients per radio) or "traffic" (bytes per radio); time in seconds, wlan0 2.4 GHz, wlan1 5 GHz, wlan2_6 6 GHz. */
    public synchronized void addWirelessSample(String serialNo, String kind, JsonObject sample) {
        wirelessHistory.computeIfAbsent(kind + "|" + serialNo, k -> new JsonArray()).add(sample.deepCopy());
    }

    private Reply trafficAndRadios(String method, String[] seg, Account account, JsonObject in) {
        // network/v2/clientDetails|trafficDetails/7day|30days/{user}: each AP of the selected network, its samples of that span, per radio and all together
        if ("GET".equals(method) && seg.length == 5 && seg[0].equals("network") && (seg[2].equals("clientDetails") || seg[2].equals("trafficDetails"))) {
            long now = System.currentTimeMillis() / 1000, since = now - (seg[3].startsWith("30") ? 30 : 7) * 86_400L;
            JsonArray info = new JsonArray();
            for (JsonObject network : networks.values()) {
                if (!account.id.equals(string(network, "accountId")) || headerNetworkId != null && !headerNetworkId.equals(string(network, "networkId"))) continue;
                for (JsonElement d : devicesOf(string(network, "networkId"))) {
                    JsonObject ap = d.getAsJsonObject();
                    if (!"AP".equals(string(ap, "deviceType"))) continue;
                    JsonArray samples = new JsonArray();
                    for (JsonElement e : wirelessHistory.getOrDefault((seg[2].equals("clientDetails") ? "clients|" : "traffic|") + string(ap, "serialNo"), new JsonArray())) {
                        JsonObject sample = e.getAsJsonObject().deepCopy();
                        if (sample.get("time").getAsLong() < since) continue;
                        float both = 0;
                        for (String radio : new String[]{"wlan0", "wlan1", "wlan2_6"}) both += sample.has(radio) ? sample.get(radio).getAsFloat() : 0;
                        sample.addProperty("wlanBoth", both);
                        samples.add(sample);
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("serialNo", string(ap, "serialNo"));
                    row.addProperty("name", string(ap, "deviceName"));
                    row.addProperty("apName", string(ap, "deviceName"));
                    row.addProperty("timeStamp", now);
                    row.add("trafficData", samples);
                    info.add(row);
                }
            }
            JsonObject out = response(true, "200", seg[2].equals("clientDetails") ? "Client details" : "Traffic details");
            out.add("info", info);
            return new Reply(200, out);
        }
        // monitoring/v1/{serial}/SW/poePorts/{user}: the power a switch's PoE ports draw (its "ports" powerWatts) of its "poeBudget"
        if ("GET".equals(method) && seg.length == 6 && seg[0].equals("monitoring") && seg[4].equals("poePorts")) {
            JsonObject query = new JsonObject();
            query.addProperty("serialNo", seg[2]);
            JsonObject sw = findDevice(query);
            if (sw == null || !sw.has("ports")) return new Reply(200, response(false, "404", "No such switch"));
            double used = 0;
            int powered = 0;
            JsonArray config = new JsonArray();
            for (JsonElement p : sw.getAsJsonArray("ports")) {
                JsonObject port = p.getAsJsonObject();
                double watts = port.has("powerWatts") ? port.get("powerWatts").getAsDouble() : 0;
                used += watts;
                powered += watts > 0 ? 1 : 0;
                JsonObject row = new JsonObject();
                row.addProperty("portid", port.get("portId").getAsString());
                row.addProperty("currentPower", String.valueOf(Math.round(watts * 1000))); // milliwatts
                row.addProperty("portName", port.has("portName") ? string(port, "portName") : "");
                row.addProperty("mgmtIpAddress", port.has("ip") ? string(port, "ip") : "");
                config.add(row);
            }
            JsonObject power = new JsonObject();
            power.addProperty("totalMaxPowerAvailable", (sw.has("poeBudget") ? sw.get("poeBudget").getAsInt() : 0) + "W");
            power.addProperty("powerConsumed", used + "W");
            power.addProperty("powerInUsePoEDevices", String.valueOf(powered));
            JsonObject info = new JsonObject();
            info.add("poePortPowerInfo", power);
            info.add("poePortConfig", config);
            JsonObject out = response(true, "200", "PoE ports");
            out.add("deviceMonitoringInfo", info);
            return new Reply(200, out);
        }
        // monitoring/v1/{serial}/SW/connectedNeighbors/{user}: the LLDP neighbour each switch port sees (its "ports" "neighbour" {name, mac, ip}, "vlans")
        if ("GET".equals(method) && seg.length == 6 && seg[0].equals("monitoring") && seg[4].equals("connectedNeighbors")) {
            JsonObject query = new JsonObject();
            query.addProperty("serialNo", seg[2]);
            JsonObject sw = findDevice(query);
            if (sw == null || !sw.has("ports")) return new Reply(200, response(false, "404", "No such switch"));
            JsonArray list = new JsonArray();
            for (JsonElement p : sw.getAsJsonArray("ports")) {
                JsonObject port = p.getAsJsonObject();
                if (!port.has("neighbour")) continue;
                JsonObject n = port.getAsJsonObject("neighbour");
                JsonObject info = new JsonObject();
                info.addProperty("portName", string(n, "name"));
                info.addProperty("portMacAddress", string(n, "mac"));
                info.addProperty("mgmtIpAddress", string(n, "ip"));
                JsonArray infos = new JsonArray();
                infos.add(info);
                JsonObject row = new JsonObject();
                row.addProperty("portId", port.get("portId").getAsString());
                row.add("vlans", port.has("vlans") ? port.get("vlans").deepCopy() : new JsonArray());
                row.add("neighboursInfo", infos);
                list.add(row);
            }
            JsonObject info = new JsonObject();
            info.add("connectedNeighborsList", list);
            JsonObject out = response(true, "200", "Connected neighbours");
            out.add("deviceMonitoringInfo", info);
            return new Reply(200, out);
        }
        // monitoring/v1/clients/{network}/neighbourInfo/{user}: every neighbour the network's switches' ports see (as connectedNeighbors keeps them)
        if ("GET".equals(method) && seg.length == 6 && seg[0].equals("monitoring") && seg[2].equals("clients") && seg[4].equals("neighbourInfo")) {
            JsonArray list = new JsonArray();
            for (JsonElement d : devicesOf(seg[3])) {
                JsonObject sw = d.getAsJsonObject();
                if (!"SW".equals(string(sw, "deviceType")) || !sw.has("ports")) continue;
                for (JsonElement p : sw.getAsJsonArray("ports")) {
                    if (!p.getAsJsonObject().has("neighbour")) continue;
                    JsonObject n = p.getAsJsonObject().getAsJsonObject("neighbour");
                    JsonObject row = new JsonObject();
                    row.addProperty("name", string(n, "name"));
                    row.addProperty("chassisId", string(n, "mac"));
                    row.addProperty("mgmtIpAddress", string(n, "ip"));
                    list.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.add("neighbourInfo", list);
            JsonObject out = response(true, "200", "Neighbour info");
            out.add("deviceMonitoringInfo", info);
            return new Reply(200, out);
        }
        // device/v2/deviceInfo/{device}/SW/poePortConfig/{user}: a switch's PoE ports; device/v2/config/...: power-cycle those sent with "reset"
        if (seg.length == 7 && seg[5].equals("poePortConfig") && (seg[2].equals("deviceInfo") || seg[2].equals("config"))) {
            JsonObject query = new JsonObject();
            query.addProperty("deviceId", seg[3]);
            JsonObject sw = findDevice(query);
            if (sw == null || !sw.has("ports")) return new Reply(200, response(false, "404", "No such switch"));
            if ("GET".equals(method)) {
                JsonArray config = new JsonArray();
                for (JsonElement p : sw.getAsJsonArray("ports")) {
                    JsonObject port = p.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("portId", port.get("portId").getAsString());
                    row.addProperty("enable", "1");
                    row.addProperty("powerLimitMode", "0");
                    row.addProperty("status", "1");
                    row.addProperty("currentPower", String.valueOf(port.has("powerWatts") ? port.get("powerWatts").getAsDouble() : 0));
                    config.add(row);
                }
                JsonObject info = new JsonObject();
                info.add("poePortConfig", config);
                JsonObject out = response(true, "200", "PoE port config");
                out.add("deviceInfo", info);
                return new Reply(200, out);
            }
            JsonObject command = in.getAsJsonObject("deviceInfo").getAsJsonObject("command");
            for (JsonElement c : command.getAsJsonArray("poePortConfig")) {
                JsonObject sent = c.getAsJsonObject();
                if (!sent.has("reset") || !sent.get("reset").getAsBoolean()) continue;
                for (JsonElement p : sw.getAsJsonArray("ports")) {
                    JsonObject port = p.getAsJsonObject();
                    if (port.get("portId").getAsString().equals(sent.get("ID").getAsString())) {
                        port.addProperty("powerCycles", (port.has("powerCycles") ? port.get("powerCycles").getAsInt() : 0) + 1);
                    }
                }
            }
            return new Reply(200, response(true, "200", "PoE ports power cycled"));
        }
        // network/v1/{network}/health/wireless/{user}: the network's wireless clients, per AP, band and SSID
        if ("GET".equals(method) && seg.length == 6 && seg[3].equals("health") && seg[4].equals("wireless") && networks.containsKey(seg[2])) {
            JsonArray perAp = new JsonArray();
            int total = 0;
            for (JsonObject c : clients) if (seg[2].equals(string(c, "networkId")) && !"1".equals(string(c, "type"))) total++;
            for (JsonElement d : devicesOf(seg[2])) {
                JsonObject ap = d.getAsJsonObject();
                if (!"AP".equals(string(ap, "deviceType"))) continue;
                int connected = 0;
                int[] bands = new int[3];
                JsonObject bySsid = new JsonObject();
                for (JsonObject c : clients) {
                    if (!string(ap, "serialNo").equals(string(c, "serialNo")) || "1".equals(string(c, "type")) || !"1".equals(string(c, "isConnected"))) continue;
                    connected++;
                    String band = String.valueOf(string(c, "radioBand"));
                    bands[band.startsWith("2.4") ? 0 : band.startsWith("6") ? 2 : 1]++;
                    String ssid = String.valueOf(string(c, "ssid"));
                    bySsid.addProperty(ssid, (bySsid.has(ssid) ? bySsid.get(ssid).getAsInt() : 0) + 1);
                }
                JsonObject row = new JsonObject();
                row.addProperty("deviceName", string(ap, "deviceName"));
                row.addProperty("serialNo", string(ap, "serialNo"));
                row.addProperty("status", ap.get("deviceStatus").getAsInt() == 1);
                row.addProperty("connectedClients", String.valueOf(connected));
                JsonObject perBand = new JsonObject();
                perBand.addProperty("wlan0Clients", String.valueOf(bands[0]));
                perBand.addProperty("wlan1Clients", String.valueOf(bands[1]));
                perBand.addProperty("wlan2SixClients", String.valueOf(bands[2]));
                row.add("clientsPerBand", perBand);
                JsonArray ssids = new JsonArray();
                bySsid.entrySet().forEach(e -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("ssidName", e.getKey());
                    n.addProperty("clientCount", e.getValue().getAsInt());
                    ssids.add(n);
                });
                row.add("clientsPerSsid", ssids);
                row.addProperty("trafficBytes", 0);
                perAp.add(row);
            }
            if (perAp.size() == 0) return new Reply(200, response(false, "7036", "No access point in this network"));
            JsonObject wireless = new JsonObject();
            wireless.addProperty("totalConnectedClients", total);
            wireless.add("wirelessConnectedClients", perAp);
            wireless.add("clientsPerSsidPerAp", new JsonArray());
            wireless.addProperty("isSupported", "No");
            JsonObject out = response(true, "200", "Wireless health");
            out.add("connectedWirless", wireless);
            return new Reply(200, out);
        }
        // network/v1/{network}/health/wired/{user}: port, PoE and traffic use of the network's switches, from
        // each switch's "ports" (portId, connected, disabled, fault, powerWatts, rx, tx) and "poeBudget" (watts)
        if ("GET".equals(method) && seg.length == 6 && seg[3].equals("health") && seg[4].equals("wired") && networks.containsKey(seg[2])) {
            int total = 0, usingPower = 0, withoutPower = 0, disabled = 0, errors = 0;
            JsonArray details = new JsonArray(), poe = new JsonArray(), trafficUse = new JsonArray();
            for (JsonElement d : devicesOf(seg[2])) {
                JsonObject sw = d.getAsJsonObject();
                if (!"SW".equals(string(sw, "deviceType")) || !sw.has("ports")) continue;
                int[] n = new int[5];
                double watts = 0;
                for (JsonElement p : sw.getAsJsonArray("ports")) {
                    JsonObject port = p.getAsJsonObject();
                    boolean on = port.has("connected") && port.get("connected").getAsBoolean();
                    double power = port.has("powerWatts") ? port.get("powerWatts").getAsDouble() : 0;
                    n[0]++;
                    if (port.has("fault") && port.get("fault").getAsBoolean()) n[4]++;
                    else if (port.has("disabled") && port.get("disabled").getAsBoolean()) n[3]++;
                    else if (on && power > 0) n[1]++;
                    else if (on) n[2]++;
                    watts += power;
                    if (on) {
                        JsonObject t = new JsonObject();
                        t.addProperty("switchName", string(sw, "deviceName"));
                        t.addProperty("portId", port.get("portId").getAsInt());
                        t.addProperty("trafficRx", port.has("rx") ? port.get("rx").getAsLong() : 0);
                        t.addProperty("trafficTx", port.has("tx") ? port.get("tx").getAsLong() : 0);
                        trafficUse.add(t);
                    }
                }
                total += n[0]; usingPower += n[1]; withoutPower += n[2]; disabled += n[3]; errors += n[4];
                JsonObject row = new JsonObject();
                row.addProperty("name", string(sw, "deviceName"));
                row.addProperty("model", string(sw, "model"));
                row.addProperty("serialNo", string(sw, "serialNo"));
                row.addProperty("deviceId", string(sw, "deviceId"));
                row.addProperty("totalPorts", n[0]);
                row.addProperty("connectedUsingPower", n[1]);
                row.addProperty("connectedWithoutPower", n[2]);
                row.addProperty("disabled", n[3]);
                row.addProperty("fault", n[4]);
                details.add(row);
                if (sw.has("poeBudget")) {
                    JsonObject use = new JsonObject();
                    use.addProperty("switchName", string(sw, "deviceName"));
                    use.addProperty("currentPower", (int) Math.round(watts));
                    use.addProperty("powerLimit", sw.get("poeBudget").getAsInt());
                    use.addProperty("utilization", String.valueOf(Math.round(100 * watts / sw.get("poeBudget").getAsDouble())));
                    poe.add(use);
                }
            }
            if (details.size() == 0) return new Reply(200, response(false, "7082", "No switch in this network"));
            JsonObject ports = new JsonObject();
            ports.addProperty("totalPoePorts", total);
            ports.addProperty("totalConnectedUsingPower", usingPower);
            ports.addProperty("totalConnectedWithoutPower", withoutPower);
            ports.addProperty("totalDisabled", disabled);
            ports.addProperty("errorPorts", errors);
            ports.addProperty("totalConnectedClients", usingPower + withoutPower);
            JsonObject wired = new JsonObject();
            wired.add("portUtilization", ports);
            wired.add("trafficUtilization", trafficUse);
            wired.add("poeUtilization", poe);
            wired.add("portUtilizationDetails", details);
            JsonObject out = response(true, "200", "Wired health");
            out.add("connectedWired", wired);
            return new Reply(200, out);
        }
        // device/v2/channelUtil/{serial}/{7day|30days}/{user}
        if ("GET".equals(method) && seg.length == 6 && seg[2].equals("channelUtil")) {
            long now = System.currentTimeMillis() / 1000;
            long since = now - ("30days".equals(seg[4]) ? 30 : 7) * 86_400L;
            JsonArray samples = new JsonArray();
            for (JsonElement e : channelUse.getOrDefault(seg[3], new JsonArray())) {
                if (e.getAsJsonObject().get("time").getAsLong() >= since) samples.add(e.deepCopy());
            }
            JsonObject details = new JsonObject();
            details.addProperty("timeStamp", now);
            details.add("channelUtil", samples);
            JsonObject out = response(true, "200", "Channel utilisation");
            out.add("details", details);
            return new Reply(200, out);
        }
        // device/v3/platformClients/{device}/{user}: the AP's connected clients counted by radio, SSID and platform
        if ("GET".equals(method) && seg.length == 5 && seg[2].equals("platformClients") && devices.containsKey(seg[3])) {
            String serial = string(devices.get(seg[3]), "serialNo");
            JsonObject info = new JsonObject();
            for (JsonObject c : clients) {
                if (!serial.equals(string(c, "serialNo")) || !"1".equals(string(c, "isConnected")) || "1".equals(string(c, "type"))) continue;
                String band = String.valueOf(string(c, "radioBand"));
                String wlan = band.startsWith("2.4") ? "wlan0" : band.startsWith("6") ? "wlan2_6" : "wlan1";
                JsonArray rows = info.has(wlan) ? info.getAsJsonArray(wlan) : new JsonArray();
                JsonObject row = null;
                for (JsonElement r : rows) {
                    if (string(r.getAsJsonObject(), "ssid").equals(String.valueOf(string(c, "ssid")))
                            && string(r.getAsJsonObject(), "platform").equals(String.valueOf(string(c, "platform")))) row = r.getAsJsonObject();
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("ssid", String.valueOf(string(c, "ssid")));
                    row.addProperty("platform", String.valueOf(string(c, "platform")));
                    row.addProperty("noOfclients", 0);
                    rows.add(row);
                }
                row.addProperty("noOfclients", row.get("noOfclients").getAsInt() + 1);
                info.add(wlan, rows);
            }
            JsonObject out = response(true, "200", "Clients by platform");
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        // network/v3/trafficTrendData/{7day|30days}/{user}, device/v2/trafficTrendData/{device}/{7day|30days}/{user}
        if ("GET".equals(method) && seg.length >= 5 && seg[2].equals("trafficTrendData")) {
            long now = System.currentTimeMillis() / 1000;
            long since = now - ("30days".equals(seg[seg.length - 2]) ? 30 : 7) * 86_400L;
            JsonArray info = new JsonArray();
            if (seg[0].equals("device") && devices.containsKey(seg[3])) {
                info.add(trafficOf(devices.get(seg[3]), since, now));
            } else if (seg[0].equals("network")) {
                for (JsonObject n : networks.values()) {
                    if (!account.id.equals(string(n, "accountId"))) continue;
                    for (JsonElement d : devicesOf(string(n, "networkId"))) {
                        if (traffic.containsKey(string(d.getAsJsonObject(), "deviceId"))) info.add(trafficOf(d.getAsJsonObject(), since, now));
                    }
                }
            }
            JsonObject out = response(true, "200", "Traffic trend");
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && seg.length == 4 && seg[2].equals("radioAndChannelInfo") && devices.containsKey(seg[3])) {
            JsonObject out = response(true, "200", "Radio and channels");
            if (!radios.containsKey(seg[3])) setRadios(seg[3], new JsonObject(), new JsonArray()); // no radio reported yet
            radios.get(seg[3]).entrySet().forEach(e -> out.add(e.getKey(), e.getValue().deepCopy()));
            return new Reply(200, out);
        }
        // device/v2/config/{device}/AP/rfChannel/{user}
        if ("PUT".equals(method) && seg.length == 7 && seg[2].equals("config") && seg[5].equals("rfChannel") && radios.containsKey(seg[3])) {
            merge(radios.get(seg[3]).getAsJsonObject("rfSettings"), in.has("rfSettings") ? in.getAsJsonObject("rfSettings") : new JsonObject());
            return new Reply(200, response(true, "200", "Radio settings saved"));
        }
        return null;
    }

    // ---- lists part: the customer accounts that granted a support user access ----

    /** A test's own call: the customer (first and last name) grants support staff access to the account, as its settings screen does. */
    public synchronized void grantSupportAccess(String email, String firstName, String lastName) {
        Account customer = accounts.get(email.toLowerCase(Locale.ROOT));
        customer.profile.addProperty("supportAccessSt", "1");
        customer.profile.addProperty("firstname", firstName);
        customer.profile.addProperty("lastname", lastName);
        customer.profile.addProperty("supportAccessAt", System.currentTimeMillis());
    }

    public synchronized boolean hasSupportAccess(String email) {
        return "1".equals(string(accounts.get(email.toLowerCase(Locale.ROOT)).profile, "supportAccessSt"));
    }

    // the alert settings of an organisation: what the service offers (frequencies and offline durations by
    // index: immediately, 5, 15, 30 minutes, 1 hour) and what the account chose
    private final Map<String, JsonObject> alertSettings = new LinkedHashMap<>();

    public synchronized JsonObject alertSettings(String accountId, String orgId) {
        JsonObject saved = alertSettings.get(accountId + "|" + orgId);
        return saved == null ? null : saved.deepCopy();
    }

    // which severities each of the account's networks sends by e-mail and by push ("1" on, "0" off; all on at first)
    private final Map<String, JsonObject> locationAlerts = new LinkedHashMap<>();

    public synchronized JsonObject locationAlerts(String accountId, String channel) {
        JsonObject saved = locationAlerts.get(accountId + "|" + channel);
        return saved == null ? null : saved.deepCopy();
    }

    private JsonObject locationChannel(Account account, String channel) {
        JsonObject saved = locationAlerts.getOrDefault(account.id + "|" + channel, new JsonObject());
        JsonObject out = new JsonObject();
        out.addProperty("status", saved.has("status") ? string(saved, "status") : "1");
        JsonArray rows = new JsonArray();
        for (JsonObject n : networks.values()) {
            if (!account.id.equals(string(n, "accountId"))) continue;
            JsonObject row = saved.has(string(n, "networkId")) ? saved.getAsJsonObject(string(n, "networkId")).deepCopy() : new JsonObject();
            for (String k : new String[]{"critical", "warnings", "notifications"}) if (!row.has(k)) row.addProperty(k, "1");
            row.addProperty("networkId", string(n, "networkId"));
            row.addProperty("name", string(n, "networkName"));
            rows.add(row);
        }
        out.add("networkInfo", rows);
        return out;
    }

    // network/v1/userSetting/{user} reads and network/v1/userSetting/{push or email}/{user} writes the same settings
    // for the older notification screens
    private Reply locationAlerts(String method, String[] seg, Account account, JsonObject in) {
        boolean userSetting = seg[2].equals("userSetting");
        if ("GET".equals(method) && (seg[2].equals("genericLocationSettings") || userSetting && seg.length == 4)) {
            JsonObject setting = new JsonObject();
            JsonObject email = locationChannel(account, "email");
            email.addProperty("email", account.email); // where the e-mails go
            setting.add("emailNotificationSetting", email);
            setting.add("pushNotificationSetting", locationChannel(account, "push"));
            JsonObject out = response(true, "200", "Location notification settings");
            out.add("userSetting", setting);
            return new Reply(200, out);
        }
        String channel = userSetting ? (seg.length == 5 && (seg[3].equals("push") || seg[3].equals("email")) ? seg[3] : null)
                : seg[2].equals("emailNotificationSettings") ? "email" : seg[2].equals("locationSettings") ? "push" : null;
        if ("POST".equals(method) && channel != null && in.has("userSettingsInfo")) {
            JsonObject info = in.getAsJsonObject("userSettingsInfo");
            JsonObject saved = new JsonObject();
            saved.addProperty("status", info.has("status") && !info.get("status").isJsonNull() ? string(info, "status") : "1");
            for (JsonElement e : info.has("networkList") ? info.getAsJsonArray("networkList") : new JsonArray()) {
                saved.add(string(e.getAsJsonObject(), "networkId"), e.deepCopy());
            }
            locationAlerts.put(account.id + "|" + channel, saved);
            // the older screens take resultCode 1 as saved
            return new Reply(200, response(true, userSetting ? "1" : "200", "Notification settings saved"));
        }
        return null;
    }

    private Reply alertSettings(String method, String[] seg, Account account, JsonObject in) {
        String key = seg.length == 5 ? account.id + "|" + seg[4] : null;
        if ("GET".equals(method) && key != null && seg[2].equals("manageNotificationConfig")) {
            JsonObject offered = new JsonObject();
            JsonArray indexes = new JsonArray(), types = new JsonArray();
            for (int i = 0; i < 5; i++) indexes.add(String.valueOf(i));
            for (int i = 1; i <= 3; i++) types.add(i);
            offered.add("frequency", indexes);
            offered.add("offlineDuration", indexes.deepCopy());
            offered.add("type", types);
            offered.addProperty("defFrequency", "0");
            offered.addProperty("defOfflineDuration", "0");
            offered.addProperty("defType", "");
            offered.addProperty("email", account.email);
            offered.addProperty("emailStatus", "1");
            offered.addProperty("pushStatus", "1");
            JsonObject chosen = alertSettings.get(key);
            if (chosen == null) {
                chosen = new JsonObject();
                chosen.add("email", new JsonArray());
                chosen.add("type", new JsonArray());
                for (String k : new String[]{"emailStatus", "pushStatus", "frequency", "offlineDuration"}) chosen.addProperty(k, "");
            }
            JsonObject details = new JsonObject();
            details.add("defConfig", offered);
            details.add("customConfig", chosen.deepCopy());
            JsonObject out = response(true, "200", "Notification settings");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && key != null && seg[2].equals("manageNotificationAdvConfig")) {
            JsonObject chosen = in.deepCopy();
            chosen.add("type", chosen.has("severityLevel") ? chosen.remove("severityLevel") : new JsonArray());
            alertSettings.put(key, chosen);
            return new Reply(200, response(true, "200", "Notification settings saved"));
        }
        return null;
    }

    private Reply supportRequests(String method, String[] seg, Account account, JsonObject in) {
        // supportuser/v1/{support user}/{page}[/{search}]: ten accounts a page, newest grant first
        if ("GET".equals(method) && (seg.length == 4 || seg.length == 5) && seg[0].equals("supportuser") && seg[1].equals("v1")) {
            String search = seg.length == 5 ? URLDecoder.decode(seg[4], StandardCharsets.UTF_8).toLowerCase(Locale.ROOT) : "";
            List<JsonObject> granted = new ArrayList<>();
            for (Account a : accounts.values()) {
                if (a == account || !"1".equals(string(a.profile, "supportAccessSt"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("firstname", string(a.profile, "firstname"));
                row.addProperty("lastname", string(a.profile, "lastname"));
                row.addProperty("email", a.email);
                row.addProperty("oneCloudUserId", a.id);
                row.addProperty("modifiedAt", a.profile.get("supportAccessAt").getAsLong());
                if ((a.email + " " + string(a.profile, "firstname") + " " + string(a.profile, "lastname")).toLowerCase(Locale.ROOT).contains(search)) {
                    granted.add(0, row);
                }
            }
            JsonArray details = new JsonArray();
            int page = Integer.parseInt(seg[3]);
            for (int i = page * 10; i < Math.min(granted.size(), page * 10 + 10); i++) details.add(granted.get(i));
            JsonObject out = response(true, "200", "Customer accounts");
            out.add("details", details);
            return new Reply(200, out);
        }
        return null;
    }

    /** The account's plan and whether it may use its devices: locked when the plan expired, its devices exceed the plan's free devices, or with no plan one has no bundle. */
    private JsonObject planStatus(String accountId) {
        JsonObject plan = userPlans.get(accountId);
        int used = 0;
        JsonArray hbPlans = new JsonArray(); // the bundled subscriptions of the account's devices
        for (JsonObject n : networks.values()) {
            if (!accountId.equals(string(n, "accountId"))) continue;
            JsonArray inNetwork = devicesOf(string(n, "networkId"));
            used += inNetwork.size();
            for (JsonElement d : inNetwork) {
                Integer years = hardBundles.get(string(d.getAsJsonObject(), "serialNo"));
                if (years == null) continue;
                JsonObject hb = new JsonObject();
                hb.addProperty("planId", "HB" + years);
                hb.addProperty("planType", "hbPlan");
                hb.addProperty("planInstanceId", string(d.getAsJsonObject(), "serialNo"));
                hb.addProperty("deviceCredits", 1);
                hb.addProperty("planStatus", "2");
                hbPlans.add(hb);
            }
        }
        int free = plan != null && plan.has("freeDevices") ? plan.get("freeDevices").getAsInt() : 0;
        JsonArray multiPacks = new JsonArray(), direct = new JsonArray();
        int packCredits = 0;
        for (JsonObject pack : creditPacks.getOrDefault(accountId, new ArrayList<>())) {
            JsonObject row = pack.deepCopy();
            row.addProperty("cancelType", pack.get("isCancelled").getAsInt() == 1 ? "3" : "1"); // "3": cancelled, no cancel action left
            (pack.get("direct").getAsBoolean() ? direct : multiPacks).add(row);
            if ("2".equals(string(pack, "planStatus"))) packCredits += pack.get("deviceCredits").getAsInt();
        }
        free += packCredits + hbPlans.size(); // a device with a bundled subscription is covered by its bundle
        boolean expired = plan != null && "1".equals(string(plan, "planStatus"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("accountStatus", plan == null && used > hbPlans.size() || expired || used > free ? 0 : 1); // no plan: locked where a device has no bundle
        userInfo.addProperty("noTrialOpt", String.valueOf(trialsTaken.getOrDefault(accountId, 0)));
        userInfo.addProperty("totalDeviceCredits", packCredits);
        userInfo.add("userMultiPackPlans", multiPacks);
        userInfo.add("directPurchase", direct);
        userInfo.addProperty("totalAccountDevices", used);
        userInfo.add("hbPlan", hbPlans);
        userInfo.addProperty("hbDevice", hbPlans.size());
        userInfo.addProperty("availableCredits", free - used);
        userInfo.addProperty("requiredCredits", Math.max(0, used - free));
        JsonArray mine = new JsonArray();
        if (plan != null) mine.add(plan.deepCopy());
        userInfo.add("userPlans", mine);
        JsonObject list = new JsonObject();
        Account owner = accounts.values().stream().filter(a -> a.id.equals(accountId)).findFirst().orElse(null);
        String country = owner == null ? null : string(owner.profile, "country");
        list.addProperty("isCountrySupported", country != null && !noSales.contains(country.toUpperCase(Locale.ROOT)));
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

    // ---- config part: router dashboards and what a router reports (clients per VLAN, LAN traffic) ----

    private final Map<String, JsonArray> clientSamples = new LinkedHashMap<>();
    private final Map<String, JsonArray> trafficSamples = new LinkedHashMap<>();

    /** A router's report: so many clients on a VLAN at a time (ms). */
    public synchronized void addClientSample(String deviceId, String vlanName, int clients, long time) {
        JsonObject sample = new JsonObject();
        sample.addProperty("vlanName", vlanName);
        sample.addProperty("noOfclients", clients);
        sample.addProperty("timestamp", time);
        clientSamples.computeIfAbsent(deviceId, d -> new JsonArray()).add(sample);
    }

    /** A router's report: bytes per LAN port ({"LAN1": n, ...}) at a time (ms). */
    public synchronized void addTrafficSample(String deviceId, long time, JsonObject lanBytes) {
        JsonObject sample = lanBytes.deepCopy();
        sample.addProperty("time", time);
        trafficSamples.computeIfAbsent(deviceId, d -> new JsonArray()).add(sample);
    }

    /** A VPN group of the account's routers (as the group screens create it), with its routers as members. */
    public synchronized String addVpnGroup(String accountId, String name, String... deviceIds) {
        JsonObject group = new JsonObject();
        group.addProperty("teamId", newId());
        group.addProperty("name", name);
        group.addProperty("vpnUserCount", "0");
        JsonArray members = new JsonArray();
        for (String id : deviceIds) {
            JsonObject device = devices.get(id);
            JsonObject member = new JsonObject();
            for (String key : new String[]{"serialNo", "deviceName", "deviceId", "networkId"}) member.add(key, device.get(key));
            member.add("networkName", networks.get(string(device, "networkId")).get("networkName"));
            members.add(member);
        }
        group.add("members", members);
        group.add("tunnelInfo", new JsonArray());
        vpnGroups.computeIfAbsent(accountId, a -> new JsonArray()).add(group);
        return string(group, "teamId");
    }

    /** A VPN user of the account who accepted the invitation (acceptanceStatus "1"). */
    public synchronized void addVpnUser(String accountId, String name, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("acceptanceStatus", "1");
        vpnUsers.computeIfAbsent(accountId, a -> new JsonArray()).add(user);
    }

    /** The emails of the account's VPN users. */
    public synchronized List<String> vpnUserEmails(String accountId) {
        List<String> emails = new ArrayList<>();
        vpnUsers.getOrDefault(accountId, new JsonArray()).forEach(u -> emails.add(string(u.getAsJsonObject(), "email")));
        return emails;
    }

    /** What the cloud holds of a device (a copy; null if none). */
    public synchronized JsonObject device(String deviceId) {
        return devices.containsKey(deviceId) ? devices.get(deviceId).deepCopy() : null;
    }

    /** The network the app's request names in its networkId header (the one selected in the app). */
    private String headerNetworkId;

    /** The account the app's request names in its accountId header (the customer's, in a support session). */
    private String headerAccountId;

    private final Map<String, JsonArray> vlanNetworks = new LinkedHashMap<>();
    private static final int SSIDS_PER_NETWORK = 8;

    /** A VLAN network of a network (as the network wizard adds it). */
    public synchronized void addVlanNetwork(String networkId, String vlanId, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("vlanId", vlanId);
        row.addProperty("vlanNwId", newId());
        row.addProperty("vlanNwName", name);
        row.addProperty("qosProfile", "Data");
        row.addProperty("isVlanAssociatedPr", false);
        vlanNetworks.computeIfAbsent(networkId, n -> new JsonArray()).add(row);
    }

    /** The VLAN ids of a network's VLAN networks. */
    public synchronized List<String> vlanIds(String networkId) {
        List<String> ids = new ArrayList<>();
        vlanNetworks.getOrDefault(networkId, new JsonArray()).forEach(e -> ids.add(string(e.getAsJsonObject(), "vlanId")));
        return ids;
    }

    private Reply configPart(String method, String path, String[] seg, Account account, JsonObject in) {
        Reply routerReply = routerConfig(method, path, seg, account, in);
        if (routerReply == null) routerReply = routerReports(method, path, seg, account);
        if (routerReply != null) return routerReply;
        if ("POST".equals(method) && path.matches("device/v1/snmpDetails/(true|false)/[^/]+/[^/]+/[^/]+/[123]")) {
            // a network's SNMP trap settings: 1 add, 2 change, 3 clear; one result a switch of the network
            String key = account.id + "|snmp|" + seg[5];
            if ("3".equals(seg[7])) store.remove(key); else store.put(key, in.deepCopy());
            JsonArray details = new JsonArray();
            for (JsonElement d : devicesOf(seg[5])) {
                if (!"SW".equals(string(d.getAsJsonObject(), "deviceType"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("deviceName", string(d.getAsJsonObject(), "deviceName"));
                row.addProperty("status", true);
                row.addProperty("responseCode", "200");
                row.addProperty("message", "SNMP settings applied");
                details.add(row);
            }
            JsonObject out = response(true, "200", "SNMP settings saved");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("pr/v2/lldpConfigure/[^/]+") && devices.containsKey(seg[3]) && in.has("lldpSettings")) {
            // a PR router's global LLDP settings (enabled, per-port settings)
            devices.get(seg[3]).add("lldpSettings", in.get("lldpSettings").deepCopy());
            return new Reply(200, response(true, "200", "LLDP settings saved"));
        }
        if ("GET".equals(method) && path.matches("pr/v1/getLldp/[^/]+") && devices.containsKey(seg[3])) {
            JsonObject details = new JsonObject();
            JsonElement set = devices.get(seg[3]).get("lldpSettings");
            details.add("lldpSettings", set != null ? set.deepCopy() : new JsonObject());
            JsonObject out = response(true, "200", "LLDP settings");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.equals("device/v1/manageWithInsight") && in.has("serialNo") && networks.containsKey(headerNetworkId)) {
            // locally managed switches move to the app's selected network while its organisation's device credits last
            JsonObject org = organizations.get(string(networks.get(headerNetworkId), "orgId"));
            int credits = creditsOf(org), used = 0;
            for (JsonObject n : networks.values()) {
                if (org != null && string(org, "orgId").equals(string(n, "orgId"))) used += devicesOf(string(n, "networkId")).size();
            }
            JsonArray serials = in.getAsJsonArray("serialNo");
            boolean enough = used + serials.size() <= credits;
            JsonArray info = new JsonArray();
            for (JsonElement serial : serials) {
                JsonObject row = new JsonObject();
                row.addProperty("serialNo", serial.getAsString());
                boolean known = findDevice(row) != null;
                row.addProperty("deviceType", "SW");
                row.addProperty("deviceName", serial.getAsString());
                row.addProperty("status", enough && !known);
                row.addProperty("responseCode", !enough ? "30112" : known ? heldCode(row, account.id) : "200");
                row.addProperty("message", !enough ? "Insufficient device credits" : known ? "Device already added" : "Device managed with Insight");
                if (enough && !known) {
                    JsonObject device = new JsonObject();
                    for (String key : new String[]{"serialNo", "deviceType", "deviceName"}) device.add(key, row.get(key));
                    row.addProperty("deviceId", addDevice(headerNetworkId, device));
                }
                info.add(row);
            }
            JsonObject out = response(true, "200", "Manage with Insight");
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/switchIpSettings/[^/]+") && devices.containsKey(seg[3]) && in.has("deviceInfo")) {
            // the switch's management IP settings, as the command carries them
            JsonObject settings = in.getAsJsonObject("deviceInfo").getAsJsonObject("command").getAsJsonObject("deviceIpSettings");
            devices.get(seg[3]).add("deviceIpSettings", settings.deepCopy());
            JsonObject out = response(true, "200", "IP settings sent to the switch");
            out.add("deviceIpSettings", settings.deepCopy());
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && path.matches("network/v1/network/[^/]+/[^/]+") && vlanNetworks.containsKey(seg[3])) {
            boolean removed = removeWhere(vlanNetworks.get(seg[3]), "vlanId", seg[4]);
            return new Reply(200, removed ? response(true, "200", "Network deleted") : response(false, "404", "No such network"));
        }
        if ("DELETE".equals(method) && path.matches("network/v1/config/[^/]+/vlan/[^/]+/(?!staticRoute$)[^/]+") && networks.containsKey(seg[3])) {
            // a VLAN network deleted from its configuration (config/{network}/vlan/{vlan}/{user}): gone from the network's VLAN lists
            boolean removed = removeWhere(vlanNetworks.getOrDefault(seg[3], new JsonArray()), "vlanId", seg[5]);
            return new Reply(200, removed ? response(true, "200", "VLAN deleted") : response(false, "404", "No such VLAN"));
        }
        if ("POST".equals(method) && path.matches("network/v1/orbiVlanConfigSettings/[^/]*/[^/]+/[^/]+/(createVlan|updateVlan|deleteVlan)") && devices.containsKey(seg[5])) {
            // orbiVlanConfigSettings/{vlan}/{user}/{router}/{state} ({vlan} empty on a create, whose VLAN is the one sent): a VLAN
            // network of the router's network added, changed (the one of oldVlanId: its id, name and description as sent) or deleted;
            // a VLAN id serves one network; the body's dhcpSettingsInfo is kept as the router's DHCP server on the VLAN
            String networkId = string(devices.get(seg[5]), "networkId");
            JsonObject sent = in.has("vlanSettingsInfo") ? in.getAsJsonObject("vlanSettingsInfo") : new JsonObject();
            JsonArray rows = vlanNetworks.computeIfAbsent(networkId, n -> new JsonArray());
            String old = seg[6].equals("updateVlan") ? string(sent, "oldVlanId") : seg[3], id = seg[6].equals("deleteVlan") ? seg[3] : string(sent, "vlanId");
            JsonObject row = null;
            for (JsonElement e : rows) if (!seg[6].equals("createVlan") && old.equals(string(e.getAsJsonObject(), "vlanId"))) row = e.getAsJsonObject();
            if (!seg[6].equals("createVlan") && row == null) return new Reply(200, response(false, "404", "No such VLAN"));
            if (seg[6].equals("deleteVlan")) {
                rows.remove(row);
                return new Reply(200, response(true, "200", "VLAN deleted"));
            }
            if ((row == null || !id.equals(string(row, "vlanId"))) && vlanIds(networkId).contains(id)) return new Reply(200, response(false, "409", "This VLAN ID is already in use"));
            if (row == null) {
                addVlanNetwork(networkId, id, string(sent, "nwName"));
                row = rows.get(rows.size() - 1).getAsJsonObject();
            }
            row.addProperty("vlanId", id);
            row.add("vlanNwName", sent.get("nwName"));
            row.add("vlanNwDesc", sent.get("desc"));
            for (String key : new String[]{"name", "clientIsoSt", "nwIsoSt", "baseLanPort", "baseWanPort", "connSatellite"}) if (sent.has(key)) row.add(key, sent.get(key));
            if (in.has("dhcpSettingsInfo")) {
                // the router's DHCP server on the VLAN, as sent (as orbiDHCPServerConfig keeps one): the one it had on the VLAN (or on
                // the old VLAN, on an update) changed, else a new one (lanIds count up from 1)
                JsonArray list = dhcpServers.computeIfAbsent(seg[5], d -> new JsonArray());
                JsonObject dhcp = in.getAsJsonObject("dhcpSettingsInfo").deepCopy(), kept = null;
                int lanId = 1;
                for (JsonElement e : list) {
                    String v = string(e.getAsJsonObject(), "vlanId");
                    if (id.equals(v) || v != null && v.equals(old)) kept = e.getAsJsonObject();
                    lanId = Math.max(lanId, e.getAsJsonObject().get("lanId").getAsInt() + 1);
                }
                dhcp.addProperty("vlanId", Integer.parseInt(id));
                dhcp.addProperty("lanId", kept == null ? lanId : kept.get("lanId").getAsInt());
                if (kept == null) list.add(dhcp);
                else merge(kept, dhcp);
            }
            return new Reply(200, response(true, "200", seg[6].equals("createVlan") ? "VLAN added" : "VLAN updated"));
        }
        if (!"GET".equals(method)) return null;
        if (path.matches("router/v2/devicelevel/trafficdata/[^/]+/(true|false)") && devices.containsKey(seg[4])) {
            // a BR router's samples (CPU, memory, per-port bytes) of the last week, or month when asked; times in seconds
            long now = System.currentTimeMillis(), from = now - ("true".equals(seg[5]) ? 30 : 7) * 86_400_000L;
            JsonArray data = new JsonArray();
            for (JsonElement e : trafficSamples.getOrDefault(seg[4], new JsonArray())) {
                JsonObject sample = e.getAsJsonObject().deepCopy();
                long time = sample.remove("time").getAsLong();
                if (time < from) continue;
                sample.addProperty("timeStamp", time / 1000);
                data.add(sample);
            }
            JsonObject out = response(true, "200", "Router traffic");
            out.addProperty("currentTimeStamp", now / 1000);
            out.add("trafficData", data);
            return new Reply(200, out);
        }
        if (path.matches("license/v1/vpnlist/[^/]+/[^/]+")) {
            // VPN licences: the credits a test's own call granted (none: no subscription), no free allowance; what the account uses is counted
            JsonObject details = new JsonObject();
            Integer grace = vpnGraceDays.get(account.id);
            String status = vpnStatus(account.id);
            if (status == null) return new Reply(200, response(false, "23002", "No VPN subscription present"));
            details.addProperty("vpnStatus", status);
            details.addProperty("vpnGracePeriod", String.valueOf(grace == null ? 0 : grace));
            details.add("licenseDetails", new JsonArray());
            details.addProperty("totalGroups", String.valueOf(vpnGroups.getOrDefault(account.id, new JsonArray()).size()));
            details.addProperty("totalUsers", String.valueOf(vpnUsers.getOrDefault(account.id, new JsonArray()).size()));
            int[] credits = vpnCredits.getOrDefault(account.id, new int[2]);
            details.addProperty("groupCredits", String.valueOf(credits[0]));
            details.addProperty("userCredits", String.valueOf(credits[1]));
            for (String key : new String[]{"freeVpnGroups", "freeVpnUsers", "freeVpnDevices", "freeVpnGroupsCredit"}) {
                details.addProperty(key, "0");
            }
            JsonObject out = response(true, "200", "VPN licences");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("network/v1/networkConfigurations/[^/]+/[^/]+/[^/]+") && networks.containsKey(seg[4]) && vlanIds(seg[4]).contains(seg[3])) {
            // networkConfigurations/{vlan}/{network}/{user}, as the wizard reopens a VLAN network: the VLAN as its list reads it,
            // its ACLs, its routing (dynamicRoute), the network routers' DHCP servers on it, the network's SSIDs on it and those it may still add
            JsonObject details = new JsonObject(), vlan = vlanRow(seg[4], seg[3]), route = new JsonObject();
            vlan.add("aclSettings", aclSettings(seg[4], seg[3]));
            route.add("routeSt", vlan.get("routeStatus"));
            route.addProperty("dhcpIPMtu", vlan.has("ipMtu") ? string(vlan, "ipMtu") : "");
            JsonArray onVlan = new JsonArray();
            for (JsonElement e : ssids.getOrDefault(seg[4], new JsonArray())) {
                if (!seg[3].equals(string(e.getAsJsonObject(), "vlanId"))) continue;
                JsonObject ssid = e.getAsJsonObject().deepCopy(), portal = new JsonObject(); // with its captive portal state as the wizard reads it
                portal.add("enableCaptivePortal", ssid.get("isCaptivePortalOn"));
                ssid.add("advanceSettings", portal);
                onVlan.add(ssid);
            }
            JsonArray servers = new JsonArray(); // each under its router, as the DHCP step reads it
            for (JsonElement d : devicesOf(seg[4])) {
                JsonObject router = d.getAsJsonObject();
                if (!"BR".equals(string(router, "deviceType")) && !"PR".equals(string(router, "deviceType"))) continue;
                for (JsonElement e : dhcpServersOf(string(router, "deviceId"))) {
                    if (!seg[3].equals(string(e.getAsJsonObject(), "vlanId"))) continue;
                    JsonObject info = new JsonObject();
                    for (String key : new String[]{"deviceId", "deviceName", "serialNo", "deviceType"}) info.add(key, router.get(key));
                    info.addProperty("isIpResrvSupported", "1");
                    info.add("dhcpServer", e);
                    servers.add(info);
                }
            }
            if (servers.size() > 0) details.add("dhcpServerInfo", servers); // none: the key left out, as the wizard reads a VLAN without one
            details.add("vlanConfig", vlan);
            details.add("dhcpRoute", route);
            details.add("wirelessNetworks", onVlan);
            details.addProperty("avlSSIDLimit", Math.max(0, SSIDS_PER_NETWORK - ssids.getOrDefault(seg[4], new JsonArray()).size()));
            JsonObject out = response(true, "200", "Network configuration");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("network/v1/vlanConfigurationsOrbi/[^/]+/[^/]+/[^/]+") && devices.containsKey(seg[5]) && vlanIds(string(devices.get(seg[5]), "networkId")).contains(seg[3])) {
            // vlanConfigurationsOrbi/{vlan}/{user}/{router}, as the wizard reopens an Orbi's VLAN network: the kept network (its names,
            // isolation, the router's and satellites' ports as last saved, none if never), the router and its DHCP server on the VLAN
            JsonObject router = devices.get(seg[5]), details = new JsonObject(), vlan = vlanRow(string(router, "networkId"), seg[3]), info = orbiInfo(router);
            vlan.add("vlanName", vlan.get("name"));
            for (String key : new String[]{"baseLanPort", "baseWanPort"}) if (!vlan.has(key)) vlan.add(key, new JsonObject());
            if (!vlan.has("connSatellite")) vlan.add("connSatellite", new JsonArray());
            info.add("type", router.get("deviceType"));
            info.add("model", router.get("model"));
            details.add("vlanConfig", vlan);
            details.add("deviceInfo", info);
            details.add("wirelessNetworks", new JsonArray());
            for (JsonElement e : dhcpServersOf(seg[5])) if (seg[3].equals(string(e.getAsJsonObject(), "vlanId"))) details.add("dhcpServerInfo", e);
            JsonObject out = response(true, "200", "Network configuration");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("network/v1/vlanNetworkList/[^/]+") && networks.containsKey(seg[3])) {
            JsonObject out = response(true, "200", "VLAN networks");
            out.add("details", vlanNetworks.getOrDefault(seg[3], new JsonArray()).deepCopy());
            JsonArray shared = new JsonArray(); // per router of the network, the network's VLANs and whether each is shared (routeStatus "1")
            for (JsonElement d : devicesOf(seg[3])) {
                if (!"BR".equals(string(d.getAsJsonObject(), "deviceType")) && !"PR".equals(string(d.getAsJsonObject(), "deviceType"))) continue;
                JsonObject router = new JsonObject();
                JsonArray vlans = new JsonArray();
                for (String id : vlanIds(seg[3])) {
                    JsonObject vlan = vlanRow(seg[3], id), row = new JsonObject();
                    row.addProperty("vlanId", id);
                    row.add("vlanName", vlan.get("vlanNwName"));
                    row.add("routeStatus", vlan.get("routeStatus"));
                    vlans.add(row);
                }
                router.add("serialNo", d.getAsJsonObject().get("serialNo"));
                router.add("nwSharedInfo", vlans);
                shared.add(router);
            }
            out.add("nwshared", shared);
            JsonObject info = new JsonObject(); // the SSIDs the network may still add (an AP broadcasts at most SSIDS_PER_NETWORK)
            info.addProperty("avlSSIDLimit", Math.max(0, SSIDS_PER_NETWORK - ssids.getOrDefault(seg[3], new JsonArray()).size()));
            out.add("info", info);
            return new Reply(200, out);
        }
        if (path.matches("network/v1/vlanListOrbiDeviceLevel/[^/]+/[^/]+") && devices.containsKey(seg[3])) {
            // a router's VLAN networks (those of its network) and what it holds: its DHCP servers in use
            JsonObject device = devices.get(seg[3]), info = orbiInfo(device), details = new JsonObject();
            info.addProperty("isIpResrvSupported", "1");
            JsonArray vlans = new JsonArray();
            for (JsonElement e : vlanNetworks.getOrDefault(string(device, "networkId"), new JsonArray())) {
                JsonObject v = new JsonObject();
                for (String key : new String[]{"vlanId", "vlanNwName", "vlanNwDesc"}) v.add(key, e.getAsJsonObject().get(key));
                v.add("vlanName", e.getAsJsonObject().has("name") ? e.getAsJsonObject().get("name") : e.getAsJsonObject().get("vlanNwName")); // the VLAN name an Orbi save sent
                vlans.add(v);
            }
            details.add("deviceInfo", info);
            details.add("vlanDetails", vlans);
            JsonObject out = response(true, "200", "VLAN networks of the router");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("device/v1/swIpSettingDetails/[^/]+") && devices.containsKey(seg[3])) {
            JsonObject out = response(true, "200", "IP settings");
            JsonElement settings = devices.get(seg[3]).get("deviceIpSettings");
            if (settings == null && devices.get(seg[3]).has("ipAddress")) { // never given IP settings: the address it got by DHCP, as the dashboard reads it
                JsonObject ip = new JsonObject();
                ip.add("ipAddress", devices.get(seg[3]).get("ipAddress"));
                ip.addProperty("protocolMode", 3);
                settings = ip;
            }
            if (settings != null) out.add("deviceIpSettings", settings.deepCopy());
            return new Reply(200, out);
        }
        if (path.matches("device/v1/snmpDetails/[^/]+/[^/]+") && networks.containsKey(seg[4])) {
            JsonObject out = response(true, "200", "SNMP settings");
            JsonElement set = store.get(account.id + "|snmp|" + seg[4]);
            if (set != null) out.add("details", set.deepCopy());
            return new Reply(200, out);
        }
        if (path.matches("(pr/v1/prDashboard|br/v1/brDashboard)/[^/]+")) {
            JsonObject device = devices.get(seg[3]);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            JsonObject out = response(true, "200", "Router dashboard");
            JsonObject info = deviceView(device);
            info.addProperty("priStatus", string(device, "deviceStatus")); // 1 connected, 0 disconnected
            if (!info.has("attachedDevices")) info.addProperty("attachedDevices", connectedTo(account, seg[3]).size());
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("br/v1/brStatistics/[^/]+") && devices.containsKey(seg[3])) {
            // the router's last report of its temperature, CPU load and WAN/LAN byte counts
            JsonObject device = devices.get(seg[3]), info = new JsonObject();
            for (String key : new String[]{"cpuLoad", "temperature", "lanRxByte", "lanTxByte", "wanRxByte", "wanTxByte"}) {
                if (device.has(key)) info.add(key, device.get(key).deepCopy());
            }
            JsonObject out = response(true, "200", "Router statistics");
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("br/v1/brAttachedDevices/[^/]+") && devices.containsKey(seg[3])) {
            // the router's connected clients (addClient rows whose deviceId or serialNo is the router's)
            JsonArray rows = new JsonArray();
            for (JsonObject c : connectedTo(account, seg[3])) {
                JsonObject row = new JsonObject();
                row.addProperty("name", string(c, "clientName"));
                row.addProperty("ipAddress", string(c, "ip"));
                row.addProperty("macAddress", string(c, "mac"));
                row.addProperty("interfaceName", c.has("interfaceName") ? string(c, "interfaceName") : "1".equals(string(c, "type")) ? "LAN" : "WLAN");
                rows.add(row);
            }
            JsonObject out = response(true, "200", "Attached devices"), info = new JsonObject();
            info.add("attachedDevices", rows);
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        long now = System.currentTimeMillis();
        if (path.matches("device/v1/connClients/[^/]+")) {
            // the latest count each VLAN reported
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonElement e : clientSamples.getOrDefault(seg[3], new JsonArray())) {
                JsonObject s = e.getAsJsonObject();
                JsonObject old = latest.get(string(s, "vlanName"));
                if (old == null || old.get("timestamp").getAsLong() <= s.get("timestamp").getAsLong()) latest.put(string(s, "vlanName"), s);
            }
            JsonArray vlans = new JsonArray();
            latest.forEach((name, s) -> {
                JsonObject row = new JsonObject();
                row.addProperty("vlanName", name);
                row.addProperty("noOfClients", s.get("noOfclients").getAsInt());
                vlans.add(row);
            });
            JsonObject details = new JsonObject();
            details.add("vlanInfo", vlans);
            JsonObject out = response(true, "200", "Clients per VLAN");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("client/v1/prClientGrpData/[^/]+/[^/]+/(true|false)")) {
            // the samples of the last day, or of the last week when asked
            long from = now - ("true".equals(seg[5]) ? 7 : 1) * 86_400_000L;
            JsonArray clients = new JsonArray();
            for (JsonElement e : clientSamples.getOrDefault(seg[4], new JsonArray())) {
                if (e.getAsJsonObject().get("timestamp").getAsLong() >= from) clients.add(e.deepCopy());
            }
            JsonObject details = new JsonObject();
            details.addProperty("timestamp", now);
            details.add("clients", clients);
            JsonObject out = response(true, "200", "Client graph");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("pr/v1/prTrafficData/[^/]+/(true|false)") && devices.containsKey(seg[3])) {
            long from = now - ("true".equals(seg[4]) ? 7 : 1) * 86_400_000L;
            JsonArray data = new JsonArray();
            for (JsonElement e : trafficSamples.getOrDefault(seg[3], new JsonArray())) {
                if (e.getAsJsonObject().get("time").getAsLong() >= from) data.add(e.deepCopy());
            }
            JsonArray info = new JsonArray();
            if (data.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("deviceId", seg[3]);
                row.addProperty("serialNo", string(devices.get(seg[3]), "serialNo"));
                row.addProperty("timeStamp", now);
                row.add("trafficData", data);
                info.add(row);
            }
            JsonObject out = response(true, "200", "Traffic");
            out.add("info", info);
            return new Reply(200, out);
        }
        return null;
    }

    // ---- config part: a router's DHCP servers (with their address reservations), and the routers a VPN group can take ----

    private final Map<String, JsonArray> dhcpServers = new LinkedHashMap<>();

    /** What the Orbi screens read of a router: its names and its DHCP servers in use (dhcpServerMaxLimit). */
    private JsonObject orbiInfo(JsonObject device) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"deviceId", "serialNo", "deviceName", "deviceModelFamily"}) {
            if (device.has(key)) info.add(key, device.get(key));
        }
        info.addProperty("dhcpServerMaxLimit", dhcpServersOf(string(device, "deviceId")).size());
        return info;
    }

    /** A DHCP server a router runs, as the router reports it (lanId, vlanId, lanIP, lanSubnet, startIP, endIP, dhcpEnabled, ipAddrRes...). */
    public synchronized void addDhcpServer(String deviceId, JsonObject server) {
        dhcpServers.computeIfAbsent(deviceId, d -> new JsonArray()).add(server.deepCopy());
    }

    /** The DHCP servers of a router (a copy). */
    public synchronized JsonArray dhcpServersOf(String deviceId) {
        return dhcpServers.getOrDefault(deviceId, new JsonArray()).deepCopy();
    }

    /** A LAG of the account's switches (lagConfig keys: name, adminMode, type, pvid, lagMembers); returns its lagObjectId. */
    public synchronized String addLag(String accountId, JsonObject lagConfig) {
        JsonObject lag = lagConfig.deepCopy();
        lag.addProperty("lagObjectId", newId());
        store.put(accountId + "|device/v1/lag/" + string(lag, "lagObjectId"), lag);
        return string(lag, "lagObjectId");
    }

    private Reply routerConfig(String method, String path, String[] seg, Account account, JsonObject in) {
        if ("GET".equals(method) && path.matches("router/v2/dhcpconfig/[^/]+/(true|false)") && devices.containsKey(seg[3])) {
            JsonObject out = response(true, "200", "DHCP servers");
            out.addProperty("isIpResrvSupported", "1");
            out.add("dhcpServerInfo", dhcpServersOf(seg[3]));
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/newDHCPLanIpSetting/[^/]+") && devices.containsKey(seg[3]) && in.has("dhcpServerInfo")) {
            // a new server on a VLAN that has none yet; lanIds count up from 1
            JsonArray list = dhcpServers.computeIfAbsent(seg[3], d -> new JsonArray());
            JsonObject row = in.getAsJsonObject("dhcpServerInfo").deepCopy();
            int lanId = 1;
            for (JsonElement e : list) {
                if (string(e.getAsJsonObject(), "vlanId").equals(string(row, "vlanId"))) return new Reply(200, response(false, "409", "This VLAN already has a DHCP server"));
                lanId = Math.max(lanId, e.getAsJsonObject().get("lanId").getAsInt() + 1);
            }
            row.addProperty("lanId", lanId);
            list.add(row);
            return new Reply(200, response(true, "200", "DHCP server added"));
        }
        if (("POST".equals(method) || "DELETE".equals(method)) && path.matches("device/v1/dHCPLanIpSetting/[^/]+/[^/]+") && devices.containsKey(seg[3])) {
            // change (the fields sent) or remove the server with this lanId
            JsonArray list = dhcpServers.getOrDefault(seg[3], new JsonArray());
            for (int i = 0; i < list.size(); i++) {
                JsonObject row = list.get(i).getAsJsonObject();
                if (!seg[4].equals(string(row, "lanId"))) continue;
                if ("DELETE".equals(method)) list.remove(i);
                else if (in.has("dhcpServerInfo")) merge(row, in.getAsJsonObject("dhcpServerInfo"));
                row.addProperty("lanId", Integer.parseInt(seg[4]));
                return new Reply(200, response(true, "200", "DELETE".equals(method) ? "DHCP server deleted" : "DHCP server updated"));
            }
            return new Reply(200, response(false, "404", "No such DHCP server"));
        }
        if ("GET".equals(method) && path.matches("device/v1/orbiDHCPServerList/[^/]+/[^/]+") && devices.containsKey(seg[3])) {
            // an Orbi's DHCP servers, as its DHCP screens create, change and delete them (orbiDHCPServerConfig)
            JsonObject details = new JsonObject();
            details.addProperty("isIpResrvSupported", "1");
            details.add("deviceInfo", orbiInfo(devices.get(seg[3])));
            details.add("dhcpDetails", dhcpServersOf(seg[3]));
            JsonObject out = response(true, "200", "DHCP servers");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/orbiDHCPServerConfig/[^/]+/[^/]+/(createLanSubnet|updateLanSubnet|deleteLanSubnet)/[^/]*/(true|false)")
                && devices.containsKey(seg[3]) && in.has("dhcpSettingsInfo")) {
            // orbiDHCPServerConfig/{device}/{user}/{command}/{lanId}/{isOrbi}: a new server on a VLAN that has none yet (lanIds count
            // up from 1), or a change to (the fields sent) or the removal of the server with this lanId
            JsonArray list = dhcpServers.computeIfAbsent(seg[3], d -> new JsonArray());
            JsonObject sent = in.getAsJsonObject("dhcpSettingsInfo").deepCopy();
            if (!seg[5].equals("deleteLanSubnet") && !vlanIds(string(devices.get(seg[3]), "networkId")).contains(string(sent, "vlanId"))) {
                return new Reply(200, response(false, "400", "No such VLAN")); // an empty or unknown VLAN (one not in the network's VLAN list) keeps no server
            }
            int lanId = 1;
            for (int i = 0; i < list.size(); i++) {
                JsonObject row = list.get(i).getAsJsonObject();
                if (seg[5].equals("createLanSubnet") && string(row, "vlanId").equals(string(sent, "vlanId"))) return new Reply(200, response(false, "409", "This VLAN already has a DHCP server"));
                lanId = Math.max(lanId, row.get("lanId").getAsInt() + 1);
                if (seg[5].equals("createLanSubnet") || !seg[6].equals(string(row, "lanId"))) continue;
                if (seg[5].equals("deleteLanSubnet")) list.remove(i);
                else merge(row, sent);
                row.addProperty("lanId", Integer.parseInt(seg[6]));
                return new Reply(200, response(true, "200", seg[5].equals("deleteLanSubnet") ? "DHCP server deleted" : "DHCP server updated"));
            }
            if (!seg[5].equals("createLanSubnet")) return new Reply(200, response(false, "404", "No such DHCP server"));
            sent.addProperty("lanId", lanId);
            list.add(sent);
            return new Reply(200, response(true, "200", "DHCP server added"));
        }
        if ("GET".equals(method) && path.matches("device/v1/getDevicesInfo/[^/]+/[^/]+/[^/]+(/[^/]+)?")) {
            // the account's devices per network: an account user's (role 4) under networkInfo, an organisation's under details.orgInfo
            JsonArray perNetwork = new JsonArray();
            String orgId = seg.length > 6 ? seg[6] : "";
            for (JsonObject n : networks.values()) {
                if (!account.id.equals(string(n, "accountId")) || !"4".equals(seg[3]) && !orgId.equals(string(n, "orgId"))) continue;
                JsonObject row = new JsonObject();
                row.add("networkId", n.get("networkId"));
                row.add("networkName", n.get("networkName"));
                row.add("devices", devicesOf(string(n, "networkId")));
                perNetwork.add(row);
            }
            JsonObject all = new JsonObject(), org = new JsonObject(), details = new JsonObject();
            all.add("others", others(account));
            all.add("networkDevices", perNetwork);
            org.addProperty("orgId", orgId);
            org.add("networkDevices", perNetwork);
            JsonArray orgs = new JsonArray();
            orgs.add(org);
            details.add("others", others(account));
            details.add("orgInfo", orgs);
            JsonObject out = response(true, "200", "Devices");
            out.add("networkInfo", all);
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v3/stpConfigurations/[^/]+") && networks.containsKey(seg[3])) {
            // what the network's spanning tree was last set to (its POST is kept as sent); never set: off, mode "0";
            // one switchInfo entry a switch of the network with its ports, STP on for those the kept switchInfo lists for it
            JsonElement set = store.get(account.id + "|" + path);
            JsonObject info = new JsonObject();
            info.addProperty("status", "0");
            info.addProperty("stpMode", "0");
            info.add("switchInfo", new JsonArray());
            if (set != null && set.isJsonObject() && set.getAsJsonObject().has("stpRstpConfig")) merge(info, set.getAsJsonObject().getAsJsonObject("stpRstpConfig"));
            JsonArray switches = new JsonArray();
            for (JsonElement d : devicesOf(seg[3])) {
                JsonObject sw = d.getAsJsonObject(), row = new JsonObject();
                if (!"SW".equals(string(sw, "deviceType"))) continue;
                List<String> on = new ArrayList<>();
                for (JsonElement k : info.getAsJsonArray("switchInfo")) {
                    if (string(sw, "serialNo").equals(string(k.getAsJsonObject(), "serialNo")) && k.getAsJsonObject().has("port")) k.getAsJsonObject().getAsJsonArray("port").forEach(p -> on.add(p.getAsString()));
                }
                JsonArray ports = new JsonArray();
                for (JsonElement r : portCapability(sw).getAsJsonArray("portsInRow")) {
                    for (JsonElement id : r.getAsJsonObject().getAsJsonArray("ports")) {
                        JsonObject port = new JsonObject();
                        port.addProperty("portId", id.getAsString());
                        port.addProperty("stpStatus", on.contains(id.getAsString()) ? "1" : "0");
                        ports.add(port);
                    }
                }
                row.addProperty("serialNo", string(sw, "serialNo"));
                row.addProperty("deviceName", string(sw, "deviceName"));
                row.addProperty("model", string(sw, "model"));
                row.add("portInfo", ports);
                switches.add(row);
            }
            info.add("switchInfo", switches);
            JsonObject out = response(true, "200", "Spanning tree");
            out.add("networkInfo", info);
            return new Reply(200, out);
        }
        if (("POST".equals(method) || "PUT".equals(method)) && path.equals("device/v1/lag") && in.has("lagConfig")) {
            // a new LAG (POST) or a change to one (PUT, by lagObjectId), kept under device/v1/lag/{id}; one result a member switch
            JsonObject lag = in.getAsJsonObject("lagConfig").deepCopy();
            String lagId = "POST".equals(method) ? newId() : string(lag, "lagObjectId");
            if (lagId == null || "PUT".equals(method) && !store.containsKey(account.id + "|device/v1/lag/" + lagId)) return new Reply(200, response(false, "404", "No such LAG"));
            lag.addProperty("lagObjectId", lagId);
            store.put(account.id + "|device/v1/lag/" + lagId, lag);
            JsonArray results = new JsonArray();
            for (JsonElement m : lag.has("lagMembers") ? lag.getAsJsonArray("lagMembers") : new JsonArray()) {
                JsonObject device = devices.get(string(m.getAsJsonObject(), "deviceId")), row = new JsonObject();
                row.addProperty("serialNo", device == null ? string(m.getAsJsonObject(), "deviceId") : string(device, "serialNo"));
                row.addProperty("status", device != null);
                row.addProperty("resultCode", device != null ? 200 : 404);
                row.addProperty("message", device != null ? ("POST".equals(method) ? "LAG created" : "LAG updated") : "No such device");
                results.add(row);
            }
            JsonObject out = response(true, "200", "LAG saved");
            out.add("networkInfo", results);
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && path.matches("device/v1/lag/[^/]+")) {
            // a LAG removed: one result a member switch, as its creation answers
            JsonElement lag = store.remove(account.id + "|" + path);
            if (lag == null || !lag.isJsonObject()) return new Reply(200, response(false, "404", "No such LAG"));
            JsonArray results = new JsonArray();
            for (JsonElement m : lag.getAsJsonObject().has("lagMembers") ? lag.getAsJsonObject().getAsJsonArray("lagMembers") : new JsonArray()) {
                JsonObject device = devices.get(string(m.getAsJsonObject(), "deviceId")), row = new JsonObject();
                row.addProperty("serialNo", device == null ? string(m.getAsJsonObject(), "deviceId") : string(device, "serialNo"));
                row.addProperty("status", true);
                row.addProperty("resultCode", 200);
                row.addProperty("message", "LAG deleted");
                results.add(row);
            }
            JsonObject out = response(true, "200", "LAG deleted");
            out.add("networkInfo", results);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/groupPortConfig/(device|network)") && in.has("switchPortConfig")) {
            // the settings go to each listed port of each listed switch (kept in the device's "portConfigs"); one result a switch
            JsonObject settings = in.getAsJsonObject("switchPortConfig").deepCopy();
            JsonArray targets = (JsonArray) settings.remove("devicePorts");
            JsonArray results = new JsonArray();
            for (JsonElement t : targets == null ? new JsonArray() : targets) {
                JsonObject device = devices.get(string(t.getAsJsonObject(), "deviceId")), row = new JsonObject();
                if (device != null) {
                    if (!device.has("portConfigs")) device.add("portConfigs", new JsonObject());
                    for (JsonElement port : t.getAsJsonObject().getAsJsonArray("ports")) {
                        JsonObject config = settings.deepCopy();
                        config.addProperty("portId", port.getAsString());
                        device.getAsJsonObject("portConfigs").add(port.getAsString(), config);
                    }
                }
                row.add("deviceId", t.getAsJsonObject().get("deviceId"));
                row.addProperty("serialNumber", device == null ? "" : string(device, "serialNo"));
                row.addProperty("status", device != null);
                row.addProperty("responseCode", device != null ? "200" : "8014");
                row.addProperty("message", device != null ? "Port settings applied" : "No such device");
                results.add(row);
            }
            JsonObject out = response(true, "200", "Port settings saved");
            out.add("networkInfo", results);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("network/v1/multipleVlanSelection/[^/]+/[^/]+") && devices.containsKey(seg[4]) && in.has("vlanPortMembers")) {
            // the VLANs a switch port is a member of ([{vlanId, tagged}]), as its configuration ticks them: read back by the port's
            // settings and, tagged or not, in each VLAN's portMembers
            JsonObject sent = in.getAsJsonObject("vlanPortMembers"), device = devices.get(seg[4]);
            JsonObject ports = device.has("portVlans") ? device.getAsJsonObject("portVlans") : new JsonObject();
            for (JsonElement port : sent.getAsJsonArray("portIds")) ports.add(port.getAsString(), sent.get("vlanMembers").deepCopy());
            device.add("portVlans", ports);
            return new Reply(200, response(true, "200", "VLAN membership saved"));
        }
        if ("GET".equals(method) && path.matches("device/v2/switchGroupPortInfo/[^/]+/[^/]+")) {
            // a switch port's settings as last set (never set: enabled, on VLAN 1, no description), and the VLANs of its network
            JsonObject row = new JsonObject();
            row.addProperty("serialNo", seg[3]);
            JsonObject device = findDevice(row);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            JsonObject config = new JsonObject();
            config.addProperty("portId", seg[4]);
            config.addProperty("enable", "1");
            config.addProperty("description", "");
            config.addProperty("defaultVlanId", "1");
            if (device.has("portConfigs") && device.getAsJsonObject("portConfigs").has(seg[4])) merge(config, device.getAsJsonObject("portConfigs").getAsJsonObject(seg[4]));
            if (config.has("poePorts")) config.add("poePortConfig", config.remove("poePorts")); // the PoE settings saved with them, as this read names them
            JsonArray vlans = new JsonArray(); // those ticked for the port (never ticked: every VLAN of its network)
            if (device.has("portVlans") && device.getAsJsonObject("portVlans").has(seg[4])) {
                for (JsonElement m : device.getAsJsonObject("portVlans").getAsJsonArray(seg[4])) vlans.add(m.getAsJsonObject().get("vlanId"));
            } else ssidVlanIds(string(device, "networkId")).forEach(vlans::add);
            JsonObject info = new JsonObject();
            info.add("vlanDetails", vlans);
            info.add("switchPortConfig", config);
            JsonObject out = response(true, "200", "Port settings");
            out.add("switchInfo", info);
            return new Reply(200, out);
        }
        if (("POST".equals(method) || "PUT".equals(method)) && path.matches("network/v1/vlan/[^/]+/(true|false)") && networks.containsKey(seg[3]) && in.has("vlan")) {
            // a new VLAN network of the network (POST, the network wizard's set-up) or a change to one (PUT: vlanId, and
            // newVlanId if the id changes); a VLAN id serves one network; its QoS profile ("Data", "Voice"...) as sent in qosConfig
            JsonObject vlan = in.getAsJsonObject("vlan");
            String newId = "PUT".equals(method) && vlan.has("newVlanId") ? string(vlan, "newVlanId") : string(vlan, "vlanId");
            JsonObject row = null;
            if ("PUT".equals(method)) {
                for (JsonElement e : vlanNetworks.getOrDefault(seg[3], new JsonArray())) {
                    if (string(vlan, "vlanId") != null && string(vlan, "vlanId").equals(string(e.getAsJsonObject(), "vlanId"))) row = e.getAsJsonObject();
                }
                if (row == null) return new Reply(200, response(false, "404", "No such VLAN"));
            }
            if ((row == null || !newId.equals(string(row, "vlanId"))) && vlanIds(seg[3]).contains(newId)) return new Reply(200, response(false, "409", "This VLAN ID is already in use"));
            if (row == null) {
                addVlanNetwork(seg[3], newId, string(vlan, vlan.has("vlanNwName") ? "vlanNwName" : "name"));
                JsonArray rows = vlanNetworks.get(seg[3]);
                row = rows.get(rows.size() - 1).getAsJsonObject();
            }
            row.addProperty("vlanId", newId);
            if (vlan.has("vlanNwName")) row.add("vlanNwName", vlan.get("vlanNwName"));
            for (String key : new String[]{"name", "vlanNwDesc", "qosConfig", "vlanType", "trafficClass", "voipOptimization", "igmpSnooping", "overrideTrafficPriority"}) {
                if (vlan.has(key)) row.add(key, vlan.get(key));
            }
            if (vlan.has("qosConfig")) row.add("qosProfile", vlan.get("qosConfig"));
            return new Reply(200, response(true, "200", "POST".equals(method) ? "VLAN added" : "VLAN updated"));
        }
        if ("POST".equals(method) && path.matches("network/v1/andDeleteNetworkSharing/[^/]+/[^/]+/(create|delete)NetworkSharing") && networks.containsKey(seg[3]) && in.has("desInfo")) {
            // a VLAN network's sharing as the wizard sets it (create or delete): each VLAN sent takes the routeStatus sent, read back in nwshared
            for (JsonElement sent : in.getAsJsonArray("desInfo")) {
                for (JsonElement e : vlanNetworks.getOrDefault(seg[3], new JsonArray())) {
                    if (string(e.getAsJsonObject(), "vlanId").equals(string(sent.getAsJsonObject(), "vlanId"))) e.getAsJsonObject().add("routeStatus", sent.getAsJsonObject().get("routeStatus"));
                }
            }
            return new Reply(200, response(true, "200", "Network sharing saved"));
        }
        if ("POST".equals(method) && path.matches("network/v1/dynamicRoute/[^/]+/[^/]+") && networks.containsKey(seg[3])) {
            // a VLAN network's routing (routeSt) and IP MTU as the network wizard sets them, read back with the VLAN
            for (JsonElement e : vlanNetworks.getOrDefault(seg[3], new JsonArray())) {
                if (!seg[4].equals(string(e.getAsJsonObject(), "vlanId"))) continue;
                e.getAsJsonObject().add("routeStatus", in.get("routeSt"));
                e.getAsJsonObject().add("ipMtu", in.get("ipMtu"));
                return new Reply(200, response(true, "200", "Routing saved"));
            }
            return new Reply(200, response(false, "404", "No such VLAN"));
        }
        if ("POST".equals(method) && path.matches("network/v1/vlanMembership/[^/]+/[^/]+/[^/]+/(true|false)") && networks.containsKey(seg[3]) && in.has("vlanMembers")) {
            // the members of a VLAN network (vlanMembership/{network}/{vlan}/{qos}/{overhauling}): its switch, router and AP ports and
            // SSIDs as sent, read back with the VLAN; one result a device of the network, each of which takes it
            JsonObject row = null;
            for (JsonElement e : vlanNetworks.getOrDefault(seg[3], new JsonArray())) {
                if (seg[4].equals(string(e.getAsJsonObject(), "vlanId"))) row = e.getAsJsonObject();
            }
            if (row == null) return new Reply(200, response(false, "404", "No such VLAN"));
            JsonObject members = in.getAsJsonObject("vlanMembers");
            for (String key : new String[]{"portMembers", "wanPortMembers", "lanPortMembers", "apPortMembers", "memberWirelessNetwork"}) {
                if (members.has(key)) row.add(key, members.get(key).deepCopy());
            }
            JsonArray info = new JsonArray();
            for (JsonElement d : devicesOf(seg[3])) {
                JsonObject result = new JsonObject();
                for (String key : new String[]{"deviceId", "serialNo", "deviceType", "model"}) result.add(key, d.getAsJsonObject().get(key));
                result.addProperty("status", true);
                result.addProperty("resultCode", 200);
                result.addProperty("message", "VLAN members saved");
                info.add(result);
            }
            JsonObject out = response(true, "200", "VLAN members saved");
            out.add("networkInfo", info);
            return new Reply(200, out);
        }
        JsonArray groups = vpnGroups.computeIfAbsent(account.id, a -> new JsonArray());
        if ("GET".equals(method) && path.equals("pr/v1/routerList")) {
            // the account's routers per network; "1" where a router is already in a VPN group
            JsonArray list = new JsonArray();
            for (JsonObject n : networks.values()) {
                if (!account.id.equals(string(n, "accountId"))) continue;
                JsonArray routers = new JsonArray();
                for (JsonElement d : devicesOf(string(n, "networkId"))) {
                    JsonObject device = d.getAsJsonObject(), row = new JsonObject();
                    if (!"BR".equals(string(device, "deviceType")) && !"PR".equals(string(device, "deviceType"))) continue;
                    for (String key : new String[]{"deviceId", "deviceName", "serialNo"}) row.add(key, device.get(key));
                    row.addProperty("vpnGroupParticipationStatus", vpnGroupOf(groups, string(device, "deviceId")) != null ? "1" : "0");
                    routers.add(row);
                }
                JsonObject row = new JsonObject();
                row.add("networkId", n.get("networkId"));
                row.add("networkName", n.get("networkName"));
                row.add("devices", routers);
                list.add(row);
            }
            JsonObject out = response(true, "200", "Routers");
            out.add("networkDevices", list);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.equals("pr/v1/addDeviceToVpnGroup") && in.has("vpnConfigInfo")) {
            // one result a router: added to the group unless unknown or already in a group
            JsonObject config = in.getAsJsonObject("vpnConfigInfo"), group = null;
            for (JsonElement g : groups) if (string(g.getAsJsonObject(), "teamId").equals(string(config, "teamId"))) group = g.getAsJsonObject();
            if (group == null) return new Reply(200, response(false, "404", "No such VPN group"));
            JsonArray info = new JsonArray();
            for (JsonElement e : config.has("networkInfo") ? config.getAsJsonArray("networkInfo") : new JsonArray()) {
                JsonObject device = devices.get(string(e.getAsJsonObject(), "deviceId")), row = new JsonObject();
                boolean ok = device != null && vpnGroupOf(groups, string(device, "deviceId")) == null;
                row.add("deviceId", e.getAsJsonObject().get("deviceId"));
                row.addProperty("deviceName", device == null ? "" : string(device, "deviceName"));
                row.addProperty("status", ok);
                row.addProperty("responseCode", ok ? "200" : device == null ? "8014" : "409");
                if (ok) {
                    JsonObject member = new JsonObject();
                    for (String key : new String[]{"serialNo", "deviceName", "deviceId", "networkId"}) member.add(key, device.get(key));
                    member.add("networkName", networks.get(string(device, "networkId")).get("networkName"));
                    group.getAsJsonArray("members").add(member);
                }
                info.add(row);
            }
            JsonObject out = response(true, "200", "Devices added to the VPN group");
            out.add("vpnInfo", info);
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && path.matches("pr/v1/deviceInVpnGroup/[^/]+/[^/]+")) {
            // a router taken out of its VPN group (deviceInVpnGroup/{teamId}/{its id or serial})
            for (JsonElement g : groups) {
                if (!seg[3].equals(string(g.getAsJsonObject(), "teamId"))) continue;
                JsonArray members = g.getAsJsonObject().getAsJsonArray("members");
                for (int i = members.size() - 1; i >= 0; i--) {
                    JsonObject m = members.get(i).getAsJsonObject();
                    if (seg[4].equals(string(m, "deviceId")) || seg[4].equals(string(m, "serialNo"))) {
                        members.remove(i);
                        return new Reply(200, response(true, "200", "Router removed from the VPN group"));
                    }
                }
            }
            return new Reply(200, response(false, "404", "The router is not in this VPN group"));
        }
        return null;
    }

    private final Map<String, JsonArray> connectivityEvents = new LinkedHashMap<>();

    /** A router's report: its internet link went down or came back at a time (ms). */
    public synchronized void addConnectivityEvent(String deviceId, long time, boolean connected) {
        JsonObject event = new JsonObject();
        event.addProperty("time", time / 1000);
        event.addProperty("isConnected", connected ? "1" : "0");
        event.addProperty("description", connected ? "Internet connected" : "Internet disconnected");
        connectivityEvents.computeIfAbsent(deviceId, d -> new JsonArray()).add(event);
    }

    /** A router's reports of a kind (samples carrying that key, see addTrafficSample) since a time (ms), oldest first. */
    private JsonArray samplesWith(String deviceId, String key, long from) {
        JsonArray out = new JsonArray();
        for (JsonElement e : trafficSamples.getOrDefault(deviceId, new JsonArray())) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get("time").getAsLong() >= from) out.add(e);
        }
        return out;
    }

    private Reply routerReports(String method, String path, String[] seg, Account account) {
        long now = System.currentTimeMillis();
        if (!"GET".equals(method)) return null;
        if (path.matches("pr/v1/connectivityStatus/[^/]+") && devices.containsKey(seg[3])) {
            // the router's link events, and its health now (1 up, 0 down); times in seconds
            JsonObject info = new JsonObject(), device = devices.get(seg[3]);
            info.addProperty("timeStamp", now / 1000);
            info.addProperty("deviceId", seg[3]);
            info.addProperty("serialNo", string(device, "serialNo"));
            info.addProperty("health", string(device, "deviceStatus"));
            info.add("connectivityStatus", connectivityEvents.getOrDefault(seg[3], new JsonArray()).deepCopy());
            JsonArray list = new JsonArray();
            list.add(info);
            JsonObject out = response(true, "200", "Connectivity status");
            out.add("info", list);
            return new Reply(200, out);
        }
        if (path.matches("pr/v1/prNetworkUsage/[^/]+/(true|false)") && devices.containsKey(seg[3])) {
            // the WAN bytes the router reported in the last week (samples with "WAN1", and "WAN2" on a dual-WAN router)
            JsonArray data = new JsonArray();
            for (JsonElement e : samplesWith(seg[3], "WAN1", now - 7 * 86_400_000L)) {
                JsonObject sample = e.getAsJsonObject(), row = new JsonObject();
                row.add("WAN1", sample.get("WAN1"));
                if (sample.has("WAN2")) row.add("WAN2", sample.get("WAN2"));
                row.addProperty("time", String.valueOf(sample.get("time").getAsLong() / 1000));
                data.add(row);
            }
            JsonArray list = new JsonArray();
            if (data.size() > 0) {
                JsonObject info = new JsonObject();
                info.addProperty("timeStamp", now / 1000);
                info.addProperty("activeInterface", "WAN1");
                info.addProperty("deviceId", seg[3]);
                info.addProperty("serialNo", string(devices.get(seg[3]), "serialNo"));
                info.add("trafficData", data);
                list.add(info);
            }
            JsonObject out = response(true, "200", "Network usage");
            out.add("info", list);
            return new Reply(200, out);
        }
        if (path.matches("br/v1/brHealthTrafficDetails/(true|false)") && headerNetworkId != null) {
            // each BR router of the selected network: bytes sent and received (samples with "totalTx"), a week or a month back
            long from = now - ("true".equals(seg[3]) ? 30 : 7) * 86_400_000L;
            JsonArray list = new JsonArray();
            for (JsonElement d : devicesOf(headerNetworkId)) {
                JsonObject device = d.getAsJsonObject(), info = new JsonObject();
                if (!"BR".equals(string(device, "deviceType"))) continue;
                JsonArray data = new JsonArray();
                for (JsonElement e : samplesWith(string(device, "deviceId"), "totalTx", from)) {
                    JsonObject sample = e.getAsJsonObject(), row = new JsonObject();
                    row.addProperty("timestamp", sample.get("time").getAsLong() / 1000);
                    row.add("totalTx", sample.get("totalTx"));
                    row.add("totalRx", sample.has("totalRx") ? sample.get("totalRx") : new com.google.gson.JsonPrimitive(0));
                    data.add(row);
                }
                info.add("serialNo", device.get("serialNo"));
                info.add("deviceName", device.get("deviceName"));
                info.add("trafficData", data);
                list.add(info);
            }
            JsonObject out = response(true, "200", "Router traffic");
            out.addProperty("currentTimeStamp", now / 1000);
            out.add("info", list);
            return new Reply(200, out);
        }
        return null;
    }

    /** A router's WAN address as it reported it ("wanIp"), else its address. */
    private static String wanAddress(JsonObject device) {
        String ip = string(device, "wanIp") != null ? string(device, "wanIp") : string(device, "ipAddress");
        return ip == null ? "" : ip;
    }

    /** A tunnel between two routers: "UP" while both are online and no user disconnected it, else "DOWN". */
    private String tunnelStatus(Account account, JsonObject a, JsonObject b, String name) {
        return "1".equals(string(a, "deviceStatus")) && "1".equals(string(b, "deviceStatus"))
                && !ipsecDisconnected.contains(account.id + "|" + name) ? "UP" : "DOWN";
    }

    /** An IPsec local or remote group: a router's WAN address. */
    private static JsonObject ipsecGroup(String address) {
        JsonObject group = new JsonObject();
        group.addProperty("ipType", "single");
        group.addProperty("identifierType", "IP Address");
        group.addProperty("identifier", address);
        group.addProperty("ipAddress", address);
        return group;
    }

    private static JsonObject vpnGroupOf(JsonArray groups, String deviceId) {
        for (JsonElement g : groups) {
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("members")) {
                if (deviceId.equals(string(m.getAsJsonObject(), "deviceId"))) return g.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- switch ports, device records and the other calls answered from kept state ----

    /**
     * A VLAN of a network as the VLAN lists read it: its kept VLAN network (name, description, QoS profile...), else the
     * network's default VLAN 1 or the VLAN an SSID names; the name under each key the screens read.
     */
    private JsonObject vlanRow(String networkId, String id) {
        JsonObject vlan = new JsonObject();
        for (JsonElement e : vlanNetworks.getOrDefault(networkId, new JsonArray())) {
            if (id.equals(string(e.getAsJsonObject(), "vlanId"))) vlan = e.getAsJsonObject().deepCopy();
        }
        vlan.addProperty("vlanId", id);
        if (!vlan.has("vlanNwName")) vlan.addProperty("vlanNwName", id.equals("1") ? "Management" : "VLAN " + id);
        if (!vlan.has("name")) vlan.add("name", vlan.get("vlanNwName"));
        String[][] defaults = {{"vlanNwDesc", ""}, {"qosProfile", "Data"}, {"secVlanType", "0"}, {"trafficClass", "0"}, {"igmpSnooping", "0"},
                {"routeStatus", "0"}, {"voipOptimization", "0"}, {"overrideTrafficPriority", "0"}};
        for (String[] d : defaults) if (!vlan.has(d[0])) vlan.addProperty(d[0], d[1]);
        vlan.addProperty("isManagementVlan", id.equals("1") ? "1" : "0");
        for (JsonObject sw : devices.values()) { // the switch ports ticked for this VLAN (multipleVlanSelection), tagged or untagged
            if (!networkId.equals(string(sw, "networkId")) || !sw.has("portVlans")) continue;
            JsonArray members = vlan.has("portMembers") ? vlan.getAsJsonArray("portMembers") : new JsonArray();
            JsonObject member = null;
            for (JsonElement m : members) if (string(sw, "serialNo").equals(string(m.getAsJsonObject(), "serialNo"))) member = m.getAsJsonObject();
            if (member == null) {
                members.add(member = new JsonObject());
                member.add("serialNo", sw.get("serialNo"));
                member.add("deviceId", sw.get("deviceId"));
            }
            for (String list : new String[]{"taggedPorts", "untaggedPorts"}) if (!member.has(list)) member.add(list, new JsonArray());
            for (Map.Entry<String, JsonElement> port : sw.getAsJsonObject("portVlans").entrySet()) {
                member.getAsJsonArray("taggedPorts").remove(new com.google.gson.JsonPrimitive(port.getKey()));
                member.getAsJsonArray("untaggedPorts").remove(new com.google.gson.JsonPrimitive(port.getKey()));
                for (JsonElement m : port.getValue().getAsJsonArray()) {
                    if (id.equals(string(m.getAsJsonObject(), "vlanId"))) member.getAsJsonArray(m.getAsJsonObject().get("tagged").getAsBoolean() ? "taggedPorts" : "untaggedPorts").add(port.getKey());
                }
            }
            vlan.add("portMembers", members);
        }
        return vlan;
    }

    /** The products the account registered (device/v1/netgear, the support SDK) that no network of it manages. */
    private JsonArray others(Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject p : account.products) {
            JsonObject serial = new JsonObject();
            serial.addProperty("serialNo", string(p, "Serial_number"));
            if (findDevice(serial) != null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("serialNo", string(p, "Serial_number"));
            row.addProperty("model", string(p, "Product"));
            row.addProperty("registrationId", string(p, "Registration_ID"));
            row.addProperty("purchaseDate", string(p, "Purchase_Date") == null ? "" : string(p, "Purchase_Date"));
            row.addProperty("countryOfPurchase", string(p, "Country_Purchased") == null ? "" : string(p, "Country_Purchased"));
            row.addProperty("category", string(p, "familyGroup") == null ? "" : string(p, "familyGroup"));
            list.add(row);
        }
        return list;
    }

    private Reply keptState(String method, String path, String[] seg, Account account, JsonObject in) {
        if ("GET".equals(method) && path.matches("network/v1/devices/[^/]+") && networks.containsKey(seg[3])) {
            // the port set-up of a network's switches, from each switch's kept "ports" (none kept: its model's catalogue ports), the LAGs and port mirroring kept for it
            JsonArray info = new JsonArray();
            for (JsonElement d : devicesOf(seg[3])) {
                JsonObject sw = d.getAsJsonObject();
                if (!"SW".equals(string(sw, "deviceType"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("remoteMgmtSt", sw.has("remoteMgmtSt") ? string(sw, "remoteMgmtSt") : "1");
                row.addProperty("serialNo", string(sw, "serialNo"));
                row.addProperty("deviceType", "SW");
                row.addProperty("name", string(sw, "deviceName"));
                row.addProperty("deviceId", string(sw, "deviceId"));
                int lags = 0;
                for (Map.Entry<String, JsonElement> e : store.entrySet()) {
                    if (e.getKey().startsWith(account.id + "|device/v1/lag/") && e.getValue().toString().contains(string(sw, "deviceId"))) lags++;
                }
                JsonArray kept = sw.has("ports") && sw.get("ports").isJsonArray() && sw.getAsJsonArray("ports").size() > 0 ? sw.getAsJsonArray("ports") : sw.getAsJsonArray("switchPortConfig");
                int ports = kept.size();
                row.addProperty("maxLagCount", sw.has("maxLagCount") ? sw.get("maxLagCount").getAsInt() : ports / 2);
                row.addProperty("noOfLagsCreated", lags);
                for (String key : new String[]{"isPrivateVlanSupported", "isVideoVlanSupported", "upLinkPort"}) {
                    if (sw.has(key)) row.add(key, sw.get(key));
                }
                // RADIUS once the network has a RADIUS server: the switch's 802.1x state as its last save set it (else off)
                JsonElement radius = store.get(account.id + "|network/v1/radiusConfigNetLev/" + seg[3]);
                JsonObject servers = radius != null && radius.getAsJsonObject().has("radioServerConfig") ? radius.getAsJsonObject().getAsJsonObject("radioServerConfig") : new JsonObject();
                if (string(servers, "priRadIpAddr") != null && !string(servers, "priRadIpAddr").isEmpty()) {
                    JsonObject settings = new JsonObject();
                    settings.addProperty("authenticationStatus802_1x", "0");
                    for (JsonElement e : radius.getAsJsonObject().has("radiusServerConfig") ? radius.getAsJsonObject().getAsJsonArray("radiusServerConfig") : new JsonArray()) {
                        if (string(sw, "serialNo").equals(string(e.getAsJsonObject(), "serialNo"))) settings.add("authenticationStatus802_1x", e.getAsJsonObject().get("radiusMode"));
                    }
                    row.add("radiusSettings", settings);
                }
                JsonArray config = new JsonArray();
                for (JsonElement p : kept) {
                    if (!p.isJsonObject()) continue;
                    JsonObject port = p.getAsJsonObject().deepCopy();
                    boolean disabled = port.has("disabled") && port.get("disabled").getAsBoolean();
                    if (!port.has("enable")) port.addProperty("enable", disabled ? "0" : "1");
                    if (!port.has("adminMode")) port.addProperty("adminMode", disabled ? "0" : "1");
                    config.add(port);
                }
                row.add("switchPortConfig", config);
                if (sw.has("portMirroring")) { // its port mirroring session as the switch's save kept it (destPort, srcPort of {intfNum})
                    JsonArray mirroring = new JsonArray();
                    mirroring.add(sw.get("portMirroring").deepCopy());
                    row.add("devicePortMirroring", mirroring);
                }
                info.add(row);
            }
            JsonObject out = response(true, "200", "Switch port info");
            out.add("networkInfo", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v1/networks/[^/]+/[^/]*/(true|false)")) {
            // one organisation's networks (the owner's pick in the header, bulk add's network list); with no organisation
            // id (none picked yet), those of all the account's organisations
            JsonObject out = networkList(seg[3]);
            JsonArray own = new JsonArray();
            for (JsonElement n : out.getAsJsonArray("networkInfo")) {
                if (seg[4].isEmpty() || seg[4].equals(string(n.getAsJsonObject(), "orgId"))) own.add(n);
            }
            out.add("networkInfo", own);
            out.addProperty("totalNetworks", String.valueOf(own.size()));
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v1/vlanConfigurations/[^/]+/[^/]+") && networks.containsKey(seg[3])) {
            // one VLAN of the network with the SSIDs on it
            if (!seg[4].equals("1") && !vlanIds(seg[3]).contains(seg[4]) && !ssidVlanIds(seg[3]).contains(seg[4])) {
                return new Reply(200, response(false, "404", "No such VLAN"));
            }
            JsonObject vlan = vlanRow(seg[3], seg[4]);
            JsonArray wlans = new JsonArray();
            for (JsonElement e : ssids.getOrDefault(seg[3], new JsonArray())) {
                String on = string(e.getAsJsonObject(), "vlanId");
                if (seg[4].equals(on == null ? "1" : on)) wlans.add(e.deepCopy());
            }
            vlan.add("wirelessNetworks", wlans);
            JsonObject out = response(true, "200", "VLAN configuration");
            out.add("vlanConfig", vlan);
            return new Reply(200, out);
        }
        if (path.matches("network/v1/loadbalancing/+[^/]+/[^/]+")) {
            // a network's load balancing (loadbalancing/{network}/{account}): off until set, supported where the network has an
            // access point; each radio's threshold within its range (min, max), its default the last value set
            String networkId = seg[seg.length - 2], key = account.id + "|loadbalancing/" + networkId;
            if (!networks.containsKey(networkId)) return new Reply(200, response(false, "404", "No such network"));
            boolean aps = false;
            for (JsonElement d : devicesOf(networkId)) aps |= "AP".equals(string(d.getAsJsonObject(), "deviceType"));
            if ("POST".equals(method)) {
                store.put(key, in.deepCopy());
                return new Reply(200, response(true, "200", "Load balancing saved"));
            }
            JsonObject set = store.containsKey(key) ? store.get(key).getAsJsonObject() : new JsonObject();
            JsonObject details = new JsonObject();
            details.addProperty("loadBalancingStatus", set.has("loadBalancingStatus") ? string(set, "loadBalancingStatus") : "0");
            details.addProperty("stickyClient", set.has("stickyClient") ? string(set, "stickyClient") : "0");
            boolean six = anyDevice(networkId, CloudServer::sixGhz); // its 6 GHz rows: where an AP of the network has a 6 GHz radio its country allows
            details.addProperty("isSupported", aps && six ? "Yes" : "No");
            String[][] ranges = {{"maxClientStatus", "1", "200", "100"}, {"rssiStatus", "-95", "-40", "-70"}, {"channelLoadStatus", "1", "100", "80"}};
            for (String[] r : ranges) {
                JsonObject was = set.has(r[0]) ? set.getAsJsonObject(r[0]) : new JsonObject(), bean = new JsonObject();
                bean.addProperty("status", was.has("status") ? string(was, "status") : "0");
                for (String radio : new String[]{"wlan0", "wlan1", "wlan2", "wlan2_6"}) {
                    JsonObject w = new JsonObject();
                    w.addProperty("min", r[1]);
                    w.addProperty("max", r[2]);
                    w.addProperty("def", was.has(radio) && !string(was, radio).isEmpty() ? string(was, radio) : r[3]);
                    bean.add(radio, w);
                }
                details.add(r[0], bean);
            }
            JsonObject out = response(true, "200", "Load balancing");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("organization/v1/devicelist/[^/]+/[^/]*/0")) {
            // the Devices tab of an organisation's owner: the organisation's networks with their devices (with no organisation
            // id, each of the account's organisations), and the unmanaged products
            List<String> orgIds = new ArrayList<>();
            for (JsonObject o : organizations.values()) if (seg[4].isEmpty() && account.id.equals(string(o, "ownerId"))) orgIds.add(string(o, "orgId"));
            if (!seg[4].isEmpty()) orgIds.add(seg[4]);
            JsonArray orgs = new JsonArray();
            JsonArray perNetwork = new JsonArray(); // one entry, under the asked id: the app keeps the entry whose id it asked
            for (String orgId : orgIds) {
                for (JsonObject n : networks.values()) {
                    if (!account.id.equals(string(n, "accountId")) || !orgId.equals(string(n, "orgId"))) continue;
                    JsonObject row = new JsonObject();
                    row.add("networkId", n.get("networkId"));
                    row.add("networkName", n.get("networkName"));
                    row.add("devices", devicesOf(string(n, "networkId")));
                    perNetwork.add(row);
                }
            }
            JsonObject org = new JsonObject();
            org.addProperty("orgId", seg[4]); // as asked
            org.add("networkDevices", perNetwork);
            orgs.add(org);
            JsonObject details = new JsonObject();
            details.add("others", others(account));
            details.add("orgInfo", orgs);
            JsonObject out = response(true, "200", "Devices");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("organization/v1/orgInfo/[^/]+")) {
            // the account's organisations, each with its networks
            JsonObject out = organizations(seg[3], 0);
            JsonArray details = out.getAsJsonArray("info").deepCopy();
            for (JsonElement o : details) {
                JsonArray info = new JsonArray();
                for (JsonObject n : networks.values()) {
                    if (!string(o.getAsJsonObject(), "orgId").equals(string(n, "orgId"))) continue;
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"networkId", "networkName", "wirelessRegion"}) row.add(key, n.get(key));
                    info.add(row);
                }
                o.getAsJsonObject().add("networkInfo", info);
            }
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.equals("monitoring/v1/systemHealthDetail") && headerNetworkId != null && networks.containsKey(headerNetworkId)) {
            // the network's health: its alarms by type (1 critical, 2 warning, else notification), its connected
            // clients, and its state (0 all well, 1 needs attention, 3 needs immediate attention, offline when no device is up)
            int critical = 0, warning = 0, other = 0, online = 0;
            for (JsonObject a : alarms) {
                if (!headerNetworkId.equals(string(a, "networkId"))) continue;
                String type = string(a, "alarmType");
                if ("1".equals(type)) critical++;
                else if ("2".equals(type)) warning++;
                else other++;
            }
            JsonArray own = devicesOf(headerNetworkId);
            for (JsonElement d : own) if ("1".equals(string(d.getAsJsonObject(), "deviceStatus"))) online++;
            int connected = 0;
            for (JsonObject c : clients) if (headerNetworkId.equals(string(c, "networkId")) && "1".equals(string(c, "isConnected"))) connected++;
            JsonObject details = new JsonObject();
            details.addProperty("criticalCount", critical);
            details.addProperty("warningCount", warning);
            details.addProperty("notificationCount", other);
            details.addProperty("totalConnectedClients", String.valueOf(connected));
            String code = own.size() > 0 && online == 0 ? "2" : critical > 0 ? "3" : warning > 0 || online < own.size() ? "1" : "0";
            details.addProperty("healthStatusCode", code);
            details.addProperty("healthStatus", code.equals("0") ? "GOOD" : code.equals("2") ? "OFFLINE" : "DEGRADED");
            JsonObject out = response(true, "200", "System health");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.equals("device/v1/aPDeviceList")) {
            // the APs of the network (the networkId header), with their clients and the VLANs their SSIDs use
            JsonArray details = new JsonArray();
            for (JsonElement d : headerNetworkId == null ? new JsonArray() : devicesOf(headerNetworkId)) {
                JsonObject ap = d.getAsJsonObject();
                if (!"AP".equals(string(ap, "deviceType"))) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"deviceId", "deviceName", "deviceStatus", "deviceType", "firmwareVersion", "ipSettings",
                        "isVlanFeatureSupport", "macAddress", "model", "remoteMgmtSt", "serialNo", "upTime"}) {
                    if (ap.has(key)) row.add(key, ap.get(key));
                }
                row.addProperty("clients", String.valueOf(connectedTo(account, string(ap, "deviceId")).size()));
                row.addProperty("numberOfVlans", ssidVlanIds(headerNetworkId).size());
                row.addProperty("maxvlans", ap.has("maxvlans") ? ap.get("maxvlans").getAsInt() : 8); // an AP holds 8 VLANs unless its record says
                details.add(row);
            }
            JsonObject out = response(true, "200", "AP list");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v1/config/[^/]+/lagGroups/[^/]+") && networks.containsKey(seg[3])) {
            // the LAGs kept for the network's switches (device/v1/lag/{id}), each with its members' ports
            JsonArray settings = new JsonArray();
            for (Map.Entry<String, JsonElement> e : store.entrySet()) {
                if (!e.getKey().startsWith(account.id + "|device/v1/lag/") || !e.getValue().isJsonObject()) continue;
                JsonObject lag = e.getValue().getAsJsonObject();
                JsonArray members = new JsonArray();
                for (JsonElement m : lag.has("lagMembers") ? lag.getAsJsonArray("lagMembers") : new JsonArray()) {
                    JsonObject member = m.getAsJsonObject();
                    JsonObject device = devices.get(string(member, "deviceId"));
                    if (device == null || !seg[3].equals(string(device, "networkId"))) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("deviceId", string(member, "deviceId"));
                    row.addProperty("lagId", member.has("lagId") ? string(member, "lagId") : String.valueOf(members.size() + 1));
                    JsonArray ports = new JsonArray();
                    for (JsonElement p : member.has("ports") ? member.getAsJsonArray("ports") : new JsonArray()) ports.add(p.getAsString());
                    row.add("ports", ports);
                    members.add(row);
                }
                if (members.size() == 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", string(lag, "lagObjectId") != null ? string(lag, "lagObjectId") : e.getKey().substring(e.getKey().lastIndexOf('/') + 1));
                for (String key : new String[]{"name", "adminMode", "type", "pvid"}) row.addProperty(key, string(lag, key) == null ? "" : string(lag, key));
                row.add("lagMembers", members);
                settings.add(row);
            }
            JsonObject out = response(true, "200", "LAG groups");
            out.add("lagSettings", settings);
            return new Reply(200, out);
        }
        if ("PUT".equals(method) && path.matches("network/v1/config/[^/]+/wirelessRegion/[^/]+") && networks.containsKey(seg[3]) && in.has("countryRegion")) {
            // the network's wireless region {countryRegion: {region}}: the network's settings and its organisation row read it
            String region = string(in.getAsJsonObject("countryRegion"), "region");
            if (region == null || noWirelessRegion.contains(region.toUpperCase(Locale.ROOT)) || !java.util.Arrays.asList(Locale.getISOCountries()).contains(region.toUpperCase(Locale.ROOT))) {
                return new Reply(200, response(false, "400", "Not a wireless region"));
            }
            networks.get(seg[3]).addProperty("wirelessRegion", region.toUpperCase(Locale.ROOT));
            return keep(account.id + "|" + path, in);
        }
        if ("PUT".equals(method) && path.matches("network/v1/networkName/[^/]+")) {
            // a network renamed: the name {networkInfo: {name}} must be new among the account's networks
            JsonObject network = networks.get(seg[3]);
            String name = in.has("networkInfo") ? string(in.getAsJsonObject("networkInfo"), "name") : null;
            if (network == null || !account.id.equals(string(network, "accountId"))) return new Reply(200, response(false, "404", "No such network"));
            if (name == null || name.trim().isEmpty()) return new Reply(200, response(false, "400", "Network name is required"));
            for (JsonObject n : networks.values()) {
                if (n != network && account.id.equals(string(n, "accountId")) && name.equalsIgnoreCase(string(n, "networkName"))) {
                    return new Reply(200, response(false, "409", "A network with this name already exists"));
                }
            }
            network.addProperty("networkName", name);
            return new Reply(200, response(true, "200", "Network renamed"));
        }
        if ("PUT".equals(method) && path.matches("network/v1/networkPassword/[^/]+") && networks.containsKey(seg[3]) && in.has("adminCred")) {
            // the devices' admin password of the network, as its location read gives it back
            networks.get(seg[3]).add("adminPassword", in.getAsJsonObject("adminCred").get("password"));
            return new Reply(200, response(true, "200", "Network password updated"));
        }
        if ("DELETE".equals(method) && path.matches("network/v1/network/[^/]+")) {
            // a network removed with the devices in it
            JsonObject network = networks.get(seg[3]);
            if (network == null || !account.id.equals(string(network, "accountId"))) return new Reply(200, response(false, "404", "No such network"));
            networks.remove(seg[3]);
            devices.values().removeIf(d -> seg[3].equals(string(d, "networkId")));
            return new Reply(200, response(true, "200", "Network deleted"));
        }
        if ("POST".equals(method) && path.matches("device/v2/config/[^/]+/AP/ipSetting/[^/]+") && in.has("deviceInfo")) {
            // the AP's address settings as its command carries them (system.basicSettings), kept as the read below names them
            JsonObject device = devices.get(seg[3]);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            JsonObject sent = in.getAsJsonObject("deviceInfo").getAsJsonObject("command").getAsJsonObject("system").getAsJsonObject("basicSettings");
            JsonObject ip = new JsonObject();
            String[][] names = {{"dhcpClientStatus", "dhcpClientStatus"}, {"ipAddr", "ipAddress"}, {"netmaskAddr", "ipSubnetMask"},
                    {"gatewayAddr", "defaultGateway"}, {"priDnsAddr", "primaryDnsServerAddress"}, {"sndDnsAddr", "secondaryDnsServerAddress"}};
            for (String[] name : names) {
                if (sent.has(name[0])) ip.add(name[1], sent.get(name[0]).deepCopy());
            }
            device.add("ipSetting", ip);
            return new Reply(200, response(true, "200", "IP settings sent to the AP"));
        }
        if ("GET".equals(method) && path.matches("device/v1/apIpSettingDetails/[^/]+")) {
            // an AP's address settings: those set on it (its "ipSetting"), else the address it got by DHCP
            JsonObject device = devices.get(seg[3]);
            if (device == null) return new Reply(200, response(false, "8014", "No such device"));
            JsonObject ip = device.has("ipSetting") ? device.getAsJsonObject("ipSetting").deepCopy() : new JsonObject();
            String address = string(device, "ipAddress") != null ? string(device, "ipAddress") : string(device, "ip");
            if (!ip.has("dhcpClientStatus")) ip.addProperty("dhcpClientStatus", "1");
            if (!ip.has("ipAddress")) ip.addProperty("ipAddress", address == null ? "" : address);
            for (String key : new String[]{"ipSubnetMask", "defaultGateway", "primaryDnsServerAddress", "secondaryDnsServerAddress"}) {
                if (!ip.has(key)) ip.addProperty(key, "");
            }
            JsonObject out = response(true, "200", "AP IP settings");
            out.add("ipSetting", ip);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.equals("device/v1/upgradeFwOnAllDevices") && headerNetworkId != null) {
            // every device of the network (the networkId header) with a newer firmware is queued; the others are told apart
            JsonArray applied = new JsonArray(), upToDate = new JsonArray(), offline = new JsonArray();
            for (JsonObject device : devices.values()) {
                if (!headerNetworkId.equals(string(device, "networkId"))) continue;
                String update = string(device, "updatedVersion");
                JsonObject view = deviceView(device); // the up-to-date and offline rows with since when they run their firmware, as the firmware read gives it
                if (!view.has("lastUpdated")) view.add("lastUpdated", view.get("onlineSince"));
                if (!"1".equals(string(device, "deviceStatus"))) offline.add(view);
                else if (update != null && !update.equals(string(device, "currentVersion"))) {
                    device.addProperty("fwStatus", "-2");
                    JsonObject row = deviceView(device); // as the single device's rows: its upgrade status (queued) and health
                    row.addProperty("status", "-2");
                    row.addProperty("health", "1");
                    applied.add(row);
                } else upToDate.add(view);
            }
            JsonObject out = response(true, "200", applied.size() > 0 ? "Firmware upgrade queued" : "No device to upgrade");
            out.add("upgradeApplied", applied);
            out.add("uptoDateDevices", upToDate);
            out.add("offlineDevices", offline);
            out.add("fwInitFailed", new JsonArray());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.equals("monitoring/v1/fwUpgradeStatusOfAllDevices") && headerNetworkId != null) {
            // each upgrading device moves one step a poll: queued (-2), initiating (-1), downloading (250, 300),
            // upgrading (350), rebooting (status 0 with health 0: it now runs the new version); once its reboot is
            // told it is back (no longer listed, health 1)
            String[] steps = {"-2", "-1", "250", "300", "350", "0"};
            JsonArray rows = new JsonArray();
            for (JsonObject device : devices.values()) {
                if (!headerNetworkId.equals(string(device, "networkId")) || !device.has("fwStatus")) continue;
                int at = java.util.Arrays.asList(steps).indexOf(string(device, "fwStatus"));
                JsonObject row = deviceView(device);
                row.addProperty("status", string(device, "fwStatus"));
                row.addProperty("health", "0".equals(string(device, "fwStatus")) ? "0" : "1");
                rows.add(row);
                if (at == steps.length - 1) device.remove("fwStatus");
                else if (at >= 0) {
                    device.addProperty("fwStatus", steps[at + 1]);
                    if (steps[at + 1].equals("0") && device.has("updatedVersion")) device.add("currentVersion", device.get("updatedVersion"));
                    if (steps[at + 1].equals("0")) device.addProperty("lastUpdated", System.currentTimeMillis());
                }
            }
            JsonObject out = response(true, "200", "Firmware upgrade status");
            out.add("deviceStatusInfo", rows);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("network/v1/bDMeshInfo/[^/]+/[^/]*") && in.has("deviceInfo")) {
            // bulk add: whether each AP (by its serial's model) and the network it goes to can join a mesh (addMeshModel)
            JsonArray details = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("deviceInfo")) {
                JsonObject asked = e.getAsJsonObject(), row = new JsonObject();
                String serial = string(asked, "serialNo"), networkId = string(asked, "networkId");
                String model = serial == null || serial.length() < 4 ? null : productModels.get(serial.substring(0, 4).toUpperCase(Locale.ROOT));
                boolean network = networkId != null && networks.containsKey(networkId);
                for (JsonElement d : network ? devicesOf(networkId) : new JsonArray()) {
                    JsonObject device = d.getAsJsonObject();
                    if ("AP".equals(string(device, "deviceType")) && !meshModels.contains(string(device, "model"))) network = false;
                }
                row.addProperty("serialNo", serial);
                row.addProperty("networkId", networkId);
                row.addProperty("isDeviceMeshable", model != null && meshModels.contains(model));
                row.addProperty("isNetworkMeshable", network);
                details.add(row);
            }
            JsonObject out = response(true, "200", "Mesh info");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("network/v1/meshInfo/[^/]+") && networks.containsKey(seg[3]) && in.has("deviceInfo")) {
            // a single add: which sent serials are access points of the network of a mesh model, and whether it holds another one to mesh with
            List<String> sent = new ArrayList<>();
            for (JsonElement e : in.getAsJsonArray("deviceInfo")) sent.add(e.getAsString());
            JsonObject info = new JsonObject();
            JsonArray rows = new JsonArray();
            boolean added = false;
            for (String serial : sent) {
                boolean ap = anyDevice(seg[3], d -> serial.equalsIgnoreCase(string(d, "serialNo")) && "AP".equals(string(d, "deviceType")) && meshModels.contains(string(d, "model")));
                JsonObject row = new JsonObject();
                row.addProperty("serialNo", serial);
                row.addProperty("isDeviceMeshable", ap);
                rows.add(row);
                added |= ap;
            }
            info.addProperty("isMeshable", anyDevice(seg[3], d -> "AP".equals(string(d, "deviceType")) && meshModels.contains(string(d, "model"))
                    && sent.stream().noneMatch(serial -> serial.equalsIgnoreCase(string(d, "serialNo")))));
            info.addProperty("isAddedDeviceMeshable", added);
            info.add("deviceMeshInfo", rows);
            JsonObject out = response(true, "200", "Mesh info");
            out.add("deviceInfo", info);
            return new Reply(200, out);
        }
        if (path.matches("network/v1/broadcasttounicast/[^/]+/[^/]+") && networks.containsKey(seg[4])) {
            // a network's multicast-to-unicast and IGMP snooping switches (broadcasttounicast/{account}/{network}): off until set
            String key = account.id + "|broadcasttounicast/" + seg[4];
            if ("POST".equals(method)) {
                JsonObject set = in.has("updateBroadcastToUnicast") ? in.getAsJsonObject("updateBroadcastToUnicast") : in;
                JsonObject kept = store.containsKey(key) ? store.get(key).getAsJsonObject() : new JsonObject();
                merge(kept, set);
                store.put(key, kept);
                return new Reply(200, response(true, "200", "Multicast to unicast saved"));
            }
            JsonObject details = new JsonObject();
            details.addProperty("broadcastToUnicastKey", "0");
            details.addProperty("igmpSnoopingKey", "0");
            details.addProperty("syslogProbeClients", "0");
            if (store.containsKey(key)) merge(details, store.get(key).getAsJsonObject());
            JsonObject out = response(true, "200", "Multicast to unicast");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("network/v1/radiusConfiguration/[^/]+") && networks.containsKey(seg[3]) && in.has("radiusServerConfig")) {
            // each switch's RADIUS mode and port modes, kept with the network's RADIUS settings (read back below); one result a switch
            String key = account.id + "|network/v1/radiusConfigNetLev/" + seg[3];
            JsonObject kept = store.containsKey(key) ? store.get(key).getAsJsonObject() : new JsonObject();
            JsonArray switches = kept.has("radiusServerConfig") ? kept.getAsJsonArray("radiusServerConfig") : new JsonArray();
            JsonArray info = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("radiusServerConfig")) {
                JsonObject sw = e.getAsJsonObject(), row = new JsonObject(), device = findDevice(sw);
                boolean ok = device != null && seg[3].equals(string(device, "networkId"));
                if (ok) {
                    removeWhere(switches, "serialNo", string(device, "serialNo"));
                    switches.add(sw.deepCopy());
                }
                row.addProperty("serialNo", string(sw, "serialNo"));
                row.addProperty("deviceId", string(sw, "deviceId"));
                row.addProperty("name", string(sw, "name"));
                row.addProperty("model", ok ? string(device, "model") : "");
                row.addProperty("status", ok);
                row.addProperty("responseCode", ok ? "200" : "8014");
                row.addProperty("message", ok ? "RADIUS settings sent to the switch" : "No such switch");
                info.add(row);
            }
            kept.add("radiusServerConfig", switches);
            store.put(key, kept);
            JsonObject out = response(true, "200", "RADIUS configuration");
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v1/radiusConfigNetLev/[^/]+") && networks.containsKey(seg[3])) {
            // the network's RADIUS servers as last set (the POST at this path, kept as sent); never set: none, 802.1x off
            JsonElement set = store.get(account.id + "|" + path);
            JsonObject sent = set != null && set.isJsonObject() && set.getAsJsonObject().has("radioServerConfig")
                    ? set.getAsJsonObject().getAsJsonObject("radioServerConfig") : new JsonObject();
            JsonObject info = new JsonObject();
            String[][] servers = {{"primaryServer", "pri"}, {"secondaryServer", "snd"}};
            for (String[] server : servers) {
                JsonObject bean = new JsonObject();
                bean.addProperty("ipAddress", sent.has(server[1] + "RadIpAddr") ? string(sent, server[1] + "RadIpAddr") : "");
                bean.addProperty("portNumber", sent.has(server[1] + "RadPort") ? string(sent, server[1] + "RadPort") : "");
                bean.addProperty("secretKey", sent.has(server[1] + "RadSharedSecret") ? string(sent, server[1] + "RadSharedSecret") : "");
                info.add(server[0], bean);
            }
            info.addProperty("authenticationStatus802_1x", sent.has("radiusServerEnable") ? string(sent, "radiusServerEnable") : "0");
            info.addProperty("reAuthenticationTime", sent.has("reauthTime") ? string(sent, "reauthTime") : "");
            info.addProperty("accountingStatus", sent.has("wpaGroupKeyUpdateCondition") ? string(sent, "wpaGroupKeyUpdateCondition") : "0");
            info.addProperty("accountingInterval", "");
            info.addProperty("nasIdentifier", "");
            JsonArray perDevice = new JsonArray();
            for (JsonElement d : set != null && set.isJsonObject() && set.getAsJsonObject().has("radiusServerConfig")
                    ? set.getAsJsonObject().getAsJsonArray("radiusServerConfig") : new JsonArray()) {
                JsonObject row = new JsonObject(), was = d.getAsJsonObject();
                row.addProperty("serialNo", string(was, "serialNo"));
                row.addProperty("status", string(was, "radiusMode"));
                row.add("ports", was.has("portModeInfo") ? was.get("portModeInfo").deepCopy() : new JsonArray());
                perDevice.add(row);
            }
            info.add("devices", perDevice);
            JsonObject out = response(true, "200", "RADIUS configuration");
            out.add("radiusConfigInfo", info);
            return new Reply(200, out);
        }
        if ("POST".equals(method) && path.matches("device/v1/(start|stop)LocateDevice/[^/]+/[^/]+/[^/]+") && devices.containsKey(seg[4])) {
            // a locate blinks the device's LED for its locate time (its "locateSeconds", two minutes unless it says); stop ends it
            JsonObject device = devices.get(seg[4]);
            long seconds = device.has("locateSeconds") ? device.get("locateSeconds").getAsLong() : 120;
            device.addProperty("locateUntil", seg[2].startsWith("start") ? System.currentTimeMillis() + seconds * 1000 : 0L);
            return new Reply(200, response(true, "200", seg[2].startsWith("start") ? "Locate started" : "Locate stopped"));
        }
        if ("GET".equals(method) && path.matches("network/v1/routerDash/[^/]+") && devices.containsKey(seg[3])) {
            // a router's dashboard: its state, its connected clients, its network's VLANs and the site-to-site tunnels of its VPN group
            JsonObject device = devices.get(seg[3]), info = new JsonObject();
            JsonObject group = vpnGroupOf(vpnGroups.getOrDefault(account.id, new JsonArray()), seg[3]);
            int peers = group == null ? 0 : group.getAsJsonArray("members").size() - 1;
            int up = 0;
            for (JsonElement m : group == null ? new JsonArray() : group.getAsJsonArray("members")) {
                JsonObject peer = devices.get(string(m.getAsJsonObject(), "deviceId"));
                if (peer != null && peer != device && "1".equals(string(peer, "deviceStatus"))) up++;
            }
            info.addProperty("health", string(device, "deviceStatus"));
            info.addProperty("connClients", String.valueOf(connectedTo(account, seg[3]).size()));
            info.addProperty("vlans", String.valueOf(vlanIds(string(device, "networkId")).size()));
            info.addProperty("ipSecTotalConn", String.valueOf(Math.max(0, peers)));
            info.addProperty("ipSecActiveConn", String.valueOf("1".equals(string(device, "deviceStatus")) ? up : 0));
            info.addProperty("ipSecClients", String.valueOf(vpnUsers.getOrDefault(account.id, new JsonArray()).size()));
            info.addProperty("serialNo", string(device, "serialNo"));
            info.addProperty("deviceName", string(device, "deviceName"));
            info.addProperty("deviceId", seg[3]);
            String celsius = string(device, "temperatureCelsius");
            info.addProperty("systemTemperatureCelsius", celsius == null ? "" : celsius);
            info.addProperty("systemTemperatureFahrenheit", celsius == null ? "" : String.valueOf(Math.round(Double.parseDouble(celsius) * 9 / 5 + 32)));
            JsonObject details = new JsonObject();
            details.add("dashboardInfo", info);
            JsonObject out = response(true, "200", "Router dashboard");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("user/v1/marketplaceCategory/[^/]+")) {
            // what the marketplace sells (addMarketplaceCategory): nothing unless a test's own call adds it
            JsonObject out = response(true, "200", "Marketplace categories");
            out.add("details", marketplace.deepCopy());
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("monitoring/v1/[^/]+/SW/dashboardStatistics/[^/]+")) {
            // a switch's statistics: the traffic its ports counted, and what it reports of itself (cpuUsage, memoryUsage,
            // memoryUsed, fanState, its sensors' temperature list or one temperatureCelsius) when its record holds it
            JsonObject row = new JsonObject();
            row.addProperty("serialNo", seg[2]);
            JsonObject sw = findDevice(row);
            if (sw == null) return new Reply(200, response(false, "8014", "No such device"));
            long rx = 0, tx = 0;
            for (JsonElement p : sw.has("ports") && sw.get("ports").isJsonArray() ? sw.getAsJsonArray("ports") : new JsonArray()) {
                JsonObject port = p.getAsJsonObject();
                rx += port.has("rx") ? port.get("rx").getAsLong() : 0;
                tx += port.has("tx") ? port.get("tx").getAsLong() : 0;
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("trafficRx", String.valueOf(rx));
            stats.addProperty("trafficTx", String.valueOf(tx));
            for (String key : new String[]{"cpuUsage", "memoryUsage", "memoryUsed", "fanState", "temperature"}) if (sw.has(key)) stats.add(key, sw.get(key));
            if (sw.has("temperatureCelsius")) {
                JsonObject sensor = new JsonObject();
                sensor.addProperty("sensorDesc", "System");
                sensor.add("sensorTemp", sw.get("temperatureCelsius"));
                JsonArray sensors = new JsonArray();
                sensors.add(sensor);
                stats.add("temperature", sensors);
            }
            JsonObject monitoring = new JsonObject();
            monitoring.add("switchStatsPort", stats);
            JsonObject out = response(true, "200", "Switch statistics");
            out.add("deviceMonitoringInfo", monitoring);
            return new Reply(200, out);
        }
        if (path.matches("router/v1/tunnelinfo/[^/]+/[^/]+")) {
            // the site-to-site tunnels of a VPN group: one between each two of its routers (tunnelStatus);
            // a POST keeps the group's pre-shared key settings
            JsonObject group = null;
            for (JsonElement g : vpnGroups.getOrDefault(account.id, new JsonArray())) {
                if (seg[3].equals(string(g.getAsJsonObject(), "teamId"))) group = g.getAsJsonObject();
            }
            if (group == null) return new Reply(200, response(false, "404", "No such VPN group"));
            if ("POST".equals(method)) {
                merge(group, in);
                return new Reply(200, response(true, "200", "Tunnel settings saved"));
            }
            JsonArray members = group.getAsJsonArray("members"), tunnels = new JsonArray();
            boolean allUp = true;
            for (int i = 0; i < members.size(); i++) {
                for (int j = i + 1; j < members.size(); j++) {
                    JsonObject a = devices.get(string(members.get(i).getAsJsonObject(), "deviceId"));
                    JsonObject b = devices.get(string(members.get(j).getAsJsonObject(), "deviceId"));
                    if (a == null || b == null) continue;
                    String name = string(a, "deviceName") + " - " + string(b, "deviceName");
                    boolean up = "UP".equals(tunnelStatus(account, a, b, name));
                    allUp &= up;
                    JsonObject t = new JsonObject();
                    t.addProperty("tunnelId", string(a, "deviceId") + "-" + string(b, "deviceId"));
                    t.addProperty("tunnelName", name);
                    t.addProperty("currentDeviceName", string(a, "deviceName"));
                    t.addProperty("connectedDeviceName", string(b, "deviceName"));
                    JsonObject na = networks.get(string(a, "networkId")), nb = networks.get(string(b, "networkId"));
                    t.addProperty("currentNetworkName", na == null ? "" : string(na, "networkName"));
                    t.addProperty("connectedNetworkName", nb == null ? "" : string(nb, "networkName"));
                    t.addProperty("tunnelStatus", up ? "1" : "0");
                    t.addProperty("status", up ? "1" : "0");
                    tunnels.add(t);
                }
            }
            JsonObject out = response(true, "200", "Tunnels");
            out.addProperty("teamId", seg[3]);
            out.addProperty("tunnelName", string(group, "name"));
            out.addProperty("tunnelStatus", tunnels.size() > 0 && allUp ? "1" : "0");
            out.add("tunnelInfo", tunnels);
            return new Reply(200, out);
        }
        if (path.matches("network/v1/advanceWirelessSettings/[^/]+")) {
            // the network's radio modes per band (the networkId header): what a POST set, else each offered band
            // (addWirelessBand) on in its default mode; the bands offered come with their modes and channel widths
            String key = account.id + "|advanceWirelessSettings/" + headerNetworkId;
            if ("POST".equals(method)) {
                JsonObject kept = store.containsKey(key) ? store.get(key).getAsJsonObject() : new JsonObject();
                merge(kept, in.has("rfSettings") ? in.getAsJsonObject("rfSettings") : in);
                store.put(key, kept);
                return new Reply(200, response(true, "200", "Radio settings saved"));
            }
            JsonObject details = new JsonObject();
            String[][] slots = {{"2.4GHz", "bandWlan0"}, {"5GHz or 5GHz Low", "bandWlan1"}, {"5GHz High", "bandWlan2"}, {"6GHz", "bandWlan2_6"}};
            for (String[] slot : slots) {
                JsonObject band = wirelessBands.get(slot[0]);
                if (band == null) continue;
                JsonObject wlan = new JsonObject();
                wlan.addProperty("radioStatus", "1");
                wlan.addProperty("operateMode", string(band, "defaultMode"));
                int width = 0; // the default mode's default width, as its index among the mode's widths
                for (JsonElement m : band.getAsJsonArray("modes")) {
                    JsonObject mode = m.getAsJsonObject();
                    JsonArray widths = mode.getAsJsonArray("channelWidths");
                    for (int i = 0; i < widths.size(); i++) {
                        if (string(band, "defaultMode").equals(string(mode, "modeName")) && widths.get(i).equals(mode.get("defaultChannelWidth"))) width = i;
                    }
                }
                wlan.addProperty("channelWidth", String.valueOf(width));
                details.add(slot[1], wlan);
            }
            details.addProperty("mloSt", "0");
            if (store.containsKey(key)) merge(details, store.get(key).getAsJsonObject());
            // each band offered, supported ("Yes"/"No") as the network's access points have it: 5 GHz High where one
            // has a third radio (wlan2), 6 GHz where one has a 6 GHz radio its country allows, 2.4 and 5 GHz on every one
            boolean high = anyDevice(headerNetworkId, d -> "AP".equals(string(d, "deviceType")) && d.has("wlan2"));
            boolean six = anyDevice(headerNetworkId, d -> "AP".equals(string(d, "deviceType")) && sixGhz(d));
            JsonArray info = new JsonArray();
            for (JsonObject b : wirelessBands.values()) {
                JsonObject row = b.deepCopy();
                boolean has = "5GHz High".equals(string(b, "band")) ? high : "6GHz".equals(string(b, "band")) ? six : true;
                row.addProperty("isSupported", has ? "Yes" : "No");
                info.add(row);
            }
            JsonObject out = response(true, "200", "Radio settings");
            out.add("details", details);
            out.add("info", info);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("pr/v1/vpnUserHistory/[^/]+/[^/]+")) {
            // a VPN user's connections (addVpnLogin), newest first; times in epoch seconds
            JsonArray history = new JsonArray();
            long last = 0;
            for (int i = vpnLogins.size() - 1; i >= 0; i--) {
                JsonObject login = vpnLogins.get(i);
                if (!account.id.equals(string(login, "accountId")) || !seg[3].equalsIgnoreCase(string(login, "clientId"))) continue;
                JsonObject row = login.deepCopy();
                row.remove("accountId");
                history.add(row);
                last = Math.max(last, login.get("lastLoggedIn").getAsLong());
            }
            JsonObject out = response(true, "200", "VPN user history");
            out.addProperty("currTimeStamp", System.currentTimeMillis() / 1000);
            out.addProperty("userLastLogin", last);
            out.add("loginHistory", history);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("monitoring/v1/clients/[^/]+/connectedClients/[^/]+") && networks.containsKey(seg[3])) {
            // the network's connected clients as the wired ACL lists them (ip, vlan, type, mac_address)
            JsonArray list = new JsonArray();
            for (JsonObject c : clientsOf(account, seg[3], "all")) {
                if (!"1".equals(string(c, "isConnected"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("ip", string(c, "ip") == null ? "" : string(c, "ip"));
                row.addProperty("vlan", string(c, "vlanId") == null ? "1" : string(c, "vlanId"));
                row.addProperty("type", "1".equals(string(c, "type")) ? "wired" : "wireless");
                row.addProperty("mac_address", string(c, "mac") == null ? "" : string(c, "mac"));
                list.add(row);
            }
            JsonObject monitoring = new JsonObject();
            monitoring.add("connectedClients", list);
            JsonObject out = response(true, "200", "Connected clients");
            out.add("deviceMonitoringInfo", monitoring);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("network/v1/ipSecVpnGroupList/[^/]+") && networks.containsKey(seg[3])) {
            // the VPN groups a router of this network belongs to
            JsonArray list = new JsonArray();
            for (JsonElement g : vpnGroups.getOrDefault(account.id, new JsonArray())) {
                boolean here = false;
                for (JsonElement m : g.getAsJsonObject().getAsJsonArray("members")) {
                    JsonObject d = devices.get(string(m.getAsJsonObject(), "deviceId"));
                    here |= d != null && seg[3].equals(string(d, "networkId"));
                }
                if (!here) continue;
                // its first router is the hub; each other router a spoke with its tunnel to the hub (tunnelStatus)
                JsonArray members = g.getAsJsonObject().getAsJsonArray("members");
                JsonObject hub = devices.get(string(members.get(0).getAsJsonObject(), "deviceId"));
                JsonObject row = new JsonObject();
                row.addProperty("groupId", string(g.getAsJsonObject(), "teamId"));
                row.addProperty("groupName", string(g.getAsJsonObject(), "name"));
                row.addProperty("hbFailureStatus", "0");
                row.addProperty("hubSerialNo", string(hub, "serialNo"));
                row.addProperty("hubRouter", string(hub, "deviceName"));
                row.addProperty("hubNetworkId", string(hub, "networkId"));
                row.addProperty("hubDevHealth", string(hub, "deviceStatus"));
                row.add("hubLocalGroup", ipsecGroup(wanAddress(hub)));
                row.add("hubRemoteGroup", ipsecGroup(""));
                JsonArray names = new JsonArray(), spokes = new JsonArray();
                for (int i = 1; i < members.size(); i++) {
                    JsonObject d = devices.get(string(members.get(i).getAsJsonObject(), "deviceId"));
                    if (d == null) continue;
                    JsonObject spoke = new JsonObject(), conn = new JsonObject();
                    for (String key : new String[]{"deviceId", "deviceName", "serialNo", "networkId"}) spoke.add(key, d.get(key));
                    spoke.add("networkName", networks.get(string(d, "networkId")).get("networkName"));
                    spoke.addProperty("spokeDevHealth", string(d, "deviceStatus"));
                    spoke.addProperty("failureStatus", "0");
                    spoke.add("localGroup", ipsecGroup(wanAddress(d)));
                    spoke.add("remoteGroup", ipsecGroup(wanAddress(hub)));
                    conn.addProperty("connName", string(hub, "deviceName") + " - " + string(d, "deviceName"));
                    conn.addProperty("enable", "1");
                    conn.addProperty("ipAddress", wanAddress(hub));
                    conn.addProperty("status", tunnelStatus(account, hub, d, string(conn, "connName")));
                    JsonArray conns = new JsonArray();
                    conns.add(conn);
                    spoke.add("connections", conns);
                    spokes.add(spoke);
                    names.add(string(conn, "connName"));
                }
                row.add("hubConnName", names);
                row.add("spokeRouter", spokes);
                list.add(row);
            }
            JsonObject details = new JsonObject();
            details.add("ipSecVpnGroup", list);
            JsonObject out = response(true, "200", "IPsec VPN groups");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("pr/v[12]/dualWan(Info)?/[^/]+") && devices.containsKey(seg[3]) && ("GET".equals(method) == seg[2].equals("dualWanInfo"))) {
            // a router's WAN failover: what its last save set (dualWanFailover), else off with WAN 1 primary; one interface a WAN port
            JsonObject device = devices.get(seg[3]);
            if ("POST".equals(method)) {
                if (!in.has("dualWanFailover")) return new Reply(200, response(false, "400", "Failover settings are required"));
                device.add("dualWan", in.getAsJsonObject("dualWanFailover").deepCopy());
                return new Reply(200, response(true, "200", "WAN failover saved"));
            }
            JsonObject details = new JsonObject();
            details.addProperty("enabled", 0);
            details.addProperty("primaryInterface", "WAN1");
            details.addProperty("activeInterface", "WAN1");
            details.addProperty("trackIpType", "gateway");
            details.addProperty("faliureDetectionMethod", "nslookup");
            details.addProperty("numOfRetries", 5);
            details.addProperty("retryInterval", 10);
            JsonArray interfaces = new JsonArray();
            int ports = device.has("wanPorts") ? device.get("wanPorts").getAsInt() : 1;
            for (int idx = 1; idx <= Math.max(1, ports); idx++) {
                JsonObject config = new JsonObject();
                config.addProperty("interfaceName", "WAN" + idx);
                config.addProperty("status", idx == 1 && "1".equals(string(device, "deviceStatus")) ? "up" : "down");
                config.addProperty("upTimeSec", idx == 1 && device.has("onlineSince") ? String.valueOf((System.currentTimeMillis() - device.get("onlineSince").getAsLong()) / 1000) : "0");
                config.add("track_ipv4", new JsonArray());
                interfaces.add(config);
            }
            details.add("interface_config", interfaces);
            if (device.has("dualWan")) merge(details, device.getAsJsonObject("dualWan"));
            JsonObject out = response(true, "200", "WAN failover");
            out.add("details", details);
            return new Reply(200, out);
        }
        if (path.matches("pr/v1/prWanIpSetting/[^/]+") && devices.containsKey(seg[3])) {
            // a router's WAN ports: what a POST set (by wanIdx), else WAN 1 by DHCP with the router's address and MAC;
            // dual WAN when its record says it has two WAN ports ("wanPorts")
            JsonObject device = devices.get(seg[3]);
            JsonArray wans = device.has("wanSettings") ? device.getAsJsonArray("wanSettings") : new JsonArray();
            if ("POST".equals(method)) {
                for (JsonElement e : in.has("deviceIpSettings") ? in.getAsJsonArray("deviceIpSettings") : new JsonArray()) {
                    String idx = string(e.getAsJsonObject(), "wanIdx");
                    for (int i = wans.size() - 1; i >= 0; i--) if (String.valueOf(idx).equals(string(wans.get(i).getAsJsonObject(), "wanIdx"))) wans.remove(i);
                    wans.add(e.deepCopy());
                }
                device.add("wanSettings", wans);
                return new Reply(200, response(true, "200", "WAN settings saved"));
            }
            JsonArray list = new JsonArray();
            int ports = device.has("wanPorts") ? device.get("wanPorts").getAsInt() : 1;
            for (int idx = 1; idx <= 2; idx++) { // WAN 1 and WAN 2, in order: what was set, else unset (WAN 2 off unless the router has two WAN ports)
                JsonObject wan = null;
                for (JsonElement e : wans) if (String.valueOf(idx).equals(string(e.getAsJsonObject(), "wanIdx"))) wan = e.getAsJsonObject().deepCopy();
                if (wan == null) {
                    wan = new JsonObject();
                    wan.addProperty("wanIdx", idx);
                    wan.addProperty("enabled", idx <= ports ? 1 : 0); // WAN 1 by DHCP with the router's address; a second WAN port is on too (the app locks it, dualWanFlag)
                    wan.addProperty("ipv4Type", "dhcp");
                    String ip = string(device, "wanIp") != null ? string(device, "wanIp") : string(device, "ipAddress");
                    wan.addProperty("ipAddr", ip == null || idx > 1 ? "" : ip);
                    wan.addProperty("macAddr", string(device, "macAddress"));
                    wan.addProperty("macType", "default");
                }
                if (!wan.has("mtuSize")) wan.addProperty("mtuSize", 1500);
                list.add(wan);
            }
            JsonObject details = new JsonObject();
            details.addProperty("dualWanFlag", device.has("wanPorts") && device.get("wanPorts").getAsInt() > 1);
            details.add("deviceIpSettings", list);
            JsonObject out = response(true, "200", "WAN settings");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.matches("device/v1/dhcpLeases/[^/]+") && devices.containsKey(seg[3])) {
            // the addresses a router leased: its connected clients, by the VLAN each is on
            Map<String, JsonArray> byVlan = new LinkedHashMap<>();
            for (JsonObject c : connectedTo(account, seg[3])) {
                JsonObject row = new JsonObject();
                row.addProperty("device_name", string(c, "clientName") == null ? "" : string(c, "clientName"));
                row.addProperty("type", "1".equals(string(c, "type")) ? "wired" : "wireless");
                row.addProperty("port", string(c, "port") == null ? "" : string(c, "port"));
                row.addProperty("ip", string(c, "ip") == null ? "" : string(c, "ip"));
                row.addProperty("mac_addr", string(c, "mac") == null ? "" : string(c, "mac"));
                row.add("leaseExpireTime", c.has("leaseExpireTime") ? c.get("leaseExpireTime") : new com.google.gson.JsonPrimitive(0));
                byVlan.computeIfAbsent(string(c, "vlanId") == null ? "1" : string(c, "vlanId"), v -> new JsonArray()).add(row);
            }
            JsonArray leases = new JsonArray();
            byVlan.forEach((vlan, rows) -> {
                JsonObject lease = new JsonObject();
                lease.addProperty("vlanID", Integer.parseInt(vlan));
                lease.add("devices", rows);
                leases.add(lease);
            });
            JsonObject details = new JsonObject();
            details.add("dhcpLeases", leases);
            JsonObject out = response(true, "200", "DHCP leases");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("DELETE".equals(method) && path.matches("pr/v1/ipsecSiteToSite/[^/]+") && devices.containsKey(seg[3]) && in.has("ipsecSiteToSite")) {
            // the connections a user removed from a router's list: it lists them no more
            Set<String> removed = ipsecRemoved.computeIfAbsent(seg[3], k -> new HashSet<>());
            for (JsonElement site : in.getAsJsonArray("ipsecSiteToSite")) removed.add(string(site.getAsJsonObject(), "connectionName"));
            return new Reply(200, response(true, "200", "Site-to-site connections deleted"));
        }
        if ("POST".equals(method) && path.matches("pr/v2/ipSecLink/[^/]+") && devices.containsKey(seg[3]) && in.has("ipsecLink")) {
            // a tunnel's reconnect (state 1, asked of a down tunnel) or disconnect (state 0, of an up one)
            JsonObject link = in.getAsJsonObject("ipsecLink");
            String tunnel = account.id + "|" + string(link, "connectionName");
            if ("1".equals(string(link, "connectionState"))) ipsecDisconnected.remove(tunnel);
            else ipsecDisconnected.add(tunnel);
            return new Reply(200, response(true, "200", "IPsec link set"));
        }
        if ("GET".equals(method) && path.matches("pr/v1/(openVpn|clientToSite|ipsecSiteToSite)/[^/]+") && devices.containsKey(seg[3])) {
            // a router's VPN servers: OpenVPN off and no client-to-site connections (the app only reads them; it has no save for them)
            JsonObject device = devices.get(seg[3]), details = new JsonObject();
            if (seg[2].equals("openVpn")) {
                JsonObject vpn = new JsonObject();
                vpn.addProperty("enabled", 0);
                details.add("openVPN", vpn);
            } else if (seg[2].equals("clientToSite")) {
                details.add("ipsecClientToSite", new JsonArray());
                details.addProperty("primaryDns", "");
            } else {
                // its site-to-site connections: one to each other router of its VPN group (tunnelStatus)
                details.addProperty("wanOneIpAddr", wanAddress(device));
                details.addProperty("wanTwoIpAddr", "");
                JsonArray sites = new JsonArray();
                JsonObject group = vpnGroupOf(vpnGroups.getOrDefault(account.id, new JsonArray()), seg[3]);
                JsonArray members = group == null ? new JsonArray() : group.getAsJsonArray("members");
                boolean earlier = true;
                for (JsonElement m : members) {
                    JsonObject peer = devices.get(string(m.getAsJsonObject(), "deviceId"));
                    if (peer == device) earlier = false;
                    if (peer == null || peer == device) continue;
                    String name = earlier ? string(peer, "deviceName") + " - " + string(device, "deviceName")
                            : string(device, "deviceName") + " - " + string(peer, "deviceName");
                    if (ipsecRemoved.getOrDefault(seg[3], Collections.emptySet()).contains(name)) continue;
                    JsonObject site = new JsonObject();
                    site.addProperty("id", sites.size() + 1);
                    site.addProperty("connectionName", name);
                    site.addProperty("interfaceKey", "WAN1");
                    site.addProperty("enabled", 1);
                    site.addProperty("status", tunnelStatus(account, device, peer, name));
                    site.addProperty("remoteEndpointType", "IP Address");
                    site.addProperty("remoteEndpoint", wanAddress(peer));
                    site.add("localGroup", ipsecGroup(wanAddress(device)));
                    site.add("remoteGroup", ipsecGroup(wanAddress(peer)));
                    sites.add(site);
                }
                details.add("ipsecSiteToSite", sites);
            }
            JsonObject out = response(true, "200", "VPN servers");
            out.add("details", details);
            return new Reply(200, out);
        }
        if ("GET".equals(method) && path.equals("device/v1/isSixGHzSupported")) {
            // 6 GHz SSIDs: supported where a device of the network (the networkId header) has a 6 GHz radio its country allows
            JsonObject details = new JsonObject();
            details.addProperty("isSupported", anyDevice(headerNetworkId, CloudServer::sixGhz) ? "Yes" : "No");
            JsonObject out = response(true, "200", "6 GHz support");
            out.add("details", details);
            return new Reply(200, out);
        }
        // one SSID of a network: network/v1/ssidDetail/{network}/{ssid} (GET), network/v1/sSID/{network}/{ssid} (PUT),
        // network/v1/ssid/{network}/{ssid} (DELETE)
        if (seg.length == 5 && seg[0].equals("network") && (seg[2].equals("ssidDetail") || seg[2].equals("sSID") || seg[2].equals("ssid"))
                && networks.containsKey(seg[3])) {
            JsonArray list = ssids.getOrDefault(seg[3], new JsonArray());
            JsonObject row = null;
            for (JsonElement e : list) {
                if (seg[4].equals(string(e.getAsJsonObject(), "wirelessNetworkId"))) row = e.getAsJsonObject();
            }
            if (row == null) return new Reply(200, response(false, "404", "No such SSID"));
            if ("GET".equals(method) && seg[2].equals("ssidDetail")) {
                JsonObject info = row.deepCopy();
                info.addProperty("id", string(row, "wirelessNetworkId"));
                info.addProperty("networkId", seg[3]);
                info.addProperty("accountId", account.id);
                info.addProperty("ssid", string(row, "wirelessNetworkName"));
                JsonObject security = row.has("security") ? row.getAsJsonObject("security").deepCopy() : new JsonObject();
                if (!security.has("authentication")) security.addProperty("authentication", row.has("authentication") ? string(row, "authentication") : "0");
                security.addProperty("password", string(row, "wirelessNetworkPassword"));
                info.add("security", security);
                JsonObject out = response(true, "200", "SSID detail");
                out.add("wirelessNetworkInfo", info);
                return new Reply(200, out);
            }
            if ("PUT".equals(method) && seg[2].equals("sSID")) {
                JsonObject wn = in.has("wirelessNetwork") ? in.getAsJsonObject("wirelessNetwork") : in;
                String name = string(wn, "ssid");
                for (JsonElement e : list) {
                    if (e.getAsJsonObject() != row && name != null && name.equals(string(e.getAsJsonObject(), "wirelessNetworkName"))) {
                        return new Reply(200, response(false, "409", "An SSID with this name already exists"));
                    }
                }
                merge(row, wn);
                keepMpskList(row);
                if (name != null && !name.isEmpty()) row.addProperty("wirelessNetworkName", name);
                if (wn.has("security") && string(wn.getAsJsonObject("security"), "password") != null) {
                    row.addProperty("wirelessNetworkPassword", string(wn.getAsJsonObject("security"), "password"));
                }
                if (wn.has("security") && wn.getAsJsonObject("security").has("authentication")) row.add("authentication", wn.getAsJsonObject("security").get("authentication"));
                JsonObject out = response(true, "200", "SSID updated");
                out.addProperty("wirelessNetworkId", seg[4]);
                return new Reply(200, out);
            }
            if ("DELETE".equals(method) && seg[2].equals("ssid")) {
                list.remove(row);
                return new Reply(200, response(true, "200", "SSID deleted"));
            }
        }
        return null;
    }

    // ---- helpers ----

    private JsonArray devicesOf(String networkId) {
        JsonArray list = new JsonArray();
        for (JsonObject device : devices.values()) {
            if (networkId.equals(string(device, "networkId"))) list.add(deviceView(device));
        }
        return list;
    }

    /**
     * A copy of a device's record with what the lists and dashboards read and the cloud derives: its primary status
     * (its connection state), its up time since it came online (none while offline) and its port capability.
     */
    private JsonObject deviceView(JsonObject device) {
        JsonObject view = device.deepCopy();
        boolean online = device.has("deviceStatus") && "1".equals(string(device, "deviceStatus"));
        if (hardBundles.containsKey(string(device, "serialNo"))) view.addProperty("isHbCreditUsed", "1");
        if (!view.has("priStatus")) view.addProperty("priStatus", online ? 1 : 0);
        if (!view.has("upTime")) {
            long secs = online && device.has("onlineSince") ? (System.currentTimeMillis() - device.get("onlineSince").getAsLong()) / 1000 : 0;
            view.addProperty("upTime", online ? String.format(Locale.ROOT, "%d Days %d Hrs %d Mins %d Secs",
                    secs / 86400, secs / 3600 % 24, secs / 60 % 60, secs % 60) : "");
        }
        if (!view.has("portCapability")) view.add("portCapability", portCapability(device));
        if ("SW".equals(string(device, "deviceType")) && !view.has("remoteMgmtSt")) view.addProperty("remoteMgmtSt", "1"); // managed by the cloud unless its record says not
        // firmware: true (a satellite's list "1") when a newer version than the one it runs is out (updatedVersion)
        if (!view.has("latestFirmwareVersionStatus")) view.addProperty("latestFirmwareVersionStatus", newerFirmware(device));
        if (!view.has("isLatestFirmware")) view.addProperty("isLatestFirmware", newerFirmware(device) ? "1" : "0");
        if ("ORBI".equals(string(device, "deviceType")) && !view.has("isAllSatLatestFw")) {
            boolean satellites = false;
            JsonArray list = new JsonArray(), missing = new JsonArray(); // its satellites, their backhaul connected ("1") while they are online
            for (JsonObject d : devices.values()) {
                if (!"2".equals(string(d, "meshMode")) || string(d, "networkId") == null || !string(d, "networkId").equals(string(device, "networkId"))) continue;
                satellites |= newerFirmware(d);
                JsonObject sat = new JsonObject();
                sat.addProperty("serialNo", string(d, "serialNo"));
                sat.addProperty("BHConnStatus", "1".equals(string(d, "deviceStatus")) ? "1" : "0");
                list.add(sat);
                if (!"1".equals(string(d, "deviceStatus"))) missing.add(sat);
            }
            view.addProperty("isAllSatLatestFw", satellites);
            if (!view.has("satellite")) view.add("satellite", list);
            if (!view.has("missingSatellites")) view.add("missingSatellites", missing);
        }
        if ("SW".equals(string(device, "deviceType"))) {
            // a switch's dashboard: its ports (kept "ports": portId, connected, disabled, fault, powerWatts; none kept: the ports
            // of its model's catalogue entry, none connected) and their traffic (rx + tx bytes)
            JsonArray config = new JsonArray(), ports = device.has("ports") && device.get("ports").isJsonArray() ? device.getAsJsonArray("ports") : new JsonArray();
            if (ports.size() == 0) {
                ports = new JsonArray();
                for (int i = 1; i <= Integer.parseInt(string(view.getAsJsonObject("portCapability"), "numberOfPorts")); i++) {
                    JsonObject port = new JsonObject();
                    port.addProperty("portId", String.valueOf(i));
                    ports.add(port);
                }
            }
            int active = 0;
            long traffic = 0;
            for (JsonElement p : ports) {
                JsonObject port = p.getAsJsonObject(), row = new JsonObject();
                boolean on = port.has("connected") && port.get("connected").getAsBoolean();
                active += on ? 1 : 0;
                traffic += (port.has("rx") ? port.get("rx").getAsLong() : 0) + (port.has("tx") ? port.get("tx").getAsLong() : 0);
                row.addProperty("portId", string(port, "portId"));
                row.addProperty("portState", on ? "1" : "0");
                row.addProperty("enable", port.has("disabled") && port.get("disabled").getAsBoolean() ? "0" : "1");
                row.addProperty("isError", port.has("fault") && port.get("fault").getAsBoolean() ? "1" : "0");
                row.addProperty("isPOE", port.has("powerWatts") ? "1" : "0");
                config.add(row);
            }
            if (!view.has("numOfPorts")) view.addProperty("numOfPorts", config.size());
            if (!view.has("numOfActivePorts")) view.addProperty("numOfActivePorts", active);
            if (!view.has("switchPortConfig")) view.add("switchPortConfig", config);
            if (!view.has("totalTraffic")) view.addProperty("totalTraffic", traffic);
        }
        if ("AP".equals(string(device, "deviceType"))) { // its address and how it got it, as its address settings read
            JsonObject ip = device.has("ipSetting") ? device.getAsJsonObject("ipSetting") : new JsonObject();
            String address = string(ip, "ipAddress") != null ? string(ip, "ipAddress") : string(device, "ipAddress") != null ? string(device, "ipAddress") : string(device, "ip");
            view.addProperty("ip", address == null ? "" : address);
            view.addProperty("dhcpClientStatus", ip.has("dhcpClientStatus") ? string(ip, "dhcpClientStatus") : "1");
            if (!view.has("isMeshable")) view.addProperty("isMeshable", meshModels.contains(string(device, "model")) ? "1" : "0");
            if (!view.has("isVlanFeatureSupport")) view.addProperty("isVlanFeatureSupport", "1"); // an AP takes VLANs unless its record says
            if (!view.has("ledSettings")) { // never given an LED mode: the default ("0"), as the network's and a router's reads answer
                JsonObject led = new JsonObject();
                led.addProperty("ledControl", "0");
                view.add("ledSettings", led);
            }
        }
        JsonObject wlans = device.has("wlans") && device.get("wlans").isJsonObject() ? device.getAsJsonObject("wlans") : new JsonObject();
        for (int i = 0; i < WLAN_SLOTS.length; i++) { // a router's Wi-Fi slots as its dashboard reads them
            if (wlans.has(String.valueOf(i + 1)) && !view.has(WLAN_SLOTS[i])) view.add(WLAN_SLOTS[i], wlans.get(String.valueOf(i + 1)).deepCopy());
        }
        return view;
    }

    /** Whether a newer firmware than the one a device runs (currentVersion, else firmwareVersion) is out for it (updatedVersion). */
    private static boolean newerFirmware(JsonObject device) {
        String runs = string(device, "currentVersion") != null ? string(device, "currentVersion") : string(device, "firmwareVersion");
        return string(device, "updatedVersion") != null && !string(device, "updatedVersion").equals(runs);
    }

    /**
     * A device's port layout: its model's entry in the switch model catalogue (a BR's: the brCapability of its entry
     * in the BR catalogue, its LAN ports as its ports) if there is one, else its kept ports (ids in one row, those
     * drawing power as PoE ports), with the LAN port keys an AP's dashboard reads.
     */
    private JsonObject portCapability(JsonObject device) {
        JsonObject cap = new JsonObject();
        for (JsonElement m : switchModels) {
            if (string(device, "model") != null && string(device, "model").equals(string(m.getAsJsonObject(), "model"))) {
                cap = m.getAsJsonObject().deepCopy();
            }
        }
        for (JsonElement m : "BR".equals(string(device, "deviceType")) ? routerModels.getOrDefault("BR", new JsonArray()) : new JsonArray()) {
            JsonObject entry = m.getAsJsonObject();
            if (string(device, "model") != null && string(device, "model").equals(string(entry, "model")) && entry.has("brCapability")) {
                cap = entry.getAsJsonObject("brCapability").deepCopy();
                if (cap.has("numberOfLanPorts")) cap.add("numberOfPorts", cap.get("numberOfLanPorts"));
                if (cap.has("lanPortsRowCount")) cap.add("portsRowCount", cap.get("lanPortsRowCount"));
                if (cap.has("lanPortsInRow")) cap.add("portsInRow", cap.get("lanPortsInRow").deepCopy());
            }
        }
        JsonArray ids = new JsonArray(), poe = new JsonArray();
        if (device.has("ports") && device.get("ports").isJsonArray()) {
            for (JsonElement p : device.getAsJsonArray("ports")) {
                if (!p.isJsonObject() || !p.getAsJsonObject().has("portId")) continue;
                ids.add(string(p.getAsJsonObject(), "portId"));
                if (p.getAsJsonObject().has("powerWatts")) poe.add(string(p.getAsJsonObject(), "portId"));
            }
        }
        int catalogued = ids.size() == 0 && string(cap, "numberOfPorts") != null && string(cap, "numberOfPorts").matches("\\d+") ? Integer.parseInt(string(cap, "numberOfPorts")) : 0;
        for (int i = 1; i <= catalogued; i++) ids.add(String.valueOf(i)); // none kept: the ports its catalogue entry counts
        if (!cap.has("numberOfPorts")) cap.addProperty("numberOfPorts", String.valueOf(ids.size()));
        if (!cap.has("portsRowCount")) cap.addProperty("portsRowCount", ids.size() == 0 ? "0" : "1");
        if (!cap.has("portsInRow")) {
            JsonArray rowsOfPorts = new JsonArray();
            if (ids.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("rowId", "1");
                row.add("ports", ids);
                rowsOfPorts.add(row);
            }
            cap.add("portsInRow", rowsOfPorts);
        }
        if (!cap.has("poePortNumbers")) cap.add("poePortNumbers", poe);
        if ("1".equals(string(cap, "poeSupport")) || cap.getAsJsonArray("poePortNumbers").size() > 0) poeCapability(cap);
        cap.addProperty("partNumber", string(device, "model") == null ? "" : string(device, "model"));
        cap.addProperty("numberOfLanPorts", string(cap, "numberOfPorts"));
        cap.addProperty("lanPortsRowCount", string(cap, "portsRowCount"));
        cap.add("lanPortsInRow", cap.get("portsInRow").deepCopy());
        return cap;
    }

    /**
     * A PoE switch model's PoE standards and power classes, from the power one of its ports may give (its
     * catalogue entry's maxPoeBudget in watts, else 30 W, 802.3at): each standard and class up to that power,
     * by the codes the app maps to names (standards "0" 802.3af to "7" 802.3bt, classes "1" to "8" with "0"
     * detected and "6" user defined), the highest standard by default.
     */
    private static void poeCapability(JsonObject cap) {
        double watts = cap.has("maxPoeBudget") ? cap.get("maxPoeBudget").getAsDouble() : 30;
        if (!cap.has("maxPoeBudget")) cap.addProperty("maxPoeBudget", String.valueOf((int) watts));
        if (!cap.has("minPoeBudget")) cap.addProperty("minPoeBudget", "3");
        double[] stdWatts = {15.4, 15.4, 30, 30, 60, 60, 90, 90};
        JsonObject std = new JsonObject(), classes = new JsonObject();
        JsonArray supp = new JsonArray();
        for (int i = 0; i < stdWatts.length; i++) if (stdWatts[i] <= watts) supp.add(String.valueOf(i));
        std.addProperty("defaultStd", supp.size() == 0 ? "0" : supp.get(supp.size() - 1).getAsString());
        std.add("suppStd", supp);
        String[][] classWatts = {{"0", "0"}, {"1", "15.4"}, {"2", "4"}, {"3", "7"}, {"4", "15.4"}, {"5", "30"}, {"7", "45"}, {"8", "60"}, {"6", "0"}};
        JsonArray suppClass = new JsonArray();
        for (String[] c : classWatts) if (Double.parseDouble(c[1]) <= watts) suppClass.add(c[0]);
        classes.addProperty("defaultClass", "0");
        classes.add("suppClass", suppClass);
        if (!cap.has("poeStd")) cap.add("poeStd", std);
        if (!cap.has("poeClass")) cap.add("poeClass", classes);
    }

    private JsonObject findDevice(JsonObject row) {
        // a satellite's row names its own address with its router's deviceId: the address is matched first
        for (String key : new String[]{"macAddress", "deviceId", "serialNo"}) {
            for (JsonObject device : devices.values()) {
                if (string(row, key) != null && !string(row, key).isEmpty() && string(row, key).equalsIgnoreCase(string(device, key))) return device;
            }
        }
        return null;
    }

    /** The code a row whose serial is already held answers: 8021 for a device of the asking account, 8005 (registered elsewhere) for another account's. */
    private String heldCode(JsonObject row, String accountId) {
        JsonObject network = networks.get(string(findDevice(row), "networkId"));
        return network != null && accountId.equals(string(network, "accountId")) ? "8021" : "8005";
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
