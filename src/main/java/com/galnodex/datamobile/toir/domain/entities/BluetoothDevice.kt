/*
 * Pairs a Bluetooth device's name with its address, both non-null strings.
 */
package com.galnodex.datamobile.toir.domain.entities

data class BluetoothDevice(
    val name: String,
    val address: String,
)
