/*
 * Opens the web page activity with the user agreement title from resources and a fixed document
 * address as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.elravo.yyb.R;
import com.elravo.yyb.activity.H5WebActivity;

public final class UserAgreementClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), H5WebActivity.class);
        intent.putExtra("title", this.fragment.getString(R.string.user_agreement));
        intent.putExtra("url", "https://docs.example/doc/info.html?id=629d96121989eba99de9bbcc");
        this.fragment.startActivity(intent);
    }

    public UserAgreementClickListener(UserFragment userFragment) {
        this.fragment = userFragment;
    }
}
