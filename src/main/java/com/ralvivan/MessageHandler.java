/*
 * Declares a receiver for frame events with one abstract handle overload per event class, plus one
 * optional completion callback and a factory hook for a result object. A callback is registered
 * through the package-private handle(Callback2) and later run by fire(), which does nothing until
 * one is set. Result2 reports why an operation stopped and whether it is finished, with an
 * overridable cancel. BaseNullHandler and NullHandler both implement every overload as a no-op and
 * return null from createResult; the first is abstract so subclasses override only the events they
 * need, the second is final and can only be used as is.
 */
package com.ralvivan;

abstract class MessageHandler {
    /**
     * Holds at most one callback; a later registration replaces the earlier one, and registering
     * null makes fire() a no-op again.
     */
    private Callback2 callback;


    /**
     * Factory hook for this handler's result object; both null handlers below return null from it.
     */
    protected abstract Result2 createResult();

    /**
     * Final so subclasses cannot change how the stored callback is run; the null check makes
     * firing before registration harmless.
     */
    public final void fire() {
        if (null != callback) {
                callback.run2();

        }
    }

    /**
     * Shares the name handle with the event overloads but only stores the callback; it is final
     * and package-private, so only code in com.ralvivan can call it.
     */
    final void handle(Callback2 callback2) {
        this.callback = callback2;
    }

    /**
     * Java chooses among these overloads by the argument's compile-time type, so a caller must
     * hold the concrete event class to reach the matching handler; adding an event class means
     * adding an abstract overload here and an override in each concrete subclass.
     */
    public abstract void handle(FrameEvent.Event2 event);


    public abstract void handle(FrameEvent.Event3 event);

    public abstract void handle(FrameEvent.Event4 event);

    public abstract void handle(FrameEvent.Event5 event);

    /**
     * TagAccessResult and TagEvent sit among the numbered events in the same overload set and are
     * dispatched the same way.
     */
    public abstract void handle(FrameEvent.TagAccessResult event);

    public abstract void handle(FrameEvent.Event7 event);

    public abstract void handle(FrameEvent.Event8 event);

    public abstract void handle(FrameEvent.Event9 event);


    public abstract void handle(FrameEvent.Event10 event);

    public abstract void handle(FrameEvent.Event11 event);

    public abstract void handle(FrameEvent.Event12 event);

    public abstract void handle(FrameEvent.Event13 event);

    public abstract void handle(FrameEvent.Event14 event);

    public abstract void handle(FrameEvent.Event15 event);

    public abstract void handle(FrameEvent.Event16 event);

    public abstract void handle(FrameEvent.Event17 event);

    public abstract void handle(FrameEvent.Event18 event);

    public abstract void handle(FrameEvent.Event19 event);

    public abstract void handle(FrameEvent.Event20 event);

    public abstract void handle(FrameEvent.Event21 event);

    public abstract void handle(FrameEvent.Event22 event);

    public abstract void handle(FrameEvent.Event23 event);

    public abstract void handle(FrameEvent.Event24 event);

    public abstract void handle(FrameEvent.Event25 event);

    public abstract void handle(FrameEvent.Event26 event);

    public abstract void handle(FrameEvent.Event27 event);

    public abstract void handle(FrameEvent.Event28 event);

    public abstract void handle(FrameEvent.Event29 event);

    public abstract void handle(FrameEvent.Event30 event);

    public abstract void handle(FrameEvent.Event31 event);

    public abstract void handle(FrameEvent.Event32 event);

    public abstract void handle(FrameEvent.Event33 event);

    public abstract void handle(FrameEvent.Event34 event);

    public abstract void handle(FrameEvent.Event35 event);

    public abstract void handle(FrameEvent.TagEvent event);

    public abstract void handle(FrameEvent.Event37 event);

    public abstract void handle(FrameEvent.Event38 event);

    public abstract void handle(FrameEvent.Event39 event);

    /**
     * Outcome of an operation: implementations report why it stopped and whether it has finished,
     * and instances come only from subclasses.
     */
    public static abstract class Result2 {
        protected Result2() {
        }


        /**
         * Reports which StopReason applies; the enum offers only Cancel and Abort.
         */
        public abstract StopReason reason();


        public abstract boolean isFinished();


        /**
         * Does nothing by default; subclasses that need cancellation override it, and callers may
         * call it on any Result2.
         */
        public void cancel() {
        }


        public enum StopReason {Cancel, Abort}
    }


    /**
     * Single-method callback that fire() runs; being an abstract class, it must be extended and
     * cannot be given as a lambda.
     */
    abstract static class Callback2 {
        public abstract void run2();
    }


    /**
     * Abstract even though it implements every abstract method, so it cannot be instantiated
     * directly; a subclass overrides only the events it reacts to and the rest are ignored.
     */
    abstract static class BaseNullHandler extends MessageHandler {

        @Override
        public void handle(FrameEvent.Event2 event2) {
        }

        @Override
        public void handle(FrameEvent.Event3 event3) {
        }

        @Override
        public void handle(FrameEvent.Event4 event4) {
        }

        @Override
        public void handle(FrameEvent.Event5 event5) {
        }

        @Override
        public void handle(FrameEvent.TagAccessResult tagAccessResult) {
        }

        @Override
        public void handle(FrameEvent.Event7 event7) {
        }

        @Override
        public void handle(FrameEvent.Event8 event8) {
        }

        @Override
        public void handle(FrameEvent.Event9 event9) {
        }

        @Override
        public void handle(FrameEvent.Event10 event10) {
        }

        @Override
        public void handle(FrameEvent.Event11 event11) {
        }

        /**
         * Returns null, so a subclass that produces a result must override this as well.
         */
        @Override
        protected Result2 createResult() {
            return null;
        }

        @Override
        public void handle(FrameEvent.Event12 event) {
        }

        @Override
        public void handle(FrameEvent.Event13 event) {
        }

        @Override
        public void handle(FrameEvent.Event14 event) {
        }

        @Override
        public void handle(FrameEvent.Event15 event) {
        }

        @Override
        public void handle(FrameEvent.Event16 event) {
        }

        @Override
        public void handle(FrameEvent.Event17 event) {
        }

        @Override
        public void handle(FrameEvent.Event18 event) {
        }

        @Override
        public void handle(FrameEvent.Event19 event) {
        }

        @Override
        public void handle(FrameEvent.Event20 event) {
        }

        @Override
        public void handle(FrameEvent.Event21 event) {
        }

        @Override
        public void handle(FrameEvent.Event22 event) {
        }

        @Override
        public void handle(FrameEvent.Event23 event) {
        }

        @Override
        public void handle(FrameEvent.Event24 event) {
        }

        @Override
        public void handle(FrameEvent.Event25 event) {
        }

        @Override
        public void handle(FrameEvent.Event26 event) {
        }

        @Override
        public void handle(FrameEvent.Event27 event) {
        }

        @Override
        public void handle(FrameEvent.Event28 event) {
        }

        @Override
        public void handle(FrameEvent.Event29 event) {
        }


        @Override
        public void handle(FrameEvent.Event30 event) {
        }

        @Override
        public void handle(FrameEvent.Event31 event) {
        }

        @Override
        public void handle(FrameEvent.Event32 event) {
        }

        @Override
        public void handle(FrameEvent.Event33 event) {
        }

        @Override
        public void handle(FrameEvent.Event34 event) {
        }

        @Override
        public void handle(FrameEvent.Event35 event) {
        }

        @Override
        public void handle(FrameEvent.TagEvent event) {
        }

        @Override
        public void handle(FrameEvent.Event37 event) {
        }

        @Override
        public void handle(FrameEvent.Event38 event) {
        }

        @Override
        public void handle(FrameEvent.Event39 event) {
        }

    }


    /**
     * Final counterpart of BaseNullHandler that ignores every event and yields no result; it can
     * be instantiated but not extended.
     */
    public final static class NullHandler extends MessageHandler {

        @Override
        public void handle(FrameEvent.Event2 event2) {
        }

        @Override
        public void handle(FrameEvent.Event3 event3) {
        }

        @Override
        public void handle(FrameEvent.Event4 event4) {
        }

        @Override
        public void handle(FrameEvent.Event5 event5) {
        }

        @Override
        public void handle(FrameEvent.TagAccessResult tagAccessResult) {
        }

        @Override
        public void handle(FrameEvent.Event7 event7) {
        }

        @Override
        public void handle(FrameEvent.Event8 event8) {
        }

        @Override
        public void handle(FrameEvent.Event9 event9) {
        }

        @Override
        public void handle(FrameEvent.Event10 event10) {
        }

        @Override
        public void handle(FrameEvent.Event11 event11) {
        }

        /**
         * Returns null like BaseNullHandler, so asking this handler for a result gives none.
         */
        @Override
        protected Result2 createResult() {
            return null;
        }

        @Override
        public void handle(FrameEvent.Event12 event) {
        }

        @Override
        public void handle(FrameEvent.Event13 event) {
        }

        @Override
        public void handle(FrameEvent.Event14 event) {
        }

        @Override
        public void handle(FrameEvent.Event15 event) {
        }

        @Override
        public void handle(FrameEvent.Event16 event) {
        }

        @Override
        public void handle(FrameEvent.Event17 event) {
        }

        @Override
        public void handle(FrameEvent.Event18 event) {
        }

        @Override
        public void handle(FrameEvent.Event19 event) {
        }

        @Override
        public void handle(FrameEvent.Event20 event) {
        }

        @Override
        public void handle(FrameEvent.Event21 event) {
        }

        @Override
        public void handle(FrameEvent.Event22 event) {
        }

        @Override
        public void handle(FrameEvent.Event23 event) {
        }

        @Override
        public void handle(FrameEvent.Event24 event) {
        }

        @Override
        public void handle(FrameEvent.Event25 event) {
        }

        @Override
        public void handle(FrameEvent.Event26 event) {
        }

        @Override
        public void handle(FrameEvent.Event27 event) {
        }

        @Override
        public void handle(FrameEvent.Event28 event) {
        }

        @Override
        public void handle(FrameEvent.Event29 event) {
        }


        @Override
        public void handle(FrameEvent.Event30 event) {
        }

        @Override
        public void handle(FrameEvent.Event31 event) {
        }

        @Override
        public void handle(FrameEvent.Event32 event) {
        }

        @Override
        public void handle(FrameEvent.Event33 event) {
        }

        @Override
        public void handle(FrameEvent.Event34 event) {
        }

        @Override
        public void handle(FrameEvent.Event35 event) {
        }

        @Override
        public void handle(FrameEvent.TagEvent event) {
        }

        @Override
        public void handle(FrameEvent.Event37 event) {
        }

        @Override
        public void handle(FrameEvent.Event38 event) {
        }

        /**
         * Last of the no-op overloads; this set must stay in step with the abstract overloads
         * above, or this class will not compile.
         */
        @Override
        public void handle(FrameEvent.Event39 event) {
        }
    }
}
