/*
 * An event that pairs an Int type with an optional payload of any kind; its companion holds three
 * type codes, 1 to 3.
 */
package com.galbevo.machine.event

class EventCode(val type: Int = 0, val payload: Any? = null) {
    companion object {
        /**
         * These codes are var, so reassigning one changes what its getter returns for every
         * caller.
         */
        var TYPE_ONE = 1
        var TYPE_TWO = 2
        var TYPE_THREE = 3


        fun getTypeOne(): Int {
            return TYPE_ONE
        }

        fun getTypeTwo(): Int {
            return TYPE_TWO
        }

        fun getTypeThree(): Int {
            return TYPE_THREE
        }
    }
}
