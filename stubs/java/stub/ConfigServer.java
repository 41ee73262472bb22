// Stand-in for the app config server: answers the form POST's appPackage with that package's
// entry of the apps JSON it was given, or {} for an unknown package.
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ConfigServer {
	private final HttpServer server;

	/** Starts on a free port of 127.0.0.1; apps maps each package name to its entry. */
	public ConfigServer(JSONObject apps) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/checkAppsInfo", exchange -> {
			String appPackage = "";
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : form.split("&")) {
				if (pair.startsWith("appPackage=")) {
					appPackage = URLDecoder.decode(pair.substring(11), StandardCharsets.UTF_8);
				}
			}
			JSONObject entry = apps.optJSONObject(appPackage);
			byte[] body = (entry == null ? "{}" : entry.toString()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/checkAppsInfo";
	}

	public void stop() {
		server.stop(0);
	}
}
