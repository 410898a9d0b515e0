/*
 * Reports which source the running app was installed from.
 */
package com.galnodex.datamobile.toir.core.app

import com.galnodex.datamobile.toir.domain.enums.AppInstallSource

interface AppInstallSourceDetector {
    fun getSource(): AppInstallSource
}
