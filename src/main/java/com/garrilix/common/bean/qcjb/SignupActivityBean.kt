package com.garrilix.common.bean.qcjb

/** The answer of a sign-up for the limited activity. */
class SignupActivityBean {
    class Result {
        /** "1" when the sign-up went through, "0" when not. */
        var bm_is_success: String? = null
    }
}
