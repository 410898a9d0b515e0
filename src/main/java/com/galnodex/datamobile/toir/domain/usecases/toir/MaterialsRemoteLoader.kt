/*
 * Downloads the materials list for a user and device from the accounting service, then writes each
 * material and its barcodes into the local database and counts how many were saved. run passes a
 * remote failure straight through. Otherwise saveItemsToDb walks the list and picks plain insert
 * or update-or-insert according to forceInsert. It emits progress into the flow the caller
 * supplies.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MaterialAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

class MaterialsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val materialDbRepository: MaterialDbRepository,
    private val materialBarcodeDbRepository: MaterialBarcodeDbRepository
) : SimpleUseCase {

    suspend fun run(userId: String, deviceId: String, forceInsert: Boolean,
                    progressListenerFlow: MutableSharedFlow<LoadingProgress>): Either<Failure, Int> =
        when (val itemsList = getItemsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(itemsList.a)
            is Either.Right -> saveItemsToDb(itemsList.b, forceInsert, progressListenerFlow)
        }

    /**
     * Unwraps the service result: a Left is rebuilt as a Left of the list type, and a Right yields
     * whatever getAll returns, which may itself be a failure.
     */
    private suspend fun getItemsFromRemote(userId: String,
                                           deviceId: String): Either<Failure, List<MaterialAccountingResponseDto>> =
        when(val itemsList = accountingRemoteService.getMaterials(userId, deviceId)) {
            is Either.Left -> Either.Left(itemsList.a)
            is Either.Right -> itemsList.b.getAll()
        }

    private suspend fun saveItemsToDb(items: List<MaterialAccountingResponseDto>,
                                      forceInsert: Boolean,
                                      progressListenerFlow: MutableSharedFlow<LoadingProgress>): Either<Failure, Int> {
        // The lambda captures this counter, and it is read after the walk so the final Right
        // carries the number of materials saved.
        var loadedQty = 0
        return items.runBeforeLeftSuspend {
            val material = it.toDbEntity()
            val materialId = it.id
            // Barcodes need the material id as their owner key. With a null id the material is
            // still saved but its barcodes are skipped.
            val barcodes = if (materialId != null) it.barcodes?.map { b -> b.toDbEntity(materialId) }
            else null

            // Barcodes are written only after the material itself was saved
            val saved = if (forceInsert) {
                // If inserting the material fails, no barcode is attempted. A material with no
                // barcodes counts as a success through UseCase.None.
                when (val inserted = materialDbRepository.insert(material)) {
                    is Either.Left -> Either.Left(inserted.a)
                    is Either.Right -> barcodes?.let { barcodes.runBeforeLeft { b -> materialBarcodeDbRepository.insert(b) } }
                        ?: UseCase.None.toRight()
                }
            } else {
                // Same flow as the insert branch, but both the material and its barcodes go
                // through updateOrInsert, so rows that already exist are accepted.
                when (val updated = materialDbRepository.updateOrInsert(material)) {
                    is Either.Left -> Either.Left(updated.a)
                    is Either.Right -> barcodes?.let { barcodes.runBeforeLeft { b -> materialBarcodeDbRepository.updateOrInsert(b) } }
                        ?: UseCase.None.toRight()
                }
            }
            // A failed save returns Left here, before the counter and the progress step, so a
            // failing material is never counted.
            if (saved is Either.Left) return@runBeforeLeftSuspend Either.Left(saved.a)
            loadedQty++
            // Report progress every 100 materials
            if (loadedQty % 100 == 0)
                // For example, 250 materials emit progress at 100 and 200 only; the final 250
                // reaches the caller only through the returned value.
                progressListenerFlow.emit(LoadingProgress.OnlineProgress.InProcess(
                    ExchangeFileType.MATERIAL, loadedQty, false))

            return@runBeforeLeftSuspend UseCase.None.toRight()
        }.map { loadedQty }
    }
}
