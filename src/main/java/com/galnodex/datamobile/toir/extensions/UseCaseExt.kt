/*
 * Runs an Either-returning block on each list item in order, stops at the first Left and returns
 * its Failure, or returns Right(Unit) when no call failed; one variant suspends.
 */
package com.galnodex.datamobile.toir.extensions

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight

suspend fun <D, T> List<D>.runBeforeLeftSuspend(block: suspend (D) -> Either<Failure, T>): Either<Failure, Unit> {
    var result: Either<Failure, T>? = null
    for (item in this) {
        result = block(item)
        if (result.isLeft) {
            break
        }
    }
    // An empty list leaves result null, which falls through to Right(Unit).
    return if (result is Either.Left) result.a.toLeft() else Unit.toRight()
}

fun <D, T> List<D>.runBeforeLeft(block: (D) -> Either<Failure, T>): Either<Failure, Unit> {
    var result: Either<Failure, T>? = null
    for (item in this) {
        result = block(item)
        if (result.isLeft) {
            break
        }
    }
    return if (result is Either.Left) result.a.toLeft() else Unit.toRight()
}
