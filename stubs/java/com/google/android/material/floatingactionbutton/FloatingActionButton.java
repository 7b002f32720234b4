package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.fab.FabImplCompat;
import delegate.FabViewDelegate;

/**
 * Stand-in for Material's FloatingActionButton with the member names that app.fab reads; the
 * served jar's class is left out of the build. Its impl is app.fab.FabImplCompat.
 */
public class FloatingActionButton extends ImageButton {
    /** Compat padding. */
    public boolean k;
    public final FloatingActionButtonImpl impl;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.impl = new FabImplCompat(this, new b_2(this));
    }

    /** The size in pixels that its layout gives it. */
    public int getSizeDimension() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params == null ? 0 : params.width;
    }

    public static final class b_2 implements FabViewDelegate {
        public final FloatingActionButton this$0;

        public b_2(FloatingActionButton button) {
            this.this$0 = button;
        }
    }
}
