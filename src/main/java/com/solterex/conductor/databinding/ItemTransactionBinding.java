/*
 * Gives typed access to the views of the item_transaction layout, a MaterialCardView holding text
 * views, a FrameLayout and a MaterialButton. Both inflate overloads inflate the layout and
 * delegate to bind, which resolves all eight children by id and only then builds the instance
 * through the private constructor. A child that cannot be found makes bind throw, so a returned
 * binding never holds an unset reference.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solterex.conductor.R;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView senderNameText;

  @NonNull
  public final TextView statusBadge;

  @NonNull
  public final TextView timeText;

  private ItemTransactionBinding(@NonNull MaterialCardView rootView, @NonNull TextView amountText,
      @NonNull FrameLayout avatarContainer, @NonNull TextView avatarText,
      @NonNull TextView codeText, @NonNull MaterialButton confirmButton,
      @NonNull TextView senderNameText, @NonNull TextView statusBadge, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.avatarContainer = avatarContainer;
    this.avatarText = avatarText;
    this.codeText = codeText;
    this.confirmButton = confirmButton;
    this.senderNameText = senderNameText;
    this.statusBadge = statusBadge;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but the view is added only if attachToParent
    // is true; that case requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the return to the exception code, with
    // id left at the value of the failing step.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarText;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      // The lookup is generic, so the declared variable type picks the cast; a view with this id
      // that is not a MaterialButton fails here with ClassCastException rather than returning
      // null.
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.senderNameText;
      TextView senderNameText = ViewBindings.findChildViewById(rootView, id);
      if (senderNameText == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or this cast throws.
      return new ItemTransactionBinding((MaterialCardView) rootView, amountText, avatarContainer,
          avatarText, codeText, confirmButton, senderNameText, statusBadge, timeText);
    }
    // For example, if the statusBadge lookup fails, id still equals R.id.statusBadge, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
