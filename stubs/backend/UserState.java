/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

public class UserState {
    public final String uid;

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
