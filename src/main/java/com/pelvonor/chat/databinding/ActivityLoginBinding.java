/*
 * Binds the activity_login layout, whose root is a RelativeLayout. It exposes the login buttons,
 * agreement texts and links, title and logo areas, three radio buttons with a radio group, and
 * several container layouts as final typed fields. Both inflate overloads funnel into bind, which
 * resolves every view in one pass and throws on the first missing ID. A returned binding therefore
 * has every field set. One field, layout, is not looked up at all; it is the root itself.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a TextView despite its name; bind casts the view with this ID to TextView, so the
   * layout must supply a TextView or a subclass.
   */
  @NonNull
  public final TextView agreementCheckBox;

  @NonNull
  public final TextView agreementHint1;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final LinearLayout btnQq;

  @NonNull
  public final TextView btnQuickLogin;

  @NonNull
  public final LinearLayout btnWx;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView content;

  /**
   * Same object as getRoot(); it comes from casting the root, not from a findViewById lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout llLoginType;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView privacyAgreementButton;

  @NonNull
  public final LinearLayout quickLogin;

  @NonNull
  public final RadioButton rbOnline;

  @NonNull
  public final RadioButton rbPro;

  @NonNull
  public final RadioButton rbTest;

  /**
   * Required like every other view here: if the layout lacks rg_switch_for_debug, bind throws
   * instead of leaving this field null.
   */
  @NonNull
  public final RadioGroup rgSwitchForDebug;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userAgreementButton;

  /**
   * Private, so bind is the only way to create an instance, and every argument has passed its null
   * check before it arrives.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreementCheckBox, @NonNull TextView agreementHint1,
      @NonNull ConstraintLayout agreementLayout, @NonNull FrameLayout bg,
      @NonNull LinearLayout btnPhone, @NonNull LinearLayout btnQq, @NonNull TextView btnQuickLogin,
      @NonNull LinearLayout btnWx, @NonNull TextView channel, @NonNull TextView content,
      @NonNull RelativeLayout layout, @NonNull LinearLayout llLoginType,
      @NonNull LinearLayout llTitle, @NonNull ConstraintLayout loginLayout,
      @NonNull TextView privacyAgreementButton, @NonNull LinearLayout quickLogin,
      @NonNull RadioButton rbOnline, @NonNull RadioButton rbPro, @NonNull RadioButton rbTest,
      @NonNull RadioGroup rgSwitchForDebug, @NonNull RelativeLayout rlLogo,
      @NonNull TextView tvTitle, @NonNull TextView userAgreementButton) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementHint1 = agreementHint1;
    this.agreementLayout = agreementLayout;
    this.bg = bg;
    this.btnPhone = btnPhone;
    this.btnQq = btnQq;
    this.btnQuickLogin = btnQuickLogin;
    this.btnWx = btnWx;
    this.channel = channel;
    this.content = content;
    this.layout = layout;
    this.llLoginType = llLoginType;
    this.llTitle = llTitle;
    this.loginLayout = loginLayout;
    this.privacyAgreementButton = privacyAgreementButton;
    this.quickLogin = quickLogin;
    this.rbOnline = rbOnline;
    this.rbPro = rbPro;
    this.rbTest = rbTest;
    this.rgSwitchForDebug = rgSwitchForDebug;
    this.rlLogo = rlLogo;
    this.tvTitle = tvTitle;
    this.userAgreementButton = userAgreementButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then attaches by hand below; passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves the failing ID for the error message.
    missingId: {
      id = R.id.agreementCheckBox;
      // findViewById searches the root and all its descendants, so each view may sit at any depth
      // in the layout.
      TextView agreementCheckBox = (TextView) rootView.findViewById(id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreementHint1;
      TextView agreementHint1 = (TextView) rootView.findViewById(id);
      if (agreementHint1 == null) {
        break missingId;
      }

      id = R.id.agreementLayout;
      ConstraintLayout agreementLayout = (ConstraintLayout) rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.bg;
      FrameLayout bg = (FrameLayout) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      LinearLayout btnPhone = (LinearLayout) rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      LinearLayout btnQq = (LinearLayout) rootView.findViewById(id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_quick_login;
      TextView btnQuickLogin = (TextView) rootView.findViewById(id);
      if (btnQuickLogin == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      LinearLayout btnWx = (LinearLayout) rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = (TextView) rootView.findViewById(id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // No lookup here: the root doubles as the layout field. This cast throws ClassCastException
      // if the root is not a RelativeLayout. Because it comes after content but before
      // ll_login_type, that exception takes the place of any missing-ID error for the later views.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.ll_login_type;
      LinearLayout llLoginType = (LinearLayout) rootView.findViewById(id);
      if (llLoginType == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.login_layout;
      ConstraintLayout loginLayout = (ConstraintLayout) rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.privacyAgreementButton;
      TextView privacyAgreementButton = (TextView) rootView.findViewById(id);
      if (privacyAgreementButton == null) {
        break missingId;
      }

      id = R.id.quick_login;
      LinearLayout quickLogin = (LinearLayout) rootView.findViewById(id);
      if (quickLogin == null) {
        break missingId;
      }

      id = R.id.rb_online;
      RadioButton rbOnline = (RadioButton) rootView.findViewById(id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.rb_pro;
      RadioButton rbPro = (RadioButton) rootView.findViewById(id);
      if (rbPro == null) {
        break missingId;
      }

      id = R.id.rb_test;
      RadioButton rbTest = (RadioButton) rootView.findViewById(id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rg_switch_for_debug;
      RadioGroup rgSwitchForDebug = (RadioGroup) rootView.findViewById(id);
      if (rgSwitchForDebug == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = (RelativeLayout) rootView.findViewById(id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userAgreementButton;
      TextView userAgreementButton = (TextView) rootView.findViewById(id);
      if (userAgreementButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again; it always succeeds here because the same cast
      // already ran above.
      return new ActivityLoginBinding((RelativeLayout) rootView, agreementCheckBox, agreementHint1,
          agreementLayout, bg, btnPhone, btnQq, btnQuickLogin, btnWx, channel, content, layout,
          llLoginType, llTitle, loginLayout, privacyAgreementButton, quickLogin, rbOnline, rbPro,
          rbTest, rgSwitchForDebug, rlLogo, tvTitle, userAgreementButton);
    }
    // getResourceName turns the integer ID into its resource name for the message. id still holds
    // whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
