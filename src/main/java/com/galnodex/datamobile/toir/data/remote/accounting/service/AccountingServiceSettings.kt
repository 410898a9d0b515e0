/*
 * Holds the connection settings an accounting service client is built from, combining stored
 * online-exchange settings with two flags supplied by the caller. The companion factory copies the
 * entity's fields straight into the constructor.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.service

import com.galnodex.datamobile.toir.data.prefs.entities.OnlineExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.WebProtocol

/**
 * Timeouts are in seconds, and certificatePassword may be null.
 */
data class AccountingServiceSettings(
    val endpoint: String,
    val username: String,
    val password: String,
    val useCertificates: Boolean,
    val certificatePassword: String?,
    val certificateProtocol: WebProtocol,
    val isIgnoreRemoteSslCertificates: Boolean,
    val connectTimeoutSeconds: Int,
    val readTimeoutSeconds: Int,
    val isWriteNetworkLog: Boolean,
    val useExchangeEmulation: Boolean
) {
    companion object {
        /**
         * Only the network-log and emulation flags come from the caller; every other value is read
         * from the stored entity.
         */
        fun buildWith(
            settings: OnlineExchangeSettingsEntity,
            isWriteNetworkLog: Boolean,
            useExchangeEmulation: Boolean
        ): AccountingServiceSettings {
            // Arguments are positional, so reordering same-typed constructor parameters would
            // still compile but silently swap values, such as the two Int timeouts or the Boolean
            // certificate flags.
            return AccountingServiceSettings(
                settings.endpoint,
                settings.username,
                settings.password,
                settings.useCertificates,
                settings.certificatePassword,
                settings.certificateProtocol,
                settings.isIgnoreRemoteSslCertificates,
                // The stored write timeout is used as the connect timeout
                settings.writeTimeoutSeconds,
                settings.readTimeoutSeconds,
                isWriteNetworkLog,
                useExchangeEmulation
            )
        }
    }
}
