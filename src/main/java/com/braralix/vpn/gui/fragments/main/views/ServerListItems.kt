/*
 * Composable building blocks for the server-selection list: single server rows, country header
 * rows, the column of an expanded country's servers, the list of requestable countries and a
 * search-match highlighter. Server rows wrap OptimalServerItem in a rounded, clickable, optionally
 * dimmed row and return the tapped entity through a callback. Country headers and the caller share
 * one MutableState holding the expanded group. A header writes it, and the caller reads it to
 * decide whether to draw Server under that header. Nothing here changes the server data; every tap
 * is only reported to the caller.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.gui.views.rememberCountryFlag
import com.braralix.vpn.models.NewServersGroupByCountry

/**
 * One server row of the sheet: flag, country and city, favourite star. A server whose status is
 * not enabled is dimmed but still reported on tap, so the caller can offer to connect anyway.
 */
@Composable
fun ServerSelectItem(
    tempServer: NewConfigurationServersEntity,
    searchText: String,
    onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    favoriteList: List<NewConfigurationServersEntity>,
    onServerSelected: (NewConfigurationServersEntity) -> Unit,
    checkEnabledStatus: (Long) -> Boolean = { true },
) {
    // The default check returns true, so a caller that passes none always gets full opacity. The
    // result only sets alpha; the click still fires for a disabled server.
    val enabled = checkEnabledStatus(tempServer.idConfig)
    // Clip comes before clickable so the ripple stays inside the rounded corners. Padding comes
    // after clickable, so the padded margin is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable { onServerSelected(tempServer) }
            .alpha(if (enabled) 1f else 0.5f)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The search text is passed on as the query, so the drawn row can reflect the current
        // search.
        OptimalServerItem(
            item = tempServer,
            query = searchText,
            favoriteList = favoriteList,
            onSaveToFavorite = onSaveToFavorite,
            onFocusedPositionChanged = {}
        )
    }
}

/**
 * Country row of the grouped list. Tapping it expands the country, or collapses it when it is the
 * expanded one. A country without servers is a requested placeholder and reports onTempServer.
 */
@Composable
fun ServersListHeaderCountry(
    countryCode: String,
    expandedGroup: MutableState<NewServersGroupByCountry?>,
    onTempServer: () -> Unit,
    disabled: Boolean,
    group: NewServersGroupByCountry? = null,
) {
    // The flag bitmap is built from the country code alone, so it is available even for a group
    // with no servers.
    val flag = rememberCountryFlag(countryCode)
    // The first server is used only for the display name. A null group or an empty server list
    // falls back to the raw country code.
    val first = group?.servers?.firstOrNull()
    // A header with a null group never counts as expanded, even while expandedGroup is null.
    val expanded = group != null && expandedGroup.value == group
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(if (expanded) R.color.defaultPrimary else R.color.bottom_sheet_background_color))
            .clickable {
                // A placeholder country never touches expandedGroup, so it cannot be expanded. Its
                // tap goes only to onTempServer.
                if (disabled) {
                    onTempServer()
                } else {
                    // This toggles one shared slot, so at most one country is open. With A
                    // expanded, tapping B stores B and A collapses; tapping B again stores null.
                    // With a null group this stores null, which collapses whatever was open.
                    expandedGroup.value = if (expanded) null else group
                }
            }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag is cropped to a 36dp circle with a 2dp white ring. With a null description,
        // screen readers skip the image.
        Image(
            bitmap = flag.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .border(2.dp, Color.White, CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Weight gives the name all the width left over, which pushes the arrow to the row's end.
        Text(
            text = if (first != null) ServerDisplayName.country(first) else countryCode,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.white),
            modifier = Modifier.weight(1f)
        )
        // Unspecified tint keeps the arrow drawable's own colours instead of the content colour.
        Icon(
            painter = painterResource(if (expanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

/**
 * The servers of the expanded country, one ServerSelectItem each.
 */
@Composable
fun Server(
    num: Int,
    country: NewServersGroupByCountry,
    tempServer: List<NewConfigurationServersEntity>,
    favoriteList: List<NewConfigurationServersEntity>,
    onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    checkEnabledStatus: (Long) -> Boolean,
    onSelect: (NewConfigurationServersEntity) -> Unit,
) {
    // The start padding indents the servers under their country header.
    Column(modifier = Modifier.padding(start = 12.dp)) {
        // take needs num to be zero or more, since a negative count throws. A num larger than the
        // list shows every server. The empty search text means no part of any row is highlighted.
        tempServer.take(num).forEach { server ->
            ServerSelectItem(
                tempServer = server,
                searchText = "",
                onSaveToFavorite = onSaveToFavorite,
                favoriteList = favoriteList,
                onServerSelected = onSelect,
                checkEnabledStatus = checkEnabledStatus,
            )
        }
    }
}

/**
 * Countries the app offers to request. Tapping one reports it, so the request dialog can open.
 */
@Composable
fun AddedServersList(
    addedServers: List<NewServersGroupByCountry>,
    onTempServer: (NewServersGroupByCountry) -> Unit,
) {
    // An empty list draws nothing at all, not even the title or its spacing.
    if (addedServers.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.text_temp_servers),
            fontSize = 14.sp,
            color = colorResource(R.color.white)
        )
        Spacer(modifier = Modifier.height(8.dp))
        addedServers.forEach { group ->
            val first = group.servers?.firstOrNull()
            val flag = rememberCountryFlag(group.countryCode)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onTempServer(group) }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike a country header's flag, this one has no border and is drawn at half
                // opacity, which sets requestable countries apart from available ones.
                Image(
                    bitmap = flag.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .alpha(0.5f),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = if (first != null) ServerDisplayName.country(first) else group.countryCode,
                    fontSize = 16.sp,
                    color = colorResource(R.color.white),
                    modifier = Modifier.weight(1f)
                )
                // The label after the name marks the row as requestable rather than connectable.
                Text(
                    text = stringResource(R.string.text_temp_server),
                    fontSize = 12.sp,
                    color = colorResource(R.color.netunaBlue)
                )
            }
        }
    }
}

/**
 * Text whose parts matching query (case-insensitive) get the highlight background.
 */
@Composable
fun HighlightedText(
    text: String,
    query: String,
    highlightColor: Color,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight? = null,
) {
    // start marks the end of the text already appended. Each match appends the plain gap before it
    // and then the match with the highlight. Example: text "Frankfurt", query " fr ": the needle
    // is "fr", a match is found at 0, and the code appends "" and a highlighted "Fr". start
    // becomes 2, no later match exists, so "ankfurt" is appended plain.
    val annotated = buildAnnotatedString {
        var start = 0
        val needle = query.trim()
        // The empty check is required. Searching for "" would match at start each time, start
        // would not advance, and the loop would never end.
        if (needle.isNotEmpty()) {
            var index = text.indexOf(needle, 0, ignoreCase = true)
            while (index >= 0) {
                append(text.substring(start, index))
                withStyle(SpanStyle(background = highlightColor)) {
                    // The highlighted part is cut from the text, not the query, so it keeps the
                    // text's own casing.
                    append(text.substring(index, index + needle.length))
                }
                start = index + needle.length
                // The search resumes after the match, so matches never overlap. For "aaa" with the
                // query "aa", only the first two letters are highlighted.
                index = text.indexOf(needle, start, ignoreCase = true)
            }
        }
        // The remainder is always appended, so with no match or an empty query the whole text is
        // shown plain.
        append(text.substring(start))
    }
    Text(text = annotated, color = color, fontSize = fontSize, fontWeight = fontWeight)
}
