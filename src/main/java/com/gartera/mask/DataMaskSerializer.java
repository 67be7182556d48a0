/*
 * Writes a marked value in masked form. The value is turned into text with String.valueOf and
 * handed, with its annotation, to the DataMaskHandle. The handle's result is written in place of
 * the original.
 */
package com.gartera.mask;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class DataMaskSerializer extends JsonSerializer<Object> {

  private DataMask dataMask;

  private DataMaskHandle dataMaskHandle;

  public DataMaskSerializer(DataMaskHandle dataMaskHandle){
    this.dataMaskHandle = dataMaskHandle;
  }

  @Override
  public void serialize(Object o, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
    if (dataMask != null && o != null){
      // Non-string values are masked in their toString form; a Long phone number, for instance, is
      // masked as its digit text.
      Object value = dataMaskHandle.dataMaskHandle(dataMask,String.valueOf(o));
      jsonGenerator.writeObject(value);
    }
  }

  public void setDataMask(DataMask dataMask) {
    this.dataMask = dataMask;
  }

  public DataMaskHandle getDataMaskHandle() {
    return dataMaskHandle;
  }
}
