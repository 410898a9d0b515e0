package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerViewModel
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaPagerViewModelDefinition :
    Function2<Scope, ParametersHolder, MediaPagerViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaPagerViewModel {
        // List::class checks only the raw list type, so the element type of the media list rests
        // on the caller. The image source must be passed second.
        return MediaPagerViewModelImpl(
            mediaList = params.elementAt(0, List::class),
            imageSource = params.elementAt(1, ExchangeItemSource::class),
            fileDeleter = scope.get(),
            operationPhotoDbDeleter = scope.get()
        )
    }
}
