/*
 * Collects a web link from the user in a sheet and turns it into a QuickLink. AddLinkDialog hosts
 * AddLinkScreen from its Sheet override, passing dismiss as the close action and the given save
 * callback. AddLinkScreen owns the typed text, lets AddLinkTextField edit it, and on the continue
 * button normalizes and checks it with getValidUrl and isValidUrl before building a QuickLink,
 * saving it and closing. AddLinkDialogHeader draws the top row, whose close icon gains a border
 * while focused.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.net.Uri

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.FilledButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddLinkScreen(onClose: () -> Unit, onSave: (QuickLink) -> Unit, infoArg: String? = "") {
    // The text state is held here rather than inside AddLinkTextField so that the button's enabled
    // check and its click handler read the same value the field writes.
    val text = remember { androidx.compose.runtime.mutableStateOf(TextFieldValue("")) }

    // With skipPartiallyExpanded set to true, the bottom sheet state has no half-open stop and
    // expands fully.
    TvOrPhoneSelector(
        rememberModalBottomSheetState(skipPartiallyExpanded = true), onClose, content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                AddLinkDialogHeader(onClose)
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.enter_link_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W400,
                    color = colorResource(id = R.color.to_defend_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)

                )
                Spacer(modifier = Modifier.height(24.dp))
            }

            AddLinkTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                link = text
            )
            Spacer(modifier = Modifier.height(40.dp))
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
            ) {
                FilledButton(
                    onClick = {
                        val validUrl = getValidUrl(text.value.text)
                        if (validUrl != null) {
                            // The full normalized URL string and its host are the first two
                            // QuickLink arguments.
                            val link = QuickLink(validUrl.toString(), validUrl.host!!, true, null)
                            // onSave runs before onClose, so the link is handed off first and the
                            // sheet is closed afterwards; when getValidUrl returns null neither
                            // runs and the sheet stays open.
                            onSave(link)
                            onClose()
                        }
                    },
                    enabled = isValidUrl(text.value.text),
                    text = stringResource(id = R.string.continue_say),
                    onFocusedPositionChanged = {}
                )

            }
            Text(
                text = infoArg ?: "",
                fontSize = 10.sp,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.to_defend_title_3)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    )

}

/**
 * Lays out an invisible placeholder icon, a weighted empty text and a visible close icon in one
 * row, so the close icon sits at the far end.
 */
@Composable
fun AddLinkDialogHeader(
    closeDialog: () -> Unit,
) {
    // Holds whether the close icon has focus and decides whether its border is drawn.
    val showLink = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Invisible icon keeps the row symmetric with the close icon
        Icon(
            painter = painterResource(id = R.drawable.star_white),
            contentDescription = null,
            tint = colorResource(id = R.color.header_icon_tint),
            modifier = Modifier
                .alpha(0f)
        )
        // The weight of 1f makes this empty text take all the width left between the two icons.
        Text(
            text = "",
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
        // The label is resolved here because stringResource is composable and cannot be called
        // inside the semantics lambda.
        val contentDesc = stringResource(id = R.string.close)
        Icon(
            painter = painterResource(id = R.drawable.star_white),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = (
                if (showLink.value) {
                    Modifier.border(
                        width = 2.dp,
                        color = colorResource(id = R.color.search_border),
                        shape = RoundedCornerShape(24.dp)
                    )
                } else {
                    Modifier
                })
                .onFocusChanged {
                    // This sits before clickable, so it observes the focus of the focusable node
                    // that clickable adds.
                    showLink.value = it.isFocused
                }
                .clip(CircleShape)
                .semantics {
                    // The Icon's own contentDescription is null, so this semantics block is the
                    // only place the close label is given to accessibility services, along with
                    // the Image role.
                    contentDescription = contentDesc
                    role = Role.Image
                }
                .clickable { closeDialog() }
        )
    }
}

/**
 * Every edit is written back into the caller's MutableState. The container and indicator colors
 * are transparent, so the only visible outline is the 1 dp border with 44 dp corners.
 */
@Composable
private fun AddLinkTextField(modifier: Modifier = Modifier, link: MutableState<TextFieldValue>) {
    val value = link.value
    val textStyle = TextStyle(
        color = colorResource(id = R.color.to_defend_title),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val shape = RoundedCornerShape(50.dp)
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = colorResource(id = R.color.transparent),
        unfocusedContainerColor = colorResource(id = R.color.transparent),
        disabledContainerColor = colorResource(id = R.color.transparent),
        cursorColor = Color.White,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )

    TextField(
        value = value,
        onValueChange = {
            link.value = it
        },
        colors = colors,
        modifier = modifier.border(
            1.dp,
            colorResource(id = R.color.onboarding_dotted_border),
            shape = RoundedCornerShape(44.dp)
        ),
        textStyle = textStyle,
        maxLines = 1,
        shape = shape,
        placeholder = {

        },
    )
}

fun getValidUrl(url: String): Uri? {
    // Проверяем, начинается ли URL с http:// или https://
    val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        // Если нет, добавляем https:// к началу
        "https://$url"
    } else {
        // Если уже есть протокол, используем исходный URL
        url
    }

    // Проверяем, является ли строка допустимой ссылкой
    return if (isValidUrl(fullUrl)) Uri.parse(fullUrl) else null
}

fun isValidUrl(url: String): Boolean {
    // Регулярное выражение для проверки ссылки
    val urlRegex =
        "^(https?://)?(www\\.)?[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}(/.*)?$".toRegex()
    // matches requires the whole string to fit the pattern, not just a substring.
    return urlRegex.matches(url)
}

/**
 * Supplies the sheet content for EntrySheetDialog. Closing the screen calls dismiss, and saving
 * passes the QuickLink to the save callback it receives.
 */
class AddLinkDialog : EntrySheetDialog<QuickLink>() {

    @Composable
    override fun Sheet(save: (QuickLink) -> Unit, infoState: String) {
        AddLinkScreen(
            onClose = { dismiss() },
            onSave = save,
            infoArg = infoState
        )
    }
}
