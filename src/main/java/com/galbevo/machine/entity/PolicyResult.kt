/*
 * Holds the policy list, which starts empty rather than null.
 */
package com.galbevo.machine.entity

/**
 * The policies offered for a product.
 */
class PolicyResult {
    var policyList: MutableList<PolicyBean> = ArrayList()
}
