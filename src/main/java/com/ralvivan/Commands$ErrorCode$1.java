/*
 * call() hands back buildCodeMap's result, which is filled from ErrorCode.values() in declaration
 * order and then wrapped read-only.
 */
package com.ralvivan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

// builds an unmodifiable lookup from numeric code to ErrorCode
class Commands$ErrorCode$1
        implements Callable {
    @Override
    public Object call() throws Exception {
        return buildCodeMap();
    }

    public Map<Integer, Commands.ErrorCode> buildCodeMap() {
        Map map = new HashMap();
        for (Commands.ErrorCode code : Commands.ErrorCode.values()) {
            if (code.getCode() != null) {
                // Constants without a code are skipped; if two constants share a code, the later
                // one replaces the earlier.
                map.put(code.getCode(), code);
            }
        }
        return Collections.unmodifiableMap(map);
    }
}
