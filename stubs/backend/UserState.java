/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserState {
    public String uid;
    /** The wallpapers this user reported. */
    public final java.util.Set<String> reportedWallpapers = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The event ids of the action reports received (home icons shown or clicked), in order. */
    public final java.util.List<String> actionReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The reward records whose gold was doubled after a rewarded video. */
    public final Set<String> doubledRecords = new HashSet<>();
    /** The revenue reports of the ads shown to the user, each a report's fields. */
    public final List<Map<String, String>> adReports = new CopyOnWriteArrayList<>();

    // Withdrawals (WithdrawRoutes): the red-packet balance in yuan, the withdrawals made, the
    // accounts bound and the checks passed.
    public double balance = 1.0;
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public boolean alipayBound;
    public String alipayUserId;
    public boolean wechatBound;
    public String wechatOpenId;
    public String account;
    public String accountType;
    public String realName;
    public boolean phoneVerified;
    public boolean captchaPassed;
    public int captchaFailures;
    public String smsCodeSentTo;
    /** The SMS code last sent to smsCodeSentTo. */
    public String smsCode;
    /** The day (yyyy-MM-dd) of the random withdrawal's draw, and the amount drawn in fen. */
    public String randomTxDay;
    public int randomTxFen;

    /** One withdrawal: its amount in yuan, channel (1 WeChat, 2 Alipay, 3 account) and kind. */
    public static class Withdrawal {
        public final double money;
        public final int channel;
        public final String kind;
        public final long time = System.currentTimeMillis();

        public Withdrawal(double money, int channel, String kind) {
            this.money = money;
            this.channel = channel;
            this.kind = kind;
        }
    }

    /** The home pages' values: gold, today's steps, when each task was claimed, charging. */
    public int gold;
    public int steps = 3000;
    /** The steps already exchanged for gold. */
    public int stepsPaid;
    public final java.util.Map<String, Long> claimedAt = new java.util.HashMap<>();
    public boolean charging;
    public int chargeClaimed;
    /** The charging gold accrued and not claimed, as of chargeSince (ms) when the charging state was last reported. */
    public int chargeAccrued;
    public long chargeSince;
    /** The "Me" page's event reports (their tips), the floating bubble's rounds claimed today, and
     *  whether the new user's red packet and the RTA withdrawal were taken. */
    public final java.util.List<String> pageEvents = new java.util.concurrent.CopyOnWriteArrayList<>();
    public int bubbleRounds;
    public boolean newUserRedTaken;
    public boolean rtaWithdrawn;
    /** The content feed's entries (group ids) that the user disliked. */
    public final java.util.Set<Long> dislikedGroups = new java.util.LinkedHashSet<>();
    /** The content feed's logged events (names), oldest first. */
    public final java.util.List<String> feedEvents = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** The days (yyyy-MM-dd) of the daily gold sign-ins, of the seven-day withdrawal's sign-ins, and of its payouts. */
    public final java.util.List<String> signDays = new java.util.ArrayList<>();
    public final java.util.List<String> cashSignDays = new java.util.ArrayList<>();
    public final java.util.Set<String> cashPaidDays = new java.util.HashSet<>();

    // The idiom pages (AnswerRoutes): lives, questions answered right, red packs, sign-in, lottery,
    // quick passes, the rules withdrawn (the wallet is the balance above), game-task rewards.
    public int lives = 5;
    public int answered;
    public java.util.Set<Integer> levelRedsTaken = new java.util.HashSet<>();
    public int levelRedsClosed;
    public java.util.Set<Integer> redsOpened = new java.util.HashSet<>();
    public boolean signedToday;
    public int answerSignDays;
    public int lotteryLeft = 5;
    public int lotteryDraws;
    public int fastPassLeft = 2;
    public java.util.Set<Integer> rulesWithdrawn = new java.util.HashSet<>();
    public java.util.Set<Integer> gameTasksClaimed = new java.util.HashSet<>();
    public int bmCgStatus;

    /** The red-envelope rain's values: the rains used up, the gold they paid in and the rain money (fen). */
    public int rainsConsumed;
    public int rainGold;
    public int rainMoneyFen;

    // The nine-grid lotteries (LotteryRoutes): the cash lottery's free draws left, the rewarded
    // videos that may still add draws, the draws made, the prizes won, the cell of a gift that waits
    // for its video (-1: none); the Alipay lottery's order, whether it was paid, its prize.
    public int nineDraws = 3;
    public int nineAdAdds = 2;
    public int nineDrawCount;
    public final java.util.List<String> ninePrizes = new java.util.concurrent.CopyOnWriteArrayList<>();
    public int nineGift = -1;
    public String zfbOrder;
    public boolean zfbPaid;
    public Double zfbPrize;
    /** The draws' chance (the lotteries, the random withdrawal); a test may seed it. */
    public java.util.Random random = new java.util.Random();

    public UserState(String uid) {
        this.uid = uid;
    }
}
