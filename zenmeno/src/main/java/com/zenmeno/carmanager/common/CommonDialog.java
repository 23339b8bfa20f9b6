/*
 * Shows a privacy-consent dialog that cannot be cancelled. Its text joins two string resources
 * around two bracketed titles, and each title is a clickable link that opens a web page through
 * WebUtil. Accepting stores the caller's newVersion in shared preferences under the Constants
 * privacy keys and closes the dialog. Declining stores an empty string, tells the analytics SDK
 * the process is ending and exits.
 */
package com.zenmeno.carmanager.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.umeng.analytics.MobclickAgent;

public class CommonDialog {

    public static void popupPrivacy(final Activity context, final String newVersion) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        String content_text1 = context.getResources().getString(R.string.privacy_text1);
        String content_text2 = "《立行车管家用户协议》" + "《立行车管家隐私政策》";
        String content_text3 = context.getResources().getString(R.string.privacy_text3);
        String content = content_text1 + content_text2 + content_text3;
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // 两个书名号标题各占 11 个字符
        int agreement_statr = content_text1.length();
        // The first title covers [len1, len1+11) and the second [len1+11, len1+22), where len1 is
        // the length of the first resource text. For example, len1 = 40 gives 40–51 and 51–62.
        // Changing content_text2 requires changing these offsets.
        int agreement_end1 = content_text1.length() + 11;
        int agreement_end2 = agreement_end1 + 11;

        // Opens the agreement page, with its title taken from a string resource; the second span
        // does the same for the privacy page.
        ClickableSpan agreement_span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUtil.startTo(context, APIURL.PLATFORM_AGREEMENT_url(), context.getResources().getString(R.string.service_agreement), true, "DEFAULT");
            }
        };

        ClickableSpan agreement_span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUtil.startTo(context, APIURL.PLATFORM_PRIVACY_url(), "隐私政策", true, "DEFAULT");
            }
        };

        final AlertDialog privacyDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();

        int color = ContextCompat.getColor(context, R.color.prim_blue);
        ForegroundColorSpan foreground = new ForegroundColorSpan(color);
        ssb.setSpan(agreement_span1, agreement_statr, agreement_end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(agreement_span2, agreement_end1, agreement_end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // One colour span covers both titles, on top of the two separate click spans.
        ssb.setSpan(foreground, agreement_statr, agreement_end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_msg.setText(ssb);

        privacyDialog.show();

        // The window attributes are changed after show, once the dialog window exists. The width
        // is 90% of the screen, so a 1080 px screen gives 972 px.
        Window dialogWindow = privacyDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        view.findViewById(R.id.YES).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = context.getSharedPreferences(Constants.SP_GROUP_PrivacyPolicy, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // apply writes the accepted version asynchronously and the dialog closes right
                // away.
                editor.putString(Constants.KEY_FLAG_PrivacyPolicyVersion, newVersion).apply();
                privacyDialog.dismiss();
            }
        });

        view.findViewById(R.id.NO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = context.getSharedPreferences(Constants.SP_GROUP_PrivacyPolicy, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // On decline the version is stored as an empty string rather than removed.
                // onKillProcess is called before System.exit so the analytics SDK can save its
                // session data.
                editor.putString(Constants.KEY_FLAG_PrivacyPolicyVersion, "").apply();
                MobclickAgent.onKillProcess(context.getApplicationContext());
                System.exit(0);
            }
        });
    }
}
