/*
 * Stand-in for the statistics collector (see README), for the test run only: an HTTPS server on
 * 127.0.0.1:443 with the certificate that the build makes (target/collector.p12). The run maps
 * the collector's host name to 127.0.0.1 (jdk.net.hosts.file) and trusts that certificate
 * (javax.net.ssl.trustStore). It decodes each post and answers with the text it is given.
 */
package com.talrezo.mobile.zhuamob;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

final class CollectorStandIn {

	/**
	 * Holds each post's decoded JSON in arrival order; it is synchronized because the server's
	 * handler adds entries on its own thread while the test thread reads them.
	 */
	final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
	/**
	 * The reply body for every request; it is volatile so a value a test sets is seen by the
	 * server thread on the next post. The default answers with UID 4711.
	 */
	volatile String answer = "{\"UID\":4711}";
	private final HttpsServer server;

	/**
	 * The constructor throws if the keystore file is missing or the port can't be bound, and each
	 * instance holds the port until stop() is called.
	 */
	CollectorStandIn() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/collector.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		// Only key managers are given, so the server presents the keystore's certificate while the
		// default trust managers and random source are used.
		tls.init(kmf.getKeyManagers(), null, null);
		// A backlog of 0 lets the system choose the queue length.
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			try (InputStream body = exchange.getRequestBody()) {
				String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
				// The body is read as a form whose only field, Msg, comes first. The prefix is cut
				// off, and the value is URL-decoded, Base64-decoded and zlib-inflated before being
				// parsed as JSON.
				String msg = URLDecoder.decode(form.substring("Msg=".length()), "UTF-8");
				ByteArrayOutputStream json = new ByteArrayOutputStream();
				new InflaterInputStream(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(msg))).transferTo(json);
				received.add(new JSONObject(json.toString("UTF-8")));
			} catch (Exception e) {
				// A body that fails to decode is still recorded as an empty JSONObject, so tests
				// can see that a post arrived.
				received.add(new JSONObject());
			}
			// The reply goes out even after a decoding failure, with status 200 and its exact byte
			// length.
			byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
	}

	/**
	 * stop(0) closes the server without waiting for exchanges still in progress.
	 */
	void stop() {
		server.stop(0);
	}
}
