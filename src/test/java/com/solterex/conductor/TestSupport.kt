package com.solterex.conductor

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import com.solterex.conductor.data.LocalIdentity
import java.io.File
import java.time.Duration
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

val app: SolteRexApp get() = RuntimeEnvironment.getApplication() as SolteRexApp

/**
 * Runs the main looper, its clock keeping pace, until [done] holds, as the app's coroutines and
 * WorkManager need.
 */
fun waitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        if (System.currentTimeMillis() > deadline) fail("condition not met in $timeoutMillis ms")
        Thread.sleep(20)
    }
}

fun signIn(
    context: Context = app,
    vehicleId: String = "veh-kda123a",
    role: String = LocalIdentity.ROLE_CONDUCTOR,
    deviceRole: String = LocalIdentity.DEVICE_ROLE_BOTH,
    passcode: String = "1234",
) = LocalIdentity.saveSession(
    context, vehicleId, "KDA 123A", "staff-1", "Jane Wanjiku", "0712345678", "City Sacco", role, deviceRole,
    passcode = passcode,
)

/** WorkManager keeps its instance in statics, which outlive each test's application. */
fun resetWorkManager() {
    listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/**
 * The stand-in of stubs/backend.py, started fresh on a free loopback port; the app is pointed at
 * it through the solterex.backend setting. As a test's rule, it stops after each test.
 */
class StandIn : ExternalResource() {
    private val port = ServerSocket(0).use { it.localPort }
    private val previous = System.getProperty("solterex.backend")
    private val process = ProcessBuilder("python3", File("stubs/backend.py").absolutePath, port.toString())
        .inheritIO().start()
    val url = "http://127.0.0.1:$port"

    init {
        // Set before anything idles the main looper, where the app's first sync starts.
        System.setProperty("solterex.backend", url)
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) Thread.sleep(20)
    }

    fun get(path: String): String = (URL(url + path).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()

    fun post(path: String, json: String) {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode in 200..299)
    }

    /** Safe to call again, as the rule does after a test that stopped it. */
    fun stop() {
        process.destroy()
        process.waitFor()
        System.setProperty("solterex.backend", previous)
    }

    override fun after() = stop()
}
