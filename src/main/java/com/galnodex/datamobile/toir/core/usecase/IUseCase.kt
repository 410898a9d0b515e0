package com.galnodex.datamobile.toir.core.usecase

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * An interface that represents a use case.
 * [Type] - expected type, returning as a result
 * [Params] -  input params type, which given to the use case
 */
interface IUseCase<out Type, in Params> {
    fun execute(params: Params): Either<Failure, Type>
    /**
     * Suspending variant that does the actual work; execute calls it.
     */
    suspend fun run(params: Params): Either<Failure, Type>
}
