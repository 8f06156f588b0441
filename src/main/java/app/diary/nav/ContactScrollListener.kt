/*
 * Callback that receives a scrollToContact flag, such as the one carried by
 * ActionToScrollCenterContact.
 */
package app.diary.nav

interface ContactScrollListener {
    fun onScrollToContact(scrollToContact: Boolean)
}
