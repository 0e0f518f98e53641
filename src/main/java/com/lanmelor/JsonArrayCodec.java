/*
 * Fastjson serializer and deserializer for Java arrays. Deserializing first finds the component
 * class: from a plain array class, from a generic array type, or from a type variable resolved
 * against the parameterized type in the parser context. The elements are parsed into a JSONArray,
 * and toTypedArray copies them into a real array of that class, converting each element and
 * keeping self-references. Serializing writes a JSON array, either pretty-printed or in a compact
 * form that reuses one serializer across runs of same-class elements. INSTANCE is a shared
 * instance with no state.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class JsonArrayCodec implements ObjectSerializer, ObjectDeserializer {
   public static final JsonArrayCodec INSTANCE = new JsonArrayCodec();

   @Override
   public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
      JSONLexer lexer = parser.lexer;
      int token = lexer.token();
      // Token 8 gives null without building an array, after nextToken(16) moves the lexer on.
      if (token == 8) {
         lexer.nextToken(16);
         return null;
      } else if (token != 4 && token != 26) {
         Type componentType;
         Class<?> componentClass;
         if (clazz instanceof GenericArrayType) {
            componentType = ((GenericArrayType)clazz).getGenericComponentType();
            // A type-variable component, such as T[] in a field of Box<T>, is resolved against the
            // object type being parsed. For Box<String>, the loop matches T at index 0 and picks
            // String.
            if (componentType instanceof TypeVariable) {
               TypeVariable<?> typeVar = (TypeVariable)componentType;
               Type objType = parser.getContext().type;
               if (objType instanceof ParameterizedType) {
                  ParameterizedType objParamType = (ParameterizedType)objType;
                  Type objRawType = objParamType.getRawType();
                  Type actualType = null;
                  if (objRawType instanceof Class) {
                     Class<?> objRawClass = (Class)objRawType;
                     TypeVariable<?>[] objTypeParams = objRawClass.getTypeParameters();

                     for(int i = 0; i < objTypeParams.length; ++i) {
                        if (objTypeParams[i].getName().equals(typeVar.getName())) {
                           actualType = objParamType.getActualTypeArguments()[i];
                        }
                     }
                  }

                  // A resolved argument that is not a plain Class, such as List<X>, or no match at
                  // all, falls back to Object.
                  if (actualType instanceof Class) {
                     componentClass = (Class)actualType;
                  } else {
                     componentClass = Object.class;
                  }
               } else {
                  // With no parameterized context, the variable's first bound is used: Object for
                  // an unbounded T, Number for T extends Number.
                  componentClass = TypeUtils.getRawClass(typeVar.getBounds()[0]);
               }
            } else {
               componentClass = TypeUtils.getRawClass(componentType);
            }
         } else {
            // On the plain-Class path, clazz must be an array class, or getComponentType returns
            // null.
            componentClass = ((Class)clazz).getComponentType();
            componentType = componentClass;
         }

         JSONArray array = new JSONArray();
         // Elements are parsed with the generic component type, so nested generic information
         // reaches each element before the typed conversion.
         parser.parseArray(componentType, array, fieldName);
         return this.toTypedArray(parser, componentClass, array);
      } else {
         byte[] bytes = lexer.bytesValue();
         lexer.nextToken(16);
         // An empty byte result becomes null unless the target is exactly byte[]; byte[] gets the
         // empty array back.
         if (bytes.length == 0 && clazz != byte[].class) {
            return null;
         } else {
            return (T) bytes;
         }
      }
   }

   /**
    * Sizes a new array of componentType to the JSONArray and fills it slot by slot; a null array
    * gives null. At the end, the JSONArray is linked to the typed array and its component type.
    */
   public final <T> T toTypedArray(DefaultJSONParser parser, Class<?> componentType, JSONArray array) {
      if (array == null) {
         return null;
      } else {
         int size = array.size();
         Object typedArray = Array.newInstance(componentType, size);

         for(int i = 0; i < size; ++i) {
            Object element = array.get(i);
            // An element that is the source list itself becomes the typed array, so the cycle
            // survives the conversion.
            if (element == array) {
               Array.set(typedArray, i, typedArray);
            } else if (componentType.isArray()) {
               if (!componentType.isInstance(element)) {
                  element = this.toTypedArray(parser, componentType, (JSONArray)element);
               }

               Array.set(typedArray, i, element);
            } else {
               Object value = null;
               boolean circularReference = false;
               // If a JSONArray element holds references back to the outer list, those slots are
               // replaced by the typed array. That element is then turned into an Object[] with
               // toArray rather than passed to TypeUtils.cast.
               if (element instanceof JSONArray) {
                  JSONArray arrayValue = (JSONArray)element;
                  int arraySize = arrayValue.size();

                  for(int j = 0; j < arraySize; ++j) {
                     if (arrayValue.get(j) == array) {
                        arrayValue.set(j, typedArray);
                        circularReference = true;
                     }
                  }

                  if (circularReference) {
                     value = arrayValue.toArray();
                  }
               }

               // Every other element is converted by TypeUtils.cast using the parser's config.
               if (value == null) {
                  value = TypeUtils.cast(element, componentType, parser.getConfig());
               }

               Array.set(typedArray, i, value);
            }
         }

         array.setRelatedArray(typedArray);
         array.setComponentType(componentType);
         return (T) typedArray;
      }
   }

   @Override
   public int getFastMatchToken() {
      return 14;
   }

   /**
    * A null array is written as null, which the WriteNullListAsEmpty feature can turn into an
    * empty list. A zero-length array is written as []. Otherwise the serial context points at this
    * array while elements are written, and the finally block restores it even if an element
    * throws.
    */
   @Override
   public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
      SerializeWriter out = serializer.out;
      Object[] array = (Object[])object;
      if (object == null) {
         out.writeNull(SerializerFeature.WriteNullListAsEmpty);
      } else {
         int size = array.length;
         int end = size - 1;
         if (end == -1) {
            out.append("[]");
         } else {
            SerialContext context = serializer.getContext();
            serializer.setContext(context, object, fieldName, 0);

            try {
               out.append('[');
               // The pretty path puts each element on its own indented line, with a comma
               // (character 44) between elements and ']' (character 93) at the end.
               if (out.isEnabled(SerializerFeature.PrettyFormat)) {
                  serializer.incrementIndent();
                  serializer.println();

                  for(int i = 0; i < size; ++i) {
                     if (i != 0) {
                        out.write(44);
                        serializer.println();
                     }

                     Object item = array[i];
                     serializer.writeWithFieldName(item, i);
                  }

                  serializer.decrementIdent();
                  serializer.println();
                  out.write(93);
               } else {
                  // The compact loop handles every element but the last, so each can be followed
                  // by a comma. For [a, b, c], the loop writes "a," and "b," and the tail writes c
                  // and ']'.
                  Class<?> lastClass = null;
                  ObjectSerializer lastSer = null;

                  for(int i = 0; i < end; ++i) {
                     Object value = array[i];
                     if (value == null) {
                        out.append("null,");
                     } else {
                        // Objects already seen in this serialization are written as references
                        // rather than serialized again, which stops cycles from recursing.
                        if (serializer.containsReference(value)) {
                           serializer.writeReference(value);
                        } else {
                           Class<?> type = value.getClass();
                           // lastSer is reused while consecutive elements share a class. lastClass
                           // starts null, so the first non-null element always looks up a
                           // serializer.
                           if (type == lastClass) {
                              lastSer.write(serializer, value, i, (Type) null, 0);
                           } else {
                              lastSer = serializer.getObjectWriter(type);
                              lastSer.write(serializer, value, i, (Type) null, 0);
                              lastClass = type;
                           }
                        }

                        out.append(',');
                     }
                  }

                  // The last element goes through writeWithFieldName, not through the cached serializer.
                  Object value = array[end];
                  // A null last element writes null and the closing bracket in one append.
                  if (value == null) {
                     out.append("null]");
                  } else {
                     if (serializer.containsReference(value)) {
                        serializer.writeReference(value);
                     } else {
                        serializer.writeWithFieldName(value, end);
                     }

                     out.append(']');
                  }
               }
            } finally {
               serializer.setContext(context);
            }

         }
      }
   }
}
