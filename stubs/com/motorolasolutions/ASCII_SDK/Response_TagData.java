// Stand-in for the Motorola/Zebra ASCII SDK for RFD8500 readers (device vendor library, not on Maven Central): only the members the app calls.
package com.motorolasolutions.ASCII_SDK;

public class Response_TagData extends ResponseMsg {
    public String EPCId;
    public String Firstseentime;
    public String Lastseentime;
    public String PC;
    public String RSSI;
    public String Phase;
    public String ChannelIndex;
    public String TagSeenCount;
    public TagAccessOperation[] tagAcessOprations;

    public static class TagAccessOperation {
        public String operationStatus;
        public String opration;
    }
}
