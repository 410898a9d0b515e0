package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

/**
 * Suspends until the license check finishes and returns its result unchanged.
 */
internal suspend fun RepairListViewModelImpl.checkLicenseAccess() = checkAppLicenseAccessUseCase.run()
