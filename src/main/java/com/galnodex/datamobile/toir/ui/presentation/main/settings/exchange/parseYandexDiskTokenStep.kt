package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import android.net.Uri

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.GetYandexDiskTokenFromUriUseCase

internal suspend fun SettingsExchangeViewModelImpl.parseYandexDiskTokenStep(
    url: Uri
): Either<Failure, String> {
    // On success the right side holds the token taken from url. Otherwise the left side holds a
    // Failure.
    return getYandexDiskTokenFromUriUseCase.run(GetYandexDiskTokenFromUriUseCase.Params(url))
}
