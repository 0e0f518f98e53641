// Stand-in for ByteDance AppLog (not served): the encryptor-type interface, only the member its callers implement.
package com.bytedance.applog.encryptor;

public interface IEncryptorType {
    String encryptorType();
}
