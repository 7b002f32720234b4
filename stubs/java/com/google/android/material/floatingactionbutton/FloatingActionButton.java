/*
 * Material derives getSizeDimension from the fab size attributes; this stub returns the layout
 * width, or 0 without layout params.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.fab.FabImplCompat;
import delegate.FabViewDelegate;

/**
 * Stand-in for Material's FloatingActionButton with the members that app.fab reads; the served
 * jar's class is left out of the build. Its impl is app.fab.FabImplCompat.
 */
public class FloatingActionButton extends ImageButton {
    public boolean compatPadding;
    public final FloatingActionButtonImpl impl;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.impl = new FabImplCompat(this, new ShadowDelegateImpl(this));
    }

    /** The size in pixels that its layout gives it. */
    public int getSizeDimension() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params == null ? 0 : params.width;
    }

    public static final class ShadowDelegateImpl implements FabViewDelegate {
        public final FloatingActionButton button;

        public ShadowDelegateImpl(FloatingActionButton button) {
            this.button = button;
        }
    }
}
