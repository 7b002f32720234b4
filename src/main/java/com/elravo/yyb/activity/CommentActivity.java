/*
 * Shows the feedback screen: inflates its layout, keeps the close button, submit button and
 * feedback text box in public fields, and gives this activity to the close and submit click
 * listeners. Those listeners can then reach the views through the fields.
 */
package com.elravo.yyb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravo.yyb.R;

import callback.CommentCloseListener;
import callback.CommentSubmitListener;

public class CommentActivity extends Activity {

    public ImageView closeView;
    public TextView submitView;
    public EditText feedbackInput;  // 意见反馈

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        closeView = findViewById(R.id.comment_close);
        submitView = findViewById(R.id.comment_submit);
        feedbackInput = findViewById(R.id.comment_feedback);

        // Both listeners get the whole activity rather than single views, so they can use any of
        // the three fields.
        closeView.setOnClickListener(new CommentCloseListener(this));
        submitView.setOnClickListener(new CommentSubmitListener(this));

    }


}
