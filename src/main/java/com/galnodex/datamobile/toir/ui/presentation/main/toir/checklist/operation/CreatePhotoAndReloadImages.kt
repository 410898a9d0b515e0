/*
 * Creates a photo for a book-item image source by handing it to the checklist view model's
 * createImage.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

/**
 * Создание фото для указанного источника.
 */
internal suspend fun ChecklistDocViewModelImpl.createPhotoAndReloadImages(
    imageSource: ExchangeItemSource.BookItem
): Either<Failure, UseCase.None> {
    // The Either from createImage, whether Failure or None, is returned unchanged.
    return createImage(imageSource)
}
