package com.lanmelor;

import org.json.JSONArray;

/**
 * The reading-time record the server keeps for the read-to-earn flow: time read this week, the
 * progress towards the next milestone, and what the reader shows for it.
 */
public class ReadRecord {
    public long readTime;
    public long weekReadTime;
    public long maxExchangedReadTime;
    public int progress;
    public JSONArray milestones;
    public String floatingCongratBg;
    public String floatingCarnivalBg;
    public String defaultImg;
    public String acts;
    public String cmd;
}
