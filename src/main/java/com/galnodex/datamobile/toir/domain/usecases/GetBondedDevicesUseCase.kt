/*
 * Lists paired Bluetooth devices as domain entities. The adapter arrives wrapped in an Either from
 * the provider. A provider failure is returned as is, and a switched-off adapter yields a Disabled
 * failure. Otherwise each bonded device is copied into an entity that holds its name and address.
 */
package com.galnodex.datamobile.toir.domain.usecases

import android.annotation.SuppressLint
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.providers.BluetoothAdapterProvider
import com.galnodex.datamobile.toir.domain.entities.BluetoothDevice

/**
 * Получение списка устройств Bluetooth с которыми есть
 * сопряжение.
 */
class GetBondedDevicesUseCase(
    private val bluetoothAdapterProvider: BluetoothAdapterProvider
) : UseCase<List<BluetoothDevice>, GetBondedDevicesUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Either<Failure, List<BluetoothDevice>> {
        return when (val adapterResult = bluetoothAdapterProvider.adapter) {
            is Either.Left -> Either.Left(adapterResult.a)
            is Either.Right -> {
                val adapter = adapterResult.b
                // Bonded devices are read only while the adapter is enabled; an empty bonded set
                // gives an empty Right list, not a failure.
                if (adapter.isEnabled) {
                    val items = mutableListOf<BluetoothDevice>()
                    // The annotation only silences the lint permission check for this call.
                    @SuppressLint("MissingPermission")
                    adapter.bondedDevices.forEach { device ->
                        items.add(
                            BluetoothDevice(
                                name = device.name,
                                address = device.address
                            )
                        )
                    }
                    // toList returns a read-only copy of the collected devices.
                    items.toList().toRight()
                } else {
                    Failure.Bluetooth.Disabled.toLeft()
                }
            }
        }
    }

}
