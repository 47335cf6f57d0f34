/*
 * Stand-in for the app's backend (see BackendServer): the login and the sign-in calls. The login
 * signs a device in as its own user, who keeps what the device earned as a guest before. The days
 * signed are kept in UserState: the daily gold sign-in and the seven-day sign-in withdrawal each
 * take one sign-in a day and refuse a second; the withdrawal's cash goes to the bound Alipay
 * account (UserState.withdrawals).
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class SignInRoutes {
    /** The gold of the daily sign-in's seven days; the video sign-in pays double. */
    static final int[] DAY_GOLD = {10, 20, 30, 40, 50, 60, 100};
    /** The cash of the seven-day sign-in withdrawal's days. */
    static final float[] DAY_MONEY = {0.3f, 0.5f, 0.5f, 0.8f, 0.8f, 1f, 2f};
    static final Map<String, String> DEVICE_USERS = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.route("app/requestLogin", call -> {
            String device = call.param("device_id");
            if (device.isEmpty()) throw new BackendServer.Failure(400, "缺少设备号");
            Map<String, Object> login = HomeRoutes.map("uid", DEVICE_USERS.computeIfAbsent(device, d -> "u" + (DEVICE_USERS.size() + 1)));
            server.signOver(call.user, (String) login.get("uid"));
            login.put("token", UUID.randomUUID().toString());
            return login;
        });
        server.route("app/requestDailySign", call -> sign(call.user, "1".equals(call.param("type")) ? 2 : 1));
        server.route("app/requestSignInData", call -> signInData(call.user));
        server.route("app/signInWithdraw", call -> {
            UserState user = call.user;
            int day = user.cashSignDays.size();
            Map<String, Object> result = new LinkedHashMap<>();
            if ("1".equals(call.param("prepay"))) {
                if (user.cashSignDays.contains(today())) throw new BackendServer.Failure(400, "今天已经签到过了");
                if (day >= 7) throw new BackendServer.Failure(400, "七天签到已完成");
                user.cashSignDays.add(today());
                result.put("money", String.valueOf(DAY_MONEY[day]));
                return result;
            }
            if (!user.cashSignDays.contains(today())) throw new BackendServer.Failure(400, "请先签到");
            if (!user.alipayBound) throw new BackendServer.Failure(400, "请先绑定支付宝");
            if (!user.cashPaidDays.add(today())) throw new BackendServer.Failure(400, "今天已经提现过了");
            user.withdrawals.add(new UserState.Withdrawal(DAY_MONEY[day - 1], call.intParam("pay_type", 2), "sign"));
            result.put("money", String.valueOf(DAY_MONEY[day - 1]));
            result.put("payType", call.intParam("pay_type", 2));
            result.put("withdraw_tips", "已提现到支付宝");
            result.put("withdraw_tips2", day < 7 ? "明天签到可再提现" + DAY_MONEY[day] + "元" : "七天签到已完成");
            result.put("isShowCalendarRemind", day < 7);
            return result;
        });
    }

    /** Today's daily sign-in, paying its day's gold (the home data's sign_reward_text) times times. */
    static Map<String, Object> sign(UserState user, int times) throws BackendServer.Failure {
        if (user.signDays.contains(today())) throw new BackendServer.Failure(400, "今天已经签到过了");
        int gold = DAY_GOLD[user.signDays.size() % 7] * times;
        user.signDays.add(today());
        user.gold += gold;
        Map<String, Object> reward = HomeRoutes.map("gold", String.valueOf(gold));
        reward.put("user_gold", user.gold);
        return reward;
    }

    /** The seven days as the home page shows them; today is the first day not signed before today. */
    static Map<String, Object> signInData(UserState user) {
        boolean signedToday = user.cashSignDays.contains(today());
        int todayIndex = user.cashSignDays.size() - (signedToday ? 1 : 0);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", i + 1);
            day.put("money", DAY_MONEY[i]);
            day.put("is_today", i == todayIndex);
            day.put("is_signed", i < user.cashSignDays.size() ? 1 : 0);
            day.put("jlsp_num", i == 0 ? 0 : 1);
            day.put("type", "sign");
            day.put("withdraw_id", "sign" + (i + 1));
            days.add(day);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signed_finish", user.cashSignDays.size() >= 7 && !signedToday);
        data.put("bind_ali", user.alipayBound);
        data.put("daily_gold", days);
        return data;
    }

    /** The daily sign-in's texts in the home page's user info. */
    static void putSignTexts(Map<String, Object> data, UserState user) {
        int gold = DAY_GOLD[user.signDays.size() % 7];
        data.put("sign_day_text", "已连续签到<font color='#FF5A00'>" + user.signDays.size() + "</font>天");
        data.put("sign_reward_text", "今日签到可领<font color='#FF5A00'>" + gold + "</font>金币");
        data.put("task_reward_text", "看视频签到领<font color='#FF5A00'>" + gold * 2 + "</font>金币");
        data.put("sign_max_reward", "最高" + gold * 2 + "金币");
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
