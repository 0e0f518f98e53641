/*
 * Abstract base that holds an AtomicOpState; calling getAtomicOp before setAtomicOp throws
 * UninitializedPropertyAccessException, since the field is lateinit.
 */
package com.lanmelor

abstract class AtomicOperation {
    private lateinit var atomicOp: AtomicOpState<*>

    abstract fun process(op: AtomicOpState<*>): Any?
    abstract fun complete(op: AtomicOpState<*>, result: Any?)

    fun setAtomicOp(op: AtomicOpState<*>) {
        atomicOp = op;
    }

    fun getAtomicOp(): AtomicOpState<*> {
        return atomicOp
    }
}
