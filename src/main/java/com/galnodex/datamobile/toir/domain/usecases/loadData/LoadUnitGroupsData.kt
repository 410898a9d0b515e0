package com.galnodex.datamobile.toir.domain.usecases.loadData

/**
 * Unit groups use their own clear flag; progress goes to the shared listener flow.
 */
internal suspend fun OnlineDataLoader.loadUnitGroupsData(remoteSetupParams: OnlineDataLoader.RemoteLoadParams) =
    unitGroupsRemoteLoader.run(
        userId = remoteSetupParams.userId,
        deviceId = remoteSetupParams.deviceId,
        clear = remoteSetupParams.newDataResponse.isNeedClearUnitGroups,
        progressListenerFlow = remoteSetupParams.progressListenerFlow
    )
