/*
 * Builds an Apache SSLSocketFactory whose trust store is read from the raw resource
 * R.raw.keystore, using the platform's default keystore type. The finally block closes the
 * resource stream even when loading fails. Any Throwable is logged and turned into a null return,
 * so callers get null instead of an exception.
 */
package com.lorvarix.mobile.mobile.http;

import android.content.Context;
import android.util.Log;

import com.lorvarix.mobile.goods.R;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLMyYiSocketFactory extends SSLSocketFactory {
	private static final String TAG = "SSLCustomSocketFactory";

	public SSLMyYiSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
	}

	public static SSLSocketFactory getSocketFactory(Context context) {
		try {
			InputStream caInput = context.getResources().openRawResource(R.raw.keystore);
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			try {
				keyStore.load(caInput, null);
			} finally {
				caInput.close();
			}
			return new SSLMyYiSocketFactory(keyStore);
		} catch (Throwable e) {
			Log.e(TAG, String.valueOf(e));
			return null;
		}
	}
}
