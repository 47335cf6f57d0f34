/*
 * Asks the server for the withdrawal records once, in onCreate, and adds one plain text row per
 * record to a vertical list. A null or empty answer shows a single placeholder row instead, and a
 * failed request only shows a toast, leaving the list empty.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.WithdrawRecordBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import unnamed.RequestCallback

/** The wallet's withdrawal records (route "/b_walk_feed/NewWithDrawDataActivity"), newest first. */
class NewWithDrawDataActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_records)
        findViewById<TextView>(R.id.records_back).setOnClickListener { finish() }
        val list = findViewById<LinearLayout>(R.id.records_list)
        ApiRequestHelper.create(this).requestWithdrawRecords(RequestCallback<List<WithdrawRecordBean>>({ records ->
            if (records.isNullOrEmpty()) {
                list.addView(row("暂无提现记录"))
            }
            records?.forEach {
                // Channel 1 and 2 have their own names; any other value falls back to the generic
                // account label.
                val channel = when (it.channel) { 1 -> "微信"; 2 -> "支付宝"; else -> "提现账户" }
                // For example, money 12.5 on channel 2 reads "提现 ¥12.50 到支付宝" plus the date, since
                // %.2f always gives two decimals.
                list.addView(row("提现 ¥%.2f 到%s　%s".format(it.money, channel, DateFormat.format("yyyy-MM-dd HH:mm", it.time))))
            }
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }

    /**
     * Rows are built in code, with 24 pixels of padding above and below and none at the sides.
     */
    private fun row(text: String) = TextView(this).apply {
        this.text = text
        setPadding(0, 24, 0, 24)
    }
}
