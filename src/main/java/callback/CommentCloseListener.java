/*
 * Closes CommentActivity through the shared close listener, which only finishes the screen.
 */
package callback;

import com.elravo.yyb.activity.CommentActivity;

import listener.CloseClickListener;

public final class CommentCloseListener extends CloseClickListener {
    public CommentCloseListener(CommentActivity activity) {
        super(activity);
    }
}
