package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider

class IsCanCheckCloudLicenseByLastTimestampUseCase(
    private val sessionProvider: SessionProvider,
    private val buildInfoProvider: BuildInfoProvider,
) : UseCase<Boolean, IsCanCheckCloudLicenseByLastTimestampUseCase.Params>() {

    object Params

    /**
     * Timestamp and timeout are in seconds and compared in milliseconds; a null timestamp counts
     * as 0. Example: timeout 3600 s, last check 1000 s ago gives 1,000,000 < 3,600,000, so false.
     */
    override suspend fun run(params: Params): Either<Failure, Boolean> {
        // 1) Check validation by cloudBetweenCheckTimeout (in sec)
        val cloudBetweenCheckTimeout = buildInfoProvider.getCloudBetweenCheckTimeout() * 1000
        // And as result get the result: yes/no
        return ((System.currentTimeMillis()
                // Then we check how much time has passed from the last check (in sec) to the current time.
                - (sessionProvider.getCloudLastCheckTimestamp() ?: 0L) * 1000) >=
                cloudBetweenCheckTimeout).toRight()
    }

    suspend fun run(): Either<Failure, Boolean> = run(Params)
}
