// Stand-in for the missing part of the Cipher 1800-series RFID sled SDK (eltalia.rfid.device1800.config; the rest is bundled in src/main/java): only the members the bundled and app code use.
package eltalia.rfid.device1800.config;

/**
 * The packet builder and parser of the SDK. The group and action codes are the SDK's own and are
 * not known here, so they are left unset.
 */
public class BaseCammand {
    public enum OpCodeType { OPCODE_UNKNOWN, OPCODE_EVENT, OPCODE_HOST, OPCODE_RESPONSE }

    public static int ACTION_GET;
    public static int ACTION_SET;
    public static int SystemCommand;
    public static int RFIDCommand;
    public static int OutputCommand;
    public static int InterfaceCommand;

    public int OpcodeGroup;
    public int OpcodeCommand;
    public int OpcodeAction;
    public int CheckType;
    public int CheckLength;
    public byte[] SendData;

    public byte[] establishPacketCommand() { throw new RuntimeException("Stub!"); }
    public byte[] ParserAndCheck(byte[] data, String logFile) { throw new RuntimeException("Stub!"); }
    public byte[] ParserOnly(byte[] data) { throw new RuntimeException("Stub!"); }
    public int LastError() { throw new RuntimeException("Stub!"); }
    public OpCodeType getCommandResponse() { throw new RuntimeException("Stub!"); }
}
