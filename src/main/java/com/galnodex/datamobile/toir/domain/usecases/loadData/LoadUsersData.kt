package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.map

import kotlin.jvm.internal.Ref

/**
 * Pass the same ref to UsersLoadResultMapper; it learns the user count only through it.
 */
internal suspend fun OnlineDataLoader.loadUsersData(
    remoteSetupParams: OnlineDataLoader.RemoteLoadParams,
    qtyLoaded: Ref.IntRef
) = usersRemoteLoader.run(
    userId = remoteSetupParams.userId,
    deviceId = remoteSetupParams.deviceId,
    clear = remoteSetupParams.newDataResponse.isNeedClearUsers,
    progressListenerFlow = remoteSetupParams.progressListenerFlow
).map(UsersQtyLoadedSetter(qtyLoaded))
