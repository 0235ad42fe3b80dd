/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): an item that tells
 * BaseMultiItemQuickAdapter which of its registered layouts to use. Written in Kotlin (not Java) so that Kotlin
 * items can declare `override val itemType` (LiveAddProductViewModel.ProductItem); Java sees `int getItemType()`.
 */
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
