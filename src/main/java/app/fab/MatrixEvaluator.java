/*
 * Interpolates between two 3x3 matrices entry by entry and stores the animation fraction on the
 * button implementation as its image matrix scale.
 */
package app.fab;

import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import evaluator.BaseMatrixEvaluator;

public final class MatrixEvaluator extends BaseMatrixEvaluator {
    public final FloatingActionButtonImpl fab;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        // The fraction is stored before interpolating, so the button implementation can read it
        // during the frame.
        this.fab.imageMatrixScale = fraction;
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            // Linear blend written into endValues: start 1, end 3 at fraction 0.25 gives 1.5.
            endValues[i] = ((endValues[i] - startValues[i]) * fraction) + startValues[i];
        }
        tempMatrix.setValues(endValues);
        // The same tempMatrix is refilled and returned on every call.
        return tempMatrix;
    }

    public MatrixEvaluator(FloatingActionButtonImpl impl) {
        fab = impl;
    }
}
