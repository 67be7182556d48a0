/*
 * Masking contract; it takes the annotation and the value as text and returns what gets written.
 */
package com.gartera.mask;

import com.gartera.config.Handle;

/**
 * 数据脱敏
 */
public interface DataMaskHandle extends Handle {

    Object dataMaskHandle(DataMask dataMask, String fieldValue);
}
