/*
 * Three kinds of change that can be applied to a session.
 */
package app.training.workout

enum class SessionAction {
    EDIT,
    ADD,
    DELETE,
}
