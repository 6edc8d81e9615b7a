/*
 * Stand-in server for the city API: a refused call, answered with a status other than "200".
 */
package cn.welravia.stubserver;

class ApiFailure extends Exception {

	final String status;

	ApiFailure(String status, String msg) {
		super(msg);
		this.status = status;
	}
}
