package com.garrilix.answer;

/** The binding variable ids under the name some bindings use (the same ids as {@link BR}). */
public class DataBindingVariables {
    public static final int _all = BR._all;
    public static final int userWallet = BR.userWallet;
    public static final int walletTask = BR.walletTask;
}
