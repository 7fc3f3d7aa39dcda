package com.qq.weixin.mp.aes;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for WeChat's callback crypto sample (outside code): checks the SHA-1 signature of a
 * callback message and decrypts its Encrypt part (AES-256-CBC, key from the EncodingAESKey, IV its
 * first 16 bytes; plain text = 16 random bytes, 4-byte length, message, receiver id).
 */
public class WXBizMsgCrypt {

    private static final Pattern ENCRYPT = Pattern.compile("<Encrypt><!\\[CDATA\\[(.*?)]]></Encrypt>", Pattern.DOTALL);

    private final String token;
    private final byte[] aesKey;
    private final String receiveId;

    /**
     * The key's length is not checked here, while WeChat's sample throws its AesException for an
     * EncodingAESKey that is not 43 characters long.
     */
    public WXBizMsgCrypt(String token, String encodingAesKey, String receiveId) {
        this.token = token;
        this.aesKey = Base64.getMimeDecoder().decode(encodingAesKey + "=");
        this.receiveId = receiveId;
    }

    public String decryptMsg(String msgSignature, String timeStamp, String nonce, String postData) throws Exception {
        Matcher matcher = ENCRYPT.matcher(postData);
        // Failures here throw IllegalArgumentException or a crypto exception, where the sample
        // throws AesException carrying an error code.
        if (!matcher.find()) {
            throw new IllegalArgumentException("xml has no Encrypt");
        }
        String encrypt = matcher.group(1);
        if (!signature(timeStamp, nonce, encrypt).equals(msgSignature)) {
            throw new IllegalArgumentException("signature mismatch");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Arrays.copyOfRange(aesKey, 0, 16)));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encrypt));
        plain = Arrays.copyOfRange(plain, 0, plain.length - plain[plain.length - 1]);
        int length = ByteBuffer.wrap(plain, 16, 4).getInt();
        String from = new String(plain, 20 + length, plain.length - 20 - length, StandardCharsets.UTF_8);
        if (!from.equals(receiveId)) {
            throw new IllegalArgumentException("receiveId mismatch");
        }
        return new String(plain, 20, length, StandardCharsets.UTF_8);
    }

    private String signature(String timeStamp, String nonce, String encrypt) throws Exception {
        String[] parts = {token, timeStamp, nonce, encrypt};
        Arrays.sort(parts);
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
