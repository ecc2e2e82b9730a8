/*
 * Drives LoginActivity under Robolectric through registration, online and offline sign-in,
 * forgetting the saved profile, and biometric unlock. The StandIn rule acts as the backend and can
 * be seeded or stopped. Helpers type into fields, click, and read field errors by view id.
 * opensMain waits for an outgoing activity start and checks that it targets MainActivity. Local
 * state is read back from LocalIdentity. Several tests first create a profile with signIn and then
 * call clearSession, so the activity shows its signed-out screen with the saved profile rather
 * than jumping straight to main.
 */
package com.solterex.conductor.ui

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solterex.conductor.R
import com.solterex.conductor.StandIn
import com.solterex.conductor.app
import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.resetWorkManager
import com.solterex.conductor.signIn
import com.solterex.conductor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun tearDown() = resetWorkManager()

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    private fun launch() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginActivity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Every registration uses vehicle "kda 123a" and, by default, the same passcode in both PIN
     * fields.
     */
    private fun LoginActivity.register(name: String, phone: String, pin: String = "1234", confirm: String = pin) {
        type(R.id.inputRegisterName, name)
        type(R.id.inputRegisterPhone, phone)
        type(R.id.inputRegisterVehicle, "kda 123a")
        type(R.id.inputRegisterPin, pin)
        type(R.id.inputRegisterPinConfirm, confirm)
        click(R.id.btnRegister)
    }

    private fun LoginActivity.signInWith(phone: String, pin: String) {
        type(R.id.inputPhoneLogin, phone)
        type(R.id.inputPinLogin, pin)
        click(R.id.btnSignIn)
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so the assertion can still take it with
     * nextStartedActivity.
     */
    private fun LoginActivity.opensMain() {
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
    }

    /**
     * Creates a remote account with passcode 4321 and vehicle KDB 456B for the sign-in tests to
     * log into.
     */
    private fun registerOnStandIn(phone: String) = standIn.post(
        "/api/auth/conductor-register",
        """{"phoneNumber":"$phone","name":"Sam Kamau","role":"owner","vehicleReg":"KDB 456B",
           "saccoName":"City Sacco","passcode":"4321","deviceRole":"both"}"""
    )

    @Test
    fun registersAnOwnerWithSaccoAndDeviceMode() {
        val modes = listOf(R.id.radioModeBoth to "both", R.id.radioModeListener to "listener", R.id.radioModeDisplay to "display")
        modes.forEachIndexed { index, (radio, role) ->
            LocalIdentity.clearSession(app)
            val activity = launch()
            activity.click(R.id.tabRegister)
            activity.type(R.id.inputRegisterSacco, "City Sacco")
            activity.click(radio)
            // The index makes each loop's phone number different: 0712345670, 0712345671 and
            // 0712345672.
            activity.register("Sam Kamau", "071234567$index")
            activity.opensMain()
            // The expected values show the plate upper-cased, the vehicle id built from it in
            // lower case without spaces, and the sacco name stored as the account name.
            assertEquals(
                listOf("owner", role, "KDA 123A", "veh-kda123a", "City Sacco", "Sam Kamau"),
                with(LocalIdentity) { listOf(userRole, deviceRole, vehicleReg, vehicleId, accountName, conductorName) }
            )
        }
        // The passcode entered at registration is kept on the device for offline checks.
        assertTrue(LocalIdentity.verifyPasscode(app, "1234"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The last loop registers a display device, and display devices get no notification-access
        // blocker.
        assertEquals(View.GONE, main.findViewById<View>(R.id.systemBlockerCard).visibility)
    }

    @Test
    fun registersAConductorAsADisplayDevice() {
        val activity = launch()
        activity.click(R.id.tabRegister)
        activity.click(R.id.roleTabConductor)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.inputRegisterSacco).visibility)
        activity.register("John Otieno", "0722000111")
        activity.opensMain()
        // The conductor id is "staff-" followed by the phone number without its leading 0.
        assertEquals(listOf("conductor", "display", "staff-722000111"), with(LocalIdentity) { listOf(userRole, deviceRole, conductorId) })
    }

    @Test
    fun registrationFieldErrorsSendNothing() {
        val activity = launch()
        activity.click(R.id.tabRegister)
        activity.register("", "0712345678")
        assertEquals("Enter name", activity.error(R.id.inputRegisterName))
        activity.register("Sam", "0712345678", pin = "123")
        // A three-digit PIN is outside the 4 to 6 digit range.
        assertEquals("Passcode must be between 4 and 6 digits", activity.error(R.id.inputRegisterPin))
        activity.register("Sam", "0712345678", pin = "1234", confirm = "1235")
        assertEquals("Passcodes do not match", activity.error(R.id.inputRegisterPinConfirm))
        assertTrue(activity.findViewById<View>(R.id.btnRegister).isEnabled)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(LocalIdentity.isLoggedIn(app))
    }

    @Test
    fun signsInOnlineOnAFreshDevice() {
        registerOnStandIn("0733111222")
        val activity = launch()
        // The phone is typed with +254 and spaces yet matches the account registered as
        // 0733111222.
        activity.signInWith("+254 733 111 222", "4321")
        activity.opensMain()
        assertEquals(listOf("Sam Kamau", "KDB 456B", "City Sacco"), with(LocalIdentity) { listOf(conductorName, vehicleReg, accountName) })
    }

    @Test
    fun wrongPinOnlineShowsTheBackendsMessage() {
        registerOnStandIn("0733111222")
        val activity = launch()
        activity.signInWith("0733111222", "9999")
        // The error arrives from a network call, so the test waits for it instead of reading it at
        // once.
        waitUntil { activity.error(R.id.inputPhoneLogin) != null }
        assertEquals("Invalid phone number or passcode.", activity.error(R.id.inputPhoneLogin))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withNoBackendTheButtonIsUsableAgain() {
        standIn.stop()
        val activity = launch()
        activity.signInWith("0733111222", "4321")
        val button = activity.findViewById<TextView>(R.id.btnSignIn)
        // After a failed connection the button is enabled again and its label is restored to
        // btn_signin.
        waitUntil { button.isEnabled }
        assertTrue(activity.error(R.id.inputPhoneLogin)!!.startsWith("Unable to connect to server"))
        assertEquals(activity.getString(R.string.btn_signin), button.text.toString())
    }

    @Test
    fun signsInOfflineAfterSignOutWithTheSavedProfile() {
        // signIn followed by clearSession leaves a saved profile without a session, and with the
        // server stopped sign-in can only check against that profile.
        signIn(passcode = "2468")
        LocalIdentity.clearSession(app)
        standIn.stop()
        val activity = launch()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tabContainer).visibility)
        assertEquals("Welcome back, Jane Wanjiku", activity.findViewById<TextView>(R.id.bannerStaffName).text.toString())
        assertEquals("0712345678", activity.findViewById<EditText>(R.id.inputPhoneLogin).text.toString())

        activity.type(R.id.inputPinLogin, "1357")
        activity.click(R.id.btnSignIn)
        // The offline checks run on the click itself, so the errors can be read straight away.
        assertEquals("Incorrect passcode", activity.error(R.id.inputPinLogin))
        activity.signInWith("0799999999", "2468")
        assertEquals("Phone number does not match registered profile on this device", activity.error(R.id.inputPhoneLogin))
        assertFalse(LocalIdentity.isLoggedIn(app))

        // +254712345678 matches the saved 0712345678, and the PIN typed in the previous attempt is
        // still in its field.
        activity.type(R.id.inputPhoneLogin, "+254712345678")
        activity.click(R.id.btnSignIn)
        activity.opensMain()
        assertTrue(LocalIdentity.isLoggedIn(app))
    }

    @Test
    fun forgettingTheSavedProfileClearsIt() {
        signIn()
        LocalIdentity.clearSession(app)
        val activity = launch()
        activity.click(R.id.btnForgetProfile)
        assertFalse(LocalIdentity.hasSavedProfile(app))
        assertEquals("", activity.findViewById<EditText>(R.id.inputPhoneLogin).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loggedOutProfileBanner).visibility)
        assertEquals("Saved profile removed. Enter registered phone number and PIN.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anActiveSessionGoesStraightToMain() {
        signIn()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With a session already active, the activity finishes itself during setup and starts
        // MainActivity.
        assertTrue(activity.isFinishing)
        activity.opensMain()
    }

    /**
     * Sets the shadow BiometricManager to report whether a strong biometric can authenticate.
     */
    private fun deviceHasBiometrics(has: Boolean) =
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(has)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }

    @Test
    fun biometricButtonIsHiddenWithoutBiometrics() {
        deviceHasBiometrics(false)
        assertEquals(View.GONE, launch().findViewById<View>(R.id.btnBiometric).visibility)
    }

    @Test
    fun biometricSuccessRestoresTheSavedSession() {
        deviceHasBiometrics(true)
        signIn()
        LocalIdentity.clearSession(app)
        val activity = launch()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnBiometric).visibility)
        // The prompt appears with no click, once the activity launches with a saved profile and
        // biometrics available.
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        activity.opensMain()
        assertTrue(LocalIdentity.isLoggedIn(app))
        assertEquals("Jane Wanjiku", LocalIdentity.conductorName)
    }
}
