/*
 * Declares the user table operations, each returning an Either that carries a Failure on its left
 * side rather than a plain value. The default administrator record has its own insert and delete
 * calls, separate from the general ones.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity

interface UserDbRepository {
  fun insert(entity: UserDbEntity): Either<Failure, Long>
  fun insertDefaultAdmin(): Either<Failure, Long>
  /** Обновление записи по id. */
  fun update(entity: UserDbEntity): Either<Failure, Int>
  fun updateOrInsert(entity: UserDbEntity): Either<Failure, UseCase.None>
  fun delete(entity: UserDbEntity): Either<Failure, UseCase.None>
  fun getAll(): Either<Failure, List<UserDbEntity>>
  fun deleteAll(): Either<Failure, UseCase.None>
  fun getByBarcode(barcode: String): Either<Failure, UserDbEntity>
  fun deleteDefaultAdmin(): Either<Failure, Unit>
}
