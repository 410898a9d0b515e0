// Stand-in for the Kaicom PDA SDK (device vendor library, not on Maven Central): only the members the app calls.
package cn.kaicom.pda.sdk;

public enum ScanReceiveMode { BROADCAST_CALLBACK }
