/*
 * Supplies the lazy-list item for the optimal server, showing it with the current search text and
 * connecting its actions to the sheet and the shared overlayPosition state. When optimalServer is
 * null, the item emits nothing, not even the trailing spacer.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

class OptimalServerItem(
    val optimalServer: NewConfigurationServersEntity?,
    val searchText: MutableState<TextFieldValue>,
    val enableAutoSelect: () -> Unit,
    val closeServersSheet: () -> Unit,
    val onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    val favoriteList: List<NewConfigurationServersEntity>,
    val overlayPosition: MutableState<Offset?>
): @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        if (optimalServer != null) {
            // Reading searchText.value during composition ties this item's recomposition to edits
            // of the search text.
            val searchTextValue = searchText.value.text
            OptimalServerView(
                item = optimalServer,
                query = searchTextValue,
                enableAutoSelect = { enableAutoSelect() ; closeServersSheet.invoke() },
                onSaveToFavorite = onSaveToFavorite,
                favoriteList = favoriteList,
                onFocusedPositionChanged = { overlayPosition.value = it }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
