// The replacement for the app's backend, which can't be had (see README): an HTTP server on loopback.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement for the youqu backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every endpoint the app calls (see Api), routing on the last path segment whatever the
 * host or prefix (/youqu/, /api/, /app/). Wire format: request values of EncryptedRequestParams
 * arrive Base64Mapper-encoded and answers go back Base64Mapper-encoded, except for the plain-params
 * calls (Api.PLAIN), which get plain JSON. Uploaded images are served back under .../img/NAME, the
 * pages the app opens in a WebView or browser (*.html) come from the reference data.
 */
public class YouquServer {
	private static final String UPPER = "MDXUPIBEJCTNKOGWRSFYVLZQAH", DIGITS = "2501864379";
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

	private final HttpServer http;
	final Api api = new Api();

	private YouquServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static YouquServer start(int port) {
		try {
			return new YouquServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		YouquServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("youqu 服务已启动: http://127.0.0.1:" + s.getPort() + "/youqu/");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String[] seg = ex.getRequestURI().getPath().split("/");
			String name = seg.length == 0 ? "" : seg[seg.length - 1];
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/youqu/";
			byte[] body = ex.getRequestBody().readAllBytes();
			if (seg.length > 1 && "img".equals(seg[seg.length - 2])) {
				byte[] img;
				synchronized (api) {
					img = api.images.get(name);
				}
				if (img == null && !name.startsWith("u")) {
					img = png(0x404040 | (name.hashCode() & 0xbfbfbf));
				}
				send(ex, img == null ? 404 : 200, img == null ? "no image".getBytes(UTF_8) : img,
						name.endsWith(".png") ? "image/png" : "image/jpeg");
				return;
			}
			if (name.endsWith(".html")) {
				String page = api.ref.getJSONObject("pages").getString(name);
				send(ex, page == null ? 404 : 200, ("<html><head><meta charset=\"utf-8\"></head><body>"
						+ (page == null ? "页面不存在" : page) + "</body></html>").getBytes(UTF_8), "text/html;charset=UTF-8");
				return;
			}
			if (name.endsWith(".ihtml")) {
				name = name.substring(0, name.length() - 6);
			}
			Map<String, String> p = new HashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
			} else {
				form(new String(body, UTF_8), p);
			}
			boolean plain = Api.PLAIN.contains(name);
			if (!plain) {
				p.replaceAll((k, v) -> decode(v));
			}
			String json;
			synchronized (api) {
				json = api.call(name, new Req(api, p, files, base)).toJSONString();
			}
			send(ex, 200, (plain ? json : encode(json)).getBytes(UTF_8), "text/plain;charset=UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, encode("{\"errorCode\":500,\"requestStatus\":\"fail\",\"errorTip\":\"服务器内部错误\"}").getBytes(UTF_8),
					"text/plain;charset=UTF-8");
		}
	}

	private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
			if (!m.find()) {
				continue;
			}
			String v = part.substring(h + 4);
			byte[] b = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(ISO_8859_1);
			if (part.substring(0, h).contains("filename=")) {
				files.put(m.group(1), b);
			} else {
				p.put(m.group(1), new String(b, UTF_8));
			}
		}
	}

	/** Base64Mapper.encode: standard Base64 (76-char lines, as Android's DEFAULT) with each character substituted. */
	static String encode(String s) {
		String b = Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(s.getBytes(UTF_8)) + "\n";
		StringBuilder sb = new StringBuilder();
		for (char c : b.toCharArray()) {
			sb.append(c >= 'A' && c <= 'Z' ? UPPER.charAt(c - 'A') : c >= 'a' && c <= 'z' ? Character.toLowerCase(UPPER.charAt(c - 'a'))
					: c >= '0' && c <= '9' ? DIGITS.charAt(c - '0') : c == '+' ? '#' : c == '/' ? '$' : c == '=' ? '%' : c);
		}
		return sb.toString();
	}

	/** Base64Mapper.decode; a value that isn't in that form is kept as it came. */
	static String decode(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(c >= 'A' && c <= 'Z' ? (char) ('A' + UPPER.indexOf(c)) : c >= 'a' && c <= 'z' ? (char) ('a' + UPPER.indexOf(Character.toUpperCase(c)))
					: c >= '0' && c <= '9' ? (char) ('0' + DIGITS.indexOf(c)) : c == '#' ? '+' : c == '$' ? '/' : c == '%' ? '=' : c);
		}
		try {
			String d = new String(Base64.getMimeDecoder().decode(sb.toString()), UTF_8);
			return encode(d).replaceAll("\\s", "").equals(s.replaceAll("\\s", "")) ? d : s;
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** A 48x48 PNG of one colour: the placeholder for the reference data's pictures. */
	static byte[] png(int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < 48; y++) {
				z.write(0);
				for (int x = 0; x < 48; x++) {
					z.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
				}
			}
		}
		DataOutputStream d = new DataOutputStream(out);
		d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(d, "IHDR", new byte[] { 0, 0, 0, 48, 0, 0, 0, 48, 8, 2, 0, 0, 0 });
		chunk(d, "IDAT", raw.toByteArray());
		chunk(d, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(ISO_8859_1));
		crc.update(data);
		d.writeInt(data.length);
		d.write(type.getBytes(ISO_8859_1));
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
