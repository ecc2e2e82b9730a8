package com.solterex.conductor

import android.view.View
import com.solterex.conductor.ui.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun launcherShowsTheSignInCard() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardSignIn).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardRegister).visibility)
    }
}
