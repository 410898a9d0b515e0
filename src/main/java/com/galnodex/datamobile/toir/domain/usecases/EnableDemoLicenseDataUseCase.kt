/*
 * Resets the database to demo licensing data in a fixed order: every table listed in
 * ClearDatabaseElement is cleared, then the fill use case writes the demo records. An exception
 * from either step becomes a license failure instead of escaping.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase

/**
 * Включение демо-данных для лицензирования.
 * 1) Очищаем таблицы БД
 * 2) Заполняем таблицы тестовыми данными
 */
class EnableDemoLicenseDataUseCase(
    private val clearDatabaseTablesUseCase: ClearDatabaseTablesUseCase,
    private val fillDemoLicenseDataUseCase: FillDemoLicenseDataUseCase,
) : UseCase<Boolean, EnableDemoLicenseDataUseCase.Params>() {

    suspend fun run(): Either<Failure, Boolean> = run(Params)

    object Params

    @Suppress("TooGenericExceptionCaught")
    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return try {
            // Filling runs only when clearing returned Right; a Left from clearing is rewrapped
            // and returned, and the fill step is skipped.
            when (val cleared = clearDatabase()) {
                is Either.Left -> Either.Left(cleared.a)
                is Either.Right -> fillDatabase()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The exception is printed and then kept as the cause inside the failure.
            Failure.License.EnableDemo(ex).toLeft()
        }
    }

    private suspend fun clearDatabase(): Either<Failure, Boolean> {
        // Passing every enum entry requests that all tables be cleared; map replaces the inner
        // result with true.
        return clearDatabaseTablesUseCase.run(
            ClearDatabaseTablesUseCase.Params(ClearDatabaseElement.entries)
        ).map { true }
    }

    private suspend fun fillDatabase(): Either<Failure, Boolean> {
        return fillDemoLicenseDataUseCase.run(FillDemoLicenseDataUseCase.Params).map {
            true
        }
    }

}
