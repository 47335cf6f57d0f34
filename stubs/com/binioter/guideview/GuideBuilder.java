// Stand-in for binioter GuideView's GuideBuilder (com.binioter.guideview, not served by the
// registry): the settings of a guide that shades the screen except for a highlighted target view.
// Obfuscated names as callers use them: ܛ = setTargetView, ₜ = setAlpha, ๆ = setHighTargetCorner,
// ඦ = setHighTargetPadding (all sides), ྈ = setExitAnimationId, ᬨ = setOutsideTouchable,
// ₪ = set the u211a listener, ڄ = addComponent, ℚ = createGuide.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /** A visibility listener that also hears taps: ₜ() on the target, ڄ() outside it. */
    public interface u211a extends OnVisibilityChangedListener {
        void ₜ();

        void ڄ();
    }

    View targetView;
    /** Shade opacity, 0..255. */
    int alpha = 255;
    int corner;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    /** Whether a tap outside the target also dismisses; a tap on the target always does. */
    boolean outsideTouchable;
    int exitAnimationId;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder ܛ(View view) {
        return setTargetView(view);
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder ₜ(int alpha) {
        return setAlpha(alpha);
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder ๆ(int corner) {
        return setHighTargetCorner(corner);
    }

    /** setHighTargetPadding: the same padding on all sides of the target. */
    public GuideBuilder ඦ(int padding) {
        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        paddingBottom = padding;
        return this;
    }

    /** setExitAnimationId: the animation that the shade plays as it goes. */
    public GuideBuilder ྈ(int animationId) {
        exitAnimationId = animationId;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder ᬨ(boolean touchable) {
        return setOutsideTouchable(touchable);
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder ₪(u211a listener) {
        return setOnVisibilityChangedListener(listener);
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder ڄ(Component component) {
        return addComponent(component);
    }

    public uf88 createGuide() {
        return new uf88(this);
    }

    public uf88 ℚ() {
        return createGuide();
    }
}
