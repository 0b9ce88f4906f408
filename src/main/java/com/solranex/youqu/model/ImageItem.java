/*
 * Describes one local picture by folder name and path, both fixed at construction, plus a check
 * flag that starts false and changes only through setCheck.
 */
package com.solranex.youqu.model;

/**
 * 本地图片：所在文件夹名（不明时为 ""）、路径和是否选中
 */
public class ImageItem {
	private String bucketName;
	private String path;
	private boolean check;

	public ImageItem(String bucketName, String path) {
		this.bucketName = bucketName;
		this.path = path;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getPath() {
		return path;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
