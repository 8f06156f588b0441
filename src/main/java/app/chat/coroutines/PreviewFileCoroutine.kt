/*
 * Reads a picked file's display name, MIME type and byte size from its content URI on an IO thread
 * and stores the result as the view model's pending file. It then publishes a pair of file status
 * and file name, and switches the message type to sending a file. Files of 6 MB or more are
 * rejected by size.
 */
package app.chat.coroutines

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import app.tasks.FileInfo
import com.zalnerix.common.utils.FileStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PreviewFileCoroutine {
    suspend fun run(viewModel: ConversationViewModel, uri: Uri, resolver: ContentResolver) {
        // Only the query runs on Dispatchers.IO; the assignment and the steps after it run back on
        // the caller's context.
        viewModel.pendingFile = withContext(Dispatchers.IO) {
            FileInfoQuery.run(uri, resolver)
        }

        val errorData = when (val fileInfo = viewModel.pendingFile) {
            null -> Pair(FileStatus.FILE_ERROR, null)
            else -> {
                // Integer division truncates: 6,186,598 bytes gives 5 and passes, while exactly
                // 6,291,456 bytes gives 6 and is rejected.
                val size = fileInfo.size / 1024 / 1024 // Convert to MB
                if (size > 5) Pair(FileStatus.FILE_SIZE_NOT_SUPPORTED, null)
                else Pair(FileStatus.FILE_SUCCESS, fileInfo.name)
            }
        }

        viewModel.errorData.value = errorData
        viewModel.messageType.set(ConversationViewModel.MessageType.SEND_FILE_MESSAGE)
    }

    private object FileInfoQuery {
        fun run(uri: Uri, resolver: ContentResolver): FileInfo {
            val fileInfo = FileInfo(uri)
            // A null projection requests all columns; if the cursor is null or has no rows, the
            // FileInfo keeps only its uri and its own defaults.
            resolver.query(
                uri,
                null,
                null,
                null,
                null,
                null,
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    fileInfo.name =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    fileInfo.type = resolver.getType(uri)
                    fileInfo.size =
                        cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                }
            }
            return fileInfo
        }
    }
}
