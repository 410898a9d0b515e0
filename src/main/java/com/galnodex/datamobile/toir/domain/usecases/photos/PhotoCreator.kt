/*
 * Moves a photo file into a storage directory chosen by its source and records the new location on
 * the Image. run first calls the image's fillImageBitmapData extension through a helper. Then
 * createFileOnStorage gets the directory from FileRepository, builds the target path and renames
 * the file there. The Image's id and path change only when the rename succeeds.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.fillImageBitmapData
import com.galnodex.datamobile.toir.extensions.generatePhotoId
import java.io.File

class PhotoCreator(
        private val fileRepository: FileRepository
) : SimpleUseCase {
    fun run(image: Image, imageSource: ExchangeItemSource, docId: String? = null
    ): Either<Failure, UseCase.None> = when (val bitmapResult = fillImageBitmapData(image)) {
        is Either.Left -> Either.Left(bitmapResult.a)
        is Either.Right -> createFileOnStorage(image, imageSource, docId)
    }

    /**
     * Wraps the extension call in an Either so run can branch on it; it returns Right whenever the
     * call returns normally.
     */
    private fun fillImageBitmapData(image: Image): Either<Failure, UseCase.None> {
        image.fillImageBitmapData()
        return UseCase.None.toRight()
    }

    private fun createFileOnStorage(
            image: Image, imageSource: ExchangeItemSource, docId: String? = null
    ): Either<Failure, UseCase.None> {
        val dirPath = fileRepository.getImagePathByImageSource(imageSource, docId)
        val newFileName = generatePhotoId()
        // With dirPath /photos, artID A1 and generated id p9, the target is /photos/A1/p9.jpg, and
        // p9 becomes both the file stem and the new image.id.
        val newPath = dirPath + File.separator + image.artID + File.separator + "$newFileName.jpg"

        // File.renameTo reports failure as false rather than throwing, which becomes
        // PhotoWasNotSaved and leaves image.path pointing at the old file.
        val renameStatus = File(image.path).renameTo(File(newPath))
        return if (renameStatus) {
            image.id = newFileName
            image.path = newPath
            UseCase.None.toRight()
        } else Failure.Feature.PhotoWasNotSaved.toLeft()
    }
}
