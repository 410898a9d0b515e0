package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

class RepairMaterialValuesLoadStep(
    private val onlineDataLoader: OnlineDataLoader,
    private val remoteLoadParams: OnlineDataLoader.RemoteLoadParams
) {
    /**
     * The loader is repairMaterialValuesRemoteLoader, but the flag passed is
     * isNeedClearRepairMaterials, distinct from the plain materials flag.
     */
    suspend operator fun invoke(): Either<Failure, Int> = onlineDataLoader.repairMaterialValuesRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearRepairMaterials,
        remoteLoadParams.progressListenerFlow
    )
}
