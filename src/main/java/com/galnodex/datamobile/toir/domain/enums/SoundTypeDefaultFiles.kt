/*
 * Holds the default sound file names that SoundType.defaultSoundName returns. The JvmName
 * annotation makes Java see these constants as static members of class SoundTypeKt.
 */
@file:JvmName("SoundTypeKt")

package com.galnodex.datamobile.toir.domain.enums

const val SUCCESS_SCAN_DEFAULT_FILE = "success_scan.mp3"
const val SOUND_COMPLETE_ROW_DEFAULT_FILE = "complete_row.mp3"
const val SOUND_UPDATE_ROW_DEFAULT_FILE = "update_row.mp3"
const val SOUND_SUCCESS_OPERATION_DEFAULT_FILE = "success_operation.mp3"
const val SOUND_NEW_DATA_DEFAULT_FILE = "new_data.mp3"
const val SOUND_ERROR_DEFAULT_FILE = "error.mp3"
const val SOUND_OTHER_NOTIFICATION_DEFAULT_FILE = "other_notification.mp3"
