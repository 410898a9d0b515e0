/*
 * Holds a date mask that uses underscores instead of spaces or colons.
 */
package com.galnodex.datamobile.toir.extensions

object DateUtils {
    const val UNLOAD_BACKUP_DATE_MASK = "yyyy_MM_dd_HH_mm_ss"
}
