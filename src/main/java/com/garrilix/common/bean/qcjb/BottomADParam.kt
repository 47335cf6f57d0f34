package com.garrilix.common.bean.qcjb

/**
 * A feed ad at the bottom of a page: shown in a dialog ([isDialog]), the place that the revenue
 * report names ([module_type]) and the reward record it goes with ([did]).
 */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
