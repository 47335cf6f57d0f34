/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

public class UserState {
    public final String uid;
    /** The event ids of the action reports received (home icons shown or clicked), in order. */
    public final java.util.List<String> actionReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The home pages' values: gold, today's steps, when each task was claimed, charging. */
    public int gold;
    public int steps = 3000;
    public final java.util.Map<String, Long> claimedAt = new java.util.HashMap<>();
    public boolean charging;
    public int chargeClaimed;

    // The idiom pages (AnswerRoutes): lives, questions answered right, red packs, sign-in, lottery,
    // quick passes, wallet balance and withdrawals, game-task rewards.
    public int lives = 5;
    public int answered;
    public java.util.Set<Integer> levelRedsTaken = new java.util.HashSet<>();
    public java.util.Set<Integer> redsOpened = new java.util.HashSet<>();
    public boolean signedToday;
    public int signDays;
    public int lotteryLeft = 5;
    public int lotteryDraws;
    public int fastPassLeft = 2;
    public double answerMoney;
    public java.util.Set<Integer> rulesWithdrawn = new java.util.HashSet<>();
    public java.util.Set<Integer> gameTasksClaimed = new java.util.HashSet<>();
    public int bmCgStatus;

    public UserState(String uid) {
        this.uid = uid;
    }
}
