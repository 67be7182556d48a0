/*
 * Jackson hook that sends each bean property carrying the Cipher annotation through an encrypting
 * serializer. The injected serializer only carries the CipherHandle. Each marked property gets a
 * fresh serializer bound to its own annotation. Nulls for those properties go to NullSerializer,
 * so they still appear as JSON null and never reach the handle.
 */
package com.gartera.cipher;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import java.util.List;

public class CipherBeanSerializerModifier extends BeanSerializerModifier {

  private CipherSerializer cipherSerializer;

  public CipherBeanSerializerModifier(CipherSerializer cipherSerializer){
      this.cipherSerializer = cipherSerializer;
  }

  @Override
  public List<BeanPropertyWriter> changeProperties(SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyWriter> beanProperties) {
    for (BeanPropertyWriter beanProperty : beanProperties) {
      Cipher cipherAnnotation = beanProperty.getAnnotation(Cipher.class);
      if (cipherAnnotation != null){
        // Each property needs its own instance because the serializer stores one annotation; a
        // shared instance would make every property use the last annotation set.
        CipherSerializer serializer = new CipherSerializer(cipherSerializer.getCipherHandle());
        serializer.setCipher(cipherAnnotation);
        beanProperty.assignSerializer(serializer);
        beanProperty.assignNullSerializer(NullSerializer.instance);
      }
    }
    return beanProperties;
  }
}
