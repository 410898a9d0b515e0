package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.prefs.entities.OnlineExchangeSettingsEntity

internal suspend fun SettingsExchangeViewModelImpl.onlineConnectionCheckStep(
    onlineSettings: OnlineExchangeSettingsEntity
): Either<Failure, UseCase.None> {
    // The settings entity goes to onlineConnectionChecker unchanged. Success carries nothing
    // beyond UseCase.None.
    return onlineConnectionChecker.run(onlineSettings)
}
