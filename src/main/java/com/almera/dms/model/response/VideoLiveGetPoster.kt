/*
 * Extends Result with one nullable pic string and adds nothing else.
 */
package com.almera.dms.model.response

class VideoLiveGetPoster : Result() {
    var pic: String? = null
}
