/*
 * Posts a conductor registration as JSON to the backend and passes the outcome to the login
 * screen. The body combines the arguments with the activity's selectedRole, and the reply is read
 * from either the success or the error stream. Parsing that reply sets a success flag and a
 * message, and any exception replaces the message. The results go to applyRegisterResult on the
 * main dispatcher whichever path was taken.
 */
package com.solterex.conductor.ui

import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Network I/O runs on the caller's dispatcher; only applyRegisterResult is moved to Main.
 */
internal suspend fun LoginActivity.sendRegistration(
    phone: String,
    name: String,
    vehicleReg: String,
    saccoName: String,
    pin: String,
    deviceRole: String,
    deviceId: String,
    macAddress: String,
    deviceModel: String,
    appVersion: String,
    originalBtnText: String
) {
    var success = false
    // This default is kept whenever the server replies without success and without a message
    // field.
    var responseMsg = "Registration failed. An active network connection is required to validate the app installation."
    var responseJson: JSONObject? = null

    try {
        // The solterex.backend system property overrides the default host, and trailing slashes
        // are trimmed so the path joins with exactly one slash.
        val url = URL((System.getProperty("solterex.backend") ?: "https://conductor-api.example").trimEnd('/') + "/api/auth/conductor-register")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept", "application/json")
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.doOutput = true

        val jsonBody = JSONObject()
        jsonBody.put("phoneNumber", phone)
        jsonBody.put("name", name)
        jsonBody.put("role", selectedRole)
        jsonBody.put("vehicleReg", vehicleReg)
        jsonBody.put("saccoName", saccoName)
        jsonBody.put("passcode", pin)
        jsonBody.put("deviceRole", deviceRole)
        jsonBody.put("deviceId", deviceId)
        jsonBody.put("macAddress", macAddress)
        jsonBody.put("deviceModel", deviceModel)
        jsonBody.put("appVersion", appVersion)

        OutputStreamWriter(conn.outputStream).use { writer ->
            writer.write(jsonBody.toString())
            writer.flush()
        }

        val responseCode = conn.responseCode
        // Non-2xx replies are read from errorStream, which can be null, and that case yields an
        // empty body.
        val inputStream = if (responseCode in 200..299) conn.inputStream else conn.errorStream
        val responseText = inputStream?.bufferedReader()?.use { it.readText() } ?: ""

        if (responseText.isNotBlank()) {
            // A body that is not a JSON object throws here and falls into the catch below.
            responseJson = JSONObject(responseText)
        }

        // Only status 200 with success true counts, so a 201 with success true still reports
        // failure.
        if (responseCode == 200 && responseJson?.optBoolean("success", false) == true) {
            success = true
        } else if (responseJson != null && responseJson.has("message")) {
            responseMsg = responseJson.getString("message")
        }
    } catch (e: Exception) {
        responseMsg = "Unable to connect to server: ${e.localizedMessage ?: "Network error"}. Active network required for registration."
    }

    // Return to UI thread
    withContext(Dispatchers.Main) {
        applyRegisterResult(
            originalBtnText, success, responseJson, name, vehicleReg, saccoName, phone, deviceRole, pin, responseMsg
        )
    }
}
