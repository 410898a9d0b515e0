// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class Actions {
    public PreFilters PreFilters;
    public Inventory Inventory;
    public TagLocationing TagLocationing;

    public TagDataArray getReadTagsEx(int maxTags) { throw new RuntimeException("Stub!"); }

    public static class PreFilters {
        public void deleteAll() throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    }

    public static class Inventory {
        public void perform() throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
        public void stop() throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    }

    public static class TagLocationing {
        public void Stop() throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    }
}
