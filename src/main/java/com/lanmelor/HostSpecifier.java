package com.lanmelor;

import com.google.errorprone.annotations.Immutable;

import com.google.common.net.InternetDomainName;

import com.google.common.net.InetAddresses;

import com.google.common.base.Preconditions;

import com.google.common.net.HostAndPort;

import java.net.InetAddress;
import java.text.ParseException;

import javax.annotation.CheckForNull;

/**
 * A specifier for a host, be it IP address or domain name.
 */
@Immutable
@ThreadSafeAnnotation
@MarkerAnnotation2
public final class HostSpecifier {

    /**
     * Equality, hashing and toString all use this value alone.
     */
    public final String canonicalForm;

    /**
     * Stores the value without checking it; parseHost is the path that validates.
     */
    public HostSpecifier(String canonicalForm) {
        this.canonicalForm = canonicalForm;
    }

    // Validates a provided value is a valid specifier without throwing an exception.
    public static boolean isValid(String specifier) {
        try {
            parseHost(specifier);

            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // Create a specifier from the provided string representation, throwing a
    // ParseException if specifier is invalid.
    @MarkerAnnotationCustom
    public static HostSpecifier fromString(String specifier) throws ParseException {
        try {
            return parseHost(specifier);
        } catch (IllegalArgumentException e) {
            // The error offset is always 0, and the IllegalArgumentException is kept as the cause.
            ParseException parseException = new ParseException("Invalid host specifier: " + specifier, 0);
            parseException.initCause(e);
            throw parseException;
        }
    }

    // Accepts an IP address or a domain name with a public suffix; a port is not allowed.
    public static HostSpecifier parseHost(String specifier) {
        HostAndPort parsedHost = HostAndPort.fromString(specifier);
        // A specifier that includes a port is rejected here.
        Preconditions.checkArgument(!parsedHost.hasPort());
        String host = parsedHost.getHost();

        InetAddress address = null;
        try {
            // Domain names are expected to fail here, and they fall through to the domain check.
            address = InetAddresses.forString(host);
        } catch (IllegalArgumentException wasNotInetAddress) {
        }

        if (address != null) {
            // The address is stored in the form toAddrString gives, so equals compares that form
            // rather than the input text.
            return new HostSpecifier(InetAddresses.toAddrString(address));
        }

        InternetDomainName domain = InternetDomainName.from(host);

        // A domain name that parses but has no recognized public suffix is still rejected.
        if (domain.hasPublicSuffix()) {
            return new HostSpecifier(domain.toString());
        } else {
            throw new IllegalArgumentException("Domain name does not have a recognized public suffix: " + host);
        }
    }

    @Override
    public boolean equals(@CheckForNull Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof HostSpecifier) {
            HostSpecifier that = (HostSpecifier) other;
            return this.canonicalForm.equals(that.canonicalForm);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return canonicalForm.hashCode();
    }

    @Override
    public String toString() {
        return canonicalForm;
    }
}
