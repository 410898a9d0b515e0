package com.galnodex.datamobile.toir.data.repositories

import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.DmToirDatabase

class SqlDbPragmaRepositoryImpl(
  private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), SqlDbPragmaRepository {

  /**
   * Принудительно выполняет WAL checkpoint (объединяет WAL файл в основную БД).
   */
  override fun checkpointDatabase(): Either<Failure, Int> =
    handleRequest {
      // FULL waits until writers finish and readers use the latest snapshot, so this call can
      // block on other connections.
      dmToirDatabase
        .activeDatabase()
        .sqlDbPragmaDao()
        .checkpoint(SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)"))
    }

  /**
   * Отключает синхронную запись на диск (PRAGMA synchronous=OFF)
   */
  override fun disableSynchronous(): Either<Failure, Int> =
    handleRequest {
      // With OFF, SQLite skips disk syncs; power loss or an OS crash can then corrupt the file.
      dmToirDatabase
        .activeDatabase()
        .sqlDbPragmaDao()
        .disableSynchronous(SimpleSQLiteQuery("PRAGMA synchronous=OFF"))
    }

  /**
   * Включает синхронную запись на диск в режиме NORMAL
   */
  override fun enableSynchronous(): Either<Failure, Int> =
    handleRequest {
      dmToirDatabase
        .activeDatabase()
        .sqlDbPragmaDao()
        .enableSynchronous(SimpleSQLiteQuery("PRAGMA synchronous=NORMAL"))
    }

  /**
   * Отключает подсчёт изменённых строк (PRAGMA count_changes)
   */
  override fun disableChangeCounter(): Either<Failure, Int> =
    handleRequest {
      // When on, writes return a row with their change count; off, they return none.
      dmToirDatabase
        .activeDatabase()
        .sqlDbPragmaDao()
        .disableChangeCounter(SimpleSQLiteQuery("PRAGMA count_changes=false"))
    }
}
