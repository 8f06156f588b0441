/*
 * Layout kinds for the result page; ResultData defaults to DOUBLE_TEXT, and its satisfaction
 * constructor picks SATISFACTION.
 */
package com.zalnerix.common.entities.uimodel.commons

/** The body that ResultScreenFragment lays out under its header. */
enum class TypeResultScreen {
    DOUBLE_TEXT, DOUBLE_TEXT_WITH_STAND_OUT, TRIPLE_TEXT, DOUBLE_BUTTON_TEXT, TRIPLE_BUTTON_TEXT, SATISFACTION,
    ADD_BOOKING_CALENDAR
}
