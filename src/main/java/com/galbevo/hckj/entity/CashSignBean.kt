/*
 * All three fields default to empty strings, so a status that was never set never equals "100".
 */
package com.galbevo.hckj.entity

/**
 * Whether the partner has signed for withdrawals: status "100" means not yet, with a message and
 * the signing page.
 */
class CashSignBean {
    var signStatus: String = ""
    var signRecoupMsg: String = ""
    var signUrl: String = ""
}
