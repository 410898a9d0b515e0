/*
 * Returns the Bluetooth adapter wrapped as Right, or a Left no-permission failure when the runtime
 * connect permission is required but not granted.
 */
package com.galnodex.datamobile.toir.data.providers

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build

import androidx.core.app.ActivityCompat

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight

class BluetoothAdapterProviderImpl(
    private val context: Context,
    private val buildInfoProvider: BuildInfoProvider,
) : BluetoothAdapterProvider {

    /**
     * Computed on every read, so a permission granted later is seen on the next access without
     * rebuilding the provider.
     */
    override val adapter: Either<Failure, BluetoothAdapter>
        get() {
            // The permission is checked only from API 31 (S) upward, using the version that
            // buildInfoProvider reports. For example, on API 30 the check is skipped and the
            // adapter is returned directly.
            if (
                buildInfoProvider.getAndroidVersionCode() >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) != PERMISSION_GRANTED
            ) {
                return Failure.Bluetooth.NoPermissionGranted.toLeft()
            } else {
                val bluetoothManager = context
                    .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                return bluetoothManager.adapter.toRight()
            }
        }
}
