/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as uppercase hex bytes
 * joined by colons. It reads the signatures through PackageManager, parses the first one into an
 * X509Certificate, digests the certificate's encoded form and formats the result with bytesToHex.
 * Each step logs its failure through AdLog, and any failure ends with a null result, while a null
 * context returns an empty string instead.
 */
package com.lanmelor

import android.content.Context
import android.content.pm.PackageManager
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

class DeviceCertUtils {
    companion object {
        val TAG = "DevicesUtils"
        /**
         * Integer.toHexString sign-extends negative bytes, so byte -1 gives "ffffffff" and only
         * the last two characters are kept; a single digit such as "a" is padded to "0A". For
         * example, [0x0A, -1] becomes "0A:FF".
         */
        private fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            bytes.indices.forEach {
                val hex = Integer.toHexString(bytes[it].toInt())
                val length = hex.length
                var oh = hex
                if (length == 1)
                    oh = "0$hex"
                if (length > 2)
                    oh = oh.substring(length - 2, length)
                sb.append(oh.uppercase(Locale.getDefault()))
                if (it < bytes.size - 1)
                    sb.append(':')
            }
            return sb.toString()
        }

        fun getCertificateSha1Fingerprint(context: Context?): String? {
            if (context == null)
                return ""
            var sha: String? = null
            try {
                // 获取包管理器
                val pm = context.packageManager
                val packageName = context.packageName
                val packageInfo =
                    try {
                        pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    } catch (e: Exception) {
                        AdLog.e(TAG, "getCertificateSHA1Fingerprint getPackageInfo err", e)
                        null
                    }
                // If getPackageInfo failed, packageInfo is null and the !! throws; that error,
                // like an empty signatures array, lands in the outer Throwable catch and the
                // method returns null.
                val cert = packageInfo!!.signatures!![0].toByteArray()
                val input = ByteArrayInputStream(cert)
                // 获取证书工厂
                val cf = try {
                    CertificateFactory.getInstance("X509")
                } catch (e: Exception) {
                    AdLog.e(TAG, "getCertificateSHA1Fingerprint X509 err", e)
                    null
                }
                val c = try {
                    // When cf is null the cast of null to X509Certificate throws, so c becomes
                    // null and the error is logged.
                    val x509Cert = cf?.generateCertificate(input) as X509Certificate
                    x509Cert
                } catch (e: Exception) {
                    AdLog.e(TAG, "getCertificateSHA1Fingerprint X509Certificate err", e)
                    null
                }

                kotlin.runCatching {
                    val md = MessageDigest.getInstance("SHA1")
                    // A null c makes the digest call fail; runCatching logs it and sha stays null.
                    val publicKey = md.digest(c?.encoded)
                    sha = bytesToHex(publicKey)
                }.onFailure {
                    AdLog.e(TAG, "getCertificateSHA1Fingerprint md.digest err", it)
                }
            } catch (e: Throwable) {
                AdLog.e(TAG, "getCertificateSHA1Fingerprint err", e)
            }
            return sha
        }
    }
}
