/*
 * Stand-in for the app's backend (see BackendServer): withdrawals. Each user has a red-packet
 * balance; a withdrawal above it, past the daily count or to an unbound channel is refused, and a
 * paid one lowers the balance and is kept. Also the checks a withdrawal may ask first (captcha,
 * one-tap phone check, SMS code: the code "sent" is written to the server's log, stdout, and only it
 * passes for its phone), the accounts it pays to (WeChat, Alipay, the ATM account) and,
 * as raw routes, WeChat's OAuth token and user-info API that the app reaches through its WeChat
 * API host setting.
 */
package backend;

import com.netease.nis.captcha.Captcha;

import java.util.LinkedHashMap;
import java.util.Map;

class WithdrawRoutes {
    static final int DAILY_LIMIT = 5;
    static final int REFUSED_BALANCE = 4001;
    static final int REFUSED_COUNT = 4002;
    static final int REFUSED_ACCOUNT = 4003;
    /** The random withdrawal's most in fen, drawn from 0.01 yuan (the least paid) up to 0.3, where the pay-type choice begins: it pays to Alipay. */
    static final int RANDOM_MAX_FEN = 30;

    static void register(BackendServer server) {
        // The withdraw engine's three request paths, the random, zero-threshold and red-packet withdrawals, the ATM.
        server.route("common/postFiveFieldUpdate", call -> engineWithdraw(call, "withdraw"));
        server.route("common/postFiveFieldData", call -> engineWithdraw(call, "nine_lottery"));
        server.route("common/postForm", call -> engineWithdraw(call, "task"));
        server.route("app/randomTx", call -> withdraw(call, money(call), call.intParam("pay_type", 2), "random",
                "1".equals(call.param("prepay"))));
        server.route("app/requestPay", call -> withdraw(call, money(call), call.intParam("pay_type", 2), "zero",
                "1".equals(call.param("prepay"))));
        server.route("app/hongBaoWithdraw", call -> withdraw(call, money(call), call.intParam("tx_type", 1), "hongbao", false));
        server.route("app/atmWithdraw", call -> {
            UserState u = call.user;
            if (u.smsCodeSentTo == null || !u.smsCodeSentTo.equals(call.param("mobile_no"))) {
                throw new BackendServer.Failure(4012, "请先获取验证码");
            }
            if (!call.param("verify_code").equals(u.smsCode)) throw new BackendServer.Failure(4015, "验证码错误");
            u.account = call.param("verify_no");
            u.realName = call.param("verify_name");
            return withdraw(call, parse(call.param("honey")), 3, "atm", false);
        });

        // What the withdrawal pages show.
        server.route("app/requestHongBaoInfo", call -> {
            UserState u = call.user;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("money", u.balance);
            info.put("hongbao", (int) Math.round(u.balance * 10000));
            info.put("tips", "今日还可提现" + (DAILY_LIMIT - todayCount(u)) + "次");
            info.put("bind_ali", u.alipayBound);
            info.put("bind_wx", u.wechatBound);
            info.put("is_verify_captcha", !u.captchaPassed);
            info.put("is_verify_phone", !u.phoneVerified);
            info.put("captcha_id", "hongbao");
            info.put("verify_mode", "MODE_CAPTCHA");
            return info;
        });
        server.route("app/requestRandomTxTask", call -> {
            UserState u = call.user;
            if (!SignInRoutes.today().equals(u.randomTxDay)) {
                u.randomTxDay = SignInRoutes.today();
                u.randomTxFen = 1 + u.random.nextInt(RANDOM_MAX_FEN);
            }
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("task_id", "random");
            task.put("name", "随机提现");
            task.put("type", "random");
            task.put("money", String.valueOf(u.randomTxFen / 100.0));
            task.put("withdraw_id", "r1");
            task.put("bind_zfb", u.alipayBound);
            task.put("is_verify_captcha", !u.captchaPassed);
            task.put("is_verify_phone", !u.phoneVerified);
            task.put("captcha_id", "random");
            task.put("verify_mode", "MODE_CAPTCHA");
            return task;
        });
        for (String path : new String[]{"app/requestWithdrawAccount", "app/queryBalance", "app/requestWalletInfo"}) {
            server.route(path, call -> userInfo(call.user));
        }
        server.route("app/submitWithdrawAccount", call -> {
            if (call.param("account").isEmpty()) {
                throw new BackendServer.Failure(4013, "请输入提现账号");
            }
            call.user.accountType = call.param("type");
            call.user.account = call.param("account");
            return userInfo(call.user);
        });
        server.route("app/requestWithdrawRecords", call -> {
            java.util.List<Object> records = new java.util.ArrayList<>();
            for (UserState.Withdrawal w : call.user.withdrawals) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("money", w.money);
                record.put("channel", w.channel);
                record.put("time", w.time);
                records.add(0, record);
            }
            return records;
        });
        server.route("app/requestSignupActivity", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("bm_is_success", call.user.withdrawals.isEmpty() ? "0" : "1");
            return result;
        });

        // Checks: SMS code, captcha, one-tap phone check.
        server.route("app/sendWithdrawCode", call -> {
            if (call.param("open_id").isEmpty()) {
                throw new BackendServer.Failure(4014, "请输入手机号");
            }
            call.user.smsCodeSentTo = call.param("open_id");
            call.user.smsCode = String.format("%04d", call.user.random.nextInt(10000));
            System.out.println("backend: SMS code " + call.user.smsCode + " sent to " + call.user.smsCodeSentTo);
            return null;
        });
        server.route("app/verifyWithdrawCode", call -> {
            UserState u = call.user;
            boolean ok = u.smsCodeSentTo != null && u.smsCodeSentTo.equals(call.param("open_id"))
                    && call.param("verify_no").equals(u.smsCode);
            u.phoneVerified |= ok;
            return verdict(ok);
        });
        server.route("app/requestTripleSearch", call -> captcha(call));
        server.route("app/yiDunVerify", call -> captcha(call));
        server.route("app/requestFeedItems", WithdrawRoutes::captchaFailed);
        server.route("app/reportYiDunVerifyError", WithdrawRoutes::captchaFailed);
        server.route("common/requestFilteredThree", call -> phone(call, call.param("token"), call.param("access_token")));
        server.route("app/yiDunPhoneAuth", call -> phone(call, call.param("token"), call.param("access_token")));
        server.route("app/bindPhone", call -> phone(call, call.param("phone"), call.param("verify_token")));

        // Accounts: WeChat, Alipay (its auth info and the auth code it gives), the ATM's WeChat.
        server.route("app/bindWechat", call -> {
            if (call.param("openid").isEmpty()) {
                throw new BackendServer.Failure(4020, "绑定失败");
            }
            call.user.wechatBound = true;
            call.user.wechatOpenId = call.param("openid");
            return null;
        });
        server.route("app/bindWithdrawWechat", call -> {
            call.user.wechatBound = !call.param("open_id").isEmpty();
            return null;
        });
        server.route("app/requestAlipayAuthInfo", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("auth_info", "apiname=com.alipay.account.auth&app_id=walk&scope=kuaijie&target_id="
                    + call.user.uid + "-" + call.param("scene"));
            return info;
        });
        server.route("app/bindAlipay", call -> {
            if (!call.param("auth_code").startsWith("auth-")) {
                throw new BackendServer.Failure(4021, "支付宝授权失败");
            }
            call.user.alipayBound = true;
            call.user.alipayUserId = call.param("alipay_user_id");
            return null;
        });
        // Unlike WeChat's real access_token API, which also takes the app id, secret and grant
        // type and answers with expires_in, refresh_token and scope, this route checks only that
        // code is non-empty and builds both the token and the openid from the code itself.
        server.rawRoute("sns/oauth2/access_token", call -> {
            Map<String, Object> token = new LinkedHashMap<>();
            if (call.param("code").isEmpty()) {
                token.put("errcode", 40029);
                token.put("errmsg", "invalid code");
            } else {
                token.put("access_token", "wx-at-" + call.param("code"));
                token.put("openid", "wx-" + Integer.toHexString(call.param("code").hashCode()));
            }
            return token;
        });
        // WeChat's real userinfo API checks the access_token and answers a bad one with an
        // errcode, and it also returns fields such as sex, province, city, country and privilege;
        // this route ignores access_token, echoes whatever openid it is given and always answers
        // with the same nickname.
        server.rawRoute("sns/userinfo", call -> {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("openid", call.param("openid"));
            user.put("unionid", "u-" + call.param("openid"));
            user.put("nickname", "微信用户");
            user.put("headimgurl", "");
            return user;
        });
    }

    private static Object engineWithdraw(BackendServer.Call call, String kind) throws BackendServer.Failure {
        return withdraw(call, money(call), call.intParam("tx_type", 1), kind, "1".equals(call.param("prepay")));
    }

    /**
     * Pays money to channel (1 WeChat, 2 Alipay, 3 the ATM account), or with precheck only checks
     * that it could: the answer carries prepay "1" then.
     */
    static Map<String, Object> withdraw(BackendServer.Call call, double money, int channel, String kind,
                                        boolean precheck) throws BackendServer.Failure {
        UserState u = call.user;
        if (!(money > 0)) {
            throw new BackendServer.Failure(4000, "提现金额有误");
        }
        if (money > u.balance + 1e-9) {
            throw new BackendServer.Failure(REFUSED_BALANCE, "账户红包余额不足");
        }
        if (todayCount(u) >= DAILY_LIMIT) {
            throw new BackendServer.Failure(REFUSED_COUNT, "今日提现次数已用完");
        }
        if (channel == 1 && !u.wechatBound || channel == 2 && !u.alipayBound) {
            throw new BackendServer.Failure(REFUSED_ACCOUNT, channel == 1 ? "请先绑定微信" : "请先绑定支付宝");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (precheck) {
            result.put("prepay", "1");
        } else {
            u.balance = Math.round((u.balance - money) * 100) / 100.0;
            u.withdrawals.add(new UserState.Withdrawal(money, channel, kind));
            result.put("prepay", "2");
        }
        result.put("money", String.valueOf(money));
        result.put("txType", channel);
        result.put("payType", channel);
        int left = DAILY_LIMIT - todayCount(u);
        result.put("withdraw_tips", left > 0 ? "今日还可提现<br>" + left + "次" : "提现任务<br>已全部完成");
        result.put("withdraw_tips2", "明日签到可再提现" + String.format("%.2f", Math.min(u.balance, 0.3)) + "元");
        return result;
    }

    static int todayCount(UserState u) {
        int count = 0;
        for (UserState.Withdrawal w : u.withdrawals) {
            if (w.time >= dayStart()) count++;
        }
        return count;
    }

    static long dayStart() {
        return System.currentTimeMillis() - System.currentTimeMillis() % 86_400_000L;
    }

    private static double money(BackendServer.Call call) {
        return parse(call.param("money"));
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object userInfo(UserState u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_money", String.format("%.2f", u.balance));
        info.put("account", u.account);
        info.put("account_type", u.accountType);
        info.put("real_name", u.realName);
        info.put("bind_wx", u.wechatBound);
        return info;
    }

    private static Object captcha(BackendServer.Call call) {
        boolean ok = !call.param("captcha_id").isEmpty()
                && Captcha.validateValue(call.param("captcha_id")).equals(call.param("validate"));
        call.user.captchaPassed |= ok;
        return verdict(ok);
    }

    private static Object captchaFailed(BackendServer.Call call) {
        UserState u = call.user;
        u.captchaFailures++;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("captcha_verify_out", u.captchaFailures >= 3);
        result.put("captcha_verify_out_text", u.captchaFailures >= 3 ? "验证失败次数过多，请明天再试" : "验证失败，请重试");
        return result;
    }

    private static Object phone(BackendServer.Call call, String token, String accessToken) throws BackendServer.Failure {
        if (token.isEmpty() || accessToken.isEmpty()) {
            throw new BackendServer.Failure(4010, "手机号认证失败");
        }
        call.user.phoneVerified = true;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("phone", "138****0000");
        return result;
    }

    private static Object verdict(boolean ok) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", ok);
        return result;
    }
}
