package com.galnodex.datamobile.toir.core.mappers

/**
 * Interface for converting from one data class to another
 */
interface Converter<From, To> {
    /**
     * Implementations turn one From value into exactly one To value.
     */
    fun convert(from: From): To
}
