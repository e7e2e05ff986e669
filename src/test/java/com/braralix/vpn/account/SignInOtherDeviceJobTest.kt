/*
 * Plays both sides of handing a code to another device within one settings store. The first
 * device's code is set, the view model renders it as a QR bitmap, and ZXing decodes the bitmap's
 * pixels back into a link. The code is then cleared so the store stands for the second device. The
 * link is delivered to SplashActivity as an ACTION_VIEW intent, and the splash must store the code
 * from the link and flag it for checking.
 */
package com.braralix.vpn.account

import android.content.Intent
import android.net.Uri
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.viewmodel.settings.signother.SignOtherDeviceViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The QR of one device's code, read by the other device's camera, opens the app with that code for checking. */
@RunWith(RobolectricTestRunner::class)
class SignInOtherDeviceJobTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun qrOfTheCodeHandsItToTheOtherDevice() {
        settings.getAccess().accountKey = "1234567890123"
        val model = SignOtherDeviceViewModel(settings)
        // The bitmap may not be ready right after the view model is built, so the test waits until
        // the flow holds one.
        assertTrue(ComposeNodes.waitUntil { model.qrCode.value != null })
        val bitmap = model.qrCode.value!!
        // getPixels fills one ARGB int per pixel, row by row with a stride of the width, which is
        // the layout RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // decode throws if it finds no code, and that fails the test.
        val link = QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        ).text

        // The other device has no code yet.
        settings.getAccess().accountKey = ""
        // setClass sends the view intent straight to the splash, so the link itself does not have
        // to match an intent filter.
        Robolectric.buildActivity(
            SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java),
        ).setup()
        // The 13-digit code set on the first device must come back exactly as it was, carried only
        // by the decoded link.
        assertEquals("1234567890123", settings.getAccount().codeFromQr)
        assertTrue(settings.getAccount().needToCheckCode)
    }
}
