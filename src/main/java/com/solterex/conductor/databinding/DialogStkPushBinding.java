/*
 * Keeps typed references to the views of the dialog_stk_push layout: five amount chips, the amount
 * and phone inputs, an input container and a progress group. The progress group is made of a
 * container, a ProgressBar and two text views. inflate builds the tree, and bind checks the twelve
 * child IDs in name order before creating the object. That makes every public field non-null once
 * construction succeeds. Both entry points go through bind, so both need a ScrollView as the
 * layout's root.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solterex.conductor.R;

public final class DialogStkPushBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView chipAmount100;

  @NonNull
  public final TextView chipAmount1000;

  @NonNull
  public final TextView chipAmount250;

  @NonNull
  public final TextView chipAmount2500;

  @NonNull
  public final TextView chipAmount500;

  @NonNull
  public final EditText stkAmountInput;

  /**
   * The two LinearLayout fields hold the input group and the progress group as separate
   * containers. Callers can show or hide each group through its container alone.
   */
  @NonNull
  public final LinearLayout stkInputContainer;

  @NonNull
  public final EditText stkPhoneInput;

  @NonNull
  public final ProgressBar stkProgressBar;

  @NonNull
  public final LinearLayout stkProgressContainer;

  @NonNull
  public final TextView stkProgressMessage;

  @NonNull
  public final TextView stkProgressTitle;

  /**
   * The constructor is private, so instances exist only after bind has found all twelve views.
   */
  private DialogStkPushBinding(@NonNull ScrollView rootView, @NonNull TextView chipAmount100,
      @NonNull TextView chipAmount1000, @NonNull TextView chipAmount250,
      @NonNull TextView chipAmount2500, @NonNull TextView chipAmount500,
      @NonNull EditText stkAmountInput, @NonNull LinearLayout stkInputContainer,
      @NonNull EditText stkPhoneInput, @NonNull ProgressBar stkProgressBar,
      @NonNull LinearLayout stkProgressContainer, @NonNull TextView stkProgressMessage,
      @NonNull TextView stkProgressTitle) {
    this.rootView = rootView;
    this.chipAmount100 = chipAmount100;
    this.chipAmount1000 = chipAmount1000;
    this.chipAmount250 = chipAmount250;
    this.chipAmount2500 = chipAmount2500;
    this.chipAmount500 = chipAmount500;
    this.stkAmountInput = stkAmountInput;
    this.stkInputContainer = stkInputContainer;
    this.stkPhoneInput = stkPhoneInput;
    this.stkProgressBar = stkProgressBar;
    this.stkProgressContainer = stkProgressContainer;
    this.stkProgressMessage = stkProgressMessage;
    this.stkProgressTitle = stkProgressTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is returned unattached, without layout parameters
   * from any parent.
   */
  @NonNull
  public static DialogStkPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and addView is called afterwards only when attachToParent is true.
   * That case needs a non-null parent.
   */
  @NonNull
  public static DialogStkPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stk_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up by ID. The first null result stops the search, and its ID is reported
   * in a NullPointerException.
   */
  @NonNull
  public static DialogStkPushBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      // The chip lookups follow the names' alphabetical order, not their numeric order: 100, 1000,
      // 250, 2500, 500. If chipAmount250 and chipAmount1000 are both missing, chipAmount1000 is
      // checked first and is the one reported.
      id = R.id.chipAmount100;
      TextView chipAmount100 = ViewBindings.findChildViewById(rootView, id);
      if (chipAmount100 == null) {
        break missingId;
      }

      id = R.id.chipAmount1000;
      TextView chipAmount1000 = ViewBindings.findChildViewById(rootView, id);
      if (chipAmount1000 == null) {
        break missingId;
      }

      id = R.id.chipAmount250;
      TextView chipAmount250 = ViewBindings.findChildViewById(rootView, id);
      if (chipAmount250 == null) {
        break missingId;
      }

      id = R.id.chipAmount2500;
      TextView chipAmount2500 = ViewBindings.findChildViewById(rootView, id);
      if (chipAmount2500 == null) {
        break missingId;
      }

      id = R.id.chipAmount500;
      TextView chipAmount500 = ViewBindings.findChildViewById(rootView, id);
      if (chipAmount500 == null) {
        break missingId;
      }

      id = R.id.stkAmountInput;
      EditText stkAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (stkAmountInput == null) {
        break missingId;
      }

      id = R.id.stkInputContainer;
      LinearLayout stkInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (stkInputContainer == null) {
        break missingId;
      }

      id = R.id.stkPhoneInput;
      EditText stkPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (stkPhoneInput == null) {
        break missingId;
      }

      // A ProgressBar is looked up here. A view of another type under this ID throws
      // ClassCastException instead of producing the missing-view message.
      id = R.id.stkProgressBar;
      ProgressBar stkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stkProgressBar == null) {
        break missingId;
      }

      id = R.id.stkProgressContainer;
      LinearLayout stkProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (stkProgressContainer == null) {
        break missingId;
      }

      id = R.id.stkProgressMessage;
      TextView stkProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (stkProgressMessage == null) {
        break missingId;
      }

      id = R.id.stkProgressTitle;
      TextView stkProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (stkProgressTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The ScrollView cast is checked
      // last and throws ClassCastException for any other root type.
      return new DialogStkPushBinding((ScrollView) rootView, chipAmount100, chipAmount1000,
          chipAmount250, chipAmount2500, chipAmount500, stkAmountInput, stkInputContainer,
          stkPhoneInput, stkProgressBar, stkProgressContainer, stkProgressMessage,
          stkProgressTitle);
    }
    // Here id holds the first absent view's ID. getResourceName gives its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
