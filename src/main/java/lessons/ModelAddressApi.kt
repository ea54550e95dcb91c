/*
 * Declares a Retrofit client that reads regions and cities as JSON, which Gson maps into small
 * data classes; the companion builds the client once and returns that same instance later.
 */
package lessons

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ModelAddressApi {

    @GET("region")
    suspend fun regions() : List<Region>

    @GET("city")
    suspend fun cities(@Query("region_id") region : Long? = null) : List<City>

    data class Region(
        val name_with_type : String
    )

    data class City(
        val type : String,
        val city : String
    )

    companion object {
        private var api: ModelAddressApi? = null

        // Only the matching access key gets the real base URL, the setting address.url
        fun getApi(key : String = ""): ModelAddressApi{
            // Once built, the cached instance is returned and any later key is ignored.
            return api ?: Retrofit.Builder()
                .baseUrl(if(key == "YOUR_ACCESS_KEY") System.getProperty("address.url", "https://address.example/kladr/") else "")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ModelAddressApi::class.java).also { api = it }
        }
    }
}
