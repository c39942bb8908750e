/*
 * Part of the cloud stand-in: the file storage the lock maker's cloud uploads pictures to through
 * Qiniu (what com.qiniu.android.storage.UploadManager reaches). commonUploadToken hands out tokens
 * made here; a PUT of a file's bytes to /upload/<key> with "Authorization: UpToken <token>" stores
 * it under the key when the token is one handed out (401 otherwise) and answers {"key", "hash"};
 * a GET of /upload/<key> serves the file back (404 for an unknown key). A key the app then sends
 * as a picture (userPhoto, keyGroupPic, keyPicUrl) is kept as the file's URL, which the app loads;
 * a cat-eye lock's snapshot is stored by the device itself (keep).
 */
package standin.cloud;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Uploads {

	static final String PATH = "/upload/";

	private final CloudServer server;
	/** upload token -> the user it was handed to */
	private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private final Map<String, String> types = new ConcurrentHashMap<>();

	Uploads(CloudServer server) {
		this.server = server;
	}

	String newToken(int userId) {
		String token = "up." + userId + "." + UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userId);
		return token;
	}

	/** a file a device stores (a cat-eye lock's snapshot); its URL */
	String keep(byte[] file, String type) {
		String key = UUID.randomUUID().toString().replace("-", "");
		files.put(key, file);
		types.put(key, type);
		return url(key);
	}

	/** the URL of an uploaded file for its key; any other value as it is */
	String url(String key) {
		return key != null && files.containsKey(key) ? server.getBaseUrl() + PATH + key : key;
	}

	void handle(HttpExchange ex) throws IOException {
		String key = ex.getRequestURI().getPath().substring(PATH.length());
		if ("GET".equals(ex.getRequestMethod())) {
			byte[] file = files.get(key);
			if (file == null) {
				send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, types.get(key), file);
			}
			return;
		}
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (key.isEmpty() || auth == null || !auth.startsWith("UpToken ") || !tokens.containsKey(auth.substring(8))) {
			send(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] file;
		try (InputStream in = ex.getRequestBody()) {
			file = in.readAllBytes();
		}
		files.put(key, file);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		types.put(key, type == null ? "application/octet-stream" : type);
		JsonObject answer = new JsonObject();
		answer.addProperty("key", key);
		try {
			answer.addProperty("hash", String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(file))));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
