/*
 * Holds the single arm_version key string for login accounting data.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object LoginDataAccountingAccountingResponseConst {
    const val ARM_VERSION = "arm_version"
}
