package com.galnodex.datamobile.toir.domain.usecases.loadData

/**
 * Represents the result of local data loading operation.
 * @param isUsersLoaded Indicates whether the users data has been successfully loaded.
 */
data class LoadDataResult(val isUsersLoaded: Boolean)
