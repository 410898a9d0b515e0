package com.galnodex.datamobile.toir.core.usecase

/**
 * An interface that represents a simple use case.
 */
interface SimpleUseCase {
}
