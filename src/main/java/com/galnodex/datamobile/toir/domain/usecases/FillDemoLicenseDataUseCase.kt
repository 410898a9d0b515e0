/*
 * Copies demo records supplied by DemoDataRepository into the local database tables, and demo
 * images from the app assets into files, one kind of record per step. run chains the steps in a
 * fixed order through the private flatMap, so the first step that yields a Left ends the chain and
 * that Left becomes the result. Any exception thrown by any step is caught once in run and
 * returned as a Failure.License.EnableDemo. Nothing written by earlier steps is undone when a
 * later step fails or throws. The steps share no state besides the injected repositories and the
 * Context used to open assets.
 */
package com.galnodex.datamobile.toir.domain.usecases

import android.content.Context
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.DemoDataRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.extensions.copyToFile
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDocDbEntity

/** Use case that fill demo license datas. */
class FillDemoLicenseDataUseCase(
    private val demoDataRepository: DemoDataRepository,
    private val unitGroupDbRepository: UnitGroupDbRepository,
    private val unitDbRepository: UnitDbRepository,
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository,
    private val unitAttributeDbRepository: UnitAttributeDbRepository,
    private val unitAttributeValueDbRepository: UnitAttributeValueDbRepository,
    private val nodeDbRepository: NodeDbRepository,
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
    private val nodeAttributeDbRepository: NodeAttributeDbRepository,
    private val nodeAttributeValueDbRepository: NodeAttributeValueDbRepository,
    private val checklistDbRepository: ChecklistDbRepository,
    private val checklistStepDbRepository: ChecklistStepDbRepository,
    private val checklistToStepDbRepository: ChecklistToStepDbRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val defectTypeDbRepository: DefectTypeDbRepository,
    private val materialDbRepository: MaterialDbRepository,
    private val repairMaterialValueDbRepository: RepairMaterialValueDbRepository,
    private val repairTypeDbRepository: RepairTypeDbRepository,
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairTaskDbRepository: RepairTaskDbRepository,
    private val repairTypeToChecklistDbRepository: RepairTypeToChecklistDbRepository,
    private val classMeasureDbRepository: ClassMeasureDbRepository,
    private val measureDbRepository: MeasureDbRepository,
    private val userDbRepository: UserDbRepository,
    private val context: Context
) : UseCase<UseCase.None, FillDemoLicenseDataUseCase.Params>() {

    // Carries no data: the use case needs no input, and the single object stands in for it.
    object Params

    // The whole chain sits inside one try, so an exception in any step, such as an insert or an
    // asset copy, skips every step after it.
    override suspend fun run(params: Params): Either<Failure, None> = try {
        // Order of the chain is the order in which tables are written. For example, if
        // fillChecklists yields a Left, unit and node data stay written and checklist steps,
        // defects, repairs, measures, images and users are never touched.
        fillUnitGroups()
            .flatMap { fillUnits() }
            .flatMap { fillUnitBarcodes() }
            .flatMap { fillUnitAttributes() }
            .flatMap { fillUnitAttributeValues() }
            .flatMap { fillNodes() }
            .flatMap { fillNodeBarcodes() }
            .flatMap { fillNodeAttributes() }
            .flatMap { fillNodeAttributeValues() }
            .flatMap { fillChecklists() }
            .flatMap { fillChecklistSteps() }
            .flatMap { fillChecklistToSteps() }
            .flatMap { fillChecklistDocs() }
            .flatMap { fillDefectLogs() }
            .flatMap { fillDefectTypes() }
            .flatMap { fillMaterials() }
            .flatMap { fillRepairMaterialValues() }
            .flatMap { fillRepairTypes() }
            .flatMap { fillRepairDocs() }
            .flatMap { fillRepairTasks() }
            .flatMap { fillRepairTypeToChecklist() }
            .flatMap { fillClassMeasures() }
            .flatMap { fillMeasures() }
            .flatMap { fillArtsImages() }
            .flatMap { fillUsers() }

    } catch (e: Exception) {
        // The caught exception is kept inside the failure, so callers see one failure type for any
        // thrown error from this use case.
        Failure.License.EnableDemo(e).toLeft()
    }

    // Runs the next step only when the previous one succeeded, otherwise passes the failure on
    private inline fun Either<Failure, UseCase.None>.flatMap(
        next: (UseCase.None) -> Either<Failure, UseCase.None>
    ): Either<Failure, UseCase.None> = when (this) {
        is Either.Left -> Either.Left(a)
        is Either.Right -> next(b)
    }

    // Each fill step reads one kind of demo record, and its lambda runs on the fetched records to
    // insert them.
    private fun fillUnitGroups(): Either<Failure, UseCase.None> = demoDataRepository.getUnitGroups().map {
        // Iterates every record only for the side effect of insert; the collection produced by map
        // is discarded.
        it.map {
            // Each demo unit group is converted with toDbEntity before it is handed to the
            // database repository.
            unitGroupDbRepository.insert(it.toDbEntity())
        }
        // The step reports UseCase.None whatever the number of records, so an empty demo set still
        // lets the chain go on.
        UseCase.None
    }

    // Units are written after unit groups, following the chain order in run.
    private fun fillUnits(): Either<Failure, UseCase.None> = demoDataRepository.getUnits().map {
        it.map {
            unitDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Unit barcodes follow units in the chain.
    private fun fillUnitBarcodes(): Either<Failure, UseCase.None> = demoDataRepository.getUnitBarcodes().map {
        it.map {
            unitBarcodeDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Unit attributes are written before the values that follow them in the chain.
    private fun fillUnitAttributes(): Either<Failure, UseCase.None> = demoDataRepository.getUnitAttributes().map {
        it.map {
            unitAttributeDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Attribute values are inserted after both units and unit attributes have been written.
    private fun fillUnitAttributeValues(): Either<Failure, UseCase.None> = demoDataRepository.getUnitAttributeValues().map {
        it.map { unitAttributeValueDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Nodes come after all unit data has been written.
    private fun fillNodes(): Either<Failure, UseCase.None> = demoDataRepository.getNodes().map {
        it.map {
            nodeDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Node barcodes follow nodes, mirroring the unit steps.
    private fun fillNodeBarcodes(): Either<Failure, UseCase.None> = demoDataRepository.getNodeBarcodes().map {
        it.map {
            nodeBarcodeDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Node attributes precede their values in the chain.
    private fun fillNodeAttributes(): Either<Failure, UseCase.None> = demoDataRepository.getNodeAttributes().map {
        it.map {
            nodeAttributeDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Last of the node steps; checklist steps start after it.
    private fun fillNodeAttributeValues(): Either<Failure, UseCase.None> = demoDataRepository.getNodeAttributeValues().map {
        it.map { nodeAttributeValueDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Checklists are written before their steps, the step links and the checklist docs.
    private fun fillChecklists(): Either<Failure, UseCase.None> = demoDataRepository.getChecklists().map {
        it.map {
            checklistDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Checklist steps are inserted on their own, before the rows that link them to checklists.
    private fun fillChecklistSteps(): Either<Failure, UseCase.None> = demoDataRepository.getChecklistSteps().map {
        it.map {
            checklistStepDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Link rows between checklists and steps are written once both checklists and steps exist in
    // the database.
    private fun fillChecklistToSteps(): Either<Failure, UseCase.None> = demoDataRepository.getChecklistToSteps().map {
        it.map {
            checklistToStepDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Checklist docs close the checklist group of steps.
    private fun fillChecklistDocs(): Either<Failure, UseCase.None> = demoDataRepository.getChecklistDocs().map {
        it.map {
            checklistDocDbRepository.insert(it.toDbEntity())
        }
        UseCase.None
    }

    // Defect logs are written before defect types in this chain.
    private fun fillDefectLogs(): Either<Failure, UseCase.None> = demoDataRepository.getDefectLogs().map {
        it.map { defectLogDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Defect types are converted with toDbEntity like most other records.
    private fun fillDefectTypes(): Either<Failure, UseCase.None> = demoDataRepository.getDefectTypes().map {
        it.map { defectTypeDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Materials are written before the repair material values that follow.
    private fun fillMaterials(): Either<Failure, UseCase.None> = demoDataRepository.getMaterials().map {
        it.map { materialDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Repair material values come before repair types and repair docs in the chain.
    private fun fillRepairMaterialValues(): Either<Failure, UseCase.None> = demoDataRepository.getRepairMaterialValues().map {
        it.map { repairMaterialValueDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Repair types are written before repair docs, tasks and the repair type to checklist links.
    private fun fillRepairTypes(): Either<Failure, UseCase.None> = demoDataRepository.getRepairTypes().map {
        it.map { repairTypeDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    private fun fillRepairDocs(): Either<Failure, UseCase.None> = demoDataRepository.getRepairDocs().map {
        it.map { repairDocDbRepository.insert(it.toDocDbEntity()) }
        UseCase.None
    }

    // Repair tasks go to the repository as fetched, with no conversion step.
    private fun fillRepairTasks(): Either<Failure, UseCase.None> = demoDataRepository.getRepairTasks().map {
        it.map { repairTaskDbRepository.insert(it) }
        UseCase.None
    }

    // Links repair types to checklists; both kinds of record are written earlier in the chain.
    private fun fillRepairTypeToChecklist(): Either<Failure, UseCase.None> = demoDataRepository.getRepairTypeToChecklists().map {
        it.map { repairTypeToChecklistDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Class measures are written before measures.
    private fun fillClassMeasures(): Either<Failure, UseCase.None> = demoDataRepository.getClassMeasures().map {
        it.map { classMeasureDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // Measures are the last database step before images and users.
    private fun fillMeasures(): Either<Failure, UseCase.None> = demoDataRepository.getMeasures().map {
        it.map { measureDbRepository.insert(it.toDbEntity()) }
        UseCase.None
    }

    // For each demo image, the parent directory of image.path is built by cutting the path after
    // its last slash, e.g. "/data/img/a.png" gives "/data/img/".
    private fun fillArtsImages(): Either<Failure, UseCase.None> = demoDataRepository.getArtsImages().map {
        it.map { image ->
            val dir = image.path.replaceAfterLast("/", "").toFile()
            // The directory is created only when missing, so running the step again over an
            // existing directory does not fail here.
            if (!dir.exists()) dir.mkdirs()
            // The asset is looked up by the image id under demo_images; AssetManager.open throws
            // IOException when it is missing, which run's catch turns into a failure.
            val assetsInputStream = context.assets.open("demo_images/${image.id}")
            // The asset bytes are written to the full image path, not to the directory.
            assetsInputStream.copyToFile(image.path.toFile())
        }
        // Returns UseCase.None once every image has been copied; an exception in any copy skips
        // fillUsers.
        UseCase.None
    }

    // Existing users are removed before the demo users are written. When deleteAll yields a Left,
    // no users are inserted, and that Left is returned as the result of this step.
    private fun fillUsers(): Either<Failure, UseCase.None> = when (val users = demoDataRepository.getUsers()) {
        is Either.Left -> Either.Left(users.a)
        is Either.Right -> userDbRepository.deleteAll().map {
            // The value carried by deleteAll's Right is not used; only the fetched demo users are
            // inserted, each converted with toDbEntity.
            users.b.map { userDbRepository.insert(it.toDbEntity()) }
            // Last value of the chain, and so the success result returned by run.
            UseCase.None
        }
    }
}
