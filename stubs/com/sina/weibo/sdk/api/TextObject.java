// Stand-in for the Weibo SDK's text object: g = text.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String g;
}
