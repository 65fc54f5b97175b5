package com.lorvarix.mobile.mobile.goods.entiy;

/**
 * An entry of the area and car pickers: its name, its code (pcode), its level (deep, 3 ends a
 * pick) and the code one level up (grandId).
 */
public class Address {
	private String name;
	private String pcode;
	private int deep;
	private String grandId;

	public Address() {
	}

	public Address(String name, String pcode) {
		this.name = name;
		this.pcode = pcode;
	}

	public Address(String name, String pcode, int deep, String grandId) {
		this.name = name;
		this.pcode = pcode;
		this.deep = deep;
		this.grandId = grandId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public int getDeep() {
		return deep;
	}
}
