/*
 * Loads stored images for a source, record id and optional document id from FileRepository. Each
 * one is wrapped in ImageData together with a File built from its path.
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

class GetImagesUseCase(private val fileRepository: FileRepository) :
    UseCase<List<ImageData>, GetImagesUseCase.Params>() {

    /**
     * docId defaults to null and is passed to getImages as is, so the repository decides how null
     * affects the lookup.
     */
    data class Params(
        val imageSource: ExchangeItemSource,
        val sourceId: String,
        val docId: String? = null
    )

    override suspend fun run(params: Params): Either<Failure, List<ImageData>> {

        val images = fileRepository.getImages(
            params.imageSource,
            params.sourceId,
            params.docId
        )

        val preparedImages = images.map {
            ImageData(it.path.toFile(), it)
        }

        /**
         * Always returns Right, so an empty result from the repository yields an empty list.
         */
        return preparedImages.toRight()
    }
}
