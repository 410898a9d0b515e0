/*
 * Holds banned device ids; the list is empty, so it matches no id.
 */
package com.galnodex.datamobile.toir.licensing

object Blacklist {

    val bannedDeviceId = emptyList<String>()
}
