package com.galnodex.datamobile.toir.testing

import android.view.KeyEvent
import com.galnodex.component.bus.KeyCodes

/** The key codes the activity provides to sheets (LocalKeyCodes), for screens shown without it. */
val testKeyCodes = object : KeyCodes {
    override fun getEnter() = listOf(KeyEvent.KEYCODE_ENTER)
    override fun getBack() = listOf(KeyEvent.KEYCODE_BACK)
    override fun getBottomSheetCommit() = listOf(KeyEvent.KEYCODE_ENTER)
    override fun getBottomSheetNeutral() = listOf(KeyEvent.KEYCODE_SPACE)
    override fun getBottomSheetDismiss() = listOf(KeyEvent.KEYCODE_DEL)
    override fun getBottomSheetClose() = listOf(KeyEvent.KEYCODE_BACK)
}
