/*
 * Wipes every database element listed in ClearDatabaseElement when a demo license is turned off,
 * by delegating to ClearDatabaseTablesUseCase. A successful clear is reported as true. An
 * exception thrown during clearing is caught and returned as a DisableDemo license failure.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase

class DisableDemoLicenseDataUseCase(
    private val clearDatabaseTablesUseCase: ClearDatabaseTablesUseCase
) : UseCase<Boolean, DisableDemoLicenseDataUseCase.Params>() {

    /**
     * This is a shortcut for callers that have no params to build.
     */
    suspend fun run(): Either<Failure, Boolean> {
        return run(Params)
    }

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        try {
            return clearDatabase()
        } catch (e: Exception) {
            // An exception becomes a Left carrying its cause instead of propagating to the caller.
            e.printStackTrace()
            return Failure.License.DisableDemo(e).toLeft()
        }
    }

    private suspend fun clearDatabase(): Either<Failure, Boolean> {
        val params = ClearDatabaseTablesUseCase.Params(ClearDatabaseElement.entries)
        return clearDatabaseTablesUseCase.run(params).map { true }
    }

    /**
     * Params carries no data and only fills the UseCase type parameter.
     */
    object Params
}
