/*
 * Stateless function object that maps a User to its id field.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.data.models.User

object UserIdSelector : (User) -> String {
    override operator fun invoke(it: User): String {
        return it.id
    }
}
