package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.prefs.entities.YandexDiskExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.usecases.CheckYandexDiskConnectionUseCase

internal suspend fun SettingsExchangeViewModelImpl.yandexDiskConnectionCheckStep(
    yandexDiskSettings: YandexDiskExchangeSettingsEntity,
): Either<Failure, UseCase.None> {
    // Only the token is passed to the use case, so no other Yandex Disk setting affects this
    // check.
    return checkYandexDiskConnectionUseCase.run(
        CheckYandexDiskConnectionUseCase.Params(
            token = yandexDiskSettings.token
        )
    )
}
