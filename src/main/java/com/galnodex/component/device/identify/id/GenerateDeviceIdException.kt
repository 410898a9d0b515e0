/*
 * Wraps whatever exception stopped device ID generation. DeviceIdIdentifier.getDeviceId throws it,
 * and the original failure is exposed through the exception property.
 */
package com.galnodex.component.device.identify.id

class GenerateDeviceIdException(val exception: Exception) : Exception()
