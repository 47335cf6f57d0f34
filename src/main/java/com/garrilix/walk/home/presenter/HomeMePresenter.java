/*
 * Builds the "mine" page: the constructor creates a MineView, a MineModel and a CashModel and
 * wires them to this presenter, which relays host lifecycle calls to them and answers callbacks
 * from them. MineModel receives the presenter itself, so loads started by onRefresh or loadData
 * can come back through showItems, which passes the list to the view. Reporting goes through
 * CashModel and needs a non-empty user id from AppConfig. A refresh-finished notice reaches the
 * optional MineCallback only when the four-argument constructor was used.
 */
package com.garrilix.walk.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.walk.home.model.CashModel;
import com.garrilix.walk.home.model.MineModel;
import com.garrilix.walk.home.view.MineView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.MineCallback;
import unnamed.MineListener;
import unnamed.Logger2;
import unnamed.RewardCallback;

public class HomeMePresenter {

    private Context context;
    private MineView mineView;
    private MineModel mineModel;
    private CashModel cashModel;
    private MineCallback callback;

    public void onCreate() {
    }

    /**
     * Sets up the same three collaborators as the three-argument constructor and also keeps the
     * MineCallback, so onRefreshFinished can reach the host.
     */
    public HomeMePresenter(Context context, MineListener mineListener, RewardCallback rewardCallback, MineCallback callback) {
        this.context = context;
        this.callback = callback;
        mineView = new MineView(context, this, mineListener);
        mineModel = new MineModel(this);
        cashModel = new CashModel(rewardCallback);
    }

    /**
     * Skips the report when AppConfig has no user id, so nothing is sent for a null or empty id.
     */
    public void reportPageEvent(String tips) {
        final String userId = AppConfig.getInstance().getUserId();
        if (cashModel != null && !TextUtils.isEmpty(userId)) {
            cashModel.report(userId, tips);
        }
    }

    /**
     * Only the page type reaches the view; taskType is accepted but not used here, as in
     * showItems.
     */
    public void onItemClick(String mePageType, int taskType) {
        mineView.onItemClick(mePageType);
    }

    public void showItems(List<Object> objects, int taskType) {
        mineView.showItems(objects);
    }

    public void onPause() {

        if (mineView != null) {
            mineView.onPause();
        }

        if (mineModel != null) {
            mineModel.onPause();
        }

        if (cashModel != null) {
            cashModel.onPause();
        }
    }

    /**
     * Leaves callback null, so onRefreshFinished does nothing for presenters built this way.
     */
    public HomeMePresenter(Context context, MineListener mineListener, RewardCallback rewardCallback) {
        this.context = context;
        mineView = new MineView(context, this, mineListener);
        mineModel = new MineModel(this);
        cashModel = new CashModel(rewardCallback);
    }

    public void onRefreshFinished() {
        if (callback != null) {
            callback.onRefreshFinished();
        }
    }

    /**
     * No null checks are needed here because both constructors always assign the view and both
     * models.
     */
    public void onSaveInstanceState(Bundle outState) {
        mineView.onSaveInstanceState(outState);
        mineModel.onSaveInstanceState(outState);
        cashModel.onSaveInstanceState(outState);
    }

    /**
     * Unlike onStart and onPause, which reach the view and both models, onResume and onStop are
     * forwarded to the view alone.
     */
    public void onResume() {
        if (mineView != null) {
            mineView.onResume();
        }
    }

    /**
     * Returns early without a context. currentIndex is only logged; every refresh issues the same
     * MineModel load with the current user id, the "mine" key and 2.
     */
    public void onRefresh(int currentIndex) {
        if (context == null)
            return;
        Logger2.i("HomeMePresenter", "onRefresh  currentPage = " + currentIndex);
        String userId = AppConfig.getInstance().getUserId();
        mineModel.load(userId, "mine", 2);
    }

    public void onStart() {
        if (mineView != null) {
            mineView.onStart();
        }

        if (mineModel != null) {
            mineModel.onStart();
        }

        if (cashModel != null) {
            cashModel.onStart();
        }
    }

    public void loadData() {
        if (mineModel != null) {
            mineModel.loadData();
        }
    }

    public void onStop() {
        if (mineView != null) {
            mineView.onStop();
        }
    }

    /**
     * Returns null only if mineView was never set, which neither constructor allows.
     */
    public View getView() {
        if (mineView != null) {
            return mineView.getRootView();
        }
        return null;
    }
}
