/*
 * Opens the comment screen when the bound view is clicked, building the intent from the user
 * fragment's context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.elravo.yyb.activity.CommentActivity;

public final class CommentClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), CommentActivity.class));
    }

    public CommentClickListener(UserFragment userFragment) {
        this.fragment = userFragment;
    }
}
