/*
 * Lists the stored previews of a book item's record through FileRepository and pairs each with a
 * File built from its path as ImageData.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.toFile

class GetPreviewsUseCase(private val fileRepository: FileRepository) :
    UseCase<List<ImageData>, GetPreviewsUseCase.Params>() {

    /**
     * Only book items are accepted, the same source type that
     * DownloadPreviewsFromYandexDiskUseCase takes.
     */
    data class Params(val imageSource: ExchangeItemSource.BookItem, val sourceId: String)

    override suspend fun run(params: Params): Either<Failure, List<ImageData>> {

        val previews = fileRepository.getPreviews(params.imageSource, params.sourceId)

        val preparedPreviews = previews.map {
            ImageData(it.path.toFile(), it)
        }

        /**
         * Never returns Left, so having no previews gives an empty list.
         */
        return preparedPreviews.toRight()
    }
}
