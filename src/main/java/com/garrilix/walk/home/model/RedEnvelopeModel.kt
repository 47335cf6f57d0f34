/*
 * Takes no arguments. The untyped answer goes unchanged to onDataLoaded, or the error message to
 * onResult, both under CODE (107).
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback

/** Whether the header's red envelope can be opened. */
class RedEnvelopeModel(private val presenter: TaskCallback) {
    fun getRedEnvelopeCode() = CODE

    fun requestRedEnvelope() {
        ApiRequestHelper.create(this).requestRedEnvelope(ResultCallback<Any?>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 107
    }
}
