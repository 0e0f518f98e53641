package com.lanmelor;

import java.util.List;

/**
 * A catalog source as the host's manifest describes it (ManifestConfig): its type, free flag,
 * chapter items and match state.
 */
public abstract class AbstractAdSource implements AdSource {

    public abstract int getType();

    public abstract String getFree();

    public abstract List<?> getItems();

    public abstract int checkStatus();

    public abstract void setMatch(boolean match);

    public abstract void setOptimize(boolean optimize);

    public abstract void setRange(int range);

    public abstract void setStatusCode(int statusCode);

    public abstract boolean isUpdateAll();

    public abstract void setCid(String cid);
}
