package com.lanmelor;

import org.geometerplus.zlibrary.core.encodings.Encoding;

/**
 * Relies on document order: a group tag comes before its encodings, and an encoding tag comes
 * before its code and alias tags.
 */
public class EncodingXmlHandler extends AbstractCommandHandler {
    public final EncodingRegistry encodingCollection;
    public Encoding currentEncoding;
    public String groupName;

    public EncodingXmlHandler(EncodingRegistry collection, AbstractMarker2 xml) {
        this.encodingCollection = collection;
    }

    @Override
    public boolean processTag(String name, CommandParams attributes) {
        if ("group".equals(name)) {
            // "group" - get the name of the encoding group
            this.groupName = attributes.getValue("name");
        } else {
            if ("encoding".equals(name)) {
                // Either create a new encoding and add it to the encoding collection (if it is
                // supported) or reset current encoding and all subsequent aliases will be ignored.
                String id = attributes.getValue("name").toLowerCase();
                String region = attributes.getValue("region");
                if (this.encodingCollection.isEncodingSupported(id)) {
                    // Display name example: id "cp1251" with region "X" gives "cp1251 (X)".
                    this.currentEncoding = new Encoding(this.groupName, id, id + " (" + region + ")");
                    this.encodingCollection.myEncodings.add(this.currentEncoding);
                    this.encodingCollection.myEncodingByAlias.put(id, this.currentEncoding);
                } else {
                    // While this is null, every following code and alias tag is dropped until the
                    // next supported encoding.
                    this.currentEncoding = null;
                }
            } else {
                if ("code".equals(name)) {
                    // create an alias for current encoding by its number
                    if (this.currentEncoding != null) {
                        // Numeric codes are stored exactly as written, without lowercasing.
                        this.encodingCollection.myEncodingByAlias.put(attributes.getValue("number"), this.currentEncoding);
                    }
                } else {
                    if ("alias".equals(name) && this.currentEncoding != null) {
                        String alias = attributes.getValue("name").toLowerCase();
                        this.encodingCollection.myEncodingByAlias.put(alias, this.currentEncoding);
                    }
                }
            }
        }
        // Always returns false, whatever tag was handled.
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
