/*
 * Supplies a fixed demo data set for the maintenance screens through DemoDataRepository. Each
 * getter builds a new list on each call and wraps it as a successful Either with toRight, so no
 * getter here ever builds a Failure. Records refer to each other only through the string constants
 * in the companion object: the unit points at its group, the node at the unit, checklist links and
 * material norms at repair types, and the repair doc and defect log at the unit and node.
 * getRepairTasks is the only derived getter; it reuses getRepairDocs, so tasks always follow the
 * docs.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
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
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.extensions.entity.toir.toTaskDbEntity
import com.galnodex.datamobile.toir.extensions.makePath

/**
 * Holds no mutable state of its own, so callers can call the getters in any order and any number
 * of times. resourcesProvider supplies every localized name and description at call time.
 * fileRepository is read only by getArtsImages, to build the image path.
 */
class DemoDataRepositoryImpl(
    private val fileRepository: FileRepository,
    private val resourcesProvider: ResourcesProvider
) : DemoDataRepository {

    /**
     * Returns one group. ID_UNIT_GROUP_1 is reused as the unit's groupId and classId, as every
     * repair type's unitGroupId and as the classId of the first ClassMeasure row. All of these use
     * the same constant, so changing it moves every link together.
     */
    override fun getUnitGroups(): Either<Failure, List<UnitGroup>> {
        return listOf(
            UnitGroup(
                rowId = null,
                id = ID_UNIT_GROUP_1,
                name = resourcesProvider.getString(R.string.demo_data_unit_group_name)
            )
        ).toRight()
    }

    /**
     * classId reuses the group ID, as groupId does. Repair types match the unit through this same
     * value, so it must stay equal to RepairType.unitGroupId.
     */
    override fun getUnits(): Either<Failure, List<Unit>> {
        // The classId ID_UNIT_GROUP_1 also keys the first row of getClassMeasures, which pairs
        // that class with ID_MEASURE_3.
        return listOf(
            Unit(
                rowId = null,
                id = ID_UNIT_1,
                name = resourcesProvider.getString(R.string.demo_data_unit_name),
                groupId = ID_UNIT_GROUP_1,
                classId = ID_UNIT_GROUP_1
            )
        ).toRight()
    }

    /**
     * One barcode row, bound to the demo unit through unitId. The value is a String literal, not a
     * number, so it is kept exactly as written.
     */
    override fun getUnitBarcodes(): Either<Failure, List<UnitBarcode>> {
        return listOf(
            UnitBarcode(
                rowId = null,
                unitId = ID_UNIT_1,
                value = "456432"
            )
        ).toRight()
    }

    /**
     * Unit attribute IDs are short local keys that pair with attributeId in getUnitAttributeValues.
     * Renaming one means renaming its value rows too.
     */
    override fun getUnitAttributes(): Either<Failure, List<UnitAttribute>> {
        // The ids are strings, so "1" here is a text key, not an index. getNodeAttributes reuses
        // the same "1" for a different attribute, so these keys are only unique within one getter.
        return listOf(
            UnitAttribute(
                rowId = null, id = "1",
                name = resourcesProvider.getString(R.string.demo_data_unit_attribute_fabric_name)
            ),
            UnitAttribute(
                rowId = null, id = "2",
                name = resourcesProvider.getString(R.string.demo_data_unit_attribute_serial_name)
            ),
            UnitAttribute(
                rowId = null, id = "3",
                name = resourcesProvider.getString(R.string.demo_data_unit_attribute_status_name)
            )
        ).toRight()
    }

    /**
     * Each value belongs to ID_UNIT_1. attributeId must match an id in getUnitAttributes.
     */
    override fun getUnitAttributeValues(): Either<Failure, List<UnitAttributeValue>> {
        // Three rows, one for each attribute in getUnitAttributes and in the same order. Both the
        // names and the values are resource strings, so every row is resolved through
        // resourcesProvider on each call.
        return listOf(
            UnitAttributeValue(
                rowId = null, unitId = ID_UNIT_1, attributeId = "1",
                value = resourcesProvider.getString(R.string.demo_data_unit_attribute_value_fabric_value)
            ),
            UnitAttributeValue(
                rowId = null, unitId = ID_UNIT_1, attributeId = "2",
                value = resourcesProvider.getString(R.string.demo_data_unit_attribute_value_serial_value)
            ),
            UnitAttributeValue(
                rowId = null, unitId = ID_UNIT_1, attributeId = "3",
                value = resourcesProvider.getString(R.string.demo_data_unit_attribute_value_status_value)
            )
        ).toRight()
    }

    /**
     * The node belongs to ID_UNIT_1. Its classId is ID_MEASURE_1, which getMeasures does not
     * return. That value appears in getClassMeasures only as a classId, where it is mapped to
     * ID_MEASURE_3.
     */
    override fun getNodes(): Either<Failure, List<Node>> {
        return listOf(
            Node(
                rowId = null,
                id = ID_NODE_1,
                name = resourcesProvider.getString(R.string.demo_data_node_name),
                unitId = ID_UNIT_1,
                classId = ID_MEASURE_1
            )
        ).toRight()
    }

    /**
     * Returns an empty list as a success, so callers get a Right with no rows rather than a
     * Failure. The only barcode in the demo set is the unit's.
     */
    override fun getNodeBarcodes(): Either<Failure, List<NodeBarcode>> {
        return listOf<NodeBarcode>().toRight()
    }

    /**
     * One node attribute. Its id "1" is the attributeId used by the single row in
     * getNodeAttributeValues.
     */
    override fun getNodeAttributes(): Either<Failure, List<NodeAttribute>> {
        return listOf(
            NodeAttribute(
                rowId = null, id = "1",
                name = resourcesProvider.getString(R.string.demo_data_node_attribute_status_name)
            )
        ).toRight()
    }

    /**
     * attributeId "1" refers to the node attribute above, not the unit attribute with the same key.
     */
    override fun getNodeAttributeValues(): Either<Failure, List<NodeAttributeValue>> {
        return listOf(
            NodeAttributeValue(
                rowId = null, nodeId = ID_NODE_1, attributeId = "1",
                value = resourcesProvider.getString(R.string.demo_data_node_attribute_value_status_value)
            )
        ).toRight()
    }

    /**
     * Four checklists with different links. Checklist 1 is used by the only ChecklistDoc.
     * Checklists 2 and 3 are linked to repair types 1 and 2 in getRepairTypeToChecklists.
     * Checklist 4 is named by no doc and no repair type in this class, only by its single step row
     * in getChecklistToSteps.
     */
    override fun getChecklists(): Either<Failure, List<Checklist>> {
        return listOf(
            Checklist(
                rowId = null, id = ID_CHECKLIST_1,
                name = resourcesProvider.getString(R.string.demo_data_checklist_morning_round_name)
            ),
            Checklist(
                rowId = null, id = ID_CHECKLIST_2,
                name = resourcesProvider.getString(R.string.demo_data_checklist_body_and_chassis_name)
            ),
            Checklist(
                rowId = null, id = ID_CHECKLIST_3,
                name = resourcesProvider.getString(R.string.demo_data_checklist_engine_name)
            ),
            Checklist(
                rowId = null, id = ID_CHECKLIST_4,
                name = resourcesProvider.getString(R.string.demo_data_checklist_cargo_lifting_system_name)
            )
        ).toRight()
    }

    /**
     * Thirteen steps. Steps 1 to 6, all in checklist 1, use six different data types:
     * WITHOUT_TYPE, STRING, INTEGER, BOOLEAN, BARCODE and PHOTO. Steps 7 to 13 are all
     * WITHOUT_TYPE. A step holds no checklist id of its own; its membership and order come only
     * from getChecklistToSteps.
     */
    override fun getChecklistSteps(): Either<Failure, List<ChecklistStep>> {
        return listOf(
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_1,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_lighting_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_lighting_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_2,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_alarm_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_alarm_description),
                dataType = ChecklistStepDataType.STRING
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_3,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_fire_extinguisher_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_fire_extinguisher_description),
                dataType = ChecklistStepDataType.INTEGER
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_4,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_cleanliness_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_cleanliness_description),
                dataType = ChecklistStepDataType.BOOLEAN
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_5,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_bypass_identification_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_bypass_identification_description),
                dataType = ChecklistStepDataType.BARCODE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_6,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_security_log_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_security_log_description),
                dataType = ChecklistStepDataType.PHOTO
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_7,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_brake_system_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_brake_system_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_8,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_chassis_and_steering_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_chassis_and_steering_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_9,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_tires_and_rims_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_tires_and_rims_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_10,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_engine_oil_level_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_engine_oil_level_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_11,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_fuel_level_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_fuel_level_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_12,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_forklift_trucks_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_forklift_trucks_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            ),
            ChecklistStep(
                rowId = null, id = ID_CHECKLIST_STEP_13,
                name = resourcesProvider.getString(R.string.demo_data_checklist_step_forklift_forks_name),
                description = resourcesProvider.getString(R.string.demo_data_checklist_step_forklift_forks_description),
                dataType = ChecklistStepDataType.WITHOUT_TYPE
            )
        ).toRight()
    }

    /**
     * position restarts at 1 for each checklist. Checklists 1, 2, 3 and 4 get 6, 3, 3 and 1
     * steps. The step number comes from position, not from id or list position, so renumbering
     * here reorders a checklist.
     */
    override fun getChecklistToSteps(): Either<Failure, List<ChecklistToStep>> {
        // Each of the 13 step ids occurs exactly once, so no step is shared between checklists. A
        // step added to getChecklistSteps but not listed here belongs to no checklist in this
        // data. For example, checklist 3 runs step 10, then step 11, then step 12, from positions
        // 1 to 3.
        return listOf(
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_1,
                checklistStepId = ID_CHECKLIST_STEP_1, position = 1
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_1,
                checklistStepId = ID_CHECKLIST_STEP_2, position = 2
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_1,
                checklistStepId = ID_CHECKLIST_STEP_3, position = 3
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_1,
                checklistStepId = ID_CHECKLIST_STEP_4, position = 4
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_1,
                checklistStepId = ID_CHECKLIST_STEP_5, position = 5
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_1,
                checklistStepId = ID_CHECKLIST_STEP_6, position = 6
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_2,
                checklistStepId = ID_CHECKLIST_STEP_7, position = 1
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_2,
                checklistStepId = ID_CHECKLIST_STEP_8, position = 2
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_2,
                checklistStepId = ID_CHECKLIST_STEP_9, position = 3
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_3,
                checklistStepId = ID_CHECKLIST_STEP_10, position = 1
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_3,
                checklistStepId = ID_CHECKLIST_STEP_11, position = 2
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_3,
                checklistStepId = ID_CHECKLIST_STEP_12, position = 3
            ),
            ChecklistToStep(
                rowId = null, checklistId = ID_CHECKLIST_4,
                checklistStepId = ID_CHECKLIST_STEP_13, position = 1
            )
        ).toRight()
    }

    /**
     * The one doc is built from checklist 1 with status NEW. unitId and nodeId are null, so the
     * doc is tied to neither the demo unit nor its node. number is the string "1" and is separate
     * from id.
     */
    override fun getChecklistDocs(): Either<Failure, List<ChecklistDoc>> {
        return listOf(
            ChecklistDoc(
                rowId = null,
                id = ID_CHECKLIST_DOC_1,
                number = "1",
                unitId = null,
                nodeId = null,
                checklistId = ID_CHECKLIST_1,
                status = ChecklistDocStatus.NEW
            )
        ).toRight()
    }

    /**
     * typeId points at the second defect type. createdAt is the date the defect was recorded.
     */
    override fun getDefectLogs(): Either<Failure, List<DefectLog>> {
        // The log names the same unit and node as the repair doc, but the two are not linked,
        // because the repair doc's defectLogId is null. userId and comment are null.
        // exchangeStatus is DOWNLOADED, the same status the repair doc uses.
        return listOf(
            DefectLog(
                rowId = null,
                id = ID_DEFECT_LOG_1,
                userId = null,
                typeId = ID_DEFECT_TYPE_2,
                unitId = ID_UNIT_1,
                nodeId = ID_NODE_1,
                description = resourcesProvider.getString(R.string.demo_data_defect_log_description),
                comment = null,
                exchangeStatus = ExchangeStatus.DOWNLOADED,
                createdAt = 1444042800
            )
        ).toRight()
    }

    /**
     * Two types. Only ID_DEFECT_TYPE_2 is referenced, by the defect log; type 1 is named nowhere
     * else in this class.
     */
    override fun getDefectTypes(): Either<Failure, List<DefectType>> {
        return listOf(
            DefectType(
                rowId = null,
                id = ID_DEFECT_TYPE_1,
                name = resourcesProvider.getString(R.string.demo_data_defect_type_violation_name)
            ),
            DefectType(
                rowId = null,
                id = ID_DEFECT_TYPE_2,
                name = resourcesProvider.getString(R.string.demo_data_defect_type_failure_name)
            )
        ).toRight()
    }

    /**
     * Fifteen materials, listed in constant order 1 to 15. Only materials 1 to 11 are named by
     * rows in getRepairMaterialValues.
     */
    override fun getMaterials(): Either<Failure, List<Material>> {
        return listOf(
            Material(
                rowId = null,
                id = ID_MATERIAL_1,
                name = resourcesProvider.getString(R.string.demo_data_material_ajb_contact_first_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_2,
                name = resourcesProvider.getString(R.string.demo_data_material_ajb_contact_second_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_3,
                name = resourcesProvider.getString(R.string.demo_data_material_ajb_tip_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_4,
                name = resourcesProvider.getString(R.string.demo_data_material_ajb_jumper_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_5,
                name = resourcesProvider.getString(R.string.demo_data_material_aviation_gasoline_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_6,
                name = resourcesProvider.getString(R.string.demo_data_material_sandpaper_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_7,
                name = resourcesProvider.getString(R.string.demo_data_material_fusible_insert_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_8,
                name = resourcesProvider.getString(R.string.demo_data_material_diode_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_9,
                name = resourcesProvider.getString(R.string.demo_data_material_solidol_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_10,
                name = resourcesProvider.getString(R.string.demo_data_material_forklift_attachments_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_11,
                name = resourcesProvider.getString(R.string.demo_data_material_lubricant_ussa_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_12,
                name = resourcesProvider.getString(R.string.demo_data_material_litform_wiping_solution_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_13,
                name = resourcesProvider.getString(R.string.demo_data_material_diesel_fuel_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_14,
                name = resourcesProvider.getString(R.string.demo_data_material_engine_oil_lukoil_super_name)
            ),
            Material(
                rowId = null,
                id = ID_MATERIAL_15,
                name = resourcesProvider.getString(R.string.demo_data_material_engine_oil_lukoil_vanguard_name)
            )
        ).toRight()
    }

    /**
     * Material norms are keyed by repair type, not by document: repairTypeId holds a repair type
     * ID. Type 1 uses two materials, type 2 uses nine and type 3 uses two.
     * Materials 12 to 15 appear in no norm. For example, material 6 is 0.1 for type 1 and 0.2 for
     * type 2. Values are Float, so 0.1f and 0.2f are stored as the nearest binary float, not exact
     * decimals.
     */
    override fun getRepairMaterialValues(): Either<Failure, List<RepairMaterialValue>> {
        // No pair of repairTypeId and materialId repeats, but a material can repeat across types.
        // For example, material 4 appears under both type 1 and type 2 with the same 2.0f. A norm
        // is therefore found by both fields together, not by material alone.
        return listOf(
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_1,
                materialId = ID_MATERIAL_4,
                quantity = 2.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_1,
                materialId = ID_MATERIAL_6,
                quantity = 0.1f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_4,
                quantity = 2.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_6,
                quantity = 0.2f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_1,
                quantity = 4.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_3,
                quantity = 1.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_2,
                quantity = 4.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_8,
                quantity = 2.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_7,
                quantity = 1.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_5,
                quantity = 0.3f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                materialId = ID_MATERIAL_9,
                quantity = 0.5f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_3,
                materialId = ID_MATERIAL_10,
                quantity = 1.0f
            ),
            RepairMaterialValue(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_3,
                materialId = ID_MATERIAL_11,
                quantity = 1.0f
            )
        ).toRight()
    }

    /**
     * Type 3 is listed first, ahead of types 1 and 2. All three share unitGroupId ID_UNIT_GROUP_1,
     * which is also the demo unit's group, so every type applies to that unit.
     */
    override fun getRepairTypes(): Either<Failure, List<RepairType>> {
        // The type constants are also declared in the order 3, 1, 2 in the companion object,
        // matching this list. Types 1 and 2 each have a checklist in getRepairTypeToChecklists;
        // type 3 has none.
        return listOf(
            RepairType(
                rowId = null,
                id = ID_REPAIR_TYPE_3,
                name = resourcesProvider.getString(R.string.demo_data_repair_type_periodical_name),
                unitGroupId = ID_UNIT_GROUP_1
            ),
            RepairType(
                rowId = null,
                id = ID_REPAIR_TYPE_1,
                name = resourcesProvider.getString(R.string.demo_data_repair_type_technical_first_name),
                unitGroupId = ID_UNIT_GROUP_1
            ),
            RepairType(
                rowId = null,
                id = ID_REPAIR_TYPE_2,
                name = resourcesProvider.getString(R.string.demo_data_repair_type_technical_second_name),
                unitGroupId = ID_UNIT_GROUP_1
            )
        ).toRight()
    }

    /**
     * The only repair doc targets the demo unit and node and uses ID_REPAIR_TYPE_3.
     * userId equals the id of the demo user in getUsers, so the two must change
     * together.
     */
    override fun getRepairDocs(): Either<Failure, List<RepairDoc>> {
        // getRepairTasks turns this doc into one task because repairTypeId is non-null; it does
        // not check hasTask. date and dateFinish are plain numbers in the same units, and
        // dateFinish is 47,168 greater than date. startedAt and finishedAt are null and docStatus
        // is NEW, so the doc starts out unstarted.
        return listOf(
            RepairDoc(
                rowId = null,

                id = ID_REPAIR_DOC_1,
                hasTask = true,
                number = "000000216",

                date = 1_692_086_031,
                dateFinish = 1_692_133_199,

                userId = "default_admin",

                nodeId = ID_NODE_1,
                unitId = ID_UNIT_1,

                repairTypeId = ID_REPAIR_TYPE_3,
                defectLogId = null,
                comment = null,
                startedAt = null,
                finishedAt = null,
                docStatus = RepairDocStatus.NEW,
                exchangeStatus = ExchangeStatus.DOWNLOADED
            )
        ).toRight()
    }

    /**
     * Derived from getRepairDocs rather than listed separately. map rewrites the list held in the
     * result. mapNotNull then drops any doc whose repairTypeId is null and passes the non-null id
     * to toTaskDbEntity. The one demo doc uses ID_REPAIR_TYPE_3, so the result is a single task.
     */
    override fun getRepairTasks(): Either<Failure, List<RepairTaskDbEntity>> {
        return getRepairDocs().map { repairDocs ->
            repairDocs.mapNotNull { doc -> doc.repairTypeId?.let { doc.toTaskDbEntity(it) } }
        }
    }

    /**
     * Type 1 maps to checklist 2 and type 2 to checklist 3. Type 3, the one the repair doc uses,
     * has no checklist here. Checklists 1 and 4 are linked to no repair type.
     */
    override fun getRepairTypeToChecklists(): Either<Failure, List<RepairTypeToChecklist>> {
        return listOf(
            RepairTypeToChecklist(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_1,
                checklistId = ID_CHECKLIST_2
            ),
            RepairTypeToChecklist(
                rowId = null,
                repairTypeId = ID_REPAIR_TYPE_2,
                checklistId = ID_CHECKLIST_3
            )
        ).toRight()
    }

    /**
     * Five rows that pair a class with a measure. The classIds cover the unit's class
     * (ID_UNIT_GROUP_1), the node's class (ID_MEASURE_1), ID_MEASURE_5 and two inline literals
     * that have no constant. Four rows point at ID_MEASURE_3 and one at ID_MEASURE_4. No row names
     * ID_MEASURE_2 or ID_MEASURE_6.
     */
    override fun getClassMeasures(): Either<Failure, List<ClassMeasure>> {
        return listOf(
            ClassMeasure(
                rowId = null,
                classId = ID_UNIT_GROUP_1,
                measureId = ID_MEASURE_3
            ),
            ClassMeasure(
                rowId = null,
                classId = ID_MEASURE_5,
                measureId = ID_MEASURE_3
            ),
            ClassMeasure(
                rowId = null,
                classId = ID_MEASURE_1,
                measureId = ID_MEASURE_3
            ),
            ClassMeasure(
                rowId = null,
                classId = "3ef0566c-f592-11e4-92f1-0050568b35ac",
                measureId = ID_MEASURE_4
            ),
            ClassMeasure(
                rowId = null,
                classId = "1822c1db-719f-11e5-92f1-0050568b35ac",
                measureId = ID_MEASURE_3
            )
        ).toRight()
    }

    /**
     * Four measures, in the order 6, 2, 3, 4. ID_MEASURE_1 and ID_MEASURE_5 are not among them;
     * they appear only as class ids, in getNodes and getClassMeasures.
     */
    override fun getMeasures(): Either<Failure, List<Measure>> {
        return listOf(
            Measure(
                rowId = null,
                id = ID_MEASURE_6,
                name = resourcesProvider.getString(R.string.demo_data_measure_first_name)
            ),
            Measure(
                rowId = null,
                id = ID_MEASURE_2,
                name = resourcesProvider.getString(R.string.demo_data_measure_mileage_name)
            ),
            Measure(
                rowId = null,
                id = ID_MEASURE_3,
                name = resourcesProvider.getString(R.string.demo_data_measure_operating_hours_name)
            ),
            Measure(
                rowId = null,
                id = ID_MEASURE_4,
                name = resourcesProvider.getString(R.string.demo_data_measure_copies_number_name)
            )
        ).toRight()
    }

    /**
     * Builds one picture for the demo unit, with artID set to ID_UNIT_1. path is assigned inside
     * apply, after construction, because it is computed from the object's own artID and id.
     * fileRepository supplies the image location for a UnitBook source keyed by artID, and
     * makePath combines that location with id.
     */
    override fun getArtsImages(): Either<Failure, List<Image>> {
        val defaultImage = Image(
            DEMO_FORKLIFT_TRUCK_IMAGE,
            "",
            artID = ID_UNIT_1
        ).apply {
            // Set path
            path = makePath(
                fileRepository.getImagePathByImageSource(
                    imageSource = ExchangeItemSource.BookItem.UnitBook,
                    sourceId = artID
                ),
                id
            )
        }
        // A list of one image; no other unit or node gets a picture in the demo set.
        return listOf(defaultImage).toRight()
    }

    /**
     * The id must equal userId in getRepairDocs. isAdmin grants this demo account
     * admin rights.
     */
    override fun getUsers(): Either<Failure, List<User>> {
        // One user. Its id "default_admin" is also written as a separate literal in getRepairDocs,
        // not as a shared constant, so nothing in the code forces the two values to stay equal.
        return listOf(
            User(
                rowId = null,
                id = "default_admin",
                name = "Администратор",
                barcode = "",
                password = "99999",
                isAdmin = true
            )
        ).toRight()
    }

    /**
     * All IDs are private string constants, and the getters link records to each other only
     * through these values, compared as text.
     */
    companion object {
        /**
         * File name passed as the first Image argument in getArtsImages.
         */
        private const val DEMO_FORKLIFT_TRUCK_IMAGE = "forklift_truck_demo_image.png"

        // Unit group
        private const val ID_UNIT_GROUP_1 = "a6e77c15-f4bc-11e4-92f1-0050568b35ac"

        // Unit
        private const val ID_UNIT_1 = "7d8732c1-f4c6-11e4-92f1-0050568b35ac"

        // Node
        private const val ID_NODE_1 = "f72858fb-f591-11e4-92f1-0050568b35ac"

        // Measure
        private const val ID_MEASURE_1 = "8c1f7d04-f591-11e4-92f1-0050568b35ac"
        /**
         * Returned by getMeasures but named by no row in getClassMeasures, as is ID_MEASURE_6.
         */
        private const val ID_MEASURE_2 = "6ba6566f-f4bb-11e4-92f1-0050568b35ac"
        private const val ID_MEASURE_3 = "78cdfe0d-f4bb-11e4-92f1-0050568b35ac"
        private const val ID_MEASURE_4 = "9eaa9fda-f4bb-11e4-92f1-0050568b35ac"
        private const val ID_MEASURE_5 = "1241709a-f590-11e4-92f1-0050568b35ac"
        private const val ID_MEASURE_6 = "5ce2df31-59c1-11ec-b553-1831bf29f503"

        // Checklist
        private const val ID_CHECKLIST_1 = "81747eab-4b22-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_2 = "e8392b19-4c80-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_3 = "e8392b1d-4c80-11ee-84b3-0492265ba64a"
        /**
         * Named by only one link row, step 13 at position 1, and by no repair type or doc.
         */
        private const val ID_CHECKLIST_4 = "e8392b1f-4c80-11ee-84b3-0492265ba64a"

        // Checklist step
        private const val ID_CHECKLIST_STEP_1 = "81747ea5-4b22-11ee-84b3-0492265ba64a"
        /**
         * UUID order does not follow step numbering: step 3 sorts after steps 4 to 6. Step order
         * comes from position in getChecklistToSteps.
         */
        private const val ID_CHECKLIST_STEP_2 = "81747ea6-4b22-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_3 = "81747eaa-4b22-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_4 = "81747ea7-4b22-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_5 = "81747ea8-4b22-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_6 = "81747ea9-4b22-11ee-84b3-0492265ba64a"
        /**
         * Steps 7 to 9 descend in UUID (ending b18, b17, b16) while their positions in checklist 2
         * ascend, so sorting these steps by id would reverse their order.
         */
        private const val ID_CHECKLIST_STEP_7 = "e8392b18-4c80-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_8 = "e8392b17-4c80-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_9 = "e8392b16-4c80-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_10 = "e8392b1b-4c80-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_11 = "e8392b1a-4c80-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_12 = "e8392b1c-4c80-11ee-84b3-0492265ba64a"
        private const val ID_CHECKLIST_STEP_13 = "e8392b1e-4c80-11ee-84b3-0492265ba64a"

        // Checklist doc
        private const val ID_CHECKLIST_DOC_1 = "Doc-81747eab-4b22-11ee-84b3-0492265ba64a"

        // Defect log
        private const val ID_DEFECT_LOG_1 = "353947bd-7315-11e5-92f1-0050568b35acr"

        // Defect types
        private const val ID_DEFECT_TYPE_1 = "922b640a-7314-11e5-92f1-0050568b35ac"
        /**
         * The only defect type the demo defect log refers to.
         */
        private const val ID_DEFECT_TYPE_2 = "5ac361ea-7314-11e5-92f1-0050568b35ac"

        // Repair type
        private const val ID_REPAIR_TYPE_3 = "a9f05f07-f591-11e4-92f1-0050568b35ac"
        /**
         * Types 1 and 2 each have a checklist and material norms. Type 3, declared above them, is
         * the one the repair doc uses.
         */
        private const val ID_REPAIR_TYPE_1 = "c70e87f1-7320-11e5-92f1-0050568b35ac"
        private const val ID_REPAIR_TYPE_2 = "1ec609fe-7321-11e5-92f1-0050568b35ac"

        // Repair doc
        private const val ID_REPAIR_DOC_1 = "1819a733-3b3b-11ee-92bb-7085c2cd8e57"

        // Materials
        private const val ID_MATERIAL_1 = "3ab5c8e6-7321-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        /**
         * Material IDs, like ID_MATERIAL_1 above, are longer than a single UUID. They must be
         * matched as whole strings wherever materialId is compared.
         */
        private const val ID_MATERIAL_2 = "5eae133b-7321-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_3 = "4c8e870c-7321-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_4 = "1316b668-7320-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_5 = "c4b21222-7321-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_6 = "51072e05-7320-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_7 = "9a417f2c-7321-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_8 = "6e416cbe-7321-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_9 = "de534484-7321-11e5-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_10 = "58507f25-f4d6-11e4-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_11 = "be23700d-cc9f-11e4-869d-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_12 = "09d24f34-cc7c-11e4-869d-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_13 = "5dd2c965-f4c4-11e4-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_14 = "01da7a10-f4c5-11e4-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
        private const val ID_MATERIAL_15 = "2afb7033-f4c1-11e4-92f1-0050568b35ac00000000-0000-0000-0000-000000000000"
    }
}
