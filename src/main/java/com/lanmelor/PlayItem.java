package com.lanmelor;

/** One spoken piece of a chapter: where it stands (info) and the key playback starts from. */
public class PlayItem {
    public Segment info;
    public Object key;

    public PlayItem(Segment info, Object key) {
        this.info = info;
        this.key = key;
    }

    /** A piece's place: the chapter (its id, as PageKey.getId gives it) and the paragraph in it. */
    public static class Segment {
        public final int id;
        public final int offset;

        public Segment(int id, int offset) {
            this.id = id;
            this.offset = offset;
        }

        public int getId() {
            return id;
        }
    }
}
