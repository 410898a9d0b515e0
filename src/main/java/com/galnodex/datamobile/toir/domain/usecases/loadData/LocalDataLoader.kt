/*
 * Imports incoming exchange files from local storage in one pass: it checks the app directories,
 * confirms that incoming files exist, then loads each exchange file type through its own use case.
 * run chains the stages with flatMap, so only the directory check, the file check and the final
 * user load can end the import with a failure. The 25 file-type loads in loadToir and the system
 * load go through handleLoad, which turns a failure into a Failed progress event and lets the
 * chain go on. One MutableSharedFlow is passed to every stage and to every use case, and the user
 * load's success value becomes the LoadDataResult.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.doIfLeft
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.GetUserFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistDocFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistStepFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistToStepFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetClassMeasuresFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectTypeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMaterialFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMeasureFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeBarcodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairDocFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairMaterialValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetSystemFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitBarcodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserToUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.MaterialBarcodeFilesCheckLoader

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the file repository and one injected loader per exchange file type. All fields are private
 * vals, so the class keeps no mutable state between calls to run.
 */
class LocalDataLoader(
    private val fileRepository: FileRepository,
    private val getUserFilesIfExistsAndLoadUseCase: GetUserFilesIfExistsAndLoadUseCase,
    private val getSystemFilesIfExistsAndLoadUseCase: GetSystemFilesIfExistsAndLoadUseCase,
    private val getClassMeasureFilesIfExistsAndLoadUseCase: GetClassMeasuresFilesIfExistsAndLoadUseCase,
    private val getDefectFilesIfExistsAndLoadUseCase: GetDefectFilesIfExistsAndLoadUseCase,
    private val getDefectTypeFilesIfExistsAndLoadUseCase: GetDefectTypeFilesIfExistsAndLoadUseCase,
    private val getMaterialFilesIfExistsAndLoadUseCase: GetMaterialFilesIfExistsAndLoadUseCase,
    private val materialBarcodeFilesCheckLoader: MaterialBarcodeFilesCheckLoader,
    private val getMeasureFilesIfExistsAndLoadUseCase: GetMeasureFilesIfExistsAndLoadUseCase,
    private val getNodeFilesIfExistsAndLoadUseCase: GetNodeFilesIfExistsAndLoadUseCase,
    private val getNodeAttributeFilesIfExistsAndLoadUseCase: GetNodeAttributeFilesIfExistsAndLoadUseCase,
    private val getNodeAttributeValueFilesIfExistsAndLoadUseCase: GetNodeAttributeValueFilesIfExistsAndLoadUseCase,
    private val getNodeBarcodeFilesIfExistsAndLoadUseCase: GetNodeBarcodeFilesIfExistsAndLoadUseCase,
    private val getRepairDocFilesIfExistsAndLoadUseCase: GetRepairDocFilesIfExistsAndLoadUseCase,
    private val getRepairMaterialValueFilesIfExistsAndLoadUseCase: GetRepairMaterialValueFilesIfExistsAndLoadUseCase,
    private val getRepairTypeFilesIfExistsAndLoadUseCase: GetRepairTypeFilesIfExistsAndLoadUseCase,
    private val getRepairTypeToChecklistFilesIfExistsAndLoadUseCase: GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase,
    private val getUnitFilesIfExistsAndLoadUseCase: GetUnitFilesIfExistsAndLoadUseCase,
    private val getUnitAttributeFilesIfExistsAndLoadUseCase: GetUnitAttributeFilesIfExistsAndLoadUseCase,
    private val getUnitAttributeValueFilesIfExistsAndLoadUseCase: GetUnitAttributeValueFilesIfExistsAndLoadUseCase,
    private val getUnitBarcodeFilesIfExistsAndLoadUseCase: GetUnitBarcodeFilesIfExistsAndLoadUseCase,
    private val getUnitGroupFilesIfExistsAndLoadUseCase: GetUnitGroupFilesIfExistsAndLoadUseCase,
    private val getChecklistFilesIfExistsAndLoadUseCase: GetChecklistFilesIfExistsAndLoadUseCase,
    private val getChecklistDocFilesIfExistsAndLoadUseCase: GetChecklistDocFilesIfExistsAndLoadUseCase,
    private val getChecklistStepFilesIfExistsAndLoadUseCase: GetChecklistStepFilesIfExistsAndLoadUseCase,
    private val getChecklistToStepFilesIfExistsAndLoadUseCase: GetChecklistToStepFilesIfExistsAndLoadUseCase,
    private val getUserGroupFilesIfExistsAndLoadUseCase: GetUserGroupFilesIfExistsAndLoadUseCase,
    private val getUserToUserGroupFilesIfExistsAndLoadUseCase: GetUserToUserGroupFilesIfExistsAndLoadUseCase,
) : SimpleUseCase {

    // Returns Left only when the directory check fails, when incoming files are missing or cannot
    // be checked, or when the user load fails. Failures of every other file type are only emitted
    // to progressListenerFlow, so a Right result does not mean every type loaded. For example, if
    // NODE and UNIT fail but users load, the flow gets two Failed events and run still returns
    // Right(LoadDataResult).
    suspend fun run(progressListenerFlow: MutableSharedFlow<LoadingProgress>): Either<Failure, LoadDataResult> {
        // Each stage starts only after the previous one returned Right. loadToir and loadSystems
        // always return Right, so once the file check passes, all three load stages run.
        // Reordering the chain changes the order in which loaders run and progress events arrive.
        return verifyLocalDirs()
            .flatMap { checkIfFilesExist() }
            .flatMap { loadToir(progressListenerFlow) }
            .flatMap { loadSystems(progressListenerFlow) }
            .flatMap { loadUsers(progressListenerFlow) }
    }

    // The repository's result is passed on unchanged. A Left here is what run returns, and nothing
    // is emitted to the progress flow.
    private fun verifyLocalDirs(): Either<Failure, None> = fileRepository.verifyAppDirs()

    // Turns the repository's yes-or-no answer into the None-or-Failure shape that the flatMap
    // chain in run expects.
    private fun checkIfFilesExist(): Either<Failure, None> {
        // The when covers both Either cases, Left and Right, so it needs no else branch.
        return when (val result = fileRepository.areIncomingFilesExist()) {
            is Either.Left -> result.a.toLeft()
            is Either.Right -> if (result.b) {
                // Incoming files are present, so run goes on to the loaders.
                None.toRight()
            } else {
                // A false answer is treated as an error, so run stops before any loader runs or
                // any progress event is sent.
                Failure.Exchange.Local.FileNotFound.toLeft()
            }
        }
    }


    // Runs the 25 file types in this fixed order, each through handleLoad, and always returns
    // Right(None). Each loader's success value is dropped, and every loader gets the same listener
    // and the same false second argument. materialBarcodeFilesCheckLoader takes those two values
    // directly instead of a Params object, but it is wrapped the same way. Because handleLoad
    // never returns Left, a failure in an early type such as CLASS_MEASURE does not skip the later
    // ones.
    private suspend fun loadToir(listener: MutableSharedFlow<LoadingProgress>): Either<Failure, None> {
        // Each flatMap lambda ignores its input. The chain only fixes the order of the calls,
        // since every step receives Right(None).
        return handleLoad(listener, ExchangeFileType.CLASS_MEASURE) { getClassMeasureFilesIfExistsAndLoadUseCase.run(GetClassMeasuresFilesIfExistsAndLoadUseCase.Params(listener, false)) }
            .flatMap { handleLoad(listener, ExchangeFileType.DEFECT) { getDefectFilesIfExistsAndLoadUseCase.run(GetDefectFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.DEFECT_TYPE) { getDefectTypeFilesIfExistsAndLoadUseCase.run(GetDefectTypeFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.MATERIAL) { getMaterialFilesIfExistsAndLoadUseCase.run(GetMaterialFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.MATERIAL_BARCODE) { materialBarcodeFilesCheckLoader.run(listener, false) } }
            .flatMap { handleLoad(listener, ExchangeFileType.MEASURE) { getMeasureFilesIfExistsAndLoadUseCase.run(GetMeasureFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.NODE) { getNodeFilesIfExistsAndLoadUseCase.run(GetNodeFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.NODE_ATTRIBUTE) { getNodeAttributeFilesIfExistsAndLoadUseCase.run(GetNodeAttributeFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.NODE_ATTRIBUTE_VALUE) { getNodeAttributeValueFilesIfExistsAndLoadUseCase.run(GetNodeAttributeValueFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.NODE_BARCODE) { getNodeBarcodeFilesIfExistsAndLoadUseCase.run(GetNodeBarcodeFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.REPAIR_MATERIAL_VALUE) { getRepairMaterialValueFilesIfExistsAndLoadUseCase.run(GetRepairMaterialValueFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.REPAIR_TYPE) { getRepairTypeFilesIfExistsAndLoadUseCase.run(GetRepairTypeFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.REPAIR_TYPE_TO_CHECKLIST) { getRepairTypeToChecklistFilesIfExistsAndLoadUseCase.run(GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.UNIT) { getUnitFilesIfExistsAndLoadUseCase.run(GetUnitFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.UNIT_ATTRIBUTE) { getUnitAttributeFilesIfExistsAndLoadUseCase.run(GetUnitAttributeFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.UNIT_ATTRIBUTE_VALUE) { getUnitAttributeValueFilesIfExistsAndLoadUseCase.run(GetUnitAttributeValueFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.UNIT_BARCODE) { getUnitBarcodeFilesIfExistsAndLoadUseCase.run(GetUnitBarcodeFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.UNIT_GROUP) { getUnitGroupFilesIfExistsAndLoadUseCase.run(GetUnitGroupFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.CHECKLIST) { getChecklistFilesIfExistsAndLoadUseCase.run(GetChecklistFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.CHECKLIST_DOC) { getChecklistDocFilesIfExistsAndLoadUseCase.run(GetChecklistDocFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.CHECKLIST_STEP) { getChecklistStepFilesIfExistsAndLoadUseCase.run(GetChecklistStepFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.CHECKLIST_TO_STEP) { getChecklistToStepFilesIfExistsAndLoadUseCase.run(GetChecklistToStepFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.REPAIR_DOC) { getRepairDocFilesIfExistsAndLoadUseCase.run(GetRepairDocFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.USER_GROUP) { getUserGroupFilesIfExistsAndLoadUseCase.run(GetUserGroupFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
            .flatMap { handleLoad(listener, ExchangeFileType.USER_TO_USER_GROUP) { getUserToUserGroupFilesIfExistsAndLoadUseCase.run(GetUserToUserGroupFilesIfExistsAndLoadUseCase.Params(listener, false)) } }
    }

    // Loads the SYSTEM type after all types in loadToir. Like them, it goes through handleLoad, so
    // a failure is only reported as a Failed event and the result is always Right(None).
    private suspend fun loadSystems(progressListener: MutableSharedFlow<LoadingProgress>): Either<Failure, None> =
        handleLoad(progressListener, ExchangeFileType.SYSTEM) {
            // Gets the same progress flow and the same false flag as the loaders in loadToir.
            getSystemFilesIfExistsAndLoadUseCase.run(
                GetSystemFilesIfExistsAndLoadUseCase.Params(
                    progressListener,
                    false
                )
            )
        }

    // Handles the last stage and the only load whose failure reaches run's caller. On Left,
    // doIfLeft first emits Failed with ExchangeFileType.USER, then the same failure flows on as
    // run's result. On Right, the loader's value is wrapped in LoadDataResult. Unlike handleLoad,
    // this method does not swallow the failure, so the caller and the progress flow both see it.
    private suspend fun loadUsers(progressListener: MutableSharedFlow<LoadingProgress>): Either<Failure, LoadDataResult> =
        getUserFilesIfExistsAndLoadUseCase.run(
            GetUserFilesIfExistsAndLoadUseCase.Params(
                progressListener,
                false
            )
        ).doIfLeft { failure ->
            progressListener.emit(
                LoadingProgress.FileProgress.Failed(
                    ExchangeFileType.USER,
                    failure
                )
            )
        }.flatMap { isSucceed -> LoadDataResult(isSucceed).toRight() }

    // Runs one loader and reports its failure under the given fileType. T lets loaders with
    // different success types share this wrapper, because the success value is discarded. emit is
    // a suspending call, so a full flow buffer with a slow collector can delay the next loader,
    // depending on how the caller built the flow.
    private suspend fun <T> handleLoad(
        progressListener: MutableSharedFlow<LoadingProgress>,
        fileType: ExchangeFileType,
        block: suspend () -> Either<Failure, T>,
    ): Either<Failure, None> {
        // A failed file type is only reported to the listener; loading goes on with the next one.
        block().doIfLeft { failure ->
            progressListener.emit(
                LoadingProgress.FileProgress.Failed(
                    fileType,
                    failure
                )
            )
        }
        // Always Right, even after block failed. This is what lets every loader in loadToir and
        // loadSystems run no matter how earlier ones ended. Returning the block's Left here would
        // make flatMap in loadToir skip all remaining types, and run would stop before users load.
        return None.toRight()
    }
}
