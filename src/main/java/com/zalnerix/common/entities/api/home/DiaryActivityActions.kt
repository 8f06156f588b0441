/*
 * Maps the numeric action of a diary entry to what it opens; id is the value the server sends.
 */
package com.zalnerix.common.entities.api.home

/** What a diary entry opens: a centre class, an induction task, a service, or an activity booked outside the app. */
enum class DiaryActivityActions(val id: Int) {
    ACTIVITY(1),
    INDUCTION_TASK(2),
    SERVICE(3),
    ACTIVITY_TO_WEB(4)
}
