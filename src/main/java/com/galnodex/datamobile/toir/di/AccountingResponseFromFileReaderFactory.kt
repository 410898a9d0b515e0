/*
 * Builds an AccountingResponseFromFileReader for Koin from the scope's FileRepository and
 * SessionRepository, plus a mapper created directly rather than taken from the container.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.map.NetworkLogResponseToHttpLogMapper
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileReader
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call of this lambda creates a fresh NetworkLogResponseToHttpLogMapper, while both
 * repositories come from the scope.
 */
internal val accountingResponseFromFileReaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  AccountingResponseFromFileReader(
      scope.get<FileRepository>(),
      NetworkLogResponseToHttpLogMapper(),
      scope.get<SessionRepository>(),
  )
}
