/*
 * Renders a single-line, pill-shaped search field whose text lives in a caller-owned MutableState,
 * so the caller reads the query and can also set or clear it. Focus changes flip a local flag that
 * picks between two border colors. Those colors are drawn by a border modifier, because the
 * field's own outline is made transparent. Pressing the keyboard's search action only clears
 * focus; any filtering is left to whoever observes the state.
 */
package com.braralix.vpn.gui.views

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSearchBar(
    searchText: MutableState<TextFieldValue>,
    modifier: Modifier = Modifier,
    @StringRes hintResId: Int = R.string.search_apps,
) {
    // Starts false and is set only by onFocusChanged below. It is remembered per call site, so it
    // survives recomposition but not removal from the composition.
    var focused by remember { mutableStateOf(false) }
    val borderColor: Color = if (focused) {
        colorResource(R.color.app_search_bar_focus_border_color)
    } else {
        colorResource(R.color.app_search_bar_border_color)
    }
    // Read during composition so the onSearch lambda can use it later, outside composable scope.
    val focusManager = LocalFocusManager.current
    // onValueChange stores the whole TextFieldValue, keeping selection and cursor along with the
    // text. The border modifier uses the same 50.dp rounded shape as the field, so the colored
    // outline follows its corners. Clearing focus on search also resets the flag through
    // onFocusChanged, which restores the unfocused color.
    OutlinedTextField(
        value = searchText.value,
        onValueChange = { searchText.value = it },
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .border(1.dp, borderColor, RoundedCornerShape(50.dp)),
        textStyle = TextStyle(color = colorResource(R.color.app_search_bar_text_color)),
        placeholder = {
            Text(
                text = stringResource(hintResId),
                color = Color.Unspecified,
                fontSize = 14.sp,
            )
        },
        leadingIcon = {
            Icon(
                Icons.Rounded.Search,
                null,
                tint = Color.Unspecified,
                modifier = Modifier.size(18.dp),
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        singleLine = true,
        shape = RoundedCornerShape(50.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.white),
            unfocusedContainerColor = colorResource(R.color.white),
            disabledContainerColor = colorResource(R.color.white),
            cursorColor = Color.Unspecified,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
        ),
    )
}
