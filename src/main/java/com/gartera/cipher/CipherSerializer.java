/*
 * Writes a marked value in encrypted form. A String is passed in as it is, and any other value is
 * first turned into JSON text by a private ObjectMapper. Whatever the CipherHandle returns is
 * written in place of the original value.
 */
package com.gartera.cipher;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class CipherSerializer extends JsonSerializer<Object> {

  private static ObjectMapper mapper = new ObjectMapper();

  private CipherHandle cipherHandle;
  private Cipher cipher;

  public CipherSerializer(CipherHandle cipherHandle){
    this.cipherHandle = cipherHandle;
  }

  @Override
  public void serialize(Object o, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
    // setCipher must be called before use, and the modifier does so for each marked property.
    if (cipher != null && o != null){
      String json = o instanceof String ? (String) o : mapper.writeValueAsString(o);
      Object value = cipherHandle.encryptHandle(cipher,json);
      jsonGenerator.writeObject(value);
    }
  }

  public void setCipher(Cipher cipher) {
    this.cipher = cipher;
  }

  public CipherHandle getCipherHandle() {
    return cipherHandle;
  }
}
