/*
 * A ClickableSpan held by SDialogActivity that starts H5WebActivity with two extras, the page
 * title from the string resources and a fixed page address, under the keys "title" and "url", as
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
 * The user agreement link in the agreement text: opens the same page as the user tab's row.
 */
public final class AgreementSpanListener extends ClickableSpan {
    public final SDialogActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, H5WebActivity.class);
        intent.putExtra("title", this.activity.getString(R.string.user_agreement));
        intent.putExtra("url", "https://docs.example/doc/info.html?id=629d96121989eba99de9bbcc");
        // The agreement screen is not finished, so Back from the page returns to the choice.
        this.activity.startActivity(intent);
    }

    public AgreementSpanListener(SDialogActivity activity) {
        this.activity = activity;
    }
}
