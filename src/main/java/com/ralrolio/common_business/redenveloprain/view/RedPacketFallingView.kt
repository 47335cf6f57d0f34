/*
 * Draws a rain of red packet icons, plus at most one cash item, falling over a fixed background on
 * a SurfaceView. startFalling, or surfaceCreated when a started view gets its surface back, starts
 * a thread whose run schedules a 15 ms task on the shared timer. Each tick clears and redraws the
 * background, draws and advances every item in fallingItems, drops those below the screen, then
 * calls generateItem to maybe add one. The tick and touch handling both lock fallingItems, and
 * removals go through paths that keep itemCount in step. The listener hears of touched icons, of a
 * tapped cash item, and of a cash item that reaches mid-screen untapped.
 */
package com.ralrolio.common_business.redenveloprain.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.ralrolio.common_business.R
import com.garrilix.common.utils.DensityUtil
import unnamed.ViewOffsetUtils
import java.util.Random
import java.util.Timer
import java.util.TimerTask

open class RedPacketFallingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback, Runnable {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Icons (type 0) are drawn at 80% of bitmap size, but the touch and overlap rectangles use the
     * full itemWidth and itemHeight.
     */
    private val scale: Float = 0.8f
    /**
     * One Timer serves every run call; stopTimer cancels it, which ends all tasks scheduled on it.
     */
    var timer: Timer? = Timer()
    private var clickListener: RedPacketClickListener? = null

    private val holder: SurfaceHolder = getHolder()
    private val fallingItems: MutableList<MoveModel> = mutableListOf()
    private val bitmapPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private val random: Random = Random()

    private var bgBitmap: Bitmap? = null
    private var iconBitmap: Bitmap? = null
    private var cashBitmap: Bitmap? = null
    private var iconRef: Bitmap? = null

    /**
     * Counts items added minus items removed, changed alongside fallingItems in each add and
     * remove path.
     */
    private var itemCount: Int = 0
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    /**
     * X of the most recent item; generateItem picks the next x to its left or right.
     */
    private var lastX: Int = 0

    /**
     * When true, the list reaching exactly eight items in generateItem adds one cash item, unless
     * addCash is already set.
     */
    var cashFalling: Boolean = false
    /**
     * Makes the mid-screen callback for the cash item fire only once, and is also set when the
     * cash item is tapped.
     */
    private var cashClicked: Boolean = false
    private var started: Boolean = false
    /**
     * Checked at the start of each tick; false makes the task cancel itself on that tick.
     */
    private var loopActive: Boolean = true
    private var surfaceDestroyed: Boolean = false
    /**
     * Set once a cash item exists; setAddCash(true) beforehand keeps the cash item from ever being
     * added.
     */
    private var addCash: Boolean = false

    private val transformMatrix: Matrix = Matrix()
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var clickCount: Int = 0

    private var generateCount: Int = 0
    var speedValue: Int = 0

    init {
        textPaint.textSize = DensityUtil.spToPx(context, 35f)
        textPaint.isAntiAlias = true
        bgBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_falling_bg)
        cashBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_packet_cash)
        iconBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_packet_icon)
        iconRef = iconBitmap
        itemWidth = iconRef!!.width
        itemHeight = iconRef!!.height
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        // Pixels each icon moves per tick; the product is truncated, so a factor of 1.0 gives 5.
        speedValue = (ViewOffsetUtils.randomFactor() * 5.5f).toInt()
        Log.e("ralrolio", "speedValue:" + speedValue)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        initPaint()
        // Resumes the loop after the surface was destroyed mid-run; otherwise only the background
        // is drawn once.
        if (surfaceDestroyed && started) {
            loopActive = true
            post {
                val thread = Thread(this)
                thread.start()
            }
        } else {
            val canvas = holder.lockCanvas()
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas?.drawBitmap(bgBitmap!!, 0f, 0f, bitmapPaint)
            holder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Only flags are set here; the running task notices loopActive on its next tick and
        // cancels itself.
        loopActive = false
        surfaceDestroyed = true
    }

    fun setAddCash(flag: Boolean) {
        addCash = flag
    }

    open fun setOnRedPacketClickListener(listener: RedPacketClickListener?) {
        clickListener = listener
    }

    override fun run() {
        // Redraws the background and every falling item each 15 ms, then tries to spawn a new one
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // cancel() stops this TimerTask only, not the Timer.
                if (!loopActive) {
                    cancel()
                    return
                }
                var canvas: Canvas? = null
                try {
                    canvas = holder.lockCanvas()
                    // Canvas size is read once on the first tick; until then screenWidth is 0,
                    // which generateItem uses for x ranges.
                    if (screenHeight == 0) {
                        screenHeight = canvas!!.height
                        screenWidth = canvas.width
                    }
                    canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    canvas?.drawBitmap(bgBitmap!!, 0f, 0f, bitmapPaint)
                } catch (e: Exception) {}
                Log.e("run1111", "run11111111---:" + loopActive + "fallingItems-size:" + fallingItems.size)
                var i = 0
                synchronized(fallingItems) {
                while (i < fallingItems.size) {
                    val itemI = fallingItems[i]
                    // The cutoff is 100 px past the DensityUtil screen height, not the canvas
                    // height; i-- makes the later i++ land on the item that shifted into this
                    // slot.
                    if (itemI.y > 100 + DensityUtil.getScreenHeight(context)) {
                        fallingItems.remove(itemI)
                        itemCount--
                        i--
                    } else {
                        // setRotate resets the matrix, so each item starts from identity: rotate
                        // about the icon centre, then scale, then move to x,y.
                        transformMatrix.setRotate(
                            itemI.rotation.toFloat(),
                            itemWidth / 2f,
                            itemHeight / 2f
                        )
                        val scaleX = if (itemI.type == 0) scale else 1f
                        val scaleY = if (itemI.type == 0) scale else 1f
                        transformMatrix.postScale(scaleX, scaleY)
                        transformMatrix.postTranslate(itemI.x.toFloat(), itemI.y.toFloat())
                        canvas?.drawBitmap(itemI.bitmap!!, transformMatrix, bitmapPaint)
                        itemI.setLastTime(System.currentTimeMillis())
                        // The item is drawn at its old y and then advanced; bounds follow y so
                        // generateItem's overlap test sees current positions, while bounds left
                        // and right stay fixed.
                        itemI.y = itemI.y + itemI.speed
                        itemI.bounds?.top = itemI.y
                        itemI.bounds?.bottom = itemI.y + (if (itemI.type == 0) itemHeight else cashBitmap!!.height)
                        if (itemI.type == 1) {
                            // For a 2000 px screen and a 400 px cash bitmap this fires once y
                            // reaches 800, the point where the cash item is centred vertically.
                            val screenMiddle = DensityUtil.getScreenHeight(context) / 2
                            if (itemI.y >= screenMiddle - (cashBitmap!!.height / 2)) {
                                stopTimer()
                                if (!cashClicked) {
                                    Log.e("ralrolio", "触发了点击----")
                                    clickListener?.onRedPacketClick(0, 0, false)
                                    cashClicked = true
                                }
                            }
                        }
                    }
                    i++
                }
                }
                // generateItem runs only after the frame is posted, inside the same try, so an
                // exception from either skips spawning for that tick.
                try {
                    holder.unlockCanvasAndPost(canvas)
                    Log.e("run1111", "fallingItems-size:" + fallingItems.size)
                    synchronized(fallingItems) { generateItem() }
                } catch (e: Exception) {}
            }
        }, 0L, 15L)
    }

    /**
     * Each call starts another thread, and each thread schedules another task on the same timer.
     */
    open fun startFalling(cash: Boolean) {
        cashFalling = cash
        started = true
        post {
            val t = Thread(this)
            t.start()
        }
    }

    /**
     * Tries at most one icon per call: it is dropped if its rectangle overlaps any current item,
     * otherwise kept with chance 2 in 8.
     */
    fun generateItem() {
        Log.e("curGenerateCount", "curGenerateCount:$itemCount")
        generateCount++
        val item = MoveModel()
        // Candidate x positions left and right of the previous item
        var left = 0
        var right = 0
        // With screenWidth 1000, itemWidth 100 and lastX 300, left falls in 0..199, available is
        // 601, and right falls in 300..900.
        if (lastX > itemWidth) {
            left = random.nextInt(lastX - itemWidth)
        }
        val available = screenWidth - (lastX + itemWidth) + 1
        if (lastX + itemWidth - 1 < screenWidth) {
            right = random.nextInt(available) + lastX
        }
        // If both candidates are nonzero one is chosen at random; if one is zero the other is
        // taken; if both are zero, x stays 0.
        item.x = if (left > 0 && right > 0) {
            if (!random.nextBoolean()) right else left
        } else {
            if (left == 0) {
                item.x = right
            }
            if (right == 0) {
                item.x = left
            }
            item.x
        }
        // Clamps x so the icon stays inside the right edge.
        if (item.x > screenWidth - itemWidth) {
            item.x = screenWidth - itemWidth
        }
        // Starts 100 px above the top so the icon slides into view.
        item.y = -100
        item.speed = speedValue
        item.rotation = 360
        item.bitmap = iconBitmap
        item.type = 0
        lastX = item.x
        var items = Rect(item.x, item.y, item.x + itemWidth, item.y + itemHeight)
        item.bounds = items
        var hasCoverView = false
        for (x in fallingItems) {
            if (rectsOverlap(items, x.bounds!!)) {
                hasCoverView = true
            }
        }
        Log.e("falling", "hasCoverView:$hasCoverView")
        if (!hasCoverView) {
            val interval = random.nextInt(8)
            if (interval in 0..1) {
                fallingItems.add(item)
                itemCount++
                if (cashFalling && fallingItems.size == 8) {
                    if (!addCash) {
                        try {
                            addCashItem()
                        } catch (e: Exception) {}
                    }
                }
            }
        }
    }

    /**
     * Places the cash item centred on the DensityUtil screen width, 300 px above the top, at a
     * fixed speed of 15, skipping the overlap and chance checks that icons go through.
     */
    fun addCashItem() {
        generateCount++
        val item = MoveModel()
        val startX = (DensityUtil.getScreenWidth(context) / 2) - (cashBitmap!!.width / 2)
        item.x = startX
        Log.e("ralrolio", "startX:" + item.x)
        Log.e("ralrolio", "cashWidth/2:" + (cashBitmap!!.width / 2))
        item.y = -300
        item.speed = 15
        item.rotation = 360
        item.bitmap = cashBitmap
        item.type = 1
        lastX = item.x
        var items = Rect(item.x, item.y, item.x + cashBitmap!!.width, item.y + cashBitmap!!.height)
        item.bounds = items
        for (x in fallingItems) {
            rectsOverlap(items, x.bounds!!)
        }
        fallingItems.add(item)
        // Set here so this method runs once unless setAddCash(false) clears the flag.
        addCash = true
        itemCount++
    }

    /**
     * Setting started to false also keeps surfaceCreated from resuming the loop later.
     */
    open fun stopTimer() {
        timer?.cancel()
        loopActive = false
        started = false
    }

    fun initPaint() {
        bitmapPaint.isAntiAlias = true
    }

    /**
     * On ACTION_DOWN, items are hit-tested in list order using rectangles rebuilt from their
     * current x,y, and only the first hit is handled; every event returns true, so the view keeps
     * receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            synchronized(fallingItems) {
            val size = fallingItems.size
            for (i in 0 until size) {
                // Size is read before the loop; this guard skips indexes past the list's current
                // end.
                if (i >= fallingItems.size) continue
                val item = fallingItems[i]
                val itemRect = Rect(
                    item.x,
                    item.y,
                    item.x + (if (item.type == 0) itemWidth else cashBitmap!!.width),
                    item.y + (if (item.type == 0) itemHeight else cashBitmap!!.height)
                )
                Log.e("ralrolio", "点击的坐标----x:" + event.x + ",y:" + event.y)
                if (itemRect.contains(event.x.toInt(), event.y.toInt())) {
                    clickCount++
                    val listener = clickListener
                    // A tapped cash item stops the loop and reports the tap with isCash true,
                    // while a tapped icon is passed to onCashItemTouched; with no listener nothing
                    // is removed, but clickCount still rises.
                    if (item.type == 1 && listener != null) {
                        cashClicked = true
                        stopTimer()
                        listener.onRedPacketClick(event.x.toInt(), event.y.toInt(), true)
                        removeItem(item)
                        loopActive = false
                    } else if (listener != null) {
                        listener.onCashItemTouched(item, event.x.toInt(), event.y.toInt())
                        removeItem(item)
                    }
                    Log.d("Falling", "count: $clickCount")
                    break
                }
            }
            }
            Log.e("ACTION_DOWN", "点击了区域 X...:" + event.x + ",Y:" + event.y)
            Log.e("ACTION_DOWN", "点击了区域 X...:" + event.x + ",Y:" + event.y)
            return true
        }
        return true
    }

    /**
     * y is set to -100 before removal, so a caller that still holds the item sees it above the
     * screen; itemCount drops only if the item was in the list, so a repeat call does not count
     * twice.
     */
    fun removeItem(item: MoveModel) {
        item.y = -100
        if (fallingItems.contains(item)) {
            fallingItems.remove(item)
            itemCount--
        }
    }

    /**
     * Rect.intersects uses strict comparisons, so rectangles that only share an edge do not count
     * as overlapping.
     */
    fun rectsOverlap(rect1: Rect, rect2: Rect): Boolean {
        return rect1.intersects(rect2.left, rect2.top, rect2.right, rect2.bottom)
    }

    /**
     * Per-item state read and written by the tick: type 0 is an icon and type 1 is cash, and
     * bounds is used for overlap checks.
     */
    inner class MoveModel {
        var x = 0
        var y = 0
        var speed = 0
        var rotation = 0
        var type = 0
        var bitmap: Bitmap? = null
        var bounds: Rect? = null

        fun setLastTime(value: Long) {}
    }

    /**
     * Callbacks run on the timer thread for the mid-screen cash case and on the UI thread for
     * touches.
     */
    interface RedPacketClickListener {
        fun onRedPacketClick(x: Int, y: Int, isCash: Boolean)
        fun onCashItemTouched(item: MoveModel, x: Int, y: Int)
    }
}
