package com.sydevo.stub;

import com.google.firebase.messaging.PushServerStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's back end (the server behind com.sydevo.api.WebServiceApi), which can't be
 * had here. A small in-memory server on a loopback port: every call is a POST to /api with the
 * header api_key, basic auth and a JSON body whose "methodname" picks the operation; every reply
 * is {"status":1|0,"msg":"...","data":...}. It keeps users, crushes, contact requests
 * (notifications), chat contacts, blocks and push settings, and computes each answer from them;
 * it pushes new requests and accepted ones to the signed-in user's device token.
 */
public class ApiStandInServer {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Gson gson = new Gson();
    private final HttpServer server;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> crushes = new LinkedHashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    /** Chat contacts, each {a, b, crush_id, message} for the user ids a and b. */
    private final List<JsonObject> contacts = new ArrayList<>();
    /** "blocker-blocked" user id pairs. */
    private final Set<String> blocks = new HashSet<>();
    private int nextUserId, nextCrushId;

    private ApiStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", this::handle);
        reset();
    }

    /** Starts a server on a free loopback port and points sydevo.api.url at it. */
    public static ApiStandInServer start() {
        try {
            ApiStandInServer stand = new ApiStandInServer();
            stand.server.start();
            System.setProperty("sydevo.api.url", "http://127.0.0.1:" + stand.server.getAddress().getPort() + "/");
            return stand;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets all data. */
    public synchronized void reset() {
        users.clear();
        crushes.clear();
        notifications.clear();
        contacts.clear();
        blocks.clear();
        nextUserId = 1;
        nextCrushId = 1;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            reply = reply(0, "POST only", null);
        } else if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            code = 401;
            reply = reply(0, "Unauthorized", null);
        } else if (exchange.getRequestHeaders().getFirst("api_key") == null) {
            reply = reply(0, "Invalid API key", null);
        } else {
            try {
                JsonObject body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                reply = dispatch(body);
            } catch (RuntimeException e) {
                reply = reply(0, "Bad request: " + e.getMessage(), null);
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject dispatch(JsonObject in) {
        switch (str(in, "methodname")) {
            case "user_signup": return signUp(in);
            case "user_login": return login(in);
            case "social_login": return socialLogin(in);
            case "forget_password": return forgetPassword(in);
            case "user_logout": return logout(in);
            case "create_crush": return createCrush(in);
            case "edit_crush": return editCrush(in);
            case "remove_crush": return removeCrush(in);
            case "crush_list": return crushList(in);
            case "crush_search": return crushSearch(in);
            case "crush_filter": return crushFilter(in);
            case "crush_request": return crushRequest(in);
            case "getNotification": return getNotification(in);
            case "crush_accept_request": return acceptRequest(in);
            case "chat_list": return chatList(in);
            case "user_block": return block(in);
            case "set_notification": return setNotification(in);
            default: return reply(0, "Unknown methodname", null);
        }
    }

    // ---- users ----

    private JsonObject signUp(JsonObject in) {
        String userName = str(in, "username");
        if (userName.isEmpty() || str(in, "password").isEmpty()) return reply(0, "User name and password are required", null);
        if (userByName(userName) != null) return reply(0, "User name already taken", null);
        JsonObject user = newUser(str(in, "name"), userName, str(in, "email"));
        user.addProperty("password", str(in, "password"));
        user.addProperty("device_token", str(in, "device_token"));
        return reply(1, "Signed up successfully", publicUser(user));
    }

    private JsonObject login(JsonObject in) {
        JsonObject user = userByName(str(in, "username"));
        if (user == null || !user.has("password") || !str(user, "password").equals(str(in, "password")))
            return reply(0, "Invalid user name or password", null);
        user.addProperty("device_token", str(in, "device_token"));
        user.addProperty("is_active", "1");
        return reply(1, "Login successfully", publicUser(user));
    }

    private JsonObject socialLogin(JsonObject in) {
        String facebookId = str(in, "facebook_id");
        if (facebookId.isEmpty()) return reply(0, "Facebook id is required", null);
        JsonObject user = null;
        for (JsonObject u : users.values())
            if (facebookId.equals(str(u, "facebook_id"))) user = u;
        if (user == null) {
            user = newUser(str(in, "name"), str(in, "username"), str(in, "email"));
            user.addProperty("facebook_id", facebookId);
            user.addProperty("image", str(in, "image"));
        }
        user.addProperty("device_token", str(in, "device_token"));
        user.addProperty("is_active", "1");
        return reply(1, "Login successfully", publicUser(user));
    }

    private JsonObject forgetPassword(JsonObject in) {
        String email = str(in, "email");
        for (JsonObject u : users.values())
            if (!email.isEmpty() && email.equalsIgnoreCase(str(u, "email")))
                return reply(1, "A reset link was sent to " + email, null);
        return reply(0, "No account with this email", null);
    }

    private JsonObject logout(JsonObject in) {
        JsonObject user = users.get(num(in, "user_id"));
        if (user == null) return reply(0, "Unknown user", null);
        user.addProperty("is_active", str(in, "is_active"));
        return reply(1, "Logged out successfully", null);
    }

    private JsonObject setNotification(JsonObject in) {
        JsonObject user = users.get(num(in, "user_id"));
        if (user == null) return reply(0, "Unknown user", null);
        user.addProperty("push_key", str(in, "notification_key"));
        return reply(1, "Notification setting saved", null);
    }

    // ---- crushes ----

    private JsonObject createCrush(JsonObject in) {
        JsonObject user = users.get(num(in, "user_id"));
        if (user == null) return reply(0, "Unknown user", null);
        if (str(in, "crush_title").isEmpty()) return reply(0, "Title is required", null);
        JsonObject crush = new JsonObject();
        crush.addProperty("id", String.valueOf(nextCrushId++));
        crush.addProperty("user_id", String.valueOf(num(in, "user_id")));
        crush.addProperty("crush_created_at", String.valueOf(System.currentTimeMillis() / 1000));
        copyCrushFields(in, crush);
        crushes.put(str(crush, "id"), crush);
        List<JsonObject> data = new ArrayList<>();
        JsonObject echo = crush.deepCopy();
        echo.add("lang", echo.remove("long"));
        data.add(echo);
        return reply(1, "SydeVo created successfully", data);
    }

    /** Copies the request's crush fields; the request's start longitude "lang" is stored as "long". */
    private static void copyCrushFields(JsonObject in, JsonObject crush) {
        for (String key : new String[]{"crush_type", "crush_title", "crush_date", "starting_address", "ending_address", "crush_description"})
            if (in.has(key) && !in.get(key).isJsonNull()) crush.addProperty(key, str(in, key));
        for (String key : new String[]{"lat", "lang", "ending_lat", "ending_long"})
            if (in.has(key)) crush.addProperty(key.equals("lang") ? "long" : key, in.get(key).getAsDouble());
    }

    private JsonObject editCrush(JsonObject in) {
        JsonObject crush = crushes.get(str(in, "crush_id"));
        if (crush == null) return reply(0, "SydeVo not found", null);
        if (!str(crush, "user_id").equals(String.valueOf(num(in, "user_id"))))
            return reply(0, "Only the owner can edit this SydeVo", null);
        copyCrushFields(in, crush);
        return reply(1, "SydeVo updated successfully", null);
    }

    private JsonObject removeCrush(JsonObject in) {
        if (crushes.remove(str(in, "crush_id")) == null) return reply(0, "SydeVo not found", null);
        notifications.removeIf(n -> str(n, "crush_id").equals(str(in, "crush_id")));
        return reply(1, "SydeVo removed successfully", null);
    }

    private JsonObject crushList(JsonObject in) {
        boolean mine = "my".equals(str(in, "api_type"));
        String userId = String.valueOf(num(in, "user_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject crush : crushes.values())
            if (!mine || str(crush, "user_id").equals(userId)) found.add(crush);
        // An empty list is no failure here, so the screens clear what they showed.
        if (found.isEmpty()) return reply(1, "No SydeVo yet", found);
        return crushReply(found, userId);
    }

    private JsonObject crushSearch(JsonObject in) {
        String key = str(in, "search_key").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject crush : crushes.values())
            if (str(crush, "crush_title").toLowerCase(Locale.ROOT).contains(key)
                    || str(crush, "crush_description").toLowerCase(Locale.ROOT).contains(key))
                found.add(crush);
        return crushReply(found, str(in, "user_id"));
    }

    private JsonObject crushFilter(JsonObject in) {
        Date from = parse(str(in, "from_date"), false), to = parse(str(in, "to_date"), true);
        if (from == null || to == null) return reply(0, "Invalid date range", null);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject crush : crushes.values()) {
            Date date = parse(str(crush, "crush_date"), false);
            if (str(crush, "crush_type").equalsIgnoreCase(str(in, "crush_type"))
                    && date != null && !date.before(from) && !date.after(to))
                found.add(crush);
        }
        return crushReply(found, str(in, "user_id"));
    }

    /** "yyyy-MM-dd HH:mm:ss", or a bare day (taken as its start, or as its end for an upper bound). */
    private static Date parse(String text, boolean endOfDay) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(text);
        } catch (ParseException e) {
            try {
                Date day = new SimpleDateFormat("yyyy-MM-dd").parse(text);
                return endOfDay ? new Date(day.getTime() + 24 * 3600 * 1000L - 1) : day;
            } catch (ParseException e2) {
                return null;
            }
        }
    }

    /** The crushes as SydeVoListResponse.DataBean rows for the viewer; none found by a search or filter is status 0. */
    private JsonObject crushReply(List<JsonObject> found, String viewerId) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject crush : found) {
            JsonObject row = crush.deepCopy();
            JsonObject owner = users.get(Integer.parseInt(str(crush, "user_id")));
            row.addProperty("name", owner == null ? "" : str(owner, "name"));
            row.addProperty("user_name", owner == null ? "" : str(owner, "user_name"));
            row.addProperty("block_status", blocks.contains(str(crush, "user_id") + "-" + viewerId) ? "1" : "0");
            data.add(row);
        }
        if (data.isEmpty()) return reply(0, "No SydeVo found", data);
        return reply(1, "Success", data);
    }

    // ---- contact requests, chat contacts, blocks ----

    private JsonObject crushRequest(JsonObject in) {
        JsonObject crush = crushes.get(str(in, "crush_id"));
        if (crush == null) return reply(0, "SydeVo not found", null);
        JsonObject sender = users.get(num(in, "sender_id"));
        if (sender == null) return reply(0, "Unknown user", null);
        String ownerId = str(crush, "user_id"), senderId = str(sender, "id");
        if (ownerId.equals(senderId)) return reply(0, "This is your own SydeVo", null);
        if (blocks.contains(ownerId + "-" + senderId)) return reply(0, "You are blocked by this user", null);
        String type = str(crush, "crush_type");
        JsonObject n = new JsonObject();
        n.addProperty("user_id", Integer.parseInt(ownerId));
        n.addProperty("sender_id", senderId);
        n.addProperty("crush_id", str(crush, "id"));
        n.addProperty("CrushUsername", str(sender, "name"));
        n.addProperty("Userimage", str(sender, "image"));
        n.addProperty("CrushTitle", str(crush, "crush_title"));
        n.addProperty("CrushDate", str(crush, "crush_date"));
        n.addProperty("CrushType", type.isEmpty() ? type : type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1));
        n.addProperty("Usermessage", str(in, "message"));
        n.addProperty("messageDate", new SimpleDateFormat(DATE_FORMAT).format(new Date()));
        n.addProperty("is_request", "0");
        notifications.add(n);
        push(users.get(Integer.parseInt(ownerId)), "1", str(in, "message"));
        return reply(1, "Request sent successfully", null);
    }

    private JsonObject getNotification(JsonObject in) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject n : notifications)
            if (num(n, "user_id") == num(in, "user_id")) data.add(n);
        return reply(1, "Success", data);
    }

    /** user_id sent the request, sender_id (its receiver) answers it. */
    private JsonObject acceptRequest(JsonObject in) {
        String requester = String.valueOf(num(in, "user_id")), owner = str(in, "sender_id");
        for (Iterator<JsonObject> it = notifications.iterator(); it.hasNext(); ) {
            JsonObject n = it.next();
            if (str(n, "sender_id").equals(requester) && String.valueOf(num(n, "user_id")).equals(owner)
                    && str(n, "crush_id").equals(str(in, "crush_id"))) {
                it.remove();
                if (!"1".equals(str(in, "request"))) return reply(1, "Request declined", null);
                contacts.removeIf(c -> isPair(c, requester, owner));
                JsonObject contact = new JsonObject();
                contact.addProperty("a", requester);
                contact.addProperty("b", owner);
                contact.addProperty("crush_id", str(n, "crush_id"));
                contact.addProperty("message", str(n, "Usermessage"));
                contacts.add(contact);
                push(users.get(num(in, "user_id")), "2", "Request accepted");
                return reply(1, "Request accepted", null);
            }
        }
        return reply(0, "Request not found", null);
    }

    private static boolean isPair(JsonObject contact, String x, String y) {
        return (str(contact, "a").equals(x) && str(contact, "b").equals(y)) || (str(contact, "a").equals(y) && str(contact, "b").equals(x));
    }

    /** The user's contacts as ChatListModel rows. */
    private JsonObject chatList(JsonObject in) {
        String me = String.valueOf(num(in, "user_id"));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject c : contacts) {
            if (!str(c, "a").equals(me) && !str(c, "b").equals(me)) continue;
            String friendId = str(c, "a").equals(me) ? str(c, "b") : str(c, "a");
            JsonObject friend = users.get(Integer.parseInt(friendId));
            JsonObject row = new JsonObject();
            row.addProperty("friend_id", friendId);
            row.addProperty("title", friend == null ? "" : str(friend, "name"));
            row.addProperty("image", friend == null ? "" : str(friend, "image"));
            row.addProperty("message", str(c, "message"));
            row.addProperty("crush_id", str(c, "crush_id"));
            data.add(row);
        }
        return reply(1, "Success", data);
    }

    /** user_id blocks (block_status "1") or unblocks friend_id. */
    private JsonObject block(JsonObject in) {
        String pair = str(in, "user_id") + "-" + str(in, "friend_id");
        if (!users.containsKey(num(in, "user_id")) || !users.containsKey(num(in, "friend_id")))
            return reply(0, "Unknown user", null);
        if ("1".equals(str(in, "block_status"))) {
            blocks.add(pair);
            return reply(1, "User blocked", null);
        }
        blocks.remove(pair);
        return reply(1, "User unblocked", null);
    }

    // ---- helpers ----

    /** A data message {type, message} to the user's device token while signed in with push on. */
    private static void push(JsonObject user, String type, String message) {
        if (user == null || !"1".equals(str(user, "is_active")) || str(user, "device_token").isEmpty()
                || "0".equals(str(user, "push_key"))) return;
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("message", message);
        PushServerStandIn.send(str(user, "device_token"), data);
    }

    private JsonObject newUser(String name, String userName, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId);
        user.addProperty("name", name);
        user.addProperty("user_name", userName);
        user.addProperty("email", email);
        users.put(nextUserId++, user);
        return user;
    }

    private JsonObject userByName(String userName) {
        for (JsonObject u : users.values())
            if (str(u, "user_name").equalsIgnoreCase(userName) && u.has("password")) return u;
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "email", "user_name", "image"})
            if (user.has(key)) out.add(key, user.get(key));
        return out;
    }

    private JsonObject reply(int status, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        if (data != null) out.add("data", gson.toJsonTree(data));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An id sent as a number or as text; -1 when missing or not a number. */
    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
