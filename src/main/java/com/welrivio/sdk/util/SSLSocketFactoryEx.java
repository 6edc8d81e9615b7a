/*
 * Builds one TLS SSLContext whose trust manager is a TrustAllManager and forwards every
 * SSLSocketFactory method to that context's factory. Null key managers mean no client certificate
 * is offered, and a null SecureRandom lets the provider use its default. Http creates one instance
 * on demand and reuses it for HTTPS connections until destroyHttpClient.
 */
package com.welrivio.sdk.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * HTTPS 连接用的套接字工厂：证书由 TrustAllManager（即系统默认的校验）检查。
 */
final class SSLSocketFactoryEx extends SSLSocketFactory {
	private final SSLSocketFactory factory;

	SSLSocketFactoryEx() throws Exception {
		SSLContext context = SSLContext.getInstance("TLS");
		// this is handed out while factory is still null, so nothing may call this factory's
		// methods before the constructor returns.
		context.init(null, new TrustManager[] { new TrustAllManager(this) }, null);
		factory = context.getSocketFactory();
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return factory.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return factory.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over a socket that is already connected.
		return factory.createSocket(s, host, port, autoClose);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return factory.createSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
			throws IOException {
		return factory.createSocket(address, port, localAddress, localPort);
	}
}
