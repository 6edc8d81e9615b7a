/*
 * Stand-in server for the city API: one area of calls (menus, news, accounts, reports...).
 * A new area lists its call names and answers each from the request body.
 */
package cn.welravia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

abstract class Area {

	protected final DataStore data;

	Area(DataStore data) {
		this.data = data;
	}

	/** The {Name}s this area answers. */
	abstract String[] names();

	/** The "data" of the reply; throw ApiFailure to refuse. */
	abstract JsonElement answer(String name, JsonObject req) throws ApiFailure;

	/** True when the reply's data fields are also copied to the top level of the envelope. */
	boolean flat(String name) {
		return false;
	}
}
