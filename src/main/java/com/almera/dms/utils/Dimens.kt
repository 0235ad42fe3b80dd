package com.almera.dms.utils

/**
 * The name some Kotlin views use for [DisplayUtils].
 */
typealias Dimens = DisplayUtils
