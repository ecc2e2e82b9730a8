/*
 * Holds typed references to the views of the activity_main layout, so callers reach them as fields
 * instead of repeating id lookups. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or they call bind directly on a root that
 * was already inflated. bind looks up each id beneath the root in alphabetical order, wraps the
 * previousTripsView view in its own binding, and only then calls the private constructor, which
 * just stores the references. If any lookup returns null, no instance is built and a
 * NullPointerException names the first missing id. The instance keeps no other state, and every
 * field is final and set once.
 */
package com.solterex.conductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solterex.conductor.R;

/**
 * Instances come only from bind, because the constructor is private, so once one exists every
 * field is non-null and callers need no null checks on them.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private root of the inflated hierarchy, exposed through getRoot; bind passes the same cast
   * root for both this and rootLayout, so the two fields always hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appTitleText;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * The button fields do not share one type: btnSyncNow and themeToggle are ImageButton, the
   * others MaterialButton, so MaterialButton methods are not available on those two without a
   * cast.
   */
  @NonNull
  public final MaterialButton btnFixBlocker;

  @NonNull
  public final MaterialButton btnOwnerInstantSync;

  @NonNull
  public final MaterialButton btnOwnerSwitchToConductorView;

  @NonNull
  public final MaterialButton btnRefreshBlocker;

  @NonNull
  public final MaterialButton btnSignOut;

  @NonNull
  public final ImageButton btnSyncNow;

  @NonNull
  public final MaterialButton btnTopUpStk;

  @NonNull
  public final MaterialCardView cardNotificationDiag;

  /**
   * The three chipFilter fields and the four chipQuickTopUp fields are plain TextView, because
   * bind assigns each lookup to a TextView local, so only TextView methods apply to them without a
   * cast.
   */
  @NonNull
  public final TextView chipFilterAll;

  @NonNull
  public final TextView chipFilterConfirmed;

  @NonNull
  public final TextView chipFilterPending;

  @NonNull
  public final TextView chipQuickTopUp100;

  @NonNull
  public final TextView chipQuickTopUp1000;

  @NonNull
  public final TextView chipQuickTopUp250;

  @NonNull
  public final TextView chipQuickTopUp500;

  @NonNull
  public final MaterialButton closeTripButton;

  @NonNull
  public final TextView conductorText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton dayTotalsToggle;

  @NonNull
  public final TextView diagNotificationStatus;

  @NonNull
  public final LinearLayout emptyTransactionsLayout;

  @NonNull
  public final MaterialCardView heroTripCard;

  @NonNull
  public final TextView liveTripBadge;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final MaterialButton openTripButton;

  @NonNull
  public final TextView ownerActiveTripsText;

  @NonNull
  public final TextView ownerCashTotalText;

  @NonNull
  public final TextView ownerCompletedTripsText;

  @NonNull
  public final MaterialCardView ownerDashboardCard;

  @NonNull
  public final TextView ownerMpesaTotalText;

  @NonNull
  public final TextView ownerTotalRevenueText;

  @NonNull
  public final TextView ownerUnconfirmedCountText;

  /**
   * Unlike every other field this is not a view but a binding built from the view found under id
   * previousTripsView, so the views inside it are reached through its own fields.
   */
  @NonNull
  public final PreviousTripsBinding previousTripsView;

  @NonNull
  public final TextView profileConductorName;

  @NonNull
  public final LinearLayout profileDiagnosticsContainer;

  @NonNull
  public final TextView profilePhone;

  @NonNull
  public final TextView profileVehiclePlate;

  @NonNull
  public final ScrollView profileView;

  @NonNull
  public final TextView roleBadgeText;

  /**
   * Not found by an id lookup: bind assigns the root itself here, so this field and getRoot return
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView sessionStatusText;

  @NonNull
  public final MaterialCardView systemBlockerCard;

  @NonNull
  public final TextView systemBlockerMessage;

  @NonNull
  public final ImageButton themeToggle;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView totalsText;

  /**
   * Both RecyclerView fields are only looked up by bind, which sets no adapter or layout manager
   * on them, so they show nothing until a caller configures them.
   */
  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final TextView tripDetailsText;

  @NonNull
  public final TextView tripNameText;

  @NonNull
  public final TextView vehicleBadgeText;

  @NonNull
  public final TextView walletBalanceText;

  @NonNull
  public final TextView walletStatusBadge;

  @NonNull
  public final RecyclerView walletTransactionList;

  @NonNull
  public final TextView walletVerificationsText;

  @NonNull
  public final ScrollView walletView;

  /**
   * Parameters follow the fields' alphabetical order with rootView first, and the call in bind
   * passes them in the same order, so a new view has to be added at the matching position in the
   * field list, this signature, the assignments below and that call.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appTitleText,
      @NonNull BottomNavigationView bottomNav, @NonNull MaterialButton btnFixBlocker,
      @NonNull MaterialButton btnOwnerInstantSync, @NonNull MaterialButton btnOwnerSwitchToConductorView,
      @NonNull MaterialButton btnRefreshBlocker, @NonNull MaterialButton btnSignOut,
      @NonNull ImageButton btnSyncNow, @NonNull MaterialButton btnTopUpStk,
      @NonNull MaterialCardView cardNotificationDiag, @NonNull TextView chipFilterAll,
      @NonNull TextView chipFilterConfirmed, @NonNull TextView chipFilterPending,
      @NonNull TextView chipQuickTopUp100, @NonNull TextView chipQuickTopUp1000,
      @NonNull TextView chipQuickTopUp250, @NonNull TextView chipQuickTopUp500,
      @NonNull MaterialButton closeTripButton, @NonNull TextView conductorText,
      @NonNull FrameLayout contentContainer, @NonNull MaterialButton dayTotalsToggle,
      @NonNull TextView diagNotificationStatus, @NonNull LinearLayout emptyTransactionsLayout,
      @NonNull MaterialCardView heroTripCard, @NonNull TextView liveTripBadge,
      @NonNull LinearLayout mainContent, @NonNull MaterialButton openTripButton,
      @NonNull TextView ownerActiveTripsText, @NonNull TextView ownerCashTotalText,
      @NonNull TextView ownerCompletedTripsText, @NonNull MaterialCardView ownerDashboardCard,
      @NonNull TextView ownerMpesaTotalText, @NonNull TextView ownerTotalRevenueText,
      @NonNull TextView ownerUnconfirmedCountText, @NonNull PreviousTripsBinding previousTripsView,
      @NonNull TextView profileConductorName, @NonNull LinearLayout profileDiagnosticsContainer,
      @NonNull TextView profilePhone, @NonNull TextView profileVehiclePlate,
      @NonNull ScrollView profileView, @NonNull TextView roleBadgeText,
      @NonNull CoordinatorLayout rootLayout, @NonNull EditText searchInput,
      @NonNull TextView sessionStatusText, @NonNull MaterialCardView systemBlockerCard,
      @NonNull TextView systemBlockerMessage, @NonNull ImageButton themeToggle,
      @NonNull LinearLayout topBar, @NonNull TextView totalsText,
      @NonNull RecyclerView transactionList, @NonNull TextView tripDetailsText,
      @NonNull TextView tripNameText, @NonNull TextView vehicleBadgeText,
      @NonNull TextView walletBalanceText, @NonNull TextView walletStatusBadge,
      @NonNull RecyclerView walletTransactionList, @NonNull TextView walletVerificationsText,
      @NonNull ScrollView walletView) {
    // Plain stores with no validation; the guarantee behind the @NonNull annotations comes
    // entirely from bind rejecting null lookups before it calls this constructor.
    this.rootView = rootView;
    this.appTitleText = appTitleText;
    this.bottomNav = bottomNav;
    this.btnFixBlocker = btnFixBlocker;
    this.btnOwnerInstantSync = btnOwnerInstantSync;
    this.btnOwnerSwitchToConductorView = btnOwnerSwitchToConductorView;
    this.btnRefreshBlocker = btnRefreshBlocker;
    this.btnSignOut = btnSignOut;
    this.btnSyncNow = btnSyncNow;
    this.btnTopUpStk = btnTopUpStk;
    this.cardNotificationDiag = cardNotificationDiag;
    this.chipFilterAll = chipFilterAll;
    this.chipFilterConfirmed = chipFilterConfirmed;
    this.chipFilterPending = chipFilterPending;
    this.chipQuickTopUp100 = chipQuickTopUp100;
    this.chipQuickTopUp1000 = chipQuickTopUp1000;
    this.chipQuickTopUp250 = chipQuickTopUp250;
    this.chipQuickTopUp500 = chipQuickTopUp500;
    this.closeTripButton = closeTripButton;
    this.conductorText = conductorText;
    this.contentContainer = contentContainer;
    this.dayTotalsToggle = dayTotalsToggle;
    this.diagNotificationStatus = diagNotificationStatus;
    this.emptyTransactionsLayout = emptyTransactionsLayout;
    this.heroTripCard = heroTripCard;
    this.liveTripBadge = liveTripBadge;
    this.mainContent = mainContent;
    this.openTripButton = openTripButton;
    this.ownerActiveTripsText = ownerActiveTripsText;
    this.ownerCashTotalText = ownerCashTotalText;
    this.ownerCompletedTripsText = ownerCompletedTripsText;
    this.ownerDashboardCard = ownerDashboardCard;
    this.ownerMpesaTotalText = ownerMpesaTotalText;
    this.ownerTotalRevenueText = ownerTotalRevenueText;
    this.ownerUnconfirmedCountText = ownerUnconfirmedCountText;
    // Stores the nested binding passed in by bind, not the raw view that carries this id.
    this.previousTripsView = previousTripsView;
    this.profileConductorName = profileConductorName;
    this.profileDiagnosticsContainer = profileDiagnosticsContainer;
    this.profilePhone = profilePhone;
    this.profileVehiclePlate = profileVehiclePlate;
    this.profileView = profileView;
    this.roleBadgeText = roleBadgeText;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.sessionStatusText = sessionStatusText;
    this.systemBlockerCard = systemBlockerCard;
    this.systemBlockerMessage = systemBlockerMessage;
    this.themeToggle = themeToggle;
    this.topBar = topBar;
    this.totalsText = totalsText;
    this.transactionList = transactionList;
    this.tripDetailsText = tripDetailsText;
    this.tripNameText = tripNameText;
    this.vehicleBadgeText = vehicleBadgeText;
    this.walletBalanceText = walletBalanceText;
    this.walletStatusBadge = walletStatusBadge;
    this.walletTransactionList = walletTransactionList;
    this.walletVerificationsText = walletVerificationsText;
    this.walletView = walletView;
  }

  /**
   * Satisfies ViewBinding with a covariant return, so callers get the root as a CoordinatorLayout
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the result is detached and its root
   * gets no layout params from any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // LayoutInflater returns the parent instead of the inflated root when it attaches; a non-null
    // parent still supplies layout params here, and attaching is done by hand below so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the single-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when a view is missing bind still throws, but the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as on one from inflate, and rootView must be a
   * CoordinatorLayout because it is cast to that type. Lookups run in alphabetical order of id
   * name, so when several views are missing only the first in that order is reported; with both
   * appTitleText and walletView absent, the message names appTitleText.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // The labeled block is the single exit for every failed lookup: a full pass returns from
    // inside it, so control reaches the code after the block only through a break.
    missingId: {
      // ViewBindings.findChildViewById checks the root's children and their descendants, not the
      // root itself, which is why the root's own view is never looked up this way.
      id = R.id.appTitleText;
      // The lookup is generic, so this assignment casts the result to TextView; a view of an
      // unrelated class under this id throws ClassCastException here rather than giving null.
      TextView appTitleText = ViewBindings.findChildViewById(rootView, id);
      if (appTitleText == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnFixBlocker;
      MaterialButton btnFixBlocker = ViewBindings.findChildViewById(rootView, id);
      if (btnFixBlocker == null) {
        break missingId;
      }

      id = R.id.btnOwnerInstantSync;
      MaterialButton btnOwnerInstantSync = ViewBindings.findChildViewById(rootView, id);
      if (btnOwnerInstantSync == null) {
        break missingId;
      }

      id = R.id.btnOwnerSwitchToConductorView;
      MaterialButton btnOwnerSwitchToConductorView = ViewBindings.findChildViewById(rootView, id);
      if (btnOwnerSwitchToConductorView == null) {
        break missingId;
      }

      id = R.id.btnRefreshBlocker;
      MaterialButton btnRefreshBlocker = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshBlocker == null) {
        break missingId;
      }

      id = R.id.btnSignOut;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btnSyncNow;
      ImageButton btnSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncNow == null) {
        break missingId;
      }

      id = R.id.btnTopUpStk;
      MaterialButton btnTopUpStk = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUpStk == null) {
        break missingId;
      }

      id = R.id.cardNotificationDiag;
      MaterialCardView cardNotificationDiag = ViewBindings.findChildViewById(rootView, id);
      if (cardNotificationDiag == null) {
        break missingId;
      }

      id = R.id.chipFilterAll;
      TextView chipFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAll == null) {
        break missingId;
      }

      id = R.id.chipFilterConfirmed;
      TextView chipFilterConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterConfirmed == null) {
        break missingId;
      }

      id = R.id.chipFilterPending;
      TextView chipFilterPending = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPending == null) {
        break missingId;
      }

      id = R.id.chipQuickTopUp100;
      TextView chipQuickTopUp100 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuickTopUp100 == null) {
        break missingId;
      }

      id = R.id.chipQuickTopUp1000;
      TextView chipQuickTopUp1000 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuickTopUp1000 == null) {
        break missingId;
      }

      id = R.id.chipQuickTopUp250;
      TextView chipQuickTopUp250 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuickTopUp250 == null) {
        break missingId;
      }

      id = R.id.chipQuickTopUp500;
      TextView chipQuickTopUp500 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuickTopUp500 == null) {
        break missingId;
      }

      id = R.id.closeTripButton;
      MaterialButton closeTripButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTripButton == null) {
        break missingId;
      }

      id = R.id.conductorText;
      TextView conductorText = ViewBindings.findChildViewById(rootView, id);
      if (conductorText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dayTotalsToggle;
      MaterialButton dayTotalsToggle = ViewBindings.findChildViewById(rootView, id);
      if (dayTotalsToggle == null) {
        break missingId;
      }

      id = R.id.diagNotificationStatus;
      TextView diagNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (diagNotificationStatus == null) {
        break missingId;
      }

      id = R.id.emptyTransactionsLayout;
      LinearLayout emptyTransactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsLayout == null) {
        break missingId;
      }

      id = R.id.heroTripCard;
      MaterialCardView heroTripCard = ViewBindings.findChildViewById(rootView, id);
      if (heroTripCard == null) {
        break missingId;
      }

      id = R.id.liveTripBadge;
      TextView liveTripBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveTripBadge == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.openTripButton;
      MaterialButton openTripButton = ViewBindings.findChildViewById(rootView, id);
      if (openTripButton == null) {
        break missingId;
      }

      id = R.id.ownerActiveTripsText;
      TextView ownerActiveTripsText = ViewBindings.findChildViewById(rootView, id);
      if (ownerActiveTripsText == null) {
        break missingId;
      }

      id = R.id.ownerCashTotalText;
      TextView ownerCashTotalText = ViewBindings.findChildViewById(rootView, id);
      if (ownerCashTotalText == null) {
        break missingId;
      }

      id = R.id.ownerCompletedTripsText;
      TextView ownerCompletedTripsText = ViewBindings.findChildViewById(rootView, id);
      if (ownerCompletedTripsText == null) {
        break missingId;
      }

      id = R.id.ownerDashboardCard;
      MaterialCardView ownerDashboardCard = ViewBindings.findChildViewById(rootView, id);
      if (ownerDashboardCard == null) {
        break missingId;
      }

      id = R.id.ownerMpesaTotalText;
      TextView ownerMpesaTotalText = ViewBindings.findChildViewById(rootView, id);
      if (ownerMpesaTotalText == null) {
        break missingId;
      }

      id = R.id.ownerTotalRevenueText;
      TextView ownerTotalRevenueText = ViewBindings.findChildViewById(rootView, id);
      if (ownerTotalRevenueText == null) {
        break missingId;
      }

      id = R.id.ownerUnconfirmedCountText;
      TextView ownerUnconfirmedCountText = ViewBindings.findChildViewById(rootView, id);
      if (ownerUnconfirmedCountText == null) {
        break missingId;
      }

      id = R.id.previousTripsView;
      // Looked up as a plain View because it is only handed to PreviousTripsBinding.bind and not
      // stored; the null check has to come first so that call never receives null.
      View previousTripsView = ViewBindings.findChildViewById(rootView, id);
      if (previousTripsView == null) {
        break missingId;
      }
      // The nested binding is built in the middle of the sequence, so anything it throws surfaces
      // before the later lookups, from profileConductorName onward, have run.
      PreviousTripsBinding binding_previousTripsView = PreviousTripsBinding.bind(previousTripsView);

      id = R.id.profileConductorName;
      TextView profileConductorName = ViewBindings.findChildViewById(rootView, id);
      if (profileConductorName == null) {
        break missingId;
      }

      id = R.id.profileDiagnosticsContainer;
      LinearLayout profileDiagnosticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileDiagnosticsContainer == null) {
        break missingId;
      }

      id = R.id.profilePhone;
      TextView profilePhone = ViewBindings.findChildViewById(rootView, id);
      if (profilePhone == null) {
        break missingId;
      }

      id = R.id.profileVehiclePlate;
      TextView profileVehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (profileVehiclePlate == null) {
        break missingId;
      }

      id = R.id.profileView;
      ScrollView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.roleBadgeText;
      TextView roleBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (roleBadgeText == null) {
        break missingId;
      }

      // rootLayout needs no lookup or null check because it is the root itself; if the root is
      // some other ViewGroup type this cast throws ClassCastException, before the remaining
      // lookups run.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // The alphabetical sequence resumes after the rootLayout slot, with searchInput.
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.sessionStatusText;
      TextView sessionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (sessionStatusText == null) {
        break missingId;
      }

      id = R.id.systemBlockerCard;
      MaterialCardView systemBlockerCard = ViewBindings.findChildViewById(rootView, id);
      if (systemBlockerCard == null) {
        break missingId;
      }

      id = R.id.systemBlockerMessage;
      TextView systemBlockerMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemBlockerMessage == null) {
        break missingId;
      }

      id = R.id.themeToggle;
      ImageButton themeToggle = ViewBindings.findChildViewById(rootView, id);
      if (themeToggle == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.totalsText;
      TextView totalsText = ViewBindings.findChildViewById(rootView, id);
      if (totalsText == null) {
        break missingId;
      }

      // Two separate RecyclerView lookups exist, this one and walletTransactionList, and a missing
      // one of them is reported under its own id like any other view.
      id = R.id.transactionList;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.tripDetailsText;
      TextView tripDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsText == null) {
        break missingId;
      }

      id = R.id.tripNameText;
      TextView tripNameText = ViewBindings.findChildViewById(rootView, id);
      if (tripNameText == null) {
        break missingId;
      }

      id = R.id.vehicleBadgeText;
      TextView vehicleBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBadgeText == null) {
        break missingId;
      }

      id = R.id.walletBalanceText;
      TextView walletBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceText == null) {
        break missingId;
      }

      id = R.id.walletStatusBadge;
      TextView walletStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (walletStatusBadge == null) {
        break missingId;
      }

      id = R.id.walletTransactionList;
      RecyclerView walletTransactionList = ViewBindings.findChildViewById(rootView, id);
      if (walletTransactionList == null) {
        break missingId;
      }

      id = R.id.walletVerificationsText;
      TextView walletVerificationsText = ViewBindings.findChildViewById(rootView, id);
      if (walletVerificationsText == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is known to be non-null and construction can no
      // longer fail on a missing view.
      id = R.id.walletView;
      ScrollView walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // The root is cast again for the constructor's rootView parameter while rootLayout carries
      // the same object. Argument order must match the constructor exactly: many neighbouring
      // parameters share a type such as TextView, so a swap would still compile and quietly bind
      // one field to another view.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appTitleText, bottomNav,
          btnFixBlocker, btnOwnerInstantSync, btnOwnerSwitchToConductorView, btnRefreshBlocker,
          btnSignOut, btnSyncNow, btnTopUpStk, cardNotificationDiag, chipFilterAll,
          chipFilterConfirmed, chipFilterPending, chipQuickTopUp100, chipQuickTopUp1000,
          chipQuickTopUp250, chipQuickTopUp500, closeTripButton, conductorText, contentContainer,
          dayTotalsToggle, diagNotificationStatus, emptyTransactionsLayout, heroTripCard,
          liveTripBadge, mainContent, openTripButton, ownerActiveTripsText, ownerCashTotalText,
          ownerCompletedTripsText, ownerDashboardCard, ownerMpesaTotalText, ownerTotalRevenueText,
          ownerUnconfirmedCountText, binding_previousTripsView, profileConductorName,
          profileDiagnosticsContainer, profilePhone, profileVehiclePlate, profileView,
          roleBadgeText, rootLayout, searchInput, sessionStatusText, systemBlockerCard,
          systemBlockerMessage, themeToggle, topBar, totalsText, transactionList, tripDetailsText,
          tripNameText, vehicleBadgeText, walletBalanceText, walletStatusBadge, walletTransactionList,
          walletVerificationsText, walletView);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its full
    // resource name, for example com.solterex.conductor:id/walletView, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block, and a missing view
    // fails at binding time instead of on first use of its field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
