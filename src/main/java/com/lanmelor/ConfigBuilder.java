/*
 * Collects settings through setters that each return the same builder, so calls can be chained,
 * and build copies the current values into a fresh Config. Unset fields keep their defaults: 0 for
 * buffer size and timeout, and true for the three flags. Later setter calls never change a Config
 * already built, since every copied field is a primitive.
 */
package com.lanmelor;

public class ConfigBuilder {

      public int bufferSize;
      public int timeout;
      public boolean cacheEnabled = true;
      public boolean retryEnabled = true;
      public boolean prefetchEnabled = true;

      public ConfigBuilder setBufferSize(int size) {
            this.bufferSize = size;
            return this;
      }

      public ConfigBuilder setTimeout(int timeoutMs) {
            this.timeout = timeoutMs;
            return this;
      }

      public ConfigBuilder setCacheEnabled(boolean enabled) {
            this.cacheEnabled = enabled;
            return this;
      }

      public ConfigBuilder setRetryEnabled(boolean enabled) {
            this.retryEnabled = enabled;
            return this;
      }

      public ConfigBuilder setPrefetchEnabled(boolean enabled) {
            this.prefetchEnabled = enabled;
            return this;
      }

      public Config build() {
            Config config = new Config();
            config.bufferSize = this.bufferSize;
            config.timeout = this.timeout;
            config.cacheEnabled = this.cacheEnabled;
            config.retryEnabled = this.retryEnabled;
            config.prefetchEnabled = this.prefetchEnabled;
            return config;
      }
}
