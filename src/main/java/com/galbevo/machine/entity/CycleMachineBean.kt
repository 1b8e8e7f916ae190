package com.galbevo.machine.entity

/**
 * A response the app passes on without reading its fields.
 */
class CycleMachineBean
