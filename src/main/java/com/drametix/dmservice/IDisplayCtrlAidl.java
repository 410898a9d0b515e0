/*
 * Defines a Binder IPC contract for reading and changing display settings, with a service-side
 * Stub that decodes transactions and a client-side Proxy that encodes them. A caller gets an
 * IDisplayCtrlAidl from asInterface, which returns the local implementation for a binder in the
 * same process and a Proxy otherwise. Each Proxy call writes the interface token and any argument,
 * sends them under a fixed transaction code, and decodes a nullable Bundle from the reply.
 * onTransact maps the code back to the abstract method, checks the token, and writes a presence
 * flag followed by the Bundle. Both sides must agree on codes, argument order and this reply
 * layout.
 */
package com.drametix.dmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each of the eighteen operations returns a Bundle that may be null and declares RemoteException,
 * because a call may cross a process boundary and fail in transit.
 */
public interface IDisplayCtrlAidl extends IInterface {

    /**
     * Service implementations extend this class and supply the eighteen methods. The same object
     * is the Binder registered for clients and, through asBinder, the value handed back to them.
     */
    public abstract class Stub extends Binder implements IDisplayCtrlAidl {

        /**
         * Identifies the interface in every request token and in answers to the interface query.
         * onTransact and Proxy repeat the same text as literals, so a rename must change every
         * copy together or token checks will fail.
         */
        private static final String DESCRIPTOR = "com.drametix.dmservice.IDisplayCtrlAidl";
        /**
         * Codes run consecutively from 1, which equals IBinder.FIRST_CALL_TRANSACTION, up to 18.
         * Stub and Proxy share them, so renumbering or reordering breaks any peer built with the
         * old numbering.
         */
        static final int TRANSACTION_SetDisplayTimeout = 1;
        static final int TRANSACTION_GetDisplayTimeout = 2;
        static final int TRANSACTION_SetStayAwake = 3;
        static final int TRANSACTION_GetStayAwake = 4;
        static final int TRANSACTION_SetFontSize = 5;
        static final int TRANSACTION_GetFontSize = 6;
        static final int TRANSACTION_SetScreenBacklightLevel = 7;
        static final int TRANSACTION_GetScreenBacklightLevel = 8;
        static final int TRANSACTION_SetAutoBrightness = 9;
        static final int TRANSACTION_DisableScreenLock = 10;
        static final int TRANSACTION_SetAutoRotation = 11;
        static final int TRANSACTION_setDisplayBatteryPercentage = 12;
        static final int TRANSACTION_getGloveMode = 13;
        static final int TRANSACTION_setGloveMode = 14;
        static final int TRANSACTION_SetScreenOrientation = 15;
        static final int TRANSACTION_ShowLockScreenNotification = 16;
        static final int TRANSACTION_getScreenPixels = 17;
        static final int TRANSACTION_getScreenOrientation = 18;

        /**
         * attachInterface records this object under the descriptor so that queryLocalInterface in
         * the same process returns it directly, which lets asInterface skip the Proxy and call
         * methods without parceling.
         */
        public Stub() {
            this.attachInterface(this, "com.drametix.dmservice.IDisplayCtrlAidl");
        }

        /**
         * Converts a raw binder, such as one delivered to a service connection, into a typed
         * handle that callers use without caring whether the service is local or remote.
         */
        public static IDisplayCtrlAidl asInterface(IBinder binder) {
            // A null binder yields null instead of an exception, so callers must check the result
            // before use.
            if (binder == null) {
                return null;
            }
            // Returns non-null only when the binder lives in this process and an object was
            // attached under exactly this descriptor.
            IInterface iInterface = binder.queryLocalInterface("com.drametix.dmservice.IDisplayCtrlAidl");
            // The instanceof test keeps the cast from failing if some other object was attached
            // under the same descriptor.
            if (iInterface != null && iInterface instanceof IDisplayCtrlAidl) {
                return (IDisplayCtrlAidl) iInterface;
            }
            // Remote case: every method call on the returned object becomes one blocking Binder
            // transaction on this binder.
            return new Proxy(binder);
        }


        /**
         * Runs on a Binder thread of the service process for each incoming call. Every known code
         * returns true after writing a reply; anything else falls through to the base class.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by all cases; each case assigns it before reading it, so no value leaks from
            // one call to the next.
            Bundle bundleResult;
            switch (code) {
                // System query for the descriptor, answered without a token check or exception
                // header because the caller sends no token for it.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.drametix.dmservice.IDisplayCtrlAidl");
                    return true;
                case TRANSACTION_SetDisplayTimeout:
                    // enforceInterface reads the leading token and throws SecurityException on a
                    // mismatch. It must run before reading arguments because the token precedes
                    // them in the request.
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Arguments are read in the order the Proxy wrote them. A null string sent by
                    // the client arrives here as null and is passed on unchanged.
                    bundleResult = this.SetDisplayTimeout(data.readString());
                    // The empty exception header is written only after the implementation returns,
                    // so a throwing implementation never reaches this line. The Proxy's
                    // readException consumes this header first.
                    reply.writeNoException();
                    // Presence flag: 1 followed by the Bundle, or 0 alone. For example, a null
                    // result gives a reply of the header plus a single int 0, and the Proxy then
                    // returns null.
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle
                        // as a return value rather than an argument.
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_GetDisplayTimeout:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Getter cases read nothing after the token, so the request carries only the
                    // interface token.
                    bundleResult = this.GetDisplayTimeout();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_SetStayAwake:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // The int is handed over as received, with no range check here; any meaning or
                    // limit is up to the implementation.
                    bundleResult = this.SetStayAwake(data.readInt());
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_GetStayAwake:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    bundleResult = this.GetStayAwake();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_SetFontSize:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same string handling as the display timeout case: read once, passed
                    // unchanged, null allowed.
                    bundleResult = this.SetFontSize(data.readString());
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_GetFontSize:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    bundleResult = this.GetFontSize();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_SetScreenBacklightLevel:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // The level is not clamped here, so out-of-range values reach the
                    // implementation as sent.
                    bundleResult = this.SetScreenBacklightLevel(data.readInt());
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_GetScreenBacklightLevel:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    bundleResult = this.GetScreenBacklightLevel();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_SetAutoBrightness:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Also decoded as a plain int rather than a boolean, so values other than 0
                    // and 1 pass through unchanged.
                    bundleResult = this.SetAutoBrightness(data.readInt());
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_DisableScreenLock:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Takes no argument; the request holds only the token.
                    bundleResult = this.DisableScreenLock();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_SetAutoRotation:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Booleans travel as ints and are decoded with != 0, so any nonzero value, not
                    // only the Proxy's 1, becomes true.
                    bundleResult = this.SetAutoRotation(data.readInt() != 0);
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setDisplayBatteryPercentage:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same boolean decoding: 0 means false, every other int means true.
                    bundleResult = this.setDisplayBatteryPercentage(data.readInt() != 0);
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getGloveMode:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    bundleResult = this.getGloveMode();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setGloveMode:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same boolean decoding as the auto-rotation case.
                    bundleResult = this.setGloveMode(data.readInt() != 0);
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_SetScreenOrientation:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Unlike the boolean cases, the orientation int is passed on unchanged.
                    bundleResult = this.SetScreenOrientation(data.readInt());
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_ShowLockScreenNotification:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same boolean decoding: 0 means false, any other int means true.
                    bundleResult = this.ShowLockScreenNotification(data.readInt() != 0);
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getScreenPixels:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    bundleResult = this.getScreenPixels();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getScreenOrientation:
                    data.enforceInterface("com.drametix.dmservice.IDisplayCtrlAidl");
                    bundleResult = this.getScreenOrientation();
                    reply.writeNoException();
                    if (bundleResult != null) {
                        reply.writeInt(1);
                        bundleResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            // Codes outside 1..18 and the interface query go to Binder.onTransact, which handles
            // the system's own codes and otherwise returns false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The stub is its own binder, so a local caller and the Binder driver both reach this same
         * object.
         */
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDisplayCtrlAidl {
            /**
             * Set once in the constructor; all calls from this Proxy go to this binder.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the remote binder rather than the Proxy, so passing the handle on hands over
             * the original service reference.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Same descriptor the Stub expects as the request token.
             */
            public String getInterfaceDescriptor() {
                return "com.drametix.dmservice.IDisplayCtrlAidl";
            }

            /**
             * Pattern shared by every Proxy method: obtain two parcels, write the token and
             * arguments, transact, check for a reported exception, read the presence flag, and
             * recycle both parcels.
             */
            public Bundle SetDisplayTimeout(String mode) throws RemoteException {
                // parcel is the request and parcel2 the reply; both come from the platform's
                // Parcel pool.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                // Stays null when the service reports a null result through flag 0.
                Bundle bundle = null;
                try {
                    // The token must come first because the Stub's enforceInterface reads it
                    // before any argument.
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // writeString accepts null, and the Stub reads it back as null.
                    parcel.writeString(mode);
                    // Flags 0 make this a two-way call: the thread blocks until the service has
                    // written the reply. A dead service process surfaces here as a
                    // RemoteException.
                    this.mRemote.transact(TRANSACTION_SetDisplayTimeout, parcel, parcel2, 0);
                    // Rethrows on this side any exception the service wrote into the reply header;
                    // it must be read before the flag because the header comes first.
                    parcel2.readException();
                    // Reads the presence flag the Stub wrote; only a nonzero value is followed by
                    // a Bundle to read.
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    // The finally block recycles both parcels on every path, including when
                    // transact or readException throws. Neither may be used afterwards.
                    parcel2.recycle();
                    parcel.recycle();
                }
                // The Bundle is fully read from the reply before the reply is recycled, so
                // returning it here is valid.
                return bundle;
            }

            /**
             * No argument is written, matching the Stub case that reads only the token.
             */
            public Bundle GetDisplayTimeout() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    this.mRemote.transact(TRANSACTION_GetDisplayTimeout, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle SetStayAwake(int mode) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Written as a raw int, matching the Stub's readInt for this code.
                    parcel.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_SetStayAwake, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle GetStayAwake() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    this.mRemote.transact(TRANSACTION_GetStayAwake, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle SetFontSize(String mode) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same string encoding as the display timeout call.
                    parcel.writeString(mode);
                    this.mRemote.transact(TRANSACTION_SetFontSize, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle GetFontSize() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    this.mRemote.transact(TRANSACTION_GetFontSize, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle SetScreenBacklightLevel(int level) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Sent unchanged; any limits are left to the service.
                    parcel.writeInt(level);
                    this.mRemote.transact(TRANSACTION_SetScreenBacklightLevel, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle GetScreenBacklightLevel() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    this.mRemote.transact(TRANSACTION_GetScreenBacklightLevel, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle SetAutoBrightness(int level) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Written as an int although other toggles here use the boolean encoding; the
                    // Stub reads it with readInt accordingly.
                    parcel.writeInt(level);
                    this.mRemote.transact(TRANSACTION_SetAutoBrightness, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle DisableScreenLock() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Sends only the token; the service receives no argument for this call.
                    this.mRemote.transact(TRANSACTION_DisableScreenLock, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle SetAutoRotation(boolean val) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Booleans go over the wire as int 1 or 0, matching the Stub's != 0 decoding.
                    parcel.writeInt(val ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_SetAutoRotation, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle setDisplayBatteryPercentage(boolean val) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same boolean-as-int encoding: true is sent as 1, false as 0.
                    parcel.writeInt(val ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setDisplayBatteryPercentage, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle getGloveMode() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Getter: only the token is sent, and the result comes back entirely in the
                    // optional Bundle.
                    this.mRemote.transact(TRANSACTION_getGloveMode, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle setGloveMode(boolean val) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same 1 or 0 boolean encoding as the other toggles.
                    parcel.writeInt(val ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setGloveMode, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle SetScreenOrientation(int val) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // The orientation value is written as a plain int, not reduced to 1 or 0.
                    parcel.writeInt(val);
                    this.mRemote.transact(TRANSACTION_SetScreenOrientation, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle ShowLockScreenNotification(boolean val) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Same 1 or 0 boolean encoding as the other toggles.
                    parcel.writeInt(val ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_ShowLockScreenNotification, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle getScreenPixels() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Getter with no arguments; a null return means the service reported no
                    // Bundle.
                    this.mRemote.transact(TRANSACTION_getScreenPixels, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }

            public Bundle getScreenOrientation() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                Bundle bundle = null;
                try {
                    parcel.writeInterfaceToken("com.drametix.dmservice.IDisplayCtrlAidl");
                    // Getter with no arguments, sent under code 18, the highest code defined here.
                    this.mRemote.transact(TRANSACTION_getScreenOrientation, parcel, parcel2, 0);
                    parcel2.readException();
                    if (parcel2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel2);
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return bundle;
            }
        }
    }

    /**
     * Sent as code 10 with only the interface token; the result may be null.
     */
    Bundle DisableScreenLock() throws RemoteException;

    /**
     * Sent as code 2 with no arguments; the result may be null.
     */
    Bundle GetDisplayTimeout() throws RemoteException;

    /**
     * Sent as code 6 with no arguments.
     */
    Bundle GetFontSize() throws RemoteException;

    /**
     * Sent as code 8 with no arguments.
     */
    Bundle GetScreenBacklightLevel() throws RemoteException;

    /**
     * Sent as code 4 with no arguments.
     */
    Bundle GetStayAwake() throws RemoteException;

    /**
     * Sent as code 9; the int crosses the wire unchanged.
     */
    Bundle SetAutoBrightness(int level) throws RemoteException;

    /**
     * Sent as code 11; the boolean travels as int 1 or 0.
     */
    Bundle SetAutoRotation(boolean val) throws RemoteException;

    /**
     * Sent as code 1; the string may be null.
     */
    Bundle SetDisplayTimeout(String mode) throws RemoteException;

    /**
     * Sent as code 5; the string may be null.
     */
    Bundle SetFontSize(String mode) throws RemoteException;

    /**
     * Sent as code 7; the level crosses the wire unchanged.
     */
    Bundle SetScreenBacklightLevel(int level) throws RemoteException;

    /**
     * Sent as code 15; the int crosses the wire unchanged.
     */
    Bundle SetScreenOrientation(int val) throws RemoteException;

    /**
     * Sent as code 3; the int crosses the wire unchanged.
     */
    Bundle SetStayAwake(int mode) throws RemoteException;

    /**
     * Sent as code 16; the boolean travels as int 1 or 0.
     */
    Bundle ShowLockScreenNotification(boolean val) throws RemoteException;

    /**
     * Sent as code 13 with no arguments.
     */
    Bundle getGloveMode() throws RemoteException;

    /**
     * Sent as code 18 with no arguments.
     */
    Bundle getScreenOrientation() throws RemoteException;

    /**
     * Sent as code 17 with no arguments.
     */
    Bundle getScreenPixels() throws RemoteException;

    /**
     * Sent as code 12; the boolean travels as int 1 or 0.
     */
    Bundle setDisplayBatteryPercentage(boolean val) throws RemoteException;

    /**
     * Sent as code 14; the boolean travels as int 1 or 0.
     */
    Bundle setGloveMode(boolean val) throws RemoteException;
}
