/*
 * Declares a read-only source of demo data with one getter per TOIR table: checklists, steps,
 * repair documents, nodes, units, materials, measures, repair types and tasks, and defects. It
 * also provides getArtsImages images and users. Each getter returns the whole table as a list
 * wrapped in Either<Failure, List<T>>, with no filtering or paging parameters. Related tables come
 * back separately, and any joining is left to the caller. The getters are plain functions, not
 * suspend, so they run on whichever thread calls them.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntity
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialValue
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.RepairTypeToChecklist
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep

interface DemoDataRepository {
    /*----- TOIR -----*/
    fun getChecklists(): Either<Failure, List<Checklist>>
    fun getChecklistSteps(): Either<Failure, List<ChecklistStep>>
    /**
     * Returns link rows only; matching them to the rows from the checklist and step getters is up
     * to the caller.
     */
    fun getChecklistToSteps(): Either<Failure, List<ChecklistToStep>>
    fun getChecklistDocs(): Either<Failure, List<ChecklistDoc>>
    fun getRepairDocs(): Either<Failure, List<RepairDoc>>
    fun getNodes(): Either<Failure, List<Node>>
    fun getNodeAttributes(): Either<Failure, List<NodeAttribute>>
    fun getNodeAttributeValues(): Either<Failure, List<NodeAttributeValue>>
    fun getNodeBarcodes(): Either<Failure, List<NodeBarcode>>
    /**
     * Unit here is the imported data.models.toir.Unit, which shadows kotlin.Unit throughout this
     * file.
     */
    fun getUnits(): Either<Failure, List<Unit>>
    fun getUnitGroups(): Either<Failure, List<UnitGroup>>
    fun getUnitAttributes(): Either<Failure, List<UnitAttribute>>
    fun getUnitAttributeValues(): Either<Failure, List<UnitAttributeValue>>
    fun getUnitBarcodes(): Either<Failure, List<UnitBarcode>>
    fun getMaterials(): Either<Failure, List<Material>>
    fun getMeasures(): Either<Failure, List<Measure>>
    fun getClassMeasures(): Either<Failure, List<ClassMeasure>>
    fun getRepairTypes(): Either<Failure, List<RepairType>>
    /**
     * Returns the link rows between repair types and checklists unjoined, like
     * getChecklistToSteps.
     */
    fun getRepairTypeToChecklists(): Either<Failure, List<RepairTypeToChecklist>>
    /**
     * Unlike its neighbours, this returns a database entity, RepairTaskDbEntity, rather than a
     * data model.
     */
    fun getRepairTasks(): Either<Failure, List<RepairTaskDbEntity>>
    fun getRepairMaterialValues(): Either<Failure, List<RepairMaterialValue>>
    fun getDefectTypes(): Either<Failure, List<DefectType>>
    fun getDefectLogs(): Either<Failure, List<DefectLog>>

    /**
     * Images and users sit outside the TOIR block but use the same Either-wrapped list result.
     */
    fun getArtsImages(): Either<Failure, List<Image>>

    fun getUsers(): Either<Failure, List<User>>
}
