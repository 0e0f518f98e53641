/*
 * Runs a list of Node interceptors in order: proceed hands the node at index a new chain one
 * position further on, and that node moves on only by calling proceed on the chain it was given.
 * All chains built from one start share a single State, so a cancel from any of them stops every
 * later proceed. They also share a single Link, whose previous field holds the chain that last
 * called proceed, or null before any call. dispatch uses that Link to route cancel, pause and
 * resume to the node that is currently intercepting.
 */
package com.meltara.speech.voicereadsdk.chain;

import android.webkit.ValueCallback;

import java.util.List;

/**
 * A singly-linked chain of nodes.
 *
 * 代理链的实现。
 * 基本流程：step的cancel方法被调用时，FilterChain会标记整条链已取消，并转发(dispatch)调用<b>正在处理的</b>内部节点的cancel方法。
 *         step的resume/pause方法被调用时，FilterChain会转发(dispatch)调用<b>正在处理的</b>内部节点的resume/pause方法。
 *         node在intercept中调用proceed后，FilterChain会按顺序取出下一个node执行intercept方法。
 * 特别说明:
 *  1.如果一个node一直没有调用proceed方法，后续node的intercept方法不会被执行。
 */
public class FilterChain implements Node.Chain {

    public static class Link {
        public FilterChain previous;
    }

    public List<Node> nodes;
    public int index;
    public Link link;
    public State state;

    public FilterChain() {
        index = 0;
        state = new State();
        link = new Link();
    }

    public final void dispatch(ValueCallback<Step> dispatcher) {
        if (link.previous == null) {
            return;
        }
        Step step = link.previous;
        // On the chain that last proceeded, the target is its own node at index; on any other
        // chain, the call goes to that chain, which resolves to its node. Example: chain0
        // proceeds, node0 gets chain1, and chain1.cancel() reaches node0.cancel() through chain0.
        if (step == this) {
            if (index >= nodes.size()) {
                // nothing dispatch step is current
                return;
            }
            step = nodes.get(index);
        }
        dispatcher.onReceiveValue(step);
    }

    @Override
    public void cancel() {
        state.cancelled = true;
        dispatch(new ValueCallback<Step>() {
            @Override
            public void onReceiveValue(Step value) {
                value.cancel();
            }
        });
    }

    @Override
    public void resume() {
        dispatch(new ValueCallback<Step>() {
            @Override
            public void onReceiveValue(Step value) {
                value.resume();
            }
        });
    }

    @Override
    public void pause() {
        dispatch(new ValueCallback<Step>() {
            @Override
            public void onReceiveValue(Step value) {
                value.pause();
            }
        });
    }

    public FilterChain(List<Node> nodes) {
        this(nodes, 0, new State(), new Link());
    }

    public FilterChain(List<Node> nodes, int index, State state, Link link) {
        this.index = index;
        this.nodes = nodes;
        this.link = link;
        this.state = state;
    }

    public void proceed() {
        if (state.cancelled) {
            return;
        }
        if (index < nodes.size()) {
            Node node = nodes.get(index);
            // The new chain reuses state and link rather than copying them, which is what lets
            // dispatch on any chain find the active node.
            FilterChain next = new FilterChain(nodes, index + 1, state, link);
            next.link.previous = this;
            node.intercept(next);
        }
    }

}
