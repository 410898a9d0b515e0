package com.drametix.api.keymap;

/**
 * Entity to indicate parameter of starting an Activity by pushing program key
 *
 * Each entity indicates a parameter
 *
 */
public class StartActivityParamEntity {
    /**
     * Written as the Key and Value children of one Param under StartActivityParams.
     */
    private String startActivityKey = null;
    private String startActivityValue = null;

    public void setStartActivityKey(String startActivityKey){
        this.startActivityKey = startActivityKey;
    }

    public void setStartActivityValue(String startActivityValue){
        this.startActivityValue = startActivityValue;
    }

    public String getStartActivityKey(){
        return this.startActivityKey;
    }

    public String getStartActivityValue(){
        return this.startActivityValue;
    }

    @Override
    public String toString(){
        // Gives one "key":"value" pair, e.g. "a":"b" for key a and value b.
        return "\""+startActivityKey + "\":\"" + startActivityValue + "\"";
    }
}
