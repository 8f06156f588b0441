@file:JvmName("ShopCategoriesDtoKt")

package com.zalnerix.common.entities.api.shop.categories

// Walks the category tree and invokes completion for each node with the given id
fun ShopCategoryItemDto.getCategory(
    idCategory: Int,
    completion: (ShopCategoryItemDto) -> Unit
) {
    // A match stops descent below this node only, so other nodes with the same id still invoke
    // completion.
    if (id == idCategory) {
        completion(this)
    } else {
        children?.forEach {
            it.getCategory(idCategory, completion)
        }
    }
}

// Collects the ids and names of all descendants into filters
fun ShopCategoryItemDto.getChildren(
    filters: MutableMap<Int, String>
) {
    children?.forEach {
        // A null name is stored as "", and a repeated id keeps the last-visited name.
        filters[it.id] = it.name ?: ""
        it.getChildren(filters)
    }
}
