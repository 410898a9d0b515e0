/*
 * Collects, as a read-only map keyed by code number, each Opcode that has a mapped value but no
 * alias; call() only delegates.
 */
package com.ralvivan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ValueMapCallable implements Callable {
    @Override
    public Object call() throws Exception {
        return collectUnmapped();
    }


    public Map<Integer, Opcode> collectUnmapped() {
        HashMap<Integer, Opcode> unmapped = new HashMap<>();

        for (Opcode code : Opcode.values()) {
            if (null != code.getMapped() && null == code.getAlias()) {
                // Two opcodes with the same code keep the later one in values() order.
                unmapped.put(code.code, code);
            }
        }

        return Collections.unmodifiableMap(unmapped);
    }
}
