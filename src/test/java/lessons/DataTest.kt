/*
 * Checks the lesson data against exact expected values: color names and values in order, icon
 * labels, the fruit list and its repetition through fruits(n), the sixteen users, and the timing
 * of the rave flow. Every picture named by fruits and users must exist on the classpath, which
 * resource looks up.
 */
package lessons

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataTest {
    /**
     * getResource gives null for a missing name, so assertNotNull, with the file name as its
     * message, reports which picture is absent.
     */
    private fun resource(name: String) = javaClass.classLoader.getResource(name)

    @Test
    fun colorsAreNamedInOrder() {
        assertEquals(listOf("Красный", "Жёлтый", "Зелёный", "Бирюзовый", "Синий", "Фиолетовый",
            "Чёрный", "Тёмный", "Серый", "Светлый", "Белый"), colors.map { it.first })
        assertEquals(listOf(Color.Red, Color.Yellow, Color.Green, Color.Cyan, Color.Blue, Color.Magenta,
            Color.Black, Color.DarkGray, Color.Gray, Color.LightGray, Color.White), colors.map { it.second })
    }

    @Test
    fun iconLabelsAreTheirPropertyNames() {
        assertEquals(49, icons.size)
        icons.forEach { (icon, label) -> assertEquals("Filled.$label", icon.name) }
    }

    @Test
    fun fruitsRepeatInNumberedRounds() {
        assertEquals(8, fruits.size)
        val twice = fruits(2)
        assertEquals(16, twice.size)
        assertEquals("p1.jpg" to "Яблоко №1", twice.first())
        assertEquals("p8.jpg" to "Арбуз №2", twice.last())
        // Both rounds use the same pictures; only the names differ, by the round number.
        assertEquals(twice.take(8).map { it.first }, twice.drop(8).map { it.first })
        assertTrue(fruits(0).isEmpty())
        // A negative count must fail, while a count of zero gives an empty list.
        assertTrue(runCatching { fruits(-1) }.isFailure)
        fruits.forEach { assertNotNull(it.first, resource(it.first)) }
    }

    @Test
    fun usersHoldTheirFieldsAndPhotos() {
        assertEquals(16, users.size)
        assertEquals(User("Лапина", "Клементина", "Максимовна", "директор", "u01.jpg"), users.first())
        assertEquals(User("Кочетков", "Ашот", "Георгиевич", "менеджер", "u16.jpg"), users.last())
        users.forEachIndexed { i, user ->
            assertEquals("u%02d.jpg".format(i + 1), user.photo)
            assertNotNull(user.photo, resource(user.photo))
        }
    }

    @Test
    fun raveGrowsEveryInterval() = runTest {
        val times = mutableListOf<Long>()
        val snapshots = rave().onEach { times += testScheduler.currentTime }.take(31).toList()
        // The first snapshot comes at time 0 and each later one 1500 later, so the 31st arrives at
        // 45000.
        assertEquals(List(31) { it * 1500L }, times)
        assertEquals((1..31).toList(), snapshots.map { it.size })
        snapshots.last().forEachIndexed { k, (user, phrase) ->
            assertEquals(users[k % 30 % 16], user)
            assertEquals(rave[k % 30], phrase)
        }
        assertEquals(rave[0], snapshots.last()[30].second)
    }
}
