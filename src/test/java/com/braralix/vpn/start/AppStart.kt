package com.braralix.vpn.start

import com.braralix.vpn.R
import com.braralix.vpn.account.PlayServices
import com.braralix.vpn.account.PlayStore
import com.braralix.vpn.domain.region.RegionReadiness
import com.braralix.vpn.gui.activity.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: `mvn -B test -Dtest=AppStart`. Launches the app on a fresh install with the
 * backend stand-in and the device's Play services and Play Store (their stand-ins), follows the screens it
 * opens and saves a PNG of each to target/screens/. On onboarding it presses the button, as a user would,
 * and follows on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [PlayServices::class, PlayStore.Connection::class])
class AppStart {

    @Test(timeout = 120_000)
    fun start() {
        val dir = File("target/screens")
        dir.listFiles()?.forEach { it.delete() }
        val shown = AppLauncher.launch().use { app ->
            val shown = app.follow(dir, until = { it.screenName().contains("OnboardingFragment") })
            if (app.clickText(app.app.getString(R.string.app_intro_slider_skip))) {
                // Onboarding holds the user until the region check settles, at most for its ceiling.
                app.follow(dir, RegionReadiness.CEILING_MILLIS + 5_000, shown) { it.current is MainActivity }
                app.follow(dir, shown = shown)
            }
            shown
        }
        println("Screens shown: $shown (PNGs in ${dir.absolutePath})")
        assertTrue(shown.isNotEmpty())
    }
}
