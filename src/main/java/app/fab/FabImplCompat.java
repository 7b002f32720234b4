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
    public final void d(Rect rect) {
        // With b set, a negative size dimension pads every side by half its magnitude, e.g. -40
        // gives 20 (and -41 also gives 20 through integer division).
        if (((FloatingActionButton.b_2) this.t).this$0.k) {
            super.d(rect);
        } else if (this.b && this.s.getSizeDimension() < 0) {
            int minPadding = (0 - this.s.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void i(int[] drawableState) {
        // Only API 21 sets elevation and translation Z here from the current state; other levels
        // rely on the StateListAnimator built in j.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.s.isEnabled()) {
                this.s.setElevation(this.d);
                if (this.s.isPressed()) {
                    this.s.setTranslationZ(this.f);
                } else if (!this.s.isFocused() && !this.s.isHovered()) {
                    this.s.setTranslationZ(0.0f);
                } else {
                    this.s.setTranslationZ(this.e);
                }
            } else {
                this.s.setElevation(0.0f);
                this.s.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public final void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == 21) {
            this.s.refreshDrawableState();
        } else {
            // A StateListAnimator runs the first state that matches, so y is tested before z, A,
            // B, C and D.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(FloatingActionButtonImpl.y, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.z, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.A, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.B, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.s, "elevation", elevation).setDuration(0));
            // On API 22 to 24 an extra 100 ms step holds translation Z at its current value before
            // it drops to 0, making this state last 200 ms.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, this.s.getTranslationZ()).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, 0.0f).setDuration(100));
            set.playSequentially(animators);
            set.setInterpolator(FloatingActionButtonImpl.x);
            stateListAnimator.addState(FloatingActionButtonImpl.C, set);
            stateListAnimator.addState(FloatingActionButtonImpl.D, this.createElevationAnimator(0.0f, 0.0f));
            this.s.setStateListAnimator(stateListAnimator);
        }
        if (this.o()) {
            this.r();
        }
    }

    @Override
    public final boolean o() {
        // Must match the conditions d checks, so both methods agree on when padding applies.
        return ((FloatingActionButton.b_2) this.t).this$0.k || (this.b && this.s.getSizeDimension() < 0);
    }

    /**
     * Elevation jumps at once (0 ms) while translation Z animates over 100 ms; callers pass either
     * the pressed or the hovered/focused value.
     */
    public final Animator createElevationAnimator(float elevation, float hoveredFocusedTranslationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.s, "elevation", elevation).setDuration(0)).with(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, hoveredFocusedTranslationZ).setDuration(100));
        set.setInterpolator(FloatingActionButtonImpl.x);
        return set;
    }

    public FabImplCompat(FloatingActionButton button, FabViewDelegate viewDelegate) {
        super(button, viewDelegate);
    }

    @Override
    public final float c() {
        return this.s.getElevation();
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        this.r();
    }

    @Override
    public final void n() {
    }

    @Override
    public final void q() {
    }
}
