/*
 * Binds the item_trip layout, a MaterialCardView holding three text views, to final fields.
 * inflate creates the view tree and passes it to bind, which finds each child by id and either
 * builds the binding or throws naming the first child it could not find.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solterex.conductor.R;

public final class ItemTripBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tripDetails;

  @NonNull
  public final TextView tripName;

  @NonNull
  public final TextView tripStatusBadge;

  private ItemTripBinding(@NonNull MaterialCardView rootView, @NonNull TextView tripDetails,
      @NonNull TextView tripName, @NonNull TextView tripStatusBadge) {
    this.rootView = rootView;
    this.tripDetails = tripDetails;
    this.tripName = tripName;
    this.tripStatusBadge = tripStatusBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search is what lets the code after the block report which view was
    // absent.
    missingId: {
      id = R.id.tripDetails;
      TextView tripDetails = ViewBindings.findChildViewById(rootView, id);
      if (tripDetails == null) {
        break missingId;
      }

      id = R.id.tripName;
      TextView tripName = ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      id = R.id.tripStatusBadge;
      TextView tripStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusBadge == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView.
      return new ItemTripBinding((MaterialCardView) rootView, tripDetails, tripName,
          tripStatusBadge);
    }
    // A missing tripName, say, yields a message ending in id/tripName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
