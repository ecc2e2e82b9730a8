/*
 * Keeps typed references to the views of the dialog_trip_details layout: one button, nine text
 * views and a LinearLayout container. inflate creates the view tree and passes it to bind. bind
 * resolves the eleven child IDs in a fixed order and builds the object only when all are present,
 * so each field is non-null after construction. The root is cast to ScrollView in bind, so the
 * layout must use one as its top-level element.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solterex.conductor.R;

public final class DialogTripDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnModalDone;

  @NonNull
  public final TextView modalCapacityFareText;

  @NonNull
  public final TextView modalCashReceivedText;

  @NonNull
  public final TextView modalMpesaConfirmedText;

  @NonNull
  public final TextView modalTargetProgressText;

  @NonNull
  public final TextView modalTotalRevenueText;

  /**
   * The only LinearLayout field. Every other field is a TextView, except btnModalDone.
   */
  @NonNull
  public final LinearLayout modalTransactionsContainer;

  @NonNull
  public final TextView modalTripName;

  @NonNull
  public final TextView modalTripRouteTime;

  @NonNull
  public final TextView modalTripStatusBadge;

  @NonNull
  public final TextView modalUnconfirmedCountText;

  /**
   * Private, so bind is the only caller, and every view passed in is already known to be non-null.
   */
  private DialogTripDetailsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnModalDone, @NonNull TextView modalCapacityFareText,
      @NonNull TextView modalCashReceivedText, @NonNull TextView modalMpesaConfirmedText,
      @NonNull TextView modalTargetProgressText, @NonNull TextView modalTotalRevenueText,
      @NonNull LinearLayout modalTransactionsContainer, @NonNull TextView modalTripName,
      @NonNull TextView modalTripRouteTime, @NonNull TextView modalTripStatusBadge,
      @NonNull TextView modalUnconfirmedCountText) {
    this.rootView = rootView;
    this.btnModalDone = btnModalDone;
    this.modalCapacityFareText = modalCapacityFareText;
    this.modalCashReceivedText = modalCashReceivedText;
    this.modalMpesaConfirmedText = modalMpesaConfirmedText;
    this.modalTargetProgressText = modalTargetProgressText;
    this.modalTotalRevenueText = modalTotalRevenueText;
    this.modalTransactionsContainer = modalTransactionsContainer;
    this.modalTripName = modalTripName;
    this.modalTripRouteTime = modalTripRouteTime;
    this.modalTripStatusBadge = modalTripStatusBadge;
    this.modalUnconfirmedCountText = modalUnconfirmedCountText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false. The returned root is detached and has no
   * parent-derived layout parameters.
   */
  @NonNull
  public static DialogTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach, and attaching happens only through addView when
   * attachToParent is true. Passing true with a null parent makes that call throw.
   */
  @NonNull
  public static DialogTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven children in turn. It returns the binding, or throws a NullPointerException
   * that names the first view not found.
   */
  @NonNull
  public static DialogTripDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      // The lookup order follows the field names. If btnModalDone and modalTripName were both
      // missing, btnModalDone would be reported, since it is checked first.
      id = R.id.btnModalDone;
      MaterialButton btnModalDone = ViewBindings.findChildViewById(rootView, id);
      if (btnModalDone == null) {
        break missingId;
      }

      id = R.id.modalCapacityFareText;
      TextView modalCapacityFareText = ViewBindings.findChildViewById(rootView, id);
      if (modalCapacityFareText == null) {
        break missingId;
      }

      id = R.id.modalCashReceivedText;
      TextView modalCashReceivedText = ViewBindings.findChildViewById(rootView, id);
      if (modalCashReceivedText == null) {
        break missingId;
      }

      id = R.id.modalMpesaConfirmedText;
      TextView modalMpesaConfirmedText = ViewBindings.findChildViewById(rootView, id);
      if (modalMpesaConfirmedText == null) {
        break missingId;
      }

      id = R.id.modalTargetProgressText;
      TextView modalTargetProgressText = ViewBindings.findChildViewById(rootView, id);
      if (modalTargetProgressText == null) {
        break missingId;
      }

      id = R.id.modalTotalRevenueText;
      TextView modalTotalRevenueText = ViewBindings.findChildViewById(rootView, id);
      if (modalTotalRevenueText == null) {
        break missingId;
      }

      // A view of another type under this ID fails with ClassCastException rather than the
      // missing-view message.
      id = R.id.modalTransactionsContainer;
      LinearLayout modalTransactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalTransactionsContainer == null) {
        break missingId;
      }

      id = R.id.modalTripName;
      TextView modalTripName = ViewBindings.findChildViewById(rootView, id);
      if (modalTripName == null) {
        break missingId;
      }

      id = R.id.modalTripRouteTime;
      TextView modalTripRouteTime = ViewBindings.findChildViewById(rootView, id);
      if (modalTripRouteTime == null) {
        break missingId;
      }

      id = R.id.modalTripStatusBadge;
      TextView modalTripStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (modalTripStatusBadge == null) {
        break missingId;
      }

      id = R.id.modalUnconfirmedCountText;
      TextView modalUnconfirmedCountText = ViewBindings.findChildViewById(rootView, id);
      if (modalUnconfirmedCountText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The ScrollView cast is checked last and throws
      // ClassCastException for any other root type.
      return new DialogTripDetailsBinding((ScrollView) rootView, btnModalDone,
          modalCapacityFareText, modalCashReceivedText, modalMpesaConfirmedText,
          modalTargetProgressText, modalTotalRevenueText, modalTransactionsContainer, modalTripName,
          modalTripRouteTime, modalTripStatusBadge, modalUnconfirmedCountText);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the message shows
    // the view's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
