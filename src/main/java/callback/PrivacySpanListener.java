/*
 * The second ClickableSpan in SDialogActivity's agreement text. It starts H5WebActivity with the
 * privacy policy title from resources and a fixed page address as the "title" and "url" extras, as
 * AgreementTest checks.
 */
package callback;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elravo.yyb.R;
import com.elravo.yyb.activity.H5WebActivity;
import com.elravo.yyb.activity.SDialogActivity;

/**
 * The privacy policy link in the agreement text: opens the same page as the user tab's row.
 */
public final class PrivacySpanListener extends ClickableSpan {
    public final SDialogActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, H5WebActivity.class);
        intent.putExtra("title", this.activity.getString(R.string.privacy_agreement));
        intent.putExtra("url", "https://docs.example/doc/info.html?id=629d96581989eba99de9bbcd");
        // The agreement screen is not finished, so Back from the page returns to the choice.
        this.activity.startActivity(intent);
    }

    public PrivacySpanListener(SDialogActivity activity) {
        this.activity = activity;
    }
}
