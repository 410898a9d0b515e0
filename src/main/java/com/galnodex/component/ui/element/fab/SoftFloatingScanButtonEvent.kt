package com.galnodex.component.ui.element.fab

/**
 * TOUCH_DOWN and TOUCH_UP bracket a press; CLICK reports a short one.
 */
enum class SoftFloatingScanButtonEvent {
    /**
     * Короткий клик
     */
    CLICK,

    /**
     * Нажатие на кнопку
     */
    TOUCH_DOWN,

    /**
     * Конец нажатия((то есть отпускание кнопки после нажатия))
     */
    TOUCH_UP
}
