// Stand-in for the app's backend (not available): the user and account paths, users kept in memory.
package com.norbeto.tourism.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users and accounts: SMS codes, register, password / code login, tokens, profile, password reset,
 * the user's strategies, addresses and orders, feedback, cancellation, and the video platform's token.
 * Users live in memory, starting from server-user.json.
 */
class UserHandlers {

    private static final String PASSWORD_RULE = "^[0-9a-zA-Z@#$%&!?]{6,12}$";
    private static final String[][] ORDER_STATUS = {
            {"nonPayment", "wf", "未付款"}, {"paid", "yf", "已付款"}, {"done", "wc", "已完成"}, {"refund", "ts", "退款/售后"}};

    private final TourismServer server;
    private final JsonObject data;
    /** Users by sa_ID: {pwd, info (the app's UserInfoModel), orders, strategies, addresses}. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    UserHandlers(TourismServer server) throws IOException {
        this.server = server;
        this.data = TourismServer.load("server-user.json");
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            users.put(id(copy), copy);
        }
    }

    void register() {
        server.route("user/msg", this::sendCode);
        server.route("user/regist", this::regist);
        server.route("user/login", this::login);
        server.route("user/fastlog", this::fastLogin);
        server.route("user/back", this::resetPassword);
        server.route("user/personal", this::personal);
        server.route("user/modify", this::modify);
        server.route("user/strategy", this::strategies);
        server.route("user/address", r -> withUser(r, u -> TourismServer.ok(u.get("addresses"))));
        server.route("user/feedback", this::feedback);
        server.route("user/cancel", this::cancel);
        server.route("user/myOrder", this::orders);
        server.route("imccp-security/oauth/token", this::oauthToken);
    }

    private Object sendCode(TourismServer.Request r) {
        String phone = r.param("phone");
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            return TourismServer.fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return TourismServer.ok(null, "验证码已发送：" + code);
    }

    private Object regist(TourismServer.Request r) {
        String phone = r.param("phone");
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            return TourismServer.fail("请输入正确的手机号");
        }
        if (byName(phone) != null) {
            return TourismServer.fail("该手机号已注册");
        }
        if (!codeOk(phone, r.param("code"))) {
            return TourismServer.fail("验证码错误");
        }
        if (!r.param("pwd").matches(PASSWORD_RULE)) {
            return TourismServer.fail("请输入6-12位字母、数字或符号的密码");
        }
        codes.remove(phone);
        String id = String.valueOf(++lastId);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"sa_ID", "ma_ID"}) {
            info.addProperty(key, id);
        }
        for (String key : new String[]{"sa_LoginName", "sa_Mobile", "mb_Name", "mb_tel"}) {
            info.addProperty(key, phone);
        }
        JsonObject user = new JsonObject();
        user.addProperty("pwd", r.param("pwd"));
        user.add("info", info);
        for (String key : new String[]{"orders", "strategies", "addresses"}) {
            user.add(key, new JsonArray());
        }
        users.put(id, user);
        return loggedIn(user, "注册成功");
    }

    /** name and pwd come DES-encoded with the keys "1", "2", "3". */
    private Object login(TourismServer.Request r) {
        JsonObject user = byName(desDecode(r.param("name")));
        if (user == null || !user.get("pwd").getAsString().equals(desDecode(r.param("pwd")))) {
            return TourismServer.fail("用户名或密码错误");
        }
        return loggedIn(user, "登录成功");
    }

    /** Code login for registered phones only: the app registers with a password on its own screen. */
    private Object fastLogin(TourismServer.Request r) {
        String phone = r.param("phone");
        JsonObject user = byName(phone);
        if (user == null) {
            return TourismServer.fail("该手机号尚未注册，请先注册");
        }
        if (!codeOk(phone, r.param("code"))) {
            return TourismServer.fail("验证码错误");
        }
        codes.remove(phone);
        return loggedIn(user, "登录成功");
    }

    private Object resetPassword(TourismServer.Request r) {
        String phone = r.param("phone");
        JsonObject user = byName(phone);
        if (user == null) {
            return TourismServer.fail("该手机号尚未注册");
        }
        if (!codeOk(phone, r.param("code"))) {
            return TourismServer.fail("验证码错误");
        }
        if (!r.param("pwd").matches(PASSWORD_RULE)) {
            return TourismServer.fail("请输入6-12位字母、数字或符号的密码");
        }
        codes.remove(phone);
        user.addProperty("pwd", r.param("pwd"));
        tokens.values().removeIf(id(user)::equals);
        return TourismServer.ok(null, "密码修改成功，请重新登录");
    }

    private Object personal(TourismServer.Request r) {
        return withUser(r, user -> {
            JsonObject counts = new JsonObject();
            for (String[] status : ORDER_STATUS) {
                counts.addProperty(status[1], String.valueOf(orders(user, status[0]).size()));
            }
            JsonObject content = new JsonObject();
            content.add("userinfo", user.get("info"));
            content.add("orderInfo", counts);
            content.add("servicetele", data.get("servicetele"));
            return TourismServer.ok(content);
        });
    }

    /** Profile fields of the app's edit screen, and the avatar (file "icon") served from tfs/ afterwards. */
    private Object modify(TourismServer.Request r) {
        return withUser(r, user -> {
            if (r.param("petName").trim().isEmpty()) {
                return TourismServer.fail("昵称不能为空");
            }
            JsonObject info = user.getAsJsonObject("info");
            String[][] fields = {{"petName", "mb_PetName"}, {"sex", "sex"}, {"tel", "mb_tel"}, {"email", "sa_Email"}};
            for (String[] field : fields) {
                if (r.params.containsKey(field[0])) {
                    info.addProperty(field[1], r.param(field[0]));
                }
            }
            byte[] icon = r.files.get("icon");
            if (icon != null) {
                String name = "avatar_" + id(user) + "_" + System.nanoTime() + ".png";
                server.route("tfs/" + name, request -> icon);
                info.addProperty("mb_Elephant", name);
            }
            return TourismServer.ok("0", "修改成功");
        });
    }

    /** The user's strategies, paged by index/count; count in the content is the total. */
    private Object strategies(TourismServer.Request r) {
        return withUser(r, user -> {
            JsonArray all = user.getAsJsonArray("strategies");
            int index = r.param("index").isEmpty() ? 0 : Integer.parseInt(r.param("index"));
            int count = r.param("count").isEmpty() ? 10 : Integer.parseInt(r.param("count"));
            JsonArray items = new JsonArray();
            for (int i = index; i < Math.min(all.size(), index + count); i++) {
                items.add(all.get(i));
            }
            JsonObject content = new JsonObject();
            content.addProperty("count", String.valueOf(all.size()));
            content.add("items", items);
            return TourismServer.ok(content);
        });
    }

    private Object feedback(TourismServer.Request r) {
        return withUser(r, user -> {
            if (r.param("content").trim().isEmpty()) {
                return TourismServer.fail("请输入反馈内容");
            }
            feedback.add(id(user) + ": " + r.param("content"));
            return TourismServer.ok(null, "感谢您的反馈");
        });
    }

    /** Cancels the account "id" (Sa_ID) of the token's own user. */
    private Object cancel(TourismServer.Request r) {
        return withUser(r, user -> {
            String id = id(user);
            if (!id.equals(r.param("id"))) {
                return TourismServer.fail("账号信息不一致");
            }
            users.remove(id);
            tokens.values().removeIf(id::equals);
            return TourismServer.ok(null, "账号已注销");
        });
    }

    /** The orders web page: the user's orders with the given status, all when it is empty. */
    private Object orders(TourismServer.Request r) {
        JsonObject user = users.get(tokens.get(r.param("token")));
        String title = "我的订单";
        for (String[] status : ORDER_STATUS) {
            title = status[0].equals(r.param("status")) ? status[2] : title;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>");
        if (user == null) {
            html.append("<p>登录已失效，请重新登录</p>");
        } else {
            List<JsonObject> list = orders(user, r.param("status"));
            html.append(list.isEmpty() ? "<p>暂无订单</p>" : "<ul>");
            for (JsonObject order : list) {
                html.append("<li>").append(order.get("name").getAsString()).append(" ￥").append(order.get("amount").getAsString())
                        .append(" ").append(order.get("time").getAsString()).append(" 订单号 ").append(order.get("no").getAsString()).append("</li>");
            }
            html.append(list.isEmpty() ? "" : "</ul>");
        }
        return html.append("</body></html>").toString();
    }

    /** Password grant of the video platform: plain username (login name or phone) and password. */
    private Object oauthToken(TourismServer.Request r) {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonObject user = byName(r.param("username"));
        if (!"password".equals(r.param("grant_type"))) {
            answer.put("error", "unsupported_grant_type");
        } else if (user == null || !user.get("pwd").getAsString().equals(r.param("password"))) {
            answer.put("error", "invalid_grant");
            answer.put("error_description", "用户名或密码错误");
        } else {
            answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("token_type", "bearer");
            answer.put("expires_in", "7200");
        }
        return answer;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private interface UserAction {
        Object run(JsonObject user);
    }

    /** Runs the action for the user of the request's token, or answers that the token is not valid. */
    private Object withUser(TourismServer.Request r, UserAction action) {
        JsonObject user = users.get(tokens.get(r.param("token")));
        return user == null ? TourismServer.tokenInvalid() : action.run(user);
    }

    private Object loggedIn(JsonObject user, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(user));
        JsonObject info = user.getAsJsonObject("info").deepCopy();
        info.addProperty("token", token);
        return TourismServer.ok(info, msg);
    }

    private JsonObject byName(String name) {
        for (JsonObject user : users.values()) {
            JsonObject info = user.getAsJsonObject("info");
            if (!name.isEmpty() && (name.equals(info.get("sa_LoginName").getAsString()) || name.equals(info.get("sa_Mobile").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private static String id(JsonObject user) {
        return user.getAsJsonObject("info").get("sa_ID").getAsString();
    }

    private static List<JsonObject> orders(JsonObject user, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement order : user.getAsJsonArray("orders")) {
            if (status.isEmpty() || status.equals(order.getAsJsonObject().get("status").getAsString())) {
                list.add(order.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Reverses the app's util.Des.strEnc with the keys "1", "2", "3": hex blocks of 64 bits (4 UTF-16
     * chars), decrypted with k3's, k2's, then k1's key blocks in reverse order. "" when malformed.
     */
    private static String desDecode(String hex) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            StringBuilder text = new StringBuilder();
            for (int i = 0; i + 16 <= hex.length(); i += 16) {
                byte[] block = new byte[8];
                for (int b = 0; b < 8; b++) {
                    block[b] = (byte) Integer.parseInt(hex.substring(i + 2 * b, i + 2 * b + 2), 16);
                }
                for (String key : new String[]{"3", "2", "1"}) {
                    for (int k = (key.length() - 1) / 4 * 4; k >= 0; k -= 4) {
                        byte[] keyBlock = new byte[8];
                        byte[] chars = key.substring(k, Math.min(k + 4, key.length())).getBytes(StandardCharsets.UTF_16BE);
                        System.arraycopy(chars, 0, keyBlock, 0, chars.length);
                        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBlock, "DES"));
                        block = cipher.doFinal(block);
                    }
                }
                text.append(new String(block, StandardCharsets.UTF_16BE));
            }
            return hex.length() % 16 == 0 ? text.toString().replaceAll("\u0000+$", "") : "";
        } catch (Exception e) {
            return "";
        }
    }
}
