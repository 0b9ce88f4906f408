// Part of the replacement for the app's backend, which can't be had (see README): the endpoints, one method each.
package server;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Endpoints of the replacement server (see YouquServer): one public method per endpoint, named as
 * the last path segment without ".ihtml". Each returns the payload that goes beside
 * errorCode/requestStatus/errorTip (null for none) or throws a Refuse with the reason.
 */
class Api extends Store {
	/** Calls whose params come plain and whose answer is plain JSON (TextResponseHandler). */
	static final Set<String> PLAIN = Set.of("uploadSingleImgByIsi", "NewupdateAppUserStatus", "access_token");
	private static final String[] BIND = { "qq", "weixin", "weibo" };
	private final Random random = new Random();

	JSONObject call(String name, Req r) {
		JSONObject out = obj("errorCode", 0, "requestStatus", "success", "errorTip", "");
		try {
			Object res = Api.class.getMethod(name, Req.class).invoke(this, r);
			if (res != null) {
				out.putAll((JSONObject) res);
			}
		} catch (NoSuchMethodException e) {
			out.putAll(obj("errorCode", 404, "requestStatus", "fail", "errorTip", "未知的接口：" + name));
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof Req.Refuse)) {
				throw new IllegalStateException(e.getCause());
			}
			out.putAll(obj("errorCode", ((Req.Refuse) e.getCause()).code, "requestStatus", "fail", "errorTip", e.getCause().getMessage()));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	// ---- account ----

	public JSONObject verifyTelephoneByIsi(Req r) {
		String tel = phone(r);
		deny(byPhone(tel) != null, "该手机号已注册");
		return code(tel);
	}

	public JSONObject forgetPwdVerifyTelephoneByIsi(Req r) {
		String tel = phone(r);
		deny(byPhone(tel) == null, "该手机号尚未注册");
		return code(tel);
	}

	public JSONObject alterTelephoneVerifyByIsi(Req r) {
		deny(!r.s("telephone").equals(r.me().getString("telephone")), "手机号与当前帐号不一致");
		return code(r.s("telephone"));
	}

	/** No SMS here: the code goes back in the answer, where the app reads it. */
	private JSONObject code(String tel) {
		String c = String.format("%06d", random.nextInt(1000000));
		codes.put(tel, c);
		return obj("verificationCode", c);
	}

	private static String phone(Req r) {
		String tel = r.s("telephone").trim();
		deny(!tel.matches("1[0-9]{10}"), "手机号格式不正确");
		return tel;
	}

	private static String password(Req r, String k) {
		String p = r.s(k);
		deny(!p.matches("[0-9a-zA-Z]{6,16}"), "密码须为6-16位字母或数字");
		return p;
	}

	public JSONObject getUniversityListByIsi(Req r) {
		return obj("universityList", map(arr(ref, "universities"), u -> pick(u, "universityId", "universityName")));
	}

	public JSONObject getOriginalTribeListByIsi(Req r) {
		String uni = university(r.s("universityId")).getString("universityId");
		return obj("imgServer", r.base, "tribeArray", map(all("tribe", t -> uid(t) == 0 && uni.equals(t.getString("universityId"))),
				t -> obj("tribeId", id(t), "tribeName", t.get("tribeName"), "photo", url(t.getString("photo"), r))));
	}

	public JSONObject registerByIsi(Req r) {
		String tel = phone(r);
		deny(byPhone(tel) != null, "该手机号已注册");
		String pwd = password(r, "userPassword"), nick = r.need("nickname", "请填写昵称");
		String uni = university(r.s("universityId")).getString("universityId");
		JSONObject u = add("user", "telephone", tel, "password", pwd, "nickname", nick, "gender", r.i("gender") == 2 ? 2 : 1,
				"universityId", uni, "schoolTime", r.s("schoolTime"), "accountType", 1, "accountStatus", 0, "headPhoto", "",
				"signature", "", "name", "", "age", "", "birthday", 0, "departmentId", "-1");
		bind(u, r.i("type"), r.s("openId"));
		for (int tid : r.ids("tribeId")) {
			JSONObject t = tab("tribe").get(tid);
			if (t != null && uid(t) == 0 && uni.equals(t.getString("universityId"))) {
				add("tribeMember", "tribeId", tid, "userId", id(u), "checkStatus", 2);
			}
		}
		return session(u, r);
	}

	/** A new token (the old one then answers 110) and the fields LoginVO reads. */
	private JSONObject session(JSONObject u, Req r) {
		u.put("token", UUID.randomUUID().toString().replace("-", ""));
		return with(pick(u, "token", "telephone", "nickname", "signature", "gender", "universityId", "schoolTime", "accountStatus",
				"accountType"), "userId", id(u), "headPhoto", url(u.getString("headPhoto"), r),
						"universityName", uniName(u.getString("universityId")),
				"imgServer", r.base, "bindingType", 0);
	}

	private JSONObject checkLogin(Req r) {
		JSONObject u = byPhone(r.s("telephone").trim());
		deny(u == null, "该手机号尚未注册");
		if (!u.getString("password").equals(r.s("userPassword"))) {
			throw new Req.Refuse(2, "密码错误");
		}
		return u;
	}

	public JSONObject loginByIsi(Req r) {
		return session(checkLogin(r), r);
	}

	public JSONObject loginBindByIsi(Req r) {
		JSONObject u = checkLogin(r);
		bind(u, r.i("type"), r.need("openId", "缺少第三方帐号"));
		return session(u, r);
	}

	public JSONObject thirdPartyLoginByIsi(Req r) {
		String k = bindKey(r), openId = r.need("openId", "缺少第三方帐号");
		JSONObject u = first("user", x -> openId.equals(x.getString(k)));
		return u == null ? obj("bindingType", 1) : session(u, r);
	}

	private static String bindKey(Req r) {
		int type = r.i("type");
		deny(type < 1 || type > 3, "第三方帐号类型不正确");
		return BIND[type - 1];
	}

	/** Binds openId of the given type to u, taking it from any other account. */
	private void bind(JSONObject u, int type, String openId) {
		if (type >= 1 && type <= 3 && !openId.isBlank()) {
			all("user", x -> openId.equals(x.getString(BIND[type - 1]))).forEach(x -> x.remove(BIND[type - 1]));
			u.put(BIND[type - 1], openId);
		}
	}

	/** WeChat's token exchange (sns/oauth2/access_token), which the address setting sends here: one openid per sign-in code. */
	public JSONObject access_token(Req r) {
		String code = r.need("code", "缺少code");
		// WeChat's answer also holds refresh_token and scope. Its openid is fixed for a given user
		// and app, whatever the code. Here the openid is derived from the code alone, so sending
		// the same code twice yields the same openid, and a new code yields a new one.
		return obj("access_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", 7200,
				"openid", "wx" + UUID.nameUUIDFromBytes(code.getBytes()).toString().replace("-", ""));
	}

	public JSONObject getRegisterClauseByIsi(Req r) {
		return obj("baseInfoUrl", ref.getString("clauseUrl"));
	}

	/** No mail or SMS here: the new password is the verification code the user was just sent. */
	public JSONObject resetUserPasswordByIsi(Req r) {
		String tel = r.s("telephone").trim();
		JSONObject u = byPhone(tel);
		deny(u == null, "该手机号尚未注册");
		deny(!codes.containsKey(tel), "请先获取验证码");
		u.put("password", codes.remove(tel));
		u.remove("token");
		return null;
	}

	public JSONObject logoutByIsi(Req r) {
		if (r.meOrNull() != null) {
			r.meOrNull().remove("token");
		}
		return null;
	}

	public JSONObject getUserAccountStatusByIsi(Req r) {
		return pick(r.me(), "accountStatus");
	}

	public JSONObject alterPasswordByIsi(Req r) {
		JSONObject u = r.me();
		deny(!u.getString("password").equals(r.s("userPassword")), "原密码错误");
		u.put("password", password(r, "newPassword"));
		return null;
	}

	public JSONObject alterTelephoneByIsi(Req r) {
		JSONObject u = r.me();
		String tel = phone(r);
		deny(byPhone(tel) != null, "该手机号已被使用");
		deny(!codes.containsKey(tel), "请先获取验证码");
		u.put("telephone", tel);
		return null;
	}

	public JSONObject emailValidateByIsi(Req r) {
		JSONObject u = r.me();
		String mail = r.need("email", "请填写邮箱");
		deny(university(u.getString("universityId")).getJSONArray("emailSuffixes").stream().noneMatch(s -> mail.endsWith("@" + s)),
				"该邮箱不是本校邮箱");
		u.put("email", mail);
		u.put("accountStatus", 1);
		notify(id(u), 1, "身份认证", "你的邮箱" + mail + "已通过身份认证");
		return null;
	}

	public JSONObject getEmailSuffixListByIsi(Req r) {
		r.me();
		return obj("emailSuffixArray", map(university(r.s("universityId")).getJSONArray("emailSuffixes"), s -> obj("emailSuffix", s)));
	}

	/** Takes the picture as Base64 text (uploadImg) or as a multipart file; the answer names its URL. */
	public JSONObject uploadSingleImgByIsi(Req r) {
		JSONObject u = r.me();
		byte[] img = r.files.get("uploadImg");
		try {
			img = img != null ? img : java.util.Base64.getMimeDecoder().decode(r.s("uploadImg"));
		} catch (IllegalArgumentException e) {
			throw no("图片数据有误");
		}
		deny(img.length == 0, "请选择图片");
		String name = "u" + (++seq) + (img[0] == (byte) 0x89 ? ".png" : ".jpg");
		images.put(name, img);
		if ("studentPhoto".equals(r.s("moduleName"))) {
			u.put("studentPhoto", r.base + "img/" + name);
		}
		return obj("imgUrl", r.base + "img/" + name);
	}

	/** Review of the student card: passes once the photo is in. */
	public JSONObject NewupdateAppUserStatus(Req r) {
		for (int uid : r.ids("userIds")) {
			JSONObject u = get("user", uid, "用户");
			deny(!u.containsKey("studentPhoto"), "请先上传学生证照片");
			u.put("accountStatus", 1);
			notify(uid, 1, "身份认证", "你的学生证已通过审核");
		}
		return null;
	}

	public JSONObject getThirdBindStatusByIsi(Req r) {
		JSONObject u = r.me();
		return obj("qqThird", u.containsKey("qq") ? 0 : 1, "weixinThird", u.containsKey("weixin") ? 0 : 1,
				"weiboThird", u.containsKey("weibo") ? 0 : 1);
	}

	/** errorCode 1 when openId is bound to another account (the app then offers continueThirdBindByIsi). */
	public JSONObject thirdBindByIsi(Req r) {
		JSONObject u = r.me();
		String k = bindKey(r), openId = r.need("openId", "缺少第三方帐号");
		JSONObject other = first("user", x -> openId.equals(x.getString(k)));
		deny(other != null && other != u, "该第三方帐号已绑定其他帐号");
		u.put(k, openId);
		return null;
	}

	public JSONObject continueThirdBindByIsi(Req r) {
		bindKey(r);
		bind(r.me(), r.i("type"), r.need("openId", "缺少第三方帐号"));
		return null;
	}

	public JSONObject releaseThirdBindByIsi(Req r) {
		deny(r.me().remove(bindKey(r)) == null, "尚未绑定该帐号");
		return null;
	}

	// ---- profile, friends, messages ----

	public JSONObject getUserInfoByIsi(Req r) {
		int me = r.id();
		JSONObject u = get("user", r.i("searchUserId"), "用户");
		int uid = id(u);
		return with(pick(u, "nickname", "name", "gender", "age", "birthday", "schoolTime", "signature", "departmentId"), "userId", uid,
				"headPhoto", url(u.getString("headPhoto"), r), "universityName", uniName(u.getString("universityId")), "departmentName", deptName(u),
				"systemTime", now(), "isFriend", uid == me ? 0 : friends(me, uid) ? 1 : 2,
				"tribeList", map(all("tribeMember", m -> uid(m) == uid && approved(m)), m -> {
					JSONObject t = tab("tribe").get(m.getIntValue("tribeId"));
					return obj("tribeId", id(t), "tribeName", t.get("tribeName"), "tribePhoto", url(t.getString("photo"), r));
				}), "activityList", map(all("actMember", m -> uid(m) == uid && approved(m)), m -> {
					JSONObject a = tab("act").get(m.getIntValue("activityId"));
					return obj("activityId", id(a), "activityName", a.get("activityName"), "activityPhoto", url(a.getString("photo"), r));
				}));
	}

	public JSONObject getUserInfoDetailedByIsi(Req r) {
		return getUserInfoByIsi(r);
	}

	public JSONObject addUserFriendByIsi(Req r) {
		int me = r.id(), f = id(get("user", r.i("friendUserId"), "用户"));
		deny(me == f, "不能添加自己为好友");
		deny(friends(me, f), "你们已经是好友了");
		add("friend", "userId", me, "friendId", f);
		notify(f, 1, nick(me), nick(me) + "添加你为好友");
		return null;
	}

	public JSONObject getDepartmentListByIsi(Req r) {
		r.me();
		return obj("departmentArray", map(arr(university(r.s("universityId")), "departments"), d -> pick(d, "departmentId", "departmentName")));
	}

	public JSONObject updateUserInfoByIsi(Req r) {
		JSONObject u = r.me();
		u.put("nickname", r.need("nickname", "昵称不能为空"));
		for (String k : new String[] { "name", "schoolTime", "departmentId", "signature", "age" }) {
			if (r.p.containsKey(k)) {
				u.put(k, r.s(k));
			}
		}
		// "http://default.com" is what the app sends when there is no head photo.
		if (!r.s("headPhoto").isEmpty()) {
			u.put("headPhoto", r.s("headPhoto").equals("http://default.com") ? "" : r.s("headPhoto"));
		}
		return null;
	}

	private List<Integer> friendIds(int me) {
		List<Integer> l = new ArrayList<>();
		all("friend", f -> uid(f) == me || is("friendId", me).test(f))
				.forEach(f -> l.add(uid(f) == me ? f.getIntValue("friendId") : uid(f)));
		return l;
	}

	/** receiveType 1/2: friends to invite to activity/tribe receiveId, so those already in it are left out. */
	public JSONObject getUserFriendListByIsi(Req r) {
		int me = r.id(), type = r.i("receiveType"), item = r.i("receiveId");
		List<Integer> l = friendIds(me);
		l.removeIf(f -> type == 1 && actMember(item, f) != null || type == 2 && tribeMember(item, f) != null);
		return obj("friendArray", map(l, f -> brief(f, r)));
	}

	public JSONObject deleteFriendUserByIsi(Req r) {
		int me = r.id(), f = r.i("friendId");
		deny(!friends(me, f), "对方不是你的好友");
		del("friend", x -> pair(x, me, f));
		return null;
	}

	private static boolean sees(JSONObject m, int me) {
		return (is("from", me).test(m) || is("to", me).test(m)) && !m.getBooleanValue("hidden" + me);
	}

	private static int other(JSONObject m, int me) {
		return m.getIntValue("from") == me ? m.getIntValue("to") : m.getIntValue("from");
	}

	public JSONObject getFriendMessagePreviewListByIsi(Req r) {
		int me = r.id();
		Map<Integer, JSONObject> last = new java.util.LinkedHashMap<>();
		newest("fmsg", m -> sees(m, me)).forEach(m -> last.putIfAbsent(other(m, me), m));
		return obj("systemTime", now(), "friendMessagePreviewArray", map(last.entrySet(), e -> {
			JSONObject o = brief(e.getKey(), r);
			boolean unread = first("fmsg", m -> sees(m, me) && is("from", e.getKey()).test(m) && is("read", 0).test(m)) != null;
			o.putAll(obj("message", e.getValue().get("message"), "createTime", e.getValue().get("createTime"), "systemTime", now(),
					"isRead", unread ? 0 : 1));
			return o;
		}));
	}

	public JSONObject deleteFriendMessageByIsi(Req r) {
		int me = r.id();
		List<Integer> users = r.ids("userIds");
		all("fmsg", m -> sees(m, me) && users.contains(other(m, me))).forEach(m -> m.put("hidden" + me, true));
		return null;
	}

	/** Page pageNo counts back from the newest message; each page is oldest first. */
	public JSONObject getFriendMessageListByIsi(Req r) {
		int me = r.id(), f = r.i("sendUserId"), size = Math.max(1, r.i("pageSize"));
		List<JSONObject> l = all("fmsg", m -> sees(m, me) && other(m, me) == f);
		int end = l.size() - r.i("pageNo") * size;
		return obj("systemTime", now(),
				"friendMessageArray", map(end <= 0 ? List.of() : l.subList(Math.max(0, end - size), end),
				m -> with(brief(m.getIntValue("from"), r), "messageId", id(m), "message", m.get("message"), "createTime", m.get("createTime"),
						"systemTime", now())));
	}

	/** Friend and mailbox messages share the id sequence, so one call marks either. */
	public JSONObject messageReadByIsi(Req r) {
		int me = r.id();
		for (int mid : r.ids("messageId")) {
			JSONObject m = tab("fmsg").containsKey(mid) ? tab("fmsg").get(mid) : tab("cmsg").get(mid);
			if (m != null && m.getIntValue("to") == me) {
				m.put("read", 1);
			}
		}
		return null;
	}

	public JSONObject sendFriendMessageByIsi(Req r) {
		int me = r.id(), to = id(get("user", r.i("receiveUserId"), "用户"));
		String msg = r.need("message", "消息内容不能为空");
		deny(!friends(me, to), "对方不是你的好友");
		add("fmsg", "from", me, "to", to, "message", msg, "read", 0);
		return null;
	}

	public JSONObject deleteMessageByIsi(Req r) {
		int me = r.id();
		for (int mid : r.ids("messageIds")) {
			JSONObject m = tab("fmsg").get(mid);
			if (m != null && sees(m, me)) {
				m.put("hidden" + me, true);
			}
			tab("cmsg").values().removeIf(c -> id(c) == mid && is("to", me).test(c));
		}
		return null;
	}

	private int unread(int me, int type) {
		return all("cmsg", c -> is("to", me).test(c) && is("type", type).test(c) && is("read", 0).test(c)).size();
	}

	public JSONObject getMailboxListByIsi(Req r) {
		int me = r.id();
		return obj("friendMessageUnreadNumber", all("fmsg", m -> is("to", me).test(m) && sees(m, me) && is("read", 0).test(m)).size(),
				"systemMessageUnreadNumber", unread(me, 1), "activityMessageUnreadNumber", unread(me, 2), "tribeMessageUnreadNumber", unread(me, 3));
	}

	public JSONObject getClassifyMessageListByIsi(Req r) {
		int me = r.id(), type = r.i("messageType");
		return obj("messageArray", map(page(newest("cmsg", c -> is("to", me).test(c) && is("type", type).test(c)), r),
				c -> obj("messageId", id(c), "dynamicName", c.get("dynamicName"), "message", c.get("message"), "createTime", c.get("createTime"),
						"systemTime", now(), "isRead", c.getString("read"))));
	}

	// ---- activities ----

	private JSONObject act(int id) {
		return get("act", id, "活动");
	}

	private JSONObject act(Req r) {
		return act(r.i("activityId"));
	}

	private JSONObject acts(Req r, Predicate<JSONObject> f) {
		return obj("activityArray", map(page(newest("act", f), r), a -> actItem(a, r)));
	}

	private JSONObject tribes(Req r, Predicate<JSONObject> f) {
		return obj("tribeArray", map(page(newest("tribe", f), r), t -> tribeInfo(t, r)));
	}

	public JSONObject getBannerListByIsi(Req r) {
		r.me();
		String uni = r.s("universityId");
		List<JSONObject> l = new ArrayList<>(arr(ref, "banners"));
		l.removeIf(b -> !uni.isEmpty() && !b.getString("universityId").isEmpty() && !uni.equals(b.getString("universityId")));
		return obj("bannerList", map(l, b -> with(new JSONObject(b), "bannerImg", url(b.getString("bannerImg"), r))));
	}

	public JSONObject getActivityListByIsi(Req r) {
		r.me();
		return acts(r, searched(r));
	}

	/** The search filters of the activity lists: universityId, activityType, activityStatus, activityTagId, activityName. */
	private static Predicate<JSONObject> searched(Req r) {
		String uni = r.s("universityId"), tag = r.s("activityTagId"), name = r.s("activityName").trim();
		int type = r.i("activityType"), st = r.i("activityStatus");
		return a -> (uni.isEmpty() || uni.equals(a.getString("universityId"))) && (type == 0 || is("activityType", type).test(a))
				&& (st == 0 || st == status(a)) && (tag.isEmpty() || tag.equals(a.getString("activityTagId"))) && a.getString("activityName").contains(name);
	}

	public JSONObject getActivityTagListByIsi(Req r) {
		r.me();
		return obj("activityTagArray", map(arr(ref, "activityTags"), t -> pick(t, "activityTagId", "tagName")));
	}

	public JSONObject getActivityDetailByIsi(Req r) {
		int me = r.id();
		JSONObject a = act(r);
		int aid = id(a), tid = a.getIntValue("tribeId");
		return with(pick(a, "activityName", "activityDescribe", "activityTagId", "activityType", "startTime", "endTime", "site", "userId",
				"cost", "charge", "isLimit", "number", "createTime"), "activityId", aid, "activityTag", tagName(a),
						"activityStatus", status(a), "photo", url(a.getString("photo"), r),
				"shareUrl", r.base + "share.html?activityId=" + aid, "nickname", nick(uid(a)),
				"memberCount", all("actMember", m -> is("activityId", aid).test(m) && approved(m)).size(),
				"commentCount", all("comment", is("activityId", aid)).size(), "isApply", actMember(aid, me) != null ? 1 : 0, "isAttention", 0,
				"tribeId", tid == 0 ? "" : String.valueOf(tid), "tribeName", tid == 0 ? "" : tab("tribe").get(tid).getString("tribeName"));
	}

	/** checkStatus 2 lists the approved members only; number is the count listed. */
	public JSONObject getActivityMemberListByIsi(Req r) {
		r.me();
		JSONObject a = act(r);
		int cs = r.i("checkStatus");
		List<JSONObject> l = all("actMember", m -> is("activityId", id(a)).test(m) && (cs == 0 || is("checkStatus", cs).test(m)));
		return obj("number", l.size(), "activityMemberArray", map(page(l, r), m -> with(brief(uid(m), r), "activityMemberId", id(m),
				"authorId", a.get("userId"), "checkStatus", m.get("checkStatus"), "manifesto", m.get("manifesto"))));
	}

	/** Enrolment waits for the creator's approval (checkActivityMemberByIsi). */
	public JSONObject applyActivityByIsi(Req r) {
		JSONObject u = r.me();
		JSONObject a = act(r);
		int aid = id(a), creator = uid(a);
		deny(u.getIntValue("accountStatus") != 1, "请先完成身份认证");
		deny(actMember(aid, id(u)) != null, "你已报名该活动");
		deny(status(a) == 3, "活动已结束");
		if (a.getIntValue("isLimit") == 1 && all("actMember", m -> is("activityId", aid).test(m) && approved(m) && uid(m) != creator)
				.size() >= a.getIntValue("number")) {
			throw no("报名人数已满");
		}
		add("actMember", "activityId", aid, "userId", id(u), "checkStatus", 1, "manifesto", r.need("manifesto", "请填写报名宣言"));
		tip(creator, 3, aid);
		notify(creator, 2, a.getString("activityName"), u.getString("nickname") + "报名了活动，等待你的审核");
		return null;
	}

	public JSONObject quitActivityByIsi(Req r) {
		int me = r.id();
		JSONObject a = act(r);
		deny(uid(a) == me, "发起人不能退出活动，可以解散活动");
		JSONObject m = actMember(id(a), me);
		deny(m == null, "你尚未报名该活动");
		tab("actMember").remove(id(m));
		tip(uid(a), 3, id(a));
		return null;
	}

	/** By the creator, or by the creator of the tribe it belongs to; the members are told. */
	public JSONObject deleteActivityByIsi(Req r) {
		int me = r.id();
		JSONObject a = act(r);
		int aid = id(a);
		JSONObject t = tab("tribe").get(a.getIntValue("tribeId"));
		deny(uid(a) != me && (t == null || uid(t) != me), "只能解散自己发起的活动");
		all("actMember", m -> is("activityId", aid).test(m) && uid(m) != me)
				.forEach(m -> notify(uid(m), 2, a.getString("activityName"), "活动「" + a.getString("activityName") + "」已解散"));
		del("actMember", is("activityId", aid));
		del("comment", is("activityId", aid));
		del("tip", is("item", aid));
		tab("act").remove(aid);
		return null;
	}

	/** status 4 approved member (or creator), 3 waiting for approval, 2 may enrol, 1 account not verified. */
	public JSONObject getUserJoinActivityStatusByIsi(Req r) {
		JSONObject u = r.me();
		JSONObject a = act(r);
		JSONObject m = actMember(id(a), id(u));
		return obj("status", m != null ? approved(m) ? 4 : 3 : u.getIntValue("accountStatus") == 1 ? 2 : 1, "activityStatus", status(a));
	}

	/** status 4 approved activity member, 5 approved member of its tribe, 3 waiting, 2 neither. */
	public JSONObject getTribeActivityUserStatusByIsi(Req r) {
		int me = r.id();
		JSONObject a = act(r);
		JSONObject m = actMember(id(a), me);
		return obj("status", approved(m) ? 4 : approved(tribeMember(a.getIntValue("tribeId"), me)) ? 5 : m != null ? 3 : 2);
	}

	public JSONObject getActivityCommentListByIsi(Req r) {
		r.me();
		int aid = id(act(r));
		return obj("systemTime", now(), "activityCommentArray", map(page(newest("comment", is("activityId", aid)), r),
				c -> with(brief(uid(c), r), "activityCommentId", id(c), "content", c.get("content"), "activityPhoto", c.get("activityPhoto"),
						"createTime", c.get("createTime"), "floor", c.get("floor"))));
	}

	public JSONObject addActivityCommentByIsi(Req r) {
		JSONObject u = r.me();
		JSONObject a = act(r);
		int aid = id(a), me = id(u);
		String content = r.need("content", "评论内容不能为空");
		deny(u.getIntValue("accountType") == 5, "运营帐号不能发表评论");
		deny(!approved(actMember(aid, me)) && !approved(tribeMember(a.getIntValue("tribeId"), me)), "只有活动成员才能发表评论");
		int floor = all("comment", is("activityId", aid)).stream().mapToInt(c -> c.getIntValue("floor")).max().orElse(0) + 1;
		add("comment", "activityId", aid, "userId", me, "content", content, "activityPhoto", r.s("imgUrl"), "floor", floor);
		if (uid(a) != me) {
			tip(uid(a), 2, aid);
		}
		return null;
	}

	public JSONObject deleteActivityCommentByIsi(Req r) {
		int me = r.id();
		return remove(r, "activityCommentIds", "comment", "评论",
				c -> deny(uid(c) != me && uid(act(c.getIntValue("activityId"))) != me, "只能删除自己的评论或自己活动下的评论"), c -> { });
	}

	/** Removes the rows of t named by ids once check has passed them all, then runs after on each. */
	private JSONObject remove(Req r, String ids, String t, String what, Consumer<JSONObject> check, Consumer<JSONObject> after) {
		List<JSONObject> l = new ArrayList<>();
		r.ids(ids).forEach(x -> l.add(get(t, x, what)));
		l.forEach(check);
		l.forEach(o -> tab(t).remove(id(o)));
		l.forEach(after);
		return null;
	}

	/** The tribes the user created: those it may publish activities for. */
	public JSONObject getManageTribeListByIsi(Req r) {
		int me = r.id();
		return tribes(r, is("userId", me));
	}

	/** submitType 1 creates (the creator becomes its first member), 2 updates. */
	public JSONObject addOrUpdateActivityByIsi(Req r) {
		JSONObject u = r.me();
		int me = id(u), tid = r.i("tribeId");
		String name = r.need("activityName", "请填写活动名称"), describe = r.need("activityDescribe", "请填写活动描述");
		String site = r.need("site", "请填写活动地点");
		deny(tag(r.s("activityTagId")) == null, "请选择活动标签");
		deny(r.l("endTime") < r.l("startTime"), "结束时间不能早于开始时间");
		deny(tid != 0 && uid(get("tribe", tid, "部落")) != me, "只能以自己创建的部落发布活动");
		deny(r.i("isLimit") == 1 && r.i("number") <= 0, "请填写人数限制");
		JSONObject a;
		if (r.i("submitType") == 2) {
			a = act(r);
			deny(uid(a) != me, "只能修改自己发起的活动");
			all("actMember", m -> is("activityId", id(a)).test(m) && uid(m) != me)
					.forEach(m -> notify(uid(m), 2, name, "活动「" + name + "」的信息已修改"));
		} else {
			deny(u.getIntValue("accountStatus") != 1, "请先完成身份认证");
			a = add("act", "userId", me, "universityId", r.s("universityId").isEmpty() ? u.getString("universityId") : r.s("universityId"));
			add("actMember", "activityId", id(a), "userId", me, "checkStatus", 2, "manifesto", "");
		}
		if (!r.s("photo").isEmpty() || !a.containsKey("photo")) {
			a.put("photo", r.s("photo"));
		}
		a.putAll(obj("activityName", name, "activityDescribe", describe, "site", site, "activityTagId", r.s("activityTagId"),
				"activityType", r.i("activityType") == 0 ? u.getIntValue("accountType") : r.i("activityType"), "tribeId", tid,
				"cost", r.i("cost"), "charge", r.i("charge"), "isLimit", r.i("isLimit"), "number", r.i("number"),
				"startTime", r.l("startTime"), "endTime", r.l("endTime")));
		a.putIfAbsent("seen", status(a));
		return obj("activityId", id(a));
	}

	/** With the manager's filters (activityType sent): the activities the user created that pass them; else also those it joined. */
	public JSONObject getMyActivityListByIsi(Req r) {
		int me = r.id();
		boolean manage = r.p.containsKey("activityType");
		Predicate<JSONObject> f = searched(r);
		return acts(r, a -> uid(a) == me ? !manage || f.test(a) : !manage && actMember(id(a), me) != null);
	}

	/** The user has looked at an activity (or tribe) it manages: its red tips go. */
	public JSONObject updateActivityByTimeStatus(Req r) {
		int me = r.id();
		boolean tribe = r.p.containsKey("tribeId");
		int item = r.i(tribe ? "tribeId" : "activityId");
		del("tip", t -> uid(t) == me && is("item", item).test(t));
		JSONObject a = tribe ? null : tab("act").get(item);
		if (a != null) {
			a.put("seen", status(a));
		}
		return null;
	}

	/** Red tips of the user's tribes and activities, in the five slots RedTipHandler reads; editActivit = time status changed since last look. */
	public JSONObject getActivityByTimeStatus(Req r) {
		int me = r.id();
		String[] lists = { "editTribe", "createCard", "createComment", "addOrdelUser", "editActivit" };
		String[] flags = { "timeStatus", "timePLStatus", "timePLStatus", "timeHyStatus", "timeStatus" };
		List<Object> out = new ArrayList<>();
		for (int k = 0; k < 5; k++) {
			int kind = k;
			List<Object> l = map(all("tip", t -> uid(t) == me && is("kind", kind).test(t)),
					t -> obj(kind < 2 ? "tribeId" : "activityId", t.get("item"), "userId", me, flags[kind], 1));
			if (k == 4) {
				all("act", a -> uid(a) == me && status(a) != a.getIntValue("seen"))
						.forEach(a -> l.add(obj("activityId", id(a), "userId", me, "timeStatus", 1)));
			}
			out.add(obj(lists[k], l));
		}
		return obj("activityMemberArray", out);
	}

	public JSONObject deleteActivityMemberByIsi(Req r) {
		int me = r.id();
		return remove(r, "activityMemberIds", "actMember", "成员", m -> {
			deny(uid(act(m.getIntValue("activityId"))) != me, "只有活动发起人才能移除成员");
			deny(uid(m) == me, "不能移除发起人自己");
		}, m -> {
			String name = act(m.getIntValue("activityId")).getString("activityName");
			notify(uid(m), 2, name, "你已被移出活动「" + name + "」");
		});
	}

	/** Approves an activity member or a tribe join request (memberId names either: one id sequence). */
	public JSONObject checkActivityMemberByIsi(Req r) {
		int me = r.id(), mid = r.i("memberId");
		JSONObject m = tab("actMember").get(mid);
		JSONObject owner = m != null ? act(m.getIntValue("activityId")) : tab("tribe").get(get("tribeMember", mid, "成员").getIntValue("tribeId"));
		m = m != null ? m : tab("tribeMember").get(mid);
		deny(uid(owner) != me, "只有创建者才能审核成员");
		m.put("checkStatus", 2);
		String name = owner.getString(owner.containsKey("tribeName") ? "tribeName" : "activityName");
		notify(uid(m), 1, name, "你加入「" + name + "」的申请已通过审核");
		return null;
	}

	public JSONObject sendActivityMessageByIsi(Req r) {
		int me = r.id();
		JSONObject a = act(r);
		String msg = r.need("message", "消息内容不能为空");
		deny(uid(a) != me, "只有活动发起人才能发送活动消息");
		return broadcast(all("actMember", m -> is("activityId", id(a)).test(m) && approved(m)), me, 2, a.getString("activityName"), msg);
	}

	public JSONObject sendTribeMessageByIsi(Req r) {
		int me = r.id();
		JSONObject t = get("tribe", r.i("tribeId"), "部落");
		String msg = r.need("message", "消息内容不能为空");
		deny(uid(t) != me, "只有部落创建者才能发送部落消息");
		return broadcast(all("tribeMember", m -> is("tribeId", id(t)).test(m) && approved(m)), me, 3, t.getString("tribeName"), msg);
	}

	private JSONObject broadcast(List<JSONObject> members, int me, int type, String from, String msg) {
		members.removeIf(is("userId", me));
		deny(members.isEmpty(), "暂无其他成员可以接收消息");
		members.forEach(m -> notify(uid(m), type, from, msg));
		return null;
	}

	public JSONObject InviteFriendByIsi(Req r) {
		JSONObject u = r.me();
		List<Integer> to = r.ids("receiveUserIds");
		deny(to.isEmpty(), "请选择要邀请的好友");
		boolean activity = r.i("receiveType") == 1;
		String name = activity ? act(r.i("receiveId")).getString("activityName") : get("tribe", r.i("receiveId"), "部落").getString("tribeName");
		for (int f : to) {
			deny(!friends(id(u), f), "只能邀请自己的好友");
		}
		String text = u.getString("nickname") + (activity ? "邀请你参加活动「" : "邀请你加入部落「") + name + "」";
		to.forEach(f -> notify(f, activity ? 2 : 3, name, text));
		return null;
	}

	private static long day(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** The user's calendar: activities it created or joined, per day of start, in the month of createTime. */
	public JSONObject getActivityCalendarListByIsi(Req r) {
		int me = r.id();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(day(r.l("createTime")));
		c.set(Calendar.DATE, 1);
		long from = c.getTimeInMillis();
		c.add(Calendar.MONTH, 1);
		long to = c.getTimeInMillis();
		List<JSONObject> mine = all("act", a -> actMember(id(a), me) != null && a.getLongValue("startTime") >= from && a.getLongValue("startTime") < to);
		TreeMap<Long, Integer> days = new TreeMap<>();
		mine.forEach(a -> days.merge(day(a.getLongValue("startTime")), 1, Integer::sum));
		return obj("dateArray", map(days.entrySet(), e -> obj("createTime", e.getKey(), "activityNumber", e.getValue())),
				"createActivityNumber", mine.stream().filter(is("userId", me)).count(),
				"joinActivityNumber", mine.stream().filter(is("userId", me).negate()).count(), "attentionActivityNumber", 0);
	}

	public JSONObject getCalendarDetailedByIsi(Req r) {
		int me = r.id();
		long d = day(r.l("time"));
		return acts(r, a -> actMember(id(a), me) != null && day(a.getLongValue("startTime")) == d);
	}

	// ---- tribes, themes, replies ----

	private JSONObject tribe(Req r) {
		return get("tribe", r.i("tribeId"), "部落");
	}

	public JSONObject getTribeListByIsi(Req r) {
		r.me();
		String uni = r.s("universityId"), name = r.s("tribeName").trim();
		int type = r.i("tribeType");
		return tribes(r, t -> (uni.isEmpty() || uni.equals(t.getString("universityId"))) && (type == 0 || is("tribeType", type).test(t))
				&& t.getString("tribeName").contains(name));
	}

	/** checkStatus: 0 not a member, 1 waiting for approval, 2 member. */
	public JSONObject getTribeDetailByIsi(Req r) {
		int me = r.id();
		JSONObject t = tribe(r);
		int tid = id(t);
		JSONObject m = tribeMember(tid, me);
		List<JSONObject> acts = all("act", is("tribeId", tid));
		return with(tribeInfo(t, r), "userId", t.get("userId"), "shareUrl", r.base + "share.html?tribeId=" + tid,
				"themeNumber", all("theme", is("tribeId", tid)).size(),
				"activityTotal", acts.size(), "activityConductNumber", acts.stream().filter(a -> status(a) == 2).count(),
				"checkStatus", m == null ? 0 : m.getIntValue("checkStatus"));
	}

	public JSONObject getTribeThemeListByIsi(Req r) {
		r.me();
		int tid = id(tribe(r));
		return obj("systemTime", now(), "tribeThemeArray", map(page(newest("theme", is("tribeId", tid)), r), th -> {
			JSONObject o = brief(uid(th), r);
			JSONObject u = user(uid(th));
			o.putAll(obj("tribeThemeID", id(th), "universityName", u == null ? "" : uniName(u.getString("universityId")),
					"themeName", th.get("themeName"),
					"themeContent", th.get("themeContent"), "themePhoto", th.get("themePhoto"), "createTime", th.get("createTime"),
					"praise", String.valueOf(all("praise", is("themeId", id(th))).size()),
							"replyNumber", String.valueOf(all("reply", is("themeId", id(th))).size())));
			return o;
		}));
	}

	/** The universities' own tribes admit at once; a user's tribe waits for its creator (errorCode 1). */
	public JSONObject joinTribeByIsi(Req r) {
		JSONObject u = r.me();
		JSONObject t = tribe(r);
		int tid = id(t), creator = uid(t);
		JSONObject m = tribeMember(tid, id(u));
		if (m != null) {
			throw approved(m) ? no("你已经是该部落成员") : new Req.Refuse(1, "已提交申请，请等待审核");
		}
		deny(u.getIntValue("accountStatus") != 1, "请先完成身份认证");
		add("tribeMember", "tribeId", tid, "userId", id(u), "checkStatus", creator == 0 ? 2 : 1);
		if (creator == 0) {
			return null;
		}
		tip(creator, 0, tid);
		notify(creator, 3, t.getString("tribeName"), u.getString("nickname") + "申请加入部落，等待你的审核");
		return obj("errorCode", 1, "errorTip", "已提交申请，请等待部落创建者审核");
	}

	public JSONObject quitTribeByIsi(Req r) {
		int me = r.id();
		JSONObject t = tribe(r);
		deny(uid(t) == me, "部落创建者不能退出部落");
		JSONObject m = tribeMember(id(t), me);
		deny(m == null, "你不是该部落成员");
		tab("tribeMember").remove(id(m));
		return null;
	}

	/** status 4 member, 3 waiting for approval, 2 not joined, 1 account not verified. */
	public JSONObject getUserJoinTribeStatusByIsi(Req r) {
		JSONObject u = r.me();
		JSONObject m = tribeMember(id(tribe(r)), id(u));
		return obj("status", m != null ? approved(m) ? 4 : 3 : u.getIntValue("accountStatus") == 1 ? 2 : 1);
	}

	public JSONObject addTribeByIsi(Req r) {
		JSONObject u = r.me();
		String name = r.need("tribeName", "请填写部落名称"), describe = r.need("tribeDescribe", "请填写部落简介");
		String uni = r.s("universityId").isEmpty() ? u.getString("universityId") : r.s("universityId");
		deny(u.getIntValue("accountStatus") != 1, "请先完成身份认证");
		deny(first("tribe", t -> name.equals(t.getString("tribeName")) && uni.equals(t.getString("universityId"))) != null, "该部落名称已存在");
		JSONObject t = add("tribe", "tribeName", name, "tribeDescribe", describe, "tribeType", r.i("tribeType"), "photo", r.s("tribePhoto"),
				"universityId", uni, "userId", id(u));
		add("tribeMember", "tribeId", id(t), "userId", id(u), "checkStatus", 2);
		return obj("tribeId", id(t));
	}

	public JSONObject updateTribe(Req r) {
		JSONObject t = tribe(r);
		deny(uid(t) != r.id(), "只有部落创建者才能修改部落资料");
		t.put("tribeDescribe", r.need("tribeDescribe", "请填写部落简介"));
		if (!r.s("tribePhoto").isEmpty()) {
			t.put("photo", r.s("tribePhoto"));
		}
		return null;
	}

	/** The tribes the user belongs to, created or joined (TribeManagerActivity opens the joined ones without the manage menu), with the search's filters. */
	public JSONObject getMyTribeListByIsi(Req r) {
		int me = r.id(), type = r.i("tribeType");
		return tribes(r, t -> approved(tribeMember(id(t), me)) && (type == 0 || is("tribeType", type).test(t))
				&& t.getString("tribeName").contains(r.s("tribeName").trim()));
	}

	/** headPhoto here is relative to imgServer: TribeMemberAdapter puts imgServer before it. */
	public JSONObject getTribeMemberListByIsi(Req r) {
		r.me();
		JSONObject t = tribe(r);
		int cs = r.i("checkStatus");
		List<JSONObject> l = all("tribeMember", m -> is("tribeId", id(t)).test(m) && (cs == 0 || is("checkStatus", cs).test(m)));
		return obj("memberNumber", String.valueOf(l.size()), "memberArray", map(page(l, r), m -> {
			JSONObject o = brief(uid(m), r);
			String head = o.getString("headPhoto");
			o.putAll(obj("headPhoto", head.startsWith(r.base) ? head.substring(r.base.length()) : head, "tribeMemberId", id(m),
					"checkStatus", m.get("checkStatus"), "createUserId", t.get("userId")));
			return o;
		}));
	}

	public JSONObject deleteTribeMemberByIsi(Req r) {
		int me = r.id();
		return remove(r, "tribeMemberIds", "tribeMember", "成员", m -> {
			deny(uid(tab("tribe").get(m.getIntValue("tribeId"))) != me, "只有部落创建者才能移除成员");
			deny(uid(m) == me, "不能移除创建者自己");
		}, m -> {
			String name = tab("tribe").get(m.getIntValue("tribeId")).getString("tribeName");
			notify(uid(m), 3, name, "你已被移出部落「" + name + "」");
		});
	}

	public JSONObject getTribeActivityListByIsi(Req r) {
		r.me();
		int tid = id(tribe(r));
		return acts(r, is("tribeId", tid));
	}

	private void mayPost(JSONObject u, int tid) {
		deny(u.getIntValue("accountType") == 5, "运营帐号不能发帖或回复");
		deny(!approved(tribeMember(tid, id(u))), "只有部落成员才能发帖或回复");
	}

	public JSONObject addTribeThemeByIsi(Req r) {
		JSONObject u = r.me();
		JSONObject t = tribe(r);
		String name = r.need("themeName", "请填写标题"), content = r.need("themeContent", "请填写内容");
		mayPost(u, id(t));
		add("theme", "tribeId", id(t), "userId", id(u), "themeName", name, "themeContent", content, "themePhoto", r.s("themePhotos"));
		if (uid(t) != 0 && uid(t) != id(u)) {
			tip(uid(t), 1, id(t));
		}
		return null;
	}

	private List<JSONObject> replies(int themeId) {
		return all("reply", is("themeId", themeId));
	}

	public JSONObject getTribeThemeDetailByIsi(Req r) {
		int me = r.id();
		JSONObject th = get("theme", r.i("tribeThemeId"), "帖子");
		int thid = id(th);
		return with(brief(uid(th), r), "tribeThemeId", thid, "createUserId", th.get("userId"), "themeName", th.get("themeName"),
				"themeContent", th.get("themeContent"), "themePhoto", th.get("themePhoto"), "createTime", th.get("createTime"), "systemTime", now(),
				"isPraise", first("praise", p -> is("themeId", thid).test(p) && uid(p) == me) != null ? 1 : 0,
				"replyArray", map(page(replies(thid), r), rp -> with(brief(uid(rp), r), "replyThemeId", id(rp),
						"replyContent", rp.get("replyContent"),
						"floor", rp.getString("floor"), "createTime", rp.get("createTime"))));
	}

	/** PraiseType 1 praises, 2 takes the praise back. */
	public JSONObject tribeThemePraiseOperationByIsi(Req r) {
		int me = r.id();
		int thid = id(get("theme", r.i("tribeThemeId"), "帖子"));
		Predicate<JSONObject> mine = p -> is("themeId", thid).test(p) && uid(p) == me;
		if (r.i("PraiseType") == 2) {
			deny(first("praise", mine) == null, "你还没有赞过");
			del("praise", mine);
		} else {
			deny(first("praise", mine) != null, "你已经赞过了");
			add("praise", "themeId", thid, "userId", me);
		}
		return null;
	}

	public JSONObject addReplyThemeByIsi(Req r) {
		JSONObject u = r.me();
		JSONObject th = get("theme", r.i("themeId"), "帖子");
		String content = r.need("replyContent", "回复内容不能为空");
		mayPost(u, th.getIntValue("tribeId"));
		int floor = replies(id(th)).stream().mapToInt(x -> x.getIntValue("floor")).max().orElse(0) + 1;
		add("reply", "themeId", id(th), "userId", id(u), "replyContent", content, "floor", floor);
		return null;
	}

	public JSONObject getReplyThemeListByIsi(Req r) {
		r.me();
		int thid = id(get("theme", r.i("themeId"), "帖子"));
		return obj("replyArray", map(page(replies(thid), r), rp -> {
			JSONObject b = brief(uid(rp), r);
			return obj("replyThemeId", id(rp), "userId", rp.get("userId"), "nickName", b.get("nickname"), "headPhoto", b.get("headPhoto"),
					"replyContent", rp.get("replyContent"), "floor", rp.get("floor"), "createTime", rp.get("createTime"));
		}));
	}

	/** The author, or the creator of the tribe it is in, may delete. */
	private void mayDelete(JSONObject row, int tribeId, int me) {
		deny(uid(row) != me && uid(tab("tribe").get(tribeId)) != me, "只能删除自己发的内容或自己部落中的内容");
	}

	public JSONObject deleteReplyThemeByIsi(Req r) {
		int me = r.id();
		return remove(r, "replyThemeIds", "reply", "回复", rp -> mayDelete(rp, get("theme", rp.getIntValue("themeId"),
				"帖子").getIntValue("tribeId"), me), rp -> { });
	}

	public JSONObject deleteTribeThemeByIsi(Req r) {
		int me = r.id();
		return remove(r, "themeIds", "theme", "帖子", th -> mayDelete(th, th.getIntValue("tribeId"), me), th -> {
			del("reply", is("themeId", id(th)));
			del("praise", is("themeId", id(th)));
		});
	}

	// ---- misc ----

	/** update 1 when the reference data holds a newer version than the one sent. */
	public JSONObject getVersionInfoByIsi(Req r) {
		JSONObject v = ref.getJSONObject("version");
		String[] mine = v.getString("version").split("\\."), theirs = r.s("version").split("\\.");
		int cmp = 0;
		for (int i = 0; cmp == 0 && i < Math.max(mine.length, theirs.length); i++) {
			cmp = Integer.compare(i < mine.length ? Req.toInt(mine[i]) : 0, i < theirs.length ? Req.toInt(theirs[i]) : 0);
		}
		return with(pick(v, "version", "detailed", "download"), "update", cmp > 0 ? 1 : 0, "isupdate", cmp > 0 ? v.getIntValue("isupdate") : 0);
	}

	public JSONObject getAboutByIsi(Req r) {
		r.me();
		return obj("about", ref.getString("about"));
	}

	public JSONObject getReportTypeListByIsi(Req r) {
		r.me();
		return obj("reportTypeArray", map(arr(ref, "reportTypes"), t -> pick(t, "reportTypeId", "reportTypeName", "describe")));
	}

	public JSONObject reportByIsi(Req r) {
		int me = r.id();
		deny(arr(ref, "reportTypes").stream().noneMatch(t -> t.getString("reportTypeId").equals(r.s("reportTypeId"))), "请选择举报原因");
		add("report", "userId", me, "reportTypeId", r.s("reportTypeId"), "detail", r.need("detail", "请填写举报说明"),
				"reportModule", r.i("reportModule"), "relationInfoId", r.s("relationInfoId"), "relationUserId", r.s("relationUserId"),
				"universityId", r.s("universityId"));
		return null;
	}

	public JSONObject addFeedbackByIsi(Req r) {
		add("feedback", "userId", r.id(), "details", r.need("details", "请填写反馈内容"));
		return null;
	}
}
