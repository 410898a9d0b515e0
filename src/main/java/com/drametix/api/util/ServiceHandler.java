/*
 * Binds to a service named either by package and action or by component, and blocks the calling
 * worker thread up to three seconds until the connection arrives. It keeps that binding alive
 * through tickets. Callers bind with bindService, take a ticket with getTicket or
 * getImmortalTicket, use the binder delivered to their ServiceConnectionCallback, then call
 * releaseTicket. When the ticket set becomes empty, an unbind is posted to the main looper with a
 * one-second delay, and taking a ticket or binding again cancels it when mLocker is free. mLocker
 * with mCondition guards the connect wait and the unbind, mTicketLock guards ticketSet, and the
 * unbind task takes them in that order.
 */
package com.drametix.api.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ServiceHandler {
    private static final String TAG = "USDK.SrvHdlr";

    private Context mContext;
    private Intent mBindIntent;
    private ServiceConnection mServiceConnection;
    private ServiceConnectionCallback mConnectionCallback;
    /**
     * True from onServiceConnected until a disconnect, binding death, null binding or unbind;
     * volatile because it is set on the main thread and read by the waiting callers.
     */
    private volatile boolean isServiceConnected;
    /**
     * Set once Context.bindService accepts the intent and cleared only by the delayed unbind, so
     * it stays true across a disconnect.
     */
    private volatile boolean isServiceBound;
    private ReentrantLock mLocker;
    private Condition mCondition;
    private String mPackage;
    private String mAction;
    private ComponentName mServiceCmp;
    /**
     * Main-looper handler, so the delayed unbind and the ticket auto-release both run on the main
     * thread.
     */
    private Handler mHandler;
    private ReentrantLock mTicketLock;
    /**
     * Held ticket values, read and changed only under mTicketLock; while it is non-empty the
     * delayed unbind does nothing.
     */
    private Set<Long> ticketSet;

    /**
     * Targets the service implicitly: the intent carries only the action and the package.
     */
    public ServiceHandler(Context context,
                          String pack,
                          String action,
                          ServiceConnectionCallback callback) {
        this.mContext = context.getApplicationContext();
        this.mPackage = pack;
        this.mAction = action;
        this.mBindIntent = new Intent();
        this.mBindIntent.setAction(this.mAction);
        this.mBindIntent.setPackage(this.mPackage);
        this.mConnectionCallback = callback;
        this.mHandler = new Handler(this.mContext.getMainLooper());
        this.mLocker = new ReentrantLock();
        this.mCondition = this.mLocker.newCondition();
        this.mTicketLock = new ReentrantLock();
        this.ticketSet = new HashSet<>();
        this.isServiceConnected = false;
        this.mServiceConnection = new ServiceConnection();
    }

    /**
     * Targets an explicit component with no action; mPackage is taken from the component so
     * checkServiceAccessable still has a package name.
     */
    public ServiceHandler(Context context,
                          ComponentName componentName,
                          ServiceConnectionCallback callback) {
        this.mContext = context.getApplicationContext();
        this.mServiceCmp = componentName;
        this.mPackage = this.mServiceCmp.getPackageName();
        this.mBindIntent = new Intent();
        this.mBindIntent.setComponent(this.mServiceCmp);
        this.mConnectionCallback = callback;
        this.mHandler = new Handler(this.mContext.getMainLooper());
        this.mLocker = new ReentrantLock();
        this.mCondition = this.mLocker.newCondition();
        this.mTicketLock = new ReentrantLock();
        this.ticketSet = new HashSet<>();
        this.isServiceConnected = false;
        this.mServiceConnection = new ServiceConnection();
    }

    /**
     * An explicit component plus an action on the same intent.
     */
    public ServiceHandler(Context context,
                          ComponentName componentName,
                          String action,
                          ServiceConnectionCallback callback) {
        this.mContext = context.getApplicationContext();
        this.mServiceCmp = componentName;
        this.mPackage = this.mServiceCmp.getPackageName();
        this.mBindIntent = new Intent();
        this.mBindIntent.setAction(action);
        this.mBindIntent.setComponent(this.mServiceCmp);
        this.mConnectionCallback = callback;
        this.mHandler = new Handler(this.mContext.getMainLooper());
        this.mLocker = new ReentrantLock();
        this.mCondition = this.mLocker.newCondition();
        this.mTicketLock = new ReentrantLock();
        this.ticketSet = new HashSet<>();
        this.isServiceConnected = false;
        this.mServiceConnection = new ServiceConnection();
    }

    /**
     * Scans the installed-application list for an exact match on mPackage and returns false when
     * no entry matches.
     */
    public boolean checkServiceAccessable() {
        PackageManager pm = this.mContext.getPackageManager();
        List<ApplicationInfo> appInfos = pm.getInstalledApplications(0);
        for (ApplicationInfo packInfo : appInfos) {
            String packName = packInfo.packageName;
            if (packName.equals(this.mPackage)) {
                Log.i(TAG, "GeneralCtrl, package " + this.mPackage + " is found.");
                return true;
            }
        }
        Log.e(TAG, "GeneralCtrl, package " + this.mPackage + " is not found");
        return false;
    }

    public boolean bindService() {
        // Cancels a pending delayed unbind first, so a binding that is about to be dropped is
        // reused; if mLocker is held, for example by the running unbind, nothing is cancelled and
        // the lock below waits for that holder to finish.
        this.stopUnbindService();
        this.mLocker.lock();
        if (this.isServiceConnected) {
            Log.d(TAG, "Service has bound and connected");
            this.mLocker.unlock();
            return true;
        } else {
            try {
                // Connection callbacks arrive on the main looper, so a wait on the main thread
                // could never be signalled; the unlock in each early return keeps the lock
                // balanced.
                this.ensureNotOnMainThread(mContext);
            } catch (Exception e) {
                e.printStackTrace();
                this.mLocker.unlock();
                return false;
            }
        }

        try {
            Log.i(TAG, String.format("Binding %s - %s",
                    this.mBindIntent.getPackage(),
                    this.mBindIntent.getComponent() != null ? this.mBindIntent.getComponent().toShortString() : this.mBindIntent.getAction()));
            // BIND_AUTO_CREATE starts the service if needed; a false result leaves isServiceBound
            // unchanged and skips the wait, so the method returns the current connected flag.
            boolean hasBound = this.mContext.bindService(this.mBindIntent, this.mServiceConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "Locker wait for 3 sec.");
            if (hasBound) {
                this.isServiceBound = true;
                // mLocker is held from before bindService until this await, so onServiceConnected
                // cannot signal before the wait starts; await releases the lock so the callback
                // can take it, and the result is isServiceConnected after a signal or the
                // three-second timeout.
                this.mCondition.await(3, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt status that await cleared, so the caller can still see it.
            Thread.currentThread().interrupt();
        } finally {
            this.mLocker.unlock();
        }
        return this.isServiceConnected;
    }

    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }

    private Runnable runnableUnbindService = new Runnable() {
        @Override
        public void run() {
            // Takes mLocker and then mTicketLock, so a bindService wait or a ticket change cannot
            // interleave with the unbind.
            mLocker.lock();
            mTicketLock.lock();
            // A ticket taken after the unbind was scheduled keeps the binding; the task is not
            // rescheduled here, and the next release that empties the set posts a new one.
            if (ticketSet.isEmpty() == false) {
                Log.w(TAG, String.format("Still has %d task working", ticketSet.size()));
            } else if (isServiceBound) {
                try {
                    mContext.unbindService(mServiceConnection);
                    Log.i(TAG, String.format("Service %s unbound", mPackage));
                    // Both flags are cleared only after unbindService returns without throwing; on
                    // an exception they stay true.
                    isServiceConnected = false;
                    isServiceBound = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "unbind service failed, service is disconnected");
            }
            mTicketLock.unlock();
            mLocker.unlock();
        }
    };

    /**
     * Returns true only when the service is not bound. False means an unbind was
     * scheduled, not performed. Re-posting drops any earlier pending unbind, so the one-second
     * delay restarts.
     */
    private boolean unbindService() {
        // Nothing is scheduled when no binding exists, for example after the delayed unbind
        // already ran.
        if (this.isServiceBound == false) {
            Log.i(TAG, "Service has disconnected");
            return true;
        }

        this.mHandler.removeCallbacks(runnableUnbindService);
        this.mHandler.postDelayed(runnableUnbindService, 1000);
        return false;
    }

    private boolean stopUnbindService() {
        // tryLock rather than lock, so the caller never blocks behind a running unbind or a
        // bindService wait; in that case it returns false and the scheduled unbind stays pending.
        if (this.mLocker.tryLock()) {
            this.mHandler.removeCallbacks(runnableUnbindService);
            this.mLocker.unlock();
        } else {
            Log.i(TAG, "stop unbindService failed. locker is locked");
            return false;
        }
        return true;
    }

    public class ServiceConnection implements android.content.ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, String.format("Service %s is connected", name.getClassName()));
            // The callback runs before the flag is set and the waiter is signalled, so anything it
            // stores from the binder is in place when bindService returns true.
            if (mConnectionCallback != null) {
                mConnectionCallback.onServiceConnected(name, service);
            }
            mLocker.lock();
            isServiceConnected = true;
            Log.v(TAG, "Locker notify at connected");
            mCondition.signal();
            mLocker.unlock();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, String.format("Service %s is disconnected", name.getClassName()));
            if (mConnectionCallback != null) {
                mConnectionCallback.onServiceDisconnected(name);
            }
            // isServiceBound stays true, so a later delayed unbind still calls unbindService.
            isServiceConnected = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.i(TAG, String.format("Service binder %s is died", name.getClassName()));
            if (mConnectionCallback != null) {
                mConnectionCallback.onBindingDied(name);
            }
            isServiceConnected = false;
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.i(TAG, String.format("Service %s is bound to null", name.getClassName()));
            // There is no signal and no callback here, so a bindService waiting on this binding
            // returns false after its full three-second timeout.
            isServiceConnected = false;
        }
    }

    /**
     * Implemented by users of ServiceHandler to receive the binder; onNullBinding is not forwarded
     * to it.
     */
    public interface ServiceConnectionCallback {
        public void onServiceConnected(ComponentName className, IBinder service);
        public void onServiceDisconnected(ComponentName className);
        public void onBindingDied(ComponentName className);
    }

    /**
     * A ticket is based on the current time in milliseconds, is unique among held tickets, and
     * keeps the binding alive until it is released, or auto-released after 30 seconds.
     */
    public long getTicket() {
        this.stopUnbindService();
        this.mTicketLock.lock();
        long ticket = nextTicket();
        // Auto-release timer: after 30 seconds it releases the ticket only if it is still held, so
        // a ticket released earlier is left alone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTicketLock.lock();
                if (ticketSet.contains(ticket)) {
                    // The lock is dropped before releaseTicket, which takes mTicketLock itself.
                    mTicketLock.unlock();
                    Log.i(TAG, String.format("Auto release ticket %d", ticket));
                    releaseTicket(ticket);
                }
                else {
                    mTicketLock.unlock();
                }
            }
        }, 30 * 1000);
        this.mTicketLock.unlock();
        return ticket;
    }

    /**
     * Same as getTicket but with no timer, so the binding stays until this ticket is released
     * explicitly.
     */
    public long getImmortalTicket() {
        this.stopUnbindService();
        this.mTicketLock.lock();
        long ticket = nextTicket();
        this.mTicketLock.unlock();
        return ticket;
    }

    // Caller holds mTicketLock.
    private long nextTicket() {
        // For example, at time 1000 with tickets 1000 and 1001 already held, add fails twice and
        // 1002 is stored and returned.
        long ticket = System.currentTimeMillis();
        while (!ticketSet.add(ticket)) {
            ticket++;
        }
        return ticket;
    }

    /**
     * Returns false for an unknown or already released ticket, such as one auto-released after 30
     * seconds.
     */
    public boolean releaseTicket(long ticket) {
        this.mTicketLock.lock();
        boolean isDeleted = ticketSet.remove(ticket);
        // Checked after every removal, including a failed one, so any release that leaves the set
        // empty restarts the one-second unbind delay.
        if (this.ticketSet.isEmpty()) {
            this.unbindService();
        }
        this.mTicketLock.unlock();
        return isDeleted;
    }

    /**
     * Lets a caller see whether its ticket has been auto-released.
     */
    public boolean isTicketExist(long ticket) {
        boolean isExist;
        this.mTicketLock.lock();
        isExist = this.ticketSet.contains(ticket);
        this.mTicketLock.unlock();
        return isExist;
    }
}
