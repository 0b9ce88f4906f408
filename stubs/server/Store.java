// Part of the replacement for the app's backend, which can't be had (see README): the in-memory state.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * State of the replacement server (see YouquServer): in-memory tables of JSON rows keyed by one
 * id sequence, the reference data of /server/reference-data.json, and the builders of the items
 * the app's VOs read.
 */
class Store {
	final JSONObject ref;
	final Map<String, Map<Integer, JSONObject>> db = new HashMap<>();
	final Map<String, byte[]> images = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	int seq = 1000;

	Store() {
		try (InputStream in = Store.class.getResourceAsStream("/server/reference-data.json")) {
			ref = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// The universities' own tribes (no creator) are the ones offered at registration.
		for (JSONObject u : arr(ref, "universities")) {
			for (JSONObject t : arr(u, "tribes")) {
				JSONObject o = new JSONObject(t);
				o.put("id", t.getIntValue("tribeId"));
				o.put("universityId", u.getString("universityId"));
				o.put("userId", 0);
				o.put("createTime", now());
				tab("tribe").put(o.getIntValue("id"), o);
			}
		}
	}

	static Req.Refuse no(String tip) {
		return new Req.Refuse(1, tip);
	}

	/** Refuses the call with tip when c holds. */
	static void deny(boolean c, String tip) {
		if (c) {
			throw no(tip);
		}
	}

	static long now() {
		return System.currentTimeMillis();
	}

	static int id(JSONObject o) {
		return o.getIntValue("id");
	}

	static int uid(JSONObject o) {
		return o.getIntValue("userId");
	}

	/** o with the given key/value pairs added. */
	static JSONObject with(JSONObject o, Object... kv) {
		o.putAll(obj(kv));
		return o;
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static JSONObject pick(JSONObject src, String... keys) {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			o.put(k, src.get(k));
		}
		return o;
	}

	static <T> List<Object> map(Collection<T> l, Function<T, Object> f) {
		List<Object> out = new ArrayList<>();
		l.forEach(x -> out.add(f.apply(x)));
		return out;
	}

	@SuppressWarnings("unchecked")
	static List<JSONObject> arr(JSONObject o, String k) {
		return o.containsKey(k) ? (List<JSONObject>) (List<?>) o.getJSONArray(k) : Collections.emptyList();
	}

	Map<Integer, JSONObject> tab(String t) {
		return db.computeIfAbsent(t, k -> new LinkedHashMap<>());
	}

	/** A new row: the next id, createTime now, then the given key/value pairs. */
	JSONObject add(String t, Object... kv) {
		JSONObject o = obj(kv);
		o.put("id", ++seq);
		o.put("createTime", now());
		tab(t).put(seq, o);
		return o;
	}

	/** Rows of t that pass f, oldest first. */
	List<JSONObject> all(String t, Predicate<JSONObject> f) {
		List<JSONObject> l = new ArrayList<>();
		tab(t).values().stream().filter(f).forEach(l::add);
		return l;
	}

	List<JSONObject> newest(String t, Predicate<JSONObject> f) {
		List<JSONObject> l = all(t, f);
		Collections.reverse(l);
		return l;
	}

	JSONObject first(String t, Predicate<JSONObject> f) {
		return tab(t).values().stream().filter(f).findFirst().orElse(null);
	}

	void del(String t, Predicate<JSONObject> f) {
		tab(t).values().removeIf(f);
	}

	JSONObject get(String t, int id, String what) {
		JSONObject o = tab(t).get(id);
		if (o == null) {
			throw no(what + "不存在");
		}
		return o;
	}

	static Predicate<JSONObject> is(String k, int v) {
		return o -> o.getIntValue(k) == v;
	}

	/** The page pageNo (0-based) of pageSize rows; the whole list when the call sends no pageSize. */
	static <T> List<T> page(List<T> l, Req r) {
		if (!r.p.containsKey("pageSize")) {
			return l;
		}
		int size = Math.max(1, r.i("pageSize")), from = r.i("pageNo") * size;
		return from >= l.size() || from < 0 ? Collections.emptyList() : l.subList(from, Math.min(l.size(), from + size));
	}

	/** Pictures of the reference data are names served under img/; uploads are already full URLs. */
	static String url(String s, Req r) {
		return s == null || s.isEmpty() || s.contains("://") ? (s == null ? "" : s) : r.base + "img/" + s;
	}

	static String fmt(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	/** The app's own rule (TimeFormat.getTimeStatus): 2 from 48 hours before start to the end, 3 after it, else 1. */
	static int status(JSONObject a) {
		long now = now(), end = a.getLongValue("endTime");
		return (a.getLongValue("startTime") - now) / 3600000 <= 48 && now < end ? 2 : now >= end ? 3 : 1;
	}

	JSONObject university(String id) {
		for (JSONObject u : arr(ref, "universities")) {
			if (u.getString("universityId").equals(id)) {
				return u;
			}
		}
		throw no("学校不存在");
	}

	String uniName(String id) {
		try {
			return university(id).getString("universityName");
		} catch (Req.Refuse e) {
			return "";
		}
	}

	String deptName(JSONObject u) {
		for (JSONObject d : arr(university(u.getString("universityId")), "departments")) {
			if (d.getString("departmentId").equals(u.getString("departmentId"))) {
				return d.getString("departmentName");
			}
		}
		return "";
	}

	String tagName(JSONObject a) {
		JSONObject t = tag(a.getString("activityTagId"));
		return t == null ? "" : t.getString("tagName");
	}

	JSONObject tag(String id) {
		for (JSONObject t : arr(ref, "activityTags")) {
			if (t.getString("activityTagId").equals(id)) {
				return t;
			}
		}
		return null;
	}

	JSONObject user(int id) {
		return tab("user").get(id);
	}

	JSONObject byPhone(String tel) {
		return first("user", u -> tel.equals(u.getString("telephone")));
	}

	/** Creator's nickname; the universities' own tribes have none. */
	String nick(int uid) {
		JSONObject u = user(uid);
		return u == null ? "官方" : u.getString("nickname");
	}

	JSONObject brief(int uid, Req r) {
		JSONObject u = user(uid);
		return u == null ? obj("userId", uid, "nickname", "", "headPhoto", "", "gender", 1)
				: obj("userId", uid, "nickname", u.get("nickname"), "headPhoto", url(u.getString("headPhoto"), r), "gender", u.get("gender"));
	}

	boolean friends(int a, int b) {
		return first("friend", f -> pair(f, a, b)) != null;
	}

	static boolean pair(JSONObject f, int a, int b) {
		int x = f.getIntValue("userId"), y = f.getIntValue("friendId");
		return x == a && y == b || x == b && y == a;
	}

	JSONObject actMember(int aid, int uid) {
		return first("actMember", m -> m.getIntValue("activityId") == aid && m.getIntValue("userId") == uid);
	}

	JSONObject tribeMember(int tid, int uid) {
		return first("tribeMember", m -> m.getIntValue("tribeId") == tid && m.getIntValue("userId") == uid);
	}

	static boolean approved(JSONObject m) {
		return m != null && m.getIntValue("checkStatus") == 2;
	}

	/** ActivityItem: list times are "yyyy-MM-dd HH:mm:ss" text, number is the places left. */
	JSONObject actItem(JSONObject a, Req r) {
		int aid = id(a), uid = a.getIntValue("userId");
		long joined = all("actMember", m -> m.getIntValue("activityId") == aid && approved(m) && m.getIntValue("userId") != uid).size();
		return obj("activityId", aid, "activityName", a.get("activityName"), "activityTag", tagName(a), "activityType", a.get("activityType"),
				"activityStatus", status(a), "photo", url(a.getString("photo"), r),
				"number", a.getIntValue("isLimit") == 1 ? Math.max(0, a.getIntValue("number") - joined) : 0,
				"startTime", fmt(a.getLongValue("startTime")), "endTime", fmt(a.getLongValue("endTime")),
				"createTime", fmt(a.getLongValue("createTime")), "user", nick(uid));
	}

	/** TribeInfo. */
	JSONObject tribeInfo(JSONObject t, Req r) {
		int tid = id(t);
		return obj("tribeId", tid, "tribeName", t.get("tribeName"), "photo", url(t.getString("photo"), r), "tribeType", t.get("tribeType"),
				"tribeNumber", all("tribeMember", m -> m.getIntValue("tribeId") == tid && approved(m)).size(),
				"nickname", nick(t.getIntValue("userId")), "tribeDescribe", t.get("tribeDescribe"));
	}

	/** A mailbox message: type 1 system, 2 activity, 3 tribe; from names its source. */
	void notify(int to, int type, String from, String message) {
		add("cmsg", "to", to, "type", type, "dynamicName", from, "message", message, "read", 0);
	}

	/** Red-tip flag for the creator of an item: 0 join request, 1 new theme (tribes); 2 new comment, 3 member in or out (activities). */
	void tip(int uid, int kind, int item) {
		if (first("tip", t -> is("userId", uid).test(t) && is("kind", kind).test(t) && is("item", item).test(t)) == null) {
			add("tip", "userId", uid, "kind", kind, "item", item);
		}
	}
}
