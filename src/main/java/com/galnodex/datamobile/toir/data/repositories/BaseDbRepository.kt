/*
 * Runs a local database call and turns its outcome into an Either, so repositories get failures as
 * values instead of exceptions. handleRequest treats a null result as a missing item.
 * handleNullableRequest returns null as a normal success. In both, SQL and IllegalStateException
 * errors become LocalDb.SqlError, any other Exception becomes Unknown, and each caught exception
 * is printed first.
 */
package com.galnodex.datamobile.toir.data.repositories

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteDatatypeMismatchException
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import android.database.SQLException

abstract class BaseDbRepository {
    /**
     * The T: Any bound lets a null from fN stand for "not found" rather than a valid value.
     */
    protected fun <T: Any> handleRequest(fN: () -> T?): Either<Failure, T> {
        return try {
            // The elvis `return` leaves the function at once with ItemNotFound, so Right is built
            // only for a non-null result.
            val result = fN() ?: return Left(Failure.LocalDb.ItemNotFound)
            return Right(result)
        } catch (e: SQLException) {
            e.printStackTrace()
            Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteDatatypeMismatchException) {
            e.printStackTrace()
            Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteDatabaseLockedException) {
            e.printStackTrace()
            Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteDatabaseCorruptException) {
            e.printStackTrace()
            return Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteConstraintException) {
            e.printStackTrace()
            return Left(Failure.LocalDb.SqlError(e))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return Left(Failure.LocalDb.SqlError(e))
        } catch (e: Exception) {
            e.printStackTrace()
            Left(Failure.Unknown(e))
        }
    }

    /**
     * No nullability bound here: if fN returns null, the result is Right(null), for queries where
     * absence is a valid answer.
     */
    protected fun <T> handleNullableRequest(fN: () -> T): Either<Failure, T> {
        return try {
            val result = fN()
            return Right(result)
        } catch (e: SQLException) {
            e.printStackTrace()
            Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteDatatypeMismatchException) {
            e.printStackTrace()
            Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteDatabaseLockedException) {
            e.printStackTrace()
            Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteDatabaseCorruptException) {
            e.printStackTrace()
            return Left(Failure.LocalDb.SqlError(e))
        } catch (e: SQLiteConstraintException) {
            e.printStackTrace()
            return Left(Failure.LocalDb.SqlError(e))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return Left(Failure.LocalDb.SqlError(e))
        } catch (e: Exception) {
            e.printStackTrace()
            Left(Failure.Unknown(e))
        }
    }

}
