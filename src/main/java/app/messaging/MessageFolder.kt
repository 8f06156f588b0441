/*
 * Two constants naming message folders, INBOX and PROFESSIONALS.
 */
package app.messaging

enum class MessageFolder {
    INBOX,
    PROFESSIONALS
}
