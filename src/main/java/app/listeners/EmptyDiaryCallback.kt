/*
 * A DiaryCallback whose onEmptyDiary does nothing, so empty-diary events have no effect.
 */
package app.listeners

import app.adapters.multi.DiaryCallback

class EmptyDiaryCallback : DiaryCallback {
    override fun onEmptyDiary() {
    }
}
