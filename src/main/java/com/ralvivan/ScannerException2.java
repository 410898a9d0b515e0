/*
 * Checked exception type that adds only a fixed serialization id.
 */
package com.ralvivan;

public class ScannerException2 extends Exception {

	private static final long serialVersionUID = 2175065251143362408L;
}
