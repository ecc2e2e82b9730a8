/*
 * Keeps typed references to the views of the dialog_close_trip layout: two buttons, the cash
 * input, five chip text views and three text views. Callers then need no lookups of their own.
 * Instances come only from bind, which can be called directly with an inflated view or reached
 * through inflate, which inflates the layout first. bind checks each of the eleven IDs in a fixed
 * order and builds the object only when every one is found, so each public field is non-null
 * afterwards. The layout's root has to be a ScrollView, because bind casts it to one.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solterex.conductor.R;

public final class DialogCloseTripBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCloseTripCancel;

  @NonNull
  public final MaterialButton btnCloseTripConfirm;

  @NonNull
  public final EditText cashReceivedInput;

  @NonNull
  public final TextView chipCash100;

  @NonNull
  public final TextView chipCash1000;

  @NonNull
  public final TextView chipCash200;

  @NonNull
  public final TextView chipCash500;

  @NonNull
  public final TextView chipCashClear;

  @NonNull
  public final TextView closeTripMpesaCountText;

  @NonNull
  public final TextView closeTripMpesaTotalText;

  @NonNull
  public final TextView closeTripRouteText;

  /**
   * The constructor is private, so only bind creates an instance, and only after it has checked
   * every argument against null.
   */
  private DialogCloseTripBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCloseTripCancel, @NonNull MaterialButton btnCloseTripConfirm,
      @NonNull EditText cashReceivedInput, @NonNull TextView chipCash100,
      @NonNull TextView chipCash1000, @NonNull TextView chipCash200, @NonNull TextView chipCash500,
      @NonNull TextView chipCashClear, @NonNull TextView closeTripMpesaCountText,
      @NonNull TextView closeTripMpesaTotalText, @NonNull TextView closeTripRouteText) {
    this.rootView = rootView;
    this.btnCloseTripCancel = btnCloseTripCancel;
    this.btnCloseTripConfirm = btnCloseTripConfirm;
    this.cashReceivedInput = cashReceivedInput;
    this.chipCash100 = chipCash100;
    this.chipCash1000 = chipCash1000;
    this.chipCash200 = chipCash200;
    this.chipCash500 = chipCash500;
    this.chipCashClear = chipCashClear;
    this.closeTripMpesaCountText = closeTripMpesaCountText;
    this.closeTripMpesaTotalText = closeTripMpesaTotalText;
    this.closeTripRouteText = closeTripRouteText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout parameters
   * from a parent until the caller adds it somewhere.
   */
  @NonNull
  public static DialogCloseTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout parameters.
   * The root is then added by hand when the flag is set. A true flag therefore needs a non-null
   * parent, since parent.addView is called on it.
   */
  @NonNull
  public static DialogCloseTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_close_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by its resource ID and returns the binding, or throws a
   * NullPointerException naming the first view that is absent.
   */
  @NonNull
  public static DialogCloseTripBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      // The lookups follow the fields' name order. This order decides which ID is reported when
      // several views are missing.
      id = R.id.btnCloseTripCancel;
      MaterialButton btnCloseTripCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTripCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseTripConfirm;
      MaterialButton btnCloseTripConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTripConfirm == null) {
        break missingId;
      }

      id = R.id.cashReceivedInput;
      EditText cashReceivedInput = ViewBindings.findChildViewById(rootView, id);
      if (cashReceivedInput == null) {
        break missingId;
      }

      id = R.id.chipCash100;
      TextView chipCash100 = ViewBindings.findChildViewById(rootView, id);
      if (chipCash100 == null) {
        break missingId;
      }

      id = R.id.chipCash1000;
      TextView chipCash1000 = ViewBindings.findChildViewById(rootView, id);
      if (chipCash1000 == null) {
        break missingId;
      }

      id = R.id.chipCash200;
      TextView chipCash200 = ViewBindings.findChildViewById(rootView, id);
      if (chipCash200 == null) {
        break missingId;
      }

      id = R.id.chipCash500;
      TextView chipCash500 = ViewBindings.findChildViewById(rootView, id);
      if (chipCash500 == null) {
        break missingId;
      }

      id = R.id.chipCashClear;
      TextView chipCashClear = ViewBindings.findChildViewById(rootView, id);
      if (chipCashClear == null) {
        break missingId;
      }

      id = R.id.closeTripMpesaCountText;
      TextView closeTripMpesaCountText = ViewBindings.findChildViewById(rootView, id);
      if (closeTripMpesaCountText == null) {
        break missingId;
      }

      id = R.id.closeTripMpesaTotalText;
      TextView closeTripMpesaTotalText = ViewBindings.findChildViewById(rootView, id);
      if (closeTripMpesaTotalText == null) {
        break missingId;
      }

      id = R.id.closeTripRouteText;
      TextView closeTripRouteText = ViewBindings.findChildViewById(rootView, id);
      if (closeTripRouteText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast to ScrollView comes after
      // the children are checked, so a wrong root type shows up as a ClassCastException only once
      // every child was found.
      return new DialogCloseTripBinding((ScrollView) rootView, btnCloseTripCancel,
          btnCloseTripConfirm, cashReceivedInput, chipCash100, chipCash1000, chipCash200,
          chipCash500, chipCashClear, closeTripMpesaCountText, closeTripMpesaTotalText,
          closeTripRouteText);
    }
    // Suppose chipCash100 and chipCash500 are both absent. The break at chipCash100 leaves id
    // holding R.id.chipCash100, so the message names that view, and chipCash500 is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
