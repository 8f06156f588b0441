/*
 * Seven screen kinds as enum constants, ordered as declared.
 */
package app.navigation2

enum class ScreenType {
    SELECTOR_CENTER,
    SELECTOR_ACCOUNT,
    CHANGE_PASSWORD,
    TERMS_CONDITION,
    INDUCTION,
    VERIFY_EMAIL,
    HOME
}
