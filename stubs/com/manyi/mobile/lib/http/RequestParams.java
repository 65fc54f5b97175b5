// Stand-in for the maker's HTTP library, which no registry serves: the headers, content type and
// query parameters of the requests that are sent with it.
package com.manyi.mobile.lib.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<String[]> headers = new ArrayList<String[]>();
	private final List<String[]> queryParams = new ArrayList<String[]>();
	private String contentType;

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public List<String[]> getHeaders() {
		return headers;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new String[] { name, value });
	}

	public List<String[]> getQueryStringParams() {
		return queryParams;
	}
}
