package com.lanmelor;

/**
 * Turns the novel API reply of one task type into the task's result. Tasks name the method
 * parse, parseResponse or parseResult; each name leads to the next, so whichever one a task
 * implements is used.
 */
public interface ResponseParser2<T> {

    default T parse(AdRequestParams params, ServerResponse response) {
        return parseResponse(params, response);
    }

    default T parseResponse(AdRequestParams params, ServerResponse response) {
        return parseResult(params, response);
    }

    default T parseResult(AdRequestParams params, ServerResponse response) {
        return null;
    }
}
