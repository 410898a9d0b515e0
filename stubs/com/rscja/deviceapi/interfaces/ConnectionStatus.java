// Stand-in for the Chainway device API (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi.interfaces;

public enum ConnectionStatus { CONNECTED, CONNECTING, DISCONNECTED }
