/*
 * Makes Compose content scrollable by dragging with the pointer, not only by wheel or touch
 * scrolling. Each helper turns a drag delta into a `scrollBy` call on the given state, launched in
 * a coroutine scope tied to the composable. The horizontal helpers also read vertical wheel
 * scrolling and apply it to the horizontal state. The snap helper moves in whole list items.
 */
package ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.sign

@Composable
fun Modifier.verticalScrollHelper(state: ScrollableState): Modifier {
    val scope = rememberCoroutineScope()
    return this.draggable(rememberDraggableState {
        scope.launch {
            // The delta is negated so content follows the pointer: dragging down by 10 px scrolls
            // back by 10 px.
            state.scrollBy(-it)
        }
    }, Orientation.Vertical)
}

@Composable
fun Modifier.horizontalScrollHelper(state: ScrollableState): Modifier {
    val scope = rememberCoroutineScope()
    return this.draggable(
        rememberDraggableState {
            scope.launch {
                state.scrollBy(-it)
            }
        },
        Orientation.Horizontal
    ).scrollable(
        rememberScrollableState {
            scope.launch {
                state.scrollBy(-it)
            }
            // Reporting 0f as consumed, because the vertical delta is applied to the horizontal
            // state instead.
            0f
        },
        Orientation.Vertical
    )
}

@Composable
fun Modifier.horizontalSnapHelper(state: LazyListState): Modifier {
    val scope = rememberCoroutineScope()
    return this.draggable(
        rememberDraggableState {
            scope.launch {
                state.scrollBy(-it)
            }
        },
        Orientation.Horizontal,
        onDragStopped = {
            // Snap to the next item once the first visible one is scrolled past its half
            val addIndex =
                if (state.firstVisibleItemScrollOffset > state.layoutInfo.visibleItemsInfo.first().size / 2) 1 else 0
            scope.launch {
                // With an item size of 200 and an offset of 120, 120 is greater than 100, so the
                // list snaps to the next item.
                state.animateScrollToItem(state.firstVisibleItemIndex + addIndex)
            }
        }
    ).scrollable(
        rememberScrollableState {
            // Wheel events that arrive while a scroll or animation is running are dropped rather
            // than stacked.
            if (!state.isScrollInProgress) {
                scope.launch {
                    // A positive wheel delta steps back one item and a negative one steps forward;
                    // `max` keeps the index at 0 or above.
                    state.animateScrollToItem(max(0, state.firstVisibleItemIndex - sign(it).toInt()))
                }
            }
            0f
        },
        Orientation.Vertical,
        flingBehavior = ScrollableDefaults.flingBehavior()
    )
}
