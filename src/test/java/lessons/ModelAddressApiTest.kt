/*
 * Starts the address server stub on a free port and sets the address.url system property to its
 * URL. It then calls getApi and checks the regions and cities it reads. The server is stopped in
 * finally, so a failed assertion does not leave the port bound.
 */
package lessons

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import startAddressServer

class ModelAddressApiTest {
    @Test
    fun keyedApiReadsRegionsAndCities() = runBlocking {
        // Any other key gets no base URL, which Retrofit refuses
        assertThrows(IllegalArgumentException::class.java) { ModelAddressApi.getApi("") }
        val server = startAddressServer(0)
        try {
            System.setProperty("address.url", "http://localhost:${server.address.port}/kladr/")
            val api = ModelAddressApi.getApi("YOUR_ACCESS_KEY")
            assertEquals(listOf("г Москва", "Московская обл", "Респ Татарстан"), api.regions().map { it.name_with_type })
            // Region id 2 is the second region of the stub, which has three cities, and no id
            // gives all eight cities.
            assertEquals(listOf("Подольск", "Химки", "Коломна"), api.cities(2).map { it.city })
            assertEquals(8, api.cities().size)
        } finally {
            server.stop(0)
        }
    }
}
