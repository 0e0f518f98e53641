package com.lanmelor;

import java.util.List;

import app.novel.ad.data.model.AdData;
import app.reader.chapter.ChapterInfo;

/**
 * One ad slot of a novel ad reply: its creatives as the server sent them, the item groups built
 * from them, and the chapter the slot belongs to.
 */
public class AdSlot2 {
    public List<AdCreative> creatives;
    public List<AdItemGroup> itemGroups;
    public ChapterInfo chapter;
    /** The reward of the slot's video ("jump": skip the ads for a time or chapters). */
    public AdData jump;
}
