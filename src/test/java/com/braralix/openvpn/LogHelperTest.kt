/*
 * Checks that LogHelper.open returns STATUS_DIRECTORY_NOT_CREATED while the log folder is missing.
 * A later call on the same helper, made once the folder and log_KMI.txt exist, returns 0 and loads
 * the file's text into msgLog.
 */
package com.braralix.openvpn

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.braralix.openvpn.logs.LogHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogHelperTest {

    @Test(timeout = 60_000)
    fun aLogReadAfterAFailedOpenIsASuccess() {
        val helper = LogHelper(ApplicationProvider.getApplicationContext())
        assertEquals(LogHelper.STATUS_DIRECTORY_NOT_CREATED, helper.open())

        // The helper from the failed call is reused, so that failure must not stop this second
        // open.
        val folder = File(Environment.getExternalStorageDirectory(), "speedsZoomLogs").apply { mkdirs() }
        File(folder, "log_KMI.txt").writeText("connected\n")
        assertEquals(0, helper.open())
        assertEquals("connected\n", helper.msgLog)
    }
}
