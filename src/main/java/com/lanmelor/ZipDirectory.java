/*
 * Reads ZIP records one after another from a seekable stream opened on a connection source, and
 * indexes local file entries by name. getEntries scans the whole stream once and keeps the result.
 * getEntry first looks in that map; if the name is not there, it rescans from offset zero until
 * the name appears. Readers are borrowed through acquireReader and returned to a synchronized pool
 * in finally blocks, so streams are reused across calls.
 */
package com.lanmelor;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;

import archive.zip.reader.entry.ZipEntryMap;
import bookread.zip.io.error.ReadException;

public final class ZipDirectory {

   /**
    * Entries in stream order, keyed by name; a later entry with a duplicate name replaces the
    * earlier one.
    */
   public final LinkedHashMap<String, ZipEntryHeader> entryMap = new ZipEntryMap(this);
   /**
    * Idle readers waiting for reuse; it is touched only inside the synchronized acquire and
    * release methods.
    */
   public final Queue<ResettableInputStream> readerPool = new LinkedList<>();
   public final ConnectionSource source;
   /**
    * True once a full scan has started and not failed; getEntry then treats a name missing from
    * the map as absent.
    */
   public boolean centralDirRead;

   public ZipDirectory(ConnectionSource source) {
      this.source = source;
   }

   public Collection<ZipEntryHeader> getEntries() {
      try {
         if (!centralDirRead) {
            // Set before reading and reset if the scan fails, so a later call retries the scan.
            centralDirRead = true;
            ResettableInputStream reader = acquireReader();
            reader.seek(0);
            entryMap.clear();

            // Every record up to the end of the stream is read, because a null name never stops
            // readEntry early.
            try {
               while (reader.available() > 0) {
                  readEntry(reader, null);
               }
            } finally {
               releaseReader(reader);
            }
         }
      } catch (IOException ignore) {
         centralDirRead = false;
      }

      // After a failed scan this still returns whatever entries were read before the error.
      return entryMap.values();
   }

   /**
    * Returns true only for a local file header whose name matches entryName exactly; a null
    * entryName never matches, so the whole stream is consumed.
    */
   public final boolean readEntry(ResettableInputStream reader, String entryName) throws IOException {
      // Each case below consumes exactly one record's header fields, so the reader ends up at the
      // next record or at this entry's data.
      ZipEntryHeader entry = new ZipEntryHeader();
      entry.signature = reader.readInt();
      switch (entry.signature) {
         // local file header
         case 67324752:
            reader.readShort();
            entry.flags   = reader.readShort();
            entry.method  = reader.readShort();
            reader.readShort();
            reader.readShort();
            reader.readInt();
            entry.compressedSize = reader.readInt();
            entry.crc = reader.readInt();
            // For method 0, compressedSize takes the value read into crc whenever the two differ,
            // so the skip below uses that value.
            if (entry.method == 0 && entry.compressedSize != entry.crc) {
               entry.compressedSize = entry.crc;
            }
            entry.nameLength  = reader.readShort();
            entry.extraLength = reader.readShort();
            entry.name = reader.readString(entry.nameLength);
            reader.skip(entry.extraLength);
            break;
         // end of central directory record
         case 101010256:
            reader.skip(16);
            int commentLength = reader.readShort();
            reader.skip(commentLength);
            break;
         // data descriptor
         case 134695760:
            reader.readInt();
            entry.compressedSize = reader.readInt();
            entry.crc = reader.readInt();
            break;
         // central directory file header
         case 33639248:
            reader.readInt();
            entry.flags  = reader.readShort();
            entry.method = reader.readShort();
            reader.readShort();
            reader.readShort();
            reader.readInt();
            entry.compressedSize  = reader.readInt();
            entry.crc = reader.readInt();
            if (entry.method == 0 && entry.compressedSize != entry.crc) {
               entry.compressedSize = entry.crc;
            }
            entry.nameLength  = reader.readShort();
            entry.extraLength = reader.readShort();
            int fileCommentLength = reader.readShort();
            reader.skip(12);
            entry.name = reader.readString(entry.nameLength);
            reader.skip(entry.extraLength);
            reader.skip(fileCommentLength);
            break;
      }

      // For a local header this is the position just after the name and extra field, where the
      // entry data starts.
      entry.offset = reader.position;
      // Only local file headers are indexed; central directory, descriptor and end records are
      // just consumed.
      if (entry.signature != 67324752) {
         return false;
      }

      // The entry is indexed before any data is skipped, so a match returns with the reader
      // positioned at its data.
      if (entry.name != null) {
         entryMap.put(entry.name, entry);
         if (entry.name.equals(entryName)) {
            return true;
         }
      }

      // sizes follow the data in a descriptor, so inflate the data to measure it
      if ((entry.flags & 8) != 0) {
         ZipInflater inflater = ZipInflater.create(reader, entry);

         try {
            int size = 0;
            int len;
            // Reads in chunks of up to 2048 until read returns zero or less, summing the byte
            // counts.
            while ((len = inflater.read(null, 0, 2048)) > 0) {
               size += len;
            }

            // The measured inflated length is kept in crc.
            entry.crc = size;
         } finally {
            ZipInflater.close(inflater);
         }
      } else {
         reader.skip(entry.compressedSize);
      }

      return false;
   }

   /**
    * Callers must release each reader exactly once, or a reader may be shared by two scans.
    */
   public synchronized void releaseReader(ResettableInputStream reader) {
      readerPool.add(reader);
   }

   public ZipEntryHeader getEntry(String name) throws IOException {
      // A non-empty map may come from a partial scan by an earlier getEntry, so a miss only counts
      // when a full scan finished.
      if (!entryMap.isEmpty()) {
         ZipEntryHeader entry = entryMap.get(name);
         if (entry != null) {
            return entry;
         }

         if (centralDirRead) {
            throw new ReadException(LogUtil.format("Entry ", name, " is not found"));
         }
      }

      // Scanning restarts at offset zero, and entries already in the map are put again as they are
      // read.
      ResettableInputStream reader = acquireReader();
      reader.seek(0);
      ZipEntryHeader entry;

      try {
         do {
            // The loop stops when the stream and the reader's buffer are both drained, or when
            // readEntry reports a match.
            if (reader.stream.available() + reader.bufferRemaining <= 0) {
               break;
            }
         } while (!readEntry(reader, name));

         entry = entryMap.get(name);
      } finally {
         releaseReader(reader);
      }

      if (entry == null) {
         throw new ReadException(LogUtil.format("Entry ", name, " is not found"));
      }

      return entry;
   }

   /**
    * Returns a pooled reader when one is idle, otherwise opens a new one on the source.
    */
   public synchronized ResettableInputStream acquireReader() throws IOException {
      ResettableInputStream reader = readerPool.poll();
      return reader == null ? new ResettableInputStream(source) : reader;
   }
}
