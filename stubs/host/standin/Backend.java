// Stand-in for the app's servers (app-api.example, api.hotspot-service.example), which cannot be
// had here. One HTTP server on loopback; the JVM's proxy setting (http.proxyHost/http.proxyPort)
// sends every request of the app to it with its full original URL, and it answers by host and path
// with the {retStatus, retMsg, retBody} envelope. State is kept in memory, seeded from backend.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    private static Backend running;

    /** The verification code sent last, as the phone receiving it would read it. */
    public static volatile String lastSms;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    /** Each request served: host and path. */
    public final List<String> requests = new ArrayList<>();
    /** Open events: uid, doorId, entranceGuardName, openDoorType, time. */
    public final List<Map<String, String>> openRecords = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** The AV server: whether its MCU takes connections, and each account's online state. */
    public volatile boolean mcuUp = true;
    private final Map<String, String> avStatus = new HashMap<>();
    private int tempRooms;
    /** Whether the phone's traffic goes through the portal's gateway (it is on the portal's Wi-Fi). */
    public volatile boolean behindPortal;
    /** The addresses of the phones that the Wi-Fi portal let online. */
    private final java.util.Set<String> portalOnline = new java.util.HashSet<>();
    /** The IM service's accounts (mobile numbers): their tokens and profiles. */
    private final Map<String, String> imTokens = new HashMap<>();
    private final Map<String, JsonObject> imProfiles = new HashMap<>();
    /** Files uploaded, by the path they are served at. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Feedback received: content, contact, mobile. */
    public final List<Map<String, String>> feedbacks = new ArrayList<>();

    private Backend() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/host/standin/backend.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The running server, or null. */
    public static synchronized Backend get() {
        return running;
    }

    /** Starts the server once and points the JVM's HTTP proxy setting at it. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
        return running;
    }

    /** Stops the server: requests to it are refused until start() makes a new one. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        byte[] raw = readAll(ex);
        if ("portal.example".equals(host) && uri.getPath().equals("/probe")) {
            probe(ex);
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("multipart/form-data")
                ? multipart(raw, type.substring(type.indexOf("boundary=") + "boundary=".length()))
                : parse(new String(raw, StandardCharsets.UTF_8));
        if (uri.getRawQuery() != null) {
            form.putAll(parse(uri.getRawQuery()));
        }
        if (raw.length > 0 && raw[0] == '{') {
            form.put("json", new String(raw, StandardCharsets.UTF_8));
        }
        JsonElement answer;
        byte[] upload;
        synchronized (this) {
            requests.add(host + uri.getPath());
            upload = uploads.get(uri.getPath().substring(1));
            answer = upload != null ? null : answer(host, uri.getPath(), form);
        }
        byte[] body = upload != null ? upload
                : (answer == null ? "not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", upload != null ? "image/jpeg" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null && upload == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to a request, or null for one that no server here serves. */
    protected JsonElement answer(String host, String path, Map<String, String> p) {
        JsonElement av = av(host, path, p);
        if (av != null) {
            return av;
        }
        if ("203.0.113.10".equals(host) && path.startsWith("/app/myPage/")) {
            return gateway(path.substring("/app/myPage/".length()), p);
        }
        if ("portal.example".equals(host) && path.startsWith("/portal/")) {
            return portal(path.substring("/portal/".length()), JsonParser.parseString(p.get("json")).getAsJsonObject());
        }
        if ("im-server.example".equals(host) && path.startsWith("/nimserver/")) {
            return im(path.substring("/nimserver/".length()), p);
        }
        if ("api.hotspot-service.example".equals(host) && path.equals("/app/myPage/getLifeInfo")) {
            return ok(data.get("lifeInfo"));
        }
        if ("app-api.example".equals(host) && path.startsWith("/app/consult/")) {
            return consult(path.substring("/app/consult/".length()), p);
        }
        if (!"app-api.example".equals(host) || !path.startsWith("/app/")) {
            return null;
        }
        String api = path.substring("/app/".length());
        switch (api) {
            case "getVerificationCode": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return fail("001", "手机号格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                lastSms = code;
                System.out.println("[sms to " + mobile + "] 验证码 " + code);
                return ok(null);
            }
            case "user/register": {
                String mobile = p.get("mobile");
                if (!checkCode(mobile, p.get("code"))) {
                    return fail("003", "验证码错误");
                }
                if (user(mobile) != null) {
                    return fail("004", "该手机号已注册");
                }
                JsonObject user = new JsonObject();
                user.addProperty("uid", data.getAsJsonArray("users").size() + 1);
                user.addProperty("mobile", mobile);
                user.addProperty("secret", p.get("secret"));
                user.addProperty("nickname", "");
                user.addProperty("sex", "");
                user.addProperty("roles", "");
                user.addProperty("headurl", "");
                user.addProperty("usermac", "");
                user.add("communities", new JsonArray());
                data.getAsJsonArray("users").add(user);
                return ok(null);
            }
            case "user/login": {
                JsonObject user = user(p.get("mobile"));
                if (user == null || !user.get("secret").getAsString().equals(p.get("secret"))) {
                    return fail("002", "手机号或密码错误");
                }
                if (!checkCode(p.get("mobile"), p.get("code"))) {
                    return fail("003", "验证码错误");
                }
                user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("expiretime", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
                return ok(publicUser(user));
            }
            case "myPage/userFeedBack": {
                Map<String, String> feedback = new HashMap<>();
                for (String key : new String[] {"content", "contact", "mobile"}) {
                    feedback.put(key, p.get(key));
                }
                feedbacks.add(feedback);
                return ok(null);
            }
            case "myPage/hotWirePhone": {
                JsonObject hot = new JsonObject();
                hot.add("hotline", data.get("hotline"));
                return ok(hot);
            }
            case "myPage/getVersion":
                return ok(data.get("version"));
            case "homepage/getMenuManage":
                return ok(data.get("menu"));
            case "home/communityList": {
                JsonArray found = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("communities")) {
                    if (c.getAsJsonObject().get("name").getAsString().contains(p.getOrDefault("keyword", ""))) {
                        JsonObject community = new JsonObject();
                        community.add("id", c.getAsJsonObject().get("id"));
                        community.add("name", c.getAsJsonObject().get("name"));
                        found.add(community);
                    }
                }
                return ok(found);
            }
            default:
                break;
        }
        // Everything else is the user's own: the token must be the one the login gave.
        JsonObject user = byToken(p.get("token"));
        if (user == null) {
            return fail("002", "登录已失效，请重新登录");
        }
        switch (api) {
            case "user/getAppUser":
                return ok(publicUser(user));
            case "user/logout":
                user.remove("token");
                return ok(null);
            case "user/updateAppUser":
                for (String key : new String[] {"headurl", "nickname", "sex"}) {
                    if (p.get(key) != null) {
                        user.addProperty(key, p.get(key));
                    }
                }
                return ok(null);
            case "homepage/uploadCardPhoto": {
                JsonObject upload = new JsonObject();
                String name = p.get("photofile");
                if (name == null || !uploads.containsKey(name)) {
                    return fail("001", "没有收到图片");
                }
                upload.addProperty("name", name);
                upload.addProperty("bucket", "cards");
                upload.addProperty("photoUrl", "http://app-api.example:82/" + name);
                return ok(upload);
            }
            case "home/listentrance": {
                JsonObject community = community(p.get("communityId"));
                if (community == null || !has(user, community)) {
                    return ok(new JsonArray());
                }
                JsonArray doors = new JsonArray();
                for (JsonElement d : community.getAsJsonArray("doors")) {
                    JsonObject door = d.getAsJsonObject().deepCopy();
                    door.addProperty("communityId", community.get("id").getAsString());
                    door.addProperty("state", "1");
                    doors.add(door);
                }
                return ok(doors);
            }
            case "smartopen/adddoor": {
                // A community's own code, or a visitor's licence code not yet claimed by another.
                JsonObject license = find("licenses", "licenseCode", p.get("licenseCode"));
                JsonObject community = license != null && (!license.has("uid")
                        || license.get("uid").getAsString().equals(user.get("uid").getAsString()))
                        ? community(license.get("communityId").getAsString())
                        : find("communities", "licenseCode", p.get("licenseCode"));
                if (community == null) {
                    return fail("006", "授权码无效");
                }
                if (license != null) {
                    license.add("uid", user.get("uid"));
                }
                if (!has(user, community)) {
                    user.getAsJsonArray("communities").add(community.get("id").getAsString());
                }
                JsonObject result = new JsonObject();
                result.add("id", community.get("id"));
                result.add("name", community.get("name"));
                return ok(result);
            }
            case "smartopen/getLicenseCode": {
                JsonObject community = community(p.get("communityId"));
                if (community == null || !has(user, community)) {
                    return fail("007", "无权开启此门");
                }
                for (String doorId : p.getOrDefault("doorIds", "").split(",")) {
                    if (door(community, doorId, null) == null) {
                        return fail("007", "无权开启此门");
                    }
                }
                JsonObject license = new JsonObject();
                license.addProperty("licenseCode", String.format("%06d", random.nextInt(1000000)));
                for (String key : new String[] {"communityId", "doorIds", "vistorsName", "vistorsMobile", "startTime",
                        "endTime"}) {
                    license.addProperty(key, p.get(key));
                }
                license.addProperty("totalTimes", p.get("userTimes"));
                license.addProperty("usedTimes", "0");
                data.getAsJsonArray("licenses").add(license);
                return ok(license);
            }
            case "smartopen/opendoor": {
                JsonObject community = community(p.get("communityId"));
                if (community == null || !has(user, community)
                        || door(community, p.get("doorId"), p.get("entranceGuardUuid")) == null) {
                    return fail("007", "无权开启此门");
                }
                Map<String, String> record = new HashMap<>();
                record.put("uid", user.get("uid").getAsString());
                record.put("doorId", p.get("doorId"));
                record.put("entranceGuardUuid", p.get("entranceGuardUuid"));
                record.put("entranceGuardName", p.get("entranceGuardName"));
                record.put("openDoorType", p.get("openDoorType"));
                record.put("time", String.valueOf(System.currentTimeMillis()));
                // The user's licence to this door, if the user has one, counts the use.
                JsonObject result = new JsonObject();
                String doorId = door(community, p.get("doorId"), p.get("entranceGuardUuid")).get("id").getAsString();
                for (JsonElement l : data.getAsJsonArray("licenses")) {
                    JsonObject license = l.getAsJsonObject();
                    if (license.has("uid") && license.get("uid").getAsString().equals(user.get("uid").getAsString())
                            && Arrays.asList(license.get("doorIds").getAsString().split(",")).contains(doorId)) {
                        int used = license.get("usedTimes").getAsInt();
                        if (used >= license.get("totalTimes").getAsInt()) {
                            return fail("013", "授权码次数已用完");
                        }
                        license.addProperty("usedTimes", String.valueOf(used + 1));
                        result.add("autuorizedNumber", license);
                    }
                }
                openRecords.add(record);
                JsonObject history = new JsonObject();
                history.add("communityId", community.get("id"));
                history.addProperty("entranceGuardName", p.get("entranceGuardName"));
                history.add("realName", user.get("nickname"));
                history.add("mobile", user.get("mobile"));
                history.addProperty("openTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                data.getAsJsonArray("history").add(history);
                return ok(result);
            }
            case "homepage/getHouseList": {
                JsonArray houses = new JsonArray();
                for (JsonObject house : all("houses", "uid", uid(user))) {
                    JsonObject copy = house.deepCopy();
                    copy.addProperty("lesseeNumber", all("tenants", "houseId", house.get("id").getAsString()).size());
                    houses.add(copy);
                }
                return ok(houses);
            }
            case "homepage/listenant":
            case "home/untieLessee": {
                JsonObject house = find("houses", "id", p.get("houseId"));
                if (house == null || !house.get("uid").getAsString().equals(uid(user))) {
                    return fail("014", "不是您的房屋");
                }
                if (api.equals("homepage/listenant")) {
                    return ok(array(all("tenants", "houseId", p.get("houseId"))));
                }
                JsonObject tenant = find("tenants", "id", p.get("id"));
                if (tenant == null || !tenant.get("houseId").getAsString().equals(p.get("houseId"))) {
                    return fail("015", "没有该租户");
                }
                data.getAsJsonArray("tenants").remove(tenant);
                return ok(null);
            }
            case "user/getLandlordInfo":
                return ok(find("owners", "id", uid(user)));
            case "home/addLandlordInfo": {
                JsonObject owner = find("owners", "id", p.get("uid"));
                if (owner == null || !p.get("uid").equals(uid(user))) {
                    return fail("014", "不是您的信息");
                }
                for (String key : new String[] {"iconUrl", "idCardFrontImageUrl", "idCardBackImageUrl",
                        "residencePermitFrontImageUrl", "residencePermitBackImageUrl", "email"}) {
                    owner.addProperty(key, p.get(key));
                }
                return ok(null);
            }
            case "notice/getEntranceList":
            case "notice/getSmartEntranceList": {
                JsonArray names = new JsonArray();
                for (String communityId : historyCommunities(api, user, p)) {
                    for (JsonElement d : community(communityId).getAsJsonArray("doors")) {
                        JsonObject name = new JsonObject();
                        name.add("entranceGuardName", d.getAsJsonObject().get("name"));
                        names.add(name);
                    }
                }
                return ok(names);
            }
            case "notice/getOpenList":
            case "notice/getSmartOpenRecordList":
                return ok(history(historyCommunities(api, user, p), p));
            case "police/check/getFloorDoorList":
            case "notice/getPoliceOpenList": {
                JsonObject community = community(p.get("communityId"));
                if (!user.get("roles").getAsString().matches(".*[34].*") || community == null) {
                    return fail("016", "没有巡更权限");
                }
                if (api.equals("notice/getPoliceOpenList")) {
                    return ok(history(Collections.singletonList(p.get("communityId")), p));
                }
                return ok(community.getAsJsonArray("doors"));
            }
            case "notice/getNewsList":
            case "notice/getLandlordNewsList":
            case "notice/deleteNews":
            case "notice/deleteLandlordNews": {
                String kind = api.contains("Landlord") ? "landlord" : "news";
                List<JsonObject> notices = new ArrayList<>();
                for (JsonObject notice : all("notices", "uid", uid(user))) {
                    if (notice.get("kind").getAsString().equals(kind)) {
                        notices.add(notice);
                    }
                }
                if (api.contains("get")) {
                    return ok(array(notices));
                }
                for (JsonObject notice : notices) {
                    if (notice.get("id").getAsString().equals(p.get("id"))) {
                        data.getAsJsonArray("notices").remove(notice);
                        return ok(null);
                    }
                }
                return fail("017", "没有该消息");
            }
            case "police/login": {
                JsonElement password = user.get("policePassword");
                if (password == null || !password.getAsString().equals(p.get("policePassword"))) {
                    return fail("009", "巡更密码错误");
                }
                return ok(data.get("police"));
            }
            default:
                return null;
        }
    }

    /** The communities whose records a history request asks for: the one named, or those of the user's houses. */
    private List<String> historyCommunities(String api, JsonObject user, Map<String, String> p) {
        List<String> ids = new ArrayList<>();
        if (api.contains("Smart")) {
            JsonObject community = community(p.get("communityId"));
            if (community != null && has(user, community)) {
                ids.add(p.get("communityId"));
            }
        } else {
            for (JsonObject house : all("houses", "uid", uid(user))) {
                ids.add(house.get("communityId").getAsString());
            }
        }
        return ids;
    }

    /** The open records of the communities, of the door named (or all), whose time begins with openTime. */
    private JsonArray history(List<String> communities, Map<String, String> p) {
        JsonArray found = new JsonArray();
        String door = p.getOrDefault("entranceGuardName", "");
        for (JsonElement h : data.getAsJsonArray("history")) {
            JsonObject record = h.getAsJsonObject();
            if (communities.contains(record.get("communityId").getAsString())
                    && (door.isEmpty() || record.get("entranceGuardName").getAsString().equals(door))
                    && record.get("openTime").getAsString().startsWith(p.getOrDefault("openTime", ""))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The Wi-Fi gateway's 802.1X accounts, given to a phone that proves its number with a code. */
    private JsonElement gateway(String api, Map<String, String> p) {
        String mobile = p.get("mobile");
        JsonObject user = user(mobile);
        if (user == null) {
            return fail("002", "用户不存在");
        }
        if (api.equals("authUser")) {
            return answer("app-api.example", "/app/getVerificationCode", p);
        }
        if (!api.equals("getAndroidAuth")) {
            return null;
        }
        if (!checkCode(mobile, p.get("value"))) {
            return fail("003", "验证码错误");
        }
        if (!user.has("wifiPassword")) {
            user.addProperty("wifiPassword", Long.toHexString(random.nextLong()));
        }
        JsonObject auth = new JsonObject();
        auth.add("ssid", data.getAsJsonObject("wifi802").get("ssid"));
        auth.addProperty("account", mobile);
        auth.add("password", user.get("wifiPassword"));
        return ok(auth);
    }

    /**
     * The Wi-Fi portal's probe page: plain content for a phone that is online or not behind the portal,
     * otherwise a redirect to the portal with the network's parameters. The phone is the one address
     * the gateway gave out.
     */
    private void probe(HttpExchange ex) throws IOException {
        JsonObject portal = data.getAsJsonObject("portal");
        String ip = portal.get("clientIp").getAsString();
        boolean online;
        synchronized (this) {
            requests.add("portal.example/probe");
            online = !behindPortal || portalOnline.contains(ip);
        }
        if (!online) {
            ex.getResponseHeaders().set("Location", "http://portal.example/portal/index?wlanuserip=" + ip
                    + "&wlanacname=" + portal.get("wlanacname").getAsString() + "&wlanacip="
                    + portal.get("wlanacip").getAsString() + "&ssid=" + portal.get("ssid").getAsString());
        }
        byte[] body = online ? "online".getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.sendResponseHeaders(online ? 200 : 302, online ? body.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The portal's log-in, log-out and registration, with the accounts and the phones online. */
    private JsonElement portal(String action, JsonObject request) {
        JsonObject body = request.getAsJsonObject("body");
        String user = body.has("custCode") ? body.get("custCode").getAsString() : "";
        JsonObject account = find(data.getAsJsonObject("portal").getAsJsonArray("accounts"), "custCode", user);
        String ip = body.has("wlanuserip") ? body.get("wlanuserip").getAsString()
                : body.has("ip") ? body.get("ip").getAsString() : "";
        String flag;
        String reason;
        if (action.equals("reg")) {
            if (account != null) {
                flag = "2";
                reason = "用户已存在";
            } else {
                account = new JsonObject();
                account.addProperty("custCode", user);
                account.add("pass", body.get("pass"));
                data.getAsJsonObject("portal").getAsJsonArray("accounts").add(account);
                flag = "0";
                reason = "注册成功";
            }
        } else if (action.equals("login")) {
            boolean right = account != null && account.get("pass").equals(body.get("pass"));
            if (right) {
                portalOnline.add(ip);
            }
            flag = right ? "0" : "1";
            reason = right ? "认证成功" : "用户名或密码错误";
        } else if (action.equals("logout")) {
            portalOnline.remove(ip);
            flag = "0";
            reason = "下线成功";
        } else {
            return null;
        }
        JsonObject head = new JsonObject();
        head.addProperty("retflag", flag);
        head.addProperty("reason", reason);
        JsonObject reply = new JsonObject();
        reply.add("head", head);
        reply.add("body", new JsonObject());
        return reply;
    }

    /** The IM service: log-in with the token issued with the consult info, and the users' profiles. */
    private JsonElement im(String api, Map<String, String> p) {
        String account = p.get("accid");
        JsonObject reply = new JsonObject();
        if (account == null || !imTokens.containsKey(account)) {
            reply.addProperty("code", 414);
        } else if (api.equals("user/login")) {
            boolean right = imTokens.get(account).equals(p.get("token"));
            reply.addProperty("code", right ? 200 : 302);
            JsonObject user = user(account);
            int unread = 0;
            for (JsonObject relative : all("relatives", "uid", user.get("uid").getAsString())) {
                unread += relative.get("unread").getAsInt();
            }
            reply.addProperty("unread", unread);
        } else if (api.equals("user/updateUinfo")) {
            JsonObject profile = new JsonObject();
            profile.addProperty("name", p.get("name"));
            profile.addProperty("icon", p.get("icon"));
            imProfiles.put(account, profile);
            reply.addProperty("code", 200);
        } else {
            return null;
        }
        return reply;
    }

    /** The IM service's profile of the account, as the app last updated it, or null. */
    public synchronized JsonObject imProfile(String account) {
        return imProfiles.get(account);
    }

    /** The consultation module: patients (clienteles) and doctors (counselors), by the user's token. */
    private JsonElement consult(String api, Map<String, String> p) {
        JsonObject user = byToken(p.get("token"));
        if (user == null) {
            return fail("002", "登录已失效，请重新登录");
        }
        String uid = user.get("uid").getAsString();
        JsonObject doctor = find("counselors", p.containsKey("counselorId") ? "counselorId" : "uid",
                p.containsKey("counselorId") ? p.get("counselorId") : uid);
        switch (api) {
            case "getConsultInfo": {
                JsonObject info;
                if (doctor != null) {
                    info = doctor.deepCopy();
                    info.addProperty("role", "2");
                    info.addProperty("pwd", doctor.get("withdrawPassword").getAsString().isEmpty() ? "0" : "1");
                    info.remove("withdrawPassword");
                } else {
                    JsonObject clientele = find("clienteles", "uid", uid);
                    info = clientele == null ? new JsonObject() : clientele.deepCopy();
                    info.addProperty("role", clientele != null ? "1" : "0");
                }
                // The IM service's token for the user's account (the mobile number), issued here.
                info.addProperty("imtoken", imTokens.computeIfAbsent(user.get("mobile").getAsString(),
                        k -> Long.toHexString(random.nextLong())));
                return ok(info);
            }
            case "saveConsultClientele": {
                JsonObject clientele = new JsonObject();
                for (String key : new String[] {"name", "sex", "birthday", "mobile"}) {
                    clientele.addProperty(key, p.get(key));
                }
                clientele.addProperty("uid", uid);
                data.getAsJsonArray("clienteles").add(clientele);
                return ok(null);
            }
            case "getConsultCounselors": {
                JsonArray counselors = new JsonArray();
                for (JsonObject relative : all("relatives", "uid", uid)) {
                    JsonObject counselor = find("counselors", "counselorId", relative.get("counselorId").getAsString());
                    JsonObject model = relative.deepCopy();
                    for (String key : new String[] {"name", "headUrl", "major"}) {
                        model.add(key, counselor.get(key));
                    }
                    model.add("consultCost", counselor.get("price"));
                    model.add("accid", find("users", "uid", counselor.get("uid").getAsString()).get("mobile"));
                    counselors.add(model);
                }
                return ok(counselors);
            }
            case "insertConsultRelative": {
                if (doctor == null || !uid.equals(p.get("clienteleId")) || find("clienteles", "uid", uid) == null) {
                    return fail("018", "没有该医生");
                }
                for (JsonObject relative : all("relatives", "uid", uid)) {
                    if (relative.get("counselorId").getAsString().equals(p.get("counselorId"))) {
                        return ok(null);
                    }
                }
                JsonObject relative = new JsonObject();
                relative.addProperty("counselorId", p.get("counselorId"));
                relative.addProperty("uid", uid);
                relative.addProperty("status", "0");
                relative.addProperty("unread", "0");
                relative.addProperty("content", "");
                relative.addProperty("time", "");
                data.getAsJsonArray("relatives").add(relative);
                return ok(null);
            }
            default:
                break;
        }
        if (doctor == null || !doctor.get("uid").getAsString().equals(uid)) {
            return fail("010", "不是该医生的账户");
        }
        switch (api) {
            case "updateWithdrawPassword":
                doctor.addProperty("alipayAccount", p.get("alipayAccount"));
                doctor.addProperty("withdrawPassword", p.get("withdrawPassword"));
                return ok(null);
            case "getConsultClienteles": {
                JsonArray patients = new JsonArray();
                for (JsonObject relative : all("relatives", "counselorId", p.get("counselorId"))) {
                    JsonObject clientele = find("clienteles", "uid", relative.get("uid").getAsString());
                    JsonObject patient = relative.deepCopy();
                    patient.add("name", clientele.get("name"));
                    patient.add("mobile", clientele.get("mobile"));
                    patient.addProperty("sex", Integer.parseInt(clientele.get("sex").getAsString()));
                    patient.addProperty("age", java.time.Period.between(java.time.LocalDate.parse(
                            clientele.get("birthday").getAsString()), java.time.LocalDate.now()).getYears());
                    patients.add(patient);
                }
                return ok(patients);
            }
            case "updateConsultCounselorPrice":
                doctor.addProperty("price", p.get("price"));
                return ok(null);
            case "getCounselorPurse": {
                JsonObject purse = new JsonObject();
                for (String key : new String[] {"accountBalance", "cashingAmount", "totalAmount", "alipayAccount"}) {
                    purse.add(key, doctor.get(key));
                }
                purse.addProperty("counselorId", Integer.valueOf(doctor.get("counselorId").getAsString()));
                return ok(purse);
            }
            case "counselorApplyCash": {
                if (!doctor.get("withdrawPassword").getAsString().equals(p.get("withdrawPassword"))) {
                    return fail("011", "提现密码错误");
                }
                int money = Integer.parseInt(p.get("cashingMoney"));
                int balance = doctor.get("accountBalance").getAsInt();
                if (money <= 0 || money > balance) {
                    return fail("012", "余额不足");
                }
                doctor.addProperty("accountBalance", balance - money);
                doctor.addProperty("cashingAmount", doctor.get("cashingAmount").getAsInt() + money);
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** The AV server's web API: service centre, licence centre and mcuapi. */
    private JsonElement av(String host, String path, Map<String, String> p) {
        JsonObject av = data.getAsJsonObject("av");
        JsonObject config = av.getAsJsonObject("configInfo");
        String center = av.get("center").getAsString();
        if (center.startsWith(host + ":") && path.equals("/servicecenter/getServerInfo")) {
            JsonObject resp = new JsonObject();
            if (!signed(p)) {
                resp.addProperty("statusCode", 403);
                resp.addProperty("msg", "bad key");
                resp.add("data", null);
                return resp;
            }
            JsonObject body = new JsonObject();
            body.addProperty("configInfo", config.toString());
            resp.addProperty("statusCode", 200);
            resp.addProperty("msg", "");
            resp.add("data", body);
            return resp;
        }
        if (config.get("auth").getAsString().startsWith(host + ":") && path.equals("/LicenseCenter/getLicense")) {
            JsonObject module = new JsonObject();
            module.addProperty("name", signed(p) ? "MOB" : "");
            return module;
        }
        if (center.startsWith(host + ":") && path.equals("/servicecenter/getDomainList")) {
            return signed(p) ? result(av.get("domains")) : result(403, "bad key", null);
        }
        if (config.get("appstore").getAsString().startsWith(host + ":") && path.equals("/modularization/api/listHomePageApp")) {
            return result(av.get("apps"));
        }
        if (config.get("update").getAsString().startsWith(host + ":") && path.endsWith("Version.json")) {
            JsonObject mobile = new JsonObject();
            mobile.add("version", av.get("appVersion"));
            mobile.addProperty("apk", "wireless.apk");
            mobile.addProperty("updateInfo", "修复已知问题");
            JsonObject version = new JsonObject();
            version.add("mobile", mobile);
            return version;
        }
        if (!config.get("mcuapi").getAsString().startsWith(host + ":") || !path.startsWith("/mcuapi/api/")) {
            return null;
        }
        JsonArray found = new JsonArray();
        String userId = p.getOrDefault("userId", "");
        switch (path.substring("/mcuapi/api/".length())) {
            case "getUserByIds":
                for (String id : p.getOrDefault("userIds", "").split(",")) {
                    JsonObject user = user(id);
                    JsonObject station = station(id);
                    if (user != null) {
                        found.add(avUser(user));
                    } else if (station != null) {
                        found.add(station);
                    }
                }
                return result(found);
            case "getTempRoom": {
                JsonObject room = new JsonObject();
                room.addProperty("roomid", "p2p-" + (++tempRooms));
                room.addProperty("password", "");
                room.addProperty("adminid", "");
                room.addProperty("topgroupid", "1");
                room.addProperty("domain", "");
                // The MCU keeps it, empty, for the call's sides to enter.
                JsonObject kept = room.deepCopy();
                kept.addProperty("roomname", kept.get("roomid").getAsString());
                kept.addProperty("roomtype", 0);
                kept.addProperty("owner", "");
                kept.add("members", new JsonArray());
                av.getAsJsonArray("rooms").add(kept);
                return result(room);
            }
            case "queryUsers":
                for (JsonElement u : data.getAsJsonArray("users")) {
                    JsonObject user = u.getAsJsonObject();
                    String query = p.getOrDefault("query", "");
                    if (user.get("mobile").getAsString().contains(query) || user.get("nickname").getAsString().contains(query)) {
                        found.add(avUser(user));
                    }
                }
                return result(found);
            case "getOrgTree": {
                // The root's organisations, an organisation's departments, a department's users.
                String parent = p.get("parentId");
                JsonObject tree = new JsonObject();
                tree.add("orgs", "0".equals(parent) ? av.get("orgs") : new JsonArray());
                tree.add("departs", array(all(av.getAsJsonArray("departs"), "orgid", parent)));
                JsonArray users = new JsonArray();
                for (Map.Entry<String, JsonElement> member : av.getAsJsonObject("members").entrySet()) {
                    if (member.getValue().getAsString().equals(parent)) {
                        JsonObject user = avUser(user(member.getKey()));
                        user.addProperty("departid", parent);
                        users.add(user);
                    }
                }
                tree.add("users", users);
                return result(tree);
            }
            case "getUserRoomList":
            case "getRoomInfos":
            case "getRoomByUserId":
                for (JsonElement r : av.getAsJsonArray("rooms")) {
                    JsonObject room = r.getAsJsonObject();
                    boolean match = p.containsKey("roomIds")
                            ? Arrays.asList(p.get("roomIds").split(",")).contains(room.get("roomid").getAsString())
                            : p.containsKey("userIds") ? Arrays.asList(p.get("userIds").split(",")).contains(room.get("owner").getAsString())
                            : room.getAsJsonArray("members").contains(new JsonPrimitive(userId));
                    if (match) {
                        JsonObject item = room.deepCopy();
                        item.addProperty("memberCount", room.getAsJsonArray("members").size());
                        found.add(item);
                    }
                }
                return result(found);
            case "getMonTree": {
                JsonObject monitor = av.getAsJsonObject("monitor");
                String parent = p.getOrDefault("parentId", "0");
                JsonObject tree = new JsonObject();
                tree.add("groups", array(all(monitor.getAsJsonArray("groups"), "parentid", parent)));
                tree.add("devs", array(all(monitor.getAsJsonArray("devs"), "parentid", parent)));
                JsonArray channels = new JsonArray();
                for (JsonElement dev : tree.getAsJsonArray("devs")) {
                    for (JsonObject channel : all(monitor.getAsJsonArray("channels"), "devid",
                            dev.getAsJsonObject().get("devid").getAsString())) {
                        JsonObject item = channel.deepCopy();
                        item.addProperty("isCollect", collected(userId, channel.get("channelid").getAsString()) != null ? 1 : 0);
                        channels.add(item);
                    }
                }
                tree.add("channels", channels);
                return result(tree);
            }
            case "queryDevs":
                for (JsonElement dev : av.getAsJsonObject("monitor").getAsJsonArray("devs")) {
                    if (dev.getAsJsonObject().get("devname").getAsString().contains(p.getOrDefault("query", ""))) {
                        found.add(dev);
                    }
                }
                return result(found);
            case "getChannelByIds":
            case "getDevChannelInfo":
                for (String id : p.getOrDefault("channelIds", "").split(",")) {
                    JsonObject channel = find(av.getAsJsonObject("monitor").getAsJsonArray("channels"), "channelid", id);
                    if (channel != null) {
                        found.add(channel);
                    }
                }
                return result(found);
            case "getCollectChannel":
                for (JsonObject favourite : all(av.getAsJsonArray("favourites"), "userId", userId)) {
                    if (favourite.get("group").getAsString().equals(p.get("group"))) {
                        found.add(favourite);
                    }
                }
                return result(found);
            case "saveCollectChannel": {
                JsonObject channel = find(av.getAsJsonObject("monitor").getAsJsonArray("channels"), "channelid", p.get("channelId"));
                if (channel == null) {
                    return result(404, "没有该通道", null);
                }
                if (collected(userId, p.get("channelId")) == null) {
                    JsonObject favourite = new JsonObject();
                    favourite.addProperty("userId", userId);
                    favourite.addProperty("channelId", p.get("channelId"));
                    favourite.add("channelname", channel.get("channelname"));
                    favourite.addProperty("group", p.get("group"));
                    favourite.add("status", channel.get("status"));
                    av.getAsJsonArray("favourites").add(favourite);
                }
                return result(new JsonPrimitive(true));
            }
            case "deleteCollectChannel":
                return result(new JsonPrimitive(
                        av.getAsJsonArray("favourites").remove(collected(userId, p.get("channelId")))));
            case "verifs":
                return av.getAsJsonObject("busTokens").has(p.get("token"))
                        ? result(av.getAsJsonObject("busTokens").get(p.get("token"))) : result(401, "token无效", null);
            case "setPassword": {
                JsonElement old = av.getAsJsonObject("passwords").get(userId);
                if (old != null && !old.getAsString().equals(p.get("oldPassword"))) {
                    return result(400, "原密码错误", null);
                }
                av.getAsJsonObject("passwords").addProperty(userId, p.get("newPassword"));
                return result(new JsonPrimitive(true));
            }
            default:
                return null;
        }
    }

    /** The user's favourite of the channel, or null. */
    private JsonObject collected(String userId, String channelId) {
        for (JsonObject favourite : all(data.getAsJsonObject("av").getAsJsonArray("favourites"), "userId", userId)) {
            if (favourite.get("channelId").getAsString().equals(channelId)) {
                return favourite;
            }
        }
        return null;
    }

    private static JsonObject result(JsonElement data) {
        return result(200, "", data);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", msg);
        resp.add("data", data);
        return resp;
    }

    /** The app version that the AV update server offers. */
    public synchronized void setAppVersion(String version) {
        data.getAsJsonObject("av").addProperty("appVersion", version);
    }

    /** A conference room by its id, or null. */
    public synchronized JsonObject avRoom(String roomId) {
        return find(data.getAsJsonObject("av").getAsJsonArray("rooms"), "roomid", roomId);
    }

    /** The room's invite code: made when first asked for, then kept. */
    public synchronized int inviteCode(String roomId) {
        JsonObject room = avRoom(roomId);
        if (!room.has("inviteCode")) {
            room.addProperty("inviteCode", 100000 + random.nextInt(900000));
        }
        return room.get("inviteCode").getAsInt();
    }

    /** The room whose invite code this is, or null. */
    public synchronized JsonObject roomByInviteCode(int code) {
        for (JsonElement room : data.getAsJsonObject("av").getAsJsonArray("rooms")) {
            JsonElement invite = room.getAsJsonObject().get("inviteCode");
            if (invite != null && invite.getAsInt() == code) {
                return room.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account (mobile number) whose nickname this is, or null. */
    public synchronized String avAccountByName(String name) {
        JsonObject user = find("users", "nickname", name);
        return user == null ? null : user.get("mobile").getAsString();
    }

    /** The nickname of an account. */
    public synchronized String avName(String userId) {
        JsonObject user = user(userId);
        return user == null ? userId : user.get("nickname").getAsString();
    }

    /** Whether the MCU has the device with this password (it keeps the password's MD5). */
    public synchronized boolean avDevice(String devId, String password) {
        JsonObject dev = find(data.getAsJsonObject("av").getAsJsonObject("monitor").getAsJsonArray("devs"), "devid", devId);
        return dev != null && dev.get("devpassword").getAsString().equals(org.fenvifen.jni.MD5.getMD5(password));
    }

    /** A request of the AV web API carries key = t + MD5(param + "+" + t) from the 11th digit on. */
    private static boolean signed(Map<String, String> p) {
        String key = p.getOrDefault("key", "");
        if (key.length() < 10) {
            return false;
        }
        String t = key.substring(0, 10);
        return key.substring(10).equals(org.fenvifen.jni.MD5.getMD5(p.get("param") + "+" + t).substring(10));
    }

    private JsonObject avUser(JsonObject user) {
        String id = user.get("mobile").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("userid", id);
        info.addProperty("username", user.get("nickname").getAsString());
        info.addProperty("status", avStatus.getOrDefault(id, "offline"));
        info.addProperty("nodeid", "node-" + id);
        info.addProperty("termtype", "0");
        info.addProperty("id", id);
        info.addProperty("mName", user.get("nickname").getAsString());
        return info;
    }

    /** A door station as the MCU knows it, by its uuid: always online. */
    private JsonObject station(String uuid) {
        for (JsonElement c : data.getAsJsonArray("communities")) {
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("doors")) {
                JsonObject door = d.getAsJsonObject();
                if (door.get("entranceGuardUuid").getAsString().equals(uuid)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("userid", uuid);
                    info.addProperty("username", door.get("name").getAsString());
                    info.addProperty("status", "online");
                    info.addProperty("nodeid", "node-" + uuid);
                    info.addProperty("termtype", "1");
                    return info;
                }
            }
        }
        return null;
    }

    /** Sets one of the parameters that the service centre gives the SDK (such as login: "AES"). */
    public synchronized void setAvParam(String key, String value) {
        JsonObject config = data.getAsJsonObject("av").getAsJsonObject("configInfo");
        if (!config.has("params")) {
            config.add("params", new JsonObject());
        }
        if (value == null) {
            config.getAsJsonObject("params").remove(key);
        } else {
            config.getAsJsonObject("params").addProperty(key, value);
        }
    }

    /** Whether the MCU knows the account; the engine stand-in asks on Login. */
    public synchronized boolean avAccount(String userId) {
        return user(userId) != null;
    }

    /** The MCU's record of an account going online or offline. */
    public synchronized void avOnline(String userId, boolean online) {
        avStatus.put(userId, online ? "online" : "offline");
    }

    /** The name of the portal's Wi-Fi network. */
    public String portalSsid() {
        return data.getAsJsonObject("portal").get("ssid").getAsString();
    }

    /** A counsellor (doctor) by id, or null. */
    public synchronized JsonObject counselor(String counselorId) {
        return find("counselors", "counselorId", counselorId);
    }

    /** The owner's identity information, by the owner's uid, or null. */
    public synchronized JsonObject owner(String uid) {
        return find("owners", "id", uid);
    }

    /** A visitor's licence code as issued, or null. */
    public synchronized JsonObject license(String code) {
        return find("licenses", "licenseCode", code);
    }

    private List<JsonObject> all(String list, String key, String value) {
        return all(data.getAsJsonArray(list), key, value);
    }

    private static List<JsonObject> all(JsonArray list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    private JsonObject find(String list, String key, String value) {
        return find(data.getAsJsonArray(list), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean checkCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    /** The account with the mobile number, or null. */
    public synchronized JsonObject user(String mobile) {
        return find("users", "mobile", mobile);
    }

    private JsonObject byToken(String token) {
        return token == null ? null : find("users", "token", token);
    }

    private JsonObject community(String id) {
        return find("communities", "id", id);
    }

    /** The community's door with the id or, when the id is empty, with the station's uuid. */
    private static JsonObject door(JsonObject community, String doorId, String stationUuid) {
        for (JsonElement d : community.getAsJsonArray("doors")) {
            JsonObject door = d.getAsJsonObject();
            if (door.get("id").getAsString().equals(doorId) || (doorId == null || doorId.isEmpty())
                    && door.get("entranceGuardUuid").getAsString().equals(stationUuid)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonObject user, JsonObject community) {
        return user.getAsJsonArray("communities").contains(community.get("id"));
    }

    /** The user as the app reads it: no secret, no police password, no community list. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("secret");
        copy.remove("policePassword");
        copy.remove("communities");
        return copy;
    }

    protected static JsonObject ok(JsonElement body) {
        JsonObject resp = new JsonObject();
        resp.addProperty("retStatus", "000");
        resp.addProperty("retMsg", "成功");
        if (body != null) {
            resp.add("retBody", body);
        }
        return resp;
    }

    protected static JsonObject fail(String status, String msg) {
        JsonObject resp = new JsonObject();
        resp.addProperty("retStatus", status);
        resp.addProperty("retMsg", msg);
        return resp;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    /** A multipart form: its text fields, and for each file the path that it is now kept under in uploads. */
    private Map<String, String> multipart(byte[] raw, String boundary) {
        Map<String, String> form = new HashMap<>();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                synchronized (this) {
                    String path = "upload/" + (uploads.size() + 1) + ".jpg";
                    uploads.put(path, value);
                    form.put(name.group(1), path);
                }
            } else {
                form.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
