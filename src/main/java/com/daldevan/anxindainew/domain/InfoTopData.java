/*
 * Focus item with an id, image, type and title, all stored as strings with plain getters and
 * setters and no validation.
 */
package com.daldevan.anxindainew.domain;

public class InfoTopData {

	private String focusid;//焦点的ID
	private String focusimg;
	/**
	 * Kept as a raw string; nothing here restricts it to known values.
	 */
	private String focustype;
	private String focustitle;
	
	public String getFocusid() {
		return focusid;
	}
	public void setFocusid(String focusid) {
		this.focusid = focusid;
	}
	
	public String getFocusimg() {
		return focusimg;
	}
	public void setFocusimg(String focusimg) {
		this.focusimg = focusimg;
	}
	public String getFocustype() {
		return focustype;
	}
	public void setFocustype(String focustype) {
		this.focustype = focustype;
	}
	public String getFocustitle() {
		return focustitle;
	}
	public void setFocustitle(String focustitle) {
		this.focustitle = focustitle;
	}
	
	
	
	
}
