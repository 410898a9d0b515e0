/*
 * Checked exception that carries the device Status behind it; printStackTrace first logs that
 * status and its numeric code as an error through DebugLog, then prints the usual trace.
 */
package com.ralvivan;

import com.ralvivan.support.util.DebugLog;

public class MacErrorException extends Exception {
    private static final long serialVersionUID = -1714881367814468932L;
    private final Status macError;

    public MacErrorException(Status macError) {
        this.macError = macError;
    }

    public Status getMacError() {
        return macError;
    }

    @Override
    public void printStackTrace() {
        DebugLog.logError("MacErrorException", "macError:" + macError + "macErrorCode:" + macError.getCode());
        super.printStackTrace();
    }
}
