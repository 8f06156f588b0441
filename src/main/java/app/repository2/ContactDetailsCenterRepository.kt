/*
 * Fetches a center's contact details through ContactDetailsApi from a URL built from the
 * url_base_tg_center and contact-details endpoint resources, and returns them wrapped in Result.
 */
package app.repository2

import android.content.Context
import app.api.ContactDetailsApi
import app.result.Result
import app.prefs.CenterLocalPreferences
import app.prefs.SelectedCenterPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ContactDetailsCenter

open class ContactDetailsCenterRepository (
    private val context: Context,
    private val contactDetailsCenterApi: ContactDetailsApi,
    val selectedCenterPreferences: SelectedCenterPreferences,
    val centerLocalPreferences: CenterLocalPreferences
){
    //get the center contact details information.
    suspend fun getContactDetailsCenter(): Result<ContactDetailsCenter> {
        return try {
             val onlineUrl =
                 context.resources.getString(R.string.url_base_tg_center) + context.resources.getString(R.string.endpoint_get_contact_details_center)
             // Only the URL is passed to the API, with no token or center id.
             val responseApi = contactDetailsCenterApi.getContactDetails(onlineUrl)
             val contactDetails = responseApi.await()
             Result.Success(contactDetails)
        }catch (e: Exception) {
            // Any failure while building the URL or awaiting the reply becomes a Failure that
            // holds the exception.
            Result.Failure(e, null)
        }
    }
}
