/*
 * Stand-in for the afinal library's HTTP callback type (outside code, not served by a registry):
 * the app only declares a field of this type and never calls it.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
}
