/*
 * Turns each accounting new-data response into OnlineDataLoader.RemoteLoadParams, attaching the
 * progress flow, user id and device id fixed at construction. Because it implements the function
 * type, an instance can be passed wherever that mapping is expected.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NewDataAccountingResponseDto
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import kotlinx.coroutines.flow.MutableSharedFlow

class RemoteLoadParamsMapper(
    private val progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    private val userId: String,
    private val deviceId: String
) : (NewDataAccountingResponseDto) -> OnlineDataLoader.RemoteLoadParams {
    override operator fun invoke(
        newDataResponse: NewDataAccountingResponseDto
    ): OnlineDataLoader.RemoteLoadParams {
        // Every call yields a new params object, but all of them share the same flow instance.
        return OnlineDataLoader.RemoteLoadParams(
            progressListenerFlow = progressListenerFlow,
            userId = userId,
            deviceId = deviceId,
            newDataResponse = newDataResponse
        )
    }
}
