/*
 * Keeps only the fields and state sets app.fab reads; its hooks do nothing.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import delegate.FabViewDelegate;

/**
 * Stand-in for Material's package-private FloatingActionButtonImpl, which app.fab extends from its
 * own package: the served jar keeps the class out of reach. Only what app.fab uses is here.
 */
public class FloatingActionButtonImpl {
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = new LinearInterpolator();
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = {};

    public final FloatingActionButton view;
    public final FabViewDelegate shadowViewDelegate;
    public boolean ensureMinTouchTargetSize;
    public float elevation;
    public float hoveredFocusedTranslationZ;
    public float pressedTranslationZ;
    /** The last rotation seen, and the fraction of the running matrix animation. */
    public float rotation;
    public float imageMatrixScale;

    public FloatingActionButtonImpl(FloatingActionButton view, FabViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public float getElevation() {
        return elevation;
    }

    /** Pads each side by the shadow: elevation plus pressed translation Z, rounded up. */
    public void getPadding(Rect rect) {
        // Material pads vertically by 1.5 times the shadow and keeps the minimum touch target;
        // here every side is equal.
        int padding = (int) Math.ceil(getElevation() + pressedTranslationZ);
        rect.set(padding, padding, padding, padding);
    }

    public void g() {
    }

    public void onCompatShadowChanged() {
    }

    public void onDrawableStateChanged(int[] drawableState) {
    }

    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public void n() {
    }

    public boolean shouldAddPadding() {
        return false;
    }

    public void updateFromViewRotation() {
    }

    /** Applies to the button the padding that getPadding gives. */
    public void updatePadding() {
        Rect rect = new Rect();
        getPadding(rect);
        // Material passes this to the shadow delegate, not the view.
        view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
