/*
 * Holds one network configuration as five strings: address, netmask, gateway and two DNS servers.
 * Both constructors leave every field non-null, using an empty string for anything absent. The
 * setters store their argument as given, null included. toString joins all five into one labelled,
 * comma-separated line.
 */
package com.ralvivan.support.openapi;

public class StNetCfgInfo {

    private String IP;
    private String Netmask;
    private String Gateway;
    private String DNS1;
    private String DNS2;


    public StNetCfgInfo() {
        this.IP = "";
        this.Netmask = "";
        this.Gateway = "";
        this.DNS1 = "";
        this.DNS2 = "";
    }

    /**
     * Each null argument is replaced by an empty string, so right after construction no getter
     * returns null.
     */
    public StNetCfgInfo(String IP, String Netmask, String Gateway, String DNS1, String DNS2) {
        if (IP != null) {
            this.IP = IP;
        } else {
            this.IP = "";
        }

        if (Netmask != null) {
            this.Netmask = Netmask;
        } else {
            this.Netmask = "";
        }

        if (Gateway != null) {
            this.Gateway = Gateway;
        } else {
            this.Gateway = "";
        }

        if (DNS1 != null) {
            this.DNS1 = DNS1;
        } else {
            this.DNS1 = "";
        }

        if (DNS2 != null) {
            this.DNS2 = DNS2;
        } else {
            this.DNS2 = "";
        }
    }

    public String getIP() {
        return IP;
    }

    /**
     * Unlike the constructor, the setters do not replace null, so a field set to null reads back
     * as null and prints as null in toString.
     */
    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getNetmask() {
        return Netmask;
    }

    public void setNetmask(String netmask) {
        Netmask = netmask;
    }

    public String getGateway() {
        return Gateway;
    }

    public void setGateway(String gateway) {
        Gateway = gateway;
    }

    public String getDNS1() {
        return DNS1;
    }

    public void setDNS1(String DNS1) {
        this.DNS1 = DNS1;
    }

    public String getDNS2() {
        return DNS2;
    }

    public void setDNS2(String DNS2) {
        this.DNS2 = DNS2;
    }

    @Override
    public String toString() {
        // With the no-argument constructor this yields IP:,Netmask:,Gateway:,DNS1:,DNS2: since
        // every field is empty.
        return String.format("IP:%s,Netmask:%s,Gateway:%s,DNS1:%s,DNS2:%s",
                this.IP, this.Netmask, this.Gateway, this.DNS1, this.DNS2);
    }
}
