package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Defect docs go through defectLogsRemoteLoader, with the clear flag taken from
 * isNeedClearDefectDocs.
 */
suspend fun loadDefectDocs(
    dataLoader: OnlineDataLoader,
    remoteLoadParams: OnlineDataLoader.RemoteLoadParams
): Either<Failure, Int> {
    return dataLoader.defectLogsRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearDefectDocs,
        remoteLoadParams.progressListenerFlow,
    )
}
