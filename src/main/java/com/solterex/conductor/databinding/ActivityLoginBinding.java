/*
 * Binds the views of the activity_login layout to typed, final fields so callers can reach them
 * without their own id lookups. Callers use inflate, which inflates the layout and passes its root
 * to bind, or call bind directly on an already inflated root. bind looks up every expected id in a
 * fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Once built, the binding is only read: every
 * field is final and set once by the private constructor.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solterex.conductor.R;

/**
 * Holds one reference per required view of the login layout, plus the layout's root; bind is the
 * only place an instance is created.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root is the single view whose type the
   * ViewBinding interface fixes.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is non-null once the binding exists, because bind throws before construction
   * if any lookup fails; callers need no null checks.
   */
  @NonNull
  public final TextView bannerStaffName;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final MaterialButton btnBiometric;

  @NonNull
  public final TextView btnForgetProfile;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final TextView btnSwitchToRegister;

  @NonNull
  public final TextView btnSwitchToSignIn;

  @NonNull
  public final MaterialCardView cardRegister;

  @NonNull
  public final MaterialCardView cardSignIn;

  /**
   * Phone and PIN fields of the sign-in card; the registration card has its own separate set of
   * inputs below, so reading one set never reflects text typed in the other.
   */
  @NonNull
  public final EditText inputPhoneLogin;

  @NonNull
  public final EditText inputPinLogin;

  @NonNull
  public final EditText inputRegisterName;

  @NonNull
  public final EditText inputRegisterPhone;

  @NonNull
  public final EditText inputRegisterPin;

  @NonNull
  public final EditText inputRegisterPinConfirm;

  @NonNull
  public final EditText inputRegisterSacco;

  @NonNull
  public final EditText inputRegisterVehicle;

  /**
   * Label views are bound as well as their inputs, so a label missing from the layout fails
   * binding just as a missing input would.
   */
  @NonNull
  public final TextView labelDeviceMode;

  @NonNull
  public final TextView labelPhoneLogin;

  @NonNull
  public final TextView labelPinLogin;

  @NonNull
  public final TextView labelRegisterName;

  @NonNull
  public final TextView labelRegisterPhone;

  @NonNull
  public final TextView labelRegisterPin;

  @NonNull
  public final TextView labelRegisterPinConfirm;

  @NonNull
  public final TextView labelRegisterSacco;

  @NonNull
  public final TextView labelRegisterVehicle;

  @NonNull
  public final LinearLayout loggedOutProfileBanner;

  @NonNull
  public final TextView loginSubtitle;

  /**
   * The group and its three buttons are bound separately; the buttons are reachable here whether
   * or not they are direct children of the group.
   */
  @NonNull
  public final RadioGroup radioGroupDeviceMode;

  @NonNull
  public final RadioButton radioModeBoth;

  @NonNull
  public final RadioButton radioModeDisplay;

  @NonNull
  public final RadioButton radioModeListener;

  @NonNull
  public final TextView roleDescriptionText;

  /**
   * Role tabs and the sign-in/register tabs are plain TextViews here, so any selection behaviour
   * must be wired up by the code that uses this binding.
   */
  @NonNull
  public final TextView roleTabConductor;

  @NonNull
  public final TextView roleTabOwner;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tabRegister;

  @NonNull
  public final TextView tabSignIn;

  /**
   * Callers are limited to bind, which passes the views in exactly this parameter order. Many
   * parameters share a type, for example dozens of TextViews, so swapping two arguments would
   * still compile but bind the wrong views; keep this order and the call in bind in step.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bannerStaffName, @NonNull TextView bannerSubtitle,
      @NonNull MaterialButton btnBiometric, @NonNull TextView btnForgetProfile,
      @NonNull MaterialButton btnRegister, @NonNull MaterialButton btnSignIn,
      @NonNull TextView btnSwitchToRegister, @NonNull TextView btnSwitchToSignIn,
      @NonNull MaterialCardView cardRegister, @NonNull MaterialCardView cardSignIn,
      @NonNull EditText inputPhoneLogin, @NonNull EditText inputPinLogin,
      @NonNull EditText inputRegisterName, @NonNull EditText inputRegisterPhone,
      @NonNull EditText inputRegisterPin, @NonNull EditText inputRegisterPinConfirm,
      @NonNull EditText inputRegisterSacco, @NonNull EditText inputRegisterVehicle,
      @NonNull TextView labelDeviceMode, @NonNull TextView labelPhoneLogin,
      @NonNull TextView labelPinLogin, @NonNull TextView labelRegisterName,
      @NonNull TextView labelRegisterPhone, @NonNull TextView labelRegisterPin,
      @NonNull TextView labelRegisterPinConfirm, @NonNull TextView labelRegisterSacco,
      @NonNull TextView labelRegisterVehicle, @NonNull LinearLayout loggedOutProfileBanner,
      @NonNull TextView loginSubtitle, @NonNull RadioGroup radioGroupDeviceMode,
      @NonNull RadioButton radioModeBoth, @NonNull RadioButton radioModeDisplay,
      @NonNull RadioButton radioModeListener, @NonNull TextView roleDescriptionText,
      @NonNull TextView roleTabConductor, @NonNull TextView roleTabOwner,
      @NonNull LinearLayout tabContainer, @NonNull TextView tabRegister,
      @NonNull TextView tabSignIn) {
    // Plain assignments with no checks: non-null is guaranteed by bind's lookups, not by this
    // constructor.
    this.rootView = rootView;
    this.bannerStaffName = bannerStaffName;
    this.bannerSubtitle = bannerSubtitle;
    this.btnBiometric = btnBiometric;
    this.btnForgetProfile = btnForgetProfile;
    this.btnRegister = btnRegister;
    this.btnSignIn = btnSignIn;
    this.btnSwitchToRegister = btnSwitchToRegister;
    this.btnSwitchToSignIn = btnSwitchToSignIn;
    this.cardRegister = cardRegister;
    this.cardSignIn = cardSignIn;
    this.inputPhoneLogin = inputPhoneLogin;
    this.inputPinLogin = inputPinLogin;
    this.inputRegisterName = inputRegisterName;
    this.inputRegisterPhone = inputRegisterPhone;
    this.inputRegisterPin = inputRegisterPin;
    this.inputRegisterPinConfirm = inputRegisterPinConfirm;
    this.inputRegisterSacco = inputRegisterSacco;
    this.inputRegisterVehicle = inputRegisterVehicle;
    this.labelDeviceMode = labelDeviceMode;
    this.labelPhoneLogin = labelPhoneLogin;
    this.labelPinLogin = labelPinLogin;
    this.labelRegisterName = labelRegisterName;
    this.labelRegisterPhone = labelRegisterPhone;
    this.labelRegisterPin = labelRegisterPin;
    this.labelRegisterPinConfirm = labelRegisterPinConfirm;
    this.labelRegisterSacco = labelRegisterSacco;
    this.labelRegisterVehicle = labelRegisterVehicle;
    this.loggedOutProfileBanner = loggedOutProfileBanner;
    this.loginSubtitle = loginSubtitle;
    this.radioGroupDeviceMode = radioGroupDeviceMode;
    this.radioModeBoth = radioModeBoth;
    this.radioModeDisplay = radioModeDisplay;
    this.radioModeListener = radioModeListener;
    this.roleDescriptionText = roleDescriptionText;
    this.roleTabConductor = roleTabConductor;
    this.roleTabOwner = roleTabOwner;
    this.tabContainer = tabContainer;
    this.tabRegister = tabRegister;
    this.tabSignIn = tabSignIn;
  }

  /**
   * Returns the same view that was passed to bind, typed as CoordinatorLayout through Java's
   * covariant return on the ViewBinding method.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly
   * and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent,
    // so bind receives the CoordinatorLayout; the parent, when given, still supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching by hand after inflation gives the same result as attaching during inflation while
    // keeping the returned view the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw after addView has run, leaving the inflated root attached to parent
    // without a binding.
    return bind(root);
  }

  /**
   * Expects the root of activity_login: it must be a CoordinatorLayout and contain every id below.
   * Each id is searched among the root's descendants, and a null result counts as missing.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after the block,
    // skipping the constructor call without nested ifs or a flag.
    missingId: {
      // Lookups run in a fixed order, and that order decides which id is reported when several are
      // missing: with both cardRegister and tabSignIn absent, cardRegister is checked first and is
      // the one named in the exception.
      id = R.id.bannerStaffName;
      TextView bannerStaffName = ViewBindings.findChildViewById(rootView, id);
      if (bannerStaffName == null) {
        break missingId;
      }

      id = R.id.bannerSubtitle;
      TextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.btnBiometric;
      MaterialButton btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      id = R.id.btnForgetProfile;
      TextView btnForgetProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetProfile == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSwitchToRegister;
      TextView btnSwitchToRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToRegister == null) {
        break missingId;
      }

      id = R.id.btnSwitchToSignIn;
      TextView btnSwitchToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToSignIn == null) {
        break missingId;
      }

      id = R.id.cardRegister;
      MaterialCardView cardRegister = ViewBindings.findChildViewById(rootView, id);
      if (cardRegister == null) {
        break missingId;
      }

      id = R.id.cardSignIn;
      MaterialCardView cardSignIn = ViewBindings.findChildViewById(rootView, id);
      if (cardSignIn == null) {
        break missingId;
      }

      id = R.id.inputPhoneLogin;
      EditText inputPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneLogin == null) {
        break missingId;
      }

      id = R.id.inputPinLogin;
      EditText inputPinLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputPinLogin == null) {
        break missingId;
      }

      id = R.id.inputRegisterName;
      EditText inputRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterName == null) {
        break missingId;
      }

      id = R.id.inputRegisterPhone;
      EditText inputRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterPhone == null) {
        break missingId;
      }

      id = R.id.inputRegisterPin;
      EditText inputRegisterPin = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterPin == null) {
        break missingId;
      }

      id = R.id.inputRegisterPinConfirm;
      EditText inputRegisterPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterPinConfirm == null) {
        break missingId;
      }

      id = R.id.inputRegisterSacco;
      EditText inputRegisterSacco = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterSacco == null) {
        break missingId;
      }

      id = R.id.inputRegisterVehicle;
      EditText inputRegisterVehicle = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterVehicle == null) {
        break missingId;
      }

      id = R.id.labelDeviceMode;
      TextView labelDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (labelDeviceMode == null) {
        break missingId;
      }

      id = R.id.labelPhoneLogin;
      TextView labelPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (labelPhoneLogin == null) {
        break missingId;
      }

      id = R.id.labelPinLogin;
      TextView labelPinLogin = ViewBindings.findChildViewById(rootView, id);
      if (labelPinLogin == null) {
        break missingId;
      }

      id = R.id.labelRegisterName;
      TextView labelRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisterName == null) {
        break missingId;
      }

      id = R.id.labelRegisterPhone;
      TextView labelRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisterPhone == null) {
        break missingId;
      }

      id = R.id.labelRegisterPin;
      TextView labelRegisterPin = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisterPin == null) {
        break missingId;
      }

      id = R.id.labelRegisterPinConfirm;
      TextView labelRegisterPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisterPinConfirm == null) {
        break missingId;
      }

      id = R.id.labelRegisterSacco;
      TextView labelRegisterSacco = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisterSacco == null) {
        break missingId;
      }

      id = R.id.labelRegisterVehicle;
      TextView labelRegisterVehicle = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisterVehicle == null) {
        break missingId;
      }

      id = R.id.loggedOutProfileBanner;
      LinearLayout loggedOutProfileBanner = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutProfileBanner == null) {
        break missingId;
      }

      id = R.id.loginSubtitle;
      TextView loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      // The group and its buttons are each looked up, so a layout with the group but a renamed
      // button still fails, naming that button's id.
      id = R.id.radioGroupDeviceMode;
      RadioGroup radioGroupDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDeviceMode == null) {
        break missingId;
      }

      id = R.id.radioModeBoth;
      RadioButton radioModeBoth = ViewBindings.findChildViewById(rootView, id);
      if (radioModeBoth == null) {
        break missingId;
      }

      id = R.id.radioModeDisplay;
      RadioButton radioModeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (radioModeDisplay == null) {
        break missingId;
      }

      id = R.id.radioModeListener;
      RadioButton radioModeListener = ViewBindings.findChildViewById(rootView, id);
      if (radioModeListener == null) {
        break missingId;
      }

      id = R.id.roleDescriptionText;
      TextView roleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (roleDescriptionText == null) {
        break missingId;
      }

      id = R.id.roleTabConductor;
      TextView roleTabConductor = ViewBindings.findChildViewById(rootView, id);
      if (roleTabConductor == null) {
        break missingId;
      }

      id = R.id.roleTabOwner;
      TextView roleTabOwner = ViewBindings.findChildViewById(rootView, id);
      if (roleTabOwner == null) {
        break missingId;
      }

      // Example: if only tabContainer is missing, every earlier lookup succeeds, id is left
      // holding R.id.tabContainer and the break skips the return. The exception then names
      // com.solterex.conductor:id/tabContainer.
      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabRegister;
      TextView tabRegister = ViewBindings.findChildViewById(rootView, id);
      if (tabRegister == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all required ids were found.
      id = R.id.tabSignIn;
      TextView tabSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tabSignIn == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root of another type fails with a
      // ClassCastException here rather than with the missing-view message.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, bannerStaffName,
          bannerSubtitle, btnBiometric, btnForgetProfile, btnRegister, btnSignIn,
          btnSwitchToRegister, btnSwitchToSignIn, cardRegister, cardSignIn, inputPhoneLogin,
          inputPinLogin, inputRegisterName, inputRegisterPhone, inputRegisterPin,
          inputRegisterPinConfirm, inputRegisterSacco, inputRegisterVehicle, labelDeviceMode,
          labelPhoneLogin, labelPinLogin, labelRegisterName, labelRegisterPhone, labelRegisterPin,
          labelRegisterPinConfirm, labelRegisterSacco, labelRegisterVehicle, loggedOutProfileBanner,
          loginSubtitle, radioGroupDeviceMode, radioModeBoth, radioModeDisplay, radioModeListener,
          roleDescriptionText, roleTabConductor, roleTabOwner, tabContainer, tabRegister, tabSignIn);
    }
    // Reached only through a break, so id always holds the id of the first lookup that returned
    // null; getResourceName turns that integer back into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example
    // "com.solterex.conductor:id/tabSignIn". This lets a missing view be traced to its layout id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
