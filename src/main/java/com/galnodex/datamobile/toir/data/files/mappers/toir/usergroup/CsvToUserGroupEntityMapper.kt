/*
 * Parses one semicolon-separated line into a UserGroup operation. Field 0 is handed to the
 * inherited wrap, and fields 1 and 2 become id and name inside the builder lambda.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.usergroup

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.usergroup.UserGroup
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToUserGroupEntityMapper : CsvToEntityMapper<UserGroup>() {
    override fun map(from: String): CsvLine.ItemOperation<UserGroup> {
        // split keeps empty fields and does not handle quotes. For example, "a;5;" gives ["a",
        // "5", ""], so name is built from an empty string.
        val item = from.split(";")
        return wrap(item.first()) {
            UserGroup(
                id = item[1],
                name = item[2].notEmptyOrNull()
            )
        }
    }
}
