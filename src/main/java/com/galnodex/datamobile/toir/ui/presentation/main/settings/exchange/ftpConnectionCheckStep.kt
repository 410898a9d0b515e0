package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.prefs.entities.FtpExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.usecases.CheckFtpConnectionUseCase

internal suspend fun SettingsExchangeViewModelImpl.ftpConnectionCheckStep(
    ftpExchangeSettingsEntity: FtpExchangeSettingsEntity,
): Either<Failure, UseCase.None> {
    // run is awaited inline in the caller's coroutine. Success carries only UseCase.None, so the
    // Failure side holds all the information.
    return checkFtpConnectionUseCase.run(CheckFtpConnectionUseCase.Params(ftpExchangeSettingsEntity))
}
