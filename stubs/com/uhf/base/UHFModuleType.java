// Stand-in for the iData UHF SDK (com.uhf.base; device vendor library, not on Maven Central): only the members the app calls.
package com.uhf.base;

public enum UHFModuleType { SLR_MODULE }
