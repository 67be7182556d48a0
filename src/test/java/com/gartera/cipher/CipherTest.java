/*
 * Round-trips beans through a mapper whose module gets only a Base64 cipher handle, checking that
 * Cipher fields are encoded in the JSON and decoded on read, including Integer and inherited
 * fields. A class with no Cipher field must still deserialize by plain Jackson rules such as
 * JsonProperty renames. The lambda JacksonCofig returns null from its one abstract method because
 * only the default getSimpleModule is used.
 */
package com.gartera.cipher;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gartera.config.JacksonCofig;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

public class CipherTest {

  /**
   * 测试用的可逆加密: Base64
   */
  public static class Base64CipherHandle implements CipherHandle {
    @Override
    public Object encryptHandle(Cipher cipher, String fieldValue) {
      // Plain Base64, so decrypt(encrypt(s)) returns s and results are easy to check.
      return Base64.getEncoder().encodeToString(fieldValue.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decryptHandle(Cipher cipher, String fieldValue) {
      return new String(Base64.getDecoder().decode(fieldValue), StandardCharsets.UTF_8);
    }
  }

  public static class Account {
    @Cipher
    public String phone;
    @Cipher
    public Integer pin;
    @Cipher
    public String secret;
    public String name;
    public Integer age;
  }

  public static class VipAccount extends Account {
    public String level;
  }

  public static class Plain {
    @JsonProperty("full_name")
    public String name;
  }

  /**
   * One mapper shared by every test in the class.
   */
  private final ObjectMapper mapper = new ObjectMapper()
      .registerModules(((JacksonCofig) () -> null).getSimpleModule(new Base64CipherHandle()));

  @Test
  void cipherFieldsAreEncryptedAndReadBack() throws Exception {
    Account account = new Account();
    account.phone = "13812345678";
    account.pin = 4321;
    account.name = "Tom";
    account.age = 30;

    String json = mapper.writeValueAsString(account);
    // Checks that the raw digits of both ciphered fields are absent from the encoded JSON.
    assertFalse(json.contains("13812345678") || json.contains("4321"), json);

    Account read = mapper.readValue(json, Account.class);
    assertEquals("13812345678", read.phone);
    assertEquals(4321, read.pin);
    // A Cipher field left null must still read back as null.
    assertNull(read.secret);
    assertEquals("Tom", read.name);
    assertEquals(30, read.age);
  }

  @Test
  void inheritedFieldsAreReadBack() throws Exception {
    VipAccount account = new VipAccount();
    account.phone = "13812345678";
    account.name = "Tom";
    account.level = "gold";

    // VipAccount declares no Cipher field itself; phone is decoded only because the annotated
    // field inherited from Account is found.
    VipAccount read = mapper.readValue(mapper.writeValueAsString(account), VipAccount.class);
    assertEquals("13812345678", read.phone);
    assertEquals("Tom", read.name);
    assertEquals("gold", read.level);
  }

  @Test
  void classWithoutCipherReadsAsPlainJackson() throws Exception {
    // With no Cipher field, Jackson's own deserializer is kept, so the full_name rename still
    // applies.
    assertEquals("Tom", mapper.readValue("{\"full_name\":\"Tom\"}", Plain.class).name);
  }
}
