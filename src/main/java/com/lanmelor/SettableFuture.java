/*
 * A Guava future completed by hand: create returns an empty instance, and set, setException or
 * setFuture publish its outcome. The overrides only make these methods public and delegate to
 * AbstractFuture. They return false once the future is already done or has been given another
 * future.
 */
package com.lanmelor;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import org.jetbrains.annotations.Nullable;

@NonNullByDefault3
@ClassMarker
public final class SettableFuture<V> extends AbstractFuture<V> {
  public static <V> SettableFuture<V> create() {
    SettableFuture<V> future = new SettableFuture();
    return future;
  }

  @Override
  @RetainedMarker
  public boolean set(@Nullable V value) {
    return super.set(value);
  }

  @Override
  @RetainedMarker
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  @Override
  @RetainedMarker
  public boolean setFuture(ListenableFuture<? extends V> future) {
    return super.setFuture(future);
  }
}
