package com.zalnerix.common.entities.api.wallet

/** The member's plan as the wallet's plans tab lists it: the centre's promotion title and subtitle. */
data class PlanSubscription(val title: String, val subtitle: String?)
