/*
 * Defines a Binder IPC contract through which a client asks a service to manage named APN
 * profiles, read bearer, signal, WWAN IP and default data subscription information, or toggle
 * airplane mode, with every call answered by a possibly null Bundle. A client gets an
 * implementation from Stub.asInterface. In the same process that is the service object itself.
 * Across processes it is a Proxy that writes the arguments into a Parcel, sends them under a
 * numeric transaction code and reads back the reply. The service subclasses Stub, whose onTransact
 * decodes the same codes and parcel layout and calls the matching abstract method, so both sides
 * must agree on every code, the descriptor token and the order of fields.
 */
package com.drametix.dmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method returns a Bundle that may be null and declares RemoteException, because a call made
 * through Proxy can fail in the transport or rethrow an exception reported by the service.
 */
public interface IApnCtrlAidl extends IInterface {
    /**
     * The name is sent as a single string and is the only argument. The profile lookup, delete,
     * update, activate and existence methods below use the same one-string layout.
     */
    abstract Bundle ApnAddProfile(String name) throws RemoteException;

    abstract Bundle ApnDeleteAll() throws RemoteException;

    abstract Bundle ApnDeleteProfile(String name) throws RemoteException;

    abstract Bundle ApnGetActivieProfileApnName() throws RemoteException;

    abstract Bundle ApnGetNameList() throws RemoteException;

    abstract Bundle ApnGetProfile(String name) throws RemoteException;

    abstract Bundle ApnProfileIsExist(String name) throws RemoteException;

    abstract Bundle ApnSetActiveProfile(String name) throws RemoteException;

    abstract Bundle ApnUpdateProfile(String name) throws RemoteException;

    abstract Bundle getActiveNetworkBearers() throws RemoteException;

    abstract Bundle getDefaultDataSubscriptionId() throws RemoteException;

    abstract Bundle getSignalStrength() throws RemoteException;

    abstract Bundle getSupportNetworkBearers() throws RemoteException;

    abstract Bundle getWWANIpAddress() throws RemoteException;

    /**
     * On the wire the flag travels as an int, 1 for true and 0 for false, not as a boolean.
     */
    abstract Bundle setAirplaneMode(boolean enable) throws RemoteException;

    /**
     * Base class for the service side: a concrete subclass supplies the fifteen abstract methods,
     * and this class turns incoming transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements IApnCtrlAidl {
        /**
         * Serves both as the interface token checked on every call and as the answer to the
         * framework's interface query. If the client and service strings differ, enforceInterface
         * rejects the call.
         */
        private static final String DESCRIPTOR = "com.drametix.dmservice.IApnCtrlAidl";
        /**
         * The numeric values, not the order of declaration, select the method. For example, code 2
         * runs ApnProfileIsExist and code 5 runs ApnDeleteAll. The codes 1 to 15 sit at and above
         * Binder's first user transaction code, so they do not collide with framework codes.
         */
        static final int TRANSACTION_ApnAddProfile = 1;
        static final int TRANSACTION_ApnDeleteAll = 5;
        static final int TRANSACTION_ApnDeleteProfile = 3;
        static final int TRANSACTION_ApnGetActivieProfileApnName = 7;
        static final int TRANSACTION_ApnGetNameList = 8;
        static final int TRANSACTION_ApnGetProfile = 9;
        static final int TRANSACTION_ApnProfileIsExist = 2;
        static final int TRANSACTION_ApnSetActiveProfile = 6;
        static final int TRANSACTION_ApnUpdateProfile = 4;
        static final int TRANSACTION_getActiveNetworkBearers = 11;
        static final int TRANSACTION_getDefaultDataSubscriptionId = 14;
        static final int TRANSACTION_getSignalStrength = 13;
        static final int TRANSACTION_getSupportNetworkBearers = 15;
        static final int TRANSACTION_getWWANIpAddress = 12;
        static final int TRANSACTION_setAirplaneMode = 10;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when client and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, so callers must check the result before use.
         */
        public static IApnCtrlAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns the registered local object only when the binder lives in this process. For
            // a remote binder it yields null and the call goes through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local object registered under the same
            // descriptor that does not implement this interface; such a binder is also wrapped in
            // a Proxy.
            if (iin == null || !(iin instanceof IApnCtrlAidl)) {
                return new Proxy(obj);
            }
            // In-process calls go straight to the service's methods with no parceling, so
            // arguments and Bundles are passed by reference, not copied.
            return (IApnCtrlAidl) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every recognised case reads the arguments in the order Proxy wrote them, calls the
         * method, writes a no-exception status, then a presence int and, if non-null, the Bundle.
         * It returns true so Binder treats the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's interface query expects only the descriptor string in the reply,
                // so no token check or status is written.
                case INTERFACE_TRANSACTION /*1598968902*/:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_ApnAddProfile /*1*/:
                    // Throws a SecurityException when the caller's token does not equal
                    // DESCRIPTOR, so a mismatched client never reaches the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    // _result is declared once here and reused by the later cases, which share the
                    // switch's scope.
                    Bundle _result = ApnAddProfile(data.readString());
                    // The status must come before the payload, because Proxy calls readException
                    // before it reads the presence int.
                    reply.writeNoException();
                    if (_result != null) {
                        // The int written here has the value 1 and acts as the non-null marker
                        // that Proxy tests with != 0.
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        // The flag value 1 is the framework's PARCELABLE_WRITE_RETURN_VALUE flag,
                        // marking the Bundle as a return value.
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        // A 0 marker with no body tells Proxy to return null. For example, an
                        // implementation that returns null for an unknown profile name reaches the
                        // client as null.
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnProfileIsExist /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Same layout as code 1: one string in, and a status, marker and optional
                    // Bundle out.
                    _result = ApnProfileIsExist(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnDeleteProfile /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = ApnDeleteProfile(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnUpdateProfile /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = ApnUpdateProfile(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnDeleteAll /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    // No argument is read for this code, which matches the Proxy, because it
                    // writes only the token.
                    _result = ApnDeleteAll();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnSetActiveProfile /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = ApnSetActiveProfile(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnGetActivieProfileApnName /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = ApnGetActivieProfileApnName();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnGetNameList /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = ApnGetNameList();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ApnGetProfile /*9*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = ApnGetProfile(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setAirplaneMode /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int decodes as true. The Proxy sends 1 for true, so 1 maps to
                    // true and 0 maps to false.
                    _result = setAirplaneMode(data.readInt() != 0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getActiveNetworkBearers /*11*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getActiveNetworkBearers();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getWWANIpAddress /*12*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getWWANIpAddress();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getSignalStrength /*13*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getSignalStrength();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getDefaultDataSubscriptionId /*14*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getDefaultDataSubscriptionId();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getSupportNetworkBearers /*15*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getSupportNetworkBearers();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(TRANSACTION_ApnAddProfile);
                        _result.writeToParcel(reply, TRANSACTION_ApnAddProfile);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Codes outside 1 to 15 and the interface query fall through to Binder's own
                // handling, which deals with framework codes and reports the call as not handled
                // otherwise.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation used when the service is in another process. Each method
         * builds a request Parcel, blocks on transact and decodes the reply in the order
         * onTransact wrote it.
         */
        private static class Proxy implements IApnCtrlAidl {
            /**
             * The remote service binder. It is set once in the constructor and is the only target
             * of every transact call.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder rather than this object, so code that compares binders or
             * links death notifications works on the real service handle.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Callers can check which contract this proxy speaks without making a transaction.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * The same sequence runs in every proxy method: obtain two pooled parcels, write the
             * token and arguments, send synchronously, rethrow any reported exception, then read
             * the marker and the optional Bundle.
             */
            public Bundle ApnAddProfile(String profile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because the stub's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(profile);
                    // Flags 0 make the call synchronous. The thread blocks until the service has
                    // filled _reply, so this should not run where blocking is unacceptable.
                    this.mRemote.transact(Stub.TRANSACTION_ApnAddProfile, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply. On normal completion
                    // it consumes the no-exception status, so the next read starts at the marker.
                    _reply.readException();
                    // A marker of 0 gives null. Any other value means a Bundle follows and is
                    // rebuilt through Bundle.CREATOR.
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnProfileIsExist(String profile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(profile);
                    // Code 2 reaches the existence check on the service. Sending ApnAddProfile's
                    // code here by mistake would create a profile instead.
                    this.mRemote.transact(Stub.TRANSACTION_ApnProfileIsExist, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnDeleteProfile(String profile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(profile);
                    // Delete requests carry only the name, so the service must identify the
                    // profile from that string alone.
                    this.mRemote.transact(Stub.TRANSACTION_ApnDeleteProfile, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnUpdateProfile(String profile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(profile);
                    // The update call sends only the name as well. Whatever the service changes is
                    // decided on its side, not by data in this request.
                    this.mRemote.transact(Stub.TRANSACTION_ApnUpdateProfile, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnDeleteAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No argument follows the token, matching the stub's case 5, which reads
                    // nothing before calling ApnDeleteAll.
                    this.mRemote.transact(Stub.TRANSACTION_ApnDeleteAll, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnSetActiveProfile(String profile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(profile);
                    // Code 6 selects the activation handler. Its reply uses the same
                    // marker-and-Bundle layout as every other call.
                    this.mRemote.transact(Stub.TRANSACTION_ApnSetActiveProfile, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnGetActivieProfileApnName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A token-only request. Any data the service returns arrives in the Bundle.
                    this.mRemote.transact(Stub.TRANSACTION_ApnGetActivieProfileApnName, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnGetNameList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A token-only request, decoded by the stub's case 8.
                    this.mRemote.transact(Stub.TRANSACTION_ApnGetNameList, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle ApnGetProfile(String profile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(profile);
                    // Code 9 carries the profile name and reaches ApnGetProfile on the service.
                    this.mRemote.transact(Stub.TRANSACTION_ApnGetProfile, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle setAirplaneMode(boolean on) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Writes 1 for true and 0 for false. The value 1 comes from the constant whose
                    // value is 1, not from any link to profile addition.
                    _data.writeInt(on ? Stub.TRANSACTION_ApnAddProfile : 0);
                    // Code 10 is decoded by the stub as readInt() != 0, so the int written above
                    // must immediately follow the token.
                    this.mRemote.transact(Stub.TRANSACTION_setAirplaneMode, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getActiveNetworkBearers() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A token-only request, answered by the stub's case 11.
                    this.mRemote.transact(Stub.TRANSACTION_getActiveNetworkBearers, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getWWANIpAddress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A token-only request using code 12. A null return means the service sent a 0
                    // marker.
                    this.mRemote.transact(Stub.TRANSACTION_getWWANIpAddress, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getSignalStrength() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 13 sends no arguments, and the stub's case 13 reads none.
                    this.mRemote.transact(Stub.TRANSACTION_getSignalStrength, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getDefaultDataSubscriptionId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 14 returns its result inside a Bundle, like every other method, rather
                    // than as a bare int.
                    this.mRemote.transact(Stub.TRANSACTION_getDefaultDataSubscriptionId, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getSupportNetworkBearers() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 15 is the highest code in use. A new method needs a fresh code that is
                    // added to the constants, onTransact and this proxy together.
                    this.mRemote.transact(Stub.TRANSACTION_getSupportNetworkBearers, _data, _reply, 0);
                    _reply.readException();
                    Bundle _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
