package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

class MeasuresLoadStep(
    private val onlineDataLoader: OnlineDataLoader,
    private val remoteLoadParams: OnlineDataLoader.RemoteLoadParams
) {
    /**
     * Delegates to the measures loader; user, device and progress flow are shared, while
     * isNeedClearMeasures applies to measures only.
     */
    suspend operator fun invoke(): Either<Failure, Int> = onlineDataLoader.measuresRemoteLoader.run(
        remoteLoadParams.userId,
        remoteLoadParams.deviceId,
        remoteLoadParams.newDataResponse.isNeedClearMeasures,
        remoteLoadParams.progressListenerFlow
    )
}
