/*
 * Stand-in for the app's server, which cannot be had: a small working replacement on the JDK's
 * HTTP server. It holds the users of a JSON file (stubs/server/users.json), issues tokens for a
 * right mobile and password, accepts a user's woven key when it carries the app key, and answers
 * the app's other calls from the users' data for that key and token only.
 */
package com.kwai.infm.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class ApiServer implements HttpHandler {
    private final Gson gson = new Gson();
    private final List<User> users;
    private final String appKey;
    public final Map<String, User> tokens = new HashMap<>();
    public int calls;
    private HttpServer server;

    static class User {
        String mUsr, mobile, password, name, code, referrer, earnings;
        List<Map<String, String>> requests, notes;
        transient String key;
    }

    public ApiServer(Path usersFile, String appKey) throws IOException {
        users = gson.fromJson(Files.readString(usersFile), new TypeToken<List<User>>() {}.getType());
        this.appKey = appKey;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        calls++;
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object answer;
        if (path.equals("mbApauthTokn")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            User user = find(u -> u.mobile, form.get("username"));
            if (user == null || !user.password.equals(form.get("password")) || !"password".equals(form.get("grant_type"))) {
                status = 400;
                answer = Map.of("error", "invalid_grant");
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                answer = Map.of("access_token", token);
            }
        } else {
            JsonObject request = gson.fromJson(body, JsonObject.class);
            User user = find(u -> u.mUsr, field(request, "mUsr"));
            String alter = field(request, "Alter");
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization == null ? "" : authorization.trim().replaceFirst("^Bearer ", "");
            if (path.equals("DateChange")) {
                boolean accepted = user != null && appKey.equals(unweave(alter));
                if (accepted) {
                    user.key = alter;
                }
                answer = Map.of("flag", accepted ? "Yes" : "No");
            } else if (user == null || user.key == null || !user.key.equals(alter) || tokens.get(token) != user) {
                status = 401;
                answer = Map.of("error", "unauthorized");
            } else {
                answer = answer(path, user, request);
                if (answer == null) {
                    status = 404;
                    answer = Map.of("error", "not found");
                }
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String path, User user, JsonObject request) {
        BigDecimal used = BigDecimal.ZERO;
        for (Map<String, String> appeal : user.requests) {
            used = used.add(new BigDecimal(appeal.get("reqstAmt")));
        }
        BigDecimal balance = new BigDecimal(user.earnings).subtract(used);
        switch (path) {
            case "Profit":
                return Map.of("enAll", user.earnings, "enCrntBal", balance.toPlainString(), "enUsed", used.toPlainString());
            case "Group":
                List<Map<String, String>> childs = new ArrayList<>();
                for (User member : users) {
                    if (member.referrer.equals(user.mUsr)) {
                        childs.add(Map.of("signinId", member.mobile, "mUsrName", member.name,
                                "child", String.valueOf(users.stream().filter(u -> u.referrer.equals(member.mUsr)).count())));
                    }
                }
                return Map.of("childs", childs);
            case "Recharge":
                BigDecimal amount;
                try {
                    amount = new BigDecimal(field(request, "enamt"));
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                String info;
                if (!user.mobile.equals(field(request, "signinId"))) {
                    info = "Unknown mobile number";
                } else if (amount.signum() <= 0) {
                    info = "Enter a valid amount";
                } else if (amount.compareTo(balance) > 0) {
                    info = "Amount is more than your balance of " + balance.toPlainString();
                } else {
                    info = "Recharge of " + amount.toPlainString() + " requested";
                    user.requests.add(Map.of("no", String.valueOf(user.requests.size() + 1), "reqstAmt", amount.toPlainString(),
                            "date", LocalDate.now().toString(), "isGiven", "false"));
                    user.notes.add(Map.of("note", info));
                }
                return Map.of("info", info);
            case "Referal":
                String code = field(request, "mUsrReferal");
                User referrer = find(u -> u.code, code);
                if (code.isEmpty()) {
                    return Map.of("flag", "1", "info", "Please Enter the ReferalCode");
                }
                if (referrer == null || referrer == user) {
                    return Map.of("flag", "1", "info", "Please Enter another ReferalCode");
                }
                user.referrer = referrer.mUsr;
                user.notes.add(Map.of("note", "Referral code " + code + " updated"));
                return Map.of("flag", "0", "info", "ReferalCode updated");
            case "History":
                return Map.of("wdAppealLists", user.requests);
            case "Notification":
                return Map.of("notificationlists", user.notes);
            default:
                return null;
        }
    }

    /** The characters of alter at the places the app wove its key into, or null when none fit. */
    private String unweave(String alter) {
        int random = alter.length() - appKey.length();
        if (random < 0 || random > appKey.length()) {
            return null;
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < appKey.length(); i++) {
            key.append(alter.charAt(i + Math.min(i, random)));
        }
        return key.toString();
    }

    private User find(Function<User, String> property, String value) {
        for (User user : users) {
            if (property.apply(user).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static String field(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }
}
