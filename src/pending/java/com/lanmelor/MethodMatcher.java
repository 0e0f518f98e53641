/*
 * Decides whether a visited method, given by access flags, name and descriptor, is the one named
 * targetName with the given parameter classes, and keeps the first match. matchMethod compares
 * names, then each parsed parameter type through typeMatches, and stores a MethodMatchResult with
 * the receiver slot count and argument slot count. After that, every further call returns null, so
 * each instance matches at most one method. recordNameMatch separately flags any method whose name
 * equals the name resolved from HookTarget.
 */
package com.lanmelor;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class MethodMatcher {

   public static String initMethodName = ClassNameResolver.resolve(HookTarget.class);

    public final String targetName;
    public final Class<?>[] parameterTypes;
    public boolean nameMatched;
    public MethodMatchResult matchResult;

    public MethodMatcher(String targetName, Class<?>[] parameterTypes) {
        this.targetName = targetName;
        this.parameterTypes = parameterTypes;
        matchResult = null;
    }

    public void recordNameMatch(String methodName) {
        if (initMethodName.equals(methodName)) {
            nameMatched = true;
        }
    }

    /**
     * Example: an instance method taking long and int gets one extra slot for the long plus two
     * for the parameters, so totalArgSlots is 3 and thisSlot is 1; a static one would have
     * thisSlot 0.
     */
    public MethodMatchResult matchMethod(int accessFlags, String name, String descriptor) {
        if (matchResult != null) {
            return null;
        }
        if (!name.equals(targetName)) {
            return null;
        }
        TypeInfo[] paramTypes = TypeInfo.parse(descriptor);
        int totalArgSlots = 0;
        // long and double take an extra argument slot
        for (TypeInfo paramType : paramTypes) {
            String paramTypeName = paramType.getName();
            if (paramTypeName.equals("long") || paramTypeName.equals("double")) {
                totalArgSlots++;
            }
        }

        // Counts must agree before types are compared, so parameterTypes[i] is always in range.
        if (paramTypes.length != parameterTypes.length) {
            return null;
        } else {
            for (int i = 0; i < paramTypes.length; i++) {
                if (!typeMatches(paramTypes[i], parameterTypes[i].getName())) {
                    return null;
                }
            }
        }

        totalArgSlots += paramTypes.length;
        int thisSlot = !Modifier.isStatic(accessFlags) ? 1 : 0;
        matchResult = new MethodMatchResult(thisSlot, totalArgSlots);
        return matchResult;
    }

    public boolean hasMatch() {
        return matchResult != null;
    }

    public boolean isNameMatched() {
        return nameMatched;
    }

    public final boolean typeMatches(TypeInfo typeInfo, String targetType) {
        String baseName = typeInfo.getName();
        StringBuilder dimBuilder = new StringBuilder();
        while (baseName.endsWith("[]")) {
            dimBuilder.append('[');
            baseName = baseName.substring(0, baseName.length() - 2);
        }
        // array types are compared in their Class.getName() form
        if (dimBuilder.length() != 0) {
            String primitiveDescriptor = primitiveDescriptors.get(baseName);
            if (primitiveDescriptor != null) {
                baseName = dimBuilder.append(primitiveDescriptor).toString();
            } else {
                baseName = dimBuilder.append('L').append(baseName).append(';').toString();
            }
        }
        return baseName.equals(targetType);
    }

    /**
     * Returns an empty array rather than null when nothing matched or the match has no parameters.
     */
    public String[] getMatchedParams() {
        if (matchResult != null && matchResult.hasParams) {
            return matchResult.getParamList().split(",");
        } else {
            return new String[0];
        }
    }

    /**
     * JVM descriptor letters for the eight primitive types, used only to rebuild array names; void
     * has no entry.
     */
    public static final Map<String, String> primitiveDescriptors = new HashMap<String, String>() {
        {
            put("int", "I");
            put("boolean", "Z");
            put("byte", "B");
            put("char", "C");
            put("short", "S");
            put("float", "F");
            put("long", "J");
            put("double", "D");
        }
    };
}
