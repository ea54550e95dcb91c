/*
 * Drives the ui scroll helpers with synthetic mouse input under a Compose test rule. Each test
 * lays out a small area tagged "area" with its own scroll gestures disabled, so any change to the
 * shared state comes from the helper under test. drag presses the mouse, moves it in ten steps and
 * releases it, while wheel sends one wheel notch and then waits for a condition. The tests cover
 * vertical dragging both ways, a horizontal drag followed by the wheel, and a lazy carousel that
 * snaps to whole items and steps one item per notch.
 */
package ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.ScrollWheel
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class HelpersTest {
    @get:Rule
    val rule = createComposeRule()

    // Drags the mouse in steps, letting each launched scrollBy run before the next move
    private fun drag(dx: Float, dy: Float) {
        val node = rule.onNodeWithTag("area")
        // Pressing at the center first makes the following moves a drag from the middle of the
        // area.
        node.performMouseInput { moveTo(center); press() }
        repeat(10) {
            // Ten equal steps, so a dy of -60 becomes ten moves of -6.
            node.performMouseInput { moveBy(Offset(dx / 10, dy / 10)) }
            rule.waitForIdle()
        }
        node.performMouseInput { release() }
        rule.waitForIdle()
    }

    // The wheel is handled apart from the test clock, so each step waits for what it must bring
    private fun wheel(delta: Float, until: () -> Boolean) {
        rule.onNodeWithTag("area").performMouseInput { moveTo(center); scroll(delta, ScrollWheel.Vertical) }
        // waitUntil throws once its timeout passes, so a scroll that never arrives fails the test
        // rather than hanging it.
        rule.waitUntil(condition = until)
    }

    /**
     * The item must sit flush at the start with no animation running, so waiting on this also
     * waits for the snap animation to end.
     */
    private fun LazyListState.settledAt(index: Int) =
        firstVisibleItemIndex == index && firstVisibleItemScrollOffset == 0 && !isScrollInProgress

    @Test
    fun verticalDragScrollsForwardAndBack() {
        lateinit var state: ScrollState
        rule.setContent {
            state = rememberScrollState()
            // The column's own gestures are off, so only the helper moves it
            Column(Modifier.size(100.dp).testTag("area").verticalScrollHelper(state)
                .verticalScroll(state, enabled = false)) { Box(Modifier.size(100.dp, 1000.dp)) }
        }
        // Moving the mouse up by 60 px scrolls the content forward; the check only asks for more
        // than 20.
        drag(0f, -60f)
        val forward = state.value
        assertTrue(forward > 20)
        drag(0f, 40f)
        // Dragging back 40 px must lower the value without returning it to zero.
        assertTrue(state.value in 1 until forward)
    }

    @Test
    fun horizontalDragAndWheelScrollRow() {
        lateinit var state: ScrollState
        rule.setContent {
            state = rememberScrollState()
            Row(Modifier.size(100.dp).testTag("area").horizontalScrollHelper(state)
                .horizontalScroll(state, enabled = false)) { Box(Modifier.size(1000.dp, 100.dp)) }
        }
        drag(-60f, 0f)
        val dragged = state.value
        assertTrue(dragged > 20)
        // One forward notch must move the row past where the drag left it.
        wheel(1f) { state.value > dragged }
    }

    @Test
    fun carouselSnapsAndStepsByItem() {
        val state = LazyListState()
        rule.setContent {
            LazyRow(Modifier.size(150.dp, 50.dp).testTag("area").horizontalSnapHelper(state),
                state, userScrollEnabled = false) {
                items(20) { Box(Modifier.width(100.dp)) }
            }
        }
        // The item width in pixels at the test density, so the fractions below are fractions of
        // one item.
        val item = with(rule.density) { 100.dp.toPx() }
        // A drag of 30% of an item is too short, so the carousel snaps back to item 0 with no
        // offset.
        drag(-item * 0.3f, 0f)
        assertEquals(0 to 0, state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset)
        // A drag of 70% from item 0 passes the middle, so it snaps forward to item 1.
        drag(-item * 0.7f, 0f)
        assertEquals(1 to 0, state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset)
        // Each notch moves exactly one item, first forward to 2 and then back to 1 and 0.
        wheel(1f) { state.settledAt(2) }
        wheel(-1f) { state.settledAt(1) }
        wheel(-1f) { state.settledAt(0) }
        // At item 0 a backward notch has nowhere to go, so the condition is just true; the next
        // forward notch must still reach item 1, showing the carousel did not get stuck.
        wheel(-1f) { true }
        wheel(1f) { state.settledAt(1) }
    }
}
