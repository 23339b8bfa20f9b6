/*
 * Runs the sign-in screen, which holds two panels in one layout: a login panel that takes a phone
 * number plus either a password or an SMS code, and a registration panel. Every button goes
 * through onViewClicked. It validates the input, asks for agreement to the user agreement and
 * privacy policy when the checkbox is unticked, and hands the request to AuthPresenter. The
 * presenter answers through the View callbacks: authSuccess stores the user, token and company
 * data in PrefserHelper and Constants and opens the next screen, sendCodeSuccess starts a shared
 * 60-second countdown, and onFailure shows the reason. The fields rgmodel and loginByPassword
 * record which panel and which login mode are active, and they steer both the click handling and
 * those callbacks.
 */
package com.zenmeno.carmanager.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.CommonDialog;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.manager.UpdateManager;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.TimerTaskUtils;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.UserInfo;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.zenmeno.carmanager.setpwd.SetPwdActivity;

import java.util.ArrayList;

/**
 * 登录
 *
 */
public class AuthActivity extends BaseActivity<AuthPresenter> implements AuthContract.View {

    /**
     * ButterKnife fills the annotated view fields from activity_auth when bind runs in onCreate,
     * so they can be used only after that call.
     */
    @BindView(R.id.delete_input)
    ImageView deleteInput;
    @BindView(R.id.phone)
    EditText phone;
    EditText countryCode;
    @BindView(R.id.text_agreement)
    TextView textAgreement;
    @BindView(R.id.text_privacy)
    TextView textPrivacy;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.button_auth)
    Button buttonAuth;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.et_rg_code)
    EditText etRgCode;
    @BindView(R.id.bn_rg)
    Button bnRg;

    @BindView(R.id.cl_rg)
    ConstraintLayout clRg;
    @BindView(R.id.tv_gotologin)
    TextView tv_gotologin;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.checkBoxRg)
    CheckBox checkBoxRg;
    @BindView(R.id.et_rg_phone)
    EditText etRgPhone;
    @BindView(R.id.et_rg_pw)
    EditText etRgPw;
    @BindView(R.id.et_rg_pw_again)
    EditText etRgPwAgain;
    @BindView(R.id.text_agreement_rg)
    TextView textAgreementRg;
    @BindView(R.id.text_privacy_rg)
    TextView textPrivacyRg;
    @BindView(R.id.textAndRg)
    TextView textAndRg;
    @BindView(R.id.textRead)
    TextView textRead;
    @BindView(R.id.textReadRg)
    TextView textReadRg;
    @BindView(R.id.tv_rg_errcon)
    TextView tvRgErrCon;
    @BindView(R.id.tv_rg_err)
    TextView tvRgErr;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.tv_rg_getcode)
    TextView tvRgGetcode;
    @BindView(R.id.tv_changeloginway)
    TextView tvChangeWay;
    @BindView(R.id.tv_gotorg)
    TextView tvRegist;
    @BindView(R.id.btnReSend)
    TextView btnReSend;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.tv_about1)
    TextView tvAbout1;
    @BindView(R.id.view)
    View view;
    /**
     * Shared input for the password or the SMS code; its hint, input type and masking change
     * whenever loginByPassword flips.
     */
    @BindView(R.id.edt_check_code)
    EditText etxtCheckCode;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.textView12)
    TextView textView12;
    /**
     * Mirrors checkBox through its change listener; the login button reads this flag rather than
     * the checkbox itself.
     */
    private boolean proIsChecked = false;  //同意服务协议选择按钮 ，默认不选择
    /**
     * True while the registration panel is shown; startTimer copies it so the countdown drives the
     * button of the panel that asked for the code.
     */
    private boolean rgmodel = false;   //是否再注册页面
    /**
     * Decides whether the login button calls authByPassword or authByCode, and whether authSuccess
     * may send a code login to SetPwdActivity.
     */
    private boolean loginByPassword = true;   //是否通过密码登录
    /**
     * Time of the last accepted tap on any agreement or privacy link; taps within 1000 ms of it
     * are ignored.
     */
    private long lastClickTime_agree;
    /**
     * Shared by the login button, which needs a 1000 ms gap, and both get-code buttons, which need
     * 3000 ms, so a tap on one also delays the others.
     */
    private long clickCurrentTime = 0;   //上次点击时间，用于防重复点击
    /**
     * Countdown value for the resend buttons; it starts at 60, drops by one each tick and goes
     * back to 60 when it falls below 1.
     */
    private int seconds = 60;
    /**
     * The activity itself, used to inflate dialogs and to read resources and preferences.
     */
    private Context context;
    //定时器的参数设置
    Handler handler = new Handler(Looper.getMainLooper());




    //****************自生命周期**************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        // initView must run after bind, because it attaches listeners to bound views.
        initView();
        // needCheckUpdate is a static flag cleared just below, so the update check runs at most
        // once until other code sets the flag again; later creations of this screen skip the
        // check.
        if(Constants.needCheckUpdate) {
            new UpdateManager(this,mPresenter).postCheckNewestVersionCommand2Server();//检测更新
        }
        Constants.needCheckUpdate = false;
        // Asks for the latest privacy policy version; the answer arrives in getPVersionSuccess.
        mPresenter.getPVersion();
    }

    /**
     * Hides the title bar, sets a white translucent status bar with dark text, and wires the
     * listeners that enable buttons and check the registration fields.
     */
    void initView() {
        showTitleBarVisible(false);
        StatusBarUtil.setTranslucentForWindow(this, 0xff, StatusBarUtil.ColorResourseType.Rcolor,
                Color.WHITE, rlRoot);
        StatusBarUtil.setStatusBarDarkText(this);
        mTitleBar.setVisibility(View.GONE);
        //edittext 输入监听
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon appears on every edit, even when the text becomes empty; only the
                // delete_input click hides it again.
                deleteInput.setVisibility(View.VISIBLE);
                // Eleven or more characters count as a full number: the login button gets the
                // filled background and the resend link turns blue and clickable, while shorter
                // text greys the link and blocks its clicks.
                if (editable.length() > 10) {
                    if(editable.length()>3) {
                        buttonAuth.setBackground(ResourceUtils.getDrawable(AuthActivity.this, R.drawable.prim_fill_button));
                    }
                    btnReSend.setTextColor(ResourceUtils.getColor(AuthActivity.this,R.color.prim_blue));
                    btnReSend.setClickable(true);
                }else{
                    btnReSend.setTextColor(ResourceUtils.getColor(AuthActivity.this,R.color.text_light_gray));
                    btnReSend.setClickable(false);
                }
            }
        });
        etxtCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The login button turns filled only when the trimmed phone has 11 or more
                // characters and this field has at least 4; for example an 11-digit phone with
                // "1234" qualifies, but "123" does not.
                if (phone.getText().toString().trim().length() > 10) {
                    if(editable.length()>3) {
                        buttonAuth.setBackground(ResourceUtils.getDrawable(AuthActivity.this, R.drawable.prim_fill_button));
                    }
                }
            }
        });
        //验证码登录页的checkbox
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps proIsChecked in step with the checkbox, including when the consent dialog
                // ticks it.
                proIsChecked=b;
            }
        });
        //注册页设置
        etRgPw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The password is checked only when the field loses focus; the error label shows
                // while StringUtil.isPwFormat rejects it and hides once it passes.
                if(!b){
                    if(!StringUtil.isPwFormat(etRgPw.getText().toString())){
                        tvRgErr.setVisibility(View.VISIBLE);
                    }else{
                        tvRgErr.setVisibility(View.GONE);
                    }
                }
            }
        });
        etRgPwAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    // On leaving the confirm field, the mismatch label shows unless both entries
                    // are exactly equal, with no trimming.
                    if(!etRgPwAgain.getText().toString().equals(etRgPw.getText().toString())){
                        tvRgErrCon.setVisibility(View.VISIBLE);
                    }else{
                        tvRgErrCon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected AuthPresenter newPresenter() {
        // BaseActivity calls this to create mPresenter, which receives this activity as its view.
        return new AuthPresenter(this);
    }
    //****************点击事件**************

    /**
     * 统一点击事件
     */
    @OnClick({R.id.button_auth, R.id.text_agreement, R.id.text_privacy, R.id.delete_input,R.id.bn_rg,R.id.text_agreement_rg,
            R.id.text_privacy_rg,R.id.tv_gotologin,R.id.tv_rg_getcode,R.id.tv_changeloginway,R.id.btnReSend,R.id.tv_gotorg})
    public void onViewClicked(final View view) {
        // The login branch drops taps within one second of the last accepted one. It then needs a
        // trimmed phone of 11 or more characters and a code or password of 4 or more before
        // anything is sent.
        if (view.getId() == R.id.button_auth) {
            //登录
            if(System.currentTimeMillis() - clickCurrentTime<1000){
                return;
            }
            clickCurrentTime = System.currentTimeMillis();
            final String checkCode = etxtCheckCode.getText().toString().trim();
            final String mobile = phone.getText().toString().trim();
            if (!TextUtils.isEmpty(mobile) && mobile.length()>10) {
                if(!TextUtils.isEmpty(checkCode)&& checkCode.length()>3){
                    //界面数据填好
                    if (proIsChecked) {
                        //已经同意隐私协议
                        showProgressDialog("加载中");
                        // The same field is sent as a password or as an SMS code, depending on the
                        // mode chosen with tv_changeloginway.
                        if (loginByPassword) {
                            mPresenter.authByPassword(mobile, checkCode);
                        } else {
                            mPresenter.authByCode(mobile, checkCode);
                        }
                    } else{
                        //没有同意隐私协议
                        final View dailog = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_auth, null);
                        TextView textView=dailog.findViewById(R.id.tv_msg);
                        // LinkMovementMethod is needed so that the ClickableSpans set below
                        // receive taps.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请阅读并同意《用户协议》和《隐私政策》");
                        ClickableSpan userAgreementSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                WebUtil.startTo(AuthActivity.this, APIURL.PLATFORM_AGREEMENT_url(), context.getResources().getString(R.string.service_agreement), true,"DEFAULT");
                            }
                        };
                        ClickableSpan privacyAgreementSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                WebUtil.startTo(AuthActivity.this, APIURL.PLATFORM_PRIVACY_url(), "隐私政策", true,"DEFAULT");
                            }
                        };
                        // Used only to recolour the link text in the primary blue; updateDrawState
                        // also turns the underline off.
                        UnderlineSpan userAgreementColorSpan = new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(context, R.color.prim_blue));
                                ds.setUnderlineText(false);
                            }
                        };
                        UnderlineSpan privacyAgreementColorSpan = new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(context, R.color.prim_blue));
                                ds.setUnderlineText(false);
                            }
                        };
                        // The message has 19 characters. Indices 6 to 12 cover 《用户协议》 and 13 to 19
                        // cover 《隐私政策》, with exclusive ends, so each span takes in its book-title
                        // marks.
                        spannableStringBuilder.setSpan(userAgreementSpan, 6,12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(privacyAgreementSpan, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(userAgreementColorSpan, 6,12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(privacyAgreementColorSpan, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        textView.setText(spannableStringBuilder);
                        // Not cancelable, so the user must tap YES or NO to close it.
                        final AlertDialog dialog2 = new AlertDialog.Builder(context).setView(dailog).setCancelable(false).create();
                        dialog2.show();
                        Window dialogWindow = dialog2.getWindow();
                        if (dialogWindow != null) {
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            // The width is set after show to 90% of the screen, so a 1080 px
                            // screen gives 972 px.
                            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
                            lp.gravity = Gravity.CENTER;
                            dialogWindow.setAttributes(lp);
                        }
                        dailog.findViewById(R.id.YES).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // YES counts as consent. It ticks the checkbox and sends the same
                                // request as the consented path, using the phone and code read
                                // when the login button was tapped, so edits made while the dialog
                                // was open are not sent.
                                phone.clearFocus();
                                etxtCheckCode.clearFocus();
                                showProgressDialog("加载中");
                                proIsChecked = true;
                                checkBox.setChecked(true);
                                if (loginByPassword) {
                                    mPresenter.authByPassword(mobile, checkCode);
                                } else {
                                    mPresenter.authByCode(mobile, checkCode);
                                }
                                dialog2.dismiss();
                            }
                        });
                        dailog.findViewById(R.id.NO).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // NO only closes the dialog; nothing is sent and the checkbox
                                // stays unticked.
                                dialog2.dismiss();
                            }
                        });
                    }
                } else{
                    //没填 密码 or 验证码
                    if (loginByPassword) {
                        // The message depends on the mode because the same field holds either the
                        // password or the code.
                        toast("请输入正确的密码");
                    } else {
                        toast("请输入正确的验证码");
                    }
                }
            } else {
                //没填手机号
                toast("手机号格式错误");
            }
            //手机号输入框点击清除按钮
        } else if (view.getId() == R.id.delete_input) {
            // Clearing the number resets the login button to the gradual background and greys the
            // resend link; the text watcher also sees the empty text and makes the link
            // unclickable.
            buttonAuth.setBackground(ResourceUtils.getDrawable(this, R.drawable.gradual_fill_button));
            phone.setText("");
            // Must come after setText, because the text watcher shows the icon again on every
            // change.
            deleteInput.setVisibility(View.INVISIBLE);
            btnReSend.setTextColor(ResourceUtils.getColor(this,R.color.text_light_gray));
            //用户使用协议
        } else if (view.getId() == R.id.text_agreement||view.getId() == R.id.text_agreement_rg) {
            // Both agreement links, on either panel, share lastClickTime_agree with the privacy
            // links, so a second tap within one second on any of them is ignored.
            if(System.currentTimeMillis() - lastClickTime_agree<1000){
                return;
            }
            lastClickTime_agree = System.currentTimeMillis();
            startTo(APIURL.PLATFORM_AGREEMENT_url(), getString(R.string.service_agreement), true, "DEFAULT");
            //用户隐私条例
        } else if (view.getId() == R.id.text_privacy||view.getId() == R.id.text_privacy_rg) {
            if(System.currentTimeMillis() - lastClickTime_agree<1000){
                return;
            }
            lastClickTime_agree = System.currentTimeMillis();
            startTo(APIURL.PLATFORM_PRIVACY_url(), "隐私协议", true, "DEFAULT");
            //注册
        } else if(view.getId()==R.id.bn_rg){
            // Registration reads the fields untrimmed. All four must be non-empty, then the
            // password must pass isPwFormat and equal the confirmation before consent is checked.
            final String phone=etRgPhone.getText().toString();
            final String code=etRgCode.getText().toString();
            final String pw=etRgPw.getText().toString();
            String pwagain =etRgPwAgain.getText().toString();
            if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)
                    &&!TextUtils.isEmpty(pw)&&!TextUtils.isEmpty(pwagain)){//if输入都完整
                if(!(StringUtil.isPwFormat(pw))){//if密码校验
                    toast("密码格式错误");
                }else{//密码格式正确检查是否一致
                    if(!pw.equals(pwagain)){
                        toast("两次密码不一致");
                    }else{
                        // Consent is read straight from checkBoxRg here; proIsChecked belongs only
                        // to the login panel.
                        if(!checkBoxRg.isChecked()){//如果用户没有勾选隐私协议
                            View dailog=LayoutInflater.from(context).inflate(R.layout.dialog_privacy_auth,null);
                            TextView textView=dailog.findViewById(R.id.tv_msg);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder("请阅读并同意《用户协议》和《隐私政策》");
                            ClickableSpan userAgreementSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    WebUtil.startTo(AuthActivity.this, APIURL.PLATFORM_AGREEMENT_url(), context.getResources().getString(R.string.service_agreement), true,"DEFAULT");
                                }
                            };
                            ClickableSpan privacyAgreementSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View v) {
                                    WebUtil.startTo(AuthActivity.this, APIURL.PLATFORM_PRIVACY_url(), "隐私政策", true,"DEFAULT");
                                }
                            };
                            UnderlineSpan userAgreementColorSpan = new UnderlineSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(ContextCompat.getColor(context, R.color.prim_blue));
                                    ds.setUnderlineText(false);
                                }
                            };
                            UnderlineSpan privacyAgreementColorSpan = new UnderlineSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(ContextCompat.getColor(context, R.color.prim_blue));
                                    ds.setUnderlineText(false);
                                }
                            };
                            spannableStringBuilder.setSpan(userAgreementSpan, 6,12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.setSpan(privacyAgreementSpan, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.setSpan(userAgreementColorSpan, 6,12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.setSpan(privacyAgreementColorSpan, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            textView.setText(spannableStringBuilder);
                            final AlertDialog dialog2 = new AlertDialog.Builder(context).setView(dailog).setCancelable(false).create();
                            dialog2.show();
                            Window dialogWindow = dialog2.getWindow();
                            if (dialogWindow != null) {
                                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
                                lp.gravity = Gravity.CENTER;
                                dialogWindow.setAttributes(lp);
                            }
                            dailog.findViewById(R.id.YES).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Ticks the registration checkbox so a later attempt skips
                                    // this dialog, then registers with the values captured when
                                    // the button was tapped.
                                    checkBoxRg.setChecked(true);
                                    showProgressDialog("");
                                    mPresenter.regist(phone,code,pw);//执行注册的方法
                                    dialog2.dismiss();
                                }
                            });
                            dailog.findViewById(R.id.NO).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog2.dismiss();
                                }
                            });
                        }else{//已经勾选隐私协议
                            // With the box already ticked, registration is sent at once, behind a
                            // progress dialog with an empty message.
                            showProgressDialog("");
                            mPresenter.regist(phone,code,pw);
                        }
                    }
                }
            }else{
                toast("请完整填写");
            }
            //密码登录/验证码登录切换
        }else if(view.getId()==R.id.tv_changeloginway){
            // Clears the shared field first, so typed text is not carried from one mode into the
            // other.
            etxtCheckCode.setText("");
            if(loginByPassword){
                //变成验证码登录
                loginByPassword=false;
                tvChangeWay.setText("使用密码登录");
                btnReSend.setVisibility(View.VISIBLE);
                etxtCheckCode.setHint("请输入验证码");
                // Code mode uses a digits keyboard, shows the text plainly and makes the resend
                // link visible; the password branch below restores masked text input and hides the
                // link.
                etxtCheckCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                etxtCheckCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else{
                loginByPassword=true;
                tvChangeWay.setText("验证码登录");
                btnReSend.setVisibility(View.GONE);
                etxtCheckCode.setHint("请输入密码");
                etxtCheckCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etxtCheckCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }else if(view.getId()==R.id.tv_gotorg||view.getId()==R.id.tv_gotologin){
            //点击了去注册/去登录
            if (rgmodel){
                // Flips between the panels; rgmodel tracks the visible one, and startTimer reads
                // it later.
                clRg.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                rgmodel=false;
            }else{
                clRg.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                rgmodel=true;
            }
        }else if(view.getId()==R.id.tv_rg_getcode){
            //注册页获取验证码
            if((System.currentTimeMillis() - clickCurrentTime >=3000)){
                // A request goes through only 3000 ms after the last accepted tap recorded in
                // clickCurrentTime; earlier taps return silently.
                clickCurrentTime = System.currentTimeMillis();
                // The phone must be non-empty and exactly 11 characters long, counted untrimmed.
                // This panel sends type "2", while the login panel sends "1".
                if (TextUtils.isEmpty(etRgPhone.getText().toString().trim()) == false && etRgPhone.getText().toString().length() == 11) {
                    String mobile = etRgPhone.getText().toString().trim();
                    showProgressDialog("加载中...");
                    // The progress dialog stays until sendCodeSuccess or onFailure dismisses it.
                    mPresenter.sendCode(mobile, "2");
                } else {
                    alert("请输入正确的手机号码");
                }
            }else{
                //至少隔3秒
                return;
            }
        }else if(view.getId()==R.id.btnReSend){
            //登录页获取验证码
            if((System.currentTimeMillis() - clickCurrentTime >=3000)){
                clickCurrentTime = System.currentTimeMillis();
                // Same rules as the registration request, using the login phone field and type
                // "1".
                if (TextUtils.isEmpty(phone.getText().toString().trim()) == false && phone.getText().toString().length() == 11) {
                    String phoneNumber = phone.getText().toString().trim();
                    showProgressDialog("加载中...");
                    mPresenter.sendCode(phoneNumber, "1");
                } else {
                    alert("请输入正确的手机号码");
                }
            }else{
                //至少隔3秒
                return;
            }
        }
    }


    //****************跳转**************

    private void startTo(String url, String Title, boolean isShow, String from) {
        // Opens WebViewActivity with the URL, title, question_mask flag and pageType as extras;
        // the agreement links use this path, while the consent dialogs use WebUtil.startTo.
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("question_mask", isShow);
        intent.putExtra("pageType", from);
        intent.putExtra("title", Title);
        startActivity(intent);
    }





    //****************验证成功**************
    @Override
    public void authSuccess(UserInfo user) {
        //授权成功，跳转至主界面
        dismissProgressDialog();
        // Marks the session as logged in before storing the profile. Nickname, user id, token and
        // phone are saved only when non-empty, so an empty field leaves any older stored value in
        // place.
        PrefserHelper.setLoggedIn(true);
        if (TextUtils.isEmpty(user.getStewardUserNickName()) == false) {
            PrefserHelper.saveStewardUserNickName(user.getStewardUserNickName());
        }

        if (TextUtils.isEmpty(user.getStewardUserId()) == false) {
            PrefserHelper.saveStewardUserId(user.getStewardUserId());
            Constants.USER_ID = user.getStewardUserId();
        }
        // Companies are handled by count: none gives an empty list, exactly one has its ids and
        // name saved and STEWARDCOM_ID set, and two or more clear the stored selection.
        if (user.getStewardComList() == null || user.getStewardComList().size() ==0) {

            Constants.COMPANIES = new ArrayList<>();
        } else if (user.getStewardComList().size() == 1) {

            Constants.COMPANIES = user.getStewardComList();
            PrefserHelper.saveChargeUserId(user.getStewardComList().get(0).chargeUserId);
            PrefserHelper.saveStewardComId(user.getStewardComList().get(0).getStewardComId());
            Constants.STEWARDCOM_ID=user.getStewardComList().get(0).getStewardComId();
            PrefserHelper.saveStewardNickName(user.getStewardComList().get(0).getStewardComName());

        } else {

            Constants.COMPANIES = user.getStewardComList();
            // Writes empty strings to drop any company chosen in an earlier session.
            PrefserHelper.saveStewardComId("");
            PrefserHelper.saveChargeUserId("");
            PrefserHelper.saveStewardComName("");
            PrefserHelper.saveStewardChargeMobile("");
        }
        if (TextUtils.isEmpty(user.getStewardUserToken()) == false) {
            PrefserHelper.saveStewardUserToken(user.getStewardUserToken());
            Constants.TOKEN = user.getStewardUserToken();
        }
        if (TextUtils.isEmpty(user.getStewardMobilePhone()) == false) {
            PrefserHelper.saveStewardMobilePhone(user.getStewardMobilePhone());
            Constants.STEWARD_MOBILE_PHONE = user.getStewardMobilePhone();
        }
        // Password logins always open LauncherActivity. Code logins open it too unless
        // user.noPassword is true; for example, a code login with noPassword true goes to
        // SetPwdActivity instead.
        if (loginByPassword||(!loginByPassword&&!user.noPassword)) {
            openPage(LauncherActivity.class,true);
        } else {
            openPage(SetPwdActivity.class,true);
        }
        PrefserHelper.saveUserId(user.getId());
    }

    /**
     * 注册成功
     */
    @Override
    public void registSuccess() {
        // Returns to the login panel after success; the registration fields keep their contents.
        dismissProgressDialog();
        toast("注册成功");
        clRg.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);
    }

    /**
     * 验证码发送成功
     */
    @Override
    public void sendCodeSuccess() {
        dismissProgressDialog();
        // startTimer touches views and shows a toast, so it is posted to the main thread whichever
        // thread delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startTimer();
            }
        });
    }

    /**
     * 用户没有本人账号，无法登陆成功
     * @param msg
     */
    @Override
    public void authNoUser(String msg) {
        // The progress dialog stays up behind this alert and is dismissed only when the user taps
        // its button.
        android.support.v7.app.AlertDialog.Builder exitBuilder = new android.support.v7.app.AlertDialog.Builder(AuthActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);//定义一个警告
        exitBuilder.setTitle("提示");//设置标题
        exitBuilder.setMessage(msg);//设置信息
        exitBuilder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismissProgressDialog();
            }
        });

        exitBuilder.show();
    }


    //****************请求失败**************
    @Override
    public void onFailure(String method, int code, String reason) {
        // Every failed request ends here, so the progress dialog is closed and the reason is
        // shown, whatever the method or code.
        dismissProgressDialog();
        toast(reason);
    }
    //****************计时器**************

    /**
     * 获取验证码定时器停止运行
     */
    private void stopTimer() {
        // Stops the timer registered under the "AuthActivity" key, the same key that startTimer
        // uses.
        TimerTaskUtils.stopTimer("AuthActivity");
    }

    /**
     * 获取验证码定时器开始运行
     */
    private void startTimer() {
        // Captured once, so switching panels during the countdown does not move it to the other
        // button.
        final boolean forRg = rgmodel;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            // Starting from 60, the first tick shows 59s and the 59th shows 1s. The 60th tick
            // brings seconds to 0, which restores 60, re-enables the button, shows the resend text
            // and stops the timer.
            seconds--;
                // The page shown when the timer started decides which button counts down.
                if (forRg){
                    if (seconds < 1) {
                        seconds = 60;
                        tvRgGetcode.setEnabled(true);
                        tvRgGetcode.setText(getString(R.string.re_send_code));
                        stopTimer();
                    } else {
                        tvRgGetcode.setText(seconds + "s");
                        tvRgGetcode.setEnabled(false);
                    }
                }else{
                    if (seconds < 1) {
                        seconds = 60;
                        btnReSend.setEnabled(true);
                        btnReSend.setText(getString(R.string.re_send_code));
                        stopTimer();
                    } else {
                        btnReSend.setText(seconds + "s");
                        btnReSend.setEnabled(false);
                    }
                }
            }
        };
        // Schedules the runnable every 1000 ms on the main-thread handler under the shared key,
        // then shows the success toast.
        TimerTaskUtils.startTimer("AuthActivity", 1000, runnable, handler);
        ToastUtils.showShort("验证码发送成功");
    }

    /**
     * 销毁定时器
     */
    @Override
    protected void onDestroy() {
        // Stops the countdown and clears every pending message on the handler before dropping it;
        // the null check makes a second pass do nothing.
        super.onDestroy();
        if (handler != null) {
            stopTimer();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * 监听Back键按下事件，按下时退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks the application to exit before the default handling runs; other keys go
        // straight to the default.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                MyApplication.getInstance().exit(true);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
//******************隐私协议版本获取处理**
    @Override
    public void getPVersionSuccess(String latestAgreementVersion) {
        // An empty latest version leaves the stored one untouched and shows nothing.
        if(TextUtils.isEmpty(latestAgreementVersion)) {
            return;
        }
        // The stored version is read from the SP_GROUP_PrivacyPolicy preferences under the
        // PrivacyPolicyVersion key.
        String currentVersion=this.context.getSharedPreferences ("SP_GROUP_PrivacyPolicy",
                Context.MODE_PRIVATE).getString ("PrivacyPolicyVersion", "");
        // A stored "-1" is overwritten with the latest version without a popup. Any other stored
        // value that differs from the latest opens the privacy popup, which receives the new
        // version.
        if ("-1".equals(currentVersion)){
            this.context.getSharedPreferences ("SP_GROUP_PrivacyPolicy",
                    Context.MODE_PRIVATE).edit().putString("PrivacyPolicyVersion",latestAgreementVersion).apply();
        }else if(!TextUtils.equals(currentVersion,latestAgreementVersion)){
            CommonDialog.popupPrivacy(this,latestAgreementVersion);
        }
    }


}
