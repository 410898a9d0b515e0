/*
 * Lists protocol scheme options stored by integer ids 0 to 6. getById returns null for any other
 * id.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class WebProtocolScheme(val id: Int) {

    NONE(0),
    HTTP_1_0(1),
    HTTP_1_1(2),
    SPDY_3(3),
    HTTP_2(4),
    H2_PRIOR_KNOWLEDGE(5),
    QUIC(6);


    /**
     * Only NONE is read from string resources. Every other entry returns a fixed literal, such as
     * "h2" for HTTP_2, whatever provider is passed.
     */
    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return when (this) {
            NONE -> resourcesProvider.getString(R.string.title_settings_exchange_online_certificate_protocol_scheme_not_use)
            HTTP_1_0 -> "http/1.0"
            HTTP_1_1 -> "http/1.1"
            SPDY_3 -> "spdy/3.1"
            HTTP_2 -> "h2"
            H2_PRIOR_KNOWLEDGE -> "h2_prior_knowledge"
            QUIC -> "quic"
        }
    }

    companion object {
        fun getById(id: Int): WebProtocolScheme? {
            return WebProtocolScheme.entries.find { it.id == id }
        }
    }
}
