/*
 * Shows the user page: the title bar is grown by the status-bar height, and the stored
 * "tourists_id" preference fills the name field, which stays empty when the key is absent. Three
 * rows open the comment screen, the privacy agreement and the user agreement.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elravo.yyb.R;

import util.PrefsHelper;

public class UserFragment extends Fragment {
    public LinearLayout titleLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewGroup.LayoutParams params;
        this.titleLayout = view.findViewById(R.id.user_title);
        params = this.titleLayout.getLayoutParams();
        Resources resources = getResources();
        // Extend the title bar under the status bar
        int heightStatusBar = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        // Height and top padding grow by the same status_bar_height dimension, so the content
        // keeps its place below the status bar: a 56 px bar with a 24 px status bar becomes 80 px,
        // with 24 px more top padding.
        params.height += heightStatusBar;
        this.titleLayout.setPadding(this.titleLayout.getPaddingLeft(), this.titleLayout.getPaddingTop() + heightStatusBar, this.titleLayout.getPaddingRight(), this.titleLayout.getPaddingBottom());
        // Setting the params back makes the changed height take effect.
        this.titleLayout.setLayoutParams(params);
        ((TextView) view.findViewById(R.id.user_name)).setText(PrefsHelper.getInstance(getContext()).preferences.getString("tourists_id", null));
        view.findViewById(R.id.user_comment_ll).setOnClickListener(new CommentClickListener(this));
        view.findViewById(R.id.user_privacy_ll).setOnClickListener(new PrivacyClickListener(this));
        view.findViewById(R.id.user_agreement_ll).setOnClickListener(new UserAgreementClickListener(this));
    }

    public UserFragment() {
    }
}
