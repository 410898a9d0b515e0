package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitBarcodeFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the unit barcode file use case's run result; listener goes through unchanged, and the
 * second parameter is always false.
 */
internal suspend fun LocalDataLoader.loadUnitBarcodeFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getUnitBarcodeFilesIfExistsAndLoadUseCase.run(
    GetUnitBarcodeFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
