/*
 * Covers the smaller screens: the user tab, the feedback form, the web page and the guide details.
 * tapCloseWord is a shared helper, also used by HomeTest, that closes a screen by tapping its 关闭
 * label with real touch events. Each test builds its activity with the extras that screen reads
 * (title, url, position), then checks the texts shown, the intents started and whether the
 * activity finishes.
 */
package com.elravo.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elravo.yyb.activity.CommentActivity;
import com.elravo.yyb.activity.DetailsActivity;
import com.elravo.yyb.activity.H5WebActivity;
import com.elravo.yyb.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Taps the word 关闭 over a close square, as a finger would, and checks that the screen ends. */
    static void tapCloseWord(Activity activity, View close) {
        // The label must be the second child of the close view's parent; the text assert stops the
        // test if the layout no longer matches.
        TextView word = (TextView) ((ViewGroup) close.getParent()).getChildAt(1);
        assertEquals("关闭", word.getText().toString());
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // The label's centre in window coordinates is sent through the decor view, so the touch
        // reaches whichever view owns that point. This proves the label's area closes the screen,
        // rather than calling the close view's click directly.
        float x = at[0] + word.getWidth() / 2f, y = at[1] + word.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A tap's click is posted to the main looper, so the looper is idled before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userTabShowsVisitorAndOpensRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNav.setSelectedItemId(2);
        shadowOf(activity.getMainLooper()).idle();
        View root = activity.findViewById(R.id.main_frame);
        String visitor = PrefsHelper.getInstance(activity).preferences.getString("tourists_id", null);
        assertEquals(visitor, ((TextView) root.findViewById(R.id.user_name)).getText().toString());

        Resources res = activity.getResources();
        // The title bar's expected height is 56dp in pixels plus the status bar height, with the
        // status bar height as its top padding, so its content sits below the status bar.
        int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        View title = root.findViewById(R.id.user_title);
        assertTrue(statusBar > 0);
        assertEquals(Math.round(56 * res.getDisplayMetrics().density) + statusBar, title.getLayoutParams().height);
        assertEquals(statusBar, title.getPaddingTop());

        // The comment row opens CommentActivity; the privacy and agreement rows open the web page
        // with title and url extras.
        root.findViewById(R.id.user_comment_ll).performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.user_privacy_ll).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals("https://docs.example/doc/info.html?id=629d96581989eba99de9bbcd", privacy.getStringExtra("url"));
        root.findViewById(R.id.user_agreement_ll).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals("https://docs.example/doc/info.html?id=629d96121989eba99de9bbcc", agreement.getStringExtra("url"));
    }

    @Test
    public void commentAsksForTextThenThanks() {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        // Input of spaces only counts as empty: the prompt toast shows and the form stays open,
        // while real text shows thanks and finishes.
        activity.feedbackInput.setText("   ");
        activity.submitView.performClick();
        assertEquals("请输入您的意见反馈", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.feedbackInput.setText("手柄很好用");
        activity.submitView.performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        CommentActivity closed = Robolectric.buildActivity(CommentActivity.class).setup().get();
        tapCloseWord(closed, closed.closeView);
    }

    @Test
    public void webPageShowsTitleAndLoadsUrlWithJavaScript() {
        // The title extra fills the title view, and the url extra is loaded into the WebView with
        // JavaScript enabled.
        Intent intent = new Intent().putExtra("title", "用户协议").putExtra("url", "https://docs.example/doc/a.html");
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        assertEquals("用户协议", activity.titleView.getText().toString());
        assertEquals("https://docs.example/doc/a.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        tapCloseWord(activity, activity.closeView);
    }

    @Test
    public void guidePageShowsItsGuideAndTutorial() {
        // Position 3 is the fourth guide, card_title_4, with its image and the 游戏攻略 header;
        // position 10 is the tutorial, with no image and the 使用说明 header.
        DetailsActivity guide = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("position", 3)).setup().get();
        assertEquals(guide.getString(R.string.card_title_4), guide.raidersTitle.getText().toString());
        assertTrue(guide.raidersContent.getText().toString().contains("翅膀"));
        assertTrue(guide.raidersContent2.getText().toString().startsWith("    最后是元神的镶嵌"));
        assertNotNull(guide.raidersImage.getBackground());
        assertEquals("游戏攻略", guide.detailsTitle.getText().toString());

        DetailsActivity tutorial = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("position", 10)).setup().get();
        assertEquals("连接教程", tutorial.raidersTitle.getText().toString());
        assertTrue(tutorial.raidersContent.getText().toString().startsWith("方法一"));
        assertEquals(View.GONE, tutorial.raidersImage.getVisibility());
        assertEquals("使用说明", tutorial.detailsTitle.getText().toString());
        // The details screen's close square is found by id, since it has no field like the other
        // screens.
        tapCloseWord(tutorial, tutorial.findViewById(R.id.details_close));
    }
}
