/*
 * Groups key code lists for the commit, dismiss, neutral and close actions, where null means that
 * action has no keys. The companion fills these lists from a KeyCodes source: with key listening
 * on it sets all four, and with it off it sets only the close list.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.bus.KeyCodes

data class BottomSheetKeyConfig(
    val commitKeyCodes: List<Int>? = null,
    val dismissKeyCodes: List<Int>? = null,
    val neutralKeyCodes: List<Int>? = null,
    val closeKeyCodes: List<Int>? = null
) {
    companion object {
        fun default(keyCodes: KeyCodes): BottomSheetKeyConfig {
            return BottomSheetKeyConfig(
                commitKeyCodes = keyCodes.getBottomSheetCommit(),
                dismissKeyCodes = keyCodes.getBottomSheetDismiss(),
                neutralKeyCodes = keyCodes.getBottomSheetNeutral(),
                closeKeyCodes = keyCodes.getBottomSheetClose()
            )
        }

        private fun onlyClose(keyCodes: KeyCodes): BottomSheetKeyConfig {
            return BottomSheetKeyConfig(closeKeyCodes = keyCodes.getBottomSheetClose())
        }

        /**
         * With needListenKeys false, commit, dismiss and neutral stay null, so only the close keys
         * are bound.
         */
        fun default(needListenKeys: Boolean, keyCodes: KeyCodes): BottomSheetKeyConfig {
            return if (needListenKeys) {
                default(keyCodes)
            } else {
                onlyClose(keyCodes)
            }
        }
    }
}
