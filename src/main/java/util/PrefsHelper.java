/*
 * Opens the private preferences file named "yyb". Callers read and edit the preferences field
 * directly, as SDialogNextListener does with is_agree.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: is_agree, tourists_id and the download url.
 */
public final class PrefsHelper {
    public final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        this.preferences = context.getSharedPreferences("yyb", Context.MODE_PRIVATE);
    }

    /**
     * The platform caches the preferences file, so every helper reads and writes the same values.
     */
    public static PrefsHelper getInstance(Context context) {
        // Each call builds a new helper, so callers need not keep one.
        return new PrefsHelper(context);
    }
}
