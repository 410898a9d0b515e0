/*
 * Holds a broadcast action name and ordered key/value parameters for a key-up event and turns them
 * into a JSON-like text fragment. addUpParams appends pairs, and toString prints them in the order
 * they were added.
 */
package com.drametix.api.keymap;

import java.util.ArrayList;
import java.util.List;

public class BroadcastKeyUpEntity {

    private String actionName = null;
    /**
     * Kept as a list, so insertion order holds and repeated keys are not merged.
     */
    private List<UpParam> upParams = new ArrayList<>();

    public String getActionName() {
        return actionName;
    }

    /**
     * Hands out the live list, not a copy, so outside edits change what toString prints.
     */
    public List<UpParam> getUpParams() {
        return upParams;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void addUpParams(String key, String value) {
        UpParam param = new UpParam();
        param.upKey = key;
        param.upValue = value;
        upParams.add(param);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\"BroadcastKeyUpAction\":" + actionName);
        // Example: action "B" with one pair (k,v) gives
        // "BroadcastKeyUpAction":B,"Params":["k":"v"]; an empty list prints only the action part,
        // and null values print as null.
        if (upParams.size() > 0) {
            builder.append(",\"Params\":[");
            for (int i=0; i<upParams.size(); i++) {
                if (i>0) {
                    builder.append(",");
                }
                builder.append("\"" + upParams.get(i).upKey + "\":\"" + upParams.get(i).upValue + "\"");
            }
            builder.append("]");
        }
        return builder.toString();
    }

    /**
     * Being a non-static inner class, each instance is tied to the entity that created it.
     */
    public class UpParam {
        public String upKey;
        public String upValue;
    }
}
