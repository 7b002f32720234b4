/*
 * Moves the floating action button's shadow onto platform elevation: elevation and translation Z
 * are set on the view itself rather than drawn. When elevations change, API 21 refreshes the
 * drawable state and onDrawableStateChanged sets the values by hand. Every other level gets a
 * StateListAnimator built from createElevationAnimator. getPadding and shouldAddPadding test the
 * same condition, so updatePadding runs only in the compat-padding or minimum-touch-target case.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import delegate.FabViewDelegate;

import java.util.ArrayList;

public final class FabImplCompat extends FloatingActionButtonImpl {
    @Override
    public final void getPadding(Rect rect) {
        // With compat padding on the button, the superclass computes the padding; otherwise
        // padding appears only when a minimum touch target is enforced and the size dimension is
        // negative.
        if (((FloatingActionButton.ShadowDelegateImpl) this.shadowViewDelegate).button.compatPadding) {
            super.getPadding(rect);
        } else if (this.ensureMinTouchTargetSize && this.view.getSizeDimension() < 0) {
            // Half of the negated size goes on each edge: a size dimension of -40 gives 20 on all
            // four sides.
            int minPadding = (0 - this.view.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            // Neither case holds, so the view gets no padding.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void onDrawableStateChanged(int[] drawableState) {
        // Only API 21 sets elevation and translation Z here from the current state; other levels
        // rely on the StateListAnimator built in onElevationsChanged.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.view.isEnabled()) {
                this.view.setElevation(this.elevation);
                // Pressed takes priority over focused or hovered; with none of them the
                // translation Z goes back to zero.
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(this.pressedTranslationZ);
                } else if (!this.view.isFocused() && !this.view.isHovered()) {
                    this.view.setTranslationZ(0.0f);
                } else {
                    this.view.setTranslationZ(this.hoveredFocusedTranslationZ);
                }
            } else {
                // A disabled button drops both values to zero whatever its pressed, focused or
                // hovered state.
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == 21) {
            // No StateListAnimator is installed on API 21; the values come from
            // onDrawableStateChanged, so the drawable state is refreshed instead.
            this.view.refreshDrawableState();
        } else {
            // A StateListAnimator runs the first state that matches, so the pressed state is tested
            // first and the empty state last.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            // The plain enabled state sets elevation at once, then animates translation Z to zero
            // over 100 ms; on API 22 to 24 a 100 ms step that holds the current translation Z
            // plays first.
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0));
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, this.view.getTranslationZ()).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100));
            set.playSequentially(animators);
            set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, set);
            // Reached only when no enabled state matched; it takes elevation and translation Z to
            // zero.
            stateListAnimator.addState(FloatingActionButtonImpl.EMPTY_STATE_SET, this.createElevationAnimator(0.0f, 0.0f));
            this.view.setStateListAnimator(stateListAnimator);
        }
        // Padding follows the shadow, so it is recomputed after elevations change, but only when
        // shouldAddPadding agrees.
        if (this.shouldAddPadding()) {
            this.updatePadding();
        }
    }

    @Override
    public final boolean shouldAddPadding() {
        // Must match the conditions getPadding checks, so both methods agree on when padding applies.
        return ((FloatingActionButton.ShadowDelegateImpl) this.shadowViewDelegate).button.compatPadding || (this.ensureMinTouchTargetSize && this.view.getSizeDimension() < 0);
    }

    /**
     * Jumps elevation to the first value in 0 ms while animating translation Z to the second over
     * 100 ms, both under the shared elevation interpolator; despite its name, the second argument
     * is the target translation Z for every state, pressed included.
     */
    public final Animator createElevationAnimator(float elevation, float hoveredFocusedTranslationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, hoveredFocusedTranslationZ).setDuration(100));
        set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }

    public FabImplCompat(FloatingActionButton button, FabViewDelegate viewDelegate) {
        super(button, viewDelegate);
    }

    @Override
    public final float getElevation() {
        // Elevation lives on the view in this implementation, so it is read from there.
        return this.view.getElevation();
    }

    @Override
    public final void g() {
    }

    @Override
    public final void onCompatShadowChanged() {
        // Toggling the compat shadow changes only padding here; elevation stays on the view.
        this.updatePadding();
    }

    @Override
    public final void n() {
    }

    /**
     * Empty here, though RotationPreDrawListener calls it each time the view's rotation changes.
     */
    @Override
    public final void updateFromViewRotation() {
    }
}
