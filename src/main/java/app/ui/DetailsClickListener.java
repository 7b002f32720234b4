/*
 * Opens the details screen from the home fragment, with a fixed "position" extra of 10 in the
 * intent.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.elravo.yyb.activity.DetailsActivity;

public final class DetailsClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), DetailsActivity.class).putExtra("position", 10));
    }

    public DetailsClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
