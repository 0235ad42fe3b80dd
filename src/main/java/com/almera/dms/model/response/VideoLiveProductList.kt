/*
 * Holds the product list for a live video and lets both the list and each product travel through
 * an Android Parcel. The outer writeToParcel writes the list with writeTypedList. The outer Parcel
 * constructor rebuilds it through createTypedArrayList, which calls the nested CREATOR once per
 * item. Each product writes its string fields in a fixed order, and its Parcel constructor reads
 * them back in that same order.
 */
package com.almera.dms.model.response

import android.os.Parcel
import android.os.Parcelable

class VideoLiveProductList() : Result() {
    /**
     * Null until it is set or read from a parcel; a null list written by writeTypedList comes back
     * as null from createTypedArrayList.
     */
    var video_product: List<VideoLiveProduct>? = null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(video_product)
    }

    constructor(parcel: Parcel) : this() {
        video_product = parcel.createTypedArrayList(VideoLiveProduct.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    class VideoLiveProduct() : Parcelable {
        var name: String? = null
        var pic_thumb: String? = null
        var sku_id: String? = null
        var product_name: String? = null
        var adwords: String? = null
        var price: String? = null
        var amount: String? = null
        var pic_url: String? = null
        var product_status: String? = null
        var sku_status: String? = null
        var pos: String? = null
        var upload: String? = null
        var recommend: String? = null
        /**
         * Writes eleven string fields with no names attached, so the order must match the reads in
         * the Parcel constructor; swapping two lines on one side would shift every later value
         * into the wrong field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sku_id)
            parcel.writeString(product_name)
            parcel.writeString(adwords)
            parcel.writeString(price)
            parcel.writeString(amount)
            parcel.writeString(pic_url)
            parcel.writeString(product_status)
            parcel.writeString(sku_status)
            parcel.writeString(pos)
            parcel.writeString(upload)
            parcel.writeString(recommend)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(parcel: Parcel) : this() {
            sku_id = parcel.readString()
            product_name = parcel.readString()
            adwords = parcel.readString()
            price = parcel.readString()
            amount = parcel.readString()
            pic_url = parcel.readString()
            product_status = parcel.readString()
            sku_status = parcel.readString()
            pos = parcel.readString()
            upload = parcel.readString()
            recommend = parcel.readString()
        }

        /**
         * createTypedArrayList in the outer class calls this once per item to rebuild each product
         * from the parcel.
         */
        companion object CREATOR : Parcelable.Creator<VideoLiveProduct> {
            override fun createFromParcel(parcel: Parcel): VideoLiveProduct {
                return VideoLiveProduct(parcel)
            }

            override fun newArray(size: Int): Array<VideoLiveProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Lets the framework rebuild the list from a Parcel; newArray returns a size-length array of
     * nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<VideoLiveProductList> {
        override fun createFromParcel(parcel: Parcel): VideoLiveProductList {
            return VideoLiveProductList(parcel)
        }

        override fun newArray(size: Int): Array<VideoLiveProductList?> {
            return arrayOfNulls(size)
        }
    }
}
