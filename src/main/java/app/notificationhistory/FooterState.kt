/*
 * Footer modes that set the show-more button's text, color and clickability.
 */
package app.notificationhistory

enum class FooterState {
    SHOW_MORE,
    LOADING,
    NOT_SHOW_MORE
}
