/*
 * Phases kept in ChatClient.atomicStatus; the state is CONNECTED only once the conversation is
 * open.
 */
package app.chat

/**
 * Chat state
 */
internal enum class ConnectionState {
    DISCONNECT,
    CONNECTING,
    CONNECTED
}
