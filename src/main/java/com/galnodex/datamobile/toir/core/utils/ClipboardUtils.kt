/*
 * Puts plain text on the system clipboard through the given context.
 */
package com.galnodex.datamobile.toir.core.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardUtils(var appContext: Context) {
    fun copyTextToClipboard(text: String): Boolean {
        // as? gives null when the service is absent or not a ClipboardManager, and the method then
        // returns false.
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        return if (clipboard != null) {
            // The clip label is empty; only the text matters.
            val clip = ClipData.newPlainText("", text)
            clipboard.setPrimaryClip(clip)
            return true
        } else {
            return false
        }
    }
}
