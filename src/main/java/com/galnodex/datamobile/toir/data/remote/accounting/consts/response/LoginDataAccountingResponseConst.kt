/*
 * Holds the device_name and accounting key strings for login data.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object LoginDataAccountingResponseConst {
    const val DEVICE_NAME = "device_name"
    const val ACCOUNTING = "accounting"
}
