/*
 * Gives NodeIterator forward steps through each node's next link and backward steps through prev,
 * passing tail and head to the superclass in that order.
 */
package com.lanmelor;

public class DoublyLinkedNodes<K, V> extends NodeIterator<K, V> {

  public DoublyLinkedNodes(
      CacheNode<K, V> tail, CacheNode<K, V> head) {
    super(tail, head);
  }

  @Override
  public CacheNode<K, V> getNextNode(CacheNode<K, V> node) {
    return node.next;
  }

  @Override
  public CacheNode<K, V> getPrevNode(CacheNode<K, V> node) {
    return node.prev;
  }
}
