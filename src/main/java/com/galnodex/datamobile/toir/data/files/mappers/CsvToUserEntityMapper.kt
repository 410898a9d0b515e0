/*
 * Parses one semicolon-separated CSV line into a User. The first field goes to wrap together with
 * a builder that fills the user from fields one to five.
 */
package com.galnodex.datamobile.toir.data.files.mappers

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull
import com.galnodex.datamobile.toir.extensions.toBoolean

/**
 * Маппер CSV в Пользователя.
 */
class CsvToUserEntityMapper : CsvToEntityMapper<User>() {
    override fun map(from: String): CsvLine.ItemOperation<User> {
        val line = from.split(";")
        return wrap(line.first()) {
            // The line needs at least six fields, or the indexing throws. The password passes
            // through notEmptyOrNull, and the admin field is parsed with toInt, so a non-numeric
            // value throws NumberFormatException.
            return@wrap User(
                id = line[1],
                name = line[2],
                barcode = line[3],
                password = line[4].notEmptyOrNull(),
                isAdmin = line[5].toInt().toBoolean()
            )
        }
    }
}
