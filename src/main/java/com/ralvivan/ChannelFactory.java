/*
 * Builds channels of one to nine independent typed lanes, where each lane is a lock-guarded FIFO
 * list that closes itself after a set number of puts. ChannelN extends ChannelN-1 and adds one
 * BoundedQueue, so a Channel9 holds nine queues, built in order from capacity1 to capacity9. Its
 * ReaderN and WriterN likewise extend the previous level's reader and writer, so a single object
 * exposes receive through receive9, and each numbered method reaches the queue of its own level.
 * Each getter override forwards upward, so every getReaderK or getWriterK returns the most derived
 * view. Readers block on a lane's lock until a writer puts or closes, and items left after closing
 * can still be taken before the default value is returned.
 */
package com.ralvivan;

import java.util.ArrayList;

public class ChannelFactory {
	/**
	 * The capacity is the number of sends after which the lane closes itself. It must be positive,
	 * or BoundedQueue throws IllegalArgumentException, and Long.MAX_VALUE turns the count off.
	 */
	public static final <R0> Channel1<R0> newChannel1(final long capacity1) {
		return new Channel1<R0>(capacity1);
	}

	/**
	 * capacityK sizes the lane for type parameter R(K-1): a Channel2 built with capacities 1 and 5
	 * closes its R0 lane after one send and its R1 lane after five.
	 */
	public static final <R0, R1> Channel2<R0, R1> newChannel2(
			final long capacity1, final long capacity2) {
		return new Channel2<R0, R1>(capacity1, capacity2);
	}

	public static final <R0, R1, R2> Channel3<R0, R1, R2> newChannel3(
			final long capacity1, final long capacity2, final long capacity3) {
		return new Channel3<R0, R1, R2>(capacity1, capacity2, capacity3);
	}

	public static final <R0, R1, R2, R3> Channel4<R0, R1, R2, R3> newChannel4(
			final long capacity1, final long capacity2, final long capacity3,
			final long capacity4) {
		return new Channel4<R0, R1, R2, R3>(capacity1, capacity2, capacity3,
				capacity4);
	}

	public static final <R0, R1, R2, R3, R4> Channel5<R0, R1, R2, R3, R4> newChannel5(
			final long capacity1, final long capacity2, final long capacity3,
			final long capacity4, final long capacity5) {
		return new Channel5<R0, R1, R2, R3, R4>(capacity1, capacity2,
				capacity3, capacity4, capacity5);
	}

	public static final <R0, R1, R2, R3, R4, R5> Channel6<R0, R1, R2, R3, R4, R5> newChannel6(
			final long capacity1, final long capacity2, final long capacity3,
			final long capacity4, final long capacity5, final long capacity6) {
		return new Channel6<R0, R1, R2, R3, R4, R5>(capacity1, capacity2,
				capacity3, capacity4, capacity5, capacity6);
	}

	public static final <R0, R1, R2, R3, R4, R5, R6> Channel7<R0, R1, R2, R3, R4, R5, R6> newChannel7(
			final long capacity1, final long capacity2, final long capacity3,
			final long capacity4, final long capacity5, final long capacity6,
			final long capacity7) {
		return new Channel7<R0, R1, R2, R3, R4, R5, R6>(capacity1, capacity2,
				capacity3, capacity4, capacity5, capacity6, capacity7);
	}

	public static final <R0, R1, R2, R3, R4, R5, R6, R7> Channel8<R0, R1, R2, R3, R4, R5, R6, R7> newChannel8(
			final long capacity1, final long capacity2, final long capacity3,
			final long capacity4, final long capacity5, final long capacity6,
			final long capacity7, final long capacity8) {
		return new Channel8<R0, R1, R2, R3, R4, R5, R6, R7>(capacity1,
				capacity2, capacity3, capacity4, capacity5, capacity6,
				capacity7, capacity8);
	}

	public static final <R0, R1, R2, R3, R4, R5, R6, R7, R8> Channel9<R0, R1, R2, R3, R4, R5, R6, R7, R8> newChannel9(
			final long capacity1, final long capacity2, final long capacity3,
			final long capacity4, final long capacity5, final long capacity6,
			final long capacity7, final long capacity8, final long capacity9) {
		// Superclass constructors run first, so queues are built from capacity1 upward, and the
		// first nonpositive capacity stops construction before any later queue exists.
		return new Channel9<R0, R1, R2, R3, R4, R5, R6, R7, R8>(capacity1,
				capacity2, capacity3, capacity4, capacity5, capacity6,
				capacity7, capacity8, capacity9);
	}

	/**
	 * Holds only the queue type shared by every channel level and keeps no state of its own.
	 */
	public static abstract class ChannelBase {
		/**
		 * All fields below are guarded by lock, which both views synchronize on. Each queue has
		 * exactly one reader view and one writer view, handed out by the getters.
		 */
		protected static class BoundedQueue<RR> {
			/**
			 * Field initializers run in textual order, so these views exist before lock and items
			 * are assigned. That is harmless, because the views touch those fields only when one
			 * of their methods is called.
			 */
			private final BoundedQueue<RR>.QueueReader reader = new QueueReader();
			private final BoundedQueue<RR>.QueueWriter writer = new QueueWriter();

			/**
			 * capacity counts puts, not items held at once: with capacity 2, two puts close the
			 * queue even if a reader already took the first item.
			 */
			public BoundedQueue(final long capacity) {
				if (capacity <= 0)
					throw new IllegalArgumentException();
				this.capacity = capacity;
			}

			public BoundedQueue<RR>.QueueReader getReader() {
				return reader;
			}

			public BoundedQueue<RR>.QueueWriter getWriter() {
				return writer;
			}

			public class QueueReader {
				protected final boolean isClosed() {
					synchronized (lock) {
						return closed;
					}
				}

				// Waits at most once (forever for Long.MAX_VALUE) before
				// falling back to the default value.
				protected final RR take(final long timeout,
						final RR defaultValue) throws InterruptedException {
					// The check and the wait happen under the lock that writers notify on, so no
					// put can slip in between finding the list empty and starting to wait.
					synchronized (lock) {
						if (items.size() > 0)
							return items.remove(0);
						// A lane that is closed and empty will never receive anything, so the
						// default is returned without waiting.
						if (closed)
							return defaultValue;
						// A timeout of zero or less skips waiting and acts as a poll; a positive
						// value is passed to Object.wait as milliseconds.
						if (timeout == Long.MAX_VALUE)
							lock.wait();
						else if (timeout > 0)
							lock.wait(timeout);
						// Only one wait happens, so a wakeup from close, from a put that another
						// reader already drained, or a spurious wakeup all yield defaultValue
						// instead of a second wait.
						return items.size() > 0 ? items.remove(0)
								: defaultValue;
					}
				}
			}

			public class QueueWriter {

				protected final boolean isClosed() {
					synchronized (lock) {
						return closed;
					}
				}

				/**
				 * put and close run under one lock hold, so no other writer can add an item
				 * between them, and && skips close when put fails. The result is true only if the
				 * item was added and this call did the closing: when the put itself reaches
				 * capacity and closes the queue, close returns false.
				 */
				protected final boolean putAndClose(final RR item) {
					synchronized (lock) {
						return put(item) && close();
					}
				}

				/**
				 * Closing is one-way. notifyAll wakes every reader blocked in take, so each
				 * returns a leftover item or its default, and a second close returns false.
				 */
				protected final boolean close() {
					synchronized (lock) {
						if (closed)
							return false;
						closed = true;
						lock.notifyAll();
						return true;
					}
				}

				// The queue closes itself once capacity items have been put,
				// unless the capacity is Long.MAX_VALUE.
				protected final boolean put(final RR item) {
					synchronized (lock) {
						if (closed)
							return false;
						// notifyAll is used rather than notify, because several readers may be
						// waiting and any of them may take the item.
						items.add(item);
						lock.notifyAll();
						// With Long.MAX_VALUE, counting is skipped entirely, so the queue stays
						// open until close is called.
						if (capacity == Long.MAX_VALUE)
							return true;
						// count rises before the comparison: with capacity 3, the third put
						// returns true and closes the queue, and a fourth returns false without
						// adding its item.
						if (++count >= capacity)
							close();
						return true;
					}
				}
			}

			private final Object lock = new Object();
			/**
			 * Once set to true it never goes back to false.
			 */
			private boolean closed = false;
			/**
			 * remove(0) on an ArrayList keeps FIFO order, at the cost of shifting the remaining
			 * items on each take.
			 */
			private final ArrayList<RR> items = new ArrayList<RR>();
			private final long capacity;
			/**
			 * Counts successful puts for the capacity check and never decreases when items are
			 * taken.
			 */
			private long count = 0;
		}
	}

	/**
	 * Holds the first lane. The channel itself also offers receive, send and close, which act on
	 * the same queue as its Reader1 and Writer1.
	 */
	public static class Channel1<R0> extends ChannelBase {

		/**
		 * Because this is an inner class, queue here is the enclosing channel's first-lane queue,
		 * even when a later level's reader inherits these methods.
		 */
		public class Reader1 {
			public final boolean isClosed() {
				return queue.getReader().isClosed();
			}

			/**
			 * Returns the oldest item, or defaultValue when the lane is closed and empty or the
			 * single wait ends with nothing; take shows how timeout is read.
			 */
			public final R0 receive(final long timeout, final R0 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}

			/**
			 * The fetcher's own timeout parameter shadows the caller's: each take uses whatever
			 * value Waiter.pollUntil passes in, while the caller's timeout goes to pollUntil. No
			 * InterruptedException is declared here, so the one that fetch can throw must be
			 * handled inside pollUntil.
			 */
			public final R0 receiveOr(final long timeout, final R0 defaultValue) {
				return Waiter.pollUntil(new Waiter.TimedFetcher<R0>() {
					@Override
					public R0 fetch(final long timeout)
							throws InterruptedException {
						return queue.getReader().take(timeout, defaultValue);
					}
				}, timeout);
			}
		}

		public class Writer1 {
			public final boolean isClosed() {
				return queue.getWriter().isClosed();
			}

			/**
			 * Sends a final item and closes in one step; putAndClose explains when this returns
			 * false.
			 */
			public final boolean sendAndClose(final R0 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close() {
				return queue.getWriter().close();
			}

			/**
			 * Returns false and drops the item once the lane is closed, whether by close or by
			 * reaching its capacity.
			 */
			public final boolean send(final R0 item) {
				return queue.getWriter().put(item);
			}
		}

		private final Reader1 reader;
		private final Writer1 writer;

		public Reader1 getReader1() {
			return reader;
		}

		public Writer1 getWriter1() {
			return writer;
		}

		/**
		 * Private, so channels are built only through the factory methods and subclass
		 * constructors. reader and writer are created before queue, which works because they read
		 * queue only when called.
		 */
		private Channel1(final long capacity) {
			reader = new Reader1();
			writer = new Writer1();
			queue = new BoundedQueue<R0>(capacity);
		}

		private final BoundedQueue<R0> queue;

		public final R0 receive(final long timeout, final R0 defaultValue)
				throws InterruptedException {
			return queue.getReader().take(timeout, defaultValue);
		}

		public final R0 receiveOr(final long timeout, final R0 defaultValue) {
			return Waiter.pollUntil(new Waiter.TimedFetcher<R0>() {
				@Override
				public R0 fetch(final long timeout)
						throws InterruptedException {
					return queue.getReader().take(timeout, defaultValue);
				}
			}, timeout);
		}

		/**
		 * The reader and writer views report the same closed flag, so it doesn't matter which one
		 * is asked.
		 */
		public final boolean isClosed() {
			return queue.getWriter().isClosed();
		}

		public final boolean sendAndClose(final R0 item) {
			return queue.getWriter().putAndClose(item);
		}

		public final boolean send(final R0 item) {
			return queue.getWriter().put(item);
		}

		public final boolean close() {
			return queue.getWriter().close();
		}
	}

	/**
	 * Adds a second lane on top of Channel1. The numbered methods work on this class's queue,
	 * while the inherited ones keep reaching the first lane.
	 */
	public static class Channel2<R0, R1> extends Channel1<R0> {

		/**
		 * Extends the previous level's reader with Channel2 as the enclosing instance, so one
		 * object serves both lanes: receive reads Channel1's queue and receive2 reads this class's
		 * queue.
		 */
		public class Reader2 extends Channel1<R0>.Reader1 {
			public final boolean isClosed2() {
				return queue.getReader().isClosed();
			}

			public final R1 receive2(final long timeout, final R1 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		/**
		 * close2 closes only the second lane. Closing one lane leaves the others open and wakes no
		 * reader waiting on another lane.
		 */
		public class Writer2 extends Channel1<R0>.Writer1 {

			public final boolean isClosed2() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose2(final R1 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close2() {
				return queue.getWriter().close();
			}

			public final boolean send2(final R1 item) {
				return queue.getWriter().put(item);
			}

		}

		private final Reader2 reader;
		private final Writer2 writer2;

		/**
		 * Overridden so that a caller holding only the Channel1 type still gets this level's
		 * reader. Channel3 and later override getReader2 in turn, so the chain ends at the most
		 * derived reader.
		 */
		@Override
		public Reader1 getReader1() {
			return getReader2();
		}

		@Override
		public Writer1 getWriter1() {
			return getWriter2();
		}

		public Reader2 getReader2() {
			return reader;
		}

		public Writer2 getWriter2() {
			return writer2;
		}

		/**
		 * super(capacity1) builds the first lane before this one, so capacity1 is validated first.
		 */
		private Channel2(final long capacity1, final long capacity2) {
			super(capacity1);
			reader = new Reader2();
			writer2 = new Writer2();
			queue = new BoundedQueue<R1>(capacity2);
		}

		/**
		 * Being private, this field is hidden from subclasses, so each level's reader and writer
		 * resolve queue to the field of their own enclosing class.
		 */
		private final BoundedQueue<R1> queue;
	}

	/**
	 * The same pattern one level up: a third lane of type R2, sized by capacity3.
	 */
	public static class Channel3<R0, R1, R2> extends Channel2<R0, R1> {

		/**
		 * receive3 reads only this level's queue, while receive and receive2 come from the
		 * inherited readers and keep their own lanes.
		 */
		public class Reader3 extends Channel2<R0, R1>.Reader2 {

			public final boolean isClosed3() {
				return queue.getReader().isClosed();
			}

			public final R2 receive3(final long timeout, final R2 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		public class Writer3 extends Channel2<R0, R1>.Writer2 {

			public final boolean isClosed3() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose3(final R2 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close3() {
				return queue.getWriter().close();
			}

			public final boolean send3(final R2 item) {
				return queue.getWriter().put(item);
			}

		}

		private final Reader3 reader;
		private final Writer3 writer3;

		/**
		 * Forwards to getReader3, which Channel4 overrides in turn, so on a Channel9 this yields
		 * the Reader9 instance.
		 */
		@Override
		public Reader2 getReader2() {
			return getReader3();
		}

		@Override
		public Writer2 getWriter2() {
			return getWriter3();
		}

		public Reader3 getReader3() {
			return reader;
		}

		public Writer3 getWriter3() {
			return writer3;
		}

		private Channel3(final long capacity1, final long capacity2,
				final long capacity3) {
			super(capacity1, capacity2);
			reader = new Reader3();
			writer3 = new Writer3();
			queue = new BoundedQueue<R2>(capacity3);
		}

		private final BoundedQueue<R2> queue;
	}

	/**
	 * A fourth lane of type R3. Each Reader4 or Writer4 is also usable as any lower-numbered
	 * reader or writer type.
	 */
	public static class Channel4<R0, R1, R2, R3> extends Channel3<R0, R1, R2> {

		public class Reader4 extends Channel3<R0, R1, R2>.Reader3 {

			public final boolean isClosed4() {
				return queue.getReader().isClosed();
			}

			public final R3 receive4(final long timeout, final R3 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		public class Writer4 extends Channel3<R0, R1, R2>.Writer3 {

			public final boolean isClosed4() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose4(final R3 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close4() {
				return queue.getWriter().close();
			}

			public final boolean send4(final R3 item) {
				return queue.getWriter().put(item);
			}
		}

		private final Reader4 reader;
		private final Writer4 writer4;

		@Override
		public Reader3 getReader3() {
			return getReader4();
		}

		@Override
		public Writer3 getWriter3() {
			return getWriter4();
		}

		public Reader4 getReader4() {
			return reader;
		}

		public Writer4 getWriter4() {
			return writer4;
		}

		private Channel4(final long capacity1, final long capacity2,
				final long capacity3, final long capacity4) {
			super(capacity1, capacity2, capacity3);
			reader = new Reader4();
			writer4 = new Writer4();
			// As at every level, this queue is assigned after all lower lanes exist, so a bad
			// capacity4 throws only after lanes one to three are built.
			queue = new BoundedQueue<R3>(capacity4);
		}

		private final BoundedQueue<R3> queue;
	}

	/**
	 * A fifth lane of type R4, following the same layering of queue, reader and writer.
	 */
	public static class Channel5<R0, R1, R2, R3, R4> extends
			Channel4<R0, R1, R2, R3> {

		public class Reader5 extends Channel4<R0, R1, R2, R3>.Reader4 {
			public final boolean isClosed5() {
				return queue.getReader().isClosed();
			}

			public final R4 receive5(final long timeout, final R4 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		public class Writer5 extends Channel4<R0, R1, R2, R3>.Writer4 {

			public final boolean isClosed5() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose5(final R4 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close5() {
				return queue.getWriter().close();
			}

			public final boolean send5(final R4 item) {
				return queue.getWriter().put(item);
			}
		}

		private final Reader5 reader;
		private final Writer5 writer5;

		@Override
		public Reader4 getReader4() {
			return getReader5();
		}

		@Override
		public Writer4 getWriter4() {
			return getWriter5();
		}

		public Reader5 getReader5() {
			return reader;
		}

		public Writer5 getWriter5() {
			return writer5;
		}

		private Channel5(final long capacity1, final long capacity2,
				final long capacity3, final long capacity4, final long capacity5) {
			super(capacity1, capacity2, capacity3, capacity4);
			reader = new Reader5();
			writer5 = new Writer5();
			queue = new BoundedQueue<R4>(capacity5);
		}

		private final BoundedQueue<R4> queue;
	}

	/**
	 * A sixth lane of type R5. Its getters again override the level below so that every getter
	 * returns the top view.
	 */
	public static class Channel6<R0, R1, R2, R3, R4, R5> extends
			Channel5<R0, R1, R2, R3, R4> {

		public class Reader6 extends Channel5<R0, R1, R2, R3, R4>.Reader5 {

			public final boolean isClosed6() {
				return queue.getReader().isClosed();
			}

			public final R5 receive6(final long timeout, final R5 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		public class Writer6 extends Channel5<R0, R1, R2, R3, R4>.Writer5 {

			public final boolean isClosed6() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose6(final R5 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close6() {
				return queue.getWriter().close();
			}

			public final boolean send6(final R5 item) {
				return queue.getWriter().put(item);
			}
		}

		private final Reader6 reader;
		private final Writer6 writer6;

		@Override
		public Reader5 getReader5() {
			return getReader6();
		}

		@Override
		public Writer5 getWriter5() {
			return getWriter6();
		}

		public Reader6 getReader6() {
			return reader;
		}

		public Writer6 getWriter6() {
			return writer6;
		}

		private Channel6(final long capacity1, final long capacity2,
				final long capacity3, final long capacity4,
				final long capacity5, final long capacity6) {
			super(capacity1, capacity2, capacity3, capacity4, capacity5);
			reader = new Reader6();
			writer6 = new Writer6();
			queue = new BoundedQueue<R5>(capacity6);
		}

		private final BoundedQueue<R5> queue;

	}

	/**
	 * A seventh lane of type R6, added on top of Channel6 in the same way.
	 */
	public static class Channel7<R0, R1, R2, R3, R4, R5, R6> extends
			Channel6<R0, R1, R2, R3, R4, R5> {

		public class Reader7 extends Channel6<R0, R1, R2, R3, R4, R5>.Reader6 {

			public final boolean isClosed7() {
				return queue.getReader().isClosed();
			}

			public final R6 receive7(final long timeout, final R6 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		public class Writer7 extends Channel6<R0, R1, R2, R3, R4, R5>.Writer6 {

			public final boolean isClosed7() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose7(final R6 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close7() {
				return queue.getWriter().close();
			}

			public final boolean send7(final R6 item) {
				return queue.getWriter().put(item);
			}
		}

		private final Reader7 reader;
		private final Writer7 writer7;

		@Override
		public Reader6 getReader6() {
			return getReader7();
		}

		@Override
		public Writer6 getWriter6() {
			return getWriter7();
		}

		public Reader7 getReader7() {
			return reader;
		}

		public Writer7 getWriter7() {
			return writer7;
		}

		private Channel7(final long capacity1, final long capacity2,
				final long capacity3, final long capacity4,
				final long capacity5, final long capacity6, final long capacity7) {
			super(capacity1, capacity2, capacity3, capacity4, capacity5,
					capacity6);
			reader = new Reader7();
			writer7 = new Writer7();
			queue = new BoundedQueue<R6>(capacity7);
		}

		private final BoundedQueue<R6> queue;

	}

	/**
	 * An eighth lane of type R7, added on top of Channel7 in the same way.
	 */
	public static class Channel8<R0, R1, R2, R3, R4, R5, R6, R7> extends
			Channel7<R0, R1, R2, R3, R4, R5, R6> {

		public class Reader8 extends Channel7<R0, R1, R2, R3, R4, R5, R6>.Reader7 {

			public final boolean isClosed8() {
				return queue.getReader().isClosed();
			}

			public final R7 receive8(final long timeout, final R7 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		public class Writer8 extends Channel7<R0, R1, R2, R3, R4, R5, R6>.Writer7 {

			public final boolean isClosed8() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose8(final R7 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close8() {
				return queue.getWriter().close();
			}

			public final boolean send8(final R7 item) {
				return queue.getWriter().put(item);
			}
		}

		private final Reader8 reader;
		private final Writer8 writer8;

		@Override
		public Reader7 getReader7() {
			return getReader8();
		}

		@Override
		public Writer7 getWriter7() {
			return getWriter8();
		}

		public Reader8 getReader8() {
			return reader;
		}

		public Writer8 getWriter8() {
			return writer8;
		}

		private Channel8(final long capacity1, final long capacity2,
				final long capacity3, final long capacity4,
				final long capacity5, final long capacity6,
				final long capacity7, final long capacity8) {
			super(capacity1, capacity2, capacity3, capacity4, capacity5,
					capacity6, capacity7);
			reader = new Reader8();
			writer8 = new Writer8();
			queue = new BoundedQueue<R7>(capacity8);
		}

		private final BoundedQueue<R7> queue;

	}

	/**
	 * The deepest level, with a ninth lane of type R8. Its Reader9 and Writer9 carry every
	 * numbered method from 1 to 9.
	 */
	public static class Channel9<R0, R1, R2, R3, R4, R5, R6, R7, R8> extends
			Channel8<R0, R1, R2, R3, R4, R5, R6, R7> {

		public class Reader9 extends Channel8<R0, R1, R2, R3, R4, R5, R6, R7>.Reader8 {

			public final boolean isClosed9() {
				return queue.getReader().isClosed();
			}

			public final R8 receive9(final long timeout, final R8 defaultValue)
					throws InterruptedException {
				return queue.getReader().take(timeout, defaultValue);
			}
		}

		public class Writer9 extends Channel8<R0, R1, R2, R3, R4, R5, R6, R7>.Writer8 {

			public final boolean isClosed9() {
				return queue.getWriter().isClosed();
			}

			public final boolean sendAndClose9(final R8 item) {
				return queue.getWriter().putAndClose(item);
			}

			public final boolean close9() {
				return queue.getWriter().close();
			}

			public final boolean send9(final R8 item) {
				return queue.getWriter().put(item);
			}
		}

		private final Reader9 reader;
		private final Writer9 writer9;

		/**
		 * Channel9 ends the chain: getReader8, and through it every lower reader getter, returns
		 * this reader.
		 */
		@Override
		public Reader8 getReader8() {
			return getReader9();
		}

		@Override
		public Writer8 getWriter8() {
			return getWriter9();
		}

		public Reader9 getReader9() {
			return reader;
		}

		public Writer9 getWriter9() {
			return writer9;
		}

		/**
		 * The nine lanes are built bottom-up through eight nested super calls, and a nonpositive
		 * capacity anywhere throws IllegalArgumentException from its BoundedQueue.
		 */
		private Channel9(final long capacity1, final long capacity2,
				final long capacity3, final long capacity4,
				final long capacity5, final long capacity6,
				final long capacity7, final long capacity8,
				final long capacity9) {
			super(capacity1, capacity2, capacity3, capacity4, capacity5,
					capacity6, capacity7, capacity8);
			reader = new Reader9();
			writer9 = new Writer9();
			queue = new BoundedQueue<R8>(capacity9);
		}

		private final BoundedQueue<R8> queue;

	}
}
