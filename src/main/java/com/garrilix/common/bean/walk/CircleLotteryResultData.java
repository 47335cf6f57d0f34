package com.garrilix.common.bean.walk;

/** The result of a draw on the lottery wheel, as CircleLotteryCallback receives it. */
public class CircleLotteryResultData {
}
