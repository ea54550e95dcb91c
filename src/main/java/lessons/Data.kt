/*
 * Holds the sample data for the lessons: labelled color and icon lists, fruit image entries, a
 * fixed staff roster of User objects and a list of filler phrases. Two functions derive data from
 * these. fruits(count) repeats the fruit list with numbered names to make longer lists. rave()
 * pairs the phrases with the users into a feed that grows over time. All lists are top-level
 * read-only vals, and the functions only read them, so callers need no setup or call order.
 */
package lessons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Eleven name-to-Color pairs.
 */
val colors = listOf("Красный" to Color.Red, "Жёлтый" to Color.Yellow, "Зелёный" to Color.Green,
"Бирюзовый" to Color.Cyan, "Синий" to Color.Blue, "Фиолетовый" to Color.Magenta,
"Чёрный" to Color.Black, "Тёмный" to Color.DarkGray, "Серый" to Color.Gray,
"Светлый" to Color.LightGray, "Белый" to Color.White)


/**
 * Forty-nine pairs, with the ImageVector first and its label second, the reverse of the name-first
 * order used by colors. Each label is the spelled-out name of the Icons.Default property beside
 * it, so it can be shown as a caption under the icon.
 */
val icons = listOf(
    Icons.Default.AccountBox                    to "AccountBox",
    Icons.Default.AccountCircle                 to "AccountCircle",
    Icons.Default.AddCircle                     to "AddCircle",
    Icons.Default.Add                           to "Add",
    Icons.Default.ArrowBack                     to "ArrowBack",
    Icons.Default.ArrowDropDown                 to "ArrowDropDown",
    Icons.Default.ArrowForward                  to "ArrowForward",
    Icons.Default.Build                         to "Build",
    Icons.Default.Call                          to "Call",
    Icons.Default.CheckCircle                   to "CheckCircle",
    Icons.Default.Check                         to "Check",
    Icons.Default.Clear                         to "Clear",
    Icons.Default.Close                         to "Close",
    Icons.Default.Create                        to "Create",
    Icons.Default.DateRange                     to "DateRange",
    Icons.Default.Delete                        to "Delete",
    Icons.Default.Done                          to "Done",
    Icons.Default.Edit                          to "Edit",
    Icons.Default.Email                         to "Email",
    Icons.Default.ExitToApp                     to "ExitToApp",
    Icons.Default.Face                          to "Face",

    Icons.Default.FavoriteBorder                to "FavoriteBorder",
    Icons.Default.Favorite                      to "Favorite",

    Icons.Default.Home                          to "Home",
    Icons.Default.Info                          to "Info",
    Icons.Default.KeyboardArrowDown             to "KeyboardArrowDown",
    Icons.Default.KeyboardArrowLeft             to "KeyboardArrowLeft",
    Icons.Default.KeyboardArrowRight            to "KeyboardArrowRight",
    Icons.Default.KeyboardArrowUp               to "KeyboardArrowUp",
    Icons.Default.List                          to "List",
    Icons.Default.LocationOn                    to "LocationOn",
    Icons.Default.Lock                          to "Lock",
    Icons.Default.MailOutline                   to "MailOutline",
    Icons.Default.Menu                          to "Menu",
    Icons.Default.MoreVert                      to "MoreVert",
    Icons.Default.Notifications                 to "Notifications",
    Icons.Default.Person                        to "Person",
    Icons.Default.Phone                         to "Phone",
    Icons.Default.Place                         to "Place",
    Icons.Default.PlayArrow                     to "PlayArrow",
    Icons.Default.Refresh                       to "Refresh",
    Icons.Default.Search                        to "Search",
    Icons.Default.Send                          to "Send",
    Icons.Default.Settings                      to "Settings",
    Icons.Default.Share                         to "Share",
    Icons.Default.ShoppingCart                  to "ShoppingCart",
    Icons.Default.Star                          to "Star",
    Icons.Default.ThumbUp                       to "ThumbUp",
    Icons.Default.Warning                       to "Warning"
)

/**
 * Eight pairs, with an image file name first and the display name second; the file names run p1 to
 * p8 in list order.
 */
val fruits = listOf("p1.jpg" to "Яблоко", "p2.jpg" to "Груша", "p3.jpg" to "Черешня",
    "p4.jpg" to "Банан", "p5.jpg" to "Лимон", "p6.jpg" to "Клубника",
    "p7.jpg" to "Нектарин", "p8.jpg" to "Арбуз")

/**
 * Here `fruits` without parentheses resolves to the list property, not to this function. Each
 * round i makes one copy of all eight pairs, with " №(i+1)" added to the name, and flatten joins
 * the rounds in order. The flatMap over a one-item list acts as a plain map. For example, count =
 * 2 gives 16 pairs; index 8 is "p1.jpg" with the first fruit name plus " №2". A count of 0 gives
 * an empty list.
 */
fun fruits(count: Int) = List(count){i -> fruits.flatMap{fruit -> listOf(fruit.first to fruit.second + " №${i + 1}")}}.flatten()

/**
 * Sixteen entries, each built from five strings that end in an image file name from u01.jpg to
 * u16.jpg; rave() picks authors from this list by index modulo its size.
 */
val users = listOf(
    User("Лапина", "Клементина", "Максимовна", "директор", "u01.jpg"),
    User("Власов", "Арон", "Владимирович", "зам. директора", "u02.jpg"),
    User("Кармазина", "Владислава", "Робертовна", "зам. директора", "u03.jpg"),
    User("Герасимова", "Клавдия", "Владимировна", "гл. бухгалтер", "u04.jpg"),
    User("Иванова", "Мстислава", "Игоревна", "нач. отд. продаж", "u05.jpg"),
    User("Оленников", "Викторин", "Иванович", "нач. отд. IT", "u06.jpg"),
    User("Вершинина", "Роза", "Ярославовна", "нач. отд. PR", "u07.jpg"),
    User("Крылов", "Ипатий", "Тимофеевич", "ведущий программист", "u08.jpg"),
    User("Назарова", "Устина", "Валерьевна", "дизайнер", "u09.jpg"),
    User("Новикова", "Милана", "Константиновна", "программист", "u10.jpg"),
    User("Кондратьев", "Кузьма", "Семенович", "программист", "u11.jpg"),
    User("Шарипов", "Андроник", "Васильевич", "программист", "u12.jpg"),
    User("Кольцов", "Георгий", "Владимирович", "тестировщик", "u13.jpg"),
    User("Дроздова", "Руфина", "Дмитриевна", "тестировщик", "u14.jpg"),
    User("Фролов", "Ферапонт", "Аркадьевич", "менеджер", "u15.jpg"),
    User("Кочетков", "Ашот", "Георгиевич", "менеджер", "u16.jpg"),

)

/**
 * Thirty phrases; rave() indexes this list directly, so its size sets the length of the phrase
 * cycle.
 */
val rave = listOf("Тяжёлое машиностроение — это вам не боевой клич героев",
    "Сложно сказать, почему постоянный количественный рост оправдал надежды граждан",
    "Консультация с широким активом процветает, как ни в чем не бывало",
    "Высококачественный прототип будущего проекта развеял последние сомнения",
    "Случайный текст похож на звон колоколов",
    "Давайте не забывать, что реализация намеченных плановых заданий продолжает удивлять",
    "Смешно, но преступность никогда не была такой неорганизованной",
    "Курс на социально-ориентированный национальный проект продолжает удивлять",
    "Смешно, но средства индивидуальной защиты оказались бесполезны ",
    "Только граница обучения кадров стала доступной ширнармассам!",
    "Дурное дело нехитрое: семантический разбор внешних противодействий не позволил союзу развалиться",
    "Мелочь, а приятно: зима близко",
    "Цена вопроса не важна, когда солнечных дней всё меньше",
    "Эксперты утверждают, что экономическая повестка сегодняшнего дня оказалась чрезвычайно полезной",
    "На двадцатом съезде партии прозвучало поразительное заявление: сложившаяся структура организации ни к чему нас не обязывает",
    "Есть над чем задуматься: обереги никого не защитили",
    "Граница обучения кадров расставила все точки над i",
    "Коронованный герцог графства продолжает удивлять",
    "Эксперты утверждают, что граница обучения кадров оказалась ошибочной",
    "Главные «СМИ» предупреждают: ночь оказалась долгой",
    "Экономическая повестка сегодняшнего дня станет частью наших традиций",
    "Политика не может не реагировать на детский заливистый смех",
    "Давайте разбираться: чистосердечное признание облегчает душу",
    "Оказывается, светлый лик правового взаимодействия не стал ограничивающим фактором",
    "И по сей день в центральных регионах звучит перекатами песнь светлого будущего!",
    "Как бы то ни было, реализация намеченных плановых заданий сделала своё дело",
    "Прототип нового сервиса — это как трубный призыв",
    "Британские «ученые» заявили, что солнечных дней всё меньше",
    "Новая парадигма реальности: склады ломятся от зерна",
    "Органический трафик связывает нас с нашим прошлым",
    )

// Endless feed: every 1.5 s appends the next phrase with its author and emits a snapshot
fun rave(): Flow<List<Pair<User, String>>> = flow {
    // Each collection of this cold flow runs the block anew, so every collector gets its own feed
    // and counter, both starting empty and at zero.
    val feed = mutableListOf<Pair<User, String>>()
    // Stays in 0 until rave.size minus 1, because it is reduced modulo the phrase count after
    // every step.
    var raveNum = 0
    // The loop has no exit of its own; it ends only when the collector's coroutine is cancelled,
    // which takes effect at emit or delay.
    while (true){
        // The author is chosen by the same counter, modulo 16, so each phrase always gets the same
        // author. For example, raveNum 20 gives users[4], and phrase 29 gives users[13]. The feed
        // is never trimmed, so after n steps it holds n entries and phrases repeat after the
        // thirtieth.
        feed.add(users[raveNum % users.size] to rave[raveNum])
        // Wrapping here keeps rave[raveNum] in range. After index 29 the counter returns to 0, so
        // the next entry is phrase 0 by users[0] again.
        raveNum = (raveNum + 1) % rave.size
        // Sends a copy, so the list a collector already holds does not change when feed gets its
        // next entry. Emission k carries k entries, and the first comes at once on collection.
        emit(feed.toList())
        // Suspends rather than blocks the thread. Because it comes after emit, the wait sits
        // between items, not before the first one.
        delay(1500)
    }
}
