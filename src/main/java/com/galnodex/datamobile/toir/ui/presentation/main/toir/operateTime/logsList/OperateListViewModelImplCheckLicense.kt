package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

/**
 * Returns checkAppLicenseAccessUseCase's result unchanged and takes no parameters.
 */
internal suspend fun OperateListViewModelImpl.checkLicense() = checkAppLicenseAccessUseCase.run()
