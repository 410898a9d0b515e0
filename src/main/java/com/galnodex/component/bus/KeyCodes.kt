/*
 * Declares the key-code lists that identify enter, back and bottom-sheet actions.
 */
package com.galnodex.component.bus

interface KeyCodes {
    fun getEnter(): List<Int>
    fun getBack(): List<Int>
    fun getBottomSheetCommit(): List<Int>
    fun getBottomSheetNeutral(): List<Int>
    fun getBottomSheetDismiss(): List<Int>
    fun getBottomSheetClose(): List<Int>
}
