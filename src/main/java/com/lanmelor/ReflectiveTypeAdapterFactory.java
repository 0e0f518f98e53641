/*
 * Builds a Gson TypeAdapter for an object type by reflecting over its declared fields and those of
 * every superclass up to Object. Each field that takes part in at least one direction passes
 * excludeField, gets one or more JSON names from @SerializedName or the naming strategy, and is
 * bound to an adapter taken from @JsonAdapter or from Gson. The bindings go into one
 * insertion-ordered map shared across the whole hierarchy, and a duplicate JSON name makes the
 * factory throw. The map and an object constructor are handed to FieldMapTypeAdapter, which does
 * the actual reading and writing.
 */
package com.lanmelor;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.reflect.ReflectionAccessor;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final FieldNamingStrategy fieldNamer;
    public final ExclusionConfig exclusionConfig;
    public final ReflectionAccessor defaultExclusions = ReflectionAccessor.getInstance();
    public final JsonAnnotationAdapterFactory annotationFactory;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingStrategy,
            ExclusionConfig fm, JsonAnnotationAdapterFactory annotationFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamer = fieldNamingStrategy;
        this.exclusionConfig = fm;
        this.annotationFactory = annotationFactory;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        Class<?> raw = type.getRawType();

        // Primitive classes such as int.class are not assignable to Object, so null is returned
        // and Gson tries another factory.
        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        final ObjectConstructor<T> constructor = constructorConstructor.get(type);
        // LinkedHashMap keeps fields in discovery order: the declared class first, then each
        // superclass.
        Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
        // Interfaces have no instance fields to scan, so they get an adapter with an empty field
        // map.
        if (!raw.isInterface()) {
            Type declaredType = type.getType();
            TypeToken<?> current = type;
            while (raw != Object.class) {
                Field[] fields = raw.getDeclaredFields();
                for (Field field : fields) {
                    // excludeField returns true when the field is included, so both flags are true
                    // for a field that takes part; it is skipped only when excluded in both
                    // directions.
                    boolean serialize = excludeField(field, true);
                    boolean deserialize = excludeField(field, false);
                    if (!serialize && !deserialize) {
                        continue;
                    }
                    // Fields must be made accessible before the bound field can read or write
                    // private members.
                    defaultExclusions.makeAccessible(field);
                    // Resolving against the current type fills in type variables, e.g. a field of
                    // type T in Base<T> becomes String when scanning Sub extends Base<String>.
                    Type fieldType = $Gson$Types.resolve(current.getType(), raw, field.getGenericType());

                    List<String> fieldNames;
                    SerializedName nameAnnotation = field.getAnnotation(SerializedName.class);
                    if (nameAnnotation == null) {
                        fieldNames = Collections.singletonList(fieldNamer.translateName(field));
                    } else {
                        String serializedName = nameAnnotation.value();
                        String[] alternates = nameAnnotation.alternate();
                        if (alternates.length == 0) {
                            fieldNames = Collections.singletonList(serializedName);
                        } else {
                            // The primary name comes first, followed by the alternates in their
                            // declared order.
                            fieldNames = new ArrayList<String>(alternates.length + 1);
                            fieldNames.add(serializedName);
                            for (String alternate : alternates) {
                                fieldNames.add(alternate);
                            }
                        }
                    }

                    BoundField previous = null;
                    for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                        String name = fieldNames.get(i);
                        // With value "a" and alternate {"b"}, "a" is bound for both directions
                        // while "b" is bound for reading only.
                        if (i != 0) serialize = false; // only serialize the default name
                        TypeToken<?> typeToken = TypeToken.get(fieldType);
                        boolean primitive = typeToken.getRawType() != null && typeToken.getRawType().isPrimitive();
                        JsonAdapter adapterAnnotation = field.getAnnotation(JsonAdapter.class);
                        TypeAdapter<?> mapped = null;
                        if (adapterAnnotation != null) {
                            mapped = annotationFactory.getTypeAdapter(constructorConstructor, gson, typeToken,
                                    adapterAnnotation);
                        }
                        // Records whether a @JsonAdapter annotation supplied the adapter, rather
                        // than the gson lookup.
                        boolean jsonAdapterPresent = mapped != null;
                        // Without an annotation-supplied adapter, Gson's registered adapter for
                        // the field type is used.
                        if (mapped == null) mapped = gson.getAdapter(typeToken);

                        BoundField boundField = new BoundField(this, name, serialize, deserialize, field, jsonAdapterPresent, mapped,
                                gson, typeToken, primitive
                            );
                        // put returns any binding already under this name, whether from an earlier
                        // field in this class or superclass or from a repeated alternate.
                        BoundField replaced = result.put(name, boundField);
                        // Only the first clash is remembered; the exception is raised after all
                        // names of this field are bound.
                        if (previous == null) previous = replaced;
                    }
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType
                                + " declares multiple JSON fields named " + previous.name);
                    }
                }
                // Moves to the superclass with its generic arguments resolved against the current
                // type, so fields found deeper still resolve their type variables.
                current = TypeToken.get($Gson$Types.resolve(current.getType(), raw, raw.getGenericSuperclass()));
                raw = current.getRawType();
            }
        }
        return new FieldMapTypeAdapter<T>(constructor, result);
    }

    // Returns true when the field takes part in the given direction of (de)serialization.
    public boolean excludeField(Field f, boolean serialize) {
        ExclusionConfig exclusionStrategy = exclusionConfig;
        // A field is dropped if its type is anonymous or local, excluded as a class, carries any
        // excluded modifier bit, falls outside the configured version, or is synthetic; a version
        // of -1.0 disables the Since/Until check.
        boolean included = !exclusionStrategy.isAnonymousOrLocal(f.getType())
                && !exclusionStrategy.excludeClass(f.getType(), serialize)
                && (exclusionStrategy.modifiers & f.getModifiers()) == 0
                && (exclusionStrategy.version == -1.0
                        || exclusionStrategy.isValidVersion(f.getAnnotation(Since.class), f.getAnnotation(Until.class)))
                && !f.isSynthetic();
        if (!included) {
            return false;
        }
        // When @Expose is required, a field lacking it, or whose flag for this direction is false,
        // is excluded.
        if (exclusionStrategy.requireExpose) {
            Expose annotation = f.getAnnotation(Expose.class);
            if (annotation == null || !(serialize ? annotation.serialize() : annotation.deserialize())) {
                return false;
            }
        }
        if (!exclusionStrategy.serializeInnerClasses && exclusionStrategy.isInnerClass(f.getType())) {
            return false;
        }
        if (exclusionStrategy.isSkippedClass(f.getType())) {
            return false;
        }
        // Serialization and deserialization each have their own rule list; any rule that skips the
        // field excludes it.
        List<ExclusionRule> strategies = serialize
                ? exclusionStrategy.serialization
                : exclusionStrategy.deserialization;
        if (!strategies.isEmpty()) {
            // The wrapper is only created when at least one rule must be consulted.
            FieldWrapper fieldWrapper = new FieldWrapper(f);
            for (ExclusionRule strategy : strategies) {
                if (strategy.shouldSkipField(fieldWrapper)) {
                    return false;
                }
            }
        }
        return true;
    }
}
