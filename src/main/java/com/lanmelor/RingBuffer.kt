/*
 * A FIFO queue stored in a circular array that starts with 16 slots and doubles when it fills.
 * head is the next slot to read and tail the next slot to write, and head equal to tail means
 * empty. Because null signals an empty queue, the type only admits non-null elements.
 */
package com.lanmelor

//限制为不会存储空元素的buffer实现，以便使用null作为使用空元素的信号到removefirstornull
internal open class RingBuffer<T : Any> {
    private var elements = arrayOfNulls<Any?>(16)
    private var head = 0
    private var tail = 0

    //poll first element
    //返回空意味着队列为空
    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): T? {
        val head = head
        if (head == tail) return null
        val elements = elements
        val elem = elements[head]
        elements[head] = null // allow to GC removed element
        this.head = (head + 1).modulo(elements.size)
        return elem as T
    }

    val isEmpty: Boolean
        get() = head == tail

    private fun Int.modulo(size: Int) = rem(size)

    private fun ensureCapacity() {
        val elements = elements
        val size = elements.size
        // Double size
        val newElements = arrayOfNulls<Any?>(size shl 1)// 扩容2倍
        // The slots from head to the end are copied first, then those before head, so the oldest
        // element lands at index 0 and order is kept.
        elements.copyInto(newElements, 0, head, size)
        elements.copyInto(newElements, size - head, 0, head)
        this.elements = newElements
        head = 0
        tail = size
    }

    /**
     * Writes first and grows only once tail wraps onto head, so a full array is never left looking
     * empty. For example, after 16 adds to a 16-slot array, tail returns to 0, which equals head,
     * and the resize gives 32 slots with head 0 and tail 16.
     */
    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1).modulo(elements.size)
        if (tail == head) {
            ensureCapacity()
        }
    }

    fun clear() {
        head = 0
        tail = 0
        // Replacing the array drops every reference at once but keeps the current grown size.
        elements = arrayOfNulls(elements.size) //允许GC
    }
}
