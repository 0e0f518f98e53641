/*
 * Default provider behavior that mostly declines: creation reports false, inserts return null,
 * opening files fails, and queries give a cursor only for flags 1. Batches run against the
 * delegate provider, and the caller check admits only mode 3 or this process's own uid.
 */
package com.lanmelor;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class PlaceholderProvider {
   public final int defaultFlags;
   public final int maxBatchSize;

   public ContentProvider delegate;

   public PlaceholderProvider() {
      defaultFlags = 0;
      maxBatchSize = 100;
   }

   public boolean onCreate() {
      return false;
   }

   public void handleConfigChange(Configuration config) {
   }

   public Uri insert(int flags, Uri uri, ContentValues values) {
      return null;
   }

   public ContentProviderResult[] applyBatch(ArrayList operations) throws OperationApplicationException {
      int size = operations.size();
      ContentProviderResult[] results = new ContentProviderResult[size];
      
      for(int i = 0; i < size; ++i) {
         // Each operation receives the results so far as back-references, letting later operations
         // use earlier results.
         results[i] = ((ContentProviderOperation) operations.get(i)).apply(this.delegate, results, i);
      }

      return results;
   }

   public boolean call(String method, String arg, Bundle extras) {
      // True only for this exact method name; any other name, or null, gives false.
      return "_get_service_handler".equals(method);
   }

   public Cursor query(int flags, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      return flags == 1 ? new ProviderCursor(CursorSource.getInstance()) : null;
   }

   public AssetFileDescriptor openAssetFile(int flags, Uri uri, String mode) {
      ParcelFileDescriptor file = this.openFile(flags, uri, mode);
      // Offset 0 and length -1 cover the whole file, but since openFile always throws, that
      // exception propagates instead.
      return file != null ? new AssetFileDescriptor(file, 0L, -1L) : null;
   }

   public ParcelFileDescriptor openFile(int flags, Uri uri, String mode) {
      throw sneakyThrow(new FileNotFoundException(StringUtils3.concat("No files supported by provider at ", uri)));
   }

   public void checkCallerPermission(Uri uri, int m) {
      int what = Binder.getCallingUid();
      // Binder.getCallingUid returns this process's uid outside an incoming binder call, so local
      // calls pass.
      if(m == 3 || what == Process.myUid()) {
         return;
      }

      throw new SecurityException();
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the checked exception is rethrown unchanged; the return type
      // only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
