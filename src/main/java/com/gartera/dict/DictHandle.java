/*
 * Resolves a dictionary label for a value; the suffix names the extra output field.
 */
package com.gartera.dict;

import com.gartera.config.Handle;

public interface DictHandle extends Handle {

    Object getDictContent(Dict dict,String fieldValue);

    default String getSuffix(){
        return "_Dict";
    }
}
