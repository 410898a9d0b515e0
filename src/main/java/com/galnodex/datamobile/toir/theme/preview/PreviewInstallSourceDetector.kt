/*
 * Install-source detector for previews whose getSource always returns AppInstallSource.OTHER.
 */
package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.core.app.AppInstallSourceDetector
import com.galnodex.datamobile.toir.domain.enums.AppInstallSource

class PreviewInstallSourceDetector : AppInstallSourceDetector {
    override fun getSource() = AppInstallSource.OTHER
}
