/*
 * Drives MainActivity under Robolectric with a signed-in profile and checks the home screen,
 * trips, wallet, owner dashboard, top bar, settings and the notification-access blocker. Data is
 * prepared directly through app.repository and app.walletRepository before launch. The activity's
 * views are then read by id, with waitUntil covering updates that arrive later from the data
 * flows. Dialogs are found through ShadowDialog once they show a given view. RecyclerView rows are
 * made to exist by measuring and laying out the list at a fixed size. Money is compared as en-KE
 * currency strings from ksh.
 */
package com.solterex.conductor.ui

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solterex.conductor.R
import com.solterex.conductor.app
import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.data.SmsTransactionEntity
import com.solterex.conductor.data.TripEntity
import com.solterex.conductor.notifications.PochiNotificationListenerService
import com.solterex.conductor.parser.ParsedPochiMessage
import com.solterex.conductor.resetWorkManager
import com.solterex.conductor.signIn
import com.solterex.conductor.waitUntil
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use reads app.repository afresh.
     */
    private val repository get() = app.repository

    @After
    fun tearDown() = resetWorkManager()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Looking up from the window's decor view reaches any view in the activity's window.
     */
    private fun MainActivity.text(id: Int) = window.decorView.text(id)

    private fun MainActivity.click(id: Int) = window.decorView.click(id)

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Setting selectedItemId selects the tab as a tap would, firing the navigation listener that
     * switches the visible view.
     */
    private fun MainActivity.navigate(item: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = item
    }

    /** The words a user can see under [this]. */
    private fun View.shownWords(): List<String> = when {
        // isShown is false when this view or any ancestor is hidden, so hidden labels and whole
        // hidden subtrees add no words.
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownWords() }
        else -> emptyList()
    }

    /**
     * The tests compare the activity's money text against this en-KE currency format.
     */
    private fun ksh(amount: Double) = NumberFormat.getCurrencyInstance(Locale("en", "KE")).format(amount)

    /** The dialog that opened last, once it shows the view [id]. */
    private fun dialogWith(id: Int): View {
        lateinit var dialog: Dialog
        waitUntil {
            // No dialog yet counts as not ready rather than as an error.
            dialog = ShadowDialog.getLatestDialog() ?: return@waitUntil false
            dialog.isShowing && dialog.findViewById<View>(id) != null
        }
        // Handing back the decor view lets callers find and click views inside the dialog.
        return dialog.window!!.decorView
    }

    /** The rows of a list, laid out at a size that shows all of them. */
    private fun MainActivity.rows(id: Int, count: Int): List<View> {
        val list = findViewById<RecyclerView>(id)
        // Waits for the adapter to reach count, since the lists fill from flows after launch.
        waitUntil { list.adapter!!.itemCount == count }
        // A RecyclerView creates child views only during layout, so measuring at 1080 by 5000
        // pixels and laying it out gives the caller real rows, enough for the few rows these tests
        // use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Stores a parsed payment; the tests here show it joins whichever trip is open at that moment,
     * if any.
     */
    private fun record(code: String, amount: Double, sender: String) = runBlocking {
        repository.recordIncomingPayment(ParsedPochiMessage(code, amount, sender))
    }

    @Test
    fun opensATripFromTheDialog() {
        signIn()
        val main = launch()
        waitUntil { main.visible(R.id.openTripButton) }
        main.click(R.id.openTripButton)
        val dialog = dialogWith(R.id.btnStartTripSubmit)
        // Submitting with nothing chosen shows a toast and keeps the dialog open.
        dialog.click(R.id.btnStartTripSubmit)
        assertEquals("Fill in all fields", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // The chips fill route and capacity; only the fare is typed.
        dialog.click(R.id.chipRouteThika)
        dialog.click(R.id.chipCapacity14)
        dialog.findViewById<EditText>(R.id.fareInput).setText("100")
        dialog.click(R.id.btnStartTripSubmit)
        waitUntil { main.visible(R.id.closeTripButton) }
        assertEquals(listOf("Thika", 100.0, 14), main.currentTrip!!.let { listOf(it.route, it.farePerPassenger, it.capacity) })
        // The target is fare times seats: 100 × 14 = 1400.
        assertEquals("Thika · ${ksh(100.0)} × 14 seats · target ${ksh(1400.0)}", main.text(R.id.tripDetailsText))
        assertFalse(main.visible(R.id.openTripButton))
    }

    @Test
    fun paymentsFilterSearchAndConfirm() {
        signIn()
        runBlocking { repository.openTrip("Morning", "Thika", 100.0, 14) }
        record("SBA0000001", 100.0, "JOHN DOE")
        record("SBA0000002", 200.0, "MARY ATIENO")
        record("SBA0000003", 300.0, "PETER KAMAU")
        val main = launch()
        val mary = main.rows(R.id.transactionList, 3).first { it.text(R.id.senderNameText).startsWith("MARY") }
        // Confirming from the row updates latestTransactions, which the wait below polls.
        mary.click(R.id.confirmButton)
        waitUntil { main.latestTransactions.count { it.isConfirmed } == 1 }
        // Totals count only confirmed money: Mary's 200, with the other two pending.
        assertEquals("${ksh(200.0)} from 1 confirmed · 2 pending", main.text(R.id.totalsText))

        main.click(R.id.chipFilterConfirmed)
        // The sender line ends with the last three characters of the code, here ···002 for
        // SBA0000002.
        assertEquals("MARY ATIENO ···002", main.rows(R.id.transactionList, 1).single().text(R.id.senderNameText))
        main.click(R.id.chipFilterPending)
        main.rows(R.id.transactionList, 2)
        main.click(R.id.chipFilterAll)
        // Search matches the sender regardless of case, here "peter" against PETER KAMAU, and also
        // matches codes, as "0000001" shows.
        main.findViewById<EditText>(R.id.searchInput).setText("peter")
        assertEquals("SBA0000003", main.rows(R.id.transactionList, 1).single().text(R.id.codeText))
        main.findViewById<EditText>(R.id.searchInput).setText("0000001")
        main.rows(R.id.transactionList, 1)
        main.findViewById<EditText>(R.id.searchInput).setText("nobody")
        // With zero matching rows the empty layout is shown.
        main.rows(R.id.transactionList, 0)
        assertTrue(main.visible(R.id.emptyTransactionsLayout))
    }

    @Test
    fun totalsSwitchBetweenTheTripAndToday() {
        signIn()
        // This payment is recorded before any trip is open, so it counts for the day but not for
        // the trip.
        record("SBA0000001", 100.0, "JOHN DOE")
        runBlocking { repository.openTrip("Morning", "Thika", 100.0, 14) }
        record("SBA0000002", 200.0, "MARY ATIENO")
        val main = launch()
        waitUntil { main.text(R.id.totalsText) == "${ksh(0.0)} from 0 confirmed · 1 pending" }
        // The toggle switches the totals to today's two payments, and its label then reads "This
        // trip" to switch back.
        main.click(R.id.dayTotalsToggle)
        waitUntil { main.text(R.id.totalsText) == "${ksh(0.0)} from 0 confirmed · 2 pending" }
        assertEquals("This trip", main.text(R.id.dayTotalsToggle))
        main.click(R.id.dayTotalsToggle)
        waitUntil { main.text(R.id.totalsText) == "${ksh(0.0)} from 0 confirmed · 1 pending" }
    }

    @Test
    fun closesTheTripWithCashAndShowsItsSummary() {
        signIn()
        val trip = runBlocking { repository.openTrip("Morning", "Thika", 100.0, 14) }
        record("SBA0000001", 200.0, "MARY ATIENO")
        record("SBA0000002", 50.0, "JOHN DOE")
        // Confirms the 200 payment only, leaving the 50 unconfirmed.
        runBlocking {
            repository.confirmTransaction(repository.observeTransactionsForTrip(trip.id).first().first { it.amount == 200.0 })
        }
        val main = launch()
        waitUntil { main.visible(R.id.closeTripButton) }
        main.click(R.id.closeTripButton)
        val dialog = dialogWith(R.id.btnCloseTripConfirm)
        assertEquals("1 confirmed M-Pesa payments", dialog.text(R.id.closeTripMpesaCountText))
        dialog.click(R.id.chipCash100)
        // Cash chips add up: 100 then 200 gives 300, and clear empties the field before 500 is
        // chosen.
        dialog.click(R.id.chipCash200)
        assertEquals("300", dialog.text(R.id.cashReceivedInput))
        dialog.click(R.id.chipCashClear)
        dialog.click(R.id.chipCash500)
        dialog.click(R.id.btnCloseTripConfirm)

        val summary = dialogWith(R.id.summaryTotalRevenueText)
        // Revenue is cash plus confirmed M-Pesa: 500 + 200 = 700; the unconfirmed 50 is left out.
        assertEquals("Trip closed! Total Revenue: ${ksh(700.0)}", ShadowToast.getTextOfLatestToast())
        assertEquals("Cash: ${ksh(500.0)}", summary.text(R.id.summaryCashText))
        assertEquals("M-Pesa confirmed: 1 · ${ksh(200.0)}", summary.text(R.id.summaryConfirmedText))
        assertEquals("Unconfirmed: 1", summary.text(R.id.summaryUnconfirmedText))
        // Expected revenue is fare times seats, 100 × 14 = 1400, and 700 of 1400 is 50%.
        assertEquals("50% of expected", summary.text(R.id.summaryPercentText))
        // After closing, the home screen goes back to the no-trip state with the open button.
        waitUntil { main.visible(R.id.openTripButton) && main.text(R.id.tripNameText) == "No open trip" }
    }

    @Test
    fun previousTripsOpenTheirDetails() {
        signIn()
        runBlocking {
            val first = repository.openTrip("Morning", "Thika", 100.0, 14)
            repository.recordIncomingPayment(ParsedPochiMessage("SBA0000001", 100.0, "JOHN DOE"))
            // Closing with 150 cash before opening the evening trip leaves one closed trip and one
            // open trip.
            repository.closeTrip(first, 150.0)
            repository.openTrip("Evening", "Rongai", 80.0, 33)
        }
        val main = launch()
        main.navigate(R.id.nav_trips)
        assertTrue(main.visible(R.id.previousTripsView))
        assertFalse(main.visible(R.id.mainContent))
        val rows = main.rows(R.id.previousTripsList, 2)
        // The open trip is listed before the closed one, so tapping the last row opens the closed
        // trip's details.
        assertEquals(listOf("OPEN", "CLOSED"), rows.map { it.text(R.id.tripStatusBadge) })
        rows.last().performClick()

        val details = dialogWith(R.id.modalTripName)
        assertEquals("Morning", details.text(R.id.modalTripName))
        assertEquals("Cash: ${ksh(150.0)}", details.text(R.id.modalCashReceivedText))
        assertEquals("Unconfirmed: 1", details.text(R.id.modalUnconfirmedCountText))
        // The container holds one child per payment of that trip.
        assertEquals(1, details.findViewById<LinearLayout>(R.id.modalTransactionsContainer).childCount)
    }

    @Test
    fun walletShowsTheBalanceAndTopsUpBySTK() {
        signIn()
        val main = launch()
        val tabs = listOf("Home", "Trips", "Wallet", "Settings")
        // All four tab labels are shown both before and after another tab is selected.
        assertEquals(tabs, main.findViewById<View>(R.id.bottomNav).shownWords())
        main.navigate(R.id.nav_wallet)
        assertEquals(tabs, main.findViewById<View>(R.id.bottomNav).shownWords())
        assertTrue(main.visible(R.id.walletView))
        waitUntil { main.text(R.id.walletBalanceText) == ksh(350.0) }
        assertEquals("Active", main.text(R.id.walletStatusBadge))
        assertEquals("About 350 verifications left", main.text(R.id.walletVerificationsText))

        // The quick chip opens the STK dialog filled with the profile phone and the chip's amount.
        main.click(R.id.chipQuickTopUp100)
        val dialog = dialogWith(R.id.stkAmountInput)
        assertEquals("0712345678", dialog.text(R.id.stkPhoneInput))
        assertEquals("100", dialog.text(R.id.stkAmountInput))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Pressing top-up shows the progress view while the request runs.
        assertTrue(dialog.findViewById<View>(R.id.stkProgressContainer).visibility == View.VISIBLE)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wallet topped up with Ksh 100.00" }
        // After the top-up the balance reads 100, the badge switches to Low balance and one credit
        // row, prefixed "+", appears.
        waitUntil { main.text(R.id.walletBalanceText) == ksh(100.0) }
        assertEquals("Low balance", main.text(R.id.walletStatusBadge))
        assertEquals("+ ${ksh(100.0)}", main.rows(R.id.walletTransactionList, 1).single().text(R.id.walletAmount))

        runBlocking { app.walletRepository.recordVerificationFee(1.0, "SBA0000001") }
        // A fee of 1.0 brings 100 down to 99 and adds a debit row, found by its "Ref:" receipt
        // text.
        waitUntil { main.text(R.id.walletBalanceText) == ksh(99.0) }
        val fee = main.rows(R.id.walletTransactionList, 2).first { it.text(R.id.walletReceipt) == "Ref: SBA0000001" }
        assertEquals("- ${ksh(1.0)}", fee.text(R.id.walletAmount))
    }

    @Test
    fun topUpRefusesAnEmptyAmountAndABadPhone() {
        signIn()
        val main = launch()
        main.navigate(R.id.nav_wallet)
        main.click(R.id.btnTopUpStk)
        val dialog = dialogWith(R.id.stkAmountInput)
        // The positive button is kept so the same button can be pressed again after the fields
        // change.
        val topUp = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        topUp.performClick()
        // An empty amount is refused with an error on the amount field.
        assertEquals("Fill in all fields", dialog.findViewById<EditText>(R.id.stkAmountInput).error.toString())

        // 0812345678 is refused as an invalid Kenyan phone number; the toast reports the failure
        // and no wallet transaction is stored.
        dialog.findViewById<EditText>(R.id.stkPhoneInput).setText("0812345678")
        dialog.click(R.id.chipAmount500)
        topUp.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Top-up failed: Invalid Kenyan phone number") == true }
        assertTrue(runBlocking { app.walletRepository.observeTransactions().first() }.isEmpty())
    }

    @Test
    fun ownerDashboardShowsTheFleetAndSwitchesToTheConductorView() {
        signIn(vehicleId = "veh-a", role = LocalIdentity.ROLE_OWNER)
        // The owner has an open trip with a 60 payment on it, plus a synced veh-b payment with
        // matchedAt set, which counts as confirmed.
        val ownTrip = runBlocking { repository.openTrip("Morning", "Thika", 100.0, 14) }
        record("SBA0000001", 60.0, "JOHN DOE")
        runBlocking {
            repository.saveRemoteTransactions(listOf(SmsTransactionEntity(
                vehicleId = "veh-b", mpesaCode = "SBB0000001", amount = 120.0, senderName = "MARY", matchedAt = 1L, synced = true,
            )))
        }
        val main = launch()
        assertTrue(main.visible(R.id.ownerDashboardCard))
        // The M-Pesa total counts only confirmed money, so it is veh-b's 120, while the owner's
        // own 60 shows as 1 Pending.
        waitUntil { main.text(R.id.ownerMpesaTotalText) == ksh(120.0) }
        assertEquals("1 Pending", main.text(R.id.ownerUnconfirmedCountText))
        runBlocking {
            // Adding a closed veh-b trip with 700 cash updates the trip counts and the totals.
            repository.saveRemoteTrips(listOf(TripEntity(
                vehicleId = "veh-b", name = "B", openedAt = 1L, closedAt = 2L, status = "closed", cashReceived = 700.0, synced = true,
            )))
        }
        waitUntil { main.text(R.id.ownerCompletedTripsText) == "1 Trips" }
        assertEquals("1 Active", main.text(R.id.ownerActiveTripsText))
        assertEquals(ksh(700.0), main.text(R.id.ownerCashTotalText))
        // Total revenue is cash plus confirmed M-Pesa: 700 + 120 = 820; confirming the own 60
        // below gives 880.
        assertEquals(ksh(820.0), main.text(R.id.ownerTotalRevenueText))
        // Confirming a payment refreshes the revenue while the trips stay as they are.
        runBlocking { repository.confirmTransaction(main.latestTransactions.single { it.mpesaCode == "SBA0000001" }) }
        waitUntil { main.text(R.id.ownerTotalRevenueText) == ksh(880.0) }
        // The owner view lists the payments of both vehicles.
        main.rows(R.id.transactionList, 2)

        main.click(R.id.btnOwnerInstantSync)
        // The instant sync button enqueues work under the same tag as the sync-now path.
        assertEquals("Sync started", ShadowToast.getTextOfLatestToast())
        waitUntil { WorkManager.getInstance(app).getWorkInfosByTag("veri_pochi_sync_now").get().isNotEmpty() }

        main.click(R.id.btnOwnerSwitchToConductorView)
        assertFalse(main.visible(R.id.ownerDashboardCard))
        // The conductor view lists only this vehicle's payment, tied to its own open trip.
        main.rows(R.id.transactionList, 1)
        assertEquals(ownTrip.id, main.latestTransactions.single().tripId)
    }

    @Test
    fun topBarSyncsAndTogglesTheTheme() {
        signIn()
        val main = launch()
        // The top bar shows the vehicle plate and the role label.
        assertEquals(listOf("KDA 123A", "Conductor"), listOf(main.text(R.id.vehicleBadgeText), main.text(R.id.roleBadgeText)))
        main.click(R.id.btnSyncNow)
        waitUntil { WorkManager.getInstance(app).getWorkInfosByTag("veri_pochi_sync_now").get().isNotEmpty() }

        val prefs = app.getSharedPreferences("solterex_prefs", Context.MODE_PRIVATE)
        // The first click stores light_mode as true and switches AppCompat to day mode; the second
        // stores false and returns to night mode.
        main.click(R.id.themeToggle)
        assertTrue(prefs.getBoolean("light_mode", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        main.click(R.id.themeToggle)
        assertFalse(prefs.getBoolean("light_mode", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun settingsShowTheProfileAndSignOut() {
        signIn()
        val main = launch()
        main.navigate(R.id.nav_settings)
        assertTrue(main.visible(R.id.profileView))
        assertEquals(
            listOf("Jane Wanjiku", "0712345678", "KDA 123A"),
            listOf(main.text(R.id.profileConductorName), main.text(R.id.profilePhone), main.text(R.id.profileVehiclePlate))
        )
        main.click(R.id.btnSignOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Sign-out clears the session, starts LoginActivity with EXTRA_AFTER_LOGOUT set and
        // finishes this activity.
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("EXTRA_AFTER_LOGOUT", false))
        assertFalse(LocalIdentity.isLoggedIn(app))
        assertTrue(main.isFinishing)
    }

    @Test
    fun listenerWithoutNotificationAccessSeesTheBlocker() {
        signIn(deviceRole = LocalIdentity.DEVICE_ROLE_DISPLAY)
        // A display device needs no notification access, so the blocker stays hidden.
        assertFalse(launch().visible(R.id.systemBlockerCard))

        signIn(deviceRole = LocalIdentity.DEVICE_ROLE_LISTENER)
        val main = launch()
        assertTrue(main.visible(R.id.systemBlockerCard))
        // A listener device without access sees the blocker, and its fix button opens the
        // notification listener settings screen.
        assertEquals("Grant notification access", main.text(R.id.diagNotificationStatus))
        main.click(R.id.btnFixBlocker)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).nextStartedActivity.action)

        val listener = ComponentName(app, PochiNotificationListenerService::class.java).flattenToString()
        // Writing the flattened component into the enabled_notification_listeners secure setting
        // grants access; refresh then reads it again and hides the blocker.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener)
        main.click(R.id.btnRefreshBlocker)
        assertFalse(main.visible(R.id.systemBlockerCard))
        assertEquals("Notification access granted", main.text(R.id.diagNotificationStatus))
    }
}
