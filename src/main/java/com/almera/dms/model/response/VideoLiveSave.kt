/*
 * A response that adds a nullable video id to the fields of Result.
 */
package com.almera.dms.model.response

class VideoLiveSave : Result() {
    var video_id: String? = null
}
