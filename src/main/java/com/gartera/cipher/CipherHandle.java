/*
 * Pluggable encryption contract; both methods receive the field's annotation and its value as
 * text.
 */
package com.gartera.cipher;

import com.gartera.config.Handle;

public interface CipherHandle extends Handle {

    Object encryptHandle(Cipher cipher,String fieldValue);

    Object decryptHandle(Cipher cipher,String fieldValue);
}
