package com.galnodex.datamobile.toir.core.mappers

/**
 * Interface for mapping from one type to another
 */
interface Mapper<From, To> {
    fun map(from: From): To
}
