/*
 * Fetches the selected centre's contact details from the contact repository.
 */
package center.viewmodel

internal suspend fun MainCenterViewModel.ContactDetailsCoroutine() =
    contactDetailsCenterRepositoryImpl.getContactDetailsCenter()
