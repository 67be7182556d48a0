/*
 * Jackson hook that gives each property marked DataMask its own DataMaskSerializer. That
 * serializer is bound to the property's annotation and shares the injected serializer's
 * DataMaskHandle. Nulls for those properties go to NullSerializer, so they are written as JSON
 * null and never passed to the handle.
 */
package com.gartera.mask;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import java.util.List;

public class DataMaskBeanSerializerModifier extends BeanSerializerModifier {

  private DataMaskSerializer dataMaskSerializer;

  public DataMaskBeanSerializerModifier(DataMaskSerializer dataMaskSerializer){
      this.dataMaskSerializer = dataMaskSerializer;
  }

  @Override
  public List<BeanPropertyWriter> changeProperties(SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyWriter> beanProperties) {
    for (BeanPropertyWriter beanProperty : beanProperties) {
      DataMask annotation = beanProperty.getAnnotation(DataMask.class);
      if (annotation != null){
        // A new instance is needed per property because the serializer stores one annotation.
        DataMaskSerializer serializer = new DataMaskSerializer(dataMaskSerializer.getDataMaskHandle());
        serializer.setDataMask(annotation);
        beanProperty.assignSerializer(serializer);
        beanProperty.assignNullSerializer(NullSerializer.instance);
      }
    }
    return beanProperties;
  }
}
