/*
 * Three system item kinds, each pairing a numeric id with a name string.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

enum class SystemItemType(val id: Int, val type: String) {
    DEFECT(0, "DEFECT"),
    REPAIR(1, "REPAIR"),
    OPERATE(2, "OPERATE"),
}
