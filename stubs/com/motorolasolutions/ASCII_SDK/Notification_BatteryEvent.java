// Stand-in for the Motorola/Zebra ASCII SDK for RFD8500 readers (device vendor library, not on Maven Central): only the members the app calls.
package com.motorolasolutions.ASCII_SDK;

public class Notification_BatteryEvent extends Notification {
    public int Level;
    public boolean Charging;
}
