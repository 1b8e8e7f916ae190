/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.socialize), which no registry here
 * serves: the share targets the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two of Umeng's share targets.
     */
    WEIXIN, WEIXIN_CIRCLE
}
