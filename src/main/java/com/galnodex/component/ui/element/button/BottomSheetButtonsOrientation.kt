/*
 * Defines three orientation choices for bottom sheet buttons.
 */
package com.galnodex.component.ui.element.button

enum class BottomSheetButtonsOrientation {
    VERTICAL, HORIZONTAL, AUTO
}
