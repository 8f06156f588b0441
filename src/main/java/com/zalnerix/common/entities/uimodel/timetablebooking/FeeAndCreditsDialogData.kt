package com.zalnerix.common.entities.uimodel.timetablebooking

import app.adapters.multi.PaymentActionListener

/**
 * A booking refused until a fee is paid or credits are bought: the server's code (1120-1131, 7033), its message and
 * the texts of its buttons, and what the buttons do.
 */
data class FeeAndCreditsDialogData(
    val title: String,
    val message: String?,
    val errorCode: Int?,
    val actionFee: String?,
    val actionCredits: String?,
    val listener: PaymentActionListener?
)
