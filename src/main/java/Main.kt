/*
 * Builds a desktop Compose window holding one column with four parts. The first is a horizontally
 * scrolled row of color swatches and icons, and the second is a carousel of fruit pictures. The
 * third is a line of region names fetched once from the address API, and the last is a vertical
 * feed of users and phrases that grows as the rave flow emits. Each scrollable passes one state
 * object to both its ui helper and the list itself, so the helper moves exactly what the list
 * shows.
 */
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import lessons.ModelAddressApi
import lessons.colors
import lessons.fruits
import lessons.icons
import lessons.rave
import ui.horizontalScrollHelper
import ui.horizontalSnapHelper
import ui.verticalScrollHelper

// The example window: every list of the lessons, scrolled with the helpers of ui
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Compose lessons") {
        Column(Modifier.padding(8.dp)) {
            val row = rememberScrollState()
            // The helper and horizontalScroll share the ScrollState row, so scrolling done through
            // the helper is what horizontalScroll applies to the children.
            Row(Modifier.horizontalScrollHelper(row).horizontalScroll(row)) {
                // colors is a list of (name, Color) pairs, destructured here; the test expects
                // eleven of them in a fixed order.
                colors.forEach { (name, color) ->
                    Column(Modifier.padding(4.dp)) {
                        Box(Modifier.size(48.dp).background(color))
                        BasicText(name)
                    }
                }
                // Each icon is paired with a label, and the test checks that the vector's name is
                // "Filled." followed by that label.
                icons.forEach { (icon, label) ->
                    Column(Modifier.padding(4.dp)) {
                        Image(icon, label, Modifier.size(48.dp))
                        BasicText(label)
                    }
                }
            }
            val carousel = rememberLazyListState()
            // The LazyRow keeps its own user scrolling; carousel is the same state the snap helper
            // works on.
            LazyRow(Modifier.horizontalSnapHelper(carousel), carousel) {
                // fruits(2) repeats the eight entries in two rounds, giving 16 items whose names
                // carry the round number.
                items(fruits(2)) { (picture, name) ->
                    Column(Modifier.padding(4.dp)) {
                        // picture is a resource file name such as "p1.jpg", loaded through
                        // painterResource.
                        Image(painterResource(picture), name, Modifier.size(96.dp))
                        BasicText(name)
                    }
                }
            }
            // Loaded once; an unreachable server leaves the list empty
            var regions by remember { mutableStateOf(listOf<String>()) }
            // The key Unit never changes, so recompositions do not restart this effect, and
            // assigning regions recomposes the text below.
            LaunchedEffect(Unit) {
                regions = runCatching { ModelAddressApi.getApi("YOUR_ACCESS_KEY").regions() }
                    .getOrDefault(listOf()).map { it.name_with_type }
            }
            BasicText("Регионы: " + regions.joinToString(), Modifier.padding(4.dp))
            // remember keeps one flow across recompositions; otherwise each recomposition would
            // build a new flow and restart collection from an empty list.
            val feed by remember { rave() }.collectAsState(listOf())
            val feedState = rememberLazyListState()
            LazyColumn(Modifier.verticalScrollHelper(feedState), feedState) {
                // Each entry is a (User, phrase) pair; the test shows one entry is added every 1.5
                // s.
                items(feed) { (user, phrase) ->
                    Row(Modifier.padding(4.dp)) {
                        // user.photo names a picture among the resources, such as "u01.jpg".
                        Image(painterResource(user.photo), user.surname, Modifier.size(48.dp))
                        BasicText("${user.surname} ${user.name} ${user.patronymic}, ${user.position}\n$phrase",
                            Modifier.padding(start = 8.dp))
                    }
                }
            }
        }
    }
}
