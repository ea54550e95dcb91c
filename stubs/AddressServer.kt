// Stand-in for the outside address server that lessons.ModelAddressApi reads. It holds a few
// regions with their cities and serves them on this machine under /kladr/: `region` lists the
// regions, `city?region_id=N` the cities of region N (1 for the first), `city` all of them.

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

// Each region with its cities as (type, name)
private val regions = linkedMapOf(
    "г Москва" to listOf("г" to "Москва", "г" to "Зеленоград"),
    "Московская обл" to listOf("г" to "Подольск", "г" to "Химки", "г" to "Коломна"),
    "Респ Татарстан" to listOf("г" to "Казань", "г" to "Набережные Челны", "г" to "Елабуга")
)

private fun HttpExchange.reply(value: Any) {
    val body = Gson().toJson(value).toByteArray()
    responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    sendResponseHeaders(200, body.size.toLong())
    responseBody.use { it.write(body) }
}

// Starts the server on the given port of the loopback address, 0 for a free one
fun startAddressServer(port: Int): HttpServer {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.createContext("/kladr/region") { it.reply(regions.keys.map { name -> mapOf("name_with_type" to name) }) }
    server.createContext("/kladr/city") { exchange ->
        val id = exchange.requestURI.query?.split("&")?.map { it.split("=") }
            ?.firstOrNull { it[0] == "region_id" }?.getOrNull(1)?.toIntOrNull()
        val cities = if (id == null) regions.values.flatten() else regions.values.elementAtOrNull(id - 1).orEmpty()
        exchange.reply(cities.map { (type, city) -> mapOf("type" to type, "city" to city) })
    }
    server.start()
    return server
}

fun main(args: Array<String>) {
    val server = startAddressServer(args.firstOrNull()?.toInt() ?: 8080)
    println("Address server at http://localhost:${server.address.port}/kladr/")
}
