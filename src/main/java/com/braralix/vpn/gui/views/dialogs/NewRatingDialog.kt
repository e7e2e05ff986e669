/*
 * Shows a bottom-sheet prompt that asks for a one-to-five rating and then sends the user either to
 * a rating action or to a feedback form. NewRatingDialog hosts a ComposeView whose content holds
 * the selected rating and passes it into RatingDialog. RateRow and EmojiView write to that state,
 * and RatingDialog reads it to choose which sections to show. A rating of 1 to 3 reveals a text
 * field and a send button that call onFeedBack. A rating of 4 or 5 shows a button that calls
 * onRate, and both buttons dismiss the fragment.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getRateApp
import com.braralix.vpn.gui.fragments.rateapp.RateModel
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.settings.Settings

/**
 * The caller owns selectedRate, so the emoji row and the action button share one value. Selecting
 * 2 shows the feedback field and the send button, and pressing it calls onFeedBack(2, typed text)
 * and then dismisses. At 0 only the title, the row and infoState are shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RatingDialog(
    dialog: DialogFragment,
    selectedRate: MutableState<Int>,
    rateList: List<RateModel>,
    onRate: () -> Unit,
    onFeedBack: (Int, String) -> Unit,
    infoState: String = ""
) {
    // The typed text lasts across recompositions and is not cleared when the rating moves to 4 or
    // 5; it is simply not sent then.
    val textFieldValue = remember { mutableStateOf("") }
    val context= LocalContext.current

    // This runs on a swipe-down or an outside tap. It is the only path that records the prompt as
    // shown, because the header close and both action buttons call dismiss directly.
    ModalBottomSheet(
        onDismissRequest = {
            Settings.from(context)?.let { it.getRateApp()?.markShown(true) }
            dialog.dismiss()
        },
        containerColor = colorResource(R.color.surface),
        contentColor = Color.Unspecified,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = {
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // This closes the sheet without calling markShown, unlike onDismissRequest above.
            RatingDialogHeader { dialog.dismiss() }
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {

                Text(
                    text = stringResource(R.string.dialog_rate_title),
                    color = colorResource(R.color.text_primary),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(24.dp))
                RateRow(selectedRate, rateList)
                Spacer(modifier = Modifier.height(24.dp))
                // 0 means no choice yet, so the field stays hidden until a face is tapped, and
                // ratings 4 and 5 hide it again.
                AnimatedVisibility(selectedRate.value in 1..3) {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(R.string.rate_feedback_title),
                            color = colorResource(R.color.text_primary).copy(alpha = 0.64f)
                        )

                        Spacer(modifier = Modifier.size(8.dp))

                        TextFieldView(textFieldValue)

                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // The <=3 tests below agree with the 1..3 range above only because rateList ids
                // run from 1 to 5.
                AnimatedVisibility(selectedRate.value != 0) {
                    val buttonText: String = if (selectedRate.value <=3) {
                        stringResource(R.string.rate_feedback_send)
                    } else {
                        stringResource(R.string.rate_title)
                    }
                    FilledButton(
                        onClick = {
                            if (selectedRate.value <=3){
                                // The text may be empty; it is forwarded as it is.
                                onFeedBack.invoke(selectedRate.value, textFieldValue.value)
                                dialog.dismiss()
                            } else {
                                onRate.invoke()
                                dialog.dismiss()
                            }
                        },
                        text = buttonText
                    ) {
                    }
                }
                // With the default empty infoState, this still adds an empty line under the
                // button.
                Text(
                    text = infoState,
                    color = colorResource(R.color.text_secondary),
                    fontSize = 10.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Draws a row with an invisible balancing icon, an empty weighted title and a clickable close icon
 * on the right.
 */
@Composable
fun RatingDialogHeader(closeDialog: () -> Unit) {
    var isIconFocused by remember { mutableStateOf(false) }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
    ) {
        // Invisible icon balancing the close button so the title stays centered
        Icon(
            painter = painterResource(R.drawable.ic_regular_google_play),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )
        // The weight of 1f makes this empty text fill the gap, which pushes the close icon to the
        // end of the row.
        Text(
            text = "",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f)
        )
        val dialogClose = stringResource(R.string.dialog_close)
        // A focus border is added while the icon has keyboard focus, and the later semantics block
        // attaches the localized close label that screen readers announce.
        Icon(
            painter = painterResource(R.drawable.ic_regular_google_play),
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = Modifier
                .then(
                    if (isIconFocused) Modifier.border(
                        width = 2.dp,
                        color = colorResource(R.color.focus_border),
                        shape = RoundedCornerShape(24.dp)
                    )
                    else Modifier
                )
                .semantics {
                    role = Role.Button
                }
                .onFocusChanged { isIconFocused = it.isFocused }
                .clip(CircleShape)
                .semantics {
                    contentDescription = dialogClose
                    role = Role.Button
                }
                .clickable { closeDialog.invoke() }
        )

    }
}

/**
 * Renders one rating face as a selectable tile. A selected tile gets a tinted fill and a 2dp
 * primary border, and an unselected one a faint 1dp border. focusModifier comes first in the
 * chain, so the focus ring is drawn before the clip and the tile border.
 */
@Composable
fun EmojiView(rateModel: RateModel, isSelected: Boolean, onSelect: (Int) -> Unit) {
    val backgroundColor = if (isSelected) {
        colorResource(R.color.color_primary).copy(alpha = 0.16f)
    } else {
        Color.Transparent
    }

    val borderColor = when {
        isSelected -> colorResource(R.color.color_primary)
        else -> colorResource(R.color.text_primary).copy(alpha = 0.2f)
    }
    var isFocused by remember { mutableStateOf(false) }
    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.focus_border),
            shape = RoundedCornerShape(24.dp)
        )
    } else Modifier
    // The accessibility label is built from the id. Face 3, for example, uses the
    // common_item_index string formatted with 3.
    val label = stringResource(R.string.common_item_index, rateModel.id)

    Box(
        modifier = focusModifier
            .semantics(mergeDescendants = true) {
                role = Role.Button
                contentDescription = label
            }
            .clip(RoundedCornerShape(16.dp))
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp)
            )
            .onFocusChanged { isFocused = it.isFocused }
            .background(backgroundColor)
            .clickable(enabled = true) {
                // The id is reported, not the list position, so ids must be unique for only one
                // tile to look selected.
                onSelect(rateModel.id)
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = rateModel.icon),
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = Modifier.padding(15.dp)
        )
    }
}

/**
 * Lays out every model as a tile in a scrollable row. Each click overwrites selectedRate, so at
 * most one tile matches it and shows as selected.
 */
@Composable
fun RateRow(selectedRate: MutableState<Int>, rateList: List<RateModel>) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
    ) {
        rateList.forEach { model ->
            EmojiView(
                rateModel = model,
                isSelected = selectedRate.value == model.id
            ) {
                // Tapping the tile that is already selected writes the same id again, so a choice
                // cannot be cleared back to 0.
                selectedRate.value = it
            }
        }
    }
}

/**
 * The field is fixed at 100dp tall with no line limit, and verticalScroll lets longer text move
 * inside it. The text is black on a white background whatever the theme.
 */
@Composable
fun TextFieldView(text: MutableState<String>) {
    val currentText = text.value
    TextField(
        value = currentText,
        onValueChange = {
            text.value = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .verticalScroll(rememberScrollState()),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 16.sp
        ),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = colorResource(R.color.white),
            focusedIndicatorColor = colorResource(R.color.color_accent),
            unfocusedIndicatorColor = colorResource(R.color.color_accent)
        ),
        placeholder = {
        },
        maxLines = Int.MAX_VALUE
    )
}

/**
 * Bottom-sheet fragment whose Compose content is RatingDialog, set up through the setters below.
 */
class NewRatingDialog : BottomSheetDialogFragment() {

    /**
     * Assign before the dialog is shown; left null, that choice only closes the sheet.
     */
    private var onRate: (() -> Unit)? = null
    /**
     * This receives the rating, 1 to 3, and the feedback text.
     */
    private var onFeedBack: ((Int, String) -> Unit)? = null
    /**
     * This is a plain field read when the content is first composed. A value set after that does
     * not redraw the sheet.
     */
    private var infoState: String = ""

    /**
     * The wrapper lambdas in onCreateView read onRate and onFeedBack only when a button is
     * clicked, so a later assignment still applies.
     */
    fun setOnRate(onRate: () -> Unit) { this.onRate = onRate }

    fun setOnFeedBack(onFeedBack: (Int, String) -> Unit) { this.onFeedBack = onFeedBack }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet's whole UI is this ComposeView. Compose keeps the rating state, not the
        // fragment, so it starts again at 0 whenever the view is recreated.
        return ComposeView(requireContext()).apply {
            setContent {
                // 0 is no rating yet; the ids run 1..5 from the saddest face to the happiest.
                val selectedRate = remember { mutableStateOf(0) }
                // Null callbacks are wrapped in safe calls here, so RatingDialog always gets
                // non-null functions.
                RatingDialog(
                    dialog = this@NewRatingDialog,
                    selectedRate = selectedRate,
                    rateList = rateList,
                    onRate = { onRate?.invoke() },
                    onFeedBack = { level, text -> onFeedBack?.invoke(level, text) },
                    infoState = infoState
                )
            }
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so this list is already set
     * before onCreateView reads it, even though it is declared later.
     */
    private val rateList = listOf(
        RateModel(1, R.drawable.ic_rate_1),
        RateModel(2, R.drawable.ic_rate_2),
        RateModel(3, R.drawable.ic_rate_3),
        RateModel(4, R.drawable.ic_rate_4),
        RateModel(5, R.drawable.ic_rate_5)
    )
}
