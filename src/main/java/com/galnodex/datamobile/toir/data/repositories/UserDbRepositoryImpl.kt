/*
 * Implements the user repository by delegating to the user DAO of whatever database
 * activeDatabase() returns, looked up afresh on every call. Each DAO call is wrapped in
 * handleRequest so results and errors come back as Either. Calls whose DAO result is dropped
 * report success as UseCase.None. The default administrator is built locally, stored through
 * insert and removed by its fixed id.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity

class UserDbRepositoryImpl(
  private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), UserDbRepository {

  /** Вставка: возвращается rowid новой записи. */
  override fun insert(entity: UserDbEntity): Either<Failure, Long> =
    handleRequest {
      dmToirDatabase.activeDatabase().userDao().insert(entity)
    }

  /**
   * Its Left or Right result is the same one the ordinary insert returns for the generated record.
   */
  override fun insertDefaultAdmin(): Either<Failure, Long> {
    return insert(generateDefaultAdmin())
  }

  /** Обновление по id. */
  override fun update(entity: UserDbEntity): Either<Failure, Int> =
    handleRequest {
      dmToirDatabase.activeDatabase().userDao().update(
        id = entity.id,
        name = entity.name,
        barcode = entity.barcode,
        password = entity.password,
        isAdmin = entity.isAdmin
      )
    }

  /**
   * The DAO result is discarded, so callers only learn whether the call succeeded or failed.
   */
  override fun updateOrInsert(entity: UserDbEntity): Either<Failure, UseCase.None> =
    handleRequest {
      dmToirDatabase.activeDatabase().userDao().updateOrInsert(entity)
      UseCase.None
    }

  override fun delete(entity: UserDbEntity): Either<Failure, UseCase.None> =
    handleRequest {
      dmToirDatabase.activeDatabase().userDao().delete(entity.id)
      UseCase.None
    }

  override fun getAll(): Either<Failure, List<UserDbEntity>> =
    handleRequest {
      dmToirDatabase.activeDatabase().userDao().getAll()
    }

  override fun deleteAll(): Either<Failure, UseCase.None> =
    handleRequest {
      dmToirDatabase.activeDatabase().userDao().deleteAll()
      UseCase.None
    }

  /**
   * Turns the generic ItemNotFound failure into UserNotFoundByBarcode, so callers can tell an
   * unknown barcode apart from other database errors. Every other Left and every Right is returned
   * unchanged.
   */
  override fun getByBarcode(barcode: String): Either<Failure, UserDbEntity> {
    val result: Either<Failure, UserDbEntity> =
      handleRequest { dmToirDatabase.activeDatabase().userDao().getByBarcode(barcode) }
    if (result is Either.Left) {
      val failure: Failure = result.a
      return when (failure) {
        is Failure.LocalDb.ItemNotFound -> Failure.Feature.UserNotFoundByBarcode.toLeft()
        else -> failure.toLeft()
      }
    }
    return result
  }

  override fun deleteDefaultAdmin(): Either<Failure, Unit> {
    return handleRequest {
      // Uses the same literal id that generateDefaultAdmin assigns. If the two differ, the admin
      // record would never be removed.
      dmToirDatabase.activeDatabase().userDao().delete("default_admin")
    }
  }

  /**
   * Builds an admin with no password and a fixed barcode. Its constant id is what
   * deleteDefaultAdmin relies on.
   */
  private fun generateDefaultAdmin(): UserDbEntity {
    return UserDbEntity().apply {
      id = "default_admin"
      name = "Администратор"
      barcode = "99999"
      password = null
      isAdmin = true
    }
  }
}
