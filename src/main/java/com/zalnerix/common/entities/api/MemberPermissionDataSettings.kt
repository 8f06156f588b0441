package com.zalnerix.common.entities.api

data class MemberPermissionDataSettings(
    val wantPolls: Boolean? = null
)
