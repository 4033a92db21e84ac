/*
 * Binds the dialog_fragment_red_packet_income layout, a ConstraintLayout holding two nested
 * ConstraintLayout groups along with images, texts and a Fresco drawee, to sixteen final public
 * fields. A caller inflates through inflate, which always passes the fresh root on to bind, or
 * binds a tree it inflated itself. bind resolves the sixteen ids one by one in field order and
 * stops at the first one that is absent, turning its id into a resource name for the exception
 * message. On success the private constructor stores every reference unchanged.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogFragmentRedPacketIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final SimpleDraweeView animationViewIcon;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView bottomIntro;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView envelope;

  /**
   * Spelled envelopeCLose with a capital L, matching the XML id R.id.envelopeCLose; renaming
   * either side breaks the lookup.
   */
  @NonNull
  public final ImageView envelopeCLose;

  /**
   * Resolved with findViewById, which also checks the root itself, so this is a separate group
   * only if the root does not carry the envelopeLayout id.
   */
  @NonNull
  public final ConstraintLayout envelopeLayout;

  @NonNull
  public final TextView envelopeTitle;

  @NonNull
  public final TextView income;

  @NonNull
  public final ImageView redPacketClose;

  @NonNull
  public final ConstraintLayout redPacketLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final ImageView waiceng;

  @NonNull
  public final ImageView zhi;

  /**
   * Parameter order mirrors the lookup order in bind; reordering one without the other would
   * silently swap views, because many arguments share a type.
   */
  private DialogFragmentRedPacketIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull SimpleDraweeView animationViewIcon,
      @NonNull ImageView bg, @NonNull TextView bottomIntro, @NonNull TextView bottomText,
      @NonNull ImageView envelope, @NonNull ImageView envelopeCLose,
      @NonNull ConstraintLayout envelopeLayout, @NonNull TextView envelopeTitle,
      @NonNull TextView income, @NonNull ImageView redPacketClose,
      @NonNull ConstraintLayout redPacketLayout, @NonNull TextView title, @NonNull TextView unit,
      @NonNull ImageView waiceng, @NonNull ImageView zhi) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.animationViewIcon = animationViewIcon;
    this.bg = bg;
    this.bottomIntro = bottomIntro;
    this.bottomText = bottomText;
    this.envelope = envelope;
    this.envelopeCLose = envelopeCLose;
    this.envelopeLayout = envelopeLayout;
    this.envelopeTitle = envelopeTitle;
    this.income = income;
    this.redPacketClose = redPacketClose;
    this.redPacketLayout = redPacketLayout;
    this.title = title;
    this.unit = unit;
    this.waiceng = waiceng;
    this.zhi = zhi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRedPacketIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRedPacketIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root, not the parent; the parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_fragment_red_packet_income, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRedPacketIncomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationView;
      ImageView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.animationViewIcon;
      SimpleDraweeView animationViewIcon = rootView.findViewById(id);
      if (animationViewIcon == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // Field names drop the underscore used in the XML ids, as bottomIntro for bottom_intro; it
      // is the R.id name that must match the layout.
      id = R.id.bottom_intro;
      TextView bottomIntro = rootView.findViewById(id);
      if (bottomIntro == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.envelope;
      ImageView envelope = rootView.findViewById(id);
      if (envelope == null) {
        break missingId;
      }

      id = R.id.envelopeCLose;
      ImageView envelopeCLose = rootView.findViewById(id);
      if (envelopeCLose == null) {
        break missingId;
      }

      id = R.id.envelopeLayout;
      ConstraintLayout envelopeLayout = rootView.findViewById(id);
      if (envelopeLayout == null) {
        break missingId;
      }

      id = R.id.envelopeTitle;
      TextView envelopeTitle = rootView.findViewById(id);
      if (envelopeTitle == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.redPacketClose;
      ImageView redPacketClose = rootView.findViewById(id);
      if (redPacketClose == null) {
        break missingId;
      }

      id = R.id.redPacketLayout;
      ConstraintLayout redPacketLayout = rootView.findViewById(id);
      if (redPacketLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.waiceng;
      ImageView waiceng = rootView.findViewById(id);
      if (waiceng == null) {
        break missingId;
      }

      id = R.id.zhi;
      ImageView zhi = rootView.findViewById(id);
      if (zhi == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups returned non-null; the root cast here fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogFragmentRedPacketIncomeBinding((ConstraintLayout) rootView, animationView,
          animationViewIcon, bg, bottomIntro, bottomText, envelope, envelopeCLose, envelopeLayout,
          envelopeTitle, income, redPacketClose, redPacketLayout, title, unit, waiceng, zhi);
    }
    // Reached only through a break, with id left at the failed lookup; for example, a layout that
    // has title but lacks unit gives the resource name for R.id.unit.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports the absent view at bind time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
