package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

class NodeAttributesLoadStep(
    private val onlineDataLoader: OnlineDataLoader,
    private val remoteLoadParams: OnlineDataLoader.RemoteLoadParams
) {
    /**
     * Node attributes get their own flag, isNeedClearNodeAttributes, separate from
     * isNeedClearNodes used by the nodes step.
     */
    suspend operator fun invoke(): Either<Failure, Int> = onlineDataLoader.nodeAttributesRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearNodeAttributes,
        remoteLoadParams.progressListenerFlow
    )
}
