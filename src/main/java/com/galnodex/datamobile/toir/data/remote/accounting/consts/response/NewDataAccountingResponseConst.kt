/*
 * Holds the flag key strings of a new-data response in two parallel families, is_need_load_* and
 * is_need_clear_*. Each of the 18 load keys has a clear key with the same suffix, and both
 * families list entities in the same order. Each constant is a compile-time string. Editing a
 * value changes the key at every place the constant is used, while renaming only the constant
 * leaves the key text as it is.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object NewDataAccountingResponseConst {
    /**
     * The first fifteen load keys cover reference data: units, nodes, materials, users, unit and
     * user groups, defect types, checklists, checklist steps, measures, class measures,
     * attributes, repair types and repair materials.
     */
    const val IS_NEED_LOAD_UNITS = "is_need_load_units"
    const val IS_NEED_LOAD_NODES = "is_need_load_nodes"
    const val IS_NEED_LOAD_MATERIALS = "is_need_load_materials"
    const val IS_NEED_LOAD_USERS = "is_need_load_users"
    const val IS_NEED_LOAD_UNIT_GROUPS = "is_need_load_unit_groups"
    const val IS_NEED_LOAD_USER_GROUPS = "is_need_load_user_groups"
    const val IS_NEED_LOAD_DEFECT_TYPES = "is_need_load_defect_types"
    const val IS_NEED_LOAD_CHECKLISTS = "is_need_load_checklists"
    const val IS_NEED_LOAD_CHECKLIST_STEPS = "is_need_load_checklist_steps"
    const val IS_NEED_LOAD_MEASURES = "is_need_load_measures"
    const val IS_NEED_LOAD_CLASS_MEASURES = "is_need_load_class_measures"
    const val IS_NEED_LOAD_UNIT_ATTRIBUTES = "is_need_load_unit_attributes"
    const val IS_NEED_LOAD_NODE_ATTRIBUTES = "is_need_load_node_attributes"
    const val IS_NEED_LOAD_REPAIR_TYPES = "is_need_load_repair_types"
    const val IS_NEED_LOAD_REPAIR_MATERIALS = "is_need_load_repair_materials"

    /**
     * The last three load keys, set apart by a blank line, cover repair, defect and checklist
     * documents.
     */
    const val IS_NEED_LOAD_REPAIR_DOCS = "is_need_load_repair_docs"
    const val IS_NEED_LOAD_DEFECT_DOCS = "is_need_load_defect_docs"
    const val IS_NEED_LOAD_CHECKLIST_DOCS = "is_need_load_checklist_docs"
    /**
     * The clear keys match the load keys above one for one, so when an entity is added, both lists
     * need a new key.
     */
    const val IS_NEED_CLEAR_UNITS = "is_need_clear_units"
    const val IS_NEED_CLEAR_NODES = "is_need_clear_nodes"
    const val IS_NEED_CLEAR_MATERIALS = "is_need_clear_materials"
    const val IS_NEED_CLEAR_USERS = "is_need_clear_users"
    const val IS_NEED_CLEAR_UNIT_GROUPS = "is_need_clear_unit_groups"
    const val IS_NEED_CLEAR_USER_GROUPS = "is_need_clear_user_groups"
    const val IS_NEED_CLEAR_DEFECT_TYPES = "is_need_clear_defect_types"
    const val IS_NEED_CLEAR_CHECKLISTS = "is_need_clear_checklists"
    const val IS_NEED_CLEAR_CHECKLIST_STEPS = "is_need_clear_checklist_steps"
    const val IS_NEED_CLEAR_MEASURES = "is_need_clear_measures"
    const val IS_NEED_CLEAR_CLASS_MEASURES = "is_need_clear_class_measures"
    const val IS_NEED_CLEAR_UNIT_ATTRIBUTES = "is_need_clear_unit_attributes"
    const val IS_NEED_CLEAR_NODE_ATTRIBUTES = "is_need_clear_node_attributes"
    const val IS_NEED_CLEAR_REPAIR_TYPES = "is_need_clear_repair_types"
    const val IS_NEED_CLEAR_REPAIR_MATERIALS = "is_need_clear_repair_materials"

    const val IS_NEED_CLEAR_REPAIR_DOCS = "is_need_clear_repair_docs"
    const val IS_NEED_CLEAR_DEFECT_DOCS = "is_need_clear_defect_docs"
    const val IS_NEED_CLEAR_CHECKLIST_DOCS = "is_need_clear_checklist_docs"
}
