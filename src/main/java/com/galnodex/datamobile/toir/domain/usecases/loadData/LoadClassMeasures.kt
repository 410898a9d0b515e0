package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Reads isNeedClearClassMeasures from the new-data response. userId, deviceId, flag and flow are
 * passed positionally, in that order.
 */
suspend fun loadClassMeasures(
    dataLoader: OnlineDataLoader,
    remoteLoadParams: OnlineDataLoader.RemoteLoadParams
): Either<Failure, Int> {
    return dataLoader.classMeasuresRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearClassMeasures,
        remoteLoadParams.progressListenerFlow,
    )
}
