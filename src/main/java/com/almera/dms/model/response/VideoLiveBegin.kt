/*
 * Extends Result with a nullable, mutable list of possibly null live products.
 */
package com.almera.dms.model.response

class VideoLiveBegin : Result() {
    var prod: MutableList<VideoLiveProductList.VideoLiveProduct?>? = null
}
