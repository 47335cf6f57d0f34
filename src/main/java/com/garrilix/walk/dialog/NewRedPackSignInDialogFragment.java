/*
 * Shows a sign-in dialog whose texts come from NewHomeMainUserInfo, with a SignListener; both are
 * supplied through setData before show. show registers the fragment on EventBus, and onDetach
 * unregisters it. setupViews logs a show event, fills any non-empty HTML texts and wires the three
 * buttons and a calendar reminder switch. Each button click passes a sign type to the listener and
 * dismisses the dialog. The switch asks SignRemindHelper for a change and sets itself back to its
 * old state. onSignCalendarRemindEvent then shows the result and resyncs the switch.
 */
package com.garrilix.walk.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.event.SignCalendarRemindEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.SignRemindHelper;
import com.garrilix.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;
import unnamed.SignListener;

public class NewRedPackSignInDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * When null, setupViews returns at once: no tracking, no texts and no click listeners.
     */
    private NewHomeMainUserInfo userInfo;
    private SignListener listener;
    private Switch reminderSwitch;

    /**
     * Must be called before show, because setupViews reads userInfo.
     */
    public void setData(NewHomeMainUserInfo userInfo, SignListener listener) {
        this.userInfo = userInfo;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close button maps to 0, high sign to 1 and normal sign to 2; any other id keeps -1,
        // and the listener still receives it.
        int signType = -1;
        if (id == R.id.closeIv) {
            signType = 0;
        } else if (id == R.id.highSignTv) {
            signType = 1;
        } else if (id == R.id.normalSignTv) {
            signType = 2;
        }
        if (listener != null) {
            listener.onSignClick(signType);
        }
        // Every click dismisses the dialog, whatever the sign type.
        dismissDialog(false);
    }

    @Override
    protected void setupViews(View view) {
        if (userInfo == null) return;

        EventTracker.getInstance().track(AppContext.instance, "count_show_qd");
        closeView = (ImageView) view.findViewById(R.id.closeIv);
        TextView signDayTv = (TextView) view.findViewById(R.id.signDayTv);
        TextView signGoldTv = (TextView) view.findViewById(R.id.signGoldTv);
        TextView singInDesTv = (TextView) view.findViewById(R.id.singInDesTv);
        TextView highSignTv = (TextView) view.findViewById(R.id.highSignTv);
        TextView normalSignTv = (TextView) view.findViewById(R.id.normalSignTv);
        TextView highSignRewardTv = (TextView) view.findViewById(R.id.highSignMaxRewardTv);
        FrameLayout highSignLay = (FrameLayout) view.findViewById(R.id.highSignLay);
        highSignTv.setOnClickListener(this);
        normalSignTv.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // Each text is replaced only when the server string is non-empty, so empty values keep the
        // layout text; the first three are parsed as HTML, the max reward is shown as plain text.
        if (!TextUtils.isEmpty(userInfo.getData().getSign_day_text())){
            signDayTv.setText(Html.fromHtml(userInfo.getData().getSign_day_text()));
        }
        if (!TextUtils.isEmpty(userInfo.getData().getSign_reward_text())){
            signGoldTv.setText(Html.fromHtml(userInfo.getData().getSign_reward_text()));
        }
        if (!TextUtils.isEmpty(userInfo.getData().getTask_reward_text())){
            singInDesTv.setText(Html.fromHtml(userInfo.getData().getTask_reward_text()));
        }
        if (!TextUtils.isEmpty(userInfo.getData().getSign_max_reward())){
            highSignRewardTv.setText(userInfo.getData().getSign_max_reward());
        }
        highSignLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim));


        reminderSwitch = view.findViewById(R.id.reminder_sign_switch);
        if (reminderSwitch != null) {
            reminderSwitch.setShowText(false);
            // The initial state is set before the listener is attached, so this setChecked does
            // not request an update.
            reminderSwitch.setChecked(SignRemindHelper.instance.isRemindEnabled(context));
            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This guard also absorbs the revert below. For example, stored off, user
                    // turns on: the update is requested, then setChecked(false) calls back with
                    // false, which matches the stored state and returns, as long as the stored
                    // state has not yet changed.
                    if (isChecked == SignRemindHelper.instance.isRemindEnabled(context)) return;
                    if (isChecked) {
                        EventTracker.getInstance().track(AppContext.instance, "homepg_signbegin_click");
                    }
                    new SignRemindHelper().updateRemind(39321, context, null,isChecked);
                    // The switch returns to its old position until onSignCalendarRemindEvent reads
                    // the real state back from SignRemindHelper.
                    reminderSwitch.setChecked(!isChecked);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pack_sign_in;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the registration made in show, so events stop reaching a detached fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCalendarRemindEvent(SignCalendarRemindEvent event) {
        if (event == null){
            return;
        }
        // Ignores results that arrive while the dialog is not attached, since the toast and switch
        // need a live context.
        if (attached) {
            if (event.isSuccess()) {
                ToastUtils.show(context, "已成功添加至日历");
            } else {
                ToastUtils.show(context, "删除成功！");
            }
            if (reminderSwitch != null) {
                reminderSwitch.setChecked(SignRemindHelper.instance.isRemindEnabled(context));
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Registers before showing so a reminder result posted while the dialog is up is received;
        // the guard avoids double registration on repeated show calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pageName = "签到弹框";
        super.show(manager, tag);
    }

}
