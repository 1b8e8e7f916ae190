/*
 * Every text field is nullable. InviteFriendInfoAdapter loads skipUrl as the cover and shows
 * resName and resContent, using an empty string when they are null.
 */
package com.galbevo.hckj.entity

/**
 * A share material for inviting partners: its picture, the text copied with it, its kind (0 the
 * partner card, 1 the credit-card card, 2 a loan, with its channel code and id).
 */
class InviteInfoBean {
    var resName: String? = null
    var skipUrl: String? = null
    var resContent: String? = null
    var type: Int = 0
    var chanLoanCode: String? = null
    var loanId: String? = null
}
