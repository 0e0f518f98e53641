package com.meltara.speech.voicereadsdk.chain;

/** A node of a FilterChain: it does its part, then calls chain.proceed() to hand on to the next node. */
public interface Node extends Step {
    void intercept(Chain chain);

    /** The rest of the chain as a node sees it. */
    interface Chain extends Step {
        void proceed();
    }
}
