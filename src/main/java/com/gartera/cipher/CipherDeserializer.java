/*
 * Rebuilds a bean from a JSON tree by reflection. Fields marked Cipher are decrypted through the
 * CipherHandle, and all other fields are converted with a private ObjectMapper. setBeanClass must
 * be called before deserialize, because beanClass is the type that is instantiated and scanned.
 * That type needs an accessible no-arg constructor, since newInstance is used.
 */
package com.gartera.cipher;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CipherDeserializer extends JsonDeserializer<Object> {

  private static ObjectMapper mapper = new ObjectMapper();

  private CipherHandle cipherHandle;

  private Class<?> beanClass;

  public CipherDeserializer(CipherHandle cipherHandle) {
    this.cipherHandle = cipherHandle;
  }

  @Override
  public Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
    // The whole object is read as a tree so values can be looked up by Java field name; JSON keys
    // that match no field are never read.
    JsonNode rootNode = jsonParser.readValueAsTree();
    Object obj = null;
    try {
      obj = beanClass.newInstance();
      Field[] fields = allFields(beanClass);
      if (fields.length > 0) {
        for (Field field : fields) {
          String fieldName = field.getName();
          Cipher annotation = field.getAnnotation(Cipher.class);
          // Lets private fields be written.
          field.setAccessible(true);
          JsonNode node = rootNode.get(fieldName);
          // A field with no key in the JSON keeps the value its no-arg constructor gave it.
          if (node != null) {
            String fieldValue = node.asText();
            // An explicit JSON null on a marked field takes the plain branch, so the handle is
            // never asked to decrypt it.
            if (annotation != null && !node.isNull()){
              // 解密后, 非字符串类型按 JSON 还原
              Object value = cipherHandle.decryptHandle(annotation, fieldValue);
              Class<?> type = field.getType();
              if (String.class.equals(type)){
                field.set(obj,value);
              }else{
                // Example: decrypted text 42 for an Integer field is parsed to 42, and [1,2] for a
                // List field becomes a two-element list.
                field.set(obj,mapper.readValue(String.valueOf(value), type));
              }
            }else {
              field.set(obj,mapper.treeToValue(node, field.getType()));
            }
          }
        }
      }
      return obj;
    } catch (InstantiationException e) {
      // Reflection failures are rethrown unchecked because the method only declares IOException.
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * 类及其父类声明的字段
   */
  static Field[] allFields(Class<?> beanClass) {
    List<Field> fields = new ArrayList<>();
    // Subclass fields come first, then each superclass up to Object; static fields are included
    // too, so a JSON key matching a static field's name writes that static field.
    for (Class<?> c = beanClass; c != null; c = c.getSuperclass()) {
      fields.addAll(Arrays.asList(c.getDeclaredFields()));
    }
    return fields.toArray(new Field[0]);
  }

  public CipherHandle getCipherHandle() {
    return cipherHandle;
  }

  public void setBeanClass(Class<?> beanClass) {
    this.beanClass = beanClass;
  }
}
