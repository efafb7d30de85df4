package com.obvizo.v2.core.common.utils

import android.os.Build

object Utils {

    /** True from API 30 (Android 11) up. */
    fun has_API30() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * False for null and for "", but a blank string such as " " counts as valid.
     */
    fun isStringValid(value: String?) = !value.isNullOrEmpty()
}
