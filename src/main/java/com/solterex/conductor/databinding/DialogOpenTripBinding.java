/*
 * Keeps typed references to the views of the dialog_open_trip layout: two buttons, three text
 * inputs and seven chip text views. inflate creates the view tree, and bind resolves each of the
 * twelve child IDs before building the object. Because bind returns only when every lookup
 * succeeded, callers can use any field without a null check. bind also casts the root to a
 * ScrollView, so the layout's top-level element must be one.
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

public final class DialogOpenTripBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot is the only way callers reach it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnStartTripCancel;

  @NonNull
  public final MaterialButton btnStartTripSubmit;

  @NonNull
  public final EditText capacityInput;

  @NonNull
  public final TextView chipCapacity14;

  @NonNull
  public final TextView chipCapacity33;

  @NonNull
  public final TextView chipCapacity48;

  @NonNull
  public final TextView chipRouteKawangware;

  @NonNull
  public final TextView chipRouteRongai;

  @NonNull
  public final TextView chipRouteThika;

  @NonNull
  public final TextView chipRouteWestlands;

  @NonNull
  public final EditText fareInput;

  @NonNull
  public final EditText routeInput;

  /**
   * Only bind calls this constructor, and it passes each view already checked for null.
   */
  private DialogOpenTripBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnStartTripCancel, @NonNull MaterialButton btnStartTripSubmit,
      @NonNull EditText capacityInput, @NonNull TextView chipCapacity14,
      @NonNull TextView chipCapacity33, @NonNull TextView chipCapacity48,
      @NonNull TextView chipRouteKawangware, @NonNull TextView chipRouteRongai,
      @NonNull TextView chipRouteThika, @NonNull TextView chipRouteWestlands,
      @NonNull EditText fareInput, @NonNull EditText routeInput) {
    this.rootView = rootView;
    this.btnStartTripCancel = btnStartTripCancel;
    this.btnStartTripSubmit = btnStartTripSubmit;
    this.capacityInput = capacityInput;
    this.chipCapacity14 = chipCapacity14;
    this.chipCapacity33 = chipCapacity33;
    this.chipCapacity48 = chipCapacity48;
    this.chipRouteKawangware = chipRouteKawangware;
    this.chipRouteRongai = chipRouteRongai;
    this.chipRouteThika = chipRouteThika;
    this.chipRouteWestlands = chipRouteWestlands;
    this.fareInput = fareInput;
    this.routeInput = routeInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false. The root comes back
   * detached, and the caller places it.
   */
  @NonNull
  public static DialogOpenTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done afterwards with addView. When
   * attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static DialogOpenTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve children in a fixed order and throws a NullPointerException for the first
   * one that is absent. Views after that point are not looked up.
   */
  @NonNull
  public static DialogOpenTripBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.btnStartTripCancel;
      MaterialButton btnStartTripCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTripCancel == null) {
        break missingId;
      }

      id = R.id.btnStartTripSubmit;
      MaterialButton btnStartTripSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTripSubmit == null) {
        break missingId;
      }

      id = R.id.capacityInput;
      EditText capacityInput = ViewBindings.findChildViewById(rootView, id);
      if (capacityInput == null) {
        break missingId;
      }

      id = R.id.chipCapacity14;
      TextView chipCapacity14 = ViewBindings.findChildViewById(rootView, id);
      if (chipCapacity14 == null) {
        break missingId;
      }

      id = R.id.chipCapacity33;
      TextView chipCapacity33 = ViewBindings.findChildViewById(rootView, id);
      if (chipCapacity33 == null) {
        break missingId;
      }

      id = R.id.chipCapacity48;
      TextView chipCapacity48 = ViewBindings.findChildViewById(rootView, id);
      if (chipCapacity48 == null) {
        break missingId;
      }

      id = R.id.chipRouteKawangware;
      TextView chipRouteKawangware = ViewBindings.findChildViewById(rootView, id);
      if (chipRouteKawangware == null) {
        break missingId;
      }

      id = R.id.chipRouteRongai;
      TextView chipRouteRongai = ViewBindings.findChildViewById(rootView, id);
      if (chipRouteRongai == null) {
        break missingId;
      }

      id = R.id.chipRouteThika;
      TextView chipRouteThika = ViewBindings.findChildViewById(rootView, id);
      if (chipRouteThika == null) {
        break missingId;
      }

      id = R.id.chipRouteWestlands;
      TextView chipRouteWestlands = ViewBindings.findChildViewById(rootView, id);
      if (chipRouteWestlands == null) {
        break missingId;
      }

      // Each of the three inputs is an EditText. A layout that used a different view type for one
      // of these IDs would fail here with a ClassCastException rather than with the missing-view
      // message.
      id = R.id.fareInput;
      EditText fareInput = ViewBindings.findChildViewById(rootView, id);
      if (fareInput == null) {
        break missingId;
      }

      id = R.id.routeInput;
      EditText routeInput = ViewBindings.findChildViewById(rootView, id);
      if (routeInput == null) {
        break missingId;
      }

      // Every local here is non-null. The ScrollView cast is the last check, and it throws
      // ClassCastException when the layout root is some other type.
      return new DialogOpenTripBinding((ScrollView) rootView, btnStartTripCancel,
          btnStartTripSubmit, capacityInput, chipCapacity14, chipCapacity33, chipCapacity48,
          chipRouteKawangware, chipRouteRongai, chipRouteThika, chipRouteWestlands, fareInput,
          routeInput);
    }
    // With both fareInput and routeInput absent, id still holds R.id.fareInput when the block
    // exits. getResourceName turns it into the package:type/entry form ending in id/fareInput, and
    // that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
