/*
 * Step data types keyed by a numeric id; getById returns the matching constant, or null for any id
 * outside 0 to 9.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

enum class ChecklistStepDataType(val id: Int) {
    WITHOUT_TYPE(0),
    STRING(1),
    FLOAT(2),
    INTEGER(3),
    BOOLEAN(4),
    PHOTO(5),
    BARCODE(6),
    REPAIR(7),
    DEFECT(8),
    OPERATE(9),
    ;

    companion object {
        fun getById(id: Int): ChecklistStepDataType? {
            return ChecklistStepDataType.values().firstOrNull { it.id == id }
        }
    }
}
