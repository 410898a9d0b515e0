/*
 * Reports whether the app was updated. The result is true only when the stored last version code
 * is below the current build's code and this is not the first launch.
 */
package com.galnodex.datamobile.toir.domain.usecases.app

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider

class IsAppUpdatedUseCase(
    private val settingsManager: SettingsManager,
    private val buildInfoProvider: BuildInfoProvider,
) : UseCase<Boolean, None>() {

    suspend fun run(): Either<Failure, Boolean> = run(None)

    /**
     * For example, stored 41 and build 42 without first launch gives true, while equal codes or a
     * first launch give false.
     */
    override suspend fun run(params: None): Either<Failure, Boolean> =
        (settingsManager.app.lastAppVersionCode < buildInfoProvider.getAppVersionCode()
                && !settingsManager.app.isFirstLaunch).toRight()
}
