// Stand-in for the Honeywell AIDC SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.aidc;

public class BarcodeFailureEvent {
}
