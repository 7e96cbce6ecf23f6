/*
 * Decrypts Base64 text whose bytes were XOR-masked, using a key and an IV taken as two
 * 16-character halves of a hex digest. The context and dkey overloads build that digest from
 * STR_KEY plus the package name or a caller string, split it, and pass the halves to decrypt or
 * the three-argument decryptB. Those two Base64-decode, unmask each byte with a fixed XOR
 * constant, then run the Cipher named by STR_KEY in decrypt mode. Errors are swallowed and
 * reported as null or an empty string instead of thrown.
 */
package com.mirotro.cmlib.bl;

import android.content.Context;
import android.util.Base64;

import com.mirotro.cmlib.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptHelper
{
    /**
     * Serves as the MessageDigest algorithm name, the Cipher transformation, and the prefix joined
     * before the package name or dkey during key derivation.
     */
    private static final String STR_KEY = "";

    /**
     * Hashes the UTF-8 bytes of string and returns lowercase hex, two characters per digest byte,
     * so a 16-byte digest gives the 32 characters the callers split at 16 and 32; checked
     * exceptions are rethrown unchecked.
     */
    public static String md5(String string)
    {
        byte[] hash;
        try
        {
            hash = MessageDigest.getInstance(STR_KEY).digest(string.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash)
        {
            // Integer.toHexString drops leading zeros, so byte 0x0a alone would give "a"; padding
            // keeps every byte at two characters, while byte -1 masks to 255 and gives "ff".
            if ((b & 0xFF) < 0x10)
            {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static String decrypt(String key, String initVector, String encrypted)
    {
        try
        {
            // Both strings are used as raw UTF-8 bytes; the 16-character hex halves from the
            // wrappers give a 16-byte AES key and a 16-byte IV.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance(STR_KEY);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original;
            byte[] tmp = Base64.decode(encrypted, Base64.NO_WRAP);
            // Undo the XOR mask applied on top of the ciphertext
            for (int i = 0; i < tmp.length; i++)
            {
                tmp[i] = (byte) (tmp[i] ^ (byte) 0x66);
            }
            original = cipher.doFinal(tmp);
            // The plaintext bytes are decoded with the platform default charset.
            return new String(original);
        }
        catch (Exception ex)
        {
            // Any failure here, such as bad Base64, a wrong key or IV length, or a padding error,
            // ends with null rather than an exception.
            ex.printStackTrace();

            LogUtil.d("SDKConfig", "decrypt ex=" + ex);
        }

        return null;
    }

    /**
     * Same steps as decrypt, but returns the plaintext bytes without turning them into a String.
     */
    public static byte[] decryptB(String key, String initVector, String encrypted)
    {
        try
        {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance(STR_KEY);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] tmp = Base64.decode(encrypted, Base64.NO_WRAP);
            for (int i = 0; i < tmp.length; i++)
            {
                tmp[i] = (byte) (tmp[i] ^ (byte) 0x66);
            }
            return cipher.doFinal(tmp);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            LogUtil.d("SDKConfig", "decrypt ex=" + ex);
        }

        return null;
    }

    /**
     * Key and IV depend on the running app's package name; "" comes back only if derivation
     * throws, while a decryption failure still yields decrypt's null.
     */
    public static String decryptData(Context context, String data)
    {
        try
        {
            String sKey = STR_KEY;
            sKey = sKey + context.getPackageName();
            String keyHash = md5(sKey);

            // The first 16 hex characters become the key and the next 16 the IV; a digest shorter
            // than 16 bytes makes substring throw, which the catch turns into the fallback value.
            String skey = keyHash.substring(0, 16);
            String siv = keyHash.substring(16, 32);
            return decrypt(skey, siv, data);
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public static byte[] decryptB(Context context, String data)
    {
        try
        {
            String sKey = STR_KEY;
            sKey = sKey + context.getPackageName();

            String keyHash = md5(sKey);

            String skey = keyHash.substring(0, 16);
            String siv = keyHash.substring(16, 32);
            return decryptB(skey, siv, data);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Same derivation as the context overload, but with the caller's dkey in place of the package
     * name.
     */
    public static byte[] decryptB(String data, String dkey)
    {
        try
        {
            String sKey = STR_KEY;
            sKey = sKey + dkey;

            String keyHash = md5(sKey);

            String skey = keyHash.substring(0, 16);
            String siv = keyHash.substring(16, 32);
            return decryptB(skey, siv, data);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
