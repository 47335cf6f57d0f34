/*
 * Stand-in for the app's backend (see BackendServer): the nine-grid lotteries. The draws stop on a
 * cell of the board at random (UserState.random): gold, cash, a gift that a rewarded video opens,
 * and a prize is kept at once (gold, or cash added to the balance that withdrawals take); the
 * Alipay lottery draws only once its round's order has been paid through Alipay.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LotteryRoutes {
    /** The cash lottery's cells: name, kind (0 the start cell, 1 gold, 2 cash, 3 and 4 gifts), value. */
    static final Object[][] CELLS = {{"88金币", 1, 88}, {"0.3元", 2, 0.3}, {"幸运礼包", 3, 300}, {"50金币", 1, 50},
            {"抽奖", 0, 0}, {"0.5元", 2, 0.5}, {"100金币", 1, 100}, {"超级礼包", 4, 500}, {"0.1元", 2, 0.1}};
    /** The draws that a rewarded video adds, and the gold that a draw costs once none are left. */
    static final int AD_DRAWS = 2;
    static final int PAID_DRAW_GOLD = 200;
    /** The Alipay lottery's cells (the centre starts it), and its price. */
    static final String[] ZFB_CELLS = {"0.3", "0.5", "1", "2", "", "5", "8", "10", "18"};
    static final String ZFB_PRICE = "0.01";
    /** The board's centre cell, which starts a draw and is never drawn. */
    static final int START_CELL = 4;

    static void register(BackendServer server) {
        server.route("app/requestNineLottery", call -> board(call.user));
        server.route("app/playNineLottery", call -> {
            UserState u = call.user;
            if ("1".equals(call.param("pay"))) {
                if (u.gold < PAID_DRAW_GOLD) {
                    throw new BackendServer.Failure(4101, "金币不足，抽一次需要" + PAID_DRAW_GOLD + "金币");
                }
                u.gold -= PAID_DRAW_GOLD;
            } else {
                if (u.nineDraws <= 0) {
                    throw new BackendServer.Failure(4102, "抽奖次数已用完");
                }
                u.nineDraws--;
            }
            u.nineDrawCount++;
            int index = draw(u);
            Object[] cell = CELLS[index];
            int type = (int) cell[1];
            Map<String, Object> result = counts(u);
            result.put("index", index);
            result.put("type", type);
            if (type == 1) {
                u.gold += (int) cell[2];
                result.put("gold", cell[2]);
            } else if (type == 2) {
                u.balance = Math.round((u.balance + (double) cell[2]) * 100) / 100.0;
                result.put("tixian_gui_ze", withdrawal(u, "nine_lottery", (double) cell[2]));
            } else {
                u.nineGift = index;
            }
            u.ninePrizes.add((String) cell[0]);
            return result;
        });
        server.route("app/addNineLotteryTimes", call -> {
            UserState u = call.user;
            if (u.nineAdAdds <= 0) {
                throw new BackendServer.Failure(4103, "今日视频加次数已用完");
            }
            u.nineAdAdds--;
            u.nineDraws += AD_DRAWS;
            return counts(u);
        });
        server.route("app/openNineLotteryGift", call -> {
            UserState u = call.user;
            if (u.nineGift < 0) {
                throw new BackendServer.Failure(4104, "没有待打开的礼包");
            }
            int gold = (int) CELLS[u.nineGift][2];
            u.nineGift = -1;
            u.gold += gold;
            u.ninePrizes.add(gold + "金币");
            Map<String, Object> result = counts(u);
            result.put("type", 1);
            result.put("gold", gold);
            return result;
        });

        server.route("app/requestZfbLottery", call -> zfbBoard(call.user));
        server.route("app/requestZfbLotteryOrder", call -> {
            UserState u = call.user;
            if (u.zfbPrize != null) {
                throw new BackendServer.Failure(4105, "今日已参与");
            }
            u.zfbOrder = "ZFB" + u.uid + "T" + System.currentTimeMillis();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("payInfo", "out_trade_no=" + u.zfbOrder + "&total_amount=" + ZFB_PRICE + "&subject=nine_lottery");
            return order;
        });
        // The Alipay SDK's result of a payment made: it carries the order that was paid.
        server.route("app/reportAliPayResult", call -> {
            UserState u = call.user;
            String result = call.param("result") + "&";
            if (u.zfbOrder == null || !result.contains("out_trade_no=" + u.zfbOrder + "&")) {
                throw new BackendServer.Failure(4106, "支付结果校验失败");
            }
            u.zfbPaid = true;
            return null;
        });
        server.route("app/playZfbLottery", call -> {
            UserState u = call.user;
            if (!u.zfbPaid) {
                throw new BackendServer.Failure(4107, "请先支付");
            }
            if (u.zfbPrize != null) {
                throw new BackendServer.Failure(4105, "今日已参与");
            }
            int index = draw(u);
            double money = Double.parseDouble(ZFB_CELLS[index]);
            u.zfbPrize = money;
            u.balance = Math.round((u.balance + money) * 100) / 100.0;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("index", index);
            result.put("tixian_gui_ze", withdrawal(u, "zfb_lottery", money));
            return result;
        });
    }

    /** A cell of the board's nine at random, other than the start cell. */
    private static int draw(UserState u) {
        int index = u.random.nextInt(CELLS.length - 1);
        return index < START_CELL ? index : index + 1;
    }

    private static Map<String, Object> board(UserState u) {
        List<Map<String, Object>> cells = new ArrayList<>();
        for (Object[] cell : CELLS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", cell[0]);
            item.put("type", cell[1]);
            cells.add(item);
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String text : new String[]{"用户138****2021 抽中0.5元现金", "用户159****6688 抽中超级礼包"}) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("text", text);
            lines.add(line);
        }
        Map<String, Object> board = counts(u);
        board.put("list", cells);
        board.put("lunbo", lines);
        return board;
    }

    private static Map<String, Object> counts(UserState u) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("cxjdj_num", u.nineDraws);
        counts.put("lingqu_ad_type", u.nineAdAdds > 0 ? 1 : 0);
        counts.put("lingqu_ad_num", AD_DRAWS);
        return counts;
    }

    private static Map<String, Object> zfbBoard(UserState u) {
        List<Map<String, Object>> cells = new ArrayList<>();
        for (String money : ZFB_CELLS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("money", money);
            cells.add(item);
        }
        Map<String, Object> board = new LinkedHashMap<>();
        board.put("list", cells);
        board.put("czList", List.of("用户137****5210 支付宝到账1元", "用户186****0903 支付宝到账0.5元"));
        board.put("btn_jb_text", "最高18元现金，100%中奖");
        board.put("guize_text", "<b>活动规则</b><br/>1. 支付" + ZFB_PRICE + "元抽奖一次，每日限1次；<br/>2. 奖金提现到支付宝。");
        board.put("pay_status", u.zfbPrize != null ? 2 : u.zfbPaid ? 1 : 0);
        board.put("zf_text", "支付" + ZFB_PRICE + "元抽奖");
        board.put("is_last_one", true);
        return board;
    }

    /** The withdrawal of a cash prize, in the fields of the withdraw engine's WithdrawInfoBean. */
    private static Map<String, Object> withdrawal(UserState u, String kind, double money) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("withdraw_id", kind);
        info.put("money", money);
        info.put("type", kind);
        info.put("prepay", 0);
        info.put("bind_wx", u.wechatBound);
        info.put("bind_zfb", u.alipayBound);
        return info;
    }
}
