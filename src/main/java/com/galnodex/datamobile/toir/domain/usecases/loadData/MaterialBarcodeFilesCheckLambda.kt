package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.MaterialBarcodeFilesCheckLoader
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Проверка файла MaterialBarcodes.
 * */
internal class MaterialBarcodeFilesCheckLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Unlike the load steps, this passes the listener and a fixed false straight to run, with no
     * Params object, and returns the result unchanged.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        return dataLoader.materialBarcodeFilesCheckLoader.run(
            listener,
            false
        )
    }
}
