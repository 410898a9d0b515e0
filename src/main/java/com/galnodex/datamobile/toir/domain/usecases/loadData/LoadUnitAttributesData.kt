package com.galnodex.datamobile.toir.domain.usecases.loadData

/**
 * Whether stored unit attributes are cleared follows this response's own flag, not the other
 * loaders'.
 */
internal suspend fun OnlineDataLoader.loadUnitAttributesData(remoteSetupParams: OnlineDataLoader.RemoteLoadParams) =
    unitAttributesRemoteLoader.run(
        userId = remoteSetupParams.userId,
        deviceId = remoteSetupParams.deviceId,
        clear = remoteSetupParams.newDataResponse.isNeedClearUnitAttributes,
        progressListenerFlow = remoteSetupParams.progressListenerFlow
    )
