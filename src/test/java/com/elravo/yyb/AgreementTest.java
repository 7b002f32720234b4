/*
 * Robolectric tests of the first-start agreement screen. Each test builds SDialogActivity fresh,
 * clicks its views, and checks the next started activity and whether the screen is finishing.
 * Preferences written earlier in one test are seen by later builds in that test, which the last
 * test relies on.
 */
package com.elravo.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.elravo.yyb.activity.H5WebActivity;
import com.elravo.yyb.activity.MainActivity;
import com.elravo.yyb.activity.SDialogActivity;
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Test
    public void firstStartLinksOpenTheirPages() {
        SDialogActivity activity = Robolectric.buildActivity(SDialogActivity.class).setup().get();
        Spanned text = (Spanned) activity.readView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The loop takes links[0] as the user agreement and links[1] as the privacy policy, so the
        // spans must come back in that text order.
        assertEquals(2, links.length);
        String[][] expected = {{"《用户协议》", "用户协议", "629d96121989eba99de9bbcc"}, {"《隐私政策》", "隐私政策", "629d96581989eba99de9bbcd"}};
        for (int i = 0; i < 2; i++) {
            // Checks that the span covers exactly the bracketed title in the text.
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(activity.readView);
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // link's start.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(H5WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i][1], page.getStringExtra("title"));
            assertEquals("https://docs.example/doc/info.html?id=" + expected[i][2], page.getStringExtra("url"));
        }
    }

    @Test
    public void agreeSavesStartsAnalyticsAndOpensMain() {
        SDialogActivity activity = Robolectric.buildActivity(SDialogActivity.class).setup().get();
        // The analytics API is set up before the click because agreeing starts analytics, and the
        // test expects the channel to read "official" afterwards.
        ValvaviaDataAPI.init(activity);
        activity.nextView.performClick();
        // Read through a new helper, which sees the value the listener saved.
        assertTrue(PrefsHelper.getInstance(activity).preferences.getBoolean("is_agree", false));
        assertEquals("official", ValvaviaDataAPI.sharedInstance().channel);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesWithoutMain() {
        SDialogActivity activity = Robolectric.buildActivity(SDialogActivity.class).setup().get();
        activity.closeView.performClick();
        assertTrue(activity.isFinishing());
        // Null shows that no activity was started at all, MainActivity included.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToMain() {
        SDialogActivity first = Robolectric.buildActivity(SDialogActivity.class).setup().get();
        // Agreeing here saves is_agree, which the second build reads.
        first.nextView.performClick();
        SDialogActivity later = Robolectric.buildActivity(SDialogActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        // nextView stays null, showing the later start never set up the agreement views and went
        // straight to MainActivity.
        assertNull(later.nextView);
    }
}
