/*
 * Extends Result with share categories and per-item share and fission counts; all counts are
 * nullable Strings, so parse them before any arithmetic.
 */
package com.almera.dms.model.response

class ShareFissionList : Result() {
    var category: List<Category>? = null
    var share_list: List<ShareListItem>? = null

    class ShareListItem {
        var content: String? = null
        var content_type: String? = null
        var fission_num: String? = null
        var fission_pv: String? = null
        var fission_uv: String? = null
        var name: String? = null
        var share_num: String? = null
        var share_pv: String? = null
        var share_uv: String? = null
    }
}
