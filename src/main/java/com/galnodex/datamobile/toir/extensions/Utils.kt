/*
 * Random ids: prefixed UUID strings for operations and photos, upper 64 UUID bits for events.
 */
package com.galnodex.datamobile.toir.extensions

import java.util.UUID

fun generateOperationId(): String {
    return "DMID-${UUID.randomUUID()}"
}

fun generatePhotoId(): String {
    return "DMID-${UUID.randomUUID()}"
}

fun generateEventId(): Long {
    return UUID.randomUUID().mostSignificantBits
}
