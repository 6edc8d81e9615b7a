/*
 * Immutable id and name pair for one third-level category, whose id matches a book's class.
 */
package com.welrivio.sdk.data;

/** 三级分类：书的一个类别，id 即书的 class */
public class ThirdClassification {
	private final int id;
	private final String name;

	public ThirdClassification(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
