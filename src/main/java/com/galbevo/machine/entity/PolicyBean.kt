/*
 * A named policy. Built with no name, it has an empty name and a null policyNo.
 */
package com.galbevo.machine.entity

/**
 * A terminal policy that can be chosen; "全部" stands for every policy.
 */
class PolicyBean(var policyName: String = "") {
    var policyNo: String? = null
}
