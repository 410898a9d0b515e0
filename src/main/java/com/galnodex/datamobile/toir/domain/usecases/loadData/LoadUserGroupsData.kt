package com.galnodex.datamobile.toir.domain.usecases.loadData

/**
 * User groups use their own clear flag; progress goes to the shared listener flow.
 */
internal suspend fun OnlineDataLoader.loadUserGroupsData(remoteSetupParams: OnlineDataLoader.RemoteLoadParams) =
    userGroupsRemoteLoader.run(
        userId = remoteSetupParams.userId,
        deviceId = remoteSetupParams.deviceId,
        clear = remoteSetupParams.newDataResponse.isNeedClearUserGroups,
        progressListenerFlow = remoteSetupParams.progressListenerFlow
    )
