package com.drametix.api.keymap;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity to set up key configuration for a program key (P1, P2, P3, P4 levels)
 *
 * Each entity models key configurations and a keyName/keyCode that refers to a program key
 *
 *
 * {@link #setKeyCode(String)}
 * {@link #setKeyDownEntity(BroadcastKeyDownEntity)}
 * {@link #setKeyUpEntity(BroadcastKeyUpEntity)}
 * {@link #addStartActivityParamEntities(String, String)}
 */

public class ProgramKeyEntity {
    /**
     * Must equal a KeyName text in the config exactly, or the write fails. keyCode is copied
     * unchanged into KeyCode.
     */
    private String keyName = null;
    private String keyCode = null;
    /**
     * Written as a decimal into an existing Wakeup element; 0 is the default.
     */
    private int wakeUp = 0;
    /**
     * Left null, the matching broadcast element is removed from the key on write.
     */
    private BroadcastKeyDownEntity keyDownEntity = null;
    private BroadcastKeyUpEntity keyUpEntity = null;
    /**
     * Never null. An empty list removes StartActivityParams on write.
     */
    private List<StartActivityParamEntity> startActivityParamEntities = new ArrayList<>();

    public String getKeyName(){
        return this.keyName;
    }

    public String getKeyCode(){
        return this.keyCode;
    }

    public int getWakeUp(){
        return this.wakeUp;
    }

    public BroadcastKeyDownEntity getKeyDownEntity(){
        return this.keyDownEntity;
    }

    public BroadcastKeyUpEntity getKeyUpEntity(){
        return this.keyUpEntity;
    }

    public List<StartActivityParamEntity> getStartActivityParamEntities(){
        // Returns the live list, so changes made through it alter this entity.
        return this.startActivityParamEntities;
    }

    /**
     * Program key name.
     * @param keyName
     */
    public void setKeyName(String keyName){
        this.keyName = keyName;
    }

    /**
     * Key code of program key
     * @param keyCode
     */
    public void setKeyCode(String keyCode){
        this.keyCode = keyCode;
    }

    /**
     * Wakeup setting of the program key
     * @param wakeUp
     */
    public void setWakeUp(int wakeUp){
        this.wakeUp = wakeUp;
    }

    /**
     * Broadcast entity when pressing down a program key.
     * @param keyDownEntity
     */
    public void setKeyDownEntity(BroadcastKeyDownEntity keyDownEntity){
        this.keyDownEntity = keyDownEntity;
    }

    /**
     * Broadcast entity when releasing a program key.
     * @param keyUpEntity
     */
    public void setKeyUpEntity(BroadcastKeyUpEntity keyUpEntity){
        this.keyUpEntity = keyUpEntity;
    }

    /**
     * Adds a parameter for starting an activity with a program key.
     * @param startActivityKey
     * @param startActivityValue
     */
    public void addStartActivityParamEntities(String startActivityKey, String startActivityValue){
        StartActivityParamEntity startActivity = new StartActivityParamEntity();
        startActivity.setStartActivityKey(startActivityKey);
        startActivity.setStartActivityValue(startActivityValue);

        // Appends in call order and keeps duplicates; each entry becomes one Param, in the same
        // order.
        startActivityParamEntities.add(startActivity);
    }

    @Override
    public String toString(){
        // Builds a JSON-like fragment without enclosing braces; null fields print as null.
        StringBuilder sb = new StringBuilder();

        sb.append("\"Name\":\"" + keyName + "\"");
        sb.append(",\"Code\":\"" + keyCode + "\"");
        sb.append(",\"Wakeup\":\"" + wakeUp + "\"");

        if(keyDownEntity != null){
            sb.append("," + keyDownEntity.toString());
        }

        if(keyUpEntity != null){
            sb.append("," + keyUpEntity.toString());
        }

        if(startActivityParamEntities.size() > 0){
            sb.append(",\"startActivityParams\":[");
            for(int i=0; i<startActivityParamEntities.size(); i++){
                if(i > 0) {
                    sb.append(",");
                }
                StartActivityParamEntity startActivityParamEntity = startActivityParamEntities.get(i);
                sb.append(startActivityParamEntity.toString());
            }
            sb.append("]");
        }

        return sb.toString();
    }
}
