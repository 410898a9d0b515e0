/*
 * Contract for mapping a source value to data, where map may throw format or I/O errors.
 */
package com.galnodex.datamobile.toir.core.mappers

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import java.io.IOException

interface SourceToDataMapper<From, To> {
    @Throws(WrongExchangeFormatException::class, IOException::class)
    fun map(from: From): To
}
