/*
 * Drives the answer module's pages under Robolectric against the test backend, checking both what
 * the screens show and what the backend records for one signed-in user. setUp signs in answer-user
 * and resets that user's counters, so a test starts at level 1 with five lives, no balance and no
 * rules withdrawn unless it raises them first. Tests tap views, advance the main looper with idle
 * or idleFor, and poll with TestBackend.await until a view or the backend's UserState reaches the
 * expected value. Helpers open the crossword, tap keys by their text and search a view tree for a
 * text.
 */
package com.garrilix.answer;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.dialog.RandomRedPackDialogFragment;
import com.garrilix.answer.dialog.TxTaskDialogFragment;
import com.garrilix.answer.fragment.AnswerIdiomNewFragment;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.StartApp;
import com.garrilix.walk.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import unnamed.AdSwitchConfig;
import unnamed.PreferenceStore;
import backend.UserState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers give a 360 dp wide screen at xhdpi, which is 2 pixels per dp, so the screen is
 * 720 px wide; later tests compare against that width and lay out a list at 720 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AnswerPagesTest {
    /**
     * This is the backend's record for answer-user: tests set its fields before opening a page and
     * read them afterwards to see what the pages sent.
     */
    private UserState user;

    /**
     * Runs before each test. It starts the backend, signs in answer-user and puts back the
     * counters the tests change; tests that need a user further along raise answered or balance
     * before opening a page.
     */
    @Before
    public void setUp() {
        BackendServer backend = TestBackend.start();
        // One signed-in user: the pages send its id as the header's user id and as the uid param.
        PreferenceStore.putString(unnamed.AppConfig.KEY_USER_ID, "answer-user");
        PreferenceStore.putString(unnamed.AppConfig.KEY_UID, "answer-user");
        // Takes the backend's UserState for the same id the pages send, so assertions see what the
        // server saw.
        user = backend.user("answer-user");
        // The crossword shows level answered + 1, so 0 opens 第1关.
        user.answered = 0;
        user.lives = 5;
        user.balance = 0;
        user.alipayBound = false;
        user.rulesWithdrawn.clear();
        user.gameTasksClaimed.clear();
        // Resets ClickUtils' tap gate so the test's first tap is not taken as a double tap.
        com.garrilix.common.utils.ClickUtils.reset();
        user.signedToday = false;
        // Five draws are left, and the lottery test expects 4 after one draw.
        user.lotteryLeft = 5;
        user.lotteryDraws = 0;
        user.levelRedsTaken.clear();
        user.levelRedsClosed = 0;
    }

    /**
     * A wrong key still fills its cell, in red, and costs no life; the three right keys then solve
     * level 1, and the page reports it.
     */
    @Test
    public void crosswordShowsWrongKeyRedThenReportsSolvedPuzzleAndShowsResult() {
        AppCompatActivity activity = openCrossword();
        TextView level = activity.findViewById(R.id.levelTv);
        // Waits for the first load: with answered at 0, the title reads 第1关.
        TestBackend.await(() -> "第1关".contentEquals(level.getText()));
        RecyclerView keys = activity.findViewById(R.id.answerLLy);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);

        // 水 goes into grid cell 21 and is drawn in color_ff2b2b, the wrong-answer red.
        tapKey(keys, "水");
        TextView cell = grid.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.idiomTv);
        assertEquals("水", cell.getText().toString());
        assertEquals(activity.getColor(R.color.color_ff2b2b), cell.getCurrentTextColor());

        // These three keys solve the level, and the backend's answered count rises from 0 to 1.
        tapKey(keys, "到");
        tapKey(keys, "成");
        tapKey(keys, "就");
        TestBackend.await(() -> user.answered == 1);
        // The result layer is dialogLay's parent, and it is shown once the solved puzzle has been
        // reported.
        View done = ((ViewGroup) activity.findViewById(R.id.dialogLay).getParent());
        TestBackend.await(() -> done.getVisibility() == View.VISIBLE);
        // Lives stay at the 5 that setUp gave, so the wrong key cost none.
        assertEquals(5, user.lives);
    }

    /**
     * Level 3's answer earns a level red pack; confirming it pays once, and once level 4 opens, no
     * pack is offered again.
     */
    @Test
    public void crosswordLevelRedPackOpensOnceAndPlayGoesOn() {
        AppCompatActivity activity = answerThirdCrosswordQuestion();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("RedPack")).getDialog()
                .findViewById(R.id.dialogConfirmTv).performClick();
        // Confirming sends the claim, and the balance turns positive only after the backend
        // credits the pack.
        TestBackend.await(() -> user.balance > 0);
        // Moves the main looper's clock 1.2 s ahead so delayed UI work, such as the money
        // animation, finishes before the next-level tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        activity.findViewById(R.id.toNextIv).performClick();
        TextView level = activity.findViewById(R.id.levelTv);
        // Level 4 follows because answered is now 3.
        TestBackend.await(() -> "第4关".contentEquals(level.getText()));
        // Paid once and taken: the next page asks for no pack.
        assertEquals(0.3, user.balance, 1e-9);
        // No RedPack fragment is left under the page fragment.
        assertEquals(null, page.getChildFragmentManager().findFragmentByTag("RedPack"));
        // The money animation has ended, and the title bar is still there.
        assertEquals(View.GONE, activity.findViewById(R.id.moneyAnimLay).getVisibility());
        assertTrue(level.isShown() && activity.findViewById(R.id.topHomeIv).isShown());
    }

    /**
     * With 5 answers and rule 1 already withdrawn, progress counts toward the next rule, which
     * needs 20 answers, leaving 20 − 5 = 15 to go.
     */
    @Test
    public void crosswordCountsTowardTheFirstRuleNotYetWithdrawn() {
        user.answered = 5;
        user.rulesWithdrawn.add(1);
        AppCompatActivity activity = openCrossword();
        ProgressBar progress = activity.findViewById(R.id.redPackPb);
        TestBackend.await(() -> progress.getMax() == 20);
        assertEquals(5, progress.getProgress());
        // The tip is built from the same numbers: 20 needed minus 5 answered leaves 15.
        assertEquals("再答对15题可提现1元", ((TextView) activity.findViewById(R.id.redPackTipsText)).getText().toString());
    }

    /**
     * Declining the pack pays nothing and still moves on to level 4, and the backend counts one
     * closed pack.
     */
    @Test
    public void crosswordDeclinedLevelRedPackLetsPlayGoOn() {
        AppCompatActivity activity = answerThirdCrosswordQuestion();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("RedPack")).getDialog()
                .findViewById(R.id.dialogCancelTv).performClick();
        TextView level = activity.findViewById(R.id.levelTv);
        TestBackend.await(() -> "第4关".contentEquals(level.getText()));
        // Lets the 1.2 s of delayed work pass before tapping next, as in the confirm case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        activity.findViewById(R.id.toNextIv).performClick();
        View done = ((ViewGroup) activity.findViewById(R.id.dialogLay).getParent());
        // The result layer hides once the next level is under way.
        TestBackend.await(() -> done.getVisibility() != View.VISIBLE);
        assertEquals(null, page.getChildFragmentManager().findFragmentByTag("RedPack"));
        // The cancel tap is reported, so setUp's 0 closed packs becomes 1.
        assertEquals(1, user.levelRedsClosed);
        assertEquals(0, user.balance, 1e-9);
    }

    /**
     * After two closed packs, the next tap on a result leads a guest through a video first and a
     * signed-in user straight on; either way the next level appears and the result layer hides.
     */
    @Test
    public void afterTwoDeclinedLevelRedPacksNextLevelComesAfterTheVideo() {
        // 6 answers open 第7关, and packs 1 and 2 taken with 2 closed set up the state after two
        // declined packs.
        user.answered = 6;
        user.levelRedsTaken.addAll(java.util.List.of(1, 2));
        user.levelRedsClosed = 2;
        AppCompatActivity activity = openCrossword();
        TextView level = activity.findViewById(R.id.levelTv);
        RecyclerView keys = activity.findViewById(R.id.answerLLy);
        View done = ((ViewGroup) activity.findViewById(R.id.dialogLay).getParent());
        // answers[i] holds the keys for the level shown on pass i.
        String[][] answers = {{"到", "成", "就"}, {"一", "想", "成"}};
        // A guest watches the video first; a signed-in user goes on at once.
        for (int i = 0; i < 2; i++) {
            // Pass 0 runs as a guest, and pass 1 stores a token first so the same steps run signed
            // in.
            if (i == 1) PreferenceStore.putString(unnamed.AppConfig.KEY_TOKEN, "token");
            // Pass 0 expects 第7关 and then 第8关; pass 1 expects 第8关 and then 第9关.
            String shown = "第" + (7 + i) + "关", next = "第" + (8 + i) + "关";
            TestBackend.await(() -> shown.contentEquals(level.getText()));
            for (String key : answers[i]) tapKey(keys, key);
            TestBackend.await(() -> done.getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            activity.findViewById(R.id.toNextIv).performClick();
            // Both must hold at once: the next title and a hidden result layer.
            TestBackend.await(() -> next.contentEquals(level.getText()) && done.getVisibility() != View.VISIBLE);
        }
    }

    /** From 第3关, the answer that reaches the level red pack; one pack dialog opens. */
    private AppCompatActivity answerThirdCrosswordQuestion() {
        // 2 answers open 第3关, and solving it makes answered 3, where the level pack is offered.
        user.answered = 2;
        AppCompatActivity activity = openCrossword();
        TextView level = activity.findViewById(R.id.levelTv);
        TestBackend.await(() -> "第3关".contentEquals(level.getText()));
        RecyclerView keys = activity.findViewById(R.id.answerLLy);
        tapKey(keys, "到");
        tapKey(keys, "成");
        tapKey(keys, "就");
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        // The pack dialog is a child of the page fragment, under the tag RedPack.
        TestBackend.await(() -> page.getChildFragmentManager().findFragmentByTag("RedPack") != null);
        TestBackend.await(() -> user.answered == 3);
        // Counts the pack dialogs among the page's child fragments; exactly one means the solve
        // did not open it twice.
        long packs = page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RandomRedPackDialogFragment).count();
        assertEquals(1, packs);
        return activity;
    }

    /**
     * The fifth right challenge answer opens the withdraw-task dialog, which fills the screen's
     * width and lists three rules with whole buttons; when cancelled, it unregisters from
     * EventBus.
     */
    @Test
    public void challengeFifthRightAnswerShowsTheWithdrawTaskDialog() {
        // 4 answers plus this one makes 5.
        user.answered = 4;
        AnswerQYActivity activity = Robolectric.buildActivity(AnswerQYActivity.class).setup().get();
        answerChallengeQuestion(activity);
        TestBackend.await(() -> user.answered == 5);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        // The dialog is added to the page fragment's child manager under the tag TxTaskDialog.
        TestBackend.await(() -> page.getChildFragmentManager().findFragmentByTag("TxTaskDialog") != null);
        TxTaskDialogFragment dialog = (TxTaskDialogFragment) page.getChildFragmentManager().findFragmentByTag("TxTaskDialog");
        assertTrue(dialog.getDialog().isShowing());
        // As wide as its layout: the screen, so that its rows' buttons show whole.
        RecyclerView rules = dialog.getView().findViewById(R.id.taskRecyclerView);
        TestBackend.await(() -> rules.getChildCount() == 3);
        // The decor width must equal the 720 px screen width set by the class's qualifiers.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, dialog.getDialog().getWindow().getDecorView().getWidth());
        View row = rules.getChildAt(0), button = row.findViewById(R.id.txTargetTv);
        // The first row's button has a width and ends inside its row, so it is not cut off.
        assertTrue(button.getWidth() > 0 && button.getRight() <= row.getWidth());
        // A tap outside closes it as its close button does: it lets go of its events.
        dialog.getDialog().cancel();
        // Runs the dismissal's queued callbacks before EventBus is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(dialog));
    }

    /**
     * Recreating each activity keeps its fragment, since the fragment's views are still found
     * after recreate().
     */
    @Test
    public void pagesKeepTheirFragmentWhenRecreated() {
        AnswerQYActivity challenge = Robolectric.buildActivity(AnswerQYActivity.class).setup().recreate().get();
        assertNotNull(challenge.findViewById(R.id.livesTv));
        AppCompatActivity lottery = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new AnswerLotteryFragment(), RuntimeEnvironment.getApplication())).setup().recreate().get();
        assertNotNull(lottery.findViewById(R.id.rotate_image));
    }

    /**
     * The ranking dialog lists the top three, each with a badge, and the two seeded users rank
     * ahead of answer-user.
     */
    @Test
    public void rankingShowsTheTopThreeWithTheirBadges() {
        // 90 and 80 answers put these two ahead of answer-user's 0.
        BackendServer.get().user("rank-first").answered = 90;
        BackendServer.get().user("rank-second").answered = 80;
        AppCompatActivity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new AnswerHomeFragment(), RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.lav_icon_rank).performClick();
        // Waits for the dialog that contains dialogExtraLay, the top-three row.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogExtraLay) != null);
        ViewGroup top = ShadowDialog.getLatestDialog().findViewById(R.id.dialogExtraLay);
        assertEquals(3, top.getChildCount());
        // rank-first has the most answers and comes first; its label 用户irst ends with the last
        // four letters of its id.
        assertTrue(find(top.getChildAt(0), "用户irst"));
        for (int i = 0; i < 3; i++) {
            View rank = top.getChildAt(i);
            assertEquals(View.VISIBLE, rank.getVisibility());
            // Child 1 of each rank view is its badge image, which must have a drawable.
            assertTrue(((ImageView) ((ViewGroup) rank).getChildAt(1)).getDrawable() != null);
        }
    }

    /**
     * Filling every challenge cell correctly submits the answer on its own; the backend counts it,
     * and the view model's result says right.
     */
    @Test
    public void challengeSubmitsWhenEveryCellIsRight() {
        AnswerQYActivity activity = Robolectric.buildActivity(AnswerQYActivity.class).setup().get();
        TextView lives = activity.findViewById(R.id.livesTv);
        // Once the page has loaded, the lives text shows setUp's 5.
        TestBackend.await(() -> "5".contentEquals(lives.getText()));
        answerChallengeQuestion(activity);
        TestBackend.await(() -> user.answered == 1);
        // Reads the fragment's view model directly to check the answer result it received.
        AnswerQYViewModel vm = ((AnswerQYFragment) activity.getSupportFragmentManager().getFragments().get(0)).mViewModel;
        TestBackend.await(() -> vm.getAnswerResultData().getValue() != null);
        assertTrue(vm.getAnswerResultData().getValue().isRight());
    }

    /**
     * The wallet refuses a reached rule while the balance is 0. After a reload with 0.3 and Alipay
     * bound, it withdraws the rule and reloads to 0.00.
     */
    @Test
    public void walletWithdrawsAReachedRuleOnlyWithEnoughBalance() {
        // 5 answers reach the first rule.
        user.answered = 5;
        AppCompatActivity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new UserWalletFragment(), RuntimeEnvironment.getApplication())).setup().get();
        TextView balance = activity.findViewById(R.id.tv_withdrawAble_num);
        TestBackend.await(() -> "0.00".contentEquals(balance.getText()));
        RecyclerView rules = activity.findViewById(R.id.rv_task);
        TestBackend.await(() -> rules.getChildCount() == 3);

        rules.getChildAt(0).findViewById(R.id.stv_status_btn).performClick();
        // With a balance of 0.00, the tap shows the low-balance toast.
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast());

        user.alipayBound = true;
        user.balance = 0.3;
        ((com.garrilix.common.network.RetryableView) activity.getSupportFragmentManager().getFragments().get(0)).retry();
        TestBackend.await(() -> "0.30".contentEquals(balance.getText()));
        // Advances the main looper 600 ms before the second tap on the same button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        rules.getChildAt(0).findViewById(R.id.stv_status_btn).performClick();
        // The payout is done once the backend marks rule 1 as withdrawn.
        TestBackend.await(() -> user.rulesWithdrawn.contains(1));
        // The payout's answer opens the account dialog and reloads the wallet.
        TestBackend.await(() -> "0.00".contentEquals(balance.getText()));
        assertEquals(0, user.balance, 1e-9);
    }

    /**
     * With no WeChat account bound, tapping a reached rule starts WeChat's sign-in; following it
     * binds the account, and the rule is paid on channel 1.
     */
    @Test
    public void walletBindsWechatThroughWechatAndPaysTheReachedRuleThere() throws Exception {
        user.answered = 5;
        user.balance = 0.3;
        user.wechatBound = false;
        AppCompatActivity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new UserWalletFragment(), RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rules = activity.findViewById(R.id.rv_task);
        TestBackend.await(() -> rules.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        rules.getChildAt(0).findViewById(R.id.stv_status_btn).performClick();
        // StartApp.follow takes the activity the tap started and carries the sign-in through to
        // its answer.
        StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestBackend.await(() -> user.rulesWithdrawn.contains(1));
        assertTrue(user.wechatBound);
        // The last withdrawal went to channel 1, matching payType 1 for WeChat.
        assertEquals(1, user.withdrawals.get(user.withdrawals.size() - 1).channel);
    }

    /**
     * The task dialog lists two tasks on its first tab and one on its second; claiming a finished
     * task pays 0.1, closes the dialog and reloads the balance. When the dialog is reopened and
     * the tabs are switched at once, the second tab's list must stay as it is.
     */
    @Test
    public void answerHomeTaskIconListsTasksAndClaimsAFinishedOnesReward() {
        user.signedToday = true;
        AppCompatActivity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new AnswerHomeFragment(), RuntimeEnvironment.getApplication())).setup().get();
        TextView balance = activity.findViewById(R.id.tv_dou);
        TestBackend.await(() -> "0.00".contentEquals(balance.getText()));
        activity.findViewById(R.id.lav_icon_get_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tasks = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The first tab shows two entries.
        TestBackend.await(() -> tasks.getAdapter().getItemCount() == 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tab_two).performClick();
        TestBackend.await(() -> tasks.getAdapter().getItemCount() == 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tab_one).performClick();
        // Measures and lays out the list at 720 × 800 px, the screen's width, so that its first
        // row exists as a child.
        tasks.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 720, 800);
        TextView claim = tasks.getChildAt(0).findViewById(R.id.stv_btn);
        // 领取 is the label of a task whose reward can be claimed.
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        // The last reward closes the dialog and the page reloads its balance.
        TestBackend.await(() -> "0.10".contentEquals(balance.getText()));
        assertEquals("恭喜您领了0.1元", ShadowToast.getTextOfLatestToast());
        // Task 1 is recorded as claimed.
        assertTrue(user.gameTasksClaimed.contains(1));

        // Opened again and switched to the second tab at once: the first tab's late answers are not
        // shown as the second tab's list.
        com.garrilix.common.utils.ClickUtils.reset();
        // ClickUtils was reset just before, so this second tap on the icon gets through.
        activity.findViewById(R.id.lav_icon_get_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tab_two).performClick();
        // Waits one second of real time so that any late answer for the first tab arrives before
        // the count is read.
        long settled = System.currentTimeMillis() + 1000;
        TestBackend.await(() -> System.currentTimeMillis() > settled);
        // The list still holds the second tab's single entry.
        assertEquals(1, again.getAdapter().getItemCount());
    }

    /**
     * One draw turns the wheel to the server's prize of one extra life and uses one of five draws;
     * a second tap while the first is pending draws nothing.
     */
    @Test
    public void lotterySpinsToTheServersPrize() {
        AppCompatActivity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new AnswerLotteryFragment(), RuntimeEnvironment.getApplication())).setup().get();
        // A second tap before the server answers draws nothing more.
        activity.findViewById(R.id.rotate_image).performClick();
        activity.findViewById(R.id.rotate_image).performClick();
        TextView result = activity.findViewById(R.id.result_text);
        TestBackend.await(() -> result.getText().length() > 0);
        // 剩余4次 is the 5 draws that setUp gave, less the one made.
        assertEquals("恭喜获得能量+1，剩余4次", result.getText().toString());
        // The prize adds one life to setUp's 5.
        assertEquals(6, user.lives);
        // Only one draw reached the backend, despite two taps.
        assertEquals(1, user.lotteryDraws);
    }

    /**
     * The guide for rule 1 must still show when the stored seen list holds only 12.
     */
    @Test
    public void withdrawTaskGuideIsNotTakenAsSeenForAnIdThatIsPartOfASeenOne() {
        user.answered = 5;
        // Sets the app-wide switch config to one whose is_guide is "3".
        AdSwitchConfig.config = new com.google.gson.Gson().fromJson("{\"is_guide\":\"3\"}", com.garrilix.common.bean.AppConfigBean.class);
        // Seen guide ids are stored as text ending in _, so 12_ marks only id 12, even though 1 is
        // its first character.
        PreferenceStore.putString("KEY_ANSWER_GUIDE_5", "12_");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TxTaskDialogFragment dialog = TxTaskDialogFragment.newInstance();
        // Passing true asks the dialog to show its guide.
        dialog.showWithGuide(activity.getSupportFragmentManager(), "TxTaskDialog", true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rules = dialog.getView().findViewById(R.id.taskRecyclerView);
        TestBackend.await(() -> rules.getChildCount() == 3);
        TextView first = rules.getChildAt(0).findViewById(R.id.txTargetTv);
        // 立即提现 is the button text of a reached rule.
        assertEquals("立即提现", first.getText().toString());
        // The guide's hint text appears somewhere in the dialog's views.
        TestBackend.await(() -> find(dialog.getView(), "点击这里即可提现"));
    }

    /**
     * Inside the dialog, a reached rule with a 0.3 balance and Alipay bound is first checked and
     * then paid, leaving a balance of 0 and one answer withdrawal on channel 2.
     */
    @Test
    public void withdrawTaskDialogPaysAReachedRuleToTheBoundAccount() {
        user.answered = 5;
        user.balance = 0.3;
        user.alipayBound = true;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TxTaskDialogFragment dialog = TxTaskDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "TxTaskDialog");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rules = dialog.getView().findViewById(R.id.taskRecyclerView);
        TestBackend.await(() -> rules.getChildCount() == 3);
        rules.getChildAt(0).findViewById(R.id.txTargetTv).performClick();
        // The pre-check, then the payout: one withdrawal of the balance, to Alipay.
        TestBackend.await(() -> user.rulesWithdrawn.contains(1));
        assertEquals(0, user.balance, 1e-9);
        UserState.Withdrawal paid = user.withdrawals.get(user.withdrawals.size() - 1);
        assertEquals("answer", paid.kind);
        // Channel 2 matches payType 2, Alipay.
        assertEquals(2, paid.channel);
    }

    /**
     * Does a depth-first search of a view tree for a TextView whose text equals the given text
     * exactly, returning true at the first match.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Answers the challenge's puzzle 马到成功/功成名就 (odd question numbers). */
    private static void answerChallengeQuestion(AppCompatActivity activity) {
        // The challenge's key and grid lists are keyRv and idiomRv, not the crossword's ids.
        RecyclerView keys = activity.findViewById(R.id.keyRv);
        RecyclerView grid = activity.findViewById(R.id.idiomRv);
        // Waits for the six keys of the loaded puzzle.
        TestBackend.await(() -> keys.getAdapter().getItemCount() == 6);
        tapKey(keys, "到");
        // A right character leaves its cell; the next blank is chosen by tapping it.
        grid.findViewHolderForAdapterPosition(32).itemView.performClick();
        tapKey(keys, "成");
        // Cell 50 is the next blank, selected before 就 is tapped.
        grid.findViewHolderForAdapterPosition(50).itemView.performClick();
        tapKey(keys, "就");
    }

    /** The crossword, as its tab opens it. */
    private static AppCompatActivity openCrossword() {
        // Opens AnswerIdiomNewFragment inside BaseReplaceFragmentActivity.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new AnswerIdiomNewFragment(), RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Taps the first shown key with {@code text}. */
    private static void tapKey(RecyclerView keys, String text) {
        // Lets 600 ms of delayed main-thread work pass so earlier taps settle before the keys are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (int i = 0; i < keys.getChildCount(); i++) {
            TextView key = keys.getChildAt(i).findViewById(R.id.idiomKeyTv);
            // Only a visible key with that text is tapped, and if there are several, the first in
            // the list is used.
            if (text.contentEquals(key.getText()) && key.getVisibility() == View.VISIBLE) {
                keys.getChildAt(i).performClick();
                // Settles the tap's effects before the caller goes on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return;
            }
        }
        // If no visible key has that text, the test fails at once.
        throw new AssertionError("no key " + text);
    }
}
