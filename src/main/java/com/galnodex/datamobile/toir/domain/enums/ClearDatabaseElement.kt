/*
 * Lists the database tables that can be chosen for clearing, pairing each constant with a
 * table-name string and, through stringValue, with a localized label read from string resources.
 * Callers pass a ResourcesProvider for every label lookup, since the enum holds no resources of
 * its own; no state is shared and no call order is needed.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * tableName is stored apart from the constant name. For every constant it currently equals the
 * lowercased name, for example REPAIR_DOC_TO_CHECKLIST_DOC with "repair_doc_to_checklist_doc".
 * Renaming a constant does not change it, and valueOf matches the constant name, not tableName.
 */
enum class ClearDatabaseElement(
    val tableName: String,
) {
    /**
     * Constants are declared in alphabetical order, and entries returns them in declaration order,
     * so any list built from entries shows them alphabetically; ordinal values shift if a constant
     * is inserted in the middle.
     */
    CHECKLIST(tableName = "checklist"),
    CHECKLIST_DOC(tableName = "checklist_doc"),
    CLASS_MEASURE(tableName = "class_measure"),
    DEFECT_LOG(tableName = "defect_log"),
    DEFECT_TYPE(tableName = "defect_type"),
    MATERIAL(tableName = "material"),
    MATERIAL_BARCODE(tableName = "material_barcode"),
    MEASURE(tableName = "measure"),
    NODE(tableName = "node"),
    NODE_ATTRIBUTE(tableName = "node_attribute"),
    NODE_ATTRIBUTE_VALUE(tableName = "node_attribute_value"),
    NODE_BARCODE(tableName = "node_barcode"),
    OPERATE_LOG(tableName = "operate_log"),
    REPAIR_DOC(tableName = "repair_doc"),
    REPAIR_DOC_TO_CHECKLIST_DOC(tableName = "repair_doc_to_checklist_doc"),
    REPAIR_LOG(tableName = "repair_log"),
    REPAIR_MATERIAL_LOG(tableName = "repair_material_log"),
    REPAIR_MATERIAL_VALUE(tableName = "repair_material_value"),
    REPAIR_TASK(tableName = "repair_task"),
    REPAIR_TYPE(tableName = "repair_type"),
    REPAIR_TYPE_TO_CHECKLIST(tableName = "repair_type_to_checklist"),
    SERVICE_LOG(tableName = "service_log"),
    UNIT(tableName = "unit"),
    UNIT_ATTRIBUTE(tableName = "unit_attribute"),
    UNIT_ATTRIBUTE_VALUE(tableName = "unit_attribute_value"),
    UNIT_BARCODE(tableName = "unit_barcode"),
    UNIT_GROUP(tableName = "unit_group"),
    /**
     * The semicolon ends the constant list and is required because a function follows it.
     */
    USER(tableName = "user");

    /**
     * Maps each constant to its own string resource and returns the text from resourcesProvider;
     * as an expression-bodied when over the enum it must be exhaustive, so a new constant fails to
     * compile until a branch is added here.
     */
    fun stringValue(resourcesProvider: ResourcesProvider) = when (this) {
        CHECKLIST -> resourcesProvider.getString(R.string.action_settings_db_clear_select_checklists)
        CHECKLIST_DOC -> resourcesProvider.getString(R.string.action_settings_db_clear_select_checklist_docs)
        CLASS_MEASURE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_measure_classes)
        DEFECT_LOG -> resourcesProvider.getString(R.string.action_settings_db_clear_select_defect_logs)
        DEFECT_TYPE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_defect_types)
        MATERIAL -> resourcesProvider.getString(R.string.action_settings_db_clear_select_materials)
        MATERIAL_BARCODE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_material_barcodes)
        MEASURE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_measures)
        NODE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_nodes)
        NODE_ATTRIBUTE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_node_attributes)
        NODE_ATTRIBUTE_VALUE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_node_attribute_values)
        NODE_BARCODE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_node_barcodes)
        OPERATE_LOG -> resourcesProvider.getString(R.string.action_settings_db_clear_select_operate_logs)
        REPAIR_DOC -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_docs)
        REPAIR_DOC_TO_CHECKLIST_DOC -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_doc_to_checklist_docs)
        REPAIR_LOG -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_logs)
        REPAIR_MATERIAL_LOG -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_material_logs)
        REPAIR_MATERIAL_VALUE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_material_values)
        REPAIR_TASK -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_tasks)
        REPAIR_TYPE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_types)
        REPAIR_TYPE_TO_CHECKLIST -> resourcesProvider.getString(R.string.action_settings_db_clear_select_repair_type_to_checklists)
        SERVICE_LOG -> resourcesProvider.getString(R.string.action_settings_db_clear_select_service_logs)
        UNIT -> resourcesProvider.getString(R.string.action_settings_db_clear_select_units)
        UNIT_ATTRIBUTE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_unit_attributes)
        UNIT_ATTRIBUTE_VALUE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_unit_attribute_values)
        UNIT_BARCODE -> resourcesProvider.getString(R.string.action_settings_db_clear_select_unit_barcodes)
        UNIT_GROUP -> resourcesProvider.getString(R.string.action_settings_db_clear_select_unit_groups)
        // For example, USER.stringValue(provider) returns
        // provider.getString(R.string.action_settings_db_clear_select_users), while USER.tableName
        // is "user".
        USER -> resourcesProvider.getString(R.string.action_settings_db_clear_select_users)
    }
}
