/*
 * LoginActivity stores these fields in SpUtil. useType defaults to 1, and any value other than 1
 * or 2 leaves the login screen open.
 */
package com.galbevo.hckj.entity

/**
 * A logged-in partner: the login token, the partner's number and phone, and which app part they
 * use (1 the partner app, 2 the union helper).
 */
class LoginBean {
    var token: String = ""
    var buddyNo: String = ""
    var phone: String = ""
    var useType: Int = 1
}
