/*
 * Draws the app settings screen from plain values and callbacks only; it holds no settings state
 * itself and sends every change back to the caller. It first turns the language key and theme
 * constant into labels. It then lays out a fixed header above a scrolling column of cards. The
 * update card exists only when isApkVariant is true. Every row reports its focused position to one
 * shared overlay state, which the FocusCursor drawn last turns into a cursor and which a pointer
 * release clears.
 */
package com.braralix.vpn.gui.fragments.settings.compose.appsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuItem
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuSwitchItem
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MenuDivider
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.SectionHeader
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.SettingsCard
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.SettingsHeader
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.resetOverlayOnRelease
import com.braralix.vpn.gui.fragments.settings.compose.theme.ThemeSettingsFragment
import com.braralix.vpn.gui.views.FocusCursor

/**
 * App settings: language, theme, notifications and, on the site (APK) build, the auto-update
 * switch and the update check.
 */
@Composable
fun AppSettingsScreen(
    currentLanguage: String,
    currentTheme: Int,
    notificationsEnabled: Boolean,
    appVersion: String,
    newVersion: String,
    autoUpdateEnabled: Boolean,
    isUpToDate: Boolean,
    isApkVariant: Boolean,
    onToggleAutoUpdate: (Boolean) -> Unit,
    onOpenSelectLanguage: () -> Unit,
    onOpenSelectTheme: () -> Unit,
    onNotificationClick: () -> Unit,
    onCheckForUpdate: () -> Unit,
    onBack: () -> Unit,
) {
    // Null hides the cursor; a focused row sets it, and resetOverlayOnRelease clears it on any
    // pointer release.
    val overlayPosition = remember { mutableStateOf<Offset?>(null) }
    // One lambda is shared by all rows, so whichever row gained focus last decides where the
    // cursor is.
    val updatePosition: (Offset) -> Unit = { overlayPosition.value = it }
    // Any key other than the two listed, such as "german" or an empty string, is shown as English.
    val languageLabel = when (currentLanguage) {
        "russian" -> stringResource(R.string.russian_lang)
        "ukrainian" -> stringResource(R.string.ukrainian_lang)
        else -> stringResource(R.string.english_lang)
    }
    // Any value other than LIGHT_THEME or DARK_THEME, including unknown ones, is labelled as the
    // system theme.
    val themeLabel = when (currentTheme) {
        ThemeSettingsFragment.LIGHT_THEME -> stringResource(R.string.settings_theme_light_title)
        ThemeSettingsFragment.DARK_THEME -> stringResource(R.string.settings_theme_dark_title)
        else -> stringResource(R.string.settings_theme_system_title)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Keyed on Unit, so the release handler is installed once and not restarted on
        // recomposition.
        Column(
            modifier = Modifier
                .pointerInput(Unit) { awaitPointerEventScope { resetOverlayOnRelease(overlayPosition) } }
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header is outside the scrolling column, so it stays in place while the cards
            // scroll.
            SettingsHeader(stringResource(R.string.settings_caption), onBack)
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Spacer(modifier = Modifier.height(12.dp))
                SettingsCard {
                    SectionHeader(title = stringResource(R.string.settings_caption))
                    VpnMenuItem(
                        title = stringResource(R.string.language2),
                        value = languageLabel,
                        onClick = onOpenSelectLanguage,
                        onFocusedPositionChanged = updatePosition
                    )
                    MenuDivider()
                    VpnMenuItem(
                        title = stringResource(R.string.settings_theme_title),
                        value = themeLabel,
                        onClick = onOpenSelectTheme,
                        onFocusedPositionChanged = updatePosition
                    )
                    MenuDivider()
                    // The row shows only the on or off state; changing it is left to
                    // onNotificationClick.
                    VpnMenuItem(
                        title = stringResource(R.string.permanent_notification_name),
                        value = stringResource(
                            if (notificationsEnabled) R.string.switch_on else R.string.switch_off
                        ),
                        onClick = onNotificationClick,
                        onFocusedPositionChanged = updatePosition
                    )
                }
                // Builds other than the site build get no update controls at all.
                if (isApkVariant) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // The check row is disabled when the app is up to date or auto-update is off;
                    // for example, with a newer version and auto-update off, it shows newVersion
                    // but cannot be tapped.
                    SettingsCard {
                        SectionHeader(title = stringResource(R.string.update))
                        // The switch shows the installed version as its subtitle and sends the new
                        // checked value to onToggleAutoUpdate.
                        VpnMenuSwitchItem(
                            title = stringResource(R.string.str_update_app),
                            onChangeState = onToggleAutoUpdate,
                            checkedState = autoUpdateEnabled,
                            subtitle = appVersion,
                            onFocusedPositionChanged = updatePosition
                        )
                        MenuDivider()
                        // Up to date shows the installed version; otherwise the offered one,
                        // and the row opens the update dialog.
                        VpnMenuItem(
                            title = stringResource(
                                if (isUpToDate) R.string.app_version else R.string.str_update_available
                            ),
                            value = if (isUpToDate) appVersion else newVersion,
                            onClick = onCheckForUpdate,
                            disabled = isUpToDate || !autoUpdateEnabled,
                            onFocusedPositionChanged = updatePosition
                        )
                    }
                }
                // The bottom spacer keeps the last card clear of the screen edge when scrolled to
                // the end.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Drawn after the column, so the cursor sits on top of the rows.
        FocusCursor(overlayPosition = overlayPosition)
    }
}
