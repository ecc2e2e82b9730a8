/*
 * Holds typed references to the six children of the item_wallet_transaction layout: five text
 * views and an ImageView inside a MaterialCardView root. The inflate overloads build the view tree
 * and hand it to bind, which checks each child in turn and creates the instance through the
 * private constructor only when all six are found; otherwise it throws with the resource name of
 * the first absent one.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solterex.conductor.R;

public final class ItemWalletTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView walletAmount;

  @NonNull
  public final TextView walletDescription;

  @NonNull
  public final TextView walletReceipt;

  @NonNull
  public final TextView walletStatusBadge;

  @NonNull
  public final TextView walletTime;

  @NonNull
  public final ImageView walletTypeIcon;

  private ItemWalletTransactionBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView walletAmount, @NonNull TextView walletDescription,
      @NonNull TextView walletReceipt, @NonNull TextView walletStatusBadge,
      @NonNull TextView walletTime, @NonNull ImageView walletTypeIcon) {
    this.rootView = rootView;
    this.walletAmount = walletAmount;
    this.walletDescription = walletDescription;
    this.walletReceipt = walletReceipt;
    this.walletStatusBadge = walletStatusBadge;
    this.walletTime = walletTime;
    this.walletTypeIcon = walletTypeIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; it is attached separately when the flag is set,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order; the first one returning null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.walletAmount;
      TextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      id = R.id.walletDescription;
      TextView walletDescription = ViewBindings.findChildViewById(rootView, id);
      if (walletDescription == null) {
        break missingId;
      }

      id = R.id.walletReceipt;
      TextView walletReceipt = ViewBindings.findChildViewById(rootView, id);
      if (walletReceipt == null) {
        break missingId;
      }

      id = R.id.walletStatusBadge;
      TextView walletStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (walletStatusBadge == null) {
        break missingId;
      }

      id = R.id.walletTime;
      TextView walletTime = ViewBindings.findChildViewById(rootView, id);
      if (walletTime == null) {
        break missingId;
      }

      id = R.id.walletTypeIcon;
      // The generic lookup casts to ImageView through the declared variable type, so a view with
      // this id of another type raises ClassCastException.
      ImageView walletTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to MaterialCardView, which
      // fails for any other root type.
      return new ItemWalletTransactionBinding((MaterialCardView) rootView, walletAmount,
          walletDescription, walletReceipt, walletStatusBadge, walletTime, walletTypeIcon);
    }
    // getResourceName maps the int id to a package:type/entry string, e.g. an absent walletReceipt
    // gives a message ending in id/walletReceipt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
