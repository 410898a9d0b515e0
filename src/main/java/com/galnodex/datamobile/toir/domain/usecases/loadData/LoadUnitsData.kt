package com.galnodex.datamobile.toir.domain.usecases.loadData

/**
 * Units use their own clear flag; progress goes to the shared listener flow.
 */
internal suspend fun OnlineDataLoader.loadUnitsData(remoteSetupParams: OnlineDataLoader.RemoteLoadParams) =
    unitsRemoteLoader.run(
        userId = remoteSetupParams.userId,
        deviceId = remoteSetupParams.deviceId,
        clear = remoteSetupParams.newDataResponse.isNeedClearUnits,
        progressListenerFlow = remoteSetupParams.progressListenerFlow
    )
