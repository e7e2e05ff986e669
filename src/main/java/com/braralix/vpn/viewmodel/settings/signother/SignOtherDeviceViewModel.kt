/*
 * Builds a QR code for a link that carries the account key and publishes it through a StateFlow.
 * The work starts once, when the view model is created, and runs on the Default dispatcher. The
 * flow stays null until encoding finishes, and it stays null for good if reading settings or
 * encoding throws. Any such error is logged.
 */
package com.braralix.vpn.viewmodel.settings.signother

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SignOtherDeviceViewModel(private val mSettings: Settings) : ViewModel() {

    private val _qrCode = MutableStateFlow<Bitmap?>(null)
    val qrCode: StateFlow<Bitmap?> = _qrCode

    init {
        fetchQrCode()
    }

    private fun fetchQrCode() {
        viewModelScope.launch(Dispatchers.Default) {
            // runCatching turns any exception from getLink or from encoding into a log line and a
            // null value, so the coroutine does not fail and the UI simply never gets a bitmap.
            _qrCode.value = runCatching { generateQRCode(getLink()) }
                .onFailure {
                    NewLogHandler.write("SignOtherDevice: QR not built — ${it.javaClass.simpleName}: ${it.message}")
                }
                .getOrNull()
        }
    }

    private fun generateQRCode(content: String, size: Int = QR_SIZE_PX): Bitmap {
        val bits = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        // The pixels are filled row by row to match setPixels with stride size, so index i maps to
        // column i % size and row i / size; with size 512, i = 513 gives x = 1 and y = 1.
        val pixels = IntArray(size * size) { i ->
            if (bits[i % size, i / size]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, size, 0, 0, size, size)
        }
    }

    /**
     * The link takes code through its getter, so it uses whatever account key the settings hold at
     * the moment the QR is built.
     */
    private fun getLink() = "hidemyname://auth?code=$code"

    val code: String get() = mSettings.getAccess().accountKey
    /**
     * Read from the UI settings on every access, with no caching in this class.
     */
    val referrer: String get() = mSettings.getUi().urlTags

    private companion object {
        const val QR_SIZE_PX = 512
    }
}
