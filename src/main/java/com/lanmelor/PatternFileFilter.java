/*
 * Filename filter that accepts names fully matching a regular expression and ignores the
 * directory.
 */
package com.lanmelor;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

@NonNullAnnotation
@ThreadSafeAnnotation
@MarkerAnnotation2
public final class PatternFileFilter implements FilenameFilter {

	public final Pattern pattern;

	public PatternFileFilter(String pattern) {
		this(Pattern.compile(pattern));
	}

	public PatternFileFilter(Pattern pattern) {
		this.pattern = Preconditions.checkNotNull(pattern);
	}

	@Override
	public boolean accept(File dir, String name) {
		// matches() needs the whole name to match, so pattern a accepts a but not abc.
		return pattern.matcher(name).matches();
	}

}
