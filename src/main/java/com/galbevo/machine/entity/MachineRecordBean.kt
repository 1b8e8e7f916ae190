/*
 * Holds one terminal application parsed from a response. The numeric fields default to 0 when
 * absent, so applyStatus then reads as checking.
 */
package com.galbevo.machine.entity

/**
 * An application for terminals: its order, state (0 checking, 1 granted, 2 refused), when,
 * where to, how many, and for product 20 the label of each swapped terminal.
 */
class MachineRecordBean {
    var orderNo: String? = null
    var applyStatus: Int = 0
    var createDate: String? = null
    var address: String? = null
    var machineNum: Int = 0
    var swapMachineLabelList: List<SwapMachineLabel>? = null

    class SwapMachineLabel {
        var machineLabel: Int = 0
    }
}
