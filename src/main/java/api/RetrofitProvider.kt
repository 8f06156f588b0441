/*
 * Builds the Retrofit instance from the scope's Context and OkHttpClient: its base URL comes from
 * a string resource, ErrorCallAdapterFactory wraps calls and Gson converts JSON bodies.
 */
package api

import android.content.Context
import com.proyecto.sportlifeperu.R
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Retrofit {
        val application : Context = p1.get(Context::class, null, null)
        val client : OkHttpClient = p1.get(OkHttpClient::class, null, null)

        // Retrofit needs a base URL that ends in a slash; the builder throws
        // IllegalArgumentException when the resource value lacks one.
        return Retrofit.Builder()
            .baseUrl(application.getString(R.string.url_base_members))
            .client(client)
            .addCallAdapterFactory(ErrorCallAdapterFactory(null))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
