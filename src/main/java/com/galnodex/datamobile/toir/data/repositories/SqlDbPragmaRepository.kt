/*
 * Declares four database setting operations, each returning Either<Failure, Int>;
 * enableSynchronous and disableSynchronous form a pair.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

interface SqlDbPragmaRepository {
    fun checkpointDatabase(): Either<Failure, Int>
    fun disableChangeCounter(): Either<Failure, Int>
    fun disableSynchronous(): Either<Failure, Int>
    fun enableSynchronous(): Either<Failure, Int>
}
