/*
 * Request body listing the staff and member users for a new chat.
 */
package com.zalnerix.common.entities.api.chat.conversationactive

import com.zalnerix.common.entities.api.chat.auth.UsersMember

data class CreateNewChat(
    val usersStaff: List<UsersMember>,
    val usersMember: List<Any> = emptyList(),
)
