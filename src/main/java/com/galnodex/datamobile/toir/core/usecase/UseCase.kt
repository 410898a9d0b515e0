/*
 * Base use case whose execute blocks the calling thread in runBlocking until the suspend run
 * returns; subclasses supply run.
 */
package com.galnodex.datamobile.toir.core.usecase

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import kotlinx.coroutines.runBlocking

/**
 * Abstract use case with coroutines support
 */
abstract class UseCase<out Type, in Params> : IUseCase<Type, Params> where Type : Any {
    object None
    override fun execute(params: Params): Either<Failure, Type> = runBlocking { run(params) }
}
