/*
 * Two actions a diary component can signal: a validity check or deletion.
 */
package app.diary.components

enum class DiaryComponentAction {
    IS_VALID, DELETE
}
