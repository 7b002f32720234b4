/*
 * Interpolates floats linearly with FloatEvaluator and turns small results into zero.
 */
package app.fab;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class FloatTypeEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Float start = (Float) startValue;
        Float end = (Float) endValue;
        // Negative results are snapped too: going from 0 to 0.1 at fraction 0.5 gives 0.05, which
        // is returned as 0.
        float result = this.floatEvaluator.evaluate(fraction, start, end).floatValue();
        // Values below 0.1 snap to zero
        return Float.valueOf(result < 0.1f ? 0.0f : result);
    }

    public FloatTypeEvaluator() {
        this.floatEvaluator = new FloatEvaluator();
    }
}
