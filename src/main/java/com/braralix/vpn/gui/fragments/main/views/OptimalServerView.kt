/*
 * Draws the "optimal server" card in Compose. OptimalServerView is a rounded, focusable, clickable
 * panel with a title, and it nests OptimalServerItem. OptimalServerItem shows one server's
 * circular flag, its country and city/code lines highlighted against the search query, and a
 * favourite toggle icon. Both composables record their on-screen bounds during layout. When either
 * one gains focus, it reports a point near its bottom-right corner through the same
 * onFocusedPositionChanged callback. Clicking the panel calls enableAutoSelect, and clicking the
 * icon hands the server to onSaveToFavorite. Favourite state is recomputed from favoriteList on
 * every recomposition and is not stored here.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.gui.views.rememberCountryFlag

/**
 * Shows a single server row: flag, two highlighted text lines, and a favourite icon pushed to the
 * trailing edge.
 */
@Composable
fun OptimalServerItem(
    item: NewConfigurationServersEntity,
    query: String,
    favoriteList: List<NewConfigurationServersEntity>,
    onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    val flag = rememberCountryFlag(item.countryCode)
    // Only the country has a fallback, "Unknown" when ServerDisplayName returns null; city and
    // code are used exactly as returned.
    val country = ServerDisplayName.country(item) ?: "Unknown"
    val city = ServerDisplayName.city(item)
    val code = ServerDisplayName.code(item)
    // Matching is by idConfig, so a different instance of the same server still counts as a
    // favourite; an empty favoriteList gives false.
    val isFavorite = favoriteList.any { it.idConfig == item.idConfig }

    // The layout callback writes this remembered value so it is still available when focus arrives
    // later; it stays Offset.Zero until the first layout pass has run.
    var iconPosition by remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current
    // Semi-transparent color used to mark the parts of the text matching the query
    val highlightColor = colorResource(id = R.color.search_highlight_color).copy(alpha = 0.4f)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outer circle adds a 1dp gray ring around the flag's own 2dp white border.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .border(1.dp, Color.Gray, CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                bitmap = flag.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color.White, CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            HighlightedText(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.white),
                text = country,
                query = query,
                highlightColor = highlightColor
            )
            Spacer(modifier = Modifier.height(4.dp))
            // City and code are joined with a middle dot and highlighted as one string, so the
            // query can match text in either part.
            HighlightedText(
                fontSize = 14.sp,
                color = colorResource(R.color.netunaBlue),
                text = "$city \u00b7 $code",
                query = query,
                highlightColor = highlightColor
            )
        }
        // The weighted spacer takes all remaining width, which keeps the icon at the row's end
        // whatever the text length.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(
                id = if (isFavorite) R.drawable.icon_favorite_enabled else R.drawable.icon_favorite
            ),
            contentDescription = stringResource(
                id = if (isFavorite) R.string.label_remove_from_favorite else R.string.string_add_to_favorite
            ),
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val size = coordinates.size
                    // The x offset is in dp and converted to pixels, while the y offset of 10 is
                    // raw pixels. Example at density 2: icon at x=300px, 24px wide gives
                    // 300+24-96=228; at y=500px, 24px tall gives 514.
                    val padding = 48.dp
                    val xOffsetPx = with(density) { padding.toPx() }
                    val yOffsetPx = 10f
                    iconPosition = Offset(
                        position.x + size.width - xOffsetPx, // right side
                        position.y + size.height - yOffsetPx // bottom
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Only gaining focus is reported; losing focus sends nothing, so the
                        // caller keeps the last position.
                        onFocusedPositionChanged(iconPosition)
                    }
                }
                .clickable {
                    // The item is always passed unchanged; whether it is added or removed is left
                    // to the caller, and only the icon and its description switch on isFavorite.
                    onSaveToFavorite(item)
                },
            tint = Color.Unspecified
        )
    }
}

/**
 * Wraps OptimalServerItem in a titled card whose click triggers auto-select and whose focus shows
 * an accent border.
 */
@Composable
fun OptimalServerView(
    item: NewConfigurationServersEntity,
    query: String,
    enableAutoSelect: () -> Unit,
    onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    favoriteList: List<NewConfigurationServersEntity>,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    var iconPosition by remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current
    var isFocused by remember {
        mutableStateOf(false)
    }
    // The border comes before clip in the chain, so it is not clipped, and its 24dp radius differs
    // from the 16dp clip used for the background.
    Box(
        modifier = Modifier
            .then(
                if (isFocused) Modifier.border(
                    2.dp,
                    color = colorResource(R.color.tunaAccentBorder),
                    shape = RoundedCornerShape(24.dp)
                ) else Modifier
            )
            .clip(shape = RoundedCornerShape(16.dp))
            .background(colorResource(R.color.defaultPrimary))
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()
                val size = coordinates.size
                val paddingFromTrailing = 48.dp
                val xOffsetPx = with(density) { paddingFromTrailing.toPx() }
                val yOffsetPx = 10f
                // This uses the same anchor arithmetic as the icon, but applied to the whole
                // card's bounds.
                iconPosition = Offset(
                    position.x + size.width - xOffsetPx,
                    position.y + size.height - yOffsetPx)
            }.onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // The stored position is reported first, then isFocused is updated; that flag
                    // only controls whether the accent border is drawn.
                    onFocusedPositionChanged(iconPosition)
                }
                isFocused = focusState.isFocused
            }.clickable {
                enableAutoSelect()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp, bottom = 8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.label_optimal_server),
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.white),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The callback is passed positionally as the last parameter, so focus on the card and
            // focus on the inner icon both report to the same handler.
            OptimalServerItem(
                item = item,
                query = query,
                favoriteList = favoriteList,
                onSaveToFavorite = onSaveToFavorite,
                onFocusedPositionChanged
            )
        }
    }
}
