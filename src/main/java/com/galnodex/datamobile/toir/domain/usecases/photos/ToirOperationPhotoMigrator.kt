/*
 * Moves operation photos into per-kind photo storage: it reads images from the file repository and
 * hands each one to a saver for its kind. run drives four stages in a fixed order (checklist,
 * defect, operate, repair). Each stage works only on the records returned by getAllNotUnloaded on
 * its log or document repository. Failures travel as Either.Left values and are passed up
 * unchanged rather than thrown. Checklist and repair images get artID set to the owning log id
 * before saving, and checklist logs are also cleared with setNullValue once their photos are
 * stored.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

/**
 * The log and document repositories supply the source records, FileRepository supplies the images,
 * and each PhotoDbSaver stores images of one kind.
 */
class ToirOperationPhotoMigrator(
    private val fileRepository: FileRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val checklistPhotoDbSaver: ChecklistPhotoDbSaver,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val defectPhotoDbSaver: DefectPhotoDbSaver,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val operatePhotoDbSaver: OperatePhotoDbSaver,
    private val repairLogDbRepository: RepairLogDbRepository,
    private val repairPhotoDbSaver: RepairPhotoDbSaver
) : SimpleUseCase {

    /**
     * Each stage begins only when the previous one returned Right. The first Left is returned as
     * is and the remaining stages are skipped, so a checklist failure means no defect, operate or
     * repair photos are migrated in that call. Stages that already finished are not undone here.
     */
    fun run(): Either<Failure, None> {
        val defectResult = when (val checklistResult = migrateChecklistImages()) {
            is Either.Left -> Either.Left(checklistResult.a)
            is Either.Right -> migrateDefectImages()
        }
        val operateResult = when (defectResult) {
            is Either.Left -> Either.Left(defectResult.a)
            is Either.Right -> migrateOperateImages()
        }
        return when (operateResult) {
            is Either.Left -> Either.Left(operateResult.a)
            is Either.Right -> migrateRepairImages()
        }
    }

    private fun migrateChecklistImages(): Either<Failure, None> {
        return when (val checklistDocIds = getChecklistDocIds()) {
            is Either.Left -> Either.Left(checklistDocIds.a)
            is Either.Right -> {
                // The outer block runs once per checklist document id, and the trailing map turns
                // a Right result into None.
                checklistDocIds.b.runBeforeLeft { checklistDocId ->
                    when (val allByDocId = checklistLogDbRepository.getAllByDocId(checklistDocId)) {
                        is Either.Left -> Either.Left(allByDocId.a)
                        is Either.Right -> {
                            // A log whose step is null has a null dataType, which never equals
                            // PHOTO, so such logs are skipped. For each kept log, images are
                            // looked up by step id within the document and then saved.
                            // setNullValue is called with the current time in seconds only when
                            // the insert result is Right, so a failed save leaves the log
                            // untouched.
                            allByDocId.b.filter { it.step?.dataType == ChecklistStepDataType.PHOTO }
                                .runBeforeLeft { checklistLog ->
                                    getChecklistImagesByStepId(
                                        checklistDocId,
                                        checklistLog.checklistStepId
                                    ).let { result ->
                                        when (result) {
                                            is Either.Left -> Either.Left(result.a)
                                            is Either.Right -> insertChecklistImagesToPhotosDb(
                                                checklistDocId,
                                                checklistLog.id,
                                                result.b
                                            )
                                        }
                                    }.let { insertResult ->
                                        when (insertResult) {
                                            is Either.Left -> Either.Left(insertResult.a)
                                            is Either.Right -> checklistLogDbRepository.setNullValue(
                                                checklistLog.id,
                                                timestampInSeconds()
                                            )
                                        }
                                    }
                                }
                        }
                    }
                }.map { None }
            }
        }
    }

    private fun getChecklistDocIds(): Either<Failure, List<String>> {
        // Only the document ids are kept, since the later lookups need nothing else from the
        // documents.
        return checklistDocDbRepository.getAllNotUnloaded()
            .map { it.map { item -> item.id } }
    }

    private fun getChecklistImagesByStepId(
        docId: String,
        stepId: String
    ): Either<Failure, List<Image>> {
        // Checklist images are scoped by both step id and document id, and the plain list from
        // getImages is wrapped as a Right.
        return fileRepository.getImages(
            imageSource = ExchangeItemSource.OperationItem.ToirChecklistLog,
            sourceId = stepId,
            docId = docId
        ).toRight()
    }

    private fun insertChecklistImagesToPhotosDb(
        docId: String,
        logId: String,
        images: List<Image>
    ): Either<Failure, None> {
        return images.runBeforeLeft {
            // apply changes the Image in place. It sets artID to the checklist log id, not the
            // step id used for the lookup, and passes that same object to the saver.
            checklistPhotoDbSaver.run(docId, it.apply { artID = logId })
        }.map { None }
    }

    private fun migrateDefectImages(): Either<Failure, None> {
        return when (val result = getDefectImages()) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> insertDefectImagesToPhotosDb(result.b)
        }
    }

    private fun getDefectImages(): Either<Failure, List<Image>> {
        val logIdsResult: Either<Failure, List<String>> =
            when (val logsResult = defectLogDbRepository.getAllNotUnloaded()) {
                is Either.Left -> Either.Left(logsResult.a)
                is Either.Right -> logsResult.b.map { it.id }.toRight()
            }
        return when (logIdsResult) {
            is Either.Left -> Either.Left(logIdsResult.a)
            is Either.Right -> {
                // Images from all defect logs are gathered into one list before any of them is
                // saved, so saving starts only after the full lookup. For example, two logs with 3
                // and 2 images yield a list of 5.
                mutableListOf<Image>().let { images ->
                    logIdsResult.b.runBeforeLeft { logId ->
                        fileRepository.getImages(
                            imageSource = ExchangeItemSource.OperationItem.ToirDefectLog,
                            sourceId = logId,
                        ).let { existImages ->
                            images.addAll(existImages)
                        }
                        // This block always yields Right, so an image lookup never produces a Left
                        // here.
                        None.toRight()
                    }
                    // The gathered list is returned whatever runBeforeLeft returns.
                    images.toRight()
                }
            }
        }
    }

    /**
     * Defect images reach the saver without an artID assignment, unlike checklist and repair
     * images.
     */
    private fun insertDefectImagesToPhotosDb(images: List<Image>): Either<Failure, None> {
        return images.runBeforeLeft {
            defectPhotoDbSaver.run(it)
        }.map { None }
    }

    private fun migrateOperateImages(): Either<Failure, None> {
        return when (val result = getOperateImages()) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> insertOperateImagesToPhotosDb(result.b)
        }
    }

    /**
     * Follows the same flow as getDefectImages, but reads operate logs and the ToirOperateLog
     * image source.
     */
    private fun getOperateImages(): Either<Failure, List<Image>> {
        val logIdsResult: Either<Failure, List<String>> =
            when (val logsResult = operateLogDbRepository.getAllNotUnloaded()) {
                is Either.Left -> Either.Left(logsResult.a)
                is Either.Right -> logsResult.b.map { it.id }.toRight()
            }
        return when (logIdsResult) {
            is Either.Left -> Either.Left(logIdsResult.a)
            is Either.Right -> {
                mutableListOf<Image>().let { images ->
                    logIdsResult.b.runBeforeLeft { logId ->
                        fileRepository.getImages(
                            imageSource = ExchangeItemSource.OperationItem.ToirOperateLog,
                            sourceId = logId,
                        ).let { existImages ->
                            images.addAll(existImages)
                        }
                        None.toRight()
                    }
                    images.toRight()
                }
            }
        }
    }

    private fun insertOperateImagesToPhotosDb(images: List<Image>): Either<Failure, None> {
        return images.runBeforeLeft {
            operatePhotoDbSaver.run(it)
        }.map { None }
    }

    /**
     * Repair images are looked up by the log's repairId but stamped with the log's own id as artID
     * before saving. The trailing map applies to the whole when, turning any Right into None while
     * a Left passes through.
     */
    private fun migrateRepairImages(): Either<Failure, None> {
        return when (val logsResult = getRepairLogs()) {
            is Either.Left -> Either.Left(logsResult.a)
            is Either.Right -> {
                // Unlike the defect and operate stages, images here are fetched and saved log by
                // log rather than gathered first.
                logsResult.b.runBeforeLeft { log ->
                    getRepairImagesByDocId(log.repairId).let { imagesResult ->
                        when (imagesResult) {
                            is Either.Left -> Either.Left(imagesResult.a)
                            is Either.Right -> imagesResult.b.runBeforeLeft { image ->
                                insertRepairImageToPhotosDb(image.apply { artID = log.id })
                            }
                        }
                    }
                }
            }
        }.map { None }
    }

    private fun getRepairLogs(): Either<Failure, List<RepairLogDbEntityWithData>> {
        return repairLogDbRepository.getAllNotUnloaded()
    }

    /**
     * The docId argument is used as sourceId, and its only caller passes a repairId.
     */
    private fun getRepairImagesByDocId(docId: String): Either<Failure, List<Image>> {
        return fileRepository.getImages(
            imageSource = ExchangeItemSource.OperationItem.ToirRepairLog,
            sourceId = docId
        ).toRight()
    }

    /**
     * The saver's Either is returned unchanged, so a Left here reaches the loop in
     * migrateRepairImages.
     */
    private fun insertRepairImageToPhotosDb(image: Image): Either<Failure, None> {
        return repairPhotoDbSaver.run(image)
    }
}
