// Stand-in for compose-dnd (com.mohamedrejeb.compose.dnd.reorder: ReorderContainer, ReorderState,
// ReorderableItem, rememberReorderState), a library served on no Maven repository. It holds only
// the members the quick-links screen calls and does a plain drag-to-reorder: an item is dragged
// (after a long press when asked), each item it passes over gets onDragEnter, and the item it is
// released over gets onDrop with the dragged item's state.
package com.mohamedrejeb.compose.dnd.reorder

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.zIndex

/** The item being dragged: its key, its data and how far it has moved. */
class DraggedItemState<T>(val key: Any, val data: T) {
    var dragAmount by mutableStateOf(Offset.Zero)
        internal set
}

class ReorderState<T> {
    internal var draggedItem by mutableStateOf<DraggedItemState<T>?>(null)
    internal val targets = mutableMapOf<Any, DropTarget<T>>()
    private var pointer = Offset.Zero
    private var hoveredKey: Any? = null

    internal class DropTarget<T>(
        var bounds: Rect = Rect.Zero,
        var onDrop: (DraggedItemState<T>) -> Unit = {},
        var onDragEnter: (DraggedItemState<T>) -> Unit = {},
    )

    internal fun start(key: Any, data: T, startInRoot: Offset) {
        draggedItem = DraggedItemState(key, data)
        pointer = startInRoot
        hoveredKey = key
    }

    internal fun move(amount: Offset) {
        val dragged = draggedItem ?: return
        dragged.dragAmount += amount
        pointer += amount
        val over = targets.entries.firstOrNull { it.value.bounds.contains(pointer) }?.key
        if (over != null && over != hoveredKey) {
            hoveredKey = over
            if (over != dragged.key) targets[over]?.onDragEnter?.invoke(dragged)
        }
    }

    /**
     * Ending a drag clears the dragged item's state at once, so the item snaps back to its place
     * with no animation: ReorderableItem takes dropAnimationSpec and sizeDropAnimationSpec but
     * never uses them, unlike compose-dnd, which animates the drop with these specs.
     */
    internal fun drop() {
        val dragged = draggedItem ?: return
        val target = hoveredKey?.let { targets[it] }
        draggedItem = null
        hoveredKey = null
        target?.onDrop?.invoke(dragged)
    }

    internal fun cancel() {
        draggedItem = null
        hoveredKey = null
    }
}

@Composable
fun <T> rememberReorderState(): ReorderState<T> = remember { ReorderState() }

@Composable
fun <T> ReorderContainer(
    state: ReorderState<T>,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) { content() }
}

class ReorderableItemScope(val isDragging: Boolean)

@Composable
fun <T> ReorderableItem(
    state: ReorderState<T>,
    key: Any,
    data: T,
    modifier: Modifier = Modifier,
    dragAfterLongPress: Boolean = false,
    onDrop: (DraggedItemState<T>) -> Unit = {},
    onDragEnter: (DraggedItemState<T>) -> Unit = {},
    dropAnimationSpec: AnimationSpec<Offset> = spring(),
    sizeDropAnimationSpec: AnimationSpec<Size> = spring(),
    draggableContent: (@Composable () -> Unit)? = null,
    content: @Composable ReorderableItemScope.() -> Unit,
) {
    val currentData by rememberUpdatedState(data)
    val target = remember(state, key) { ReorderState.DropTarget<T>().also { state.targets[key] = it } }
    target.onDrop = onDrop
    target.onDragEnter = onDragEnter
    DisposableEffect(state, key) {
        state.targets[key] = target
        onDispose { if (state.targets[key] === target) state.targets.remove(key) }
    }
    val dragged = state.draggedItem?.takeIf { it.key == key }
    val gestures = Modifier.pointerInput(state, key, dragAfterLongPress) {
        val onStart: (Offset) -> Unit = { state.start(key, currentData, target.bounds.topLeft + it) }
        val onDrag: (androidx.compose.ui.input.pointer.PointerInputChange, Offset) -> Unit = { change, amount ->
            change.consume()
            state.move(amount)
        }
        if (dragAfterLongPress) {
            detectDragGesturesAfterLongPress(onStart, { state.drop() }, { state.cancel() }, onDrag)
        } else {
            detectDragGestures(onStart, { state.drop() }, { state.cancel() }, onDrag)
        }
    }
    Box(
        modifier = modifier
            .onGloballyPositioned { target.bounds = it.boundsInRoot() }
            .then(gestures)
            .then(if (dragged != null) Modifier.zIndex(1f) else Modifier)
    ) {
        // Without a separate floating copy the item itself follows the pointer.
        Box(
            modifier = if (dragged != null && draggableContent == null) {
                Modifier.graphicsLayer {
                    translationX = dragged.dragAmount.x
                    translationY = dragged.dragAmount.y
                }
            } else Modifier
        ) {
            ReorderableItemScope(isDragging = dragged != null).content()
        }
        if (dragged != null && draggableContent != null) {
            Box(
                modifier = Modifier.graphicsLayer {
                    translationX = dragged.dragAmount.x
                    translationY = dragged.dragAmount.y
                }
            ) { draggableContent() }
        }
    }
}
