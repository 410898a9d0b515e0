/*
 * Defines a Binder IPC contract through which a client can ask a service to change six audio
 * settings, each call answering with a Bundle or null. On the client side, asInterface returns the
 * service object itself when it lives in the same process; otherwise it returns a Proxy that
 * writes the arguments into a Parcel, sends them with transact under a per-method code, and reads
 * the reply. On the service side, Stub.onTransact matches that code, reads the arguments in the
 * same order, calls the abstract method a concrete subclass supplies, and writes the result back.
 * Both sides must agree on the descriptor, the codes and the exact order of fields in each Parcel.
 */
package com.drametix.dmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IAudioCtrlAidl extends IInterface {

    /**
     * Inner subclass named Stub, which extends Binder and implements IAudioCtrlAidl
     */
    abstract class Stub extends Binder implements IAudioCtrlAidl {

        // Unique identifier of this class
        private static final String DESCRIPTOR = "com.drametix.dmservice.IAudioCtrlAidl";


        //constants for all interface methods (one per method), used to identify calling method
        // when we make the IPC call, and, in the other process, the Stub receives this call.
        static final int TRANSACTION_setDefaultNotificationSound = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * Each code is FIRST_CALL_TRANSACTION plus a fixed offset from 0 through 5, so setVolume
         * travels as FIRST_CALL_TRANSACTION + 5. Proxy sends these same constants and onTransact
         * matches them, so a peer built with a different offset would run another method or fall
         * through to the Binder default.
         */
        static final int TRANSACTION_setRingtoneSound  =  IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setDialPadTouchTones  =  IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setTouchSound  =  IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setVibrateOnTouch = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setVolume  =  IBinder.FIRST_CALL_TRANSACTION + 5;

        // attaches this interface to the Binder under the descriptor
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly to callers in the same process, so their calls skip parceling
            // altogether.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convenience method to determine if a client or server is calling.
         *
         * @param binder The IBinder object that represents the current client or
         *               server connection
         * @return Under IPC, return a wrapper class for communicationg with a
         * remote service. CAller can use as if this was a local interface.
         * When client and server in same process, return the local inst itself
         */
        public static IAudioCtrlAidl asInterface(IBinder binder){
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if (binder == null) {
                return null;
            }
            // note, we need check to see whether the client and service
            // are in same process.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns a non-null object only for a binder whose object was
            // attached under this descriptor in this process. For a remote binder it yields null
            // and the Proxy path is taken, so each interface method then goes through transact.
            if (iInterface != null && iInterface instanceof IAudioCtrlAidl) {
                // Under A local call
                return (IAudioCtrlAidl) iInterface;
            } else {
                // Under an IPC call
                return new Proxy(binder);
            }
        }

        /**
         * Handle IPC calls when fwd to the remote process
         *
         * @return true if the call was handled here, otherwise the result of the Binder default
         */
        @Override
        public boolean onTransact (int code, Parcel request, Parcel reply, int i) throws RemoteException {
            // The code picks the case. Handled cases break out and reach the final return true,
            // while unknown codes go to the Binder default.
            switch (code) {
                // Answers the framework's descriptor query by writing DESCRIPTOR, without reading
                // any request data.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                case TRANSACTION_setDefaultNotificationSound:
                    // The interface token must be read before any argument because Proxy writes it
                    // first; enforceInterface throws a SecurityException if the token names a
                    // different interface.
                    request.enforceInterface(DESCRIPTOR);
                    String notificationPath = request.readString();
                    Bundle bundleNotificationSound = this.setDefaultNotificationSound(notificationPath);
                    // The no-exception header comes before the result because Proxy calls
                    // readException before it reads the flag and Bundle.
                    reply.writeNoException();
                    // An int flag precedes the result: 1 means a Bundle follows, and 0 means null
                    // with nothing after it. Proxy reads this flag to decide whether to unparcel,
                    // so a null result comes back to the caller as null.
                    if (bundleNotificationSound != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value being
                        // written into the reply.
                        bundleNotificationSound.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_setRingtoneSound:
                    request.enforceInterface(DESCRIPTOR);
                    String ringtonePath = request.readString();
                    Bundle bundleRingtoneSound = this.setRingtoneSound(ringtonePath);
                    reply.writeNoException();
                    if (bundleRingtoneSound != null) {
                        reply.writeInt(1);
                        bundleRingtoneSound.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_setDialPadTouchTones:
                    request.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints, and any non-zero value counts as true. Proxy writes
                    // 1 for true and 0 for false, so 1 selects the first branch and 0 the second.
                    boolean dialTouchTone = request.readInt() != 0; // 0 means false
                    // Both branches pass a literal equal to dialTouchTone and write the reply the
                    // same way, so the outcome matches a single call with the decoded value.
                    if (dialTouchTone) {
                        Bundle bundleDialTone = this.setDialPadTouchTones(true);
                        reply.writeNoException();
                        if (bundleDialTone != null) {
                            reply.writeInt(1);
                            bundleDialTone.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                    } else {
                        Bundle bundleDialTone = this.setDialPadTouchTones(false);
                        reply.writeNoException();
                        if (bundleDialTone != null) {
                            reply.writeInt(1);
                            bundleDialTone.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                    }
                    break;
                case TRANSACTION_setTouchSound:
                    request.enforceInterface(DESCRIPTOR);
                    // Decoded like the dial-pad flag, with non-zero meaning true; each branch
                    // writes the same flag-then-Bundle reply.
                    boolean touchSound = request.readInt() != 0; // 0 means false
                    if(touchSound) {
                        Bundle bundleTouchSound = this.setTouchSound(true);
                        reply.writeNoException();
                        if (bundleTouchSound != null) {
                            reply.writeInt(1);
                            bundleTouchSound.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                    } else {
                        Bundle bundleTouchSound = this.setTouchSound(false);
                        reply.writeNoException();
                        if (bundleTouchSound != null) {
                            reply.writeInt(1);
                            bundleTouchSound.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                    }
                    break;
                case TRANSACTION_setVibrateOnTouch:
                    request.enforceInterface(DESCRIPTOR);
                    // As in the touch-sound case, the two branches differ only in the literal
                    // passed to setVibrateOnTouch.
                    boolean vibrateOnTouch = request.readInt() != 0; //0 means false
                    if(vibrateOnTouch) {
                        Bundle bundleVibrateTouch = this.setVibrateOnTouch(true);
                        reply.writeNoException();
                        if (bundleVibrateTouch != null) {
                            reply.writeInt(1);
                            bundleVibrateTouch.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                    } else {
                        Bundle bundleVibrateTouch = this.setVibrateOnTouch(false);
                        reply.writeNoException();
                        if (bundleVibrateTouch != null) {
                            reply.writeInt(1);
                            bundleVibrateTouch.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                    }
                    break;
                case TRANSACTION_setVolume:
                    request.enforceInterface(DESCRIPTOR);
                    // The two ints are read in the order Proxy.setVolume writes them, type first
                    // and then value. For a request carrying 3 then 7, volType is 3 and vol is 7;
                    // swapping these reads would swap the two arguments.
                    int volType = request.readInt();
                    int vol = request.readInt();
                    Bundle bundleVolume = this.setVolume(volType, vol);
                    reply.writeNoException();
                    if( bundleVolume != null) {
                        reply.writeInt(1);
                        bundleVolume.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                default:
                    // Codes outside this interface are left to Binder, and its result is returned
                    // as is.
                    return super.onTransact(code, request, reply, i);
            }
            return true;
        }

        /**
         * Convenience method to retrieve the associated IBinder.
         */
        @Override
        public IBinder asBinder() {
            // On the service side the Stub itself is the binder, while Proxy returns the remote
            // binder it wraps.
            return this;
        }

        /**
         * Client-side implementation used only when asInterface finds no local object. Each
         * interface method builds a request Parcel, performs a two-way transact on mRemote, and
         * decodes the reply in the layout onTransact writes.
         */
        private static class Proxy implements IAudioCtrlAidl {

            /**
             * The binder handed to asInterface; each interface method in this class transacts on
             * it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Reports the same token that each request carries; it is not one of the
             * IAudioCtrlAidl methods.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle setDefaultNotificationSound(String path) throws RemoteException {
                // Both Parcels come from the framework pool and go back to it in the finally
                // block, including when transact or readException throws.
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first so that enforceInterface on the service side reads it
                    // before the path.
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(path);
                    // Flag 0 makes this a two-way call, so transact returns only after the service
                    // has filled reply.
                    mRemote.transact(Stub.TRANSACTION_setDefaultNotificationSound, request, reply, 0);
                    // Rethrows an exception the service reported in the reply; otherwise it
                    // consumes the no-exception header so that the next read is the flag.
                    reply.readException();
                    Bundle bundle_result = null;
                    // A flag of 1 means a Bundle follows; 0 leaves the result null.
                    if ( reply.readInt() != 0) {
                        bundle_result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return bundle_result;
                } finally {
                    // The Parcels are recycled after the result has been read, and must not be
                    // used after this point.
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public Bundle setRingtoneSound(String path) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(path);
                    mRemote.transact(Stub.TRANSACTION_setRingtoneSound, request, reply, 0);
                    reply.readException();
                    Bundle bundle_result = null;
                    if (reply.readInt() != 0) {
                        bundle_result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return bundle_result;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public Bundle setDialPadTouchTones(boolean enable) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the boolean as 1 or 0, the form onTransact tests with readInt() !=
                    // 0.
                    request.writeInt(enable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setDialPadTouchTones, request, reply, 0);
                    reply.readException();
                    Bundle bundle_result = null;
                    if (reply.readInt() != 0) {
                        bundle_result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return bundle_result;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public Bundle setTouchSound(boolean enable) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeInt(enable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setTouchSound, request, reply, 0);
                    reply.readException();
                    Bundle dbRet = null;
                    if (reply.readInt() != 0) {
                        dbRet = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return dbRet;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public Bundle setVibrateOnTouch(boolean enable) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeInt(enable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setVibrateOnTouch, request, reply, 0);
                    reply.readException();
                    Bundle parBackBundle = null;
                    if (reply.readInt() != 0) {
                        parBackBundle = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return parBackBundle;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public Bundle setVolume(int volumeType, int volumeValue) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // Type is written before value, the order in which onTransact reads them.
                    request.writeInt(volumeType);
                    request.writeInt(volumeValue);
                    mRemote.transact(Stub.TRANSACTION_setVolume, request, reply, 0);
                    reply.readException();
                    Bundle parBackBundle = null;
                    if (reply.readInt() != 0) {
                        parBackBundle = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return parBackBundle;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    /**
     * These are the six operations a concrete Stub subclass implements in the service and Proxy
     * implements by IPC. A null return is sent as flag 0 and reaches the caller as null. On the
     * Proxy side, RemoteException reports a failed transaction.
     */
    Bundle setDefaultNotificationSound(String path) throws RemoteException;

    Bundle setRingtoneSound(String path) throws RemoteException;

    Bundle setDialPadTouchTones(boolean enable) throws RemoteException;

    Bundle setTouchSound(boolean enable) throws RemoteException;

    Bundle setVibrateOnTouch(boolean enable) throws RemoteException;

    Bundle setVolume(int volumeType, int volumeValue) throws RemoteException;

}
