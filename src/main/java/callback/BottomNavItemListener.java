/*
 * Forwards each bottom-navigation selection to MainActivity.showFragment, passing the menu item's
 * id unchanged as the fragment index.
 */
package callback;

import android.view.MenuItem;

import com.elravo.yyb.activity.MainActivity;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Menu item ids are the positions in MainActivity's fragment list.
 */
public final class BottomNavItemListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        this.activity.showFragment(item.getItemId());
        // Returning true lets the bar mark the tapped item as selected; false would leave the
        // highlight where it was.
        return true;
    }

    public BottomNavItemListener(MainActivity activity) {
        this.activity = activity;
    }
}
