// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class Antennas {
    public AntennaRfConfig getAntennaRfConfig(int antennaId) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void setAntennaRfConfig(int antennaId, AntennaRfConfig config) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public SingulationControl getSingulationControl(int antennaId) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void setSingulationControl(int antennaId, SingulationControl control) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
}
