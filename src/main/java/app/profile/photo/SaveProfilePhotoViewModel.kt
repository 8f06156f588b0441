/*
 * Reads a saved photo by file name, encodes it as Base64 and sends it through the avatar
 * repository, then reports the outcome through saveResult. The work runs on the IO dispatcher
 * inside viewModelScope, so it ends when the view model is cleared, and postValue hands the result
 * back to observers.
 */
package app.profile.photo

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ChangeProfileAvatarRepository
import app.result.Result

class SaveProfilePhotoViewModel (private val changeProfileAvatarRepository: ChangeProfileAvatarRepository): ViewModel(){
    val saveResult = SingleLiveEvent<String>()

    fun saveImageInBase64(
        context: Context,
        nameFile: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                getPhotoFile(context, nameFile).let { file ->
                    BitmapFactory.decodeFile(file.absolutePath)
                        .toString64()
                        .let {
                            // The photo folder is removed whatever Result the repository returns,
                            // but not if the call throws.
                            changeProfileAvatarRepository.changeProfileAvatar(it).also {
                                // The photos folder is emptied once the upload has finished
                                getPhotoDirectory(context).deleteManyFilesInDirectory()
                            }
                        }
                }
            }.also { result ->
                with(saveResult) {
                    // Observers get the returned data on success and null for any other Result, so
                    // they must accept null.
                    when (result) {
                        is Result.Success -> postValue(result.data)
                        else -> postValue(null)
                    }
                }

            }
        }

    }
}
