/*
 * Keeps the conductor app's local identity and login session in one private SharedPreferences file
 * and mirrors the active values in memory. saveSession writes every value twice, under active keys
 * and under saved_* profile keys, and sets the logged-in, profile and validated flags. init
 * reloads the in-memory values from the active keys, but only while logged in. clearSession drops
 * only the active keys, so restoreSavedSession can later rebuild the session from the saved_*
 * copies. Device identifiers (a MAC-style string and a device ID) are worked out once and cached
 * in the same file.
 */
package com.solterex.conductor.data

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

/**
 * Process-wide singleton, so every caller reads and writes the same in-memory session values; they
 * start at the defaults below until init, saveSession or restoreSavedSession runs.
 */
object LocalIdentity {
    /**
     * Every method opens this one file, so flags, active keys, saved_* keys and cached device
     * identifiers all share it and are all wiped together by forgetSavedProfile.
     */
    private const val PREFS_NAME = "solterex_session_prefs"
    
    // Active session keys
    private const val KEY_IS_LOGGED_IN = "is_logged_in"
    /**
     * Set to true only by clearSession and back to false by saveSession, letting callers tell
     * "logged out" apart from "never logged in".
     */
    private const val KEY_WAS_LOGGED_OUT = "was_logged_out"
    private const val KEY_HAS_PROFILE = "has_profile"
    private const val KEY_IS_DEVICE_VALIDATED = "is_device_validated"
    private const val KEY_VEHICLE_ID = "vehicle_id"
    private const val KEY_VEHICLE_REG = "vehicle_reg"
    private const val KEY_CONDUCTOR_ID = "conductor_id"
    private const val KEY_CONDUCTOR_NAME = "conductor_name"
    private const val KEY_PHONE_NUMBER = "phone_number"
    private const val KEY_ACCOUNT_NAME = "account_name"
    private const val KEY_DEVICE_ID = "device_hardware_id"
    private const val KEY_MAC_ADDRESS = "device_mac_address"
    private const val KEY_USER_ROLE = "user_role"
    private const val KEY_DEVICE_ROLE = "device_role"
    private const val KEY_PAIRING_CODE = "pairing_code"
    private const val KEY_COST_PER_VERIFICATION = "cost_per_verification"
    /**
     * Written only when a non-blank passcode reaches saveSession, never loaded into memory by
     * init, and removed by clearSession while its saved_* copy stays.
     */
    private const val KEY_PASSCODE = "access_passcode"

    // Persistent Profile Keys
    private const val KEY_SAVED_VEHICLE_ID = "saved_vehicle_id"
    private const val KEY_SAVED_VEHICLE_REG = "saved_vehicle_reg"
    private const val KEY_SAVED_CONDUCTOR_ID = "saved_conductor_id"
    private const val KEY_SAVED_CONDUCTOR_NAME = "saved_conductor_name"
    private const val KEY_SAVED_PHONE_NUMBER = "saved_phone_number"
    private const val KEY_SAVED_ACCOUNT_NAME = "saved_account_name"
    private const val KEY_SAVED_USER_ROLE = "saved_user_role"
    private const val KEY_SAVED_DEVICE_ROLE = "saved_device_role"
    private const val KEY_SAVED_PAIRING_CODE = "saved_pairing_code"
    private const val KEY_SAVED_COST_PER_VERIFICATION = "saved_cost_per_verification"
    private const val KEY_SAVED_PASSCODE = "saved_access_passcode"

    /**
     * A device can listen, display or do both; isListenerDevice and isDisplayDevice treat "both"
     * as matching either role.
     */
    const val DEVICE_ROLE_LISTENER = "listener"
    const val DEVICE_ROLE_DISPLAY = "display"
    const val DEVICE_ROLE_BOTH = "both"
    const val ROLE_OWNER = "owner"
    const val ROLE_CONDUCTOR = "conductor"

    /**
     * These defaults hold until a session is loaded, and clearSession sets most of them back; the
     * setters are private so only this object's methods change them.
     */
    var vehicleId: String = "local-vehicle"
        private set
    var vehicleReg: String = "KDA 123A"
        private set
    var conductorId: String = "local-staff"
        private set
    var conductorName: String = "Staff Member"
        private set
    var phoneNumber: String = "0712345678"
        private set
    var accountName: String = "Veri-Pochi Fleet"
        private set
    var userRole: String = ROLE_CONDUCTOR
        private set
    var deviceRole: String = DEVICE_ROLE_BOTH
        private set
    var pairingCode: String = ""
        private set
    var costPerVerification: Double = 1.0
        private set

    // Upper-case aliases of the session values
    val VEHICLE_ID: String get() = vehicleId
    /**
     * STAFF_* and CONDUCTOR_* return the same two fields, so renaming one pair changes nothing in
     * what the other returns.
     */
    val STAFF_ID: String get() = conductorId
    val STAFF_NAME: String get() = conductorName
    val CONDUCTOR_ID: String get() = conductorId
    val CONDUCTOR_NAME: String get() = conductorName
    val USER_ROLE: String get() = userRole
    val DEVICE_ROLE: String get() = deviceRole
    val COST_PER_VERIFICATION: Double get() = costPerVerification

    /**
     * Role checks ignore case, so "Owner" counts as owner, while the device-role checks below need
     * an exact lower-case match.
     */
    val isOwner: Boolean get() = userRole.equals(ROLE_OWNER, ignoreCase = true)
    val isConductor: Boolean get() = userRole.equals(ROLE_CONDUCTOR, ignoreCase = true)
    val isListenerDevice: Boolean get() = deviceRole == DEVICE_ROLE_LISTENER || deviceRole == DEVICE_ROLE_BOTH
    val isDisplayDevice: Boolean get() = deviceRole == DEVICE_ROLE_DISPLAY || deviceRole == DEVICE_ROLE_BOTH

    /**
     * Initializes the identity values from SharedPreferences when a session is logged in.
     */
    fun init(context: Context) {
        // Without the logged-in flag nothing is read and the in-memory values stay as they are,
        // defaults on a fresh start.
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean(KEY_IS_LOGGED_IN, false)

        // Only load data if we are actively logged in
        if (isLoggedIn) {
            // The elvis fallback repeats the getString default so the non-null field type holds
            // even if a null was stored.
            vehicleId = prefs.getString(KEY_VEHICLE_ID, "local-vehicle") ?: "local-vehicle"
            vehicleReg = prefs.getString(KEY_VEHICLE_REG, "KDA 123A") ?: "KDA 123A"
            conductorId = prefs.getString(KEY_CONDUCTOR_ID, "local-staff") ?: "local-staff"
            conductorName = prefs.getString(KEY_CONDUCTOR_NAME, "Staff Member") ?: "Staff Member"
            phoneNumber = prefs.getString(KEY_PHONE_NUMBER, "0712345678") ?: "0712345678"
            accountName = prefs.getString(KEY_ACCOUNT_NAME, "Veri-Pochi Fleet") ?: "Veri-Pochi Fleet"
            userRole = prefs.getString(KEY_USER_ROLE, ROLE_CONDUCTOR) ?: ROLE_CONDUCTOR
            deviceRole = prefs.getString(KEY_DEVICE_ROLE, DEVICE_ROLE_BOTH) ?: DEVICE_ROLE_BOTH
            pairingCode = prefs.getString(KEY_PAIRING_CODE, "") ?: ""
            // The rate is stored as a Float, so a Double like 0.1 comes back with float precision,
            // not exactly as saved.
            costPerVerification = prefs.getFloat(KEY_COST_PER_VERIFICATION, 1.0f).toDouble()
        }
    }

    /**
     * Fetches the hardware MAC address (or a generated fallback), caching it in SharedPreferences.
     * The placeholder "02:00:00:00:00:00" is never accepted; when no real address is found,
     * the Android ID is used instead so devices don't share identical values.
     */
    fun getMacAddress(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val cached = prefs.getString(KEY_MAC_ADDRESS, null)
        // A cached value is trusted unless it is blank or the rejected placeholder, so a stored
        // placeholder forces a fresh lookup.
        if (!cached.isNullOrBlank() && cached != "02:00:00:00:00:00") {
            return cached
        }

        var macAddress = ""

        // 1. Try system hardware interface enumeration
        try {
            // Only the interfaces named wlan0 or eth0 are tried, in enumeration order, and the
            // first usable address wins.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intfc in interfaces) {
                if (intfc.name.equals("wlan0", ignoreCase = true) || intfc.name.equals("eth0", ignoreCase = true)) {
                    // Interfaces with no hardware address are skipped, not treated as a failure.
                    val mac = intfc.hardwareAddress ?: continue
                    val sb = StringBuilder()
                    for (b in mac) {
                        // Each byte becomes two upper-case hex digits plus a colon; Java formats a
                        // negative Byte as unsigned, so byte 0xAB gives "AB:".
                        sb.append(String.format("%02X:", b))
                    }
                    // Drops the trailing colon, turning "1A:2B:3C:4D:5E:6F:" into
                    // "1A:2B:3C:4D:5E:6F".
                    if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
                    val candidate = sb.toString()
                    // The placeholder is rejected here too, so the loop moves on to the next
                    // matching interface.
                    if (candidate.isNotBlank() && candidate != "02:00:00:00:00:00") {
                        macAddress = candidate
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Failed, fall through
        }

        // 2. Fallback to the Android ID, formatted like a 6-byte MAC address
        if (macAddress.isBlank() || macAddress == "02:00:00:00:00:00") {
            // Reached when enumeration found nothing, threw, or only gave the placeholder; a null
            // Android ID becomes "", which takes the hashing branch below.
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            // A long ID is cut to 12 characters and paired with colons: "a1b2c3d4e5f6a7b8" becomes
            // "A1:B2:C3:D4:E5:F6".
            macAddress = if (androidId.length >= 12) {
                androidId.take(12).chunked(2).joinToString(":").uppercase()
            } else {
                // Short IDs are hashed into a 12-digit pseudo MAC address
                val safeId = Math.abs(androidId.hashCode()).toString().padStart(12, '0').take(12)
                // A short ID's hash is padded to 12 digits and paired the same way: a hash of
                // 12345 gives "000000012345", then "00:00:00:01:23:45".
                safeId.chunked(2).joinToString(":")
            }
        }

        // Cache the value locally
        prefs.edit().putString(KEY_MAC_ADDRESS, macAddress).apply()
        // Whichever branch produced the value, it is cached above, so later calls return it
        // without enumerating interfaces again.
        return macAddress
    }

    /**
     * Retrieves a unique hardware device ID, caching it in SharedPreferences.
     */
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Once an ID is stored it is returned unchanged on every later call, until
        // forgetSavedProfile clears the whole file.
        var id = prefs.getString(KEY_DEVICE_ID, null)
        if (id.isNullOrBlank()) {
            // Prefer the Android ID (skipping the known shared value), else a random ID
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A blank Android ID or the one excluded value falls through to the random branch.
            if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") {
                id = "dev-$androidId"
            } else {
                // Random fallback: a UUID with dashes removed, cut to 16 hex characters and
                // prefixed "dev-", e.g. "dev-3f2a9c0b7d1e4a56".
                id = "dev-" + UUID.randomUUID().toString().replace("-", "").take(16)
            }
            // Persisting right away keeps a random ID the same across calls instead of making a
            // new one each time.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        }
        return id
    }

    fun getDeviceModel(): String {
        // Upper-cases only the first letter of the maker name, so "maker" becomes "Maker".
        val manufacturer = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
        val model = Build.MODEL
        // Avoids repeating the maker: model "Maker X1" is returned as is, model "X1" becomes
        // "Maker X1".
        return if (model.startsWith(manufacturer, ignoreCase = true)) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    fun getAppVersion(context: Context): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Both a null versionName and any lookup failure give "0.1.0", so callers always get a
            // string.
            pInfo.versionName ?: "0.1.0"
        } catch (e: Exception) {
            "0.1.0"
        }
    }

    /**
     * Returns true once a session has been saved on this device.
     */
    fun isDeviceValidated(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Set by saveSession and not removed by clearSession, so only forgetSavedProfile makes
        // this false again.
        return prefs.getBoolean(KEY_IS_DEVICE_VALIDATED, false)
    }

    /**
     * Returns true if an active session is running.
     */
    fun isLoggedIn(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false)
    }

    /**
     * Returns true if the last session was cleared by logging out.
     */
    fun wasLoggedOut(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_WAS_LOGGED_OUT, false)
    }

    /**
     * Returns whether a saved local account profile exists.
     */
    fun hasSavedProfile(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_HAS_PROFILE, false)
    }

    /**
     * Returns saved phone number.
     */
    fun getSavedPhoneNumber(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_PHONE_NUMBER, "") ?: ""
    }

    /**
     * Returns saved conductor name.
     */
    fun getSavedConductorName(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_CONDUCTOR_NAME, "Staff Member") ?: "Staff Member"
    }

    /**
     * Returns saved vehicle plate/registration.
     */
    fun getSavedVehicleReg(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_VEHICLE_REG, "KDA 123A") ?: "KDA 123A"
    }

    /**
     * Returns saved access passcode.
     */
    fun getSavedPasscode(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_PASSCODE, "") ?: ""
    }

    /**
     * Returns saved user role.
     */
    fun getSavedUserRole(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_USER_ROLE, ROLE_CONDUCTOR) ?: ROLE_CONDUCTOR
    }

    /**
     * Returns saved device role.
     */
    fun getSavedDeviceRole(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_DEVICE_ROLE, DEVICE_ROLE_BOTH) ?: DEVICE_ROLE_BOTH
    }

    /**
     * Returns saved account name.
     */
    fun getSavedAccountName(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_ACCOUNT_NAME, "Veri-Pochi Fleet") ?: "Veri-Pochi Fleet"
    }

    /**
     * Returns saved conductor ID.
     */
    fun getSavedConductorId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_CONDUCTOR_ID, "local-staff") ?: "local-staff"
    }

    /**
     * Returns saved vehicle ID.
     */
    fun getSavedVehicleId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SAVED_VEHICLE_ID, "local-vehicle") ?: "local-vehicle"
    }

    /**
     * Verifies if the given input PIN matches the saved profile's PIN.
     */
    fun verifyPasscode(context: Context, inputPin: String): Boolean {
        val saved = getSavedPasscode(context)
        // A blank saved passcode rejects every input, including a blank one, so a profile without
        // a passcode can never pass this check.
        if (!saved.isNullOrBlank() && !inputPin.isNullOrBlank()) {
            return saved == inputPin
        }
        return false
    }

    /**
     * Verifies if the given phone number matches the saved profile's phone number.
     * We compare last 9 digits to cover local format differences.
     */
    fun isPhoneRegistered(context: Context, phone: String): Boolean {
        // Without a saved profile no phone is registered
        if (!hasSavedProfile(context)) return false
        
        // Only digits are compared, so spaces, plus signs and dashes in either number are ignored.
        val saved = getSavedPhoneNumber(context).filter { it.isDigit() }
        val cleanPhone = phone.filter { it.isDigit() }
        
        if (saved.isBlank() || cleanPhone.isBlank()) return false
        
        // The last nine digits are matched, so "+254 712 345 678" (digits 254712345678) and
        // "0712345678" both reduce to "712345678" and match; numbers shorter than nine digits are
        // compared whole.
        val savedTail = saved.takeLast(9)
        val phoneTail = cleanPhone.takeLast(9)
        
        return savedTail == phoneTail
    }

    /**
     * Loads saved local profile, seeds active variables, restores session, and sets logged in.
     */
    fun restoreSavedSession(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Needs the profile flag set by saveSession; without it nothing is changed and false is
        // returned.
        if (!prefs.getBoolean(KEY_HAS_PROFILE, false)) return false
        
        val vehId = prefs.getString(KEY_SAVED_VEHICLE_ID, "local-vehicle") ?: "local-vehicle"
        val vehReg = prefs.getString(KEY_SAVED_VEHICLE_REG, "KDA 123A") ?: "KDA 123A"
        val condId = prefs.getString(KEY_SAVED_CONDUCTOR_ID, "local-staff") ?: "local-staff"
        val condName = prefs.getString(KEY_SAVED_CONDUCTOR_NAME, "Staff Member") ?: "Staff Member"
        // The phone default here differs from getSavedPhoneNumber, which defaults to an empty
        // string for the same key.
        val phone = prefs.getString(KEY_SAVED_PHONE_NUMBER, "0712345678") ?: "0712345678"
        val accName = prefs.getString(KEY_SAVED_ACCOUNT_NAME, "Veri-Pochi Fleet") ?: "Veri-Pochi Fleet"
        val uRole = prefs.getString(KEY_SAVED_USER_ROLE, ROLE_CONDUCTOR) ?: ROLE_CONDUCTOR
        val dRole = prefs.getString(KEY_SAVED_DEVICE_ROLE, DEVICE_ROLE_BOTH) ?: DEVICE_ROLE_BOTH
        val pCode = prefs.getString(KEY_SAVED_PAIRING_CODE, "") ?: ""
        // A missing saved passcode reads as "", which saveSession skips, so the active passcode
        // key stays absent after restoring such a profile.
        val passcode = prefs.getString(KEY_SAVED_PASSCODE, "") ?: ""
        val cost = prefs.getFloat(KEY_SAVED_COST_PER_VERIFICATION, 1.0f).toDouble()
        
        // Restoring goes through saveSession, so it sets the in-memory fields, sets the logged-in
        // flag, clears the logged-out flag and rewrites the saved_* keys with the same values.
        saveSession(context, vehId, vehReg, condId, condName, phone, accName, uRole, dRole, pCode, passcode, cost)
        return true
    }

    /**
     * Marks this hardware as validated and activates the session, also storing it as the saved profile.
     */
    fun saveSession(
        context: Context,
        vehicleId: String,
        vehicleReg: String,
        conductorId: String,
        conductorName: String,
        phoneNumber: String,
        accountName: String = "Veri-Pochi Fleet",
        userRole: String = ROLE_CONDUCTOR,
        deviceRole: String = DEVICE_ROLE_BOTH,
        pairingCode: String = "",
        passcode: String = "",
        costPerVerification: Double = 1.0
    ) {
        // In-memory fields are set before the preferences write, so values read right after this
        // call already reflect the new session even while apply is still writing to disk.
        this.vehicleId = vehicleId
        this.vehicleReg = vehicleReg
        this.conductorId = conductorId
        this.conductorName = conductorName
        this.phoneNumber = phoneNumber
        this.accountName = accountName
        this.userRole = userRole
        this.deviceRole = deviceRole
        this.pairingCode = pairingCode
        this.costPerVerification = costPerVerification
        
        // All flags, active keys and saved_* copies go into one editor and one apply, so they are
        // committed together rather than key by key.
        val editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_IS_LOGGED_IN, true)
            .putBoolean(KEY_WAS_LOGGED_OUT, false)
            .putBoolean(KEY_HAS_PROFILE, true)
            .putBoolean(KEY_IS_DEVICE_VALIDATED, true)
            .putString(KEY_VEHICLE_ID, vehicleId)
            .putString(KEY_VEHICLE_REG, vehicleReg)
            .putString(KEY_CONDUCTOR_ID, conductorId)
            .putString(KEY_CONDUCTOR_NAME, conductorName)
            .putString(KEY_PHONE_NUMBER, phoneNumber)
            .putString(KEY_ACCOUNT_NAME, accountName)
            .putString(KEY_USER_ROLE, userRole)
            .putString(KEY_DEVICE_ROLE, deviceRole)
            .putString(KEY_PAIRING_CODE, pairingCode)
            .putFloat(KEY_COST_PER_VERIFICATION, costPerVerification.toFloat())
            // Save to saved_* persistent profile keys
            .putString(KEY_SAVED_VEHICLE_ID, vehicleId)
            .putString(KEY_SAVED_VEHICLE_REG, vehicleReg)
            .putString(KEY_SAVED_CONDUCTOR_ID, conductorId)
            .putString(KEY_SAVED_CONDUCTOR_NAME, conductorName)
            .putString(KEY_SAVED_PHONE_NUMBER, phoneNumber)
            .putString(KEY_SAVED_ACCOUNT_NAME, accountName)
            .putString(KEY_SAVED_USER_ROLE, userRole)
            .putString(KEY_SAVED_DEVICE_ROLE, deviceRole)
            .putString(KEY_SAVED_PAIRING_CODE, pairingCode)
            .putFloat(KEY_SAVED_COST_PER_VERIFICATION, costPerVerification.toFloat())
            
        // Only write passcode if a non-blank string is given
        if (passcode.isNotBlank()) {
            // A blank passcode leaves any earlier passcode in place under both keys instead of
            // overwriting it.
            editor.putString(KEY_PASSCODE, passcode)
            editor.putString(KEY_SAVED_PASSCODE, passcode)
        }
        editor.apply()
    }

    /**
     * Updates only the cost per verification locally. Does not touch session/login status.
     */
    fun updateCostPerVerification(context: Context, rate: Double) {
        // Both the active and saved rate keys change, so a later init or restoreSavedSession reads
        // the new rate.
        costPerVerification = rate
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit()
            .putFloat(KEY_COST_PER_VERIFICATION, rate.toFloat())
            .putFloat(KEY_SAVED_COST_PER_VERIFICATION, rate.toFloat())
            .apply()
    }

    /**
     * Completely deletes the saved account profile and all stored values, then clears the session.
     */
    fun forgetSavedProfile(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // clear removes every key in the file, including the validated flag and the cached MAC
        // address and device ID, so those are worked out again on next use.
        prefs.edit().clear().apply()
        // clearSession runs after the clear, so the file ends up holding only the logged-in flag
        // as false and the logged-out flag as true, and the in-memory values are reset.
        clearSession(context)
    }

    /**
     * Clears the current logged-in session but keeps the saved profile
     * and the device validation.
     */
    fun clearSession(context: Context) {
        // The saved_* keys, the profile and validated flags, and both cost keys are left
        // untouched, which is what lets restoreSavedSession work afterwards.
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit()
            .putBoolean(KEY_IS_LOGGED_IN, false)
            .putBoolean(KEY_WAS_LOGGED_OUT, true)
            .remove(KEY_VEHICLE_ID)
            .remove(KEY_VEHICLE_REG)
            .remove(KEY_CONDUCTOR_ID)
            .remove(KEY_CONDUCTOR_NAME)
            .remove(KEY_PHONE_NUMBER)
            .remove(KEY_ACCOUNT_NAME)
            .remove(KEY_USER_ROLE)
            .remove(KEY_DEVICE_ROLE)
            .remove(KEY_PAIRING_CODE)
            .remove(KEY_PASSCODE)
            .apply()
        // The in-memory fields go back to their defaults so nothing from the cleared session stays
        // readable; costPerVerification is not reset here.
        vehicleId = "local-vehicle"
        vehicleReg = "KDA 123A"
        conductorId = "local-staff"
        conductorName = "Staff Member"
        // Phone number and account name are reset to empty strings here, unlike their non-empty
        // starting defaults.
        phoneNumber = ""
        accountName = ""
        userRole = ROLE_CONDUCTOR
        deviceRole = DEVICE_ROLE_BOTH
        pairingCode = ""
    }
}
