/*
 * Collects a broadcast action name and an ordered list of key/value parameters for a key-down
 * event and renders them as a JSON-like text fragment. Pairs are appended with addDownParams and
 * read back by toString in insertion order.
 */
package com.drametix.api.keymap;

import java.util.ArrayList;
import java.util.List;

public class BroadcastKeyDownEntity {

    private String actionName = null;
    /**
     * A list rather than a map, so order is kept and duplicate keys all stay.
     */
    private List<DownParam> downParams = new ArrayList<>();

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Returns the backing list itself, so changes made by a caller show up in toString.
     */
    public List<DownParam> getDownParams() {
        return downParams;
    }


    public void addDownParams(String key, String value) {
        DownParam param = new DownParam();
        param.downKey = key;
        param.downValue = value;
        downParams.add(param);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\"BroadcastKeyDownAction\":" + actionName);
        // Example: action "A" with pairs (k1,v1) and (k2,v2) gives
        // "BroadcastKeyDownAction":A,"Params":["k1":"v1","k2":"v2"]; with no pairs the Params part
        // is left out, and a null action prints as null.
        if (downParams.size() > 0) {
            builder.append(",\"Params\":[");
            for (int i=0; i<downParams.size(); i++) {
                if (i>0) {
                    builder.append(",");
                }
                builder.append("\"" + downParams.get(i).downKey + "\":\"" + downParams.get(i).downValue + "\"");
            }
            builder.append("]");
        }
        return builder.toString();
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing entity.
     */
    public class DownParam {
        public String downKey;
        public String downValue;
    }
}
