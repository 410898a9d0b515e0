package com.galnodex.datamobile.toir.core

import android.view.KeyEvent
import com.galnodex.component.bus.KeyCodes
import com.galnodex.datamobile.toir.data.managers.SettingsManager

/**
 * Класс для хранения сочетаний клавиш для различных действий
 * Базируется на интерфейсе [KeyCodes] и дополняет его своими действиями
 */
class ActionKeyCodes(
    private val settingsManager: SettingsManager,
) : KeyCodes {

    /**
     * The remapped key is read from settings on every call.
     */
    override fun getEnter() = listOf(KeyEvent.KEYCODE_ENTER, settingsManager.remapButtons.enterKey)

    override fun getBack() =
        listOf(KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_BACK, settingsManager.remapButtons.escapeKey)

    /* Заглушки-дополнения для кнопок диалоговых окон. */
    private val bottomSheetCommit = getEnter()
    private val bottomSheetDismiss = getBack()
    /**
     * Empty lists mean no key triggers the neutral or close buttons.
     */
    private val bottomSheetNeutral = listOf<Int>()
    private val bottomSheetClose = listOf<Int>()

    override fun getBottomSheetCommit() = bottomSheetCommit

    override fun getBottomSheetDismiss() = bottomSheetDismiss

    override fun getBottomSheetNeutral() = bottomSheetNeutral

    override fun getBottomSheetClose() = bottomSheetClose
}
