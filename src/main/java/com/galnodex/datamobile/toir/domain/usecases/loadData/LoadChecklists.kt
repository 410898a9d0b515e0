package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * The loader's Either result is returned as is. The response's isNeedClearChecklists flag is
 * passed as the clear argument.
 */
suspend fun loadChecklists(
    dataLoader: OnlineDataLoader,
    remoteLoadParams: OnlineDataLoader.RemoteLoadParams
): Either<Failure, Int> {
    return dataLoader.checklistsRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearChecklists,
        remoteLoadParams.progressListenerFlow,
    )
}
