package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

class RepairDocsLoadStep(
    private val onlineDataLoader: OnlineDataLoader,
    private val remoteLoadParams: OnlineDataLoader.RemoteLoadParams
) {
    /**
     * Delegates to the repair docs loader, passing isNeedClearRepairDocs so repair docs follow
     * their own flag in newDataResponse.
     */
    suspend operator fun invoke(): Either<Failure, Int> = onlineDataLoader.repairDocsRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearRepairDocs,
        remoteLoadParams.progressListenerFlow
    )
}
