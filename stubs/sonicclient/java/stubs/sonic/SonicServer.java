// Stand-in for the Sonic JSON:API back end that com.veltavo.sonicclient.SonicClient talks to:
// device tokens, login/logout, device-linking codes, the user, custom attributes, entitlements, packages, products,
// subscriptions (a Google store purchase is registered as one when stubs.billing.PlayStore
// reports its token paid), playback info v3 and the stream origin that playback info names. It runs on
// 127.0.0.1 at a port chosen at run time (the client's base URL is baseUrl(); start() also sets
// the setting BASE_URL_PROPERTY), with the seed data of stubs/sonicclient/resources/sonic/seed.json
// and state kept for the run (tokens, custom attributes). Errors have the back end's shape:
// {"errors":[{"status":..,"code":..,"detail":..}]} with the HTTP status, which the client reads
// into RetrofitException (httpStatusCode, sonicCode, errorCode).
package stubs.sonic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.billing.PlayStore;

public final class SonicServer {

    /** The setting that points a host (Program B's Sonic module) at this server. */
    public static final String BASE_URL_PROPERTY = "sonic.base.url";
    /** Setting: the base URL of a stream origin serving {item id}/master.m3u8, named by playback info instead of this server's streams. */
    public static final String STREAM_ORIGIN_PROPERTY = "sonic.stream.origin";

    /** Length of one stream segment in the playlists the origin serves, in seconds. */
    private static final int SEGMENT_SECONDS = 6;
    /**
     * GET login: the sign-in page that the app embeds. The form hands the credentials to the app's
     * bridge (SonicAuth.login), which signs in through POST login; the app reports a refusal to
     * onSignInError.
     */
    private static final String SIGN_IN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title></head><body>"
            + "<form onsubmit=\"SonicAuth.login(this.username.value, this.password.value); return false;\">"
            + "<input name=\"username\" type=\"email\" placeholder=\"Email\">"
            + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
            + "<p id=\"error\" role=\"alert\"></p><button type=\"submit\">Sign in</button></form>"
            + "<script>function onSignInError(message) { document.getElementById('error').textContent = message; }</script>"
            + "</body></html>";

    /** Segments in a live channel's playlist window. */
    private static final int LIVE_WINDOW = 5;

    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final Map<String, JsonObject> accountsByName = new HashMap<>();
    private final Map<String, JsonObject> accountsById = new HashMap<>();
    private final Map<String, JsonObject> packages = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> pricePlans = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new HashMap<>();
    private final Map<String, JsonObject> channels = new HashMap<>();

    /** token -> session (user id, or an anonymous id per device) */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** user id -> namespace -> attributes */
    private final Map<String, Map<String, JsonObject>> customAttributes = new ConcurrentHashMap<>();
    /** user id -> subscriptions registered in this run (store purchases the store reported paid) */
    private final Map<String, List<JsonObject>> registeredSubscriptions = new ConcurrentHashMap<>();

    private static final class Session {
        final String userId;       // null: anonymous
        final String anonymousId;
        final String deviceId;
        final Date issued = new Date();

        Session(String userId, String anonymousId, String deviceId) {
            this.userId = userId;
            this.anonymousId = anonymousId;
            this.deviceId = deviceId;
        }

        String subject() {
            return userId != null ? userId : anonymousId;
        }
    }

    /** An answer that is an error of the back end (status + code). */
    private static final class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    private SonicServer() throws IOException {
        // Every account, package, product, price plan, video and channel comes from the bundled
        // seed and is never changed; what a run adds (sessions, custom attributes, registered
        // subscriptions) lives only in this instance's maps and is gone after stop().
        seed = JsonParser.parseString(read(SonicServer.class.getResourceAsStream("/sonic/seed.json"))).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            accountsByName.put(account.get("username").getAsString().toLowerCase(Locale.ROOT), account);
            accountsById.put(account.get("id").getAsString(), account);
        }
        index(seed.getAsJsonArray("packages"), packages);
        index(seed.getAsJsonArray("products"), products);
        index(seed.getAsJsonArray("pricePlans"), pricePlans);
        index(seed.getAsJsonArray("videos"), videos);
        index(seed.getAsJsonArray("channels"), channels);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
    }

    /** Starts a server with a fresh run state and sets BASE_URL_PROPERTY to its address. */
    public static SonicServer start() throws IOException {
        SonicServer sonicServer = new SonicServer();
        sonicServer.server.start();
        System.setProperty(BASE_URL_PROPERTY, sonicServer.base);
        return sonicServer;
    }

    public void stop() {
        server.stop(0);
        if (base.equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    /** The client's base URL (ends with a slash). */
    public String baseUrl() {
        return base;
    }

    /** The realm the seed accounts belong to. */
    public String realm() {
        return seed.get("realm").getAsString();
    }

    /** A copy of the custom attributes a user (by id) keeps in a namespace; null: none kept. */
    public JsonObject customAttributes(String userId, String namespace) {
        JsonObject attributes = customAttributes.getOrDefault(userId, Collections.emptyMap()).get(namespace);
        return attributes == null ? null : attributes.deepCopy();
    }

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            if (path.startsWith("/streams/")) {
                stream(exchange, path.substring("/streams/".length()));
                return;
            }
            if (method.equals("GET") && path.equals("/login")) {
                send(exchange, 200, "text/html; charset=utf-8", SIGN_IN_PAGE.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = route(exchange, method, path, query, body);
            send(exchange, 200, "application/vnd.api+json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (ApiError error) {
            JsonObject entry = new JsonObject();
            entry.addProperty("status", String.valueOf(error.status));
            entry.addProperty("code", error.code);
            entry.addProperty("detail", error.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(entry);
            JsonObject document = new JsonObject();
            document.add("errors", errors);
            send(exchange, error.status, "application/vnd.api+json", document.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(HttpExchange exchange, String method, String path, Map<String, String> query, String body)
            throws ApiError {
        String[] p = path.substring(1).split("/");
        switch (method + " " + p[0]) {
            case "GET token":
                return token(query);
            case "POST login":
                return login(exchange, body);
            case "POST logout":
                return logout(exchange);
            case "GET packages":
                return packages(p.length > 1 ? p[1] : null);
            default:
                break;
        }
        if (path.equals("/users/me") && method.equals("GET")) {
            return document(user(session(exchange)));
        }
        if (path.startsWith("/users/me/customAttributes/") && p.length == 4) {
            return customAttributes(session(exchange), method, p[3], body);
        }
        if (path.equals("/entitlements/userEntitlementsSummary/me") && method.equals("GET")) {
            return entitlementsSummary(session(exchange));
        }
        if (path.equals("/monetization/products") && method.equals("GET")) {
            return products(query);
        }
        if (path.equals("/monetization/subscriptions") && method.equals("GET")) {
            return subscriptions(session(exchange));
        }
        if (path.equals("/monetization/subscriptions") && method.equals("POST")) {
            return registerPurchase(session(exchange), body);
        }
        if (path.equals("/authentication/linkDevice/initiate") && method.equals("POST")) {
            return linkDeviceInitiate(session(exchange), body);
        }
        if (path.equals("/playback/v3/videoPlaybackInfo") && method.equals("POST")) {
            return playbackInfo(session(exchange), body, false);
        }
        if (path.equals("/playback/v3/channelPlaybackInfo") && method.equals("POST")) {
            return playbackInfo(session(exchange), body, true);
        }
        throw new ApiError(404, "not.found", method + " " + path + " is not served");
    }

    private Session session(HttpExchange exchange) throws ApiError {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Session session = null;
        if (authorization != null && authorization.startsWith("Bearer ")) {
            session = sessions.get(authorization.substring("Bearer ".length()).trim());
        }
        if (session == null) {
            throw new ApiError(401, "invalid.token", "A valid token is required");
        }
        return session;
    }

    // endregion HTTP

    // region Authentication

    /** GET token?realm=&deviceId=: an anonymous token for the device. */
    private JsonObject token(Map<String, String> query) throws ApiError {
        String realm = query.get("realm");
        String deviceId = query.get("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            throw new ApiError(400, "invalid.parameter", "deviceId is required");
        }
        // An absent or empty realm is accepted; only a non-empty realm other than the seed's is
        // refused.
        if (realm != null && !realm.isEmpty() && !realm.equals(realm())) {
            throw new ApiError(400, "invalid.parameter", "Unknown realm " + realm);
        }
        // The anonymous id is a name-based UUID of the device id, so each token issued for one
        // device has the same subject and sees the same custom attributes.
        return document(issue(new Session(null, anonymousId(deviceId), deviceId)));
    }

    /**
     * POST login {"credentials":{"username","password"}}: a user token (on the device of the token
     * the request carries, if any), or 401 invalid.password. {"credentials":{"provider":"Google",
     * "idToken"}}: the account whose username is the ID token's email claim (the token comes from
     * the Google sign-in stand-in; its signature is not checked here), or 401 unauthorized.
     */
    private JsonObject login(HttpExchange exchange, String body) throws ApiError {
        JsonObject credentials = object(parse(body), "credentials");
        JsonObject account;
        if (credentials != null && "Google".equals(string(credentials, "provider")) && string(credentials, "idToken") != null) {
            String email = emailClaim(string(credentials, "idToken"));
            account = email == null ? null : accountsByName.get(email.toLowerCase(Locale.ROOT));
            if (account == null) {
                throw new ApiError(401, "unauthorized", "No account for this Google sign-in");
            }
        } else {
            if (credentials == null || !credentials.has("username") || !credentials.has("password")) {
                throw new ApiError(400, "invalid.payload", "Username and password are required");
            }
            account = accountsByName.get(credentials.get("username").getAsString().trim().toLowerCase(Locale.ROOT));
            // The username is trimmed and compared without case, the password exactly, against the
            // plain seed value; a wrong password and an unknown user give the same 401.
            if (account == null || !account.get("password").getAsString().equals(credentials.get("password").getAsString())) {
                throw new ApiError(401, "invalid.password", "The username or password is not correct");
            }
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // The token sent with the request only lends its device id to the new session; that token
        // stays valid, and a missing or unknown one gives a session with no device id.
        Session device = authorization == null ? null : sessions.get(authorization.replaceFirst("^Bearer ", "").trim());
        return document(issue(new Session(account.get("id").getAsString(), null, device == null ? null : device.deviceId)));
    }

    /**
     * POST authentication/linkDevice/initiate {"gauthPayload":{"brandId","partnerId"}}: a fresh
     * linking code for the partner (the caller must hold a token), and the page where it is entered.
     */
    private JsonObject linkDeviceInitiate(Session session, String body) throws ApiError {
        JsonObject payload = object(parse(body), "gauthPayload");
        if (payload == null || string(payload, "brandId") == null || string(payload, "partnerId") == null) {
            throw new ApiError(400, "invalid.payload", "brandId and partnerId are required");
        }
        // The code is only returned, not kept, and brandId is checked for presence only; no route
        // here redeems a code, and the link/ page named next answers 404 from route.
        String code = String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("linkingCode", code);
        attributes.addProperty("targetUrl", base + "link/" + string(payload, "partnerId"));
        return document(resource("linkingCode", code, attributes));
    }

    /** POST logout: ends the session and answers an anonymous token for the same device. */
    private JsonObject logout(HttpExchange exchange) throws ApiError {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Session old = authorization == null ? null : sessions.remove(authorization.replaceFirst("^Bearer ", "").trim());
        // Logout never fails: with no token or an unknown one it still answers an anonymous token,
        // for a fresh random device id.
        String deviceId = old != null && old.deviceId != null ? old.deviceId : UUID.randomUUID().toString();
        return document(issue(new Session(null, anonymousId(deviceId), deviceId)));
    }

    private JsonObject issue(Session session) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("token", token);
        attributes.addProperty("realm", realm());
        attributes.addProperty("loggedIn", session.userId != null);
        attributes.addProperty("lastLoginTime", iso(session.issued));
        return resource("token", token, attributes);
    }

    /** The "email" claim of a JWT's payload (header.payload.signature, base64url), or null. */
    private static String emailClaim(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JsonObject claims = parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims == null ? null : string(claims, "email");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String anonymousId(String deviceId) {
        return "ANON-" + UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8));
    }

    // endregion Authentication

    // region User

    private JsonObject user(Session session) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("realm", realm());
        JsonObject account = session.userId == null ? null : accountsById.get(session.userId);
        attributes.addProperty("anonymous", account == null);
        if (account != null) {
            attributes.addProperty("username", account.get("username").getAsString());
            attributes.addProperty("firstName", account.get("firstName").getAsString());
            attributes.addProperty("lastName", account.get("lastName").getAsString());
            attributes.addProperty("currentLocationTerritory", account.get("territory").getAsString());
            attributes.addProperty("currentLocationSovereignTerritory", account.get("territory").getAsString());
            attributes.addProperty("verifiedHomeTerritory", account.get("territory").getAsString());
            attributes.add("derivedLanguageTags", account.get("languageTags"));
            attributes.addProperty("selectedProfileId", session.userId);
        }
        attributes.add("packages", strings(userPackages(session)));
        attributes.add("products", strings(userProducts(session)));
        return resource("user", session.subject(), attributes);
    }

    /** Packages the session's user holds: registered users get the registered package, active subscriptions add their product's. */
    private Set<String> userPackages(Session session) {
        Set<String> result = new LinkedHashSet<>();
        if (session.userId == null) {
            return result;
        }
        // Any signed-in user holds PKG-REGISTERED whatever the seed says; anonymous sessions hold
        // no package at all.
        result.add("PKG-REGISTERED");
        for (String productId : userProducts(session)) {
            result.add(products.get(productId).get("package").getAsString());
        }
        return result;
    }

    private Set<String> userProducts(Session session) {
        Set<String> result = new LinkedHashSet<>();
        for (JsonObject subscription : userSubscriptions(session)) {
            if (active(subscription)) {
                result.add(pricePlans.get(subscription.get("pricePlan").getAsString()).get("product").getAsString());
            }
        }
        return result;
    }

    private List<JsonObject> userSubscriptions(Session session) {
        List<JsonObject> result = new ArrayList<>();
        JsonObject account = session.userId == null ? null : accountsById.get(session.userId);
        if (account != null) {
            for (JsonElement e : account.getAsJsonArray("subscriptions")) {
                result.add(e.getAsJsonObject());
            }
            result.addAll(registeredSubscriptions.getOrDefault(session.userId, new ArrayList<>()));
        }
        return result;
    }

    private static boolean active(JsonObject subscription) {
        if (!"ACTIVE".equals(subscription.get("status").getAsString())) {
            return false;
        }
        JsonElement end = subscription.get("endDate");
        return end == null || end.isJsonNull() || parseIso(end.getAsString()).after(new Date());
    }

    /** GET / PUT / PATCH users/me/customAttributes/{namespace}, kept per user for the run. */
    private JsonObject customAttributes(Session session, String method, String namespace, String body) throws ApiError {
        Map<String, JsonObject> byNamespace = customAttributes.computeIfAbsent(session.subject(), k -> new ConcurrentHashMap<>());
        switch (method) {
            case "GET": {
                JsonObject attributes = byNamespace.get(namespace);
                if (attributes == null) {
                    throw new ApiError(404, "not.found", "No custom attributes in namespace " + namespace);
                }
                return document(resource("userCustomAttributes", namespace, attributes));
            }
            case "PUT":
            case "PATCH": {
                JsonObject data = object(parse(body), "data");
                if (data == null || !"userCustomAttributes".equals(string(data, "type"))) {
                    throw new ApiError(400, "invalid.payload", "A userCustomAttributes resource is required");
                }
                JsonObject given = data.has("attributes") && data.get("attributes").isJsonObject()
                        ? data.getAsJsonObject("attributes") : new JsonObject();
                // PATCH starts from the kept attributes and PUT from nothing. Unlike JSON Merge
                // Patch, where null deletes a member, a null in a PATCH is skipped and leaves the
                // kept value: kept {"a":1,"b":2}, PATCH {"a":null,"c":3} gives
                // {"a":1,"b":2,"c":3}, while PUT with the same body gives {"a":null,"c":3}.
                JsonObject attributes = method.equals("PUT") || !byNamespace.containsKey(namespace)
                        ? new JsonObject() : byNamespace.get(namespace).deepCopy();
                for (Map.Entry<String, JsonElement> entry : given.entrySet()) {
                    if (method.equals("PUT") || !entry.getValue().isJsonNull()) {
                        attributes.add(entry.getKey(), entry.getValue());
                    }
                }
                byNamespace.put(namespace, attributes);
                return document(resource("userCustomAttributes", namespace, attributes));
            }
            default:
                throw new ApiError(405, "invalid.method", method + " is not allowed here");
        }
    }

    // endregion User

    // region Monetization

    private JsonObject entitlementsSummary(Session session) {
        boolean activeFound = false;
        boolean expiredFound = false;
        for (JsonObject subscription : userSubscriptions(session)) {
            if (active(subscription)) {
                activeFound = true;
            } else {
                expiredFound = true;
            }
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("hasActiveAcquiredCapabilities", activeFound);
        attributes.addProperty("hasExpiredAcquiredCapabilities", expiredFound);
        JsonArray adStrategies = new JsonArray();
        if (!activeFound) {
            adStrategies.add("ads");
        }
        attributes.add("adStrategies", adStrategies);
        return document(resource("userEntitlementsSummary", session.subject(), attributes));
    }

    /** GET /packages/ or /packages/{id}. */
    private JsonObject packages(String id) throws ApiError {
        if (id != null) {
            JsonObject item = packages.get(id);
            if (item == null) {
                throw new ApiError(404, "not.found", "No package " + id);
            }
            return document(packageResource(item));
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : packages.values()) {
            data.add(packageResource(item));
        }
        return document(data);
    }

    private static JsonObject packageResource(JsonObject item) {
        return resource("package", item.get("id").getAsString(), copyExcept(item, "id"));
    }

    /** GET monetization/products?filter[package.id]=&filter[pricePlan.provider]= with the price plans included. */
    private JsonObject products(Map<String, String> query) {
        String packageId = query.get("filter[package.id]");
        String provider = query.get("filter[pricePlan.provider]");
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonObject product : products.values()) {
            if (packageId != null && !packageId.equals(product.get("package").getAsString())) {
                continue;
            }
            JsonArray planRefs = new JsonArray();
            for (JsonElement planId : product.getAsJsonArray("pricePlans")) {
                JsonObject plan = pricePlans.get(planId.getAsString());
                if (provider != null && !provider.equalsIgnoreCase("all")
                        && !provider.equalsIgnoreCase(plan.get("provider").getAsString())) {
                    continue;
                }
                planRefs.add(reference("pricePlan", planId.getAsString()));
                included.add(pricePlanResource(plan));
            }
            if (planRefs.size() == 0) {
                continue;
            }
            JsonObject attributes = copyExcept(product, "id", "package", "pricePlans");
            JsonObject resource = resource("product", product.get("id").getAsString(), attributes);
            JsonObject relationships = new JsonObject();
            relationships.add("pricePlan", relationship(planRefs));
            resource.add("relationships", relationships);
            data.add(resource);
        }
        JsonObject document = document(data);
        document.add("included", included);
        return document;
    }

    private static JsonObject pricePlanResource(JsonObject plan) {
        return resource("pricePlan", plan.get("id").getAsString(), copyExcept(plan, "id", "product"));
    }

    /** GET monetization/subscriptions with price plan and product included. */
    private JsonObject subscriptions(Session session) {
        JsonArray data = new JsonArray();
        Map<String, JsonObject> included = new LinkedHashMap<>();
        for (JsonObject subscription : userSubscriptions(session)) {
            JsonObject plan = pricePlans.get(subscription.get("pricePlan").getAsString());
            JsonObject product = products.get(plan.get("product").getAsString());
            JsonObject attributes = copyExcept(subscription, "id", "pricePlan", "paymentProvider");
            if (!active(subscription) && "ACTIVE".equals(subscription.get("status").getAsString())) {
                attributes.addProperty("status", "EXPIRED");
            }
            JsonObject resource = resource("subscription", subscription.get("id").getAsString(), attributes);
            JsonObject relationships = new JsonObject();
            relationships.add("pricePlan", relationship(reference("pricePlan", plan.get("id").getAsString())));
            relationships.add("product", relationship(reference("product", product.get("id").getAsString())));
            resource.add("relationships", relationships);
            data.add(resource);
            included.put("pricePlan/" + plan.get("id").getAsString(), pricePlanResource(plan));
            included.put("product/" + product.get("id").getAsString(), resource("product", product.get("id").getAsString(),
                    copyExcept(product, "id", "package", "pricePlans")));
        }
        JsonObject document = document(data);
        JsonArray includedArray = new JsonArray();
        for (JsonObject resource : included.values()) {
            includedArray.add(resource);
        }
        document.add("included", includedArray);
        return document;
    }

    /**
     * POST monetization/subscriptions {"data":{"type":"subscription","attributes":{"paymentInfo":{"iap":
     * {"provider","token","appId"}}},"relationships":{"pricePlan":{"data":{"id"}}}}}: a store purchase of the
     * price plan's in-app product, registered as the user's active subscription when the store (the Play
     * store stand-in) reports the token paid; otherwise 400 invalid.payload.
     */
    private JsonObject registerPurchase(Session session, String body) throws ApiError {
        if (session.userId == null) {
            throw new ApiError(403, "access.denied", "Sign in to register a purchase");
        }
        JsonObject data = object(parse(body), "data");
        JsonObject paymentInfo = data == null ? null : object(object(data, "attributes"), "paymentInfo");
        JsonObject iap = paymentInfo == null ? null : object(paymentInfo, "iap");
        JsonObject planRef = data == null ? null : object(object(object(data, "relationships"), "pricePlan"), "data");
        JsonObject plan = planRef == null ? null : pricePlans.get(string(planRef, "id"));
        if (iap == null || plan == null || !"Google".equalsIgnoreCase(string(iap, "provider"))
                || !"Google".equalsIgnoreCase(plan.get("provider").getAsString())) {
            throw new ApiError(400, "invalid.payload", "A Google purchase of a Google price plan is required");
        }
        // The purchase is checked against the in-process PlayStore records, not Google Play: the
        // token must be a paid record for the same app id and the plan's in-app product id.
        if (!PlayStore.isPaid(string(iap, "token"), string(iap, "appId"), plan.get("inAppStoreId").getAsString())) {
            throw new ApiError(400, "invalid.payload", "The store did not confirm this purchase");
        }
        JsonObject subscription = new JsonObject();
        subscription.addProperty("id", "SUB-" + UUID.randomUUID());
        subscription.addProperty("pricePlan", plan.get("id").getAsString());
        subscription.addProperty("status", "ACTIVE");
        subscription.addProperty("startDate", iso(new Date()));
        subscription.addProperty("paymentProvider", "Google");
        // A registered subscription has no endDate, so it stays active until the server stops; the
        // store record is not used up, so posting the same token again adds another subscription.
        registeredSubscriptions.computeIfAbsent(session.userId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(subscription);
        JsonObject product = products.get(plan.get("product").getAsString());
        JsonObject resource = resource("subscription", subscription.get("id").getAsString(),
                copyExcept(subscription, "id", "pricePlan", "paymentProvider"));
        JsonObject relationships = new JsonObject();
        relationships.add("pricePlan", relationship(reference("pricePlan", plan.get("id").getAsString())));
        relationships.add("product", relationship(reference("product", product.get("id").getAsString())));
        resource.add("relationships", relationships);
        JsonArray included = new JsonArray();
        included.add(pricePlanResource(plan));
        included.add(resource("product", product.get("id").getAsString(), copyExcept(product, "id", "package", "pricePlans")));
        JsonObject document = document(resource);
        document.add("included", included);
        return document;
    }

    // endregion Monetization

    // region Playback

    /**
     * POST playback/v3/videoPlaybackInfo or channelPlaybackInfo with {"videoId"|"channelId"|"sourceSystemId",
     * "deviceInfo"}: the stream of the item when the session's packages allow it, else 403
     * access.denied.missingpackage.
     */
    private JsonObject playbackInfo(Session session, String body, boolean channel) throws ApiError {
        JsonObject request = parse(body);
        if (request == null || !request.has("deviceInfo")) {
            throw new ApiError(400, "invalid.payload", "deviceInfo is required");
        }
        String id = string(request, channel ? "channelId" : "videoId");
        String sourceSystemId = string(request, "sourceSystemId");
        JsonObject item = null;
        for (JsonObject candidate : (channel ? channels : videos).values()) {
            // A candidate matches on id or on sourceSystemId; when several match, the last one in
            // HashMap order wins, and when both ids are null none matches and the answer is 404.
            if (candidate.get("id").getAsString().equals(id)
                    || candidate.get("sourceSystemId").getAsString().equals(sourceSystemId)) {
                item = candidate;
            }
        }
        if (item == null) {
            throw new ApiError(404, "not.found", "No " + (channel ? "channel " : "video ") + (id != null ? id : sourceSystemId));
        }
        JsonArray required = item.getAsJsonArray("packages");
        Set<String> held = userPackages(session);
        // An empty package list lets any session through, anonymous ones included; otherwise
        // holding any one listed package is enough.
        boolean allowed = required.size() == 0;
        for (JsonElement p : required) {
            allowed |= held.contains(p.getAsString());
        }
        if (!allowed) {
            throw new ApiError(403, "access.denied.missingpackage", "The item needs one of the packages " + required);
        }
        String itemId = item.get("id").getAsString();
        JsonObject stream = new JsonObject();
        String origin = System.getProperty(STREAM_ORIGIN_PROPERTY);
        // The origin setting is read on each request and the item id is appended to it directly,
        // so it must end with a slash; without it the stream is this server's own index.m3u8.
        stream.addProperty("url", origin != null ? origin + itemId + "/master.m3u8" : base + "streams/" + itemId + "/index.m3u8");
        stream.addProperty("type", "hls");
        stream.addProperty("provider", "origin");
        stream.addProperty("cdn", "loopback");
        stream.addProperty("streamMode", channel ? "LIVE" : "VOD");
        JsonObject protection = new JsonObject();
        // Streams are always clear HLS: DRM and ClearKey are reported off for every item.
        protection.addProperty("drmEnabled", false);
        protection.addProperty("clearkeyEnabled", false);
        stream.add("protection", protection);
        stream.addProperty("fallback", false);
        JsonArray streaming = new JsonArray();
        streaming.add(stream);
        JsonObject userInfo = new JsonObject();
        userInfo.add("packages", strings(held));
        userInfo.add("products", strings(userProducts(session)));
        userInfo.add("features", new JsonArray());
        JsonObject attributes = new JsonObject();
        attributes.addProperty("reportProgressInterval", 60);
        attributes.add("userInfo", userInfo);
        attributes.add("streaming", streaming);
        if (!channel) {
            JsonObject markers = new JsonObject();
            // The marker is ten seconds before the end, in milliseconds, and never negative: 95 s
            // gives 85000, 5 s gives 0.
            markers.addProperty("videoAboutToEnd", Math.max(0, item.get("durationSeconds").getAsLong() - 10) * 1000);
            attributes.add("markers", markers);
        }
        return document(resource(channel ? "channelPlaybackInfo" : "videoPlaybackInfo", itemId, attributes));
    }

    /**
     * The origin: streams/{id}/index.m3u8 (a video's whole length, or a live channel's window at
     * the current time) and its segments streams/{id}/{n}.ts.
     */
    private void stream(HttpExchange exchange, String rest) throws IOException {
        String[] p = rest.split("/");
        JsonObject video = videos.get(p[0]);
        boolean live = channels.containsKey(p[0]);
        if (p.length != 2 || (video == null && !live)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (p[1].equals("index.m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
            long first;
            long count;
            if (live) {
                // The live window follows the wall clock: at epoch second 600 the current segment
                // is 600 / 6 = 100, so the playlist lists 95 to 99, and the media sequence moves
                // up by one every 6 s.
                first = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS - LIVE_WINDOW;
                count = LIVE_WINDOW;
            } else {
                first = 0;
                // The segment count rounds up: 20 s gives (20 + 5) / 6 = 4 segments.
                count = (video.get("durationSeconds").getAsLong() + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
                playlist.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
            }
            playlist.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
            for (long n = first; n < first + count; n++) {
                // Every live segment and every VOD segment but the last lasts 6 s; the last VOD
                // segment gets the rest, e.g. 20 - 3 * 6 = 2 s.
                long seconds = live || n < count - 1 ? SEGMENT_SECONDS
                        : video.get("durationSeconds").getAsLong() - n * SEGMENT_SECONDS;
                playlist.append("#EXTINF:").append(seconds).append(".0,\n").append(n).append(".ts\n");
            }
            if (!live) {
                playlist.append("#EXT-X-ENDLIST\n");
            }
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
        } else if (p[1].matches("\\d+\\.ts")) {
            // MPEG-TS null packets: a segment that parses and carries no media
            byte[] segment = new byte[188 * 8];
            for (int i = 0; i < segment.length; i += 188) {
                segment[i] = 0x47;
                segment[i + 1] = 0x1F;
                segment[i + 2] = (byte) 0xFF;
                segment[i + 3] = 0x10;
            }
            send(exchange, 200, "video/mp2t", segment);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // endregion Playback

    // region JSON:API

    private static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.addProperty("id", id);
        resource.add("attributes", attributes);
        return resource;
    }

    private static JsonObject reference(String type, String id) {
        JsonObject reference = new JsonObject();
        reference.addProperty("type", type);
        reference.addProperty("id", id);
        return reference;
    }

    private static JsonObject relationship(JsonElement data) {
        JsonObject relationship = new JsonObject();
        relationship.add("data", data);
        return relationship;
    }

    private static JsonObject document(JsonElement data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    private static JsonObject copyExcept(JsonObject source, String... left) {
        JsonObject copy = source.deepCopy();
        for (String key : left) {
            copy.remove(key);
        }
        return copy;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject object(JsonObject parent, String key) {
        return parent != null && parent.has(key) && parent.get(key).isJsonObject() ? parent.getAsJsonObject(key) : null;
    }

    private static String string(JsonObject parent, String key) {
        JsonElement value = parent.get(key);
        return value == null || value == JsonNull.INSTANCE || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static void index(JsonArray items, Map<String, JsonObject> into) {
        for (JsonElement e : items) {
            into.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    // endregion JSON:API

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static Date parseIso(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            // A key without '=' maps to an empty value, and a repeated key keeps its last value.
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.put(key, value);
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange that there is no body; a positive length fixes the
        // exact size written below.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reading stops when read returns 0 or -1; the bytes are then decoded as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
