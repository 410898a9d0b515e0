/*
 * Binds a confirmed email to a no-argument click action that passes it to
 * `onRegisterInCloudClick`.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

private class RegisterInCloudClick(
    private val onRegisterInCloudClick: (email: String) -> Unit,
    private val confirmedEmail: String
) : () -> Unit {
    override fun invoke() {
        onRegisterInCloudClick(confirmedEmail)
    }
}
