/*
 * Holds an ordered list of bottom sheet buttons plus their orientation, built through a fluent
 * Builder, and lets callers find buttons and read or toggle their enabled state by id or key code.
 * Enabled state lives in each button data's MutableState, so setters change it in place and
 * Compose readers of that state see the change. Every lookup takes the first match in list order.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

data class BottomSheetButtons(
    val list: List<BottomSheetButton>,
    val orientation: BottomSheetButtonsOrientation
) {

    /**
     * Buttons keep the order of button() calls; orientation stays AUTO unless orientation() is
     * called.
     */
    class Builder {

        private val list = mutableListOf<BottomSheetButton>()
        private var orientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO

        fun build() = BottomSheetButtons(list, orientation)

        fun button(data: BottomSheetButtonData, onClick: () -> Unit) = apply {
            list.add(BottomSheetButton(data, onClick))
        }

        fun orientation(orientation: BottomSheetButtonsOrientation) = apply {
            this.orientation = orientation
        }
    }

    /**
     * Does nothing when no button has this id; with duplicate ids only the first one changes.
     */
    fun setEnabled(id: String, isEnabled: Boolean) {
        list.firstOrNull { it.data.id == id }?.data?.isEnabled?.value = isEnabled
    }

    /**
     * The JvmName keeps this setter from clashing on the JVM with setPositiveEnabled(Boolean),
     * which has the same signature.
     */
    @set:JvmName("assignPositiveEnabled")
    var positiveEnabled: Boolean
        get() = isPositiveEnabled()
        set(value) = setPositiveEnabled(value)

    fun setPositiveEnabled(isEnabled: Boolean) = setEnabled(POSITIVE_BUTTON_ID, isEnabled)
    fun setNegativeEnabled(isEnabled: Boolean) = setEnabled(NEGATIVE_BUTTON_ID, isEnabled)
    fun setNeutralEnabled(isEnabled: Boolean) = setEnabled(NEUTRAL_BUTTON_ID, isEnabled)

    fun getById(id: String) = list.firstOrNull { it.data.id == id }
    /**
     * A null keyCodes list never matches, because null == true is false.
     */
    fun getByKeyCode(keyCode: Int) = list.firstOrNull { it.data.keyCodes?.contains(keyCode) == true }

    /**
     * A missing button counts as enabled: with no neutral button, isNeutralEnabled() returns true.
     */
    fun isEnabled(id: String) = list.firstOrNull { it.data.id == id }?.data?.isEnabled?.value ?: true

    fun isPositiveEnabled() = isEnabled(POSITIVE_BUTTON_ID)
    fun isNegativeEnabled() = isEnabled(NEGATIVE_BUTTON_ID)
    fun isNeutralEnabled() = isEnabled(NEUTRAL_BUTTON_ID)

    fun positive() = getById(POSITIVE_BUTTON_ID)
    fun negative() = getById(NEGATIVE_BUTTON_ID)
    fun neutral() = getById(NEUTRAL_BUTTON_ID)
}
