package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import delegate.FabViewDelegate;

/**
 * Stand-in for Material's package-private FloatingActionButtonImpl, with the member names that
 * app.fab reads: the served jar keeps the class out of reach. Only what app.fab uses is here.
 */
public class FloatingActionButtonImpl {
    public static final TimeInterpolator x = new LinearInterpolator();
    /** State sets: pressed, hovered-focused, focused, hovered, enabled, empty. */
    public static final int[] y = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] z = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] C = {android.R.attr.state_enabled};
    public static final int[] D = {};

    /** The button and its delegate. */
    public final FloatingActionButton s;
    public final FabViewDelegate t;
    /** Whether the button keeps a minimum touch target. */
    public boolean b;
    /** Elevation, hovered-focused and pressed translation Z. */
    public float d;
    public float e;
    public float f;
    /** The last rotation seen, and the fraction of the running matrix animation. */
    public float m;
    public float n;

    public FloatingActionButtonImpl(FloatingActionButton s, FabViewDelegate t) {
        this.s = s;
        this.t = t;
    }

    public float c() {
        return d;
    }

    /** Pads each side by the shadow: elevation plus pressed translation Z, rounded up. */
    public void d(Rect rect) {
        int padding = (int) Math.ceil(c() + f);
        rect.set(padding, padding, padding, padding);
    }

    public void g() {
    }

    public void h() {
    }

    public void i(int[] drawableState) {
    }

    public void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public void n() {
    }

    public boolean o() {
        return false;
    }

    public void q() {
    }

    /** Applies to the button the padding that d(Rect) gives. */
    public void r() {
        Rect rect = new Rect();
        d(rect);
        s.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
