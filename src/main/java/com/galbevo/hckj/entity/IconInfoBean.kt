/*
 * Shared by the top, centre and welfare lists. HomeTopIconAdapter hides the badge when tagValue is
 * null or empty.
 */
package com.galbevo.hckj.entity

/**
 * A home-page icon: its name and picture, where it leads (property 1: its skipUrl, by iconType;
 * property 0: a screen chosen by iconType) and its badge text.
 */
class IconInfoBean {
    var iconName: String = ""
    var iconUrl: String? = null
    var iconType: Int = 0
    var property: Int = 0
    var skipUrl: String = ""
    var tagValue: String? = null
}
