/*
 * A path segment that selects files whose names match a regular expression.
 */
package com.lanmelor;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class RegexFileFilter extends PathSegment {
   public Pattern pattern;

   public RegexFileFilter(String regex) {
      super(regex);
      // An invalid expression makes Pattern.compile throw PatternSyntaxException from the
      // constructor, after super has already run.
      this.pattern = Pattern.compile(regex);
   }

   @Override
   public boolean matchesName(File file) {
      // find() accepts a match anywhere in the name, so "log" matches "catalog.txt". Anchor the
      // pattern with ^ and $ to require a whole-name match.
      return this.pattern.matcher(file.getName()).find();
   }

   @Override
   public List<File> listMatching(FileSystem fileSystem) {
      return this.listFiles(fileSystem, ".");
   }
}
