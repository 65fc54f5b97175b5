// Stand-in for the maker's HTTP library, which no registry serves.
package com.manyi.mobile.lib.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
