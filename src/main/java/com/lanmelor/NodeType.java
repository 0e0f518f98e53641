package com.lanmelor;

/** The type of an expression node or token (an operator, a bracket or a kind of value). */
public interface NodeType {
}
