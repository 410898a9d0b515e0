/*
 * Result levels for bottom sheet data, each with a fixed integer id.
 */
package com.galnodex.component.ui.element.bottomsheet

enum class BottomSheetDataState(val id: Int) {
    SUCCESS(0),
    WARNING(1),
    ERROR(2)
}
