/*
 * Encrypts text block by block with plain DES and prints the cipher text as upper-case hex. Each 4
 * characters of data form one 8-byte block, which is run through one DES pass per 4-character
 * piece of k1, then k2, then k3.
 */
package com.norbeto.tourism.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 三重 DES 加密：数据与每个密钥按 4 个字符（64 位）分块，依次用 k1、k2、k3 的各块加密，输出十六进制
 */
public class Des {

    public String strEnc(String data, String k1, String k2, String k3) {
        StringBuilder hex = new StringBuilder();
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            for (int i = 0; i < data.length(); i += 4) {
                byte[] block = toBlock(data, i);
                for (String key : new String[]{k1, k2, k3}) {
                    // A null or empty key adds no pass and an 8-character key adds two, so the
                    // pass count follows the key lengths.
                    for (int j = 0; key != null && j < key.length(); j += 4) {
                        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(toBlock(key, j), "DES"));
                        block = cipher.doFinal(block);
                    }
                }
                for (byte b : block) {
                    // Each block gives 16 hex digits, so "abcde" becomes two blocks and 32 digits.
                    hex.append(String.format("%02X", b));
                }
            }
        } catch (Exception e) {
            // Any JCE failure is rethrown unchecked, so callers get no partial result.
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    /**
     * 从 start 起的 4 个字符，每个字符 16 位，不足补 0
     */
    private static byte[] toBlock(String s, int start) {
        byte[] block = new byte[8];
        byte[] chars = s.substring(start, Math.min(start + 4, s.length())).getBytes(StandardCharsets.UTF_16BE);
        System.arraycopy(chars, 0, block, 0, chars.length);
        return block;
    }
}
