/*
 * Tells whether an operate log with the given id is stored, as a suspend UseCase whose Params
 * carry a nullable id.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository

class CheckOperateLogExistsUseCase(
    private val operateLogDbRepository: OperateLogDbRepository
) : UseCase<Boolean, CheckOperateLogExistsUseCase.Params>() {
    class Params(val logId: String?)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        val id = params.logId
        /**
         * A null id answers false as a success without querying; otherwise the repository's Either
         * is returned as is.
         */
        return if (id != null) {
            operateLogDbRepository.hasItemById(id)
        } else false.toRight()
    }
}
