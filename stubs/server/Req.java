// Part of the replacement for the app's backend, which can't be had (see README): one request's parameters and caller.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One call to the replacement server (see YouquServer): its decoded form params, uploaded files,
 * the server's own base URL as the app reached it, and the user its userId/token name.
 */
class Req {
	final Map<String, String> p;
	final Map<String, byte[]> files;
	final String base;
	private final JSONObject me;

	Req(Store store, Map<String, String> p, Map<String, byte[]> files, String base) {
		this.p = p;
		this.files = files;
		this.base = base;
		String token = p.get("token"), uid = p.get("userId");
		// Calls without a token (the red-tip pair, the verification status) name the user by userId alone.
		JSONObject u = token != null ? store.first("user", x -> !token.isBlank() && token.equals(x.getString("token")))
				: uid == null ? null : store.tab("user").get(toInt(uid));
		me = u != null && uid != null && toInt(uid) != u.getIntValue("id") ? null : u;
	}

	/** The calling user; code 110 (the app's "logged in elsewhere") when the token is unknown. */
	JSONObject me() {
		if (me == null) {
			throw new Refuse(110, "登录已失效，请重新登录");
		}
		return me;
	}

	int id() {
		return me().getIntValue("id");
	}

	JSONObject meOrNull() {
		return me;
	}

	String s(String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	int i(String k) {
		return toInt(s(k));
	}

	long l(String k) {
		try {
			return Long.parseLong(s(k).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The trimmed value, refused with tip when it is empty. */
	String need(String k, String tip) {
		String v = s(k).trim();
		if (v.isEmpty()) {
			throw new Refuse(1, tip);
		}
		return v;
	}

	/** A comma-joined list of ids. */
	List<Integer> ids(String k) {
		List<Integer> l = new ArrayList<>();
		for (String x : s(k).split(",")) {
			if (!x.isBlank()) {
				l.add(toInt(x));
			}
		}
		return l;
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A refusal: its code and Chinese tip go back as errorCode / errorTip. */
	static class Refuse extends RuntimeException {
		final int code;

		Refuse(int code, String tip) {
			super(tip, null, false, false);
			this.code = code;
		}
	}
}
