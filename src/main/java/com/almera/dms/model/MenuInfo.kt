/*
 * Holds a menu entry's title with an optional path, delete flag and drawable resource; each
 * constructor sets the title plus a different subset, so unset flags stay false and the drawable
 * stays 0.
 */
package com.almera.dms.model

import androidx.annotation.DrawableRes

/**
 * @desscription 菜单信息
 */
class MenuInfo {
    var menuTitle: String
    var isDelete = false
    /**
     * Set only by the two path-taking constructors; reading it from other instances makes lateinit
     * throw.
     */
    lateinit var menuPath: String
    @DrawableRes
    var menuDrawableRes = 0

    constructor(menuTitle: String, menuPath: String) {
        this.menuTitle = menuTitle
        this.menuPath = menuPath
    }

    constructor(menuTitle: String, menuPath: String, menuDrawableRes: Int) {
        this.menuTitle = menuTitle
        this.menuPath = menuPath
        this.menuDrawableRes = menuDrawableRes
    }

    constructor(menuTitle: String, delete: Boolean, menuDrawableRes: Int) {
        this.menuTitle = menuTitle
        isDelete = delete
        this.menuDrawableRes = menuDrawableRes
    }

    constructor(menuTitle: String, delete: Boolean) {
        this.menuTitle = menuTitle
        isDelete = delete
    }

    constructor(menuTitle: String) {
        this.menuTitle = menuTitle
        isDelete = false
    }
}
