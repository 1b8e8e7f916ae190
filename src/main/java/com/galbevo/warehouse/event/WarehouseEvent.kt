/*
 * Carries a single int type, and REFRESH is the only code defined.
 */
package com.galbevo.warehouse.event

/**
 * Posted by the warehouse screens; REFRESH asks the home page to reload the warehouses.
 */
class WarehouseEvent(val type: Int) {
    companion object {
        const val REFRESH = 1
    }
}
