package com.galnodex.datamobile.toir.domain.entities

/**
 * One text record read from an NFC tag.
 */
data class NfcRecord(
    val message: String,
)
