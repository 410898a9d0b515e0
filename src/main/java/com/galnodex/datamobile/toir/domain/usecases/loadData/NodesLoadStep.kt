package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

class NodesLoadStep(
    private val onlineDataLoader: OnlineDataLoader,
    private val remoteLoadParams: OnlineDataLoader.RemoteLoadParams
) {
    /**
     * Node loading reads isNeedClearNodes; the node attributes step reads a separate flag from the
     * same response.
     */
    suspend operator fun invoke(): Either<Failure, Int> = onlineDataLoader.nodesRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearNodes,
        remoteLoadParams.progressListenerFlow
    )
}
