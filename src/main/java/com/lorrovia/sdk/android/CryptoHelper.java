package com.lorrovia.sdk.android;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CryptoHelper {

    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    private Cipher cipher;

    private CryptoHelper(String key) {
        ivSpec = new IvParameterSpec(key.getBytes());
        keySpec = new SecretKeySpec(key.getBytes(), "AES");
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        }
    }

    /**
     * The function decrypts a given string using a key and returns the decrypted string.
     * 
     * @param encrypted The encrypted string that needs to be decrypted.
     * @param key The "key" parameter is a String that represents the encryption key used to decrypt the
     * "encrypted" String.
     * 
     * @return The method is returning a decrypted String.
     */
    public static String decrypt(String encrypted, String key) throws Exception  {
        return new String(new CryptoHelper(key).decryptInternal(encrypted));
    }

	/**
	 * The function decrypts a given input string using a cipher and returns the decrypted byte array.
	 * 
	 * @param input The input parameter is a String that represents the encrypted data that needs to be
	 * decrypted.
	 * 
	 * @return The method is returning a byte array.
	 */
    private byte[] decryptInternal(String input) throws Exception {
        if (input == null || input.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(Base64.decode(input, Base64.DEFAULT));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    /**
     * The function encrypts a simple string using a provided key and returns the encrypted string.
     * 
     * @param simpleString The "simpleString" parameter is a string that represents the text that needs
     * to be encrypted.
     * @param key The "key" parameter is used to encrypt the simpleString data. It is a string value
     * that should be kept secret and only known by the sender and receiver of the encrypted data.
     * 
     * @return The method is returning a String representation of the encrypted data.
     */
    public static String encrypt(String simpleString, String key) throws Exception {
        return Base64.encodeToString(new CryptoHelper(key).encryptInternal(simpleString), Base64.DEFAULT);
    }

	/**
	 * The function encrypts a given string using a cipher and returns the encrypted byte array.
	 * 
	 * @param input The input parameter is a String that represents the data that needs to be encrypted.
	 * 
	 * @return The method is returning a byte array.
	 */
	private byte[] encryptInternal(String input) throws Exception {

		if (input == null || input.length() == 0){
			throw new Exception("Empty string");
		}

		try {
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			return cipher.doFinal(input.getBytes());
		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}

	}

}
