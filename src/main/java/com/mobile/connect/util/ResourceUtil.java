package com.mobile.connect.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * Loads classpath resources, optionally verifying a salted SHA-256 checksum first.
 */
public class ResourceUtil {

	/**
	 * Returns the {@link InputStream} for provided resource. The resource's
	 * content plus a salt is hashed with SHA-256 and compared to the required
	 * checksum before the stream is acquired.
	 * 
	 * @param resourceName
	 *            The name of the resource (without leading "/")
	 * @param requiredChecksum
	 *            The resource's expected salted SHA256-checksum
	 * @return The {@link InputStream} or null if checksum does not match
	 */
	public static InputStream getResourceAsStream(String resourceName,
			String requiredChecksum) {

		// generate check-sum
		MessageDigest messageDigest;
		try {
			messageDigest = java.security.MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}

		if (messageDigest == null) {
			return null;
		}

		InputStream resourceStream = ResourceUtil.class
				.getResourceAsStream("/" + resourceName);
		InputStream messageInputStream = new BufferedInputStream(resourceStream);

		try {
			int data;
			// Bytes are fed to the digest one at a time until the end of the stream.
			while ((data = messageInputStream.read()) != -1) {
				messageDigest.update((byte) data);
			}
		} catch (IOException e) {
			return null;

		} finally {
			try {
				messageInputStream.close();
				resourceStream.close();

			} catch (IOException e) {
				// ignore
			}
		}

		// The salt bytes are hashed after the resource content, so the expected checksum covers
		// the content followed by the salt.
		String passwordHashSalt = "SIGN_SALT_PLACEHOLDER";
		byte byteData[] = passwordHashSalt.getBytes(Charset.forName("UTF-8"));
		messageDigest.update(byteData);

		// hash
		byte[] msgSha256Bytes = messageDigest.digest();

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < msgSha256Bytes.length; ++i) {
			// Adding 0x100 forces three hex digits and substring drops the leading one, so every
			// byte gives exactly two digits. For example, 0x0a becomes "10a", then "0a".
			sb.append(Integer.toString((msgSha256Bytes[i] & 0xff) + 0x100, 16)
					.substring(1));
		}

		// The comparison ignores case, so the expected checksum may be upper or lower case hex.
		if (!sb.toString()
				.equalsIgnoreCase(requiredChecksum.toString())) {
			return null;
		}

		// A fresh stream is opened because the one used for hashing was consumed and closed.
		return ResourceUtil.class
				.getResourceAsStream("/" + resourceName);

	}

	public static String getVersion() {
		Properties prop = new Properties();
		try (InputStream versionStream = ResourceUtil.class
				.getResourceAsStream("/version.properties")) {
			prop.load(versionStream);
			String result = prop.getProperty("version");

			// An unsubstituted build placeholder means the properties came from a local build.
			if (result.equals("${project.version}")) {
				result = "local.android.build";
			}

			return result;

		} catch (IOException e) {
			// unable to read properties
			return "unknown";
		}
	}

}
