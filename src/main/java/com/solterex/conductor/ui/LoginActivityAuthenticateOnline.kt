/*
 * Sends the conductor's phone, PIN and device details as a JSON POST to the backend login
 * endpoint, then moves to the main thread to restore the sign-in button and either store a local
 * session and open the main screen or show an error. The HTTP exchange blocks in the caller's
 * coroutine context, and only the UI step is switched to Dispatchers.Main. The try block sets
 * three locals: the success flag, the parsed reply and the error text. The UI block reads only
 * those.
 */
package com.solterex.conductor.ui

import android.widget.Toast
import com.solterex.conductor.data.LocalIdentity
import java.io.BufferedReader
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Contacts the backend to validate the login, then updates the UI with the result.
 */
internal suspend fun LoginActivity.authenticateOnline(
    phone: String,
    pin: String,
    deviceId: String,
    macAddress: String,
    deviceModel: String,
    appVersion: String,
    originalText: String
) {
    val baseUrl = (System.getProperty("solterex.backend") ?: "https://fleet-backend.example").trimEnd('/')
    var authSuccess = false
    var responseJson: JSONObject? = null
    // This text stays when a 4xx reply has no "message" field or when the body is blank.
    var errorMessage = "Authentication failed: Account not found. Anyone with an unvalidated app without registration cannot log in."

    try {
        val url = URL("$baseUrl/api/auth/conductor-login")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept", "application/json")
        // Each timeout is 8 seconds, one for connecting and one for reading. A timeout throws and
        // is reported by the catch block.
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.doOutput = true

        val postData = JSONObject().apply {
            put("phoneNumber", phone)
            put("passcode", pin)
            put("deviceId", deviceId)
            put("macAddress", macAddress)
            put("deviceModel", deviceModel)
            put("appVersion", appVersion)
        }

        // Writing the body sends the request, and use closes the writer afterwards. Reading
        // responseCode then waits for the server's reply.
        OutputStreamWriter(conn.outputStream).use { writer ->
            writer.write(postData.toString())
            writer.flush()
        }

        val status = conn.responseCode
        // Non-2xx replies are read from the error stream, which may be null; a null stream gives
        // an empty text.
        val stream: InputStream? = if (status in 200..299) conn.inputStream else conn.errorStream
        val responseText = stream?.bufferedReader()?.use(BufferedReader::readText) ?: ""

        // A blank body leaves responseJson null, so the default "Account not found" message is
        // kept, unless the server itself failed (5xx).
        if (responseText.isNotBlank()) {
            // A non-JSON body throws here, and the catch block reports it as a connection failure.
            responseJson = JSONObject(responseText)
        }

        // Success requires exactly status 200 and "success": true. A 201, or a 200 without the
        // flag, falls through to the error branches.
        if (status == 200 && responseJson != null && responseJson.optBoolean("success", false)) {
            authSuccess = true
        } else if (responseJson != null && responseJson.has("message")) {
            // A server-supplied message takes precedence over the generic 5xx text.
            errorMessage = responseJson.getString("message")
        } else if (status >= 500) {
            errorMessage = "Server error ($status). Please try again later."
        }
    } catch (e: Exception) {
        // Any exception lands here, including timeouts, unreachable hosts and JSON parse errors.
        errorMessage = "Unable to connect to server: ${e.localizedMessage ?: "Network error"}. Please connect to internet to validate your installation."
    }

    // Perform UI update on Main Thread
    withContext(Dispatchers.Main) {
        btnSignIn.isEnabled = true
        btnSignIn.text = originalText

        if (authSuccess && responseJson != null) {
            val conductor = responseJson.optJSONObject("conductor")
            val vehicle = responseJson.optJSONObject("vehicle")
            val account = responseJson.optJSONObject("account")

            // optString gives null for a missing key here, so these fallbacks apply when the key or
            // the whole object is absent. Example: phone "+254 712" gives "staff-254712".
            val condId = conductor?.optString("id", null) ?: "staff-${phone.filter { it.isDigit() }}"
            val condName = conductor?.optString("name", null) ?: "Fleet Staff"
            val condRole = conductor?.optString("role", null) ?: "conductor"
            
            // Example: phone "+254712345678" gives "veh-5678".
            val vId = vehicle?.optString("id", null) ?: "veh-${phone.takeLast(4)}"
            val vReg = vehicle?.optString("regNumber", null) ?: "KDA 123A"
            // optString without a fallback gives an empty string for a missing key.
            val vPairingCode = vehicle?.optString("pairingCode") ?: ""
            
            val accName = account?.optString("name", null) ?: "Veri-Pochi Fleet"
            // The price is 1.0 when either the account object or its key is missing.
            val priceMsg = account?.optDouble("pricePerMessage", 1.0) ?: 1.0

            // The device role is always stored as "both", and the PIN is stored with the session.
            LocalIdentity.saveSession(
                context = this@authenticateOnline,
                vehicleId = vId,
                vehicleReg = vReg,
                conductorId = condId,
                conductorName = condName,
                phoneNumber = phone,
                accountName = accName,
                userRole = condRole,
                deviceRole = "both",
                pairingCode = vPairingCode,
                passcode = pin,
                costPerVerification = priceMsg
            )

            Toast.makeText(this@authenticateOnline, "Validated & signed in as $condName ($vReg)", Toast.LENGTH_SHORT).show()
            this@authenticateOnline.navigateToMain()
        } else {
            // The error is shown on the phone field and also in a long toast.
            inputPhoneLogin.error = errorMessage
            Toast.makeText(this@authenticateOnline, errorMessage, Toast.LENGTH_LONG).show()
        }
    }
}
