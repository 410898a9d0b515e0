/*
 * Reports whether a cloud account is signed in, hiding how that is decided.
 */
package com.galnodex.datamobile.toir.licensing

interface CloudAccountManager {

    fun isSignedIn(): Boolean
}
