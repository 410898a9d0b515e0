/*
 * Fills a NewDataAccountingResponseDto from a JSON object of boolean flags, each telling the
 * client whether to load or to clear one kind of data. parseElement is given one property name
 * with the reader positioned on that name's value, and writes the matching flag into the target
 * DTO. getNew provides the fresh DTO that the flags are written into.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NewDataAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readBooleanOrFalse

//region JsonToNewDataAccountingResponseDtoMapper

class JsonToNewDataAccountingResponseDtoMapper :
    JsonToEntityMapper<NewDataAccountingResponseDto>() {

    /**
     * Each branch consumes exactly one JSON value, through readBooleanOrFalse or through
     * skipValue, so the reader is left at the next name; a branch that read nothing would break
     * the parse of the following property. Keys are matched by exact string, so they can arrive in
     * any order, and a repeated key overwrites the earlier flag. A key absent from the JSON leaves
     * its flag as the fresh DTO set it. For example, {"is_need_load_nodes": true, "extra": 5} sets
     * isNeedLoadNodes and skips the 5.
     */
    override fun parseElement(from: JsonReader, to: NewDataAccountingResponseDto, elementName: String) {
        // Load and clear flags for the same kind of data are separate keys, so is_need_load_units
        // and is_need_clear_units are set independently; any unknown key, including a misspelt
        // flag, falls to skipValue and is ignored.
        when (elementName) {
            "is_need_load_materials" -> to.isNeedLoadMaterials = from.readBooleanOrFalse()
            "is_need_load_checklist_docs" -> to.isNeedLoadChecklistDocs = from.readBooleanOrFalse()
            "is_need_clear_node_attributes" -> to.isNeedClearNodeAttributes = from.readBooleanOrFalse()
            "is_need_clear_repair_types" -> to.isNeedClearRepairTypes = from.readBooleanOrFalse()
            "is_need_load_node_attributes" -> to.isNeedLoadNodeAttributes = from.readBooleanOrFalse()
            "is_need_load_nodes" -> to.isNeedLoadNodes = from.readBooleanOrFalse()
            "is_need_load_units" -> to.isNeedLoadUnits = from.readBooleanOrFalse()
            "is_need_load_users" -> to.isNeedLoadUsers = from.readBooleanOrFalse()
            "is_need_clear_defect_docs" -> to.isNeedClearDefectDocs = from.readBooleanOrFalse()
            "is_need_clear_user_groups" -> to.isNeedClearUserGroups = from.readBooleanOrFalse()
            "is_need_clear_nodes" -> to.isNeedClearNodes = from.readBooleanOrFalse()
            "is_need_clear_units" -> to.isNeedClearUnits = from.readBooleanOrFalse()
            "is_need_clear_users" -> to.isNeedClearUsers = from.readBooleanOrFalse()
            "is_need_load_defect_docs" -> to.isNeedLoadDefectDocs = from.readBooleanOrFalse()
            "is_need_clear_checklist_docs" -> to.isNeedClearChecklistDocs = from.readBooleanOrFalse()
            "is_need_load_user_groups" -> to.isNeedLoadUserGroups = from.readBooleanOrFalse()
            "is_need_clear_defect_types" -> to.isNeedClearDefectTypes = from.readBooleanOrFalse()
            "is_need_clear_measures" -> to.isNeedClearMeasures = from.readBooleanOrFalse()
            "is_need_load_repair_types" -> to.isNeedLoadRepairTypes = from.readBooleanOrFalse()
            "is_need_clear_unit_groups" -> to.isNeedClearUnitGroups = from.readBooleanOrFalse()
            "is_need_clear_materials" -> to.isNeedClearMaterials = from.readBooleanOrFalse()
            "is_need_clear_repair_materials" -> to.isNeedClearRepairMaterials = from.readBooleanOrFalse()
            "is_need_load_class_measures" -> to.isNeedLoadClassMeasures = from.readBooleanOrFalse()
            "is_need_load_unit_groups" -> to.isNeedLoadUnitGroups = from.readBooleanOrFalse()
            "is_need_clear_repair_docs" -> to.isNeedClearRepairDocs = from.readBooleanOrFalse()
            "is_need_clear_unit_attributes" -> to.isNeedClearUnitAttributes = from.readBooleanOrFalse()
            "is_need_load_unit_attributes" -> to.isNeedLoadUnitAttributes = from.readBooleanOrFalse()
            "is_need_load_checklists" -> to.isNeedLoadChecklists = from.readBooleanOrFalse()
            "is_need_load_measures" -> to.isNeedLoadMeasures = from.readBooleanOrFalse()
            "is_need_load_repair_docs" -> to.isNeedLoadRepairDocs = from.readBooleanOrFalse()
            "is_need_load_defect_types" -> to.isNeedLoadDefectTypes = from.readBooleanOrFalse()
            "is_need_load_repair_materials" -> to.isNeedLoadRepairMaterials = from.readBooleanOrFalse()
            "is_need_clear_checklists" -> to.isNeedClearChecklists = from.readBooleanOrFalse()
            "is_need_clear_class_measures" -> to.isNeedClearClassMeasures = from.readBooleanOrFalse()
            "is_need_clear_checklist_steps" -> to.isNeedClearChecklistSteps = from.readBooleanOrFalse()
            "is_need_load_checklist_steps" -> to.isNeedLoadChecklistSteps = from.readBooleanOrFalse()
            else -> from.skipValue()
        }
    }

    /**
     * Returns a new instance on every call, so flags from one parsed response never carry into the
     * next.
     */
    override fun getNew(): NewDataAccountingResponseDto {
        return NewDataAccountingResponseDto()
    }
}

//endregion
