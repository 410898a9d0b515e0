package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

class RepairTypesLoadStep(
    private val onlineDataLoader: OnlineDataLoader,
    private val remoteLoadParams: OnlineDataLoader.RemoteLoadParams
) {
    /**
     * Runs the repair types loader with the shared user, device and progress flow, plus the
     * isNeedClearRepairTypes flag.
     */
    suspend operator fun invoke(): Either<Failure, Int> = onlineDataLoader.repairTypesRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearRepairTypes,
        remoteLoadParams.progressListenerFlow
    )
}
