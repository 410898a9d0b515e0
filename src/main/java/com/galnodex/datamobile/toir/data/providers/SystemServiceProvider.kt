/*
 * Reports whether the device has any camera.
 */
package com.galnodex.datamobile.toir.data.providers

interface SystemServiceProvider {
    fun isDeviceHasAnyCameras(): Boolean
}
