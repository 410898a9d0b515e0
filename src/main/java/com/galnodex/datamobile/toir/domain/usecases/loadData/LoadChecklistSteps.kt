package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Same pattern as the other loaders; only the loader and the isNeedClearChecklistSteps flag
 * differ. The Failure or count passes through unchanged.
 */
suspend fun loadChecklistSteps(
    dataLoader: OnlineDataLoader,
    remoteLoadParams: OnlineDataLoader.RemoteLoadParams
): Either<Failure, Int> {
    return dataLoader.checklistStepsRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearChecklistSteps,
        remoteLoadParams.progressListenerFlow,
    )
}
