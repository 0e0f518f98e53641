/*
 * Adapts an AbstractCallback and a show id, both fixed at construction, to TypedCallback; onEvent
 * casts its argument to ResultEntity.
 */
package com.lanmelor;

public class ResultHandler implements TypedCallback {

    public final AbstractCallback callback;
    public final String showId;

    public ResultHandler(AbstractCallback callback, String showId) {
        this.callback = callback;
        this.showId = showId;
    }

    @Override
    public void onEvent(Object entity) {
        if ((ResultEntity) entity != null) {
            throw null;
        }
    }
}
