package com.lanmelor;

/**
 * One step of a TaskManager2 queue: gets what the step before handed on and returns what the next one gets (null
 * hands on nothing).
 */
public abstract class ContextTransform {
    public abstract ArgsProvider transform(ArgsProvider provider);
}
