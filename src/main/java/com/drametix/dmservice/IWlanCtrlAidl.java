/*
 * Defines a Binder interface through which a client process asks a service to manage Wi-Fi: saved
 * network profiles, IP and proxy settings, captive-portal checks, the adapter switch and
 * randomized MAC, plus status reads. Every call takes plain strings, ints or booleans and returns
 * a Bundle or null. Stub.asInterface hands a caller the service object directly when it lives in
 * the same process, or else wraps the binder in Proxy. Proxy writes the interface token and
 * arguments into a Parcel and sends them under a numeric code. Stub.onTransact checks the token,
 * reads the arguments in the same order, calls the implementation and writes a presence flag and
 * then the Bundle, so the codes and the argument order must change together on both sides.
 */
package com.drametix.dmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method's answer comes back in a Bundle whose keys this interface does not fix; the only
 * rule the transport keeps is that a null result crosses as a single 0 flag and arrives as null.
 * Each method declares RemoteException because a Proxy call can fail in the Binder transport
 * itself.
 */
public interface IWlanCtrlAidl extends IInterface {

    /**
     * The security int is carried as given; nothing in the transport checks its range, so any
     * value the caller passes reaches the implementation.
     */
    Bundle setWifiProfile(String ssid, String password, int security) throws RemoteException;

    Bundle getWifiProfile(String ssid) throws RemoteException;

    /**
     * Parameter order here is also the wire order used by both Proxy and onTransact: string, int,
     * string, int, string, string, string. netmask is an int while ip, gateway and both DNS
     * entries are strings.
     */
    Bundle setIpAssignmentProfile(String ssid, int mode, String ip, int netmask, String gateway,
            String dns1, String dns2) throws RemoteException;

    Bundle getIpAssignmentProfile(String ssid) throws RemoteException;

    /**
     * Wire order is string, int, string, string, int, string; port travels as an int and the other
     * text fields as strings, any of which may be null.
     */
    Bundle setProxyProfile(String ssid, int mode, String host, String pac, int port, String exclList)
            throws RemoteException;

    Bundle getProxyProfile(String ssid) throws RemoteException;

    Bundle deleteProfile(String ssid) throws RemoteException;

    /**
     * The answer to the existence check still comes back in a Bundle rather than a boolean, so
     * callers must read it from whatever key the service fills.
     */
    Bundle isProfileExisted(String ssid) throws RemoteException;

    Bundle connectProfile(String ssid) throws RemoteException;

    Bundle getConnectedProfile() throws RemoteException;

    Bundle removeAllProfiles() throws RemoteException;

    Bundle isProfilesEmpty() throws RemoteException;

    /**
     * mode is an int sent as-is; the transport gives its values no meaning.
     */
    Bundle setCaptivePortalMode(int mode) throws RemoteException;

    Bundle setCaptivePortalHttpUrl(String httpUrl) throws RemoteException;

    /**
     * Unlike setWifiAdapter, this flag is an int, not a boolean, so values other than 0 and 1
     * reach the implementation unchanged.
     */
    Bundle setCaptivePortalUseHttps(int https) throws RemoteException;

    Bundle setCaptivePortalHttpsUrl(String httpUrl) throws RemoteException;

    /**
     * Sent as the int 1 or 0 and turned back into a boolean by the receiving side.
     */
    Bundle setWifiAdapter(boolean enabled) throws RemoteException;

    Bundle setWifiEnterpriseProfile(String ssid, String identity, String password,
            String anonymousIdentity) throws RemoteException;

    Bundle getWifiRandomizedMac(String ssid) throws RemoteException;

    /**
     * The boolean travels after the ssid as an int, 1 for true and 0 for false.
     */
    Bundle setWifiRandomizedMac(String ssid, boolean randomizedMac) throws RemoteException;

    Bundle getWLANMACAddress() throws RemoteException;

    Bundle getWLANIpAddress() throws RemoteException;

    Bundle getWLANSignalStrength() throws RemoteException;

    Bundle getWLANConnectState() throws RemoteException;

    /**
     * Service-side base: an implementation extends Stub, supplies all the interface methods, and
     * is handed out as an IBinder. Because Stub is a Binder, incoming calls from other processes
     * land in onTransact.
     */
    abstract class Stub extends Binder implements IWlanCtrlAidl {
        /**
         * Interface token written first into every request and compared by enforceInterface on
         * arrival; the text must be identical on both ends, or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.drametix.dmservice.IWlanCtrlAidl";

        /**
         * Transaction codes run from 1, which is IBinder.FIRST_CALL_TRANSACTION, up to 24. A
         * client and service built with different numbering would run the wrong method, so
         * existing numbers must not be reused or reordered; new calls take the next free number.
         */
        static final int TRANSACTION_setWifiProfile = 1;
        static final int TRANSACTION_getWifiProfile = 2;
        static final int TRANSACTION_setIpAssignmentProfile = 3;
        static final int TRANSACTION_getIpAssignmentProfile = 4;
        static final int TRANSACTION_setProxyProfile = 5;
        static final int TRANSACTION_getProxyProfile = 6;
        static final int TRANSACTION_deleteProfile = 7;
        static final int TRANSACTION_isProfileExisted = 8;
        static final int TRANSACTION_connectProfile = 9;
        static final int TRANSACTION_getConnectedProfile = 10;
        static final int TRANSACTION_removeAllProfiles = 11;
        static final int TRANSACTION_isProfilesEmpty = 12;
        static final int TRANSACTION_setCaptivePortalMode = 13;
        static final int TRANSACTION_setCaptivePortalHttpUrl = 14;
        static final int TRANSACTION_setCaptivePortalUseHttps = 15;
        static final int TRANSACTION_setCaptivePortalHttpsUrl = 16;
        static final int TRANSACTION_setWifiAdapter = 17;
        static final int TRANSACTION_setWifiEnterpriseProfile = 18;
        static final int TRANSACTION_getWifiRandomizedMac = 19;
        static final int TRANSACTION_setWifiRandomizedMac = 20;
        static final int TRANSACTION_getWLANMACAddress = 21;
        static final int TRANSACTION_getWLANIpAddress = 22;
        static final int TRANSACTION_getWLANSignalStrength = 23;
        static final int TRANSACTION_getWLANConnectState = 24;

        /**
         * attachInterface records this object under DESCRIPTOR so that queryLocalInterface on this
         * binder returns it, which is what lets asInterface skip the Proxy in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder whose local interface matches DESCRIPTOR is cast and
         * returned, so calls become ordinary method calls with no Parcel round trip; any other
         * binder is wrapped in a new Proxy on each call.
         */
        public static IWlanCtrlAidl asInterface(IBinder obj) {
            if (obj == null) return null;
            // For a binder from another process this lookup yields null, so control falls through
            // to the Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWlanCtrlAidl) return (IWlanCtrlAidl) iin;
            return new Proxy(obj);
        }

        /**
         * The Stub is itself the binder that clients receive.
         */
        @Override public IBinder asBinder() { return this; }

        /**
         * Called by the Binder framework for each incoming transaction from a Proxy. Every handled
         * case follows one pattern: check the token, read arguments in the order Proxy wrote them,
         * call the implementation, write the no-exception header, then a flag and the Bundle, and
         * return true.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Reserved framework code used to ask a binder for its descriptor; it carries no
                // token, so the reply is written without enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setWifiProfile: {
                    // Must be the first read: it consumes the token Proxy wrote first, and a
                    // mismatch throws a SecurityException before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the reads happen in the order
                    // ssid, password, security, matching Proxy.setWifiProfile's writes.
                    Bundle r = this.setWifiProfile(data.readString(), data.readString(), data.readInt());
                    // Writes the header that Proxy's readException checks; if the implementation
                    // throws, this line is never reached and the exception leaves onTransact.
                    reply.writeNoException();
                    // Writes 1 and then the Bundle, or just 0 for null; the flag 1 passed to
                    // writeToParcel is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. For a null result
                    // the reply holds only the header and a 0, which Proxy turns back into null.
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_getWifiProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getWifiProfile(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                // Seven arguments, the most of any call; each read type must line up with Proxy's
                // write type at the same position.
                case TRANSACTION_setIpAssignmentProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads string, int, string, int, string, string, string; if the int for
                    // netmask were read as a string, every later field would be misaligned.
                    Bundle r = this.setIpAssignmentProfile(data.readString(), data.readInt(), data.readString(), data.readInt(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_getIpAssignmentProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getIpAssignmentProfile(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setProxyProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    // Six reads in the order string, int, string, string, int, string, mirroring
                    // Proxy.setProxyProfile.
                    Bundle r = this.setProxyProfile(data.readString(), data.readInt(), data.readString(), data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_getProxyProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getProxyProfile(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_deleteProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.deleteProfile(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_isProfileExisted: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.isProfileExisted(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_connectProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.connectProfile(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                // No arguments follow the token, so only enforceInterface reads from data.
                case TRANSACTION_getConnectedProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getConnectedProfile();
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_removeAllProfiles: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.removeAllProfiles();
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_isProfilesEmpty: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.isProfilesEmpty();
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setCaptivePortalMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // The mode int is read and passed on without checks.
                    Bundle r = this.setCaptivePortalMode(data.readInt());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setCaptivePortalHttpUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.setCaptivePortalHttpUrl(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setCaptivePortalUseHttps: {
                    data.enforceInterface(DESCRIPTOR);
                    // Passed on as an int, not converted to a boolean.
                    Bundle r = this.setCaptivePortalUseHttps(data.readInt());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setCaptivePortalHttpsUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.setCaptivePortalHttpsUrl(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setWifiAdapter: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int becomes true; Proxy only ever writes 1 or 0, but another
                    // client writing, say, 2 would also mean true.
                    Bundle r = this.setWifiAdapter(data.readInt() != 0);
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setWifiEnterpriseProfile: {
                    data.enforceInterface(DESCRIPTOR);
                    // Four strings in the order ssid, identity, password, anonymousIdentity.
                    Bundle r = this.setWifiEnterpriseProfile(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_getWifiRandomizedMac: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getWifiRandomizedMac(data.readString());
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_setWifiRandomizedMac: {
                    data.enforceInterface(DESCRIPTOR);
                    // The ssid string is read first, then an int that any non-zero value turns
                    // into true.
                    Bundle r = this.setWifiRandomizedMac(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_getWLANMACAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getWLANMACAddress();
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_getWLANIpAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getWLANIpAddress();
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_getWLANSignalStrength: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getWLANSignalStrength();
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
                // Last code in the range; a new call would be added after it with the next number.
                case TRANSACTION_getWLANConnectState: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle r = this.getWLANConnectState();
                    reply.writeNoException();
                    if (r != null) { reply.writeInt(1); r.writeToParcel(reply, 1); } else reply.writeInt(0);
                    return true;
                }
            }
            // Codes not listed here, such as one a newer client sends, go to the Binder default,
            // which returns false for a code it does not recognize.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWlanCtrlAidl {
            /**
             * The remote service's binder; set once in the constructor and used for every
             * transaction.
             */
            private IBinder mRemote;
            Proxy(IBinder remote) { mRemote = remote; }
            /**
             * Returns the remote binder, so passing this object's binder to asInterface again
             * yields a new Proxy over the same remote.
             */
            @Override public IBinder asBinder() { return mRemote; }
            /**
             * Answered locally from the constant without a transaction.
             */
            public String getInterfaceDescriptor() { return DESCRIPTOR; }

            @Override
            public Bundle setWifiProfile(String ssid, String password, int security) throws RemoteException {
                // Both Parcels come from the framework pool and go back in the finally block, even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    // The token goes in before any argument, because enforceInterface reads it
                    // first on the other side.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    _data.writeString(password);
                    _data.writeInt(security);
                    // Flags 0 makes a two-way call that blocks this thread until the service
                    // replies; a dead service process surfaces here as a RemoteException.
                    mRemote.transact(TRANSACTION_setWifiProfile, _data, _reply, 0);
                    // Rethrows an exception the service recorded in the reply; it must come before
                    // the flag read, since the header precedes the result.
                    _reply.readException();
                    // A non-zero flag means a Bundle follows and Bundle.CREATOR reads it; 0 means
                    // the service returned null.
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle getWifiProfile(String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    mRemote.transact(TRANSACTION_getWifiProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * Writes the seven arguments in the same order onTransact reads them; reordering the
             * writes here without the reads there would make the service misread each field.
             */
            @Override
            public Bundle setIpAssignmentProfile(String ssid, int mode, String ip, int netmask, String gateway, String dns1, String dns2) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    // mode and netmask are written with writeInt, the rest with writeString,
                    // matching the read types on the service side.
                    _data.writeInt(mode);
                    _data.writeString(ip);
                    _data.writeInt(netmask);
                    _data.writeString(gateway);
                    _data.writeString(dns1);
                    _data.writeString(dns2);
                    mRemote.transact(TRANSACTION_setIpAssignmentProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle getIpAssignmentProfile(String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    mRemote.transact(TRANSACTION_getIpAssignmentProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * Writes string, int, string, string, int, string, the order onTransact reads for this
             * code.
             */
            @Override
            public Bundle setProxyProfile(String ssid, int mode, String host, String pac, int port, String exclList) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    _data.writeInt(mode);
                    _data.writeString(host);
                    _data.writeString(pac);
                    // port goes in as an int between the two trailing strings.
                    _data.writeInt(port);
                    _data.writeString(exclList);
                    mRemote.transact(TRANSACTION_setProxyProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle getProxyProfile(String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    mRemote.transact(TRANSACTION_getProxyProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle deleteProfile(String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    mRemote.transact(TRANSACTION_deleteProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle isProfileExisted(String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    mRemote.transact(TRANSACTION_isProfileExisted, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle connectProfile(String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    mRemote.transact(TRANSACTION_connectProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * Carries only the interface token; the service reads no arguments for this code.
             */
            @Override
            public Bundle getConnectedProfile() throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getConnectedProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle removeAllProfiles() throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_removeAllProfiles, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle isProfilesEmpty() throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isProfilesEmpty, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * The int is written unchanged; any range rule is left to the implementation.
             */
            @Override
            public Bundle setCaptivePortalMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    mRemote.transact(TRANSACTION_setCaptivePortalMode, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle setCaptivePortalHttpUrl(String httpUrl) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(httpUrl);
                    mRemote.transact(TRANSACTION_setCaptivePortalHttpUrl, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * Sent as an int, so the caller's exact value is what the service sees.
             */
            @Override
            public Bundle setCaptivePortalUseHttps(int https) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(https);
                    mRemote.transact(TRANSACTION_setCaptivePortalUseHttps, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle setCaptivePortalHttpsUrl(String httpUrl) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(httpUrl);
                    mRemote.transact(TRANSACTION_setCaptivePortalHttpsUrl, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * The boolean is encoded as 1 or 0 because it is written with writeInt; the service
             * decodes any non-zero int as true.
             */
            @Override
            public Bundle setWifiAdapter(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    mRemote.transact(TRANSACTION_setWifiAdapter, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * Four strings in a fixed order; swapping two of them here would silently swap their
             * meaning on the service side, since all four have the same type.
             */
            @Override
            public Bundle setWifiEnterpriseProfile(String ssid, String identity, String password, String anonymousIdentity) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    _data.writeString(identity);
                    _data.writeString(password);
                    _data.writeString(anonymousIdentity);
                    mRemote.transact(TRANSACTION_setWifiEnterpriseProfile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle getWifiRandomizedMac(String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    mRemote.transact(TRANSACTION_getWifiRandomizedMac, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * The ssid string goes first and the flag second, as 1 or 0.
             */
            @Override
            public Bundle setWifiRandomizedMac(String ssid, boolean randomizedMac) throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ssid);
                    _data.writeInt(randomizedMac ? 1 : 0);
                    mRemote.transact(TRANSACTION_setWifiRandomizedMac, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * Status reads from here on send only the token and get their whole answer in the
             * returned Bundle.
             */
            @Override
            public Bundle getWLANMACAddress() throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getWLANMACAddress, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle getWLANIpAddress() throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getWLANIpAddress, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            @Override
            public Bundle getWLANSignalStrength() throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getWLANSignalStrength, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }

            /**
             * Last Proxy call; like the other status reads it blocks until the service answers and
             * yields null when the service returns null.
             */
            @Override
            public Bundle getWLANConnectState() throws RemoteException {
                Parcel _data = Parcel.obtain(), _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getWLANConnectState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally { _reply.recycle(); _data.recycle(); }
            }
        }
    }
}
