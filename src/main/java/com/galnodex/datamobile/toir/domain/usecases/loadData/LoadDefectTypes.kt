package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Returns the loader's Failure or Int unchanged. The response's isNeedClearDefectTypes flag is
 * passed as the clear argument.
 */
suspend fun loadDefectTypes(
    dataLoader: OnlineDataLoader,
    remoteLoadParams: OnlineDataLoader.RemoteLoadParams
): Either<Failure, Int> {
    return dataLoader.defectTypesRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearDefectTypes,
        remoteLoadParams.progressListenerFlow,
    )
}
