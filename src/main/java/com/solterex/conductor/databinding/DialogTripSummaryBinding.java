/*
 * Wraps the dialog_trip_summary layout, whose root is a ScrollView, in an object that holds typed
 * references to its eight text views. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * looks up every required child by id before calling the private constructor. If any child is
 * absent, bind throws instead of returning a partial object, so every field of a returned instance
 * refers to a found view.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solterex.conductor.R;

public final class DialogTripSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView summaryCashText;

  @NonNull
  public final TextView summaryConfirmedText;

  @NonNull
  public final TextView summaryDurationText;

  @NonNull
  public final TextView summaryExpectedText;

  @NonNull
  public final TextView summaryPercentText;

  @NonNull
  public final TextView summaryRouteText;

  @NonNull
  public final TextView summaryTotalRevenueText;

  @NonNull
  public final TextView summaryUnconfirmedText;

  private DialogTripSummaryBinding(@NonNull ScrollView rootView,
      @NonNull TextView summaryCashText, @NonNull TextView summaryConfirmedText,
      @NonNull TextView summaryDurationText, @NonNull TextView summaryExpectedText,
      @NonNull TextView summaryPercentText, @NonNull TextView summaryRouteText,
      @NonNull TextView summaryTotalRevenueText, @NonNull TextView summaryUnconfirmedText) {
    this.rootView = rootView;
    this.summaryCashText = summaryCashText;
    this.summaryConfirmedText = summaryConfirmedText;
    this.summaryDurationText = summaryDurationText;
    this.summaryExpectedText = summaryExpectedText;
    this.summaryPercentText = summaryPercentText;
    this.summaryRouteText = summaryRouteText;
    this.summaryTotalRevenueText = summaryTotalRevenueText;
    this.summaryUnconfirmedText = summaryUnconfirmedText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, while
    // attaching stays under the flag; parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child that
    // was not found; the checks run in this fixed order, so only that first absent view is
    // reported.
    missingId: {
      id = R.id.summaryCashText;
      TextView summaryCashText = ViewBindings.findChildViewById(rootView, id);
      if (summaryCashText == null) {
        break missingId;
      }

      id = R.id.summaryConfirmedText;
      TextView summaryConfirmedText = ViewBindings.findChildViewById(rootView, id);
      if (summaryConfirmedText == null) {
        break missingId;
      }

      id = R.id.summaryDurationText;
      TextView summaryDurationText = ViewBindings.findChildViewById(rootView, id);
      if (summaryDurationText == null) {
        break missingId;
      }

      id = R.id.summaryExpectedText;
      TextView summaryExpectedText = ViewBindings.findChildViewById(rootView, id);
      if (summaryExpectedText == null) {
        break missingId;
      }

      id = R.id.summaryPercentText;
      TextView summaryPercentText = ViewBindings.findChildViewById(rootView, id);
      if (summaryPercentText == null) {
        break missingId;
      }

      id = R.id.summaryRouteText;
      TextView summaryRouteText = ViewBindings.findChildViewById(rootView, id);
      if (summaryRouteText == null) {
        break missingId;
      }

      id = R.id.summaryTotalRevenueText;
      TextView summaryTotalRevenueText = ViewBindings.findChildViewById(rootView, id);
      if (summaryTotalRevenueText == null) {
        break missingId;
      }

      id = R.id.summaryUnconfirmedText;
      TextView summaryUnconfirmedText = ViewBindings.findChildViewById(rootView, id);
      if (summaryUnconfirmedText == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a ScrollView; a root of another type fails here
      // with ClassCastException even when all eight children were found.
      return new DialogTripSummaryBinding((ScrollView) rootView, summaryCashText,
          summaryConfirmedText, summaryDurationText, summaryExpectedText, summaryPercentText,
          summaryRouteText, summaryTotalRevenueText, summaryUnconfirmedText);
    }
    // Reached only through a break: getResourceName turns the int id into its package:type/entry
    // name, so an absent summaryPercentText gives a message ending in id/summaryPercentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
