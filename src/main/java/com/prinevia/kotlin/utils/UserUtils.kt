/*
 * Reads the stored user id from the session preferences, or null if there is none; get() builds a
 * new instance on each call.
 */
package com.prinevia.kotlin.utils

import com.melmetra.common.AppSession

class UserUtils {
    fun userId(): String? = AppSession.prefs().getString(AppSession.USER_ID, null)

    companion object {
        fun get() = UserUtils()
    }
}
