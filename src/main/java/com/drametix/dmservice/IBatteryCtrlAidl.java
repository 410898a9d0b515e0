/*
 * Exposes ten battery queries over Binder IPC, each taking no argument and answering with a Bundle
 * or null. A client obtains an IBatteryCtrlAidl from asInterface, which returns the service object
 * itself within one process and otherwise a Proxy around the remote binder. Each Proxy getter
 * sends only the interface token under its own transaction code. Stub.onTransact checks the token,
 * calls the matching abstract getter of the concrete service subclass, and writes back an
 * exception header, a presence flag and, when present, the Bundle. Proxy reads the reply in that
 * same order, so both sides must share the descriptor, the codes and this layout.
 */
package com.drametix.dmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IBatteryCtrlAidl extends IInterface {

    /**
     * Service-side base: a concrete subclass supplies the ten getters, and the Binder machinery
     * delivers incoming calls to onTransact on this object.
     */
    abstract class Stub extends Binder implements IBatteryCtrlAidl {

        /**
         * Carried as the first item of each request and checked by enforceInterface. It is also
         * the key under which the constructor attaches this object, so it must be identical in
         * client and service builds.
         */
        private static final String DESCRIPTOR = "com.drametix.dmservice.IBatteryCtrlAidl";

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, 0 for getChargingStatus up to
         * 9 for getVoltage. Proxy and onTransact both use these constants, so reordering them
         * changes which getter a given number reaches.
         */
        static final int TRANSACTION_getChargingStatus  =  IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCycleCount  =  IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getDateOfManufacture  =  IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getBatteryLevel  =  IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPluggedInStatus  =  IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getSerialNumber = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getStateOfHealth  =  IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getTechnology  =  IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getTemperature  =  IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getVoltage  =  IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            // Attaching under DESCRIPTOR lets queryLocalInterface find this object, which is how
            // same-process callers receive it without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBatteryCtrlAidl asInterface(IBinder binder) {
            // No binder means no interface: the method returns null instead of wrapping it.
            if(binder == null) {
                return null;
            }
            // note, we need check to see whether the client and service
            // are in same process.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object found under the descriptor is returned as is, and its methods run
            // directly. Otherwise a new Proxy is made on each call, and its getters cross the
            // process boundary.
            if(iInterface != null && iInterface instanceof IBatteryCtrlAidl) {
                // under Local call process
                return (IBatteryCtrlAidl) iInterface;
            } else {
                // under IPC process
                return new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel request, Parcel reply, int i ) throws RemoteException {
            // Each battery case follows one pattern: check the token, call the getter, write the
            // no-exception header, then write the flag and Bundle. Unmatched codes go to the
            // Binder default at the end.
            switch (code) {
                // Replies with the descriptor for the framework's interface query; no token is
                // read here.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                case TRANSACTION_getChargingStatus:
                    // The request holds only the token, so checking it is the whole of decoding. A
                    // token from a different interface makes enforceInterface throw a
                    // SecurityException before the getter runs.
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleChargingStatus = this.getChargingStatus();
                    // Written before the result because Proxy's readException consumes this header
                    // first.
                    reply.writeNoException();
                    // A flag of 1 tells Proxy to unparcel the Bundle that follows; a null result
                    // writes only the 0 flag.
                    if ( bundleChargingStatus != null ){
                        reply.writeInt(1); // true
                        // The return-value flag marks this write as the result of the call.
                        bundleChargingStatus.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0); // false
                    }
                    break;
                case TRANSACTION_getCycleCount:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleCycleCount = this.getCycleCount();
                    reply.writeNoException();
                    if ( bundleCycleCount != null ) {
                        reply.writeInt(1);
                        bundleCycleCount.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getDateOfManufacture:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleDateOfManufacture = this.getDateOfManufacture();
                    reply.writeNoException();
                    if ( bundleDateOfManufacture != null ) {
                        reply.writeInt(1);
                        bundleDateOfManufacture.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getBatteryLevel:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleBatteryLevel = this.getBatteryLevel();
                    reply.writeNoException();
                    if ( bundleBatteryLevel != null ) {
                        reply.writeInt(1);
                        bundleBatteryLevel.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getPluggedInStatus:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundlePluggedInStatus = this.getPluggedInStatus();
                    reply.writeNoException();
                    if ( bundlePluggedInStatus != null ) {
                        reply.writeInt(1);
                        bundlePluggedInStatus.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getSerialNumber:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleSerialNumber = this.getSerialNumber();
                    reply.writeNoException();
                    if ( bundleSerialNumber != null ) {
                        reply.writeInt(1);
                        bundleSerialNumber.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getStateOfHealth:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleStateOfHealth = this.getStateOfHealth();
                    reply.writeNoException();
                    if ( bundleStateOfHealth != null ) {
                        reply.writeInt(1);
                        bundleStateOfHealth.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getTechnology:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleTechnology = this.getTechnology();
                    reply.writeNoException();
                    if (bundleTechnology != null) {
                        reply.writeInt(1);
                        bundleTechnology.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getTemperature:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleTemperature = this.getTemperature();
                    reply.writeNoException();
                    if ( bundleTemperature != null ) {
                        reply.writeInt(1);
                        bundleTemperature.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getVoltage:
                    request.enforceInterface(DESCRIPTOR);
                    Bundle bundleVoltage = this.getVoltage();
                    reply.writeNoException();
                    if( bundleVoltage != null) {
                        reply.writeInt(1);
                        bundleVoltage.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                default:
                    // Codes not listed here are passed to Binder, whose result becomes this
                    // method's result.
                    return super.onTransact(code, request, reply, i);
            }
            // Reached only from the break of a matched case, reporting the code as handled.
            return true;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, and this is the object the service hands out to clients.
            return this;
        }

        /**
         * Client-side implementation for a service in another process; it holds no state beyond
         * the remote binder.
         */
        private static class Proxy implements IBatteryCtrlAidl {

            /**
             * Set once in the constructor from the binder given to asInterface; each getter
             * transacts on it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same token the getters write; it is not one of the interface methods.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle getChargingStatus() throws RemoteException {
                // Parcels are taken from the pool here and returned in the finally block, whatever
                // happens in between.
                Parcel request =  Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Only the token is written because the getters take no arguments; the service
                    // side reads nothing after it.
                    request.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 requests a two-way call, so transact waits for the service to fill
                    // reply before the reads below run.
                    mRemote.transact(TRANSACTION_getChargingStatus, request, reply, 0 );
                    // Throws any exception the service wrote into the reply. On success it reads
                    // past the header, leaving the flag next.
                    reply.readException();
                    Bundle bundle_result = null;
                    // A reply of flag 1 followed by a Bundle yields that Bundle, while flag 0
                    // leaves bundle_result null.
                    if ( reply.readInt() != 0 ) {
                        bundle_result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return bundle_result;
                } finally {
                    // Recycled only after the result has been read out; neither Parcel may be
                    // touched afterwards.
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public Bundle getCycleCount() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // Same exchange as getChargingStatus under TRANSACTION_getCycleCount, so the
                    // service routes it to its getCycleCount.
                    mRemote.transact(TRANSACTION_getCycleCount, request, reply, 0);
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
            public Bundle getDateOfManufacture() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // The code sent here selects the getDateOfManufacture case in onTransact,
                    // which writes the reply in the same flag-then-Bundle layout.
                    mRemote.transact(TRANSACTION_getDateOfManufacture, request, reply, 0 );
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
            public Bundle getBatteryLevel() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getBatteryLevel, request, reply, 0);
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
            public Bundle getPluggedInStatus() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPluggedInStatus, request, reply, 0);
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
            public Bundle getSerialNumber() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // The reply layout matches the other getters, so a null from the service's
                    // getSerialNumber arrives as a 0 flag and is returned as null.
                    mRemote.transact(TRANSACTION_getSerialNumber, request, reply, 0);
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
            public Bundle getStateOfHealth() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getStateOfHealth, request, reply, 0);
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
            public Bundle getTechnology() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getTechnology, request, reply, 0);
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
            public Bundle getTemperature() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // As with the other getters, a failure inside transact surfaces as a
                    // RemoteException, and the finally block still recycles both Parcels.
                    mRemote.transact(TRANSACTION_getTemperature, request, reply, 0);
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
            public Bundle getVoltage() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // getVoltage uses the last code, offset 9 from FIRST_CALL_TRANSACTION.
                    mRemote.transact(TRANSACTION_getVoltage, request, reply, 0);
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
        }
    }

    /**
     * Abstract getters implemented by the concrete service Stub and by Proxy through IPC. Each may
     * return null, which reaches the client as null, and on the Proxy side a RemoteException
     * signals a failed transaction.
     */
    Bundle getChargingStatus() throws RemoteException;
    Bundle getCycleCount() throws RemoteException;
    Bundle getDateOfManufacture() throws RemoteException;
    Bundle getBatteryLevel() throws RemoteException;
    Bundle getPluggedInStatus() throws RemoteException;
    Bundle getSerialNumber() throws RemoteException;
    Bundle getStateOfHealth() throws RemoteException;
    Bundle getTechnology() throws RemoteException;
    Bundle getTemperature() throws RemoteException;
    Bundle getVoltage() throws RemoteException;
}
