/*
 * Bundles one adapter per interrogator model, an extension adapter and a helper, all built over
 * the same DeviceLink when create is called; the getters return those same objects. create makes a
 * new bundle on every call, so two calls give two independent sets of adapters.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;

public class UhfInterrogators {
    private final InterrogatorAdapterA adapterA;
    private final InterrogatorAdapterB adapterB;
    private final InterrogatorAdapterC adapterC;
    private final InterrogatorModelFAdapter adapterD;
    private final UhfReaderAdapter helper;

    private UhfInterrogators(DeviceLink device) {
        this.adapterA = new InterrogatorAdapterA(device);
        this.adapterB = new InterrogatorAdapterB(device);
        this.adapterC = new InterrogatorAdapterC(device);
        this.adapterD = new InterrogatorModelFAdapter(device);
        this.helper =  UhfReaderAdapter.create(device);
    }

    public static final synchronized UhfInterrogators create(DeviceLink device) {
        return new UhfInterrogators(device);
    }

    public StUhf.InterrogatorModelA getInterrogatorA() {
        return this.adapterA;
    }

    public StUhf.InterrogatorModelB getInterrogatorB() {
        return this.adapterB;
    }

    public StUhf.InterrogatorModelC getInterrogatorC() {
        return this.adapterC;
    }

    public InterrogatorModelFAdapter getExtension() {
        return this.adapterD;
    }

    public UhfReaderAdapter getHelper() {
        return this.helper;
    }

    /**
     * A null result throws IllegalArgumentException; otherwise each error present is logged with
     * its description, both may be logged for one result, and nothing is thrown for them.
     */
    public static void checkTagAccessErrors(String logTag, Commands.TagAccessResult result) {
        if (result == null) {
            throw new IllegalArgumentException();
        }
        if (result.hasMacAccessError()) {
            AppLog.d(logTag, " tagAccess MacAccessError:" + result.getMacAccessError().getDescription());
        }
        if (result.hasTagBackscatterError()) {
            AppLog.d(logTag, " tagAccess TagBackscatterError:" + result.getTagBackscatterError().getDescription());
        }
    }
}
