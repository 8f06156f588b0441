/*
 * Exception that carries an ErrorInfo and uses its string form as the exception message.
 */
package com.twilio.conversations

class ConversationsException(val errorInfo: ErrorInfo, cause: Throwable? = null) : Exception(errorInfo.toString(), cause)
