// Stand-in for the iComm backend server: account, message and feedback endpoints.
package com.brateria.stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The account, message and feedback endpoints, computed from seed.json:
 * <ul>
 * <li>/captcha (public): a 4-digit SMS code for {mobile, bizType} ("0" register: the mobile must be new; "1" login:
 * the mobile must be registered; "4" bind after a QQ/WeChat login), valid {@link #CODE_MINUTES} minutes, replacing
 * the earlier code of that pair. No SMS is sent: the code is printed to the server's output and read by tests with
 * {@link #lastCaptcha};</li>
 * <li>/user/login and /user/register (public): {mobile, captcha}; the code is used up; the answer is the user
 * {userId, accessToken, mobile, avatarPath} with a new session;</li>
 * <li>/user/thirdLogin (public): {channel 0 QQ | 1 WeChat, thirdUid (QQ openid) or code (WeChat auth code)}; the
 * WeChat openid is the code decoded (URL-safe Base64 of its UTF-8 bytes, as the WeChat stand-in makes it). A
 * "thirdAccounts" record bound to a user answers the user and thirdUid with a new session; an unknown account is
 * recorded unbound, and an unbound one answers {thirdUid} only;</li>
 * <li>/user/thirdBinding (public): {channel, thirdUid, mobile, captcha} binds an unbound account to the user of the
 * mobile (created when new) and answers that user with a new session;</li>
 * <li>/message/query (login): the caller's "messages", newest first, paged; /message/read (login): {id} of one of
 * them, marked read, answers {title, sendTime, content};</li>
 * <li>/feedback/save (login): {content (5-200 characters), contact (mobile or e-mail)}, stored in "feedbacks".</li>
 * </ul>
 * /user/logout is registered by {@link StubServer} itself. A frozen user (status "1") is refused with 202001.
 */
public final class AccountRoutes {
    static final int CODE_MINUTES = 5;
    static final String CODE_FAILED = "300001";

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        DataStore data = s.data();
        s.route("/captcha", false, r -> captcha(data, r));
        s.route("/user/login", false, r -> login(s, r));
        s.route("/user/register", false, r -> register(s, r));
        s.route("/user/thirdLogin", false, r -> thirdLogin(s, r));
        s.route("/user/thirdBinding", false, r -> thirdBinding(s, r));
        s.route("/message/query", true, r -> StubServer.page(messages(data, r), r));
        s.route("/message/read", true, r -> readMessage(data, r));
        s.route("/feedback/save", true, r -> saveFeedback(data, r));
    }

    /** The last SMS code made for the mobile and bizType ("0" register, "1" login, "4" bind), or null. */
    public static String lastCaptcha(StubServer s, String mobile, String bizType) {
        synchronized (s.data()) {
            List<JsonObject> codes = s.data().where("captchas", "mobile", mobile);
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (String.valueOf(bizType).equals(DataStore.str(codes.get(i), "bizType"))) {
                    return DataStore.str(codes.get(i), "code");
                }
            }
            return null;
        }
    }

    private static Object captcha(DataStore data, Request r) throws ApiError {
        String mobile = mobile(r);
        String bizType = r.str("bizType");
        JsonObject user = data.find("users", "mobile", mobile);
        if ("0".equals(bizType)) {
            if (user != null) {
                throw new ApiError(CODE_FAILED, "该手机号已注册");
            }
        } else if ("1".equals(bizType)) {
            if (user == null) {
                throw new ApiError(CODE_FAILED, "该手机号未注册");
            }
        } else if (!"4".equals(bizType)) {
            throw new ApiError(CODE_FAILED, "业务类型不正确");
        }
        for (JsonObject old : data.where("captchas", "mobile", mobile)) {
            if (bizType.equals(DataStore.str(old, "bizType"))) {
                old.addProperty("used", true);
            }
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("bizType", bizType);
        record.addProperty("code", code);
        record.addProperty("expiresAt", System.currentTimeMillis() + CODE_MINUTES * 60_000L);
        record.addProperty("used", false);
        data.add("captchas", record);
        System.out.println("[stub sms] " + mobile + " bizType " + bizType + ": 验证码 " + code);
        return new JsonObject();
    }

    private static Object login(StubServer s, Request r) throws ApiError {
        String mobile = mobile(r);
        JsonObject user = s.data().find("users", "mobile", mobile);
        if (user == null) {
            throw new ApiError(CODE_FAILED, "该手机号未注册");
        }
        JsonObject code = checkCaptcha(s.data(), mobile, "1", r.str("captcha"));
        notFrozen(user);
        code.addProperty("used", true);
        return userInfo(s, user);
    }

    private static Object register(StubServer s, Request r) throws ApiError {
        String mobile = mobile(r);
        if (s.data().find("users", "mobile", mobile) != null) {
            throw new ApiError(CODE_FAILED, "该手机号已注册");
        }
        checkCaptcha(s.data(), mobile, "0", r.str("captcha")).addProperty("used", true);
        return userInfo(s, newUser(s.data(), mobile));
    }

    private static Object thirdLogin(StubServer s, Request r) throws ApiError {
        String channel = channel(r);
        String thirdUid;
        if ("0".equals(channel)) {
            thirdUid = r.str("thirdUid");
        } else {
            String code = r.str("code");
            try {
                thirdUid = code == null ? null : new String(Base64.getUrlDecoder().decode(code), UTF_8);
            } catch (IllegalArgumentException e) {
                thirdUid = null;
            }
        }
        if (thirdUid == null || thirdUid.isBlank()) {
            throw new ApiError(CODE_FAILED, "第三方授权失败，请重试");
        }
        JsonObject account = thirdAccount(s.data(), channel, thirdUid);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("channel", channel);
            account.addProperty("thirdUid", thirdUid);
            account.add("userId", JsonNull.INSTANCE);
            s.data().add("thirdAccounts", account);
        }
        String userId = DataStore.str(account, "userId");
        JsonObject reply;
        if (userId == null) {
            reply = new JsonObject();
        } else {
            JsonObject user = s.data().find("users", "userId", userId);
            notFrozen(user);
            reply = userInfo(s, user);
        }
        reply.addProperty("thirdUid", thirdUid);
        return reply;
    }

    private static Object thirdBinding(StubServer s, Request r) throws ApiError {
        String channel = channel(r);
        JsonObject account = thirdAccount(s.data(), channel, r.str("thirdUid"));
        if (account == null) {
            throw new ApiError(CODE_FAILED, "第三方账号不存在，请重新登录");
        }
        if (DataStore.str(account, "userId") != null) {
            throw new ApiError(CODE_FAILED, "该第三方账号已绑定手机号");
        }
        String mobile = mobile(r);
        JsonObject code = checkCaptcha(s.data(), mobile, "4", r.str("captcha"));
        JsonObject user = s.data().find("users", "mobile", mobile);
        if (user != null) {
            notFrozen(user);
        } else {
            user = newUser(s.data(), mobile);
        }
        code.addProperty("used", true);
        account.add("userId", user.get("userId"));
        return userInfo(s, user);
    }

    private static List<JsonObject> messages(DataStore data, Request r) {
        List<JsonObject> mine = new ArrayList<>(data.where("messages", "userId", r.userId()));
        mine.sort(Comparator.comparing((JsonObject m) -> DataStore.str(m, "sendTime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : mine) {
            out.add(DataStore.pick(m, "id", "type", "title", "sendTime", "referenceId"));
        }
        return out;
    }

    private static Object readMessage(DataStore data, Request r) throws ApiError {
        String id = r.str("id") != null ? r.str("id") : r.str("messageId");
        JsonObject message = id == null ? null : data.find("messages", "id", id);
        if (message == null || !String.valueOf(r.userId()).equals(DataStore.str(message, "userId"))) {
            throw new ApiError(CODE_FAILED, "消息不存在");
        }
        message.addProperty("read", true);
        return DataStore.pick(message, "title", "sendTime", "content");
    }

    private static Object saveFeedback(DataStore data, Request r) throws ApiError {
        String content = r.str("content");
        String contact = r.str("contact");
        if (content == null || content.length() < 5 || content.length() > 200) {
            throw new ApiError(CODE_FAILED, "反馈内容应为5-200个字");
        }
        if (contact == null || !MOBILE.matcher(contact).matches() && !EMAIL.matcher(contact).matches()) {
            throw new ApiError(CODE_FAILED, "请输入正确的手机号码或邮箱");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", r.userId());
        feedback.addProperty("content", content);
        feedback.addProperty("contact", contact);
        feedback.addProperty("createTime", LocalDateTime.now().format(MINUTES));
        data.add("feedbacks", feedback);
        return new JsonObject();
    }

    private static String mobile(Request r) throws ApiError {
        String mobile = r.str("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw new ApiError(CODE_FAILED, "手机号码格式不正确");
        }
        return mobile;
    }

    private static String channel(Request r) throws ApiError {
        String channel = r.str("channel");
        if (!"0".equals(channel) && !"1".equals(channel)) {
            throw new ApiError(CODE_FAILED, "不支持的登录渠道");
        }
        return channel;
    }

    /** The unused, unexpired code record of the pair that matches, or the failure "验证码错误或已过期". */
    private static JsonObject checkCaptcha(DataStore data, String mobile, String bizType, String code) throws ApiError {
        for (JsonObject c : data.where("captchas", "mobile", mobile)) {
            if (bizType.equals(DataStore.str(c, "bizType")) && !c.get("used").getAsBoolean()
                    && c.get("expiresAt").getAsLong() > System.currentTimeMillis()
                    && DataStore.str(c, "code").equals(code)) {
                return c;
            }
        }
        throw new ApiError(CODE_FAILED, "验证码错误或已过期");
    }

    static void notFrozen(JsonObject user) throws ApiError {
        if ("1".equals(DataStore.str(user, "status"))) {
            throw new ApiError(StubServer.CODE_FROZEN, "账号状态异常！");
        }
    }

    private static JsonObject thirdAccount(DataStore data, String channel, String thirdUid) {
        for (JsonObject a : data.where("thirdAccounts", "thirdUid", thirdUid)) {
            if (channel.equals(DataStore.str(a, "channel"))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject newUser(DataStore data, String mobile) {
        JsonObject user = new JsonObject();
        long userId = data.nextId("users", "userId", 10001);
        user.addProperty("userId", userId);
        user.addProperty("mobile", mobile);
        user.addProperty("avatarPath", "/avatar/" + userId + ".png");
        user.addProperty("status", "0");
        return data.add("users", user);
    }

    /** The user as UserInfoVo, with a new session's access token. */
    public static JsonObject userInfo(StubServer s, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.get("userId").getAsLong());
        o.addProperty("accessToken", s.openSession(user.get("userId").getAsLong()));
        o.addProperty("mobile", DataStore.str(user, "mobile"));
        o.addProperty("avatarPath", DataStore.str(user, "avatarPath"));
        return o;
    }
}
