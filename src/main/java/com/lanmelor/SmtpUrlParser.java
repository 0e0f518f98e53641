/*
 * Turns a scanned smtp text into an email result with one address and an optional subject and
 * body, or null for any other text.
 */
package com.lanmelor;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/**
 * Parses an "smtp:" URI of the form smtp[:subject[:body]]
 */
public final class SmtpUrlParser extends ResultParser {

  @Override
  public EmailAddressResult parse(Result result) {
    String smtpURI = getMassagedText(result);
    // Only the lowercase or all-caps prefix matches, so "Smtp:" yields null.
    if (!smtpURI.startsWith("smtp:") && !smtpURI.startsWith("SMTP:")) {
      return null;
    }
    smtpURI = smtpURI.substring(5);
    String subject = null;
    String body = null;
    // Splits at the first two colons: "smtp:user@host:Hi:x:y" gives address user@host, subject Hi
    // and body x:y.
    int colon = smtpURI.indexOf(':');
    if (colon >= 0) {
      subject = smtpURI.substring(colon + 1);
      smtpURI = smtpURI.substring(0, colon);
      colon = subject.indexOf(':');
      if (colon >= 0) {
        body = subject.substring(colon + 1);
        subject = subject.substring(0, colon);
      }
    }
    return new EmailAddressResult(new String[]{smtpURI}, null, null, subject, body);
  }

}
