/*
 * Parses one semicolon-separated line into a UserToUserGroup link. Field 0 goes to wrap, and
 * fields 1 and 2 become userId and userGroupId.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.usergroup

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.usergroup.UserToUserGroup
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToUserToUserGroupEntityMapper : CsvToEntityMapper<UserToUserGroup>() {
    override fun map(from: String): CsvLine.ItemOperation<UserToUserGroup> {
        val item = from.split(";")
        // With fewer than three fields, item[1] or item[2] throws IndexOutOfBoundsException when
        // the builder lambda runs.
        return wrap(item.first()) {
            UserToUserGroup(
                userId = item[1],
                userGroupId = item[2]
            )
        }
    }
}
