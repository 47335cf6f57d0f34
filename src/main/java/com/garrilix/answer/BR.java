/*
 * Fixed integer ids for the binding variables, passed to notifyPropertyChanged and compared in
 * each binding's setVariable to pick the setter.
 */
package com.garrilix.answer;

/** The answer module's binding variable ids (what the data-binding compiler would generate). */
public class BR {
    /**
     * Id 0 is the data binding library's id for every property at once.
     */
    public static final int _all = 0;
    public static final int click = 1;
    public static final int fragment = 2;
    public static final int handler = 3;
    public static final int payType = 4;
    public static final int payWay = 5;
    public static final int presenter = 6;
    public static final int tabClick = 7;
    public static final int taskInfo = 8;
    public static final int type = 9;
    public static final int userWallet = 10;
    public static final int viewModel = 11;
    public static final int vm = 12;
    public static final int walletTask = 13;
    public static final int homeListener = 14;
    public static final int homeWallet = 15;
    public static final int taskState = 16;
}
