package com.lanmelor;

public class EmptyResponseProcessor implements Processor {
    @Override
    public Object process(KeyframeEvaluator evaluator) {
        // Always returns null, whatever evaluator is passed.
        return null;
    }
}
