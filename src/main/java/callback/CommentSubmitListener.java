/*
 * Reads CommentActivity's feedback field when submit is tapped. It either asks for text or thanks
 * the user and closes the screen; nothing is stored or sent.
 */
package callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elravo.yyb.activity.CommentActivity;

/**
 * No feedback server is named anywhere, so feedback is only acknowledged.
 */
public final class CommentSubmitListener implements View.OnClickListener {
    public final CommentActivity activity;

    @Override
    public final void onClick(View view) {
        // Trimming first means text of only spaces counts as empty and keeps the screen open.
        String feedback = this.activity.feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            Toast.makeText(this.activity, "请输入您的意见反馈", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }

    public CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }
}
