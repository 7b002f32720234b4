/*
 * Checks the view's rotation before each draw and notifies the button implementation only when it
 * differs from the cached value.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    @Override
    public final boolean onPreDraw() {
        float currentRotation = fab.view.getRotation();
        if (fab.rotation != currentRotation) {
            fab.rotation = currentRotation;
            fab.updateFromViewRotation();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

    public RotationPreDrawListener(FloatingActionButtonImpl impl) {
        fab = impl;
    }
}
