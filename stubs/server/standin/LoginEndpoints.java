/*
 * Stand-in backend (see StandInServer): the sign-in part's endpoints (wz-core-1). SMS codes: the
 * code a real server texts to the phone is kept in LoginState.codes (a test reads it there). Phone
 * sign-in by SMS code binds the phone to the caller's user and answers its session token; the SMS
 * check before a WeChat unbind verifies the code sent to the user's bound phone; the account check
 * before the unbind needs a bound WeChat. The phone of a deleted account gets no code (400029). A phone
 * change binds the new number with the code sent to it. Sign-out ends the session of its token: the
 * user gets a fresh one, which a later sign-in answers. A WeChat bind (bind-report, bindType 1) binds
 * the authorized WeChat account (unionId) to the caller's user, unless another user has it; the unbind
 * clears it when the authorized account is the bound one.
 * The Alipay sign-in binds Alipay (any auth code).
 */
package standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class LoginEndpoints implements StandInServer.Part {
    public static final class LoginState {
        /** The last code sent to each phone number. */
        public final Map<String, String> codes = new HashMap<>();
        /** The phone number bound to each member. */
        public final Map<String, String> phones = new HashMap<>();
        /** The WeChat account (unionId) bound to each member. */
        public final Map<String, String> wechats = new HashMap<>();
        private final Random random = new Random();
    }

    @Override
    public void register(StandInServer s) {
        s.post("/user/api/wz/user/sendcode", r -> {
            String mobile = r.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Fail("400100", "手机号格式错误");
            }
            LoginState login = r.state.login;
            for (Map.Entry<String, String> bound : login.phones.entrySet()) {
                if (mobile.equals(bound.getValue()) && r.state.users.values().stream().noneMatch(u -> u.memberId.equals(bound.getKey()))) {
                    throw new StandInServer.Fail("400029", "该手机号已注销"); // its account was deleted
                }
            }
            login.codes.put(mobile, String.format("%06d", login.random.nextInt(1000000)));
            return null;
        });
        s.post("/user/api/wz/user/login/sms", r -> {
            LoginState login = r.state.login;
            String mobile = r.str("mobile");
            if (!r.str("code").equals(login.codes.get(mobile))) {
                throw new StandInServer.Fail("400101", "验证码错误");
            }
            login.codes.remove(mobile);
            State.User u = r.user();
            login.phones.put(u.memberId, mobile);
            return Collections.singletonMap("hzToken", u.token);
        });
        s.post("/user/api/wz/user/change-mobile", r -> {
            LoginState login = r.state.login;
            String mobile = r.str("mobile");
            if (!r.str("code").equals(login.codes.get(mobile))) {
                throw new StandInServer.Fail("400101", "验证码错误");
            }
            login.codes.remove(mobile);
            login.phones.put(r.user().memberId, mobile);
            return null;
        });
        s.post("/user/api/wz/user/sms/verify", r -> {
            LoginState login = r.state.login;
            String phone = login.phones.get(r.user().memberId);
            if (phone == null) {
                throw new StandInServer.Fail("400102", "未绑定手机");
            }
            if (!r.str("code").equals(login.codes.get(phone))) {
                throw new StandInServer.Fail("400101", "验证码错误");
            }
            login.codes.remove(phone);
            return null;
        });
        s.post("/user/api/wz/user/logout", r -> {
            State.User u = r.state.byToken(r.str("token"));
            if (u != null) {
                u.token = java.util.UUID.randomUUID().toString();
            }
            return null;
        });
        s.post("/user/api/wz/user/bind-report", r -> {
            State.User u = r.user();
            String unionId = wechat(r);
            for (Map.Entry<String, String> bound : r.state.login.wechats.entrySet()) {
                if (unionId.equals(bound.getValue()) && !bound.getKey().equals(u.memberId)) {
                    throw new StandInServer.Fail("400104", "该微信已绑定其他账号");
                }
            }
            r.state.login.wechats.put(u.memberId, unionId);
            u.wxBind = 1;
            return null;
        });
        s.post("/user/api/wz/user/unbind", r -> {
            State.User u = r.user();
            if (!wechat(r).equals(r.state.login.wechats.get(u.memberId))) {
                throw new StandInServer.Fail("400105", "微信账号与绑定的不一致");
            }
            r.state.login.wechats.remove(u.memberId);
            u.wxBind = 0;
            return null;
        });
        // Alipay sign-in with the auth code the Alipay app handed out: Alipay is bound to the caller's user.
        s.post("/user/api/wz/user/alipay/login", r -> {
            if (r.str("authCode").isEmpty()) {
                throw new StandInServer.Fail("400104", "支付宝授权失败");
            }
            r.user().alipayBind = 1;
            return null;
        });
        s.post("/user/api/wz/user/account/check", r -> {
            if (r.user().wxBind != 1) {
                throw new StandInServer.Fail("400103", "未绑定微信");
            }
            return null;
        });
    }

    /** The WeChat account of a bind request (bindType 1 and its unionId). */
    private static String wechat(StandInServer.Request r) throws StandInServer.Fail {
        if (r.integer("bindType", 0) != 1 || r.str("unionId").isEmpty()) {
            throw new StandInServer.Fail("400", "绑定参数错误");
        }
        return r.str("unionId");
    }
}
