/*
 * Builds once, on first access, an ordered list of runtime permission names.
 */
package com.galnodex.datamobile.toir.ui.presentation.splash

import android.Manifest
import android.os.Build

object RequirePermissions {
    val permissions: List<String>

    init {
        permissions = buildList {
            add(Manifest.permission.CAMERA)
            // Storage read and write permissions are added only on devices below API 33
            // (TIRAMISU).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            add(Manifest.permission.READ_PHONE_STATE)
        }
    }
}
