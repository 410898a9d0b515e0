package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Arguments are positional, so their order must match run's parameters. The clear flag comes from
 * isNeedClearChecklistDocs.
 */
suspend fun loadChecklistDocs(
    dataLoader: OnlineDataLoader,
    remoteLoadParams: OnlineDataLoader.RemoteLoadParams
): Either<Failure, Int> {
    return dataLoader.checklistDocsRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearChecklistDocs,
        remoteLoadParams.progressListenerFlow,
    )
}
