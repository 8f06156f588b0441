/*
 * Maps each shop sort option to the direction string and column number that the listing query
 * sends.
 */
package com.zalnerix.common.utils

/** The order of the shop's product listing, as the listing's query sends it (sSortDir_0, iSortCol_0: 1 name, 2 price). */
enum class ShopDisplayMode(val sortDirection: String, val sortColumn: Int) {
    PRICE_ASCENDING("asc", 2),
    PRICE_DESCENDING("desc", 2),
    PRODUCT_MODE_AZ("asc", 1),
    PRODUCT_MODE_ZA("desc", 1);

    /**
     * These aliases return the existing constants, so comparing by either name gives the same
     * result.
     */
    companion object {
        val ALPHABETICAL get() = PRODUCT_MODE_AZ
        val ALPHABETICAL_INVERSE get() = PRODUCT_MODE_ZA
    }
}
