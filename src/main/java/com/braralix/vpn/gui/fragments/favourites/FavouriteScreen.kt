/*
 * Shows the user's favourite servers as a scrollable list under a back header, or an empty-state
 * picture when the list has no entries. The screen collects the server StateFlow, forwards row
 * taps and favourite-icon taps to the caller's callbacks, and leaves persistence and navigation to
 * them. The back header and every server row compute an anchor point from their own on-screen
 * bounds during layout and report it when they gain focus. That point goes into one
 * `overlayPosition` state owned by `FavouriteScreen`, which `FocusCursor` reads and which is reset
 * to null when the pointer leaves the column. Because `FocusCursor` is composed last inside the
 * outer Box, it is drawn above the header and list.
 */
package com.braralix.vpn.gui.fragments.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.gui.views.rememberCountryFlag
import com.braralix.vpn.utils.NewLogHandler

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FavouriteScreen(
    onBackPressed: () -> Unit,
    serverList: StateFlow<List<NewConfigurationServersEntity>>,
    onServerSelected: (NewConfigurationServersEntity) -> Unit,
    onClickFavorite: (NewConfigurationServersEntity) -> Unit
) {
    // Subscribing here recomposes the screen on every new list emission, and the items lambda
    // reads the latest value on each pass.
    val localList = serverList.collectAsState()
    
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.second_background))
    ) {
        // Курсор фокуса
        val overlayPosition = remember { mutableStateOf<Offset?>(null) }
        
        // Both the header and the list live inside this Column, so its pointer handler covers the
        // whole content area.
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // Keyed on Unit, so this loop is started once and keeps running across
                    // recompositions. It only reacts to Exit events, such as a mouse leaving the
                    // column, and clears the shared cursor position so that no stale anchor is
                    // kept.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            if (event.type == PointerEventType.Exit) {
                                overlayPosition.value = null
                            }
                        }
                    }
                }
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            
            FavoriteHeader(
                onBackPressed = onBackPressed,
                onFocusedPositionChanged = { pos ->
                    overlayPosition.value = pos
                }
            )
            
            // With an empty list, the LazyColumn is never composed and the empty-state view
            // replaces it.
            if (!localList.value.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                ) {
                    // Rows are built by index and each index is read from the current list value,
                    // so a new emission changes both the count and the row contents.
                    items(
                        count = localList.value?.size ?: 0
                    ) { index ->
                        val server = localList.value[index]
                        // Each row writes into the same shared position state, so the most recent
                        // row to gain focus decides where the cursor is placed.
                        ServerItem(
                            item = server,
                            onClick = { selected -> onServerSelected(selected) },
                            onFavoriteClick = onClickFavorite,
                            onFocusedPositionChanged = { pos ->
                                overlayPosition.value = pos
                            }
                        )
                    }
                }
            } else {
                // Пустой экран
                Box {
                    // The empty view is given a plain Modifier, so it keeps its own full-width,
                    // centred layout.
                    EmptyView(Modifier)
                }
            }
        }
        
        // Курсор
        FocusCursor(overlayPosition)
    }
}

/**
 * The picture and its caption are centred horizontally. The image has no content description, so
 * accessibility services read only the text.
 */
@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_empty_list),
            contentDescription = null
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            stringResource(R.string.empty),
            fontSize = 24.sp,
            color = colorResource(R.color.title_color),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the back control and the centred title, and requests focus for the back control when it
 * first appears, so this is where the focus cursor starts.
 */
@Composable
fun FavoriteHeader(
    onBackPressed: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    // Holds the latest anchor computed during layout. If focus arrives before the first layout
    // pass, Offset.Zero is what gets reported.
    var overlayPosition by remember { mutableStateOf(Offset.Zero) }
    val cursorOffset = 48.dp
    val density = LocalDensity.current
    
    val isFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    
    val focusBorder = if (isFocused.value) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.btn_orange),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }
    
    // The 100 ms delay lets the focusRequester attach before requestFocus runs. If it is still
    // unattached, requestFocus throws, and the exception is caught and logged instead of crashing
    // the screen.
    LaunchedEffect(Unit) {
        try {
            delay(100)
            focusRequester.requestFocus()
        } catch (_: Exception) {
            NewLogHandler.write("Exception when trying to focus input field")
        }
    }
    
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The position callback comes before padding(16.dp), so the measured bounds include that
        // padding. clip comes before clickable, so the click indication stays inside the rounded
        // shape.
        Row(
            modifier = focusBorder
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val size = coordinates.size
                    val cursorOffsetPx = with(density) { cursorOffset.toPx() }
                    // The anchor sits 48 dp left of the right edge and 10 px above the bottom
                    // edge. Example at density 2 with the Row at (20, 100) and size 300×60 px:
                    // cursorOffsetPx is 96, newX is 20 + 300 − 96 = 224, and newY is 100 + 60 − 10
                    // = 150.
                    val newX = position.x + size.width - cursorOffsetPx
                    val newY = position.y + size.height - 10

                    overlayPosition = Offset(x = newX, y = newY)
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Only gaining focus pushes the position upward. Losing focus leaves the
                        // shared state as it is until another element reports or the pointer
                        // exits.
                        onFocusedPositionChanged(overlayPosition)
                    }
                }
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                }
                .clip(RoundedCornerShape(24.dp))
                .clickable { onBackPressed() }
                .padding(horizontal = 16.dp)
                .focusRequester(focusRequester)
                .focusable(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = stringResource(R.string.back),
                fontSize = 14.sp,
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.second_text_color),
                fontWeight = FontWeight.SemiBold
            )
        }

        // The title is aligned to the centre of the full-width Box, not the space left after the
        // back button, so it stays centred on screen.
        Text(
            text = stringResource(R.string.my_list),
            fontSize = 16.sp,
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.title_color),
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Renders one favourite server as a button-like row with flag, country, city with code, and a
 * favourite icon. Focus reporting works the same way as in FavoriteHeader.
 */
@Composable
fun ServerItem(
    item: NewConfigurationServersEntity,
    onClick: (NewConfigurationServersEntity) -> Unit,
    onFavoriteClick: (NewConfigurationServersEntity) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    val flagBitmap = rememberCountryFlag(item.countryCode)
    // Display strings come from ServerDisplayName rather than raw entity fields. A null country is
    // shown as "Unknown" further down.
    val countryName = ServerDisplayName.country(item)
    val cityName = ServerDisplayName.city(item)
    val serverCode = ServerDisplayName.code(item)
    
    // Курсор фокуса для элемента
    var overlayPosition by remember { mutableStateOf(Offset.Zero) }
    val cursorOffset = 48.dp
    val density = LocalDensity.current
    
    // padding(horizontal = 12.dp) comes first, so the globally reported bounds exclude that outer
    // inset and the anchor is measured from the inner edge. The anchor uses the same 48 dp / 10 px
    // offsets as the header. Row focus comes from clickable.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .semantics(mergeDescendants = true) {
                role = Role.Button
            }
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()
                val size = coordinates.size
                val cursorOffsetPx = with(density) { cursorOffset.toPx() }
                val newX = position.x + size.width - cursorOffsetPx
                val newY = position.y + size.height - 10

                overlayPosition = Offset(x = newX, y = newY)
            }
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    onFocusedPositionChanged(overlayPosition)
                }
            }
            .clickable { onClick(item) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Флаг страны с белой рамкой
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = Color.Gray,
                    shape = CircleShape
                )
        ) {
            // The flag is cropped into a 36 dp circle with a 2 dp white ring, and the wrapping Box
            // adds a 1 dp grey ring outside it.
            Image(
                bitmap = flagBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .border(
                        width = 2.dp,
                        color = Color.White,
                        shape = CircleShape
                    ),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // Название страны
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
        ) {
            // Row text uses the material3 Text, while the header and empty view use the material
            // Text.
            androidx.compose.material3.Text(
                text = countryName ?: "Unknown",
                fontSize = 16.sp,
                color = colorResource(R.color.title_color),
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(4.dp))

            androidx.compose.material3.Text(
                text = "$cityName · $serverCode",
                fontSize = 14.sp,
                color = colorResource(R.color.second_text_color)
            )
        }

        // The weighted spacer takes the leftover width and pushes the favourite icon to the row's
        // end. The icon has its own clickable, so a tap on it calls onFavoriteClick and not the
        // row's onClick.
        Spacer(modifier = Modifier.weight(1f))

        // Иконка избранного
        Icon(
            painter = painterResource(R.drawable.ic_favorite),
            contentDescription = stringResource(R.string.content_description_favorite),
            tint = Color.Unspecified,
            modifier = Modifier
                .semantics {
                    role = Role.Button
                }
                .clickable { onFavoriteClick(item) }
        )
    }
}
