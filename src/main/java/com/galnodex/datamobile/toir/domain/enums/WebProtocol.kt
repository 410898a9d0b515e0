/*
 * Lists secure protocol choices stored by id, with typeName holding the protocol name string.
 * getById returns null for ids outside 0 to 4.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class WebProtocol(val id: Int, val typeName: String) {
    SSL(0, "SSL"),
    TLS_V1(1, "TLSv1"),
    TLS_V1_1(2, "TLSv1.1"),
    TLS_V1_2(3, "TLSv1.2"),
    TLS_V1_3(4, "TLSv1.3");

    companion object {
        fun getById(id: Int): WebProtocol? {
            return WebProtocol.entries.find { it.id == id }
        }
    }
}
