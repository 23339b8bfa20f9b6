/*
 * Wires an AuthActivity to its layout. It finds each required view by id, stores it in the
 * activity's fields, and attaches click handlers to twelve of them. All twelve handlers forward to
 * the same target.onViewClicked, so the activity must branch on the clicked view. The constructor
 * must run after the content view exists. unbind() reverses the work once: it clears every field,
 * detaches the listeners and drops the references, so the activity's views can be released.
 */
package com.zenmeno.carmanager.auth;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value marks bindings that have already
   * been cleared.
   */
  private AuthActivity target;

  /**
   * Each ...ClickView field keeps the view that got a listener, so that unbind can detach it later
   * without another lookup.
   */
  private View deleteInputClickView;
  private View btnReSendClickView;
  private View textAgreementClickView;
  private View textPrivacyClickView;
  private View buttonAuthClickView;
  private View tvChangeWayClickView;
  private View tvRegistClickView;
  private View textAgreementRgClickView;
  private View textPrivacyRgClickView;
  private View bnRgClickView;
  private View tvGotologinClickView;
  private View tvRgGetcodeClickView;

  /**
   * Searches the window's whole decor view. If this runs before the layout is set, the required
   * lookups fail.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id makes Butter Knife throw with the quoted
   * description, which names the field and, for clickable views, the onViewClicked method. Binding
   * then stops partway, so the order of these lines sets which field was already filled.
   */
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the untyped view so that one reference can be cast
    // into the field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. A view of the wrong type is
    // reported with this field's name instead of as a bare ClassCastException.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", EditText.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Clickable views take two steps: first the untyped lookup, then castView. The raw view is
    // kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.delete_input, "field 'deleteInput' and method 'onViewClicked'");
    target.deleteInput = Utils.castView(view, R.id.delete_input, "field 'deleteInput'", ImageView.class);
    deleteInputClickView = view;
    // DebouncingOnClickListener, from Butter Knife, drops rapid repeat clicks before they reach
    // doClick, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etxtCheckCode = Utils.findRequiredViewAsType(source, R.id.etxtCheckCode, "field 'etxtCheckCode'", EditText.class);
    // The resend control is a TextView, not a Button. Any clickable view type works, because only
    // setOnClickListener is used.
    view = Utils.findRequiredView(source, R.id.btnReSend, "field 'btnReSend' and method 'onViewClicked'");
    target.btnReSend = Utils.castView(view, R.id.btnReSend, "field 'btnReSend'", TextView.class);
    btnReSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields from here to textRead hold views that are only displayed. They get no listener,
    // and unbind only nulls them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.textRead = Utils.findRequiredViewAsType(source, R.id.text_read, "field 'textRead'", TextView.class);
    // The agreement and privacy links on the login side each get their own handler.
    // textAgreementRg and textPrivacyRg further down are separate views with separate handlers.
    view = Utils.findRequiredView(source, R.id.text_agreement, "field 'textAgreement' and method 'onViewClicked'");
    target.textAgreement = Utils.castView(view, R.id.text_agreement, "field 'textAgreement'", TextView.class);
    textAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy, "field 'textPrivacy' and method 'onViewClicked'");
    target.textPrivacy = Utils.castView(view, R.id.text_privacy, "field 'textPrivacy'", TextView.class);
    textPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The main login button has the same handler as every other clickable view. Telling the
    // actions apart is left entirely to onViewClicked.
    view = Utils.findRequiredView(source, R.id.button_auth, "field 'buttonAuth' and method 'onViewClicked'");
    target.buttonAuth = Utils.castView(view, R.id.button_auth, "field 'buttonAuth'", Button.class);
    buttonAuthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Switches between login methods. Like every handler here, it only forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_changeloginway, "field 'tvChangeWay' and method 'onViewClicked'");
    target.tvChangeWay = Utils.castView(view, R.id.tv_changeloginway, "field 'tvChangeWay'", TextView.class);
    tvChangeWayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_gotorg is stored in tvRegist, so the field name and the id differ. Keep the description
    // string in step with the field name, because it is what the error message shows.
    view = Utils.findRequiredView(source, R.id.tv_gotorg, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_gotorg, "field 'tvRegist'", TextView.class);
    tvRegistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Registration-form inputs and labels are bound without listeners. The screen reads them
    // through the activity's fields.
    target.tvAbout1 = Utils.findRequiredViewAsType(source, R.id.tv_about1, "field 'tvAbout1'", TextView.class);
    target.etRgPhone = Utils.findRequiredViewAsType(source, R.id.et_rg_phone, "field 'etRgPhone'", EditText.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.etRgCode = Utils.findRequiredViewAsType(source, R.id.et_rg_code, "field 'etRgCode'", EditText.class);
    target.etRgPw = Utils.findRequiredViewAsType(source, R.id.et_rg_pw, "field 'etRgPw'", EditText.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.etRgPwAgain = Utils.findRequiredViewAsType(source, R.id.et_rg_pw_again, "field 'etRgPwAgain'", EditText.class);
    target.checkBoxRg = Utils.findRequiredViewAsType(source, R.id.check_box_rg, "field 'checkBoxRg'", CheckBox.class);
    target.textReadRg = Utils.findRequiredViewAsType(source, R.id.text_read_rg, "field 'textReadRg'", TextView.class);
    // Registration-side agreement link. It is a separate view from textAgreement, with its own
    // saved click view and listener.
    view = Utils.findRequiredView(source, R.id.text_agreement_rg, "field 'textAgreementRg' and method 'onViewClicked'");
    target.textAgreementRg = Utils.castView(view, R.id.text_agreement_rg, "field 'textAgreementRg'", TextView.class);
    textAgreementRgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for display between the two registration links.
    target.textAndRg = Utils.findRequiredViewAsType(source, R.id.text_and_rg, "field 'textAndRg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_privacy_rg, "field 'textPrivacyRg' and method 'onViewClicked'");
    target.textPrivacyRg = Utils.castView(view, R.id.text_privacy_rg, "field 'textPrivacyRg'", TextView.class);
    textPrivacyRgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only read through the field; no handler is attached.
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    // Registration submit button. It has the same forwarding handler, so onViewClicked must tell
    // it apart from buttonAuth by the view.
    view = Utils.findRequiredView(source, R.id.bn_rg, "field 'bnRg' and method 'onViewClicked'");
    target.bnRg = Utils.castView(view, R.id.bn_rg, "field 'bnRg'", Button.class);
    bnRgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the field and the description use the underscore name tv_gotologin. The saved click
    // view uses tvGotologinClickView, so a rename must touch both.
    view = Utils.findRequiredView(source, R.id.tv_gotologin, "field 'tv_gotologin' and method 'onViewClicked'");
    target.tv_gotologin = Utils.castView(view, R.id.tv_gotologin, "field 'tv_gotologin'", TextView.class);
    tvGotologinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Button for requesting a registration code. It is the last of the twelve clickable views
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_rg_getcode, "field 'tvRgGetcode' and method 'onViewClicked'");
    target.tvRgGetcode = Utils.castView(view, R.id.tv_rg_getcode, "field 'tvRgGetcode'", TextView.class);
    tvRgGetcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container layouts are bound last. Their presence is still required, so a missing container
    // fails the whole binding.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.clRg = Utils.findRequiredViewAsType(source, R.id.cl_rg, "field 'clRg'", ConstraintLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // Error texts for the registration form are plain display views with no listeners.
    target.tvRgErr = Utils.findRequiredViewAsType(source, R.id.tv_rg_err, "field 'tvRgErr'", TextView.class);
    target.tvRgErrCon = Utils.findRequiredViewAsType(source, R.id.tv_rg_err_con, "field 'tvRgErrCon'", TextView.class);
  }

  /**
   * Unbinding is one-shot: target is cleared first, so a second call reaches the null check and
   * throws instead of running on null fields.
   */
  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // Throwing here, rather than returning, makes a doubled unbind visible during development.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity outlive its views without keeping them reachable
    // through its fields.
    target.countryCode = null;
    target.view = null;
    target.phone = null;
    target.deleteInput = null;
    target.etxtCheckCode = null;
    target.btnReSend = null;
    target.view1 = null;
    target.checkBox = null;
    target.textRead = null;
    target.textAgreement = null;
    target.textPrivacy = null;
    target.buttonAuth = null;
    target.tvChangeWay = null;
    target.tvRegist = null;
    target.tvAbout1 = null;
    target.etRgPhone = null;
    target.textView11 = null;
    target.etRgCode = null;
    target.etRgPw = null;
    target.textView12 = null;
    target.textView15 = null;
    target.etRgPwAgain = null;
    target.checkBoxRg = null;
    target.textReadRg = null;
    target.textAgreementRg = null;
    target.textAndRg = null;
    target.textPrivacyRg = null;
    target.relativeLayout2 = null;
    target.bnRg = null;
    target.tv_gotologin = null;
    target.tvRgGetcode = null;
    target.rlRoot = null;
    target.clRg = null;
    target.llLogin = null;
    target.tvRgErr = null;
    target.tvRgErrCon = null;

    // Detaching the listeners matters because each one captures the activity as target. Left in
    // place, they would keep the activity reachable through the views.
    deleteInputClickView.setOnClickListener(null);
    deleteInputClickView = null;
    btnReSendClickView.setOnClickListener(null);
    btnReSendClickView = null;
    textAgreementClickView.setOnClickListener(null);
    textAgreementClickView = null;
    textPrivacyClickView.setOnClickListener(null);
    textPrivacyClickView = null;
    buttonAuthClickView.setOnClickListener(null);
    buttonAuthClickView = null;
    tvChangeWayClickView.setOnClickListener(null);
    tvChangeWayClickView = null;
    tvRegistClickView.setOnClickListener(null);
    tvRegistClickView = null;
    textAgreementRgClickView.setOnClickListener(null);
    textAgreementRgClickView = null;
    textPrivacyRgClickView.setOnClickListener(null);
    textPrivacyRgClickView = null;
    bnRgClickView.setOnClickListener(null);
    bnRgClickView = null;
    tvGotologinClickView.setOnClickListener(null);
    tvGotologinClickView = null;
    tvRgGetcodeClickView.setOnClickListener(null);
    // After this, all twelve saved click views are null, matching the cleared target.
    tvRgGetcodeClickView = null;
  }
}
