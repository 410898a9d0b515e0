/*
 * Exposes the device Bluetooth adapter, or a Failure when it cannot be obtained.
 */
package com.galnodex.datamobile.toir.data.providers

import android.bluetooth.BluetoothAdapter

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

interface BluetoothAdapterProvider {
    val adapter: Either<Failure, BluetoothAdapter>
}
