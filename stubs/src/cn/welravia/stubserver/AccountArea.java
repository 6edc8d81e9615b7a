/*
 * Stand-in server for the city API: accounts (accounts.json, kept in memory), login and the
 * personal-centre calls that need a user (house info, phone bill, balance, relevance data).
 */
package cn.welravia.stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AccountArea extends Area {

	private List<JsonObject> accounts;

	AccountArea(DataStore data) {
		super(data);
	}

	String[] names() {
		return new String[] { "LoginBo.login", "LoginBo.autoLogin", "LoginBo.register",
				"PersonCenterBo.getUserExts", "PersonCenterBo.getPhoneBill", "PersonCenterBo.getRelevanceAdd",
				"QueryRelevanceBo.startGetWzRelevance", "GetHfye" };
	}

	JsonElement answer(String name, JsonObject req) throws ApiFailure {
		if ("LoginBo.login".equals(name)) {
			String user = DataStore.str(req, "user_name", "username", "mobile", "account");
			String pwd = DataStore.str(req, "password", "user_pwd", "pwd");
			JsonObject a = find(user);
			if (a == null || !DataStore.str(a, "password").equals(pwd)) {
				throw new ApiFailure("401", "用户名或密码错误");
			}
			return a.getAsJsonObject("data");
		}
		if ("LoginBo.register".equals(name)) {
			return register(DataStore.str(req, "user_name", "username", "mobile"),
					DataStore.str(req, "user_pwd", "password", "pwd"));
		}
		if ("LoginBo.autoLogin".equals(name)) {
			// 免密登录：按本机 IMSI 找绑定的账号
			String imsi = DataStore.str(req, "imsi");
			for (JsonObject a : accounts()) {
				if (imsi.length() > 0 && imsi.equals(DataStore.str(a, "imsi"))) {
					return a.getAsJsonObject("data");
				}
			}
			throw new ApiFailure("401", "本机号码未绑定账号，请登录");
		}
		if ("PersonCenterBo.getPhoneBill".equals(name)) {
			JsonObject a = find(DataStore.str(req, "accNbr", "acc_nbr", "user"));
			if (a == null) {
				throw new ApiFailure("401", "请先登录");
			}
			JsonObject out = new JsonObject();
			out.addProperty("url", "{root}web/phonebill?accnbr=" + DataStore.str(a, "user_name"));
			return out;
		}
		JsonObject a = find(DataStore.str(req, "user"));
		if (a == null) {
			throw new ApiFailure("401", "请先登录");
		}
		if ("PersonCenterBo.getUserExts".equals(name)) {
			return DataStore.array(a, "exts");
		}
		if ("PersonCenterBo.getRelevanceAdd".equals(name)) {
			return DataStore.array(a, "relevance");
		}
		if ("QueryRelevanceBo.startGetWzRelevance".equals(name)) {
			return DataStore.array(a, "wz_relevance");
		}
		// GetHfye
		JsonObject out = new JsonObject();
		out.addProperty("balance", DataStore.str(a, "balance"));
		out.addProperty("mobile", DataStore.str(a, "user_name"));
		return out;
	}

	/** A new account kept in memory; its data is answered as a login's. */
	private synchronized JsonElement register(String user, String pwd) throws ApiFailure {
		if (user.length() == 0 || pwd.length() == 0) {
			throw new ApiFailure("400", "请输入手机号和密码");
		}
		if (find(user) != null) {
			throw new ApiFailure("409", "该号码已注册");
		}
		int id = 1001 + accounts().size();
		JsonObject d = new JsonObject();
		d.addProperty("id", id);
		d.addProperty("userId", "u" + id);
		d.addProperty("mobile", user);
		d.addProperty("userName", user);
		d.addProperty("levelName", "新手");
		d.addProperty("iconUrl", "");
		d.addProperty("gradeScore", 0);
		d.addProperty("high", 100);
		d.addProperty("imsi", "");
		JsonObject a = new JsonObject();
		a.addProperty("user_name", user);
		a.addProperty("password", pwd);
		a.addProperty("imsi", "");
		a.addProperty("balance", "0.00");
		a.add("data", d);
		accounts().add(a);
		return d;
	}

	/** The account whose login name, mobile, userId or id is the given one. */
	private JsonObject find(String user) throws ApiFailure {
		if (user.length() == 0) {
			return null;
		}
		for (JsonObject a : accounts()) {
			JsonObject d = a.getAsJsonObject("data");
			if (user.equals(DataStore.str(a, "user_name")) || user.equals(DataStore.str(d, "mobile"))
					|| user.equals(DataStore.str(d, "userId")) || user.equals(DataStore.str(d, "id"))) {
				return a;
			}
		}
		return null;
	}

	private synchronized List<JsonObject> accounts() throws ApiFailure {
		if (accounts == null) {
			accounts = new ArrayList<JsonObject>();
			for (JsonElement e : data.file("accounts.json").getAsJsonArray()) {
				accounts.add(e.getAsJsonObject());
			}
		}
		return accounts;
	}
}
