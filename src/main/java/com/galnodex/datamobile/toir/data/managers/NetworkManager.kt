/*
 * Contract for asking whether the device currently has a usable network connection.
 */
package com.galnodex.datamobile.toir.data.managers

interface NetworkManager {

    fun isNetworkConnected(): Boolean

}
