package com.lorvarix.mobile.mobile.goods.entiy;

import java.io.Serializable;

/**
 * 货源
 */
public class Goods implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String url = "";
	private String startPoint = "";
	private String endPoint = "";
	private String vehicle = "";
	private String phone = "";
	private String startTime = "";
	private String end = "";
	private String sourceValue = "";
	private String sourceKey = "";
	private String fullName = "";
	private String demand = "";
	private String inputTime = "";
	private String publishTime = "";

	public Goods() {
	}

	public Goods(String id, String url, String startPoint, String endPoint, String vehicle, String phone, String startTime, String end, String sourceValue,
			String sourceKey, String fullName, String demand, String inputTime, String publishTime) {
		this.id = id;
		this.url = url;
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		this.vehicle = vehicle;
		this.phone = phone;
		this.startTime = startTime;
		this.end = end;
		this.sourceValue = sourceValue;
		this.sourceKey = sourceKey;
		this.fullName = fullName;
		this.demand = demand;
		this.inputTime = inputTime;
		this.publishTime = publishTime;
	}

	public String getUrl() {
		return url;
	}

	public String getStartPoint() {
		return startPoint;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public String getVehicle() {
		return vehicle;
	}

	public String getPhone() {
		return phone;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEnd() {
		return end;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public String getFullName() {
		return fullName;
	}

	public String getDemand() {
		return demand;
	}

	public String getPublishTime() {
		return publishTime;
	}
}
