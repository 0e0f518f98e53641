package com.lanmelor;

import java.util.List;

/**
 * Every field starts null, and priority 0, until assigned.
 */
public class ConfigBean extends PresenterState {
    public String path;
    public String url;
    public String name;
    public List<String> excludedKeys;
    public String key;
    public String label;
    public int priority;
    public String category;
    public String description;
    public List<String> tags;
    public String title;
    /** The video of a video ad ("videoInfo"). */
    public ConfigItem source;
    /** The ad's id (the answer's "extraParam"). */
    public String extraValue;
    /** The download part of the ad. */
    public Operate operate;
}
