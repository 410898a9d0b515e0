package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NewDataAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readBooleanOrFalse

//region JsonToNewDataAccountingResponseDtoMapper

class JsonToNewDataAccountingResponseDtoMapper :
    JsonToEntityMapper<NewDataAccountingResponseDto>() {

    /**
     * Fills one flag from the value under elementName. Key order in the JSON does not matter. A
     * flag whose key never arrives keeps the value it had when getNew built the DTO. A repeated
     * key overwrites the earlier value.
     */
    override fun parseElement(from: JsonReader, to: NewDataAccountingResponseDto, elementName: String) {
        // Every branch must consume exactly one value, so unknown keys go to skipValue. An unread
        // value would leave the reader out of step, and the next name read would fail. A new flag
        // needs both a branch here and a matching property on the DTO.
        when (elementName) {
            "is_need_load_materials" -> to.needLoadMaterials = from.readBooleanOrFalse()
            "is_need_load_checklist_docs" -> to.needLoadChecklistDocs = from.readBooleanOrFalse()
            "is_need_clear_node_attributes" -> to.needClearNodeAttributes = from.readBooleanOrFalse()
            "is_need_clear_repair_types" -> to.needClearRepairTypes = from.readBooleanOrFalse()
            "is_need_load_node_attributes" -> to.needLoadNodeAttributes = from.readBooleanOrFalse()
            "is_need_load_nodes" -> to.needLoadNodes = from.readBooleanOrFalse()
            "is_need_load_units" -> to.needLoadUnits = from.readBooleanOrFalse()
            "is_need_load_users" -> to.needLoadUsers = from.readBooleanOrFalse()
            "is_need_clear_defect_docs" -> to.needClearDefectDocs = from.readBooleanOrFalse()
            "is_need_clear_user_groups" -> to.needClearUserGroups = from.readBooleanOrFalse()
            "is_need_clear_nodes" -> to.needClearNodes = from.readBooleanOrFalse()
            "is_need_clear_units" -> to.needClearUnits = from.readBooleanOrFalse()
            "is_need_clear_users" -> to.needClearUsers = from.readBooleanOrFalse()
            "is_need_load_defect_docs" -> to.needLoadDefectDocs = from.readBooleanOrFalse()
            "is_need_clear_checklist_docs" -> to.needClearChecklistDocs = from.readBooleanOrFalse()
            "is_need_load_user_groups" -> to.needLoadUserGroups = from.readBooleanOrFalse()
            "is_need_clear_defect_types" -> to.needClearDefectTypes = from.readBooleanOrFalse()
            "is_need_clear_measures" -> to.needClearMeasures = from.readBooleanOrFalse()
            "is_need_load_repair_types" -> to.needLoadRepairTypes = from.readBooleanOrFalse()
            "is_need_clear_unit_groups" -> to.needClearUnitGroups = from.readBooleanOrFalse()
            "is_need_clear_materials" -> to.needClearMaterials = from.readBooleanOrFalse()
            "is_need_clear_repair_materials" -> to.needClearRepairMaterials = from.readBooleanOrFalse()
            "is_need_load_class_measures" -> to.needLoadClassMeasures = from.readBooleanOrFalse()
            "is_need_load_unit_groups" -> to.needLoadUnitGroups = from.readBooleanOrFalse()
            "is_need_clear_repair_docs" -> to.needClearRepairDocs = from.readBooleanOrFalse()
            "is_need_clear_unit_attributes" -> to.needClearUnitAttributes = from.readBooleanOrFalse()
            "is_need_load_unit_attributes" -> to.needLoadUnitAttributes = from.readBooleanOrFalse()
            "is_need_load_checklists" -> to.needLoadChecklists = from.readBooleanOrFalse()
            "is_need_load_measures" -> to.needLoadMeasures = from.readBooleanOrFalse()
            "is_need_load_repair_docs" -> to.needLoadRepairDocs = from.readBooleanOrFalse()
            "is_need_load_defect_types" -> to.needLoadDefectTypes = from.readBooleanOrFalse()
            "is_need_load_repair_materials" -> to.needLoadRepairMaterials = from.readBooleanOrFalse()
            "is_need_clear_checklists" -> to.needClearChecklists = from.readBooleanOrFalse()
            "is_need_clear_class_measures" -> to.needClearClassMeasures = from.readBooleanOrFalse()
            "is_need_clear_checklist_steps" -> to.needClearChecklistSteps = from.readBooleanOrFalse()
            "is_need_load_checklist_steps" -> to.needLoadChecklistSteps = from.readBooleanOrFalse()
            else -> from.skipValue()
        }
    }

    /**
     * Returns a new instance on every call, so flags set on one result never leak into another.
     */
    override fun getNew(): NewDataAccountingResponseDto {
        return NewDataAccountingResponseDto()
    }
}

//endregion
