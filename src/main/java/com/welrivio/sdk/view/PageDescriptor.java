/*
 * Holds a page factory, a title, an index and a count; only the factory is final.
 */
package com.welrivio.sdk.view;

final class PageDescriptor {	
	final PageFactory factory;
	
	public String title;
	public int index;
	public int count;
	
	public PageDescriptor(PageFactory factory, String title, int index, int count) {
		this.factory = factory;
		this.title = title;
		this.index = index;
		this.count = count;
	}
}
