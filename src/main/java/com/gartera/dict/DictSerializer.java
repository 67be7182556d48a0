/*
 * Writes the original value, then a sibling field holding its label, named after the current field
 * plus the handle's suffix. The label comes from the inline dictMap when one is given. Otherwise
 * it comes from the DictHandle by dictCode. When neither is given, the label is null.
 */
package com.gartera.dict;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class DictSerializer extends JsonSerializer<Object> {

  private Dict dict;

  private DictHandle dictHandle;

  public DictSerializer(DictHandle dictHandle){
    this.dictHandle = dictHandle;
  }

  @Override
  public void serialize(Object o, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
    if (dict != null && o != null){
      // The value is written first so that the label field follows it inside the same object.
      jsonGenerator.writeObject(o);
      Object content = getDictContent(dict, String.valueOf(o));
      String fieldName = jsonGenerator.getOutputContext().getCurrentName();
      fieldName = fieldName.concat(dictHandle.getSuffix());
      jsonGenerator.writeObjectField(fieldName,content);
    }
  }

  public void setDict(Dict dict) {
    this.dict = dict;
  }

  public Object getDictContent(Dict dict,String fieldValue){
    // Only untrimmed empty strings count here, so a dictMap of just spaces with an empty dictCode
    // still reaches the handle branch.
    if ("".equals(dict.dictMap()) && "".equals(dict.dictCode())){
      return null;
    }else if ("".equals(dict.dictMap().trim())){
      return dictHandle.getDictContent(dict,fieldValue);
    }else {
      // Example: dictMap "1=On;0=Off" with value "0" splits into two pairs, matches "0=Off", and
      // returns "Off", giving "status":0,"status_Dict":"Off"; a value with no matching key returns
      // null.
      String[] dictPairs = dict.dictMap().split(dict.sepDict());
      for (String dictPair : dictPairs) {
        String[] keyValue = dictPair.split(dict.sepPair());
        if (fieldValue.equals(keyValue[0])) {
          return keyValue[1];
        }
      }
    }
    return null;
  }

  public DictHandle getDictHandle() {
    return dictHandle;
  }
}
