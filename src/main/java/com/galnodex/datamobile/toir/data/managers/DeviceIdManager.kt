/*
 * Contract for reading the device identifier in three forms: full details, a nullable string, or
 * an Either holding a Failure when there is no ID.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

interface DeviceIdManager {
    suspend fun getIdDetails(): DeviceIdIdentifier.DeviceId?
    suspend fun getId(): String?
    suspend fun getIdOrFail(): Either<Failure, String>
}
