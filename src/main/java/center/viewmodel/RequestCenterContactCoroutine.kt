/*
 * Loads the centre's contact details on the IO dispatcher and turns a successful result into a
 * fixed list of contact channels for centerContacts. After any outcome it marks the contact load
 * as done and calls notifyIfLoaded, so together with the options load it can trigger
 * virtualClassesEvent.
 */
package center.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.TypeContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainCenterViewModel.RequestCenterContactCoroutine() {
    when (val maybeContactDetailsCenter = withContext(Dispatchers.IO) {
        ContactDetailsCoroutine()
    }) {
        is Result.Success -> {
            // run lets the response's fields (phone, geolocation, email, web and the social links)
            // be read without a prefix.
            maybeContactDetailsCenter.data.run {
                centerContacts.postValue(
                    arrayListOf<CenterContactData>().apply {
                        add(
                            CenterContactData(
                                type = TypeContact.CALL,
                                phone = phone
                            )
                        )
                        add(
                            CenterContactData(
                                type = TypeContact.LOCATION,
                                latitude = geolocation.latitude,
                                longitude = geolocation.longitude,
                                name = contactDetailsCenterRepositoryImpl.selectedCenterPreferences.getCenterName()
                            )
                        )
                        add(
                            CenterContactData(
                                type = TypeContact.SEND_EMAIL,
                                email = email
                            )
                        )
                        add(
                            CenterContactData(
                                type = TypeContact.WEBSITE,
                                urlWeb = web
                            )
                        )
                        add(
                            CenterContactData(
                                type = TypeContact.FACEBOOK,
                                urlFacebook = facebook
                            )
                        )
                        add(
                            CenterContactData(
                                type = TypeContact.INSTAGRAM,
                                urlInstagram = instagram
                            )
                        )
                    }
                )
            }
        }
        is Result.Failure -> {}
        is Result.Error -> Unit
    }

    // This runs after every branch, so a failed load still counts as finished.
    centerContactLoaded.set(true)
    MainCenterViewModel.notifyIfLoaded(this)
}
