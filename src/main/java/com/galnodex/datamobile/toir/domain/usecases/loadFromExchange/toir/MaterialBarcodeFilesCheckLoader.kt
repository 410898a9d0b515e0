/*
 * Finds incoming material barcode exchange files and loads them one by one through
 * MaterialBarcodeFromFileLoader. Unlike the two parameter-object use cases, it takes its inputs as
 * plain arguments, and the progress flow may be null. Each file is deleted after a successful
 * load. The first failure stops the loop and is returned, so files after it stay untouched.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.MaterialBarcodeFromFileLoader
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Класс отвечает за проверку на наличие файлов штрихкодов материалов для загрузки из обмена и собственно
 * загрузки данных из файлов.
 */
class MaterialBarcodeFilesCheckLoader(
    private val fileRepository: FileRepository,
    private val materialBarcodeFromFileLoader: MaterialBarcodeFromFileLoader,
) : SimpleUseCase {

    /**
     * progressListener, possibly null, is passed unchanged to the loader for every file.
     * isFromRemoteExchange decides whether a file whose load failed is deleted as well.
     */
    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>?, isFromRemoteExchange: Boolean
    ): Either<Failure, UseCase.None> {
        val filesEither = fileRepository.getIncomingFilesByType(
            exchangeFileType = ExchangeFileType.MATERIAL_BARCODE
        )
        // A failure to list the files ends the run before anything is loaded.
        if (filesEither is Either.Left) return Either.Left(filesEither.a)

        val files = (filesEither as Either.Right).b

        for (file in files) {
            val loaderEither = materialBarcodeFromFileLoader.run(
                progressListener,
                file
            )

            // Files before this one were already loaded and deleted, so a failure here leaves a
            // partial load.
            if (loaderEither is Either.Left) {
                if (isFromRemoteExchange) {
                    fileRepository.deleteFile(file)
                }
                return loaderEither.a.toLeft()
            }

            fileRepository.deleteFile(file)
        }
        // This is also the result when no barcode files exist.
        return UseCase.None.toRight()
    }
}
