/*
 * Plain mutable holder with four properties: title, target, paramBuddyKey and the boolean
 * takeParamFlag. The getters and setters store and return values unchanged, with no validation.
 */
package com.galbevo.hckj.entity.push;

public class CommonPushBean {

    private String title;
    private String target;
    private String paramBuddyKey;
    /**
     * Defaults to false until setTakeParamFlag is called. The string fields stay null until they
     * are set.
     */
    private boolean takeParamFlag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getParamBuddyKey() {
        return paramBuddyKey;
    }

    public void setParamBuddyKey(String paramBuddyKey) {
        this.paramBuddyKey = paramBuddyKey;
    }

    public boolean isTakeParamFlag() {
        return takeParamFlag;
    }

    public void setTakeParamFlag(boolean takeParamFlag) {
        this.takeParamFlag = takeParamFlag;
    }
}
