/*
 * Stand-in server for the city's download host: GET {root}files/{name} answers the file
 * stubs/data/files/{name} (bottom-navigation icons, app packages offered in the side drawer).
 */
package cn.welravia.stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

class FileServer implements HttpHandler {

	private final File dir;

	FileServer(File dir) {
		this.dir = dir;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		File f = new File(dir, name);
		boolean found = !name.contains("/") && !name.startsWith(".") && f.isFile();
		byte[] bytes = found ? Files.readAllBytes(f.toPath()) : new byte[0];
		exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
