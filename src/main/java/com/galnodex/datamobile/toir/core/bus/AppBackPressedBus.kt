package com.galnodex.datamobile.toir.core.bus

/**
 * Interface for managing the application back press behavior.
 */
interface AppBackPressedBus {
    /**
     * The listener for handling the back press event.
     */
    var listener: AppBackListener?
}
