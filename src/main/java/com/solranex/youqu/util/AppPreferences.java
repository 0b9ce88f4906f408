/*
 * Stores and reads the logged-in user's profile, the session token, a few server settings and
 * one-shot UI flags, all in one private SharedPreferences file opened by getSharePrefence. Each
 * save method opens an editor, puts its values and calls commit, which writes synchronously before
 * the method returns. saveLogin and saveThirdPartyLogin write the same keys that the single-field
 * savers and getters use, so later calls such as saveNickName or saveToken overwrite parts of a
 * stored login. Login state is judged only from the stored token, not from the user id.
 */
package com.solranex.youqu.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.solranex.youqu.vo.LoginVO;
import com.solranex.youqu.vo.ThirdPartyLoginVO;

/**
 * 对SharePrefenrence数据的保存与读取管理类
 *
 */
public class AppPreferences {

	/**
	 * Does nothing when loginVO is null; otherwise all eleven fields go through one editor and one
	 * commit, so they are stored together. Under the SharedPreferences contract a null string
	 * value removes its key, so the matching getter then returns its default.
	 */
	public static void saveLogin(Context mContext, LoginVO loginVO) {
		if (loginVO != null) {
			SharedPreferences share = getSharePrefence(mContext);
			Editor edit = share.edit();
			edit.putString("login_userId", loginVO.getUserId());
			edit.putString("login_universityId", loginVO.getUniversityId());
			edit.putInt("login_accountType", loginVO.getAccountType());
			edit.putString("login_telephone", loginVO.getTelephone());
			edit.putInt("login_accountStatus", loginVO.getAccountStatus());
			edit.putString("headPhoto", loginVO.getHeadPhoto());
			edit.putString("login_university_name", loginVO.getUniversityName());
			edit.putInt("login_gender", loginVO.getGender());
			edit.putString("login_signature", loginVO.getSignature());
			edit.putString("login_nickName", loginVO.getNickname());
			edit.putString("login_token", loginVO.getToken());
			edit.commit();
		}
	}
	/**
	 * Writes exactly the keys saveLogin writes, so the getters and isLoggedIn behave the same
	 * whichever login path stored the user.
	 */
	public static void saveThirdPartyLogin(Context mContext, ThirdPartyLoginVO loginVO){
		if (loginVO != null) {
			SharedPreferences share = getSharePrefence(mContext);
			Editor edit = share.edit();
			edit.putString("login_userId", loginVO.getUserId());
			edit.putString("login_universityId", loginVO.getUniversityId());
			edit.putInt("login_accountType", loginVO.getAccountType());
			edit.putString("login_telephone", loginVO.getTelephone());
			edit.putInt("login_accountStatus", loginVO.getAccountStatus());
			edit.putString("headPhoto", loginVO.getHeadPhoto());
			edit.putString("login_university_name", loginVO.getUniversityName());
			edit.putInt("login_gender", loginVO.getGender());
			edit.putString("login_signature", loginVO.getSignature());
			edit.putString("login_nickName", loginVO.getNickname());
			edit.putString("login_token", loginVO.getToken());
			edit.commit();
		}
	}
	/**
	 * Replaces only the token; a null, empty or blank token makes isLoggedIn return false while
	 * the other profile keys stay in place.
	 */
	public static void saveToken(Context mContext, String token) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("login_token", token);
		edit.commit();
	}

	/**
	 * 设置用户是否为初次启动App
	 * 
	 */
	public static void setFirstTimeOpen(Context mContext, boolean isFirstTimeOpen) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putBoolean("first_time_open", isFirstTimeOpen);
		edit.commit();
	}

	/**
	 * 判断用户是否登录
	 * 
	 */
	public static boolean isLoggedIn(Context mContext) {
		String token = getToken(mContext);
		// Whitespace counts as absent: a stored " " trims to "" and gives false, as does a missing
		// key, which comes back as null.
		if (token != null && !TextUtils.isEmpty(token.trim())) {
			return true;
		}
		return false;
	}

	public static String getToken(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("login_token", null);
	}

	public static void saveTelephone(Context mContext, String telephone) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("login_telephone", telephone);
		edit.commit();
	}

	public static void setCommentFirst(Context mContext, boolean commentFirst) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putBoolean("commentFirst", commentFirst);
		edit.commit();
	}

	public static String getTelephone(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		// Unlike most string getters here the default is "" rather than null, so callers should
		// test for emptiness, not null.
		return share.getString("login_telephone", "");
	}

	public static void saveNickName(Context mContext, String nickName) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("login_nickName", nickName);
		edit.commit();
	}

	public static void setThemeFirst(Context mContext, boolean themeFirst) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putBoolean("themeFirst", themeFirst);
		edit.commit();
	}

	public static String getUserId(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		// null means no login was ever stored; this getter does not look at the token.
		return share.getString("login_userId", null);
	}

	public static void saveHeadPhoto(Context mContext, String headPhoto) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("headPhoto", headPhoto);
		edit.commit();
	}

	public static void setReplyFirst(Context mContext, boolean replyFirst) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putBoolean("replyFirst", replyFirst);
		edit.commit();
	}

	public static String getNickName(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("login_nickName", null);
	}

	public static void saveSignature(Context mContext, String nickName) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("login_signature", nickName);
		edit.commit();
	}

	public static String getHeadPhoto(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("headPhoto", null);
	}

	public static void saveImgServer(Context mContext, String imgServer) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("img_server", imgServer);
		edit.commit();
	}

	public static int getGender(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		// Returns 1 when no gender has been saved, so an unknown gender reads the same as a stored
		// 1.
		return share.getInt("login_gender", 1);
	}

	public static void saveAgreementUrl(Context mContext, String agreementUrl) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("agreementUrl", agreementUrl);
		edit.commit();
	}

	public static String getUniversityId(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("login_universityId", null);
	}

	public static void saveVersion(Context mContext, String version) {
		SharedPreferences share = getSharePrefence(mContext);
		Editor edit = share.edit();
		edit.putString("version", version);
		edit.commit();
	}

	public static String getUniversityName(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("login_university_name", null);
	}

	public static int getAccountType(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		// -1 marks an account type that was never saved.
		return share.getInt("login_accountType", -1);
	}

	public static String getSignature(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("login_signature", null);
	}

	public static String getImgServer(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		// Empty string, not null, when no image server was saved.
		return share.getString("img_server", "");
	}

	/**
	 * The server's base address, ending in "/": HttpRequestHelper puts it in place of the fixed
	 * addresses the requests name.
	 */
	public static String getBaseUrl(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		// The default applies only while no "base_url" value exists in the file.
		return share.getString("base_url", "http://127.0.0.1:8080/");
	}

	public static boolean isFirstTimeOpen(Context context) {
		SharedPreferences share = getSharePrefence(context);
		// Defaults to true, so a fresh install reports a first open until
		// setFirstTimeOpen(mContext, false) is committed.
		return share.getBoolean("first_time_open", true);
	}

	public static String getAgreementUrl(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("agreementUrl", null);
	}

	public static String getVersion(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getString("version", "");
	}

	public static boolean isCommentFirst(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		// Defaults to false, as do isThemeFirst and isReplyFirst, so each flag stays off until its
		// setter stores true.
		return share.getBoolean("commentFirst", false);
	}

	public static boolean isThemeFirst(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getBoolean("themeFirst", false);
	}

	public static boolean isReplyFirst(Context mContext) {
		SharedPreferences share = getSharePrefence(mContext);
		return share.getBoolean("replyFirst", false);
	}

	private static SharedPreferences getSharePrefence(Context mContext) {
		// Every accessor goes through this one file name in private mode, so all keys share one
		// namespace and a new key must not reuse an existing name such as "headPhoto".
		SharedPreferences share = mContext.getSharedPreferences(
				"SolranexYouquSharePreference", Activity.MODE_PRIVATE);
		return share;
	}
}
