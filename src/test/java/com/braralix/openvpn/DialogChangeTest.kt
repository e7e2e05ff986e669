/*
 * Checks under Robolectric that DialogChange shows the text of its "msg" extra in tvMessage.
 */
package com.braralix.openvpn

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogChangeTest {

    @Test(timeout = 60_000)
    fun theDialogShowsTheMessageItIsStartedWith() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DialogChange::class.java).putExtra("msg", "Change the email?")
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before tvMessage is read.
        val dialog = Robolectric.buildActivity(DialogChange::class.java, intent).setup().get()
        assertEquals("Change the email?", dialog.requireViewById<TextView>(R.id.tvMessage).text.toString())
    }
}
