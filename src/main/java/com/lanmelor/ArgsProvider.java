package com.lanmelor;

/** What a TaskManager2 step receives and returns: the holder of the values handed from step to step. */
public class ArgsProvider {
    public ArgHolder args;

    public ArgsProvider(ArgHolder args) {
        this.args = args;
    }

    public Object[] getArgs() {
        return args == null ? null : args.value;
    }
}
