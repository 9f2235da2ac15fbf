/*
 * Empty Retrofit interface; homeService() returns a proxy with no endpoints.
 */
package com.lanrilor.parent.net.service;

public interface HomeService {
}
