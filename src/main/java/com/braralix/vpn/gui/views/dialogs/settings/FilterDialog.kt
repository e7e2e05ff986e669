/*
 * Shows a bottom-sheet picker where the user chooses one of three filter values (1, 2 or 3) and
 * confirms it with an apply button. FilterDialog hosts FilterScreen inside a ComposeView and
 * passes it the starting value, an info line and callbacks that dismiss the fragment or forward
 * the choice. FilterScreen keeps the pending choice in local state, and each FilterTypeRow writes
 * its own number into that state when clicked. Only the apply button hands the choice to the
 * caller, then closes the sheet. The header and the rows draw a green focus border while they hold
 * focus.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.FilledButton

@Composable
private fun ConnectionTypeDialogHeader(
    onClose: () -> Unit,
) {
    // Each composable keeps its own focus flag, so a border shows only on the element that
    // currently holds focus.
    var isFocused by remember { mutableStateOf(false) }
    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.green),
            shape = RoundedCornerShape(24.dp),
        )
    } else {
        Modifier
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible icon keeps the title centered against the close icon
        Icon(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = null,
            modifier = Modifier.alpha(0f))

        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        val closeDescription = stringResource(R.string.close)
        // The modifier order matters: onFocusChanged follows the focusable that clickable adds,
        // and the semantics block gives this otherwise undescribed icon its close label and button
        // role.
        Icon(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = null,
            modifier = focusModifier
                .onFocusChanged { isFocused = it.isFocused }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { onClose() },
            tint = Color.White)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterScreen(
    onClose: () -> Unit,
    onUpdateConnectionType: (Int) -> Unit,
    currentFilter:Int,
    infoState: String? = "",
) {

    // The state starts at 0, so on the first frame no row is checked until the effect below copies
    // currentFilter in.
    var localFilter by remember { mutableStateOf(0) }
    // Keyed on Unit, the effect runs once when the screen enters composition. Later changes to
    // currentFilter do not overwrite a choice the user has already made. Example: currentFilter =
    // 2 makes the second row checked after the first frame, and stays 2 until a row is clicked.
    LaunchedEffect(Unit) {
        localFilter = currentFilter
    }
    TvOrPhoneSelector(
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
        closeServersSheet = onClose,
        content = {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                ConnectionTypeDialogHeader(onClose = onClose)

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    text = stringResource(id = R.string.filter),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.gray)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Each row writes its fixed number into localFilter, and its selected flag
                // compares against that same number, so exactly one row is checked when
                // localFilter is 1, 2 or 3. Any other value, such as a starting value of 0, leaves
                // all three unchecked.
                FilterTypeRow(
                    title = stringResource(id = R.string.all)
                ,
                    onClick = {
                        localFilter = 1
                    },
                    selected = (localFilter == 1),

                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.gray).copy(alpha = 0.05f),
                    thickness = 1.dp
                )
                FilterTypeRow(
                    title = stringResource(id = R.string.free)
                ,
                    onClick = {
                        localFilter = 2
                    },
                    selected = (localFilter == 2),

                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.gray).copy(alpha = 0.05f),
                    thickness = 1.dp
                )
                FilterTypeRow(
                    title = stringResource(id = R.string.premium)
                ,
                    onClick = {
                        localFilter = 3
                    },
                    selected = (localFilter == 3)
                )
                Spacer(
                    modifier = Modifier
                        .height(40.dp)
                )
                // The value is handed over before onClose runs, so the caller receives it before
                // the fragment is dismissed. If no row was clicked, the unchanged starting value
                // is sent.
                FilledButton(onClick = {
                    onUpdateConnectionType(localFilter)
                    onClose.invoke()
                }, text = stringResource(id = R.string.apply), onFocusedPositionChanged = { })

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    text = "$infoState",
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.lightgray)
                )

                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )
            }
        }
    )
}

/**
 * Shows a title with a radio icon on the right. It holds no selection of its own: the checked
 * state comes from selected, and a click only calls onClick.
 */
@Composable
fun FilterTypeRow(
    title: String,
    onClick: () -> Unit,
    selected: Boolean,

    ) {
    var isFocused by remember { mutableStateOf(false) }
    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.green),
            shape = RoundedCornerShape(24.dp),
        )
    } else {
        Modifier
    }


    // The border is applied first, so it wraps the full-width row. Because clickable follows the
    // 12dp padding, the click and focus target is the area inside that padding.
    Row(
        modifier = focusModifier
            .onFocusChanged { isFocused = it.isFocused }
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title,
            modifier = Modifier.padding(vertical = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = colorResource(id = R.color.gray)

        )
        // The weighted spacer takes the leftover width, which pushes the radio icon to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(
                id = if (selected) R.drawable.ic_radio_checked else R.drawable.ic_radio
            ),
            contentDescription = null,
            tint = Color.White
        )
    }
}

/**
 * Callers create the dialog, call the setters, then show it. Selecting and applying a value calls
 * onUpdateFilter with it and dismisses the sheet.
 */
class FilterDialog : BottomSheetDialogFragment() {

    /**
     * Set through the setters before the dialog is shown. These are plain fields read when the
     * content composes, so a fragment recreated by the system starts with these defaults and
     * closes itself.
     */
    private var selectedFilter: Int = 0
    private var onUpdateFilter: ((Int) -> Unit)? = null
    private var infoState: String = ""

    /**
     * The value is stored without checks and is read only when the content composes, so it must be
     * set before the view is created.
     */
    fun setSelectedFilter(selectedFilter: Int) { this.selectedFilter = selectedFilter }

    fun setOnUpdateFilter(onUpdateFilter: (Int) -> Unit) { this.onUpdateFilter = onUpdateFilter }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    /**
     * Returns a ComposeView rather than an inflated layout. The lambdas read the fields at call
     * time, so a null onUpdateFilter makes apply only close the sheet.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FilterScreen(
                    onClose = { dismiss() },
                    onUpdateConnectionType = { onUpdateFilter?.invoke(it) },
                    currentFilter = selectedFilter,
                    infoState = infoState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The state-loss variant lets the dismissal commit even after the fragment manager has
        // saved its state.
        if (onUpdateFilter == null) dismissAllowingStateLoss()
    }
}
