/*
 * Loads a table of named player configurations from an encrypted resource on the class path and
 * serves it through a lazily created singleton. The constructor derives a 16-byte AES key and IV
 * with getFSequence and reads the resource with readConfiguration. It then decrypts the data as
 * AES/CBC/PKCS5Padding and parses each line into a name mapped to a settings URL and master key.
 * getConfigurationKeys and getConfigurationFor only read that map, which is filled once during
 * construction.
 */
package com.renrovo.diva.presentation.instatiation.client;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class ClientConfiguration {
	
	private static ClientConfiguration instance = null;
	
	private static final String RAW_RESOURCE_NAME = "res/raw/settings_spec.bin";
	private static final int TEMP_BUFFER_SIZE = 256;

    private static final int KEY_INIT1 = 0;
    private static final int KEY_INIT2 = 1;
    private static final int KEY_LENGTH = 16;

    /**
     * A line must hold exactly three comma-separated fields: a word-character name, then two
     * values without spaces or commas. For example "main , a/b.json , k1" yields name "main", URL
     * "a/b.json" and key "k1".
     */
    private static final String CONFIGURATION_LINE_FORMAT = "\\s*(\\w+)\\s*,\\s*([^\\s,]+)\\s*,\\s*([^\\s,]+)";
	

    public class ConfigurationPair {
    	String settingsURL;
    	String masterKey;

        ConfigurationPair(String settingsURL, String masterKey) {
            this.settingsURL = settingsURL;
            this.masterKey = masterKey;
		}

    }

	/**
	 * Filled only by the constructor; when a name repeats, the later line's values replace the
	 * earlier ones.
	 */
	private HashMap<String, ConfigurationPair> configurations = new HashMap<String, ConfigurationPair>();
	

	private ClientConfiguration() throws IOException {
        byte[] emptyBufKey = getFSequence(KEY_INIT1, KEY_INIT2, KEY_LENGTH);
        // The IV is seeded from the last two key bytes, so it depends on the key sequence and must
        // be derived after it.
        byte[] emptyBufIv = getFSequence(emptyBufKey[KEY_LENGTH-2], emptyBufKey[KEY_LENGTH-1], KEY_LENGTH);
		byte[] encryptedBytes = readConfiguration(RAW_RESOURCE_NAME);
		// decrypt returns null on any failure, and extractConfigurations then adds nothing, so an
		// undecryptable resource gives an empty key list rather than an exception.
		String rawConfig = decrypt(emptyBufKey, emptyBufIv, encryptedBytes);
		extractConfigurations(rawConfig);

		test = rawConfig;
	}

    /**
     * Created on the first call; if construction throws, instance stays null and the next call
     * tries again.
     */
    public static ClientConfiguration getInstance() throws IOException
    {
    	if (instance == null)
    		instance = new ClientConfiguration();
        return instance;
    }

	public String getTest() { return test; }
	private String test;
	
	public String[] getConfigurationKeys() {
		Set<String> keys = configurations.keySet();
		return keys.toArray(new String[keys.size()]);
	}
	
	/**
	 * Throws IllegalArgumentException for an unknown or null key instead of returning null.
	 */
	public ConfigurationPair getConfigurationFor(String key) {
		ConfigurationPair res = configurations.get(key);
		if (res == null)
			throw new IllegalArgumentException("Configuration key'" + key + "' not found!");
		return res;
	}
	
	private void extractConfigurations(String rawConfig) {
		Pattern p = Pattern.compile(CONFIGURATION_LINE_FORMAT);

		if (rawConfig != null) {
			String[] confLines = rawConfig.split("\\n");
			for (String line : confLines) {
                // Trimming first lets indented '#' lines be skipped and strips any "\r" left over
                // from splitting on "\n".
                line = line.trim();
				if (line.startsWith("#"))
					continue;
				Matcher m = p.matcher(line);
				if (m.matches()) {
					String name = m.group(1);
					String url = m.group(2);
					String mc = m.group(3);
					configurations.put(name, new ConfigurationPair(url, mc));
				}
			}
		}
	}

	/**
	 * Each element is one plus the sum of the two running values, stored as that int's highest
	 * nonzero byte via bytefromInt; the running values themselves stay full ints.
	 */
	private final byte [] getFSequence(int first, int second, int length) {
		byte[] fib = new byte[length];
		for(int i = 0; i < length; i++) {
			int tmp = first + second + 1;
			fib[i] = bytefromInt(tmp);
			second = first;
			first = tmp;
		}
		return fib;
	}


	/**
	 * Returns the most significant nonzero byte, e.g. 0x1234 gives 0x12 and 0x7F gives 0x7F; zero
	 * gives 0.
	 */
	private final byte bytefromInt(int value) {
		byte h3 = (byte) (value >>> 24);
		byte h2 = (byte) (value >>> 16);
		byte h1 = (byte) (value >>> 8);
		byte h0 = (byte) (value);
		if (h3 != 0)
			return h3;
		if (h2 != 0)
			return h2;
		if (h1 != 0)
			return h1;
		return h0;
	}

	
	/**
	 * Reads the whole resource into memory in 256-byte chunks. A missing resource and a read error
	 * each surface as an IOException with its own message.
	 */
	private byte[] readConfiguration(final String name) throws IOException {
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		try {
			byte[] chunk = new byte[TEMP_BUFFER_SIZE];
			baos = new ByteArrayOutputStream();
			is = getClass().getClassLoader().getResourceAsStream(name);
			if (is == null)
				throw new FileNotFoundException(name);
	        int read;
	        while ( (read = is.read(chunk)) != -1)
	        	baos.write(chunk, 0, read);
		} catch (FileNotFoundException fnf) {
	        throw new IOException("Error: Configuration descriptor not found");
		} catch (IOException ioe) {
	        throw new IOException("Error: I/O Exception reading the configuration file");
		} finally {
			try { 
				if (baos != null) 
					baos.close();
			} catch (IOException ioe2) {
				throw new IOException("Error: I/O Exception reading the configuration file");
			}
			try {
				if (is != null)
					is.close();
			} catch (IOException ioe3){
				throw new IOException("Error: I/O Exception reading the configuration file");
			}
		}
       		
		return baos.toByteArray();
	}

    /**
     * Returns the plaintext decoded with the platform default charset, or null when the key, IV or
     * padding is wrong or any other exception occurs.
     */
    public String decrypt(byte[] key, byte[] iv, byte[] encrypted) {
        try{
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));

            byte[] original = cipher.doFinal(encrypted);
            if(original != null) {
                return new String(original);
            }
        } catch (Exception e) {
        }

        return null;
    }
}
