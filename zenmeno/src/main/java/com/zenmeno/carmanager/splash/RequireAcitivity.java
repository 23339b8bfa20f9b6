/*
 * Shows the permission and consent screen: a list of the requested permissions, a line with
 * clickable service-agreement and privacy-policy links, and accept and decline buttons. Accepting
 * records consent in the SP_GROUP_PrivacyPolicy preferences, allows JPush data collection and
 * opens GuideActivity. Declining flushes Umeng analytics, clears the stored value and ends the
 * process. The screen hides its title bar, draws a white status bar with dark icons and overrides
 * key presses.
 */
package com.zenmeno.carmanager.splash;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.umeng.analytics.MobclickAgent;

public class RequireAcitivity extends BaseActivity {

    ConstraintLayout root;

    RecyclerView rvPers;

    Button bnYES;

    Button bnNO;

    TextView tv_aggree_pri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_require);
        ButterKnife.bind(this);
        showTitleBarVisible(false);
        StatusBarUtil.setTranslucentForWindow(this, 255, StatusBarUtil.ColorResourseType.Rcolor, Color.WHITE, root);
        StatusBarUtil.setStatusBarDarkText(this);
        mTitleBar.setVisibility(View.GONE);

        initView();
    }

    private void initView() {
        rvPers.setAdapter(new PAdapter(this));
        rvPers.setLayoutManager(new LinearLayoutManager(this));

        // Adds 15 raw pixels (not dp) below every row, so the spacing varies with screen density.
        rvPers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 15;
            }
        });
        String first = getText(R.string.agreement).toString();
        String second = getText(R.string.privacy).toString();
        ClickableSpan firstSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUtil.startTo(RequireAcitivity.this, APIURL.PLATFORM_AGREEMENT_url(),
                        RequireAcitivity.this.mContext.getResources().getString(R.string.service_agreement), true, "DEFAULT");
            }
        };
        ClickableSpan secondSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUtil.startTo(RequireAcitivity.this, APIURL.PLATFORM_PRIVACY_url(), "隐私政策", true, "DEFAULT");
            }
        };
        // The two links are joined by one space; e.g. if first and second are 4 chars each, the
        // text is 9 chars, the agreement span covers indices 0–3 and the privacy span 5–8, and the
        // space is not clickable.
        SpannableStringBuilder builder = new SpannableStringBuilder(first + " " + second);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.prim_blue));
        builder.setSpan(firstSpan, 0, first.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(secondSpan, builder.length() - second.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The blue colour spans the whole text, space included, so both links share one colour.
        builder.setSpan(foregroundColorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is required for taps on a ClickableSpan to reach onClick; without it
        // the text does not respond.
        tv_aggree_pri.setMovementMethod(LinkMovementMethod.getInstance());
        tv_aggree_pri.setText(builder);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onFailure(String tag, int code, String message) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_YES:
                // The PrivacyPolicyVersion value written here ("-1" on accept, empty on decline)
                // is how this screen records the user's choice.
                SharedPreferences preferences = getSharedPreferences("SP_GROUP_PrivacyPolicy", MODE_PRIVATE);
                preferences.edit().putString("PrivacyPolicyVersion", "-1").apply();
                //极光数据采集
                JCollectionAuth.setAuth(this, true);
                openPage(GuideActivity.class, true);
                break;
            case R.id.bn_NO:
                //友盟数据采集
                MobclickAgent.onKillProcess(getApplicationContext());
                preferences = getSharedPreferences("SP_GROUP_PrivacyPolicy", MODE_PRIVATE);
                preferences.edit().putString("PrivacyPolicyVersion", "").apply();
                // Umeng's onKillProcess runs first so it can save pending data before System.exit
                // ends the process.
                System.exit(0);
                break;
        }
    }

}
