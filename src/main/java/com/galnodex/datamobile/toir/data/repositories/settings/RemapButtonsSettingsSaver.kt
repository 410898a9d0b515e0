/*
 * Declares nine suspending setters, one for each remappable button, and each stores the Int key
 * code given for that button.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

/**
 * Интерфейс для сохранения настроек, имеющих отношение к ремапу кнопок.
 */
interface RemapButtonsSettingsSaver : SettingsSaver {

    suspend fun saveDownArrowKeyCode(keyCode: Int)

    suspend fun saveEnterKeyCode(keyCode: Int)

    suspend fun saveEscapeKeyCode(keyCode: Int)

    suspend fun saveLeftArrowKeyCode(keyCode: Int)

    suspend fun saveRfidKeyCode(keyCode: Int)

    suspend fun saveRightArrowKeyCode(keyCode: Int)

    suspend fun saveScanKeyCode(keyCode: Int)

    suspend fun saveTabKeyCode(keyCode: Int)

    suspend fun saveUpArrowKeyCode(keyCode: Int)
}
