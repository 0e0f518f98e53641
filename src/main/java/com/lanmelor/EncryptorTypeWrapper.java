/*
 * Adapts an Encryptor to the applog IEncryptorType interface. The type name is defaultType, or "a"
 * when that is null or empty, and encrypt delegates to inner, returning the input array unchanged
 * when inner is null.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.bytedance.applog.encryptor.IEncryptorType;

public class EncryptorTypeWrapper implements IEncryptorType, Encryptor {

    public final String defaultType;
    public final Encryptor inner;

    public EncryptorTypeWrapper(Encryptor inner, String defaultType) {
        this.inner = inner;
        this.defaultType = defaultType;
    }

    @Override
    public String encryptorType() {
        return TextUtils.isEmpty(this.defaultType) ? "a" : this.defaultType;
    }

    @Override
    public byte[] encrypt(byte[] bytes, int length) {
        return this.inner != null ? this.inner.encrypt(bytes, length) : bytes;
    }

}
