/*
 * Robolectric tests that show the sign-in, reward and withdrawal dialogs one at a time in a bare
 * AppCompatActivity and drive them with clicks. Each test checks the callbacks, the toasts and the
 * backend's per-user state. setUp starts the backend and the host activity before each test.
 * Dialogs are reached either through the fragment they were shown as or through ShadowDialog's
 * latest dialog. idle() runs the looper's queued work after a click, while TestBackend.await
 * covers steps that wait on a request.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garrilix.cddn.signin.SignInHelper;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.network.ApiRequestHelper;
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment;
import com.garrilix.walk.dialog.NewRedPackSignInDialogFragment;
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment;
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment;
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment;
import com.garrilix.walk.utils.SignRemindHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import backend.BackendServer;
import backend.UserState;
import kotlin.Unit;
import unnamed.ApiCallback;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer server;
    private AppCompatActivity page;
    private FragmentManager fm;

    @Before
    public void setUp() {
        server = TestBackend.start();
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fm = page.getSupportFragmentManager();
    }

    @Test
    public void sevenDaySignInPaysEachDayOnceAndTheServerRefusesASecondSignIn() {
        PreferenceStore.putString(AppConfig.KEY_USER_ID, "signin-days");
        UserState user = server.user("signin-days");
        // ISO form (yyyy-MM-dd), the form in which the user's paid days are stored.
        String today = LocalDate.now().toString();
        // An array so the Kotlin callback can write the result it is given; the callback must
        // return Unit.
        int[] result = {0};
        SignInHelper helper = SignInHelper.Companion.getInstance();
        helper.show(page, null, signInData(), r -> {
            result[0] = r;
            return Unit.INSTANCE;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_in_btn).performClick();
        // Alipay is bound first (the sign-in's withdrawal pays there).
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm).performClick();
        // The success dialog offers the sign-in reminder; the flow ends once it is on.
        awaitSuccess("+0.3元").findViewById(R.id.popup_confirm).performClick();
        idle();
        // The first sign-in reports 1 to the callback, and confirming the reminder adds it to the
        // calendar.
        assertEquals(1, result[0]);
        assertEquals("已成功添加至日历", ShadowToast.getTextOfLatestToast());

        // The next day's cash waits for the account's rewarded video.
        user.cashSignDays.set(0, LocalDate.now().minusDays(1).toString());
        user.cashPaidDays.clear();
        // Moving the signed day to yesterday and clearing the paid days makes today a new day.
        // stale is fetched now, before today's sign-in, for the last part of the test.
        SignInDataHomeBean stale = signInData();
        helper.show(page, null, signInData(), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_in_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm).performClick();
        awaitSuccess("+0.5元");
        assertTrue(user.cashPaidDays.contains(today));

        // Data read before today's sign-in still offers it, and the server refuses it.
        result[0] = 0;
        helper.show(page, null, stale, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_in_btn).performClick();
        // Advances the looper clock by a second, so work delayed after the click has run before
        // the confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm).performClick();
        TestBackend.await(() -> result[0] == 1);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // Two signed days remain, yesterday's and today's; the stale offer added none.
        assertEquals(2, user.cashSignDays.size());
    }

    @Test
    public void dailySignInShowsTheGoldAndLogsTheUserIn() {
        // A fresh backend with an empty user id and token, so the app acts as a guest.
        BackendServer.stop();
        server = TestBackend.start();
        PreferenceStore.putString(AppConfig.KEY_USER_ID, "");
        PreferenceStore.putString(AppConfig.KEY_TOKEN, "");
        PreferenceStore.putBoolean(SignRemindHelper.KEY_SIGN_REMIND, false);
        NewHomeMainUserInfo info = new Gson().fromJson("{\"data\":{\"sign_day_text\":\"已连续签到<b>0</b>天\","
                + "\"sign_max_reward\":\"最高20金币\"}}", NewHomeMainUserInfo.class);
        int[] chosen = {-1};
        NewRedPackSignInDialogFragment signDialog = new NewRedPackSignInDialogFragment();
        // The callback records the chosen type: the normal sign-in reports 2 and closes the
        // dialog.
        signDialog.setData(info, type -> chosen[0] = type);
        signDialog.show(fm, "sign");
        idle();
        View root = signDialog.requireView();
        assertEquals("已连续签到0天", text(root, R.id.signDayTv));

        // The reminder switch turns the reminder on once the change reports back.
        Switch remind = root.findViewById(R.id.reminder_sign_switch);
        remind.performClick();
        idle();
        assertTrue(remind.isChecked());
        assertEquals("已成功添加至日历", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.normalSignTv).performClick();
        idle();
        assertEquals(2, chosen[0]);
        assertFalse(signDialog.isAdded());

        // The home page signs in with the choice and shows the gold.
        String[] gold = {null};
        // Signs in with type 2 as a guest; the reward's gold arrives as a string.
        ApiRequestHelper.create(this).requestDailySign("2", new ApiCallback<SignRewardBean>() {
            @Override
            public void onSuccess(SignRewardBean data) {
                gold[0] = data.getGold();
            }
        });
        TestBackend.await(() -> gold[0] != null);
        // With 120 stored, the dialog shows the 10 gold won and a total of 130.
        PreferenceStore.putString("KEY_USER_GOLD", "120");
        ShowSignGoldDialogFragment goldDialog = ShowSignGoldDialogFragment.newInstance();
        goldDialog.setGoldInfo(gold[0], 0, true, "");
        goldDialog.show(fm, "gold");
        idle();
        View goldRoot = goldDialog.requireView();
        assertEquals("恭喜获得10金币", text(goldRoot, R.id.goldTv));
        assertEquals("130", text(goldRoot, R.id.userGoldTv));

        // Not signed in: the login button signs the device in with the server's token.
        assertEquals(View.INVISIBLE, goldRoot.findViewById(R.id.doubleBtnIv).getVisibility());
        goldRoot.findViewById(R.id.doubleBtnIv2).performClick();
        TestBackend.await(() -> AppContext.isLogin());
        assertFalse(AppConfig.getInstance().getUserId().isEmpty());
        // The gold signed for as a guest stays with the user signed in.
        assertEquals(10, server.user(AppConfig.getInstance().getUserId()).gold);
        // Taps within 2 s of starting the login are ignored.
        goldRoot.findViewById(R.id.closeIv).performClick();
        idle();
        assertTrue(goldDialog.isAdded());
    }

    @Test
    public void stepRedPacketPlaysTheVideoAndPostsItsReward() {
        Rewards subscriber = new Rewards();
        EventBus.getDefault().register(subscriber);
        NewYunDongRedDialogFragment red = NewYunDongRedDialogFragment.newInstance();
        // Shown for task s2 at the red-packet position. Its button plays the video, then a
        // YunDongEvent on EventBus carries both values back and the dialog closes.
        red.showWithTask(fm, "red", "s2", YunDongEvent.POSITION_RED);
        idle();
        red.requireView().findViewById(R.id.btnIv).performClick();
        TestBackend.await(() -> subscriber.reward != null);
        EventBus.getDefault().unregister(subscriber);
        assertEquals("s2", subscriber.reward.getTaskId());
        assertEquals(YunDongEvent.POSITION_RED, subscriber.reward.getPosition());
        assertFalse(red.isAdded());
    }

    @Test
    public void zeroThresholdWithdrawThenThePayoutChannel() {
        // 0.005 is under the 0.01 minimum, so the toast shows, the callback is not called and the
        // dialog stays.
        HomeWithdrawMoneyInfo small = new Gson().fromJson("{\"money\":0.005,\"hongbao\":50}", HomeWithdrawMoneyInfo.class);
        MoneyWithdrawDialogFragment money = MoneyWithdrawDialogFragment.newInstance();
        int[] withdraws = {0};
        MoneyWithdrawDialogFragment.WithdrawCallback callback = new MoneyWithdrawDialogFragment.WithdrawCallback() {
            @Override
            public void onWithdraw() {
                withdraws[0]++;
            }

            @Override
            public void onWithdrawDetail() {
            }
        };
        money.setCallback(callback);
        money.showWithInfo(fm, small);
        idle();
        money.requireView().findViewById(R.id.withdraw_button).performClick();
        assertEquals("不足0.01元", ShadowToast.getTextOfLatestToast());
        assertEquals(0, withdraws[0]);
        assertTrue(money.isShowing());

        money.dismiss();
        HomeWithdrawMoneyInfo info = new Gson().fromJson("{\"money\":0.2,\"hongbao\":2000}", HomeWithdrawMoneyInfo.class);
        money = MoneyWithdrawDialogFragment.newInstance();
        money.setCallback(callback);
        money.showWithInfo(fm, info);
        idle();
        // 0.2 is shown prefixed with ≈ and followed by 元.
        assertEquals("≈0.2元", text(money.requireView(), R.id.withdraw_money_amount));
        money.requireView().findViewById(R.id.withdraw_button).performClick();
        idle();
        assertEquals(1, withdraws[0]);

        // Below 0.3 only Alipay can be chosen.
        WithdrawSelectDialogFragment select = WithdrawSelectDialogFragment.newInstance();
        int[] type = {-1};
        select.setListener(t -> type[0] = t);
        select.showWithInfo(fm, info);
        idle();
        // Choosing the other option only shows the toast. Confirming then reports type 1 and
        // closes the choice.
        select.requireView().findViewById(R.id.select_lay1).performClick();
        assertEquals("当前金额仅支持\n支付宝提现", ShadowToast.getTextOfLatestToast());
        select.requireView().findViewById(R.id.select_over_button).performClick();
        idle();
        assertEquals(1, type[0]);
        assertFalse(select.isShowing());
    }

    public static class Rewards {
        YunDongEvent reward;

        @Subscribe
        public void onReward(YunDongEvent event) {
            reward = event;
        }
    }

    /**
     * Waits until the latest dialog's popup_money reads the amount, then returns its decor view so
     * the caller can click inside it.
     */
    private static View awaitSuccess(String money) {
        TestBackend.await(() -> {
            View popup = ShadowDialog.getLatestDialog().findViewById(R.id.popup_money);
            return popup != null && money.equals(((TextView) popup).getText().toString());
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Blocks until the backend answers. Each call makes a new request, so the data shows the
     * server's state at that moment.
     */
    private SignInDataHomeBean signInData() {
        SignInDataHomeBean[] data = {null};
        ApiRequestHelper.create(this).requestSignInData(new ApiCallback<SignInDataHomeBean>() {
            @Override
            public void onSuccess(SignInDataHomeBean bean) {
                data[0] = bean;
            }
        });
        TestBackend.await(() -> data[0] != null);
        return data[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs everything already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
