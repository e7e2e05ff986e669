package com.braralix.vpn.start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: `mvn -B test -Dtest=AppStart`. Launches the app on a fresh install with the
 * backend stand-in, follows the screens it opens and saves a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val dir = File("target/screens")
        dir.listFiles()?.forEach { it.delete() }
        val shown = AppLauncher.launch().use { it.follow(dir) }
        println("Screens shown: $shown (PNGs in ${dir.absolutePath})")
        assertTrue(shown.isNotEmpty())
    }
}
