/*
 * Builds a top-three rank card in code: styled attributes are read into fields first, then
 * initViews creates a round avatar loaded by Glide, a rank badge over it, and a name line and a
 * pass line stacked below. The order matters because each child takes its text, stroke colour,
 * badge and size from those fields. The setters update a field and push the new value into the
 * child that already exists.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrilix.answer.R
import unnamed.dp
import unnamed.drawable

/**
 * 顶部top-3 view
 */
class FirstThreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These defaults do not survive init: getString and getDrawable return null when an attribute
     * is absent, so an unset attribute leaves null here.
     */
    private var name: String? = "名字"
    private var pass: String? = "第几关"
    private var headImg: String? = ""
    private var rankImg: Drawable? = context.drawable(R.mipmap.setup_close)
    @Dimension
    private var size: Float = 44f
    private var strokeColor: ColorStateList? = null

    private var headImgView: ShapeableImageView? = null
    private var nameView: TextView? = null
    private var passView: TextView? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FirstThreeView)

        name = typedArray.getString(R.styleable.FirstThreeView_name)
        pass = typedArray.getString(R.styleable.FirstThreeView_passNum)
        headImg = typedArray.getString(R.styleable.FirstThreeView_headImg)
        strokeColor =
            typedArray.getColorStateList(R.styleable.FirstThreeView_strokeColor)
        rankImg = typedArray.getDrawable(R.styleable.FirstThreeView_rankImg)
        // getDimension converts the attribute to pixels, so 44dp at density 2 gives 88. The
        // fallback 44f is already raw pixels.
        size = typedArray.getDimension(R.styleable.FirstThreeView_size, 44f)
        typedArray.recycle()

        initViews()
    }

    private fun initViews() {
        headImgView = ShapeableImageView(context)
        headImgView?.apply {
            id = R.id.iv_head_img
            setStrokeColor(strokeColor)
            setPadding(1.dp, 1.dp, 1.dp, 1.dp)
            setStrokeWidth(2.dp.toFloat())
            // A corner radius of half the size makes the avatar a circle: size 88 gives radius 44.
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, (size / 2))
                .build()
        }
        // toInt truncates, so a size of 88.7px gives an 88px square.
        val lp = LayoutParams(size.toInt(), size.toInt())

        lp.leftToLeft = LayoutParams.PARENT_ID
        lp.rightToRight = LayoutParams.PARENT_ID
        lp.topToTop = LayoutParams.PARENT_ID
        lp.topMargin = 15.dp
        addView(headImgView, lp)

        // A null or unset headImg still goes through Glide here, and the avatar stays empty until
        // setHeadImg supplies a URL.
        Glide.with(context).load(headImg).into(headImgView!!)


        // The badge is added after the avatar, so it draws on top. Both are centred at the
        // parent's top, but only the avatar has the 15dp margin.
        val imgView = ImageView(context)
        imgView.setImageDrawable(rankImg)
        val imgLp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        imgLp.leftToLeft = LayoutParams.PARENT_ID
        imgLp.rightToRight = LayoutParams.PARENT_ID
        imgLp.topToTop = LayoutParams.PARENT_ID
        addView(imgView, imgLp)

        nameView = TextView(context)
        nameView?.apply {
            maxWidth = 90.dp
            id = R.id.tv_rank_name
            text = name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            setTextColor(context.getColor(R.color.color_BEA87A))
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }

        val levelLp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        levelLp.leftToLeft = LayoutParams.PARENT_ID
        levelLp.rightToRight = LayoutParams.PARENT_ID
        // This anchor depends on the id set on the avatar. Without that id, the name line would
        // lose its place under the avatar.
        levelLp.topToBottom = R.id.iv_head_img
        levelLp.topMargin = 9.dp
        addView(nameView, levelLp)

        // 当前关卡
        passView = TextView(context)
        passView?.apply {
            maxWidth = 80.dp
            text = pass
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            setTextColor(context.getColor(R.color.color_896433))
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }

        // 当前关卡
        val passLp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        passLp.leftToLeft = LayoutParams.PARENT_ID
        passLp.rightToRight = LayoutParams.PARENT_ID
        // The pass line hangs under the name line's id. It has no id of its own, so nothing can be
        // chained below it.
        passLp.topToBottom = R.id.tv_rank_name
        passLp.topMargin = 3.dp
        addView(passView, passLp)

    }

    /**
     * Each call starts a new Glide load into the same avatar view.
     */
    fun setHeadImg(url: String) {
        headImg = url
        Glide.with(context).load(headImg).into(headImgView!!)
    }

    fun setName(mName: String) {
        this.name = mName
        nameView?.text = mName
    }

    fun setPass(mPass: String) {
        this.pass = mPass
        // Unlike init and setName, this parses the text as HTML, so tags such as colour or bold
        // take effect here.
        passView?.text = Html.fromHtml(mPass)
    }
}
