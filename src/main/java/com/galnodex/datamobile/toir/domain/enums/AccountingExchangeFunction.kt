/*
 * Lists the exchange operations in groups: session control, one bulk new-data fetch,
 * reference-data reads, document reads, and writes of documents and of their photos.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class AccountingExchangeFunction {
    CHECK_CONNECTION,
    GET_SYSTEM_VERSION,
    LOGIN,
    LOGOUT,

    GET_NEW_DATA,

    GET_CHECKLISTS,
    GET_CHECKLIST_STEPS,
    GET_CLASS_MEASURES,
    GET_DEFECT_TYPES,
    GET_MATERIALS,
    GET_MEASURES,
    GET_NODE_ATTRIBUTES,
    GET_NODES,
    GET_REPAIR_MATERIAL_VALUES,
    GET_REPAIR_TYPES,
    GET_UNIT_ATTRIBUTES,
    GET_UNIT_GROUPS,
    GET_UNITS,
    GET_USER_GROUPS,
    GET_USERS,

    GET_DEFECT_DOCS,
    GET_REPAIR_DOCS,
    GET_CHECKLIST_DOCS,

    WRITE_CHECKLIST_DOC,
    WRITE_DEFECT_DOC,
    WRITE_OPERATE_TIME_DOC,
    WRITE_REPAIR_DOC,

    /**
     * Each photo write has a matching document write of the same kind; OPERATE_PHOTO pairs with
     * WRITE_OPERATE_TIME_DOC.
     */
    WRITE_CHECKLIST_PHOTO,
    WRITE_DEFECT_PHOTO,
    WRITE_OPERATE_PHOTO,
    WRITE_REPAIR_PHOTO;
}
