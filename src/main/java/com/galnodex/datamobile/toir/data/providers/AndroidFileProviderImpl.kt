package com.galnodex.datamobile.toir.data.providers

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

class AndroidFileProviderImpl(
    private val context: Context,
    private val buildInfoProvider: BuildInfoProvider,
) : AndroidFileProvider {

    override fun getUriFromFile(file: File): Uri {
        // The authority must match the provider declared in the manifest, for example
        // "com.galnodex.datamobile.toir" + ".fileprovider". getUriForFile throws
        // IllegalArgumentException for files outside the configured paths.
        return FileProvider.getUriForFile(
            context,
            "${buildInfoProvider.applicationId}$FILE_PROVIDER_SUFFIX",
            file
        )
    }

    private companion object {
        const val FILE_PROVIDER_SUFFIX = ".fileprovider"
    }
}
