/*
 * Contract for building Jackson customisation from handles. The implementor supplies the
 * customizer object, and getSimpleModule gives each handle its own SimpleModule. A DictHandle or
 * DataMaskHandle gets only a serializer modifier. A CipherHandle gets both a serializer modifier
 * and a deserializer modifier. Any other Handle yields an empty module, which is still added to
 * the list.
 */
package com.gartera.config;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.gartera.cipher.CipherBeanDeserializerModifier;
import com.gartera.cipher.CipherBeanSerializerModifier;
import com.gartera.cipher.CipherDeserializer;
import com.gartera.cipher.CipherHandle;
import com.gartera.cipher.CipherSerializer;
import com.gartera.dict.DictBeanSerializerModifier;
import com.gartera.dict.DictHandle;
import com.gartera.dict.DictSerializer;
import com.gartera.mask.DataMaskBeanSerializerModifier;
import com.gartera.mask.DataMaskHandle;
import com.gartera.mask.DataMaskSerializer;

import java.util.ArrayList;
import java.util.List;

public interface JacksonCofig {


    Object jackson2ObjectMapperBuilderCustomizer();

    default List<Module> getSimpleModule(Handle... handles) {
        List<Module> list = new ArrayList<>();
        for (Handle handle : handles) {
            SimpleModule simpleModule = new SimpleModule();
            // The checks run in order, so a handle implementing several of these interfaces is set
            // up only for the first match; one that is both a DictHandle and a CipherHandle is
            // treated as a dictionary.
            if (handle instanceof DictHandle) {
                simpleModule.setSerializerModifier(new DictBeanSerializerModifier(new DictSerializer((DictHandle) handle)));
            } else if (handle instanceof CipherHandle) {
                simpleModule.setSerializerModifier(new CipherBeanSerializerModifier(new CipherSerializer((CipherHandle) handle)));
                simpleModule.setDeserializerModifier(new CipherBeanDeserializerModifier(new CipherDeserializer((CipherHandle) handle)));
            } else if (handle instanceof DataMaskHandle) {
                simpleModule.setSerializerModifier(new DataMaskBeanSerializerModifier(new DataMaskSerializer((DataMaskHandle) handle)));
            }
            list.add(simpleModule);
        }
        return list;
    }
}
