/*
 * Outcome values only: the enum carries no data or behaviour, so callers compare the constants
 * themselves.
 */
package com.zalnerix.common.utils

/** Whether a picked file can be sent: unreadable, too big, or fine. */
enum class FileStatus {
    FILE_ERROR,
    FILE_SIZE_NOT_SUPPORTED,
    FILE_SUCCESS
}
