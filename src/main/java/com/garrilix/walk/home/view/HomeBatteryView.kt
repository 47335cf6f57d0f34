/*
 * Custom LinearLayout that shows the phone's battery level as a wave progress, a number and a hint
 * line, and shows a Lottie animation instead of a static bottom image while charging.
 * refreshBattery reads the level and charging state from BatteryUtil and clamps the level to
 * 1..100. It then sets visibility, animation, progress, wave colors and text. It runs on every
 * attach to a window and does nothing while detached.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.walk.R
import com.garrilix.walk.utils.BatteryUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class HomeBatteryView(context: Context, attrs: AttributeSet?):
    LinearLayout(context, attrs){

    val mRootView : View

    // 底部静态图片
    private val bottomImage: ImageView

    // 底部动态图
    private val bottomAnimation: LottieAnimationView

    // 波浪进度view
    private val progressView: WaveProgressView

    // 手机电量 取值为 1 ~ 100 的的数字
    private val levelText :TextView

    // 提示文字
    private val statusHintText :TextView

    init {
        // Inflated against this view with attachToRoot false and then added by addView, so the
        // child gets layout params from this LinearLayout; every lookup below goes through
        // mRootView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.home_battery_view_layout, this, false)
        addView(mRootView)
        bottomImage = mRootView.findViewById(R.id.batteryBottomIv)
        bottomAnimation = mRootView.findViewById(R.id.batteryBottomAnimationView)
        progressView = mRootView.findViewById(R.id.batteryProgressView)
        levelText = mRootView.findViewById(R.id.batteryLevelTv)
        statusHintText = mRootView.findViewById(R.id.batteryStatusHintTv)
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshBattery()
    }

    fun setWaveAnimatorReplaceListener(listener: Runnable){
        // 调用 WaveProgressView view 的监听方法
        progressView.setAnimatorReplaceListener(listener)
    }

    fun refreshBattery(){
        if (!isAttachedToWindow) {
            return
        }
        // Clamped to 1..100: a reading of 0 or -1 shows 1, and a reading of 120 shows 100.
        var level = BatteryUtil.getBatteryLevel(context)
        if (level <= 0) {
            level = 1
        }
        if (level > 100) {
            level = 100
        }
        // 是否在充电
        val isCharging = BatteryUtil.isCharging(context)
        if (isCharging) {
            // 显示动画
            bottomImage.invisible()
            bottomAnimation.visible()
            // 启动动画
            bottomAnimation.post { startBottomAnimation(this) }

            // 播放水波动画
            if (!progressView.isAnimating()) {
                progressView.startAnimation()
            }
        } else {
            // 采用静态图
            if (level >= 100) {
                // 图片内部为 100%
                bottomImage.setImageResource(R.mipmap.home_view_pic_battery_full)
            } else {
                // 图片内部未满
                bottomImage.setImageResource(R.mipmap.home_view_pic_battery_no_full)
            }
            bottomImage.visible()
            bottomAnimation.gone()

            // 停止水波动画
            progressView.stopAnimation()
            // Only this branch sets progress from the level; while charging, the wave animation
            // runs and the level appears only in the text.
            progressView.setProgress(level)
        }

        // 设置水波颜色
        if (level > 25) {
            // Checked top down on the clamped level: above 25 gets this pair, 16..25 the next,
            // 1..15 the last; e.g. 20 fails > 25, passes > 15 and gets the middle pair.
            progressView.setWaveColors(Color.parseColor("#79FD9C"), Color.parseColor("#43DD44"))
        } else if (level > 15) {
            progressView.setWaveColors(Color.parseColor("#FEDC5E"), Color.parseColor("#FFA41C"))
        } else {
            progressView.setWaveColors(Color.parseColor("#FD805F"), Color.parseColor("#F43E1F"))
        }
        // 设置文字
        levelText.text = level.toString()
        statusHintText.text = if(isCharging)"正在充电" else "可用电量"
    }

    companion object{
        private fun startBottomAnimation(view1: HomeBatteryView) {
            if (!view1.bottomAnimation.isAnimating) {
                view1.bottomAnimation.playAnimation()
            }
        }
    }
}
