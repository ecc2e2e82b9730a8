/*
 * Binds the previous_trips layout, a LinearLayout holding one RecyclerView, to a typed field.
 * inflate produces the view tree and passes it to bind, which finds the list by id and either
 * returns the binding or throws when it is absent.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solterex.conductor.R;

public final class PreviousTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView previousTripsList;

  private PreviousTripsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView previousTripsList) {
    this.rootView = rootView;
    this.previousTripsList = previousTripsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.previous_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousTripsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, a break here always leaves id equal to R.id.previousTripsList.
      id = R.id.previousTripsList;
      RecyclerView previousTripsList = ViewBindings.findChildViewById(rootView, id);
      if (previousTripsList == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new PreviousTripsBinding((LinearLayout) rootView, previousTripsList);
    }
    // The resulting message ends in id/previousTripsList, the only view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
