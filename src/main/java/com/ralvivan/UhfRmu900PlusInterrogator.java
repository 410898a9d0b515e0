/*
 * Provides the RMU900 Plus interrogator as a singleton through getInstance2, reporting model A and
 * exposing the inherited operations object. Its constructor enables the inherited session and, for
 * each function already in mSupportedFunctions, stores in handlers a SyncReadCommand on that
 * session whose opcode OpCodeFunction looks up with UhfUtil.getRmuOpCode.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;

import java.util.HashSet;
import java.util.Set;

public final class UhfRmu900PlusInterrogator extends
        RftcBlockHstRftcCalXcvrTempA0<SyncCommand.SyncCommandBase.SyncReadCommand> {

    static UhfRmu900PlusInterrogator instance2;
    private final static String TAG = "UhfRmu900Plus";

    protected UhfRmu900PlusInterrogator() {
        super();
        session.setEnabled(true);

        // Runs after super(), so only functions present in mSupportedFunctions at this point get a
        // handler; each command is built on the session enabled just above.
        for (int i = 0; i < mSupportedFunctions.size(); i++) {
            StUhf.Function function = mSupportedFunctions.get(i);
            handlers.put(function, new SyncCommand.SyncCommandBase.SyncReadCommand(this.session, new OpCodeFunction(function)));
        }
    }

    public final static synchronized UhfRmu900PlusInterrogator getInstance2() {
        if (instance2 == null)
            instance2 = new UhfRmu900PlusInterrogator();
        return instance2;
    }

    @Override
    public StUhf.InterrogatorModel getInterrogatorModel() {
        return StUhf.InterrogatorModel.InterrogatorModelA;
    }

    @Override
    public StUhf.InterrogatorModelA getInterrogatorInterfaceAsModelA() {
        return operations;
    }

    @Override
    public Set<Class<?>> getInterrogatorInterfaces() {
        HashSet<Class<?>> set = new HashSet<Class<?>>();
        set.add(StUhf.InterrogatorModelA.class);
        return set;
    }

    private final class OpCodeFunction extends CommandFactory {
        public OpCodeFunction(StUhf.Function function) {
            super(function);
        }

        @Override
        public int getOpCode() {
            // Looked up on every call from the function passed to the constructor.
            return UhfUtil.getRmuOpCode(function);
        }
    }
}
