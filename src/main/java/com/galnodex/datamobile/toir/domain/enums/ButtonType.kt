/*
 * Names the buttons the app reacts to and gives each a default Android key code.
 */
package com.galnodex.datamobile.toir.domain.enums

import android.view.KeyEvent

enum class ButtonType {
    SCAN, RFID, ENTER, ESCAPE, TAB, UP, DOWN, LEFT, RIGHT;

    val defaultCode: Int
        get() = when (this) {
            // SCAN and RFID get 0 here, while every other button maps to a standard KeyEvent
            // constant.
            SCAN, RFID -> 0
            ENTER -> KeyEvent.KEYCODE_ENTER
            ESCAPE -> KeyEvent.KEYCODE_ESCAPE
            TAB -> KeyEvent.KEYCODE_TAB
            UP -> KeyEvent.KEYCODE_DPAD_UP
            DOWN -> KeyEvent.KEYCODE_DPAD_DOWN
            LEFT -> KeyEvent.KEYCODE_DPAD_LEFT
            RIGHT -> KeyEvent.KEYCODE_DPAD_RIGHT
        }
}
