/*
 * Base class for receiving events: an inner MessageHandler adapter forwards each typed handle call
 * to the onEvent overload of the same parameter type, and that overload does nothing unless a
 * subclass overrides it. An optional StopSignal ties the adapter to a stop result: createResult
 * hands the handler the signal's single Result2. That result's cancel sets a shared flag and wakes
 * any thread blocked in await or awaitQuietly. The StopMode set separately through setState is
 * what the result reports as its finished state and stop reason. start hands off to the adapter's
 * fire.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.MessageHandler.Result2;
import com.ralvivan.MessageHandler.Result2.StopReason;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TagCallback2 {

	/**
	 * Instances come only from cancel(), because the constructor is private; flag, state and
	 * callback belong to each instance.
	 */
	public static class StopSignal {
		private StopSignal() {
		}

		/**
		 * Each call returns a fresh signal with the flag clear and no mode set.
		 */
		public static final StopSignal cancel() {
			return new StopSignal();
		}

		public enum StopMode {
			Cancel, Abort;

			/**
			 * Maps one-to-one onto StopReason; the default branch is reached only if a constant is
			 * added here without a case.
			 */
			public StopReason toStopType() {
				switch (this) {
				case Cancel:
					return StopReason.Cancel;
				case Abort:
					return StopReason.Abort;
				default:
					throw new AssertionError("unknwon ProcessStopType");
				}
			}
		}

		/**
		 * Non-static, so it reads and writes the enclosing signal's flag and state; each signal
		 * holds exactly one instance, in callback.
		 */
		private class StopCallbackImpl extends Result2 {
			@Override
			public void cancel() {
				// Setting the flag and calling notifyAll under the same lock that await waits on
				// means a waiter either sees the flag before it waits or is woken by this call.
				synchronized (flag) {
					flag.set(true);
					flag.notifyAll();
				}
			}

			@Override
			public StopReason reason() {
				// Cancelling does not set state, so this still throws after cancel until setState
				// has run.
				if (state == null) {
					throw new java.lang.IllegalStateException();
				}
				return state.toStopType();
			}

			@Override
			public boolean isFinished() {
				return state != null;
			}
		}

		/**
		 * Tells whether cancel has been called on the callback, not which StopMode was set.
		 */
		public boolean reason() {
			return flag.get();
		}

		public void setState(StopMode state) {
			this.state = state;
		}

		/**
		 * Blocks until cancel sets the flag or timeout milliseconds pass, returning true or false
		 * to match; a timeout of zero or less returns at once with the current flag.
		 */
		public boolean await(long timeout) throws InterruptedException {
			long deadLine = SystemClock.elapsedRealtime() + timeout;

			synchronized (flag) {
				while (true) {
					if (flag.get()) {
						return true;
					}
					// Working out the time left after each wake keeps the deadline fixed across
					// spurious wakeups: with timeout 500 and a wake at 200 ms, the next wait is
					// for 300 ms.
					long remaining = deadLine - SystemClock.elapsedRealtime();
					if (remaining <= 0) {
						return false;
					}
					flag.wait(remaining);
					if (flag.get()) {
						return true;
					}
				}
			}

		}

		public boolean awaitQuietly(long timeout) {
			long deadLine = SystemClock.elapsedRealtime() + timeout;

			// Thread.interrupted clears a pending interrupt so the wait is not cut short at once;
			// the interrupt is remembered and restored in the finally block.
			boolean interrupted = Thread.interrupted();
			try {
				while (true) {
					try {
						long t = SystemClock.elapsedRealtime();
						if (t > deadLine) {
							return false;
						} else {
							// Waits only for the time left, so if a 500 ms wait is interrupted at
							// 200 ms, the catch notes the interrupt and the loop waits about 300
							// ms more.
							return await(deadLine - t);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						interrupted = true;
					}
				}
			} finally {
				if (interrupted)
					Thread.currentThread().interrupt();
			}
		}

		/**
		 * Shared by cancel and the await methods, and its monitor is the lock used for wait and
		 * notifyAll.
		 */
		private final AtomicBoolean flag = new AtomicBoolean();
		private final Result2 callback = new StopCallbackImpl();

		/**
		 * Volatile so that a mode set on one thread is seen by isFinished and reason on another.
		 */
		private volatile StopMode state;

		/**
		 * Returns the same Result2 on every call.
		 */
		private final Result2 isFinished() {
			return callback;
		}
	}

	private final StopSignal stopSignal;

	/**
	 * With no stop signal, createResult returns null.
	 */
	public TagCallback2() {
		this(null);
	}

	public TagCallback2(StopSignal stopSignal) {
		this.stopSignal = stopSignal;
	}

	/**
	 * Only forwards to the adapter's fire.
	 */
	public final void start() {
		adapter.fire();
	}

	MessageHandler getAdapter() {
		return adapter;
	}

	// forwards every message from the handler to the matching onEvent overload
	private final MessageHandler adapter = new MessageHandler() {
		// Explicit reference to the enclosing callback, so calls go to the onEvent overloads a
		// subclass overrides.
		private TagCallback2 outer = TagCallback2.this;

		@Override
		protected Result2 createResult() {
			// Several callbacks built with one StopSignal all get that signal's single Result2, so
			// cancelling it affects every one of them.
			if (stopSignal == null)
				return null;
			else
				return stopSignal.isFinished();
		}

		@Override
		public void handle(jf.y event) {
			// Overloads are chosen at compile time by the declared parameter type, so each handle
			// reaches the onEvent of the same type.
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.x event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.z event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ab event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ac event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ae event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(com.ralvivan.TagAccessResult event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ag event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ah event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ai event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.aj event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.am event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ak event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.al event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.an event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.n event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.o event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.m event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.b_2 event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.q event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.p event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.r event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.v event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.w event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.u event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.j event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.i event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.f event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.e event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.g event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.h event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.c event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.d event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.a_2 event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.s event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ao event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.ap event) {
			outer.onEvent(event);
		}

		@Override
		public void handle(jf.t event) {
			outer.onEvent(event);
		}

	};

	/**
	 * The default handlers do nothing, so a subclass overrides only the event types it needs.
	 */
	public void onEvent(jf.y event) {
	}

	public void onEvent(jf.x event) {
	}

	public void onEvent(jf.z event) {
	}

	public void onEvent(jf.ab event) {
	}

	public void onEvent(jf.ac event) {
	}

	public void onEvent(jf.ae event) {
	}

	public void onEvent(com.ralvivan.TagAccessResult event) {
	}

	public void onEvent(jf.ag event) {
	}

	public void onEvent(jf.ah event) {
	}

	public void onEvent(jf.ai event) {
	}

	public void onEvent(jf.aj event) {
	}

	public void onEvent(jf.am event) {
	}

	public void onEvent(jf.ak event) {
	}

	public void onEvent(jf.al event) {
	}

	public void onEvent(jf.an event) {
	}

	public void onEvent(jf.n event) {
	}

	public void onEvent(jf.o event) {
	}

	public void onEvent(jf.m event) {
	}

	public void onEvent(jf.b_2 event) {
	}

	public void onEvent(jf.q event) {
	}

	public void onEvent(jf.p event) {
	}

	public void onEvent(jf.r event) {
	}

	public void onEvent(jf.v event) {
	}

	public void onEvent(jf.w event) {
	}

	public void onEvent(jf.u event) {
	}

	public void onEvent(jf.j event) {
	}

	public void onEvent(jf.i event) {
	}

	public void onEvent(jf.f event) {
	}

	public void onEvent(jf.e event) {
	}

	public void onEvent(jf.g event) {
	}

	public void onEvent(jf.h event) {

	}

	public void onEvent(jf.c event) {
	}

	public void onEvent(jf.d event) {
	}

	public void onEvent(jf.a_2 event) {
	}

	public void onEvent(jf.s event) {
	}

	public void onEvent(jf.ao event) {
	}

	public void onEvent(jf.ap event) {
	}

	/**
	 * Each handle overload in the adapter calls the onEvent of the same parameter type, so a new
	 * event type needs an entry in both places.
	 */
	public void onEvent(jf.t event) {
	}
}
