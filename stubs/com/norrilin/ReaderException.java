// Stand-in for the missing part of the UHF reader API that the bundled com/norrilin/TagReadData.java belongs to (device vendor library, not on Maven Central): only the members TagReadData uses.
package com.norrilin;

public class ReaderException extends Exception {
}
