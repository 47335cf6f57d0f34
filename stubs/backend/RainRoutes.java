/*
 * Stand-in for the app's backend (see BackendServer): the red-envelope rain. A rain is dealt (gold
 * per packet, the most gold it gives, and in every second rain the cash packet with its
 * withdrawal) and used up, a cash rain paying its cash packet into the red-packet balance; its gold
 * is paid in (at most the cap) and makes rain money, 1 gold for 0.01 yuan, toward the 100 yuan that
 * go into the balance to be withdrawn. The withdrawals ask for the captcha and the phone check until
 * they have passed (WithdrawRoutes). The rains used count for the daily red-rain withdraw task.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

class RainRoutes {
    /** Seconds a rain lasts (the config's red_fall_time). */
    static final int RAIN_SECONDS = 15;
    static final int ONE_GOLDS = 10;
    static final int MAX_GOLDS = 300;
    /** The rain money that can be withdrawn, in fen. */
    static final int FULL_FEN = 10000;
    static final String CASH_MONEY = "0.3";
    /** Rains a day for the red-rain withdraw task. */
    static final int TASK_RAINS = 3;

    static void register(BackendServer server) {
        server.route("app/fetchRedFallInfo", call -> fallInfo(call.user));
        server.route("app/consumeRedFall", call -> {
            if (call.user.rainsConsumed % 2 == 1) {
                call.user.balance += Double.parseDouble(CASH_MONEY);
            }
            call.user.rainsConsumed++;
            return fallInfo(call.user);
        });
        server.route("app/updateRedFallCoin", call -> {
            UserState u = call.user;
            int gold = Math.max(0, Math.min(call.intParam("gold", 0), MAX_GOLDS));
            u.rainGold += gold;
            if (u.rainMoneyFen < FULL_FEN && u.rainMoneyFen + gold >= FULL_FEN) {
                u.balance += FULL_FEN / 100.0;
            }
            u.rainMoneyFen = Math.min(u.rainMoneyFen + gold, FULL_FEN);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("u_gold", yuan(u.rainMoneyFen));
            info.put("allMoney", yuan(FULL_FEN));
            info.put("chaYuan", yuan(FULL_FEN - u.rainMoneyFen));
            info.put("chaGold", String.valueOf(FULL_FEN - u.rainMoneyFen));
            info.put("result_gold", String.valueOf(gold));
            info.put("goldYuan", yuan(gold));
            info.put("gold_yu_shu", 0);
            info.put("is_type", call.intParam("is_tixian", 0) == 1 ? 2 : 1);
            info.put("is_last", 0);
            return info;
        });
        server.route("app/fetchRedWithdrawInfo", call -> withdrawInfo(call.user, yuan(call.user.rainMoneyFen), "rain-full"));
        server.route("app/finishDailyTask", call -> {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("finish_num", Math.min(call.user.rainsConsumed, TASK_RAINS));
            task.put("need_num", TASK_RAINS);
            task.put("tx", false);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("hbyrwtx", task);
            return result;
        });
    }

    private static Map<String, Object> fallInfo(UserState u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isType", u.rainsConsumed % 2);
        info.put("maximumAvailable", MAX_GOLDS);
        info.put("oneGolds", ONE_GOLDS);
        info.put("txInfo", withdrawInfo(u, CASH_MONEY, "rain-cash-" + u.rainsConsumed));
        return info;
    }

    private static Map<String, Object> withdrawInfo(UserState u, String money, String tid) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("money", money);
        info.put("tid", tid);
        info.put("type", "1003");
        info.put("isZf", u.alipayBound);
        info.put("isWx", u.wechatBound);
        info.put("isVerifyCaptcha", !u.captchaPassed);
        info.put("isVerifyPhone", !u.phoneVerified);
        info.put("captchaId", "red_rain");
        info.put("verifyMode", "MODE_CAPTCHA");
        return info;
    }

    private static String yuan(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }
}
