/*
 * Checks the device id against the banned id list and returns the answer as a Right, so this code
 * never produces a Left.
 */
package com.galnodex.datamobile.toir.domain.usecases.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.licensing.Blacklist

class DeviceInBlackListChecker(
    private val deviceIdManager: DeviceIdManager,
) : SimpleUseCase {

    /**
     * Right(true) only when the value from getId is contained in bannedDeviceId.
     */
    suspend fun run(): Either<Failure, Boolean> = Blacklist.bannedDeviceId.contains(deviceIdManager.getId()).toRight()
}
