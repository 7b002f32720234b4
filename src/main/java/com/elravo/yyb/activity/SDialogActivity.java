/*
 * Splash screen that checks for stored consent before entering the app. If preferences hold
 * is_agree set to true, it initializes the analytics SDK, opens MainActivity and finishes at once.
 * Otherwise it shows a dialog with close and next buttons and a notice text whose two bracketed
 * titles become clickable spans. The spanned text is built before that choice, so it is prepared
 * even when the dialog is not shown.
 */
package com.elravo.yyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvavia.analytics.android.sdk.ValvaviaDataAPI;
import com.elravo.yyb.R;

import callback.AgreementSpanListener;
import callback.PrivacySpanListener;
import callback.SDialogCloseListener;
import callback.SDialogNextListener;

import util.HttpUtil;
import util.PrefsHelper;

public class SDialogActivity extends Activity {

    public TextView closeView;
    public TextView nextView;
    public TextView readView;
    public SpannableStringBuilder agreementText;

    /**
     * Passed as the setSpan flags, so no SPAN_* behaviour bits are set.
     */
    public static final int NO_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //让应用主题内容占用系统状态栏的空间
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //使下面的代码执行,设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_splash);

        agreementText = new SpannableStringBuilder();

        String content = getString(R.string.read);
        agreementText.append(content);

        // The first "《" marks the agreement title and the last "《" marks the privacy title. Each
        // span covers 6 characters from its bracket, so a bracket at index 10 spans 10 to 15. If
        // the text has no "《", the index is -1 and setSpan throws.
        int startUserIndex = content.indexOf("《");
        agreementText.setSpan(new AgreementSpanListener(SDialogActivity.this), startUserIndex,
                startUserIndex + 6, NO_FLAG);

        int startPrivacyIndex = content.lastIndexOf("《");
        agreementText.setSpan(new PrivacySpanListener(SDialogActivity.this),	startPrivacyIndex,
                startPrivacyIndex + 6, NO_FLAG);

        // Defaults to false, so the dialog is shown until something stores true under this key.
        boolean isAgree = PrefsHelper.getInstance(SDialogActivity.this).preferences.getBoolean("is_agree", false);
        if (isAgree) {
            initAnalytics();  // 统计初始化
            startActivity(new Intent(SDialogActivity.this, MainActivity.class));
            finish();  // 结束该页面
        } else {
            closeView = findViewById(R.id.sdialog_close);
            nextView = findViewById(R.id.sdialog_next);
            closeView.setOnClickListener(new SDialogCloseListener(SDialogActivity.this));
            nextView.setOnClickListener(new SDialogNextListener(SDialogActivity.this));

            readView = findViewById(R.id.sdialog_read);
            // Spans only respond to taps when the TextView uses LinkMovementMethod; the
            // transparent highlight hides the tap background.
            readView.setMovementMethod(LinkMovementMethod.getInstance());
            readView.setText(agreementText, TextView.BufferType.SPANNABLE);
            readView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Called here only on the path where consent is already stored. init runs first, then the
     * shared instance is configured: its device id is set to the SDK's own UUID, logging and
     * caching are enabled, the flush bulk size is 100, and the channel is the same CHANNEL_NAME
     * meta value MainActivity uses.
     */
    public final void initAnalytics() {
        // 初始化统计
        ValvaviaDataAPI.init(SDialogActivity.this);
        ValvaviaDataAPI.sharedInstance().setDev_ID(ValvaviaDataAPI.sharedInstance().getUUID());
        ValvaviaDataAPI.sharedInstance().enableLog(true);
        ValvaviaDataAPI.sharedInstance().setDebug(false);
        ValvaviaDataAPI.sharedInstance().setOpenCache(true);
        ValvaviaDataAPI.sharedInstance().setFlushBulkSize(100);
        String channelName = HttpUtil.getMetaValue(SDialogActivity.this, "CHANNEL_NAME");
        ValvaviaDataAPI.sharedInstance().setChannel(channelName);
    }


}
