/*
 * Contract for a node with a name and a connect method that takes two lists of NamedNode.
 */
package com.lanmelor;

import java.util.List;

public interface NamedNode {
	String getName();
	void connect(List<NamedNode> list1, List<NamedNode> list2);
}
