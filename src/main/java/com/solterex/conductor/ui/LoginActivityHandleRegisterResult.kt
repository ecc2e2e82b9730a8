/*
 * Finishes a backend registration on the main thread, using a result computed elsewhere. It always
 * re-enables the register button. On success it builds a session from the reply's conductor,
 * vehicle and account objects, falling back to the values the user entered, saves it and opens the
 * main screen. On failure it shows errorMessage on the phone field and in a toast.
 */
package com.solterex.conductor.ui

import android.widget.Toast
import com.solterex.conductor.data.LocalIdentity
import java.util.UUID
import org.json.JSONObject

/**
 * Applies the result of the backend registration on the main thread.
 */
internal fun LoginActivity.applyRegisterResult(
    originalBtnText: String,
    regSuccess: Boolean,
    responseJson: JSONObject?,
    name: String,
    vehicleReg: String,
    saccoName: String,
    phone: String,
    deviceRole: String,
    pin: String,
    errorMessage: String
) {
    // The button is restored whether or not registration succeeded.
    btnRegister.isEnabled = true
    btnRegister.text = originalBtnText

    // A success flag with a null reply is treated as failure and shows errorMessage.
    if (regSuccess && responseJson != null) {
        val conductor = responseJson.optJSONObject("conductor")
        val vehicle = responseJson.optJSONObject("vehicle")
        val account = responseJson.optJSONObject("account")

        // A random 8-character UUID prefix is used, so each call without a conductor id yields a
        // new ID. optString gives null for a missing key, so each fallback applies.
        val condId = conductor?.optString("id", null) ?: UUID.randomUUID().toString().take(8).let { "staff-$it" }
        val condName = conductor?.optString("name", null) ?: name
        // Example: reg "KBC 45-D" gives "veh-kbc45d".
        val vId = vehicle?.optString("id", null) ?: "veh-${vehicleReg.filter { it.isLetterOrDigit() }.lowercase()}"
        val vReg = vehicle?.optString("regNumber", null) ?: vehicleReg
        val accName = account?.optString("name", null) ?: saccoName
        val priceMsg = account?.optDouble("pricePerMessage", 1.0) ?: 1.0

        // The role comes from the activity's selectedRole, not from the server reply.
        LocalIdentity.saveSession(
            context = this,
            vehicleId = vId,
            vehicleReg = vReg,
            conductorId = condId,
            conductorName = condName,
            phoneNumber = phone,
            accountName = accName,
            userRole = selectedRole,
            deviceRole = deviceRole,
            passcode = pin,
            costPerVerification = priceMsg
        )

        // Any role other than "owner" is shown as staff.
        val roleDisplay = if (selectedRole == "owner") "Matatu Owner" else "Staff / Conductor"
        Toast.makeText(this, "Installation validated & registered as $roleDisplay for $vReg!", Toast.LENGTH_LONG).show()
        navigateToMain()
    } else {
        inputRegisterPhone.error = errorMessage
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
    }
}
