package com.garrilix.common.bean.walk;

/** A blank gap between groups of the home list. */
public class HomeMeDivider {
}
