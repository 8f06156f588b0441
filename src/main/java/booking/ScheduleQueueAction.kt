/*
 * There are only two constants, so a when over this enum needs both branches.
 */
package booking

/** What a schedule's waiting-list button does: join the list or leave it. */
enum class ScheduleQueueAction {
    ADD_TO_WAITING_LIST,
    CANCEL_TO_WAITING_LIST
}
