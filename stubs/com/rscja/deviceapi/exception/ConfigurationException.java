// Stand-in for the Chainway device API (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi.exception;

public class ConfigurationException extends Exception {
}
