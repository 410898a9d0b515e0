/*
 * Lists exchange file kinds, each with the name fragment stored in fileNamePart, which for every
 * constant is its lowercased name. No lookup method is defined, so finding a type from a fragment
 * means searching entries.
 */
package com.galnodex.datamobile.toir.domain.enums

/**
 * The set differs from ClearDatabaseElement: CHECKLIST_STEP, NODE_RFID, SYSTEM and USER_GROUP
 * appear only here, and defects are DEFECT here but DEFECT_LOG there.
 */
enum class ExchangeFileType(
    val fileNamePart: String
) {
    CHECKLIST("checklist"),
    CHECKLIST_DOC("checklist_doc"),
    CHECKLIST_LOG("checklist_log"),
    CHECKLIST_STEP("checklist_step"),
    CHECKLIST_TO_STEP("checklist_to_step"),
    CLASS_MEASURE("class_measure"),
    DEFECT("defect"),
    DEFECT_TYPE("defect_type"),
    MATERIAL("material"),
    MATERIAL_BARCODE("material_barcode"),
    MEASURE("measure"),
    NODE("node"),
    NODE_ATTRIBUTE("node_attribute"),
    NODE_ATTRIBUTE_VALUE("node_attribute_value"),
    NODE_BARCODE("node_barcode"),
    NODE_RFID("node_rfid"),
    OPERATE_LOG("operate_log"),
    REPAIR_DOC("repair_doc"),
    REPAIR_LOG("repair_log"),
    REPAIR_MATERIAL_VALUE("repair_material_value"),
    REPAIR_TYPE("repair_type"),
    REPAIR_TYPE_TO_CHECKLIST("repair_type_to_checklist"),
    SYSTEM("system"),
    UNIT("unit"),
    UNIT_ATTRIBUTE("unit_attribute"),
    UNIT_ATTRIBUTE_VALUE("unit_attribute_value"),
    UNIT_BARCODE("unit_barcode"),
    UNIT_GROUP("unit_group"),
    UNIT_RFID("unit_rfid"),
    USER("user"),
    USER_GROUP("user_group"),
    USER_TO_USER_GROUP("user_to_user_group");
}
