package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

class MaterialsLoadStep(
    private val onlineDataLoader: OnlineDataLoader,
    private val remoteLoadParams: OnlineDataLoader.RemoteLoadParams
) {
    /**
     * Runs the materials loader with the shared params; only the clear flag is materials-specific,
     * taken from newDataResponse.
     */
    suspend operator fun invoke(): Either<Failure, Int> = onlineDataLoader.materialsRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearMaterials,
        remoteLoadParams.progressListenerFlow
    )
}
