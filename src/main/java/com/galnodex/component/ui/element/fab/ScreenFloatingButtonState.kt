package com.galnodex.component.ui.element.fab

/**
 * Значение {@link SoftFloatingScanButtonState.positionX} или {@link SoftFloatingScanButtonState.positionY}
 * для неопределённой позиции кнопки.
 */
const val UNDEFINED_SOFT_SCANNER_BUTTON_POSITION = -1
