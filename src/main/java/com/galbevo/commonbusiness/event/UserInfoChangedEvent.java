/*
 * Carries a fixed type, set at construction, plus a flag and an identity type that stay 0 until
 * their setters run. It holds these values and has no logic of its own.
 */
package com.galbevo.commonbusiness.event;

/**
 * Posted when the partner's information has changed, so that screens showing it refresh; type
 * says what changed, flag carries a detail of it.
 */
public class UserInfoChangedEvent {

    private final int type;
    private int flag;
    private int identityType;

    public UserInfoChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /** Which identity the partner switches to (2: the union helper). */
    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }
}
