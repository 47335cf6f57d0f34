// Stand-in for hjq TitleBar (com.hjq.bar, not served by the registry): a 48dp bar with a left view
// (a back arrow unless leftIcon/leftTitle say otherwise), a centred title and a right view, from
// the "TitleBar" attributes; taps on them go to the OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The public TitleBar also offers getTitleView, getRightView and setTitle for changing the bar
 * from code. This stub has only getLeftView and setOnTitleBarListener, so the title and right
 * views are fixed by the attributes read here.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, padding, a.getString(R.styleable.TitleBar_leftTitle));
        titleView = addText(Gravity.CENTER, 0, a.getString(R.styleable.TitleBar_title));
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, padding, a.getString(R.styleable.TitleBar_rightTitle));
        Drawable leftIcon = a.hasValue(R.styleable.TitleBar_leftIcon)
                ? a.getDrawable(R.styleable.TitleBar_leftIcon) : context.getDrawable(R.drawable.title_bar_back);
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon, null, null, null);
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, a.getDrawable(R.styleable.TitleBar_rightIcon), null);
        titleView.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, Color.BLACK));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.TitleBar_titleSize, 18 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(this);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(this);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(this);
            }
        });
    }

    private TextView addText(int gravity, int padding, CharSequence text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPaddingRelative(padding, 0, padding, 0);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
