// Stand-in for binioter GuideView's Guide (com.binioter.guideview, not served by the registry):
// shows a shade over the activity (or over a given layout) with a rounded hole at the target and
// the components' views placed around it. A tap on the target dismisses it, as does a tap
// elsewhere when outside-touchable; the listener hears onShown and onDismiss.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class Guide {

    private final GuideBuilder builder;
    private final List<Component> components;
    private boolean checkLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
        this.components = new ArrayList<>(builder.components);
    }

    /**
     * True places the hole by the target's place relative to the shade's parent; false takes the
     * target's place on screen as it is (for a parent at the screen's top left, such as the decor
     * view).
     */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        show(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    /**
     * Unlike GuideView's real show, which can play an enter animation set on the builder, this
     * show plays none, so the shade appears at once.
     */
    public void show(Activity activity, ViewGroup parent) {
        if (mask != null) {
            return;
        }
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            mask.addView(component.getView(inflater));
        }
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        MaskView view = mask;
        mask = null;
        ViewGroup parent = (ViewGroup) view.getParent();
        Runnable remove = () -> {
            parent.removeView(view);
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        };
        if (builder.exitAnimationId == 0) {
            remove.run();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), builder.exitAnimationId);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        parent.postDelayed(remove, animation.getDuration());
    }

    private class MaskView extends ViewGroup {
        private final RectF target = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View view = builder.targetView;
            int[] place = new int[2];
            if (checkLocInWindow) {
                int[] own = new int[2];
                view.getLocationInWindow(place);
                getLocationInWindow(own);
                place[0] -= own[0];
                place[1] -= own[1];
            } else {
                view.getLocationOnScreen(place);
            }
            target.set(place[0] - builder.paddingLeft, place[1] - builder.paddingTop,
                    place[0] + view.getWidth() + builder.paddingRight,
                    place[1] + view.getHeight() + builder.paddingBottom);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = target.left - w;
                        y = fit(component, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = target.right;
                        y = fit(component, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component, target.left, target.right, w);
                        y = target.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(component, target.left, target.right, w);
                        y = target.bottom;
                        break;
                    default:
                        x = target.centerX() - w / 2f;
                        y = target.centerY() - h / 2f;
                        break;
                }
                int left = (int) (x + component.getXOffset() * density);
                int top = (int) (y + component.getYOffset() * density);
                child.layout(left, top, left + w, top + h);
            }
        }

        private float fit(Component component, float start, float end, int size) {
            switch (component.getFitPosition()) {
                case Component.FIT_START:
                    return start;
                case Component.FIT_END:
                    return end - size;
                default:
                    return (start + end - size) / 2f;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(target, builder.corner, builder.corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean onTarget = target.contains(event.getX(), event.getY());
                if (builder.listener != null) {
                    if (onTarget) {
                        builder.listener.onTargetClick();
                    } else {
                        builder.listener.onOutsideClick();
                    }
                }
                if (onTarget || builder.outsideTouchable) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
