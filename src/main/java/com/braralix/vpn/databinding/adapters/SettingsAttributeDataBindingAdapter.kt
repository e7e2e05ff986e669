/*
 * Binding adapters that fill a SettingsAttributeView's key, value and value colour from plain
 * values or from a CodeModel. For a CodeModel the checks run in a fixed order: isDetermined wins
 * over isActivate, and anything else counts as inactive. The days-left adapter follows the same
 * order. It shows leftTime as a date when isDetermined is set and as a count of days with a
 * plural-form word otherwise. Two Long and Int extensions do that formatting.
 */
package com.braralix.vpn.databinding.adapters

import androidx.databinding.BindingAdapter
import com.example.basemodule.gui.view.SettingsAttributeView
import com.braralix.vpn.R
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.utils.convertToReadableByteCount
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SettingsAttributeDataBindingAdapter {

    @JvmStatic
    @BindingAdapter("setHumanReadableByteCount")
    fun setHumanReadableByteCount(keyValueView: SettingsAttributeView, value: Long) {
        keyValueView.setValue(convertToReadableByteCount(value, false))
    }

    @JvmStatic
    @BindingAdapter("settingsAttributeShowKey")
    fun settingsAttributeShowKey(keyValueView: SettingsAttributeView, key: String) {
        keyValueView.setKey(key.toString())
    }

    @JvmStatic
    @BindingAdapter("settingsAttributeShowState")
    fun settingsAttributeShowState(keyValueView: SettingsAttributeView, codeModel: CodeModel) {
        // This check comes first, so a code with both flags set shows the key_blocked text.
        if (codeModel.isDetermined.get()) {
            keyValueView.setValue(keyValueView.context.resources.getString(R.string.key_blocked))
            return
        }
        if (codeModel.isActivate.get()) {
            keyValueView.setValue(keyValueView.context.resources.getString(R.string.key_active_text))
            return
        }
        keyValueView.setValue(
            keyValueView.context.resources.getString(R.string.key_inactive_text)
        )
    }

    @JvmStatic
    @BindingAdapter("settingsAttributeShowDaysLeft")
    fun settingsAttributeShowDaysLeft(keyValueView: SettingsAttributeView, codeModel: CodeModel) {
        if (codeModel.isDetermined.get()) {
            // Here leftTime is read as seconds since the epoch and shown as a date. In the other
            // branches the same field is read as a number of days and narrowed with toInt().
            keyValueView.setValue(codeModel.leftTime.get().getDateTime())
        } else if (codeModel.isActivate.get()) {
            keyValueView.setValue(
                codeModel.leftTime.get().toInt()
                    .keyDurationString(keyValueView.context.resources.getStringArray(R.array.key_duration))
            )
        } else {
            keyValueView.setValue(
                codeModel.leftTime.get().toInt()
                    .keyDurationString(keyValueView.context.resources.getStringArray(R.array.key_duration))
            )
        }
    }

    // Receiver is a timestamp in seconds
    private fun Long.getDateTime(): String {
        // Multiplying by 1000 turns seconds into the milliseconds Date expects. The formatter uses
        // the device's default locale and time zone.
        val date = Date(this  * 1000)
        val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return formatter.format(date)
    }

    // Picks the plural form of the day word from daysArr by the last digit
    fun Int.keyDurationString(daysArr: Array<String>): String {
        var value = this
        // The last digit picks the form: 23 -> 3 -> daysArr[1], 25 -> daysArr[2], 1 ->
        // daysArr[0]; 11..19 (also 111..119) take daysArr[2]. Negative values return "".
        if(value > 9)
            value = if (value % 100 in 11..19) value % 100 else value % 10
        // Example: 10 and 20 leave value 0 and take daysArr[2], and 0 itself skips the modulo and
        // does the same. The array needs at least three entries, or the lookup throws.
        return when {
            value == 0 -> "$this ${daysArr[2]}"
            value == 1 -> "$this ${daysArr[0]}"
            value in 2..4 -> "$this ${daysArr[1]}"
            // After the modulo, value is 5..9 or 11..19 here.
            value in 5..20 -> "$this ${daysArr[2]}"
            else -> ""
        }
    }

    @JvmStatic
    @BindingAdapter("settingsAttributeShowValue")
    fun settingsAttributeShowValue(keyValueView: SettingsAttributeView, value: String) {
        keyValueView.setValue(value)
    }

    /**
     * This Int overload uses the same attribute, and data binding picks between the overloads by
     * the bound expression's type.
     */
    @JvmStatic
    @BindingAdapter("settingsAttributeShowValue")
    fun settingsAttributeShowValue(keyValueView: SettingsAttributeView, value: Int) {
        keyValueView.setValue(value.toString())
    }

    @JvmStatic
    @BindingAdapter("showError")
    fun showError(keyValueView: SettingsAttributeView, error: Boolean) {
        // When error is true the value turns liteRed; when it is false the colour goes back to
        // white, so clearing the error restores the colour.
        keyValueView.setValueTextColor(
            if (error) R.color.liteRed else R.color.white
        )
    }

}
