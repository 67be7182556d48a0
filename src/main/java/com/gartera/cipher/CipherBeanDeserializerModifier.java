/*
 * Replaces Jackson's deserializer with a CipherDeserializer for any bean class that has a
 * Cipher-annotated field, including inherited ones; every other class keeps the deserializer
 * Jackson built. The instance passed to the constructor only carries the CipherHandle.
 */
package com.gartera.cipher;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;

import java.lang.reflect.Field;

public class CipherBeanDeserializerModifier extends BeanDeserializerModifier {

  private CipherDeserializer cipherDeserializer;

  public CipherBeanDeserializerModifier(CipherDeserializer cipherDeserializer){
      this.cipherDeserializer = cipherDeserializer;
  }

  @Override
  public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
    Class<?> beanClass = beanDesc.getBeanClass();
    // Stops at the first annotated field, since one is enough to need the cipher deserializer.
    for (Field field : CipherDeserializer.allFields(beanClass)) {
      if (field.getAnnotation(Cipher.class) != null){
        // A fresh instance per class, because setBeanClass stores the class on it and a shared
        // instance would keep only the last class.
        CipherDeserializer cipherDeserializer = new CipherDeserializer(this.cipherDeserializer.getCipherHandle());
        cipherDeserializer.setBeanClass(beanClass);
        return cipherDeserializer;
      }
    }
    return deserializer;
  }
}
