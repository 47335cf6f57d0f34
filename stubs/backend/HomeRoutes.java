/*
 * Stand-in for the app's backend (see BackendServer): the home pages' calls. Each user's gold,
 * steps, claimed tasks and charging reward are kept in UserState, so a claim raises the gold that
 * the next page shows, and a claimed task cools down.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes {
    /** The daily tasks: id, title, gold. */
    static final Object[][] DAILY_TASKS = {{"t1", "观看视频领金币", 50}, {"t2", "分享给好友", 30}, {"t3", "阅读一篇文章", 20}};
    /** The header's task slots: id, name, type, gold. */
    static final Object[][] SLOTS = {{"s1", "金币", "gold", 10}, {"s2", "红包", "random", 20}, {"s3", "签到", "signed", 0}, {"s4", "现金", "zfblxj", 30}};
    /** Seconds a claimed task or slot cools down. */
    static final int COOLDOWN = 60;
    /** Gold that one charging round pays, the seconds it takes, and the day's cap. */
    static final int CHARGE_GOLD = 10, CHARGE_SECONDS = 5, CHARGE_CAP = 200;
    /** The steps (of the home data's step_sum) that one gold is worth. */
    static final int STEPS_PER_GOLD = 100;
    /** The floating bubble: gold a round pays (doubled after the video), rounds a day, items a round needs. */
    static final int BUBBLE_GOLD = 30, BUBBLE_ROUNDS = 3, BUBBLE_NEWS = 2;
    /** The new user's red packet, and the RTA user's withdrawal in yuan. */
    static final int NEW_USER_GOLD = 500;
    /** Seconds until the header's lucky red packet opens. */
    static final int LUCKY_SECONDS = 30;
    static final double RTA_MONEY = 0.3;

    static void register(BackendServer server) {
        server.route("app/requestHomePage", call -> homePage(call.user));
        server.route("app/requestHeaderTasks", call -> slots(call.user));
        server.route("app/requestStepPage", call -> stepPage(call.user));
        server.route("app/requestTaskComplete", call -> claim(call.user, call.param("task_id"), DAILY_TASKS));
        server.route("app/requestWalkReward", call -> claim(call.user, call.param("task_id"), SLOTS));
        server.route("app/requestUserGold", call -> gold(0, call.user));
        server.route("app/requestChargeStatus", call -> {
            call.user.chargeAccrued = chargeAccrued(call.user);
            call.user.chargeSince = System.currentTimeMillis();
            call.user.charging = "1".equals(call.param("charge_state"));
            return chargeRule(call.user);
        });
        server.route("app/requestChargeReward", call -> {
            UserState u = call.user;
            int gold = chargeAccrued(u);
            if (gold <= 0) throw new BackendServer.Failure(400, u.chargeClaimed < CHARGE_CAP ? "充电金币积累中，请稍后再来" : "今日充电金币已达上限");
            u.chargeClaimed += gold;
            u.gold += gold;
            u.chargeAccrued = 0;
            u.chargeSince = System.currentTimeMillis();
            return gold(gold, u);
        });
        server.route("app/requestFlowReward", call -> {
            UserState u = call.user;
            u.steps += Math.max(0, call.intParam("progress", 0));
            int gold = (u.steps - u.stepsPaid) / STEPS_PER_GOLD;
            if (gold <= 0) throw new BackendServer.Failure(400, "你刚兑换了金币，请再积累步数后来领取吧!");
            u.stepsPaid += gold * STEPS_PER_GOLD;
            u.gold += gold;
            return map("gold", String.valueOf(gold));
        });
        server.route("app/requestGoldSign", call -> SignInRoutes.sign(call.user, 1));
        server.route("app/requestRtaTarget", call -> map("is_target", false));
        server.route("app/getTargetWithdraw", call -> {
            if (call.user.rtaWithdrawn) throw new BackendServer.Failure(400, "已提现");
            call.user.rtaWithdrawn = true;
            call.user.withdrawals.add(new UserState.Withdrawal(RTA_MONEY, 2, "rta"));
            return map("money", String.valueOf(RTA_MONEY));
        });
        server.route("app/requestNewUserRedPacket", call -> {
            if (call.user.newUserRedTaken) throw new BackendServer.Failure(400, "新人红包已领取");
            call.user.newUserRedTaken = true;
            call.user.gold += NEW_USER_GOLD;
            Map<String, Object> bean = map("hongbao_gold", String.valueOf(NEW_USER_GOLD));
            bean.put("did", "newer");
            bean.put("user_gold", String.valueOf(call.user.gold));
            return bean;
        });
        server.route("app/requestStepReward", call -> slots(call.user));
        server.route("app/requestFloatTasks", call -> floatTasks(call.user));
        server.route("app/requestMinePage", call -> minePage(call.user));
        server.route("app/reportPageEvent", call -> {
            call.user.pageEvents.add(call.param("tips"));
            return gold(0, call.user);
        });
        server.route("app/requestBubbleGold", call -> {
            if (call.user.bubbleRounds >= BUBBLE_ROUNDS) throw new BackendServer.Failure(409, "今天的奖励任务已完成");
            Map<String, Object> offer = map("gold", String.valueOf(BUBBLE_GOLD));
            offer.put("task_id", "bubble" + call.user.bubbleRounds);
            return offer;
        });
        server.route("app/submitBubbleReward", call -> {
            if (call.user.bubbleRounds >= BUBBLE_ROUNDS || !("bubble" + call.user.bubbleRounds).equals(call.param("task_id"))) {
                throw new BackendServer.Failure(409, "今天的奖励任务已完成");
            }
            int gold = "2".equals(call.param("type")) ? 2 * BUBBLE_GOLD : BUBBLE_GOLD;
            call.user.gold += gold;
            call.user.bubbleRounds++;
            Map<String, Object> data = map("gold", String.valueOf(gold));
            data.put("red_amount", "0");
            data.put("red_need_news_num", BUBBLE_NEWS);
            data.put("finish", call.user.bubbleRounds >= BUBBLE_ROUNDS);
            return data;
        });
        server.route("app/requestDailyTaskResult", call -> {
            Map<String, Object> task = map("finish_num", call.user.bubbleRounds);
            task.put("need_num", BUBBLE_ROUNDS);
            task.put("tx", false);
            return map("zqrwtx", task);
        });
    }

    static Map<String, Object> homePage(UserState user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", user.gold);
        data.put("step_sum", user.steps);
        data.put("sign_hot", "0.3");
        data.put("kf_url", "");
        data.put("rhzq_url", "");
        data.put("app_lunbo_time", 6);
        data.put("pfhb_icon", BackendServer.get().baseUrl() + "img/home_float.png"); // the floating task list's icon
        data.put("sqhb_residuetime", LUCKY_SECONDS);
        data.put("yundong_red_time", stepGoldWait(user));
        SignInRoutes.putSignTexts(data, user);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("user_info", map("data", data));
        page.put("task_list", map("data", slots(user)));
        page.put("task_title", map("title", "每日任务"));
        page.put("daily_tasks", dailyTasks(user));
        return page;
    }

    /** The old step page: the header with steps and gold, then the daily tasks. */
    static Map<String, Object> stepPage(UserState user) {
        Map<String, Object> header = new LinkedHashMap<>();
        Map<String, Object> values = map("gold", user.gold);
        values.put("pfhb_icon", BackendServer.get().baseUrl() + "img/home_float.png");
        values.put("sqhb_residuetime", LUCKY_SECONDS);
        values.put("yundong_red_time", stepGoldWait(user));
        header.put("data", values);
        header.put("stepSum", user.steps);
        header.put("taskBeanList", slots(user));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("user_info", header);
        page.put("task_title", map("title", "每日任务"));
        page.put("daily_tasks", dailyTasks(user));
        return page;
    }

    /**
     * The home page's floating task list: a task withdrawal that can be claimed (status 1; 2 once withdrawn today), then the
     * idiom challenge (with the player's sign-up, lives and energy), the step tasks, the home red
     * packet, a video and the red-envelope page, by rule id.
     */
    static List<Map<String, Object>> floatTasks(UserState user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean done = user.withdrawals.stream().anyMatch(w -> "task".equals(w.kind) && w.time >= WithdrawRoutes.dayStart());
        Map<String, Object> withdraw = floatRow(7, "任务提现", done ? "今日已提现" : "已完成，可提现" + RTA_MONEY + "元", done ? "已完成" : "去提现");
        withdraw.put("status", done ? 2 : 1);
        Map<String, Object> tixian = map("money", RTA_MONEY);
        tixian.put("type", "task");
        tixian.put("bind_wx", user.wechatBound);
        tixian.put("bind_zfb", user.alipayBound);
        withdraw.put("tixian", tixian);
        rows.add(withdraw);
        Map<String, Object> idiom = floatRow(1, "成语闯关", "闯关赢现金", "去闯关");
        idiom.put("bmCgStatus", 0);
        idiom.put("lives", 3);
        idiom.put("videoDayNum", 5);
        idiom.put("freePowerNum", 1);
        idiom.put("freePowerNumAdmin", "1");
        rows.add(idiom);
        rows.add(floatRow(5, "步数任务", "完成任务领金币", "去完成"));
        rows.add(floatRow(3, "首页红包", "领取首页红包", "去领取"));
        rows.add(floatRow(6, "看视频领金币", "看完视频得金币", "去观看"));
        rows.add(floatRow(4, "红包群", "天天抢红包", "去看看"));
        return rows;
    }

    static Map<String, Object> floatRow(int ruleId, String title, String desc, String button) {
        Map<String, Object> row = map("ruleId", ruleId);
        row.put("title", title);
        row.put("desc", desc);
        row.put("btn_text", button);
        return row;
    }

    /** The "Me" page's rows: the gold, the balance (withdraw), the wallpapers and the step tasks. */
    static List<Map<String, Object>> minePage(UserState user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("我的金币", String.valueOf(user.gold), "gold"));
        rows.add(row("提现", String.format(java.util.Locale.ROOT, "%.2f元", user.balance), "withdraw"));
        rows.add(row("精美壁纸", "", "wallpaper"));
        rows.add(row("做任务赚金币", "", "task"));
        return rows;
    }

    static Map<String, Object> row(String title, String value, String type) {
        Map<String, Object> row = map("title", title);
        row.put("value", value);
        row.put("type", type);
        return row;
    }

    static List<Map<String, Object>> slots(UserState user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < SLOTS.length; i++) {
            Map<String, Object> slot = new LinkedHashMap<>();
            slot.put("task_id", SLOTS[i][0]);
            slot.put("name", SLOTS[i][1]);
            slot.put("type", SLOTS[i][2]);
            slot.put("gold", SLOTS[i][3]);
            slot.put("position", i + 1);
            slot.put("times", cooldown(user, (String) SLOTS[i][0]));
            slot.put("remain_num", 5);
            list.add(slot);
        }
        return list;
    }

    static List<Map<String, Object>> dailyTasks(UserState user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] task : DAILY_TASKS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("task_id", task[0]);
            item.put("title", task[1]);
            item.put("gold", task[2]);
            item.put("countdown", cooldown(user, (String) task[0]));
            item.put("btn_text", "领取");
            list.add(item);
        }
        return list;
    }

    /** Pays task {@code id} of {@code table}, unless it is unknown or still cooling down. */
    static Map<String, Object> claim(UserState user, String id, Object[][] table) throws BackendServer.Failure {
        for (Object[] task : table) {
            if (task[0].equals(id)) {
                if (cooldown(user, id) > 0) throw new BackendServer.Failure(400, "任务冷却中，请稍后再来");
                int gold = (Integer) task[table == SLOTS ? 3 : 2];
                user.gold += gold;
                user.claimedAt.put(id, System.currentTimeMillis());
                return gold(gold, user);
            }
        }
        throw new BackendServer.Failure(404, "没有这个任务");
    }

    static int cooldown(UserState user, String id) {
        Long at = user.claimedAt.get(id);
        if (at == null) return 0;
        return (int) Math.max(0, COOLDOWN - (System.currentTimeMillis() - at) / 1000);
    }

    static Map<String, Object> chargeRule(UserState user) {
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("every_reward_gold", CHARGE_GOLD);
        rule.put("every_reward_time", CHARGE_SECONDS);
        rule.put("is_reward_all", 0);
        rule.put("reward_gold", chargeAccrued(user));
        rule.put("remain_reward_gold", CHARGE_CAP - user.chargeClaimed);
        rule.put("user_gold", String.valueOf(user.gold));
        return rule;
    }

    /** The step gold's cooldown in seconds: a cooldown while the steps not yet exchanged are worth no gold, else 0. */
    static int stepGoldWait(UserState user) {
        return (user.steps - user.stepsPaid) / STEPS_PER_GOLD > 0 ? 0 : COOLDOWN;
    }

    /** The charging gold accrued: a round's gold for each round charged since chargeSince, up to the day's rest. */
    static int chargeAccrued(UserState user) {
        long rounds = user.charging ? (System.currentTimeMillis() - user.chargeSince) / 1000 / CHARGE_SECONDS : 0;
        return (int) Math.min(CHARGE_CAP - user.chargeClaimed, user.chargeAccrued + rounds * CHARGE_GOLD);
    }

    static Map<String, Object> gold(int gold, UserState user) {
        Map<String, Object> bean = map("gold", gold);
        bean.put("user_gold", user.gold);
        return bean;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
