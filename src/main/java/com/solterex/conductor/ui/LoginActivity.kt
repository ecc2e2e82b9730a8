/*
 * Drives the sign-in and registration screen. onCreate applies the saved light/dark preference,
 * skips straight to MainActivity when LocalIdentity reports a session, and otherwise binds views,
 * probes biometrics, picks a layout and wires listeners, in that order. configureScreenMode
 * chooses between a tabbed first-launch view and a restricted returning-user view with a welcome
 * banner, and may open the biometric prompt by itself. Sign-in checks the passcode offline against
 * the stored profile or hands off to a background online call. Registration derives a device mode
 * and sacco name and hands off to a background call, and the offline and biometric success paths
 * end in navigateToMain.
 */
package com.solterex.conductor.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.solterex.conductor.R
import com.solterex.conductor.data.LocalIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    /**
     * Every lateinit view below is bound in initViews; reading one before that throws
     * UninitializedPropertyAccessException, and when onCreate returns early for a logged-in user
     * they are never bound at all.
     */
    private lateinit var tabContainer: LinearLayout
    private lateinit var tabSignIn: TextView
    private lateinit var tabRegister: TextView
    private lateinit var cardSignIn: MaterialCardView
    private lateinit var cardRegister: MaterialCardView
    private lateinit var loggedOutProfileBanner: LinearLayout
    private lateinit var bannerStaffName: TextView
    private lateinit var bannerSubtitle: TextView

    // Sign-In inputs
    internal lateinit var inputPhoneLogin: EditText
    private lateinit var inputPinLogin: EditText
    internal lateinit var btnSignIn: MaterialButton
    private lateinit var btnBiometric: MaterialButton
    private lateinit var btnForgetProfile: TextView
    private lateinit var btnSwitchToRegister: TextView

    // Register inputs
    private lateinit var roleTabOwner: TextView
    private lateinit var roleTabConductor: TextView
    private lateinit var roleDescriptionText: TextView
    private lateinit var labelRegisterName: TextView
    private lateinit var labelRegisterPhone: TextView
    private lateinit var labelRegisterVehicle: TextView
    private lateinit var labelRegisterSacco: TextView
    private lateinit var labelRegisterPin: TextView
    private lateinit var labelRegisterPinConfirm: TextView
    private lateinit var labelDeviceMode: TextView

    private lateinit var inputRegisterName: EditText
    internal lateinit var inputRegisterPhone: EditText
    private lateinit var inputRegisterVehicle: EditText
    private lateinit var inputRegisterSacco: EditText
    private lateinit var inputRegisterPin: EditText
    private lateinit var inputRegisterPinConfirm: EditText
    private lateinit var radioGroupDeviceMode: RadioGroup
    private lateinit var radioModeListener: RadioButton
    private lateinit var radioModeDisplay: RadioButton
    private lateinit var radioModeBoth: RadioButton
    internal lateinit var btnRegister: MaterialButton
    private lateinit var btnSwitchToSignIn: TextView

    /**
     * Set only by checkBiometricEnrollment and read by configureScreenMode, so that check must run
     * first for the automatic prompt to fire.
     */
    private var isBiometricAvailable = false
    /**
     * Only "owner" and "conductor" are ever assigned by the listeners; selectRegisterRole treats
     * every value other than "owner" as conductor, while handleRegister compares against both
     * strings separately.
     */
    internal var selectedRole = "owner"  // default role selection: owner or conductor

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply persisted night mode before super.onCreate
        val isLightMode = getSharedPreferences("solterex_prefs", MODE_PRIVATE).getBoolean("light_mode", false)
        if (isLightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        super.onCreate(savedInstanceState)

        // If already logged in, skip login
        if (LocalIdentity.isLoggedIn(this)) {
            navigateToMain()
            return
        }

        setContentView(R.layout.activity_login)

        // initViews must come before the next three calls because each of them touches the bound
        // views.
        initViews()
        checkBiometricEnrollment()
        configureScreenMode()
        setupListeners()
    }

    private fun initViews() {
        tabContainer = findViewById(R.id.tabContainer)
        tabSignIn = findViewById(R.id.tabSignIn)
        tabRegister = findViewById(R.id.tabRegister)
        cardSignIn = findViewById(R.id.cardSignIn)
        cardRegister = findViewById(R.id.cardRegister)
        loggedOutProfileBanner = findViewById(R.id.loggedOutProfileBanner)
        bannerStaffName = findViewById(R.id.bannerStaffName)
        bannerSubtitle = findViewById(R.id.bannerSubtitle)

        // Sign-In
        inputPhoneLogin = findViewById(R.id.inputPhoneLogin)
        inputPinLogin = findViewById(R.id.inputPinLogin)
        btnSignIn = findViewById(R.id.btnSignIn)
        btnBiometric = findViewById(R.id.btnBiometric)
        btnForgetProfile = findViewById(R.id.btnForgetProfile)
        btnSwitchToRegister = findViewById(R.id.btnSwitchToRegister)

        // Registration
        roleTabOwner = findViewById(R.id.roleTabOwner)
        roleTabConductor = findViewById(R.id.roleTabConductor)
        roleDescriptionText = findViewById(R.id.roleDescriptionText)
        labelRegisterName = findViewById(R.id.labelRegisterName)
        labelRegisterPhone = findViewById(R.id.labelRegisterPhone)
        labelRegisterVehicle = findViewById(R.id.labelRegisterVehicle)

        inputRegisterName = findViewById(R.id.inputRegisterName)
        inputRegisterPhone = findViewById(R.id.inputRegisterPhone)
        inputRegisterVehicle = findViewById(R.id.inputRegisterVehicle)

        labelRegisterSacco = findViewById(R.id.labelRegisterSacco)
        inputRegisterSacco = findViewById(R.id.inputRegisterSacco)

        labelRegisterPin = findViewById(R.id.labelRegisterPin)
        inputRegisterPin = findViewById(R.id.inputRegisterPin)
        labelRegisterPinConfirm = findViewById(R.id.labelRegisterPinConfirm)
        inputRegisterPinConfirm = findViewById(R.id.inputRegisterPinConfirm)

        labelDeviceMode = findViewById(R.id.labelDeviceMode)
        radioGroupDeviceMode = findViewById(R.id.radioGroupDeviceMode)
        radioModeListener = findViewById(R.id.radioModeListener)
        radioModeDisplay = findViewById(R.id.radioModeDisplay)
        radioModeBoth = findViewById(R.id.radioModeBoth)
        btnRegister = findViewById(R.id.btnRegister)
        btnSwitchToSignIn = findViewById(R.id.btnSwitchToSignIn)
    }

    private fun checkBiometricEnrollment() {
        val biometricManager = BiometricManager.from(this)
        // Either strong or weak biometrics count; any other result, such as no hardware or nothing
        // enrolled, leaves the flag false and hides the button.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                isBiometricAvailable = true
            }
            else -> {
                isBiometricAvailable = false
            }
        }
        if (isBiometricAvailable) {
            btnBiometric.visibility = View.VISIBLE
        } else {
            btnBiometric.visibility = View.GONE
        }
    }

    private fun configureScreenMode() {
        // The post-logout flag is true if either LocalIdentity reports a logout or the launching
        // intent carries the extra, so either source alone selects the restricted view.
        val isPostLogout = LocalIdentity.wasLoggedOut(this) || intent.getBooleanExtra("EXTRA_AFTER_LOGOUT", false)
        val hasProfile = LocalIdentity.hasSavedProfile(this)

        // The full tabbed view appears only when there was no logout and no saved profile; every
        // other combination falls to the restricted branch.
        if (!isPostLogout && !hasProfile) {
            // FIRST LAUNCH ON THIS DEVICE: Full registration/login toggle view
            tabContainer.visibility = View.VISIBLE
            loggedOutProfileBanner.visibility = View.GONE
            btnSwitchToRegister.visibility = View.GONE
            btnSwitchToSignIn.visibility = View.GONE

            switchTab(true)
            val savedPhone = LocalIdentity.getSavedPhoneNumber(this)
            // A blank saved phone leaves the field as it is rather than writing an empty string
            // over it.
            if (savedPhone.isNotBlank()) {
                inputPhoneLogin.setText(savedPhone)
            }
        } else {
            // LOGGED OUT MODE: Restricted view matching original device profile
            tabContainer.visibility = View.GONE
            cardSignIn.visibility = View.VISIBLE
            cardRegister.visibility = View.GONE

            btnForgetProfile.visibility = View.VISIBLE
            btnSwitchToRegister.visibility = View.VISIBLE
            btnSwitchToSignIn.visibility = View.GONE

            // Show previous identity summary
            val savedName = LocalIdentity.getSavedConductorName(this)
            val savedVehicle = LocalIdentity.getSavedVehicleReg(this)
            val savedPhone = LocalIdentity.getSavedPhoneNumber(this)

            // A saved name equal to "Staff Member" is treated like a blank one and hides the
            // banner.
            if (savedName.isNotBlank() && savedName != "Staff Member") {
                bannerStaffName.text = "Welcome back, $savedName"
                bannerSubtitle.text = "Vehicle $savedVehicle · Enter passcode or authenticate"
                loggedOutProfileBanner.visibility = View.VISIBLE
            } else {
                loggedOutProfileBanner.visibility = View.GONE
            }

            if (savedPhone.isNotBlank()) {
                inputPhoneLogin.setText(savedPhone)
            }

            // Auto prompt biometric after logout if available
            if (isBiometricAvailable && isPostLogout) {
                showBiometricPrompt()
            }
        }
    }

    private fun setupListeners() {
        // Tab switches for standard screens
        tabSignIn.setOnClickListener {
            switchTab(true)
        }
        tabRegister.setOnClickListener {
            switchTab(false)
        }

        // Register role options listener
        roleTabOwner.setOnClickListener {
            selectRegisterRole("owner")
        }
        roleTabConductor.setOnClickListener {
            selectRegisterRole("conductor")
        }

        btnSignIn.setOnClickListener {
            handleSignIn()
        }

        btnBiometric.setOnClickListener {
            showBiometricPrompt()
        }

        // Clearing both inputs and rerunning configureScreenMode lets the layout be chosen again
        // from the now-changed stored state.
        btnForgetProfile.setOnClickListener {
            LocalIdentity.forgetSavedProfile(this)
            inputPhoneLogin.text?.clear()
            inputPinLogin.text?.clear()
            configureScreenMode()
            Toast.makeText(this, "Saved profile removed. Enter registered phone number and PIN.", Toast.LENGTH_SHORT).show()
        }

        btnRegister.setOnClickListener {
            handleRegister()
        }

        btnSwitchToRegister.setOnClickListener {
            // Needed because the restricted view set the tab bar to GONE; switchTab itself never
            // changes its visibility.
            tabContainer.visibility = View.VISIBLE
            switchTab(false)
        }

        btnSwitchToSignIn.setOnClickListener {
            switchTab(true)
        }
    }

    private fun selectRegisterRole(role: String) {
        // Called on every switch to the register tab, so the radio selection is reset each time:
        // owner rechecks listener and conductor rechecks display, overwriting any earlier choice.
        selectedRole = role
        if (role == "owner") {
            roleTabOwner.setBackgroundResource(R.drawable.bg_badge_confirmed)
            roleTabOwner.setTextColor(getColor(R.color.white))
            roleTabConductor.setBackgroundResource(android.R.color.transparent)
            roleTabConductor.setTextColor(getColor(R.color.text_secondary))

            // Owner configuration
            roleDescriptionText.setText(R.string.role_owner_desc)
            labelRegisterName.text = "Owner / Fleet Admin Name"
            inputRegisterName.hint = "e.g. Samuel Kamau (Owner)"
            labelRegisterPhone.text = "Pochi Phone Number (Receives M-Pesa SMS)"
            inputRegisterPhone.hint = "e.g. 0712 345 678"
            labelRegisterVehicle.text = "Vehicle Registration Plate"
            inputRegisterVehicle.hint = "e.g. KDA 123A"

            // Show Sacco, device mode
            labelRegisterSacco.visibility = View.VISIBLE
            inputRegisterSacco.visibility = View.VISIBLE
            labelDeviceMode.visibility = View.VISIBLE
            radioGroupDeviceMode.visibility = View.VISIBLE
            radioModeListener.isChecked = true

            btnRegister.text = "Register Fleet & Set Passcode"
        } else {
            roleTabConductor.setBackgroundResource(R.drawable.bg_badge_confirmed)
            roleTabConductor.setTextColor(getColor(R.color.white))
            roleTabOwner.setBackgroundResource(android.R.color.transparent)
            roleTabOwner.setTextColor(getColor(R.color.text_secondary))

            // Staff configuration
            roleDescriptionText.setText(R.string.role_conductor_desc)
            labelRegisterName.text = "Staff / Conductor Name"
            inputRegisterName.hint = "e.g. John Doe (Conductor)"
            labelRegisterPhone.text = "Staff Phone Number"
            inputRegisterPhone.hint = "e.g. 0722 000 111"
            labelRegisterVehicle.text = "Assigned Vehicle Plate (Matatu)"
            inputRegisterVehicle.hint = "e.g. KDA 123A"

            // Hide Sacco, Device Mode (display mode automatically)
            labelRegisterSacco.visibility = View.GONE
            inputRegisterSacco.visibility = View.GONE
            labelDeviceMode.visibility = View.GONE
            radioGroupDeviceMode.visibility = View.GONE
            radioModeDisplay.isChecked = true // Conductor defaults to display mode

            btnRegister.text = "Register Staff & Set Passcode"
        }
    }

    private fun switchTab(isSignIn: Boolean) {
        // Only the register branch touches the role; returning to sign-in leaves selectedRole and
        // the register form untouched.
        if (isSignIn) {
            tabSignIn.setBackgroundResource(R.drawable.bg_chip_selected)
            tabSignIn.setTextColor(getColor(R.color.white))
            tabRegister.setBackgroundResource(R.drawable.bg_chip_unselected)
            tabRegister.setTextColor(getColor(R.color.text_secondary))

            cardSignIn.visibility = View.VISIBLE
            cardRegister.visibility = View.GONE
        } else {
            tabRegister.setBackgroundResource(R.drawable.bg_chip_selected)
            tabRegister.setTextColor(getColor(R.color.white))
            tabSignIn.setBackgroundResource(R.drawable.bg_chip_unselected)
            tabSignIn.setTextColor(getColor(R.color.text_secondary))

            cardRegister.visibility = View.VISIBLE
            cardSignIn.visibility = View.GONE

            // Default register role
            selectRegisterRole(selectedRole)
        }
    }

    private fun showBiometricPrompt() {
        // Callbacks run on the main executor, so the Toasts and navigation they trigger happen on
        // the UI thread.
        val executor = ContextCompat.getMainExecutor(this)
        // A new prompt and callback are built on every call rather than kept in a field.
        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // User cancel, the "Use Passcode" negative button and system cancel close
                    // silently; any other error shows the system-provided message.
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_CANCELED) {
                        return
                    }
                    Toast.makeText(this@LoginActivity, errString, Toast.LENGTH_SHORT).show()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    handleBiometricSuccess()
                }

                // Fires for a sample that does not match while the prompt stays open, so this
                // Toast can appear several times in one prompt.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(this@LoginActivity, "Biometric authentication failed", Toast.LENGTH_SHORT).show()
                }
            })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Veri-Pochi Biometric Login")
            .setSubtitle("Use your fingerprint or biometric sensor to sign in")
            .setNegativeButtonText("Use Passcode")
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    private fun handleBiometricSuccess() {
        // Success depends only on whether a saved session can be restored; the Toast then reads
        // the name and plate from the freshly restored LocalIdentity state.
        val success = LocalIdentity.restoreSavedSession(this)
        if (success) {
            Toast.makeText(this, "Biometric authentication verified! Welcome ${LocalIdentity.conductorName} (${LocalIdentity.vehicleReg})", Toast.LENGTH_SHORT).show()
            navigateToMain()
        } else {
            Toast.makeText(this, "No saved profile on this device. Please sign in or register first.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Validates the entered Phone Number and 4-6 digit Passcode.
     * If the device holds a validated profile, signs in offline.
     * Otherwise, signs in online.
     */
    private fun handleSignIn() {
        // Phone and PIN are trimmed, so surrounding spaces never count toward the passcode length.
        val phone = inputPhoneLogin.text.toString().trim()
        val pin = inputPinLogin.text.toString().trim()

        val hasSavedProfile = LocalIdentity.hasSavedProfile(this)
        val isValidated = LocalIdentity.isDeviceValidated(this)
        val savedPhone = LocalIdentity.getSavedPhoneNumber(this)

        // A blank phone field falls back to the saved number; with a saved "0712345678" and an
        // empty field, that saved number is the one sent online.
        val targetPhone = if (phone.isNotBlank()) phone else savedPhone

        if (targetPhone.isBlank()) {
            inputPhoneLogin.error = "Enter phone number"
            return
        }

        if (pin.isBlank()) {
            inputPinLogin.error = "Enter your 4-6 digit passcode"
            return
        }

        // Only the character count is checked here; for example, a 7-character entry fails and a
        // 5-character entry passes.
        if (pin.length < 4 || pin.length > 6) {
            inputPinLogin.error = "Passcode must be 4 to 6 digits"
            return
        }

        // The field checks above run before this branch, so both the online and the offline path
        // receive a non-blank phone and a PIN of 4 to 6 characters.
        if (!hasSavedProfile || !isValidated) {
            // Device has no validated profile. Must log in online.
            authenticateOnline(targetPhone, pin)
            return
        }

        // Checking if phone matches registered staff record on this device
        if (phone.isNotBlank() && !LocalIdentity.isPhoneRegistered(this, phone)) {
            inputPhoneLogin.error = "Phone number does not match registered profile on this device"
            Toast.makeText(this, "No matching profile on this device for this phone number.", Toast.LENGTH_LONG).show()
            return
        }

        // Device has records. Validate Passcode locally
        val localPassOk = LocalIdentity.verifyPasscode(this, pin)
        if (localPassOk) {
            // SUCCESS OFFLINE
            LocalIdentity.restoreSavedSession(this)
            Toast.makeText(this, "Signed in as ${LocalIdentity.conductorName} (${LocalIdentity.vehicleReg})", Toast.LENGTH_SHORT).show()
            navigateToMain()
        } else {
            inputPinLogin.error = "Incorrect passcode"
            Toast.makeText(this, "Incorrect passcode. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Performs online sign-in in the background.
     */
    private fun authenticateOnline(phone: String, pin: String) {
        // Disabling the button blocks repeated taps while the request is in flight, and the saved
        // label is passed along so the original text can be put back.
        btnSignIn.isEnabled = false
        val originalText = btnSignIn.text.toString()
        btnSignIn.text = "Verifying..."

        // Device details are read on the main thread before the coroutine starts, and only plain
        // values cross into it.
        val androidId = LocalIdentity.getDeviceId(this)
        val macAddress = LocalIdentity.getMacAddress(this)
        val deviceModel = LocalIdentity.getDeviceModel()
        val appVersion = LocalIdentity.getAppVersion(this)

        // lifecycleScope cancels this job when the activity is destroyed; the overload runs on an
        // IO thread, so any view change it makes must move back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            authenticateOnline(phone, pin, androidId, macAddress, deviceModel, appVersion, originalText)
        }
    }

    /**
     * Validates and registers staff account.
     */
    private fun handleRegister() {
        val name = inputRegisterName.text.toString().trim()
        val phone = inputRegisterPhone.text.toString().trim()
        // The plate is trimmed and upper-cased, so "kda 123a" is sent as "KDA 123A".
        val vehicleReg = inputRegisterVehicle.text.toString().trim().uppercase()
        var saccoName = inputRegisterSacco.text.toString().trim()
        val pin = inputRegisterPin.text.toString().trim()
        val pinConf = inputRegisterPinConfirm.text.toString().trim()

        // Fields are checked top to bottom and only the first failing one gets an error, so fixing
        // one can reveal the next.
        if (name.isBlank()) {
            inputRegisterName.error = "Enter name"
            return
        }
        if (phone.isBlank()) {
            inputRegisterPhone.error = "Enter phone number"
            return
        }
        if (vehicleReg.isBlank()) {
            inputRegisterVehicle.error = "Enter vehicle registration plate"
            return
        }
        if (pin.isBlank()) {
            inputRegisterPin.error = "Please set a 4-6 digit passcode"
            return
        }
        if (pin.length < 4 || pin.length > 6) {
            inputRegisterPin.error = "Passcode must be between 4 and 6 digits"
            return
        }
        // Both entries are compared after trimming, so they must match character for character
        // once surrounding spaces are removed.
        if (pin != pinConf) {
            inputRegisterPinConfirm.error = "Passcodes do not match"
            return
        }

        // Role is checked first, so a conductor always gets "display" whatever radio is checked.
        // An owner's checked mode stands; "listener" is the fallback when none is checked.
        val deviceMode = when {
            selectedRole == "conductor" -> "display"
            radioModeDisplay.isChecked -> "display"
            radioModeListener.isChecked -> "listener"
            radioModeBoth.isChecked -> "both"
            else -> "listener"
        }

        // An owner's blank sacco becomes "Independent Fleet", while a conductor always gets the
        // fixed fleet name whatever text sits in the hidden input.
        if (selectedRole == "owner") {
            if (saccoName.isBlank()) {
                saccoName = "Independent Fleet"
            }
        } else {
            saccoName = "Veri-Pochi Fleet"
        }

        // As in sign-in, the button stays disabled and relabelled until the background call
        // restores it with the saved text.
        btnRegister.isEnabled = false
        val originalText = btnRegister.text.toString()
        btnRegister.text = "Registering & Validating..."

        val androidId = LocalIdentity.getDeviceId(this)
        val macAddress = LocalIdentity.getMacAddress(this)
        val deviceModel = LocalIdentity.getDeviceModel()
        val appVersion = LocalIdentity.getAppVersion(this)

        // sendRegistration runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
        // the activity is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            sendRegistration(phone, name, vehicleReg, saccoName, pin, deviceMode, androidId, macAddress, deviceModel, appVersion, originalText)
        }
    }

    /**
     * Internal so module code outside this class can call it as well as the success paths here.
     */
    internal fun navigateToMain() {
        val intent = Intent(this@LoginActivity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from MainActivity
        // cannot return to this screen; finish() ends this instance either way.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
