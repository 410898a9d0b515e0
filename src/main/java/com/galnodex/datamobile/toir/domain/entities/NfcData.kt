/*
 * Wraps a list of NfcRecord entries, empty unless one is given.
 */
package com.galnodex.datamobile.toir.domain.entities

data class NfcData(
    val records: List<NfcRecord> = listOf(),
)
