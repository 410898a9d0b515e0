/*
 * Defines sound categories keyed by integer codes. defaultSoundName maps each category to one of
 * the file-name constants declared in SoundTypeDefaultFiles.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class SoundType(val id: Int) {
    SUCCESS_SCAN(1000),
    SUCCESS_ROW(1001),
    SUCCESS_OPERATION(1002),
    NEW_DATA(2000),
    OTHER_NOTIFICATION(2001),
    ERROR(3000);

    fun defaultSoundName(): String {
        return when (this) {
            SUCCESS_SCAN -> SUCCESS_SCAN_DEFAULT_FILE
            SUCCESS_ROW -> SOUND_COMPLETE_ROW_DEFAULT_FILE
            SUCCESS_OPERATION -> SOUND_SUCCESS_OPERATION_DEFAULT_FILE
            NEW_DATA -> SOUND_NEW_DATA_DEFAULT_FILE
            ERROR -> SOUND_ERROR_DEFAULT_FILE
            OTHER_NOTIFICATION -> SOUND_OTHER_NOTIFICATION_DEFAULT_FILE
        }
    }

    companion object {
        /**
         * Returns the first entry whose id equals code. For example, 1002 gives SUCCESS_OPERATION,
         * and an unknown code such as 1003 gives null.
         */
        fun getByCode(code: Int): SoundType? {
            return entries.firstOrNull { it.id== code }
        }
    }
}
