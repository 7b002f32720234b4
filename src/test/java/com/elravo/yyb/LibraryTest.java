/*
 * Unit-tests classes bundled alongside the app: the floating action button's padding and elevation
 * logic, its matrix and rotation helpers, a float evaluator, a parcelable saved state, an
 * identifier-service binder proxy and a logging gate. Each test builds its object directly from
 * the application context or from a hand-made Parcel or Binder. Each then asserts exact values, so
 * the expected numbers record the arithmetic of the code under test.
 */
package com.elravo.yyb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.uodis.opendevice.aidl.OpenDeviceIdentifierService;
import com.valvavia.analytics.android.sdk.SALog;
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.fab.FabImplCompat;
import app.fab.FloatTypeEvaluator;
import app.fab.MatrixEvaluator;
import app.fab.RotationPreDrawListener;
import savedstate.ExtendableSavedState;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void fabPaddingAndElevationStates() {
        FloatingActionButton button = new FloatingActionButton(RuntimeEnvironment.getApplication());
        FabImplCompat impl = (FabImplCompat) button.impl;
        // getPadding overwrites every side, so the starting 1s become 0 when neither compat
        // padding nor a minimum touch target applies.
        Rect rect = new Rect(1, 1, 1, 1);
        impl.getPadding(rect);
        assertEquals(new Rect(0, 0, 0, 0), rect);
        assertFalse(impl.shouldAddPadding());
        // Width and height -41 are neither MATCH_PARENT (-1) nor WRAP_CONTENT (-2); with the
        // minimum touch target enforced, the expected padding is 20 px on each side.
        button.setLayoutParams(new ViewGroup.LayoutParams(-41, -41));
        impl.ensureMinTouchTargetSize = true;
        impl.getPadding(rect);
        assertEquals(new Rect(20, 20, 20, 20), rect);
        assertTrue(impl.shouldAddPadding());
        // With compat padding on, elevation 3 and a pressed translation of 2.5, the expected
        // padding changes to 6 per side.
        button.compatPadding = true;
        button.setElevation(3f);
        impl.pressedTranslationZ = 2.5f;
        impl.getPadding(rect);
        assertEquals(new Rect(6, 6, 6, 6), rect);
        assertTrue(impl.shouldAddPadding());
        // onElevationsChanged applies the padding to the view itself. After compatPadding is
        // turned off, onCompatShadowChanged recomputes it back to the touch-target 20.
        impl.onElevationsChanged(6f, 2f, 3f);
        assertEquals(6, button.getPaddingTop());
        button.compatPadding = false;
        impl.onCompatShadowChanged();
        assertEquals(20, button.getPaddingTop());

        impl.ensureMinTouchTargetSize = false;
        // With both padding rules off, pressing gives elevation 4 and translationZ 8, the third
        // argument, and releasing drops translationZ to 0. jumpDrawablesToCurrentState applies the
        // state-list animator at once instead of animating it.
        impl.onElevationsChanged(4f, 6f, 8f);
        button.setPressed(true);
        button.jumpDrawablesToCurrentState();
        assertEquals(4f, button.getElevation(), 0f);
        assertEquals(8f, button.getTranslationZ(), 0f);
        button.setPressed(false);
        button.jumpDrawablesToCurrentState();
        assertEquals(0f, button.getTranslationZ(), 0f);
    }

    @Test
    public void matrixAndRotationFollowTheButton() {
        FloatingActionButton button = new FloatingActionButton(RuntimeEnvironment.getApplication());
        Matrix end = new Matrix();
        // Interpolating from identity to all-3s at 0.25 gives a diagonal of 1 + 0.25*(3-1) = 1.5
        // and off-diagonal entries of 0 + 0.25*3 = 0.75; the evaluator also stores the fraction in
        // imageMatrixScale.
        end.setValues(new float[]{3, 3, 3, 3, 3, 3, 3, 3, 3});
        Matrix result = (Matrix) new MatrixEvaluator(button.impl).evaluate(0.25f, new Matrix(), end);
        float[] values = new float[9];
        result.getValues(values);
        assertArrayEquals(new float[]{1.5f, 0.75f, 0.75f, 0.75f, 1.5f, 0.75f, 0.75f, 0.75f, 1.5f}, values, 1e-6f);
        assertEquals(0.25f, button.impl.imageMatrixScale, 0f);

        button.setRotation(30f);
        // onPreDraw returns true so drawing goes ahead, and it copies the view's 30 degree
        // rotation into impl.rotation.
        assertTrue(new RotationPreDrawListener(button.impl).onPreDraw());
        assertEquals(30f, button.impl.rotation, 0f);
    }

    @Test
    public void floatEvaluatorSnapsSmallValuesToZero() {
        FloatTypeEvaluator evaluator = new FloatTypeEvaluator();
        // 0.05 of the range 0..1 and 0.5 of the range -1..0 both come out exactly 0, while 0.5 of
        // 0..1 stays 0.5.
        assertEquals(0f, (Float) evaluator.evaluate(0.05f, 0f, 1f), 0f);
        assertEquals(0f, (Float) evaluator.evaluate(0.5f, -1f, 0f), 0f);
        assertEquals(0.5f, (Float) evaluator.evaluate(0.5f, 0f, 1f), 1e-6f);
    }

    @Test
    public void savedStateSurvivesParcel() {
        Bundle bundle = new Bundle();
        bundle.putInt("expanded", 1);
        Parcel in = Parcel.obtain();
        // The hand-written layout must match what CREATOR reads, in order: the super state as a
        // null parcelable, a count, the key array, then a typed Bundle array. The result is then
        // round-tripped through writeToParcel and the class-loader creator.
        in.writeParcelable(null, 0);
        in.writeInt(1);
        in.writeStringArray(new String[]{"fab"});
        in.writeTypedArray(new Bundle[]{bundle}, 0);
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState copy = ((android.os.Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
                .createFromParcel(out, getClass().getClassLoader());
        assertEquals(1, copy.states.size());
        assertEquals("fab", copy.states.keyAt(0));
        assertEquals(1, copy.states.valueAt(0).getInt("expanded"));
    }

    @Test
    public void oaidProxyReadsIdAndLimitFromBinder() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the proxy wrote the matching descriptor first.
                // Code 1 answers with the id string and any other code answers with the int 1,
                // which the proxy reports as limited.
                data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("oaid-123");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        OpenDeviceIdentifierService proxy = new OpenDeviceIdentifierService.Stub.Proxy(service);
        assertEquals("oaid-123", proxy.getOAID());
        assertTrue(proxy.isOAIDTrackLimited());
    }

    @Test
    public void salogFollowsDebugModeAndLogSwitch() {
        // Of the three SA debug calls, only the one made after the data API is initialised and
        // debug mode is on is logged. The two calls under SALog.TAG while the log switch is off
        // are dropped, and of the two made once it is back on, the error is the second recorded.
        SALog.init(null);
        SALog.d("SA", "before init");
        ValvaviaDataAPI.init(RuntimeEnvironment.getApplication());
        SALog.d("SA", "not debugging");
        ValvaviaDataAPI.sharedInstance().setDebug(true);
        SALog.d("SA", "debugging");
        ValvaviaDataAPI.sharedInstance().enableLog(false);
        SALog.i("off");
        SALog.e("off");
        ValvaviaDataAPI.sharedInstance().enableLog(true);
        SALog.i("info on");
        SALog.e("error on");
        assertEquals(1, ShadowLog.getLogsForTag("SA").size());
        assertEquals("debugging", ShadowLog.getLogsForTag("SA").get(0).msg);
        assertEquals(2, ShadowLog.getLogsForTag(SALog.TAG).size());
        assertEquals("error on", ShadowLog.getLogsForTag(SALog.TAG).get(1).msg);
    }
}
