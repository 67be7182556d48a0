/*
 * Jackson hook that gives each property marked Dict its own DictSerializer. That serializer is
 * bound to the property's annotation and shares the injected serializer's DictHandle. Nulls for
 * those properties go to NullSerializer, so a null is written as JSON null and no label field is
 * added.
 */
package com.gartera.dict;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import java.util.List;

public class DictBeanSerializerModifier extends BeanSerializerModifier {

    private DictSerializer dictSerializer;

    public DictBeanSerializerModifier(DictSerializer dictSerializer){
        this.dictSerializer = dictSerializer;
    }

    @Override
    public List<BeanPropertyWriter> changeProperties(SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyWriter> beanProperties) {
        for (BeanPropertyWriter beanProperty : beanProperties) {
            Dict dictAnnotation = beanProperty.getAnnotation(Dict.class);
            if (dictAnnotation != null){
                // One serializer per property, because the annotation is stored in the instance.
                DictSerializer serializer = new DictSerializer(dictSerializer.getDictHandle());
                serializer.setDict(dictAnnotation);
                beanProperty.assignSerializer(serializer);
                beanProperty.assignNullSerializer(NullSerializer.instance);
            }
        }
        return beanProperties;
    }
}
