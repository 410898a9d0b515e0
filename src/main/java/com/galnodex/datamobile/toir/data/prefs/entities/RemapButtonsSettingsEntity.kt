/*
 * Groups nine integer key assignments, one per button action, from scan and RFID through the four
 * arrows.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

data class RemapButtonsSettingsEntity(
    val scanKey: Int,
    val rfidKey: Int,
    val enterKey: Int,
    val escapeKey: Int,
    val tabKey: Int,
    val upArrowKey: Int,
    val downArrowKey: Int,
    val leftArrowKey: Int,
    val rightArrowKey: Int
)
