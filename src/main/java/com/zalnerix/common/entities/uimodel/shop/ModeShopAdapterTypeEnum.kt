/*
 * Mode flag for the shop list; its entries carry no values.
 */
package com.zalnerix.common.entities.uimodel.shop

/** What the shop's product list shows: a category's products, or the results of a text search. */
enum class ModeShopAdapterTypeEnum {
    GETPRODUCTS,
    SEARCHDOOFINDERPRODUCTS
}
