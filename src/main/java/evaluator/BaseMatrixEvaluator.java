/*
 * Gives matrix evaluators buffers that are created once with the evaluator and reused on every
 * call, so the matrix returned by one call is overwritten by the next.
 */
package evaluator;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Working storage for matrix evaluators: the nine values of each end and the matrix returned.
 */
public abstract class BaseMatrixEvaluator implements TypeEvaluator {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();
}
