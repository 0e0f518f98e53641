/*
 * Keeps a current state and a table that maps (state, event) pairs to next states. handleEvent
 * follows a registered pair, or logs and returns false and leaves the state as it is. Transitions
 * must be added before their events are handled, and create is the only way to build one.
 */
package com.lanmelor

class FiniteStateMachine<T : Any, W : Any> private constructor(
    private var table: StateTable<T, W>
) {
    class StateTable<T, W>(var currentState: T) {
        /**
         * Maps each source state to its events and their target states; a state with no outgoing
         * event has no entry here.
         */
        private val transitions = hashMapOf<T, HashMap<W, T>>()
        fun transition(event: W): Boolean {
            return when (isEventSupported(event)) {
                true -> {
                    // Both !! lookups hold because isEventSupported has just found them; e.g. with
                    // A -go-> B, handling go from A sets the state to B.
                    currentState = transitions[currentState]!![event]!!
                    Logger4.log(
                        NAME,
                        "valid event that is " +
                                " supported curState:$currentState"
                    )
                    true
                }
                else -> {
                    Logger4.log(
                        NAME,
                        "Invalid event that is not supported by the state machine"
                    )
                    false
                }
            }
        }

        fun isEventSupported(event: W): Boolean {
            return if (transitions[currentState] != null) {
                transitions[currentState]!!.containsKey(event)
            } else {
                false
            }
        }

        /**
         * Adding the same from/event pair again replaces its target, so each pair leads to exactly
         * one state.
         */
        fun addTransition(from: T, event: W, to: T) {
            if (!transitions.containsKey(from)) {
                transitions[from] = hashMapOf()
            }
            transitions[from]?.let {
                it[event] = to
            }
        }
    }

    fun handleEvent(event: W): Boolean {
        return table.transition(event)
    }

    val currentState: T
        get() = table.currentState

    fun addTransition(from: T, event: W, to: T) {
        table.addTransition(from, event, to)
    }

    companion object {
        private const val NAME = "FiniteStateMachine"

        fun <T : Any, W : Any> create(state: T): FiniteStateMachine<T, W> {
            return FiniteStateMachine(StateTable(state))
        }
    }
}
