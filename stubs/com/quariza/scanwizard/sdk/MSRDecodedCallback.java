// Stand-in for the missing decode callback of the bundled ScanWizard client (com.quariza.scanwizard.sdk); the code names only the type.
package com.quariza.scanwizard.sdk;

public interface MSRDecodedCallback {
}
