/*
 * Checked exception type that carries no data beyond what Exception provides.
 */
package com.ralvivan;

public class DeviceException extends Exception {
    private static final long serialVersionUID = 1403983128026370874L;
}
