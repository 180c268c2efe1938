// Stand-in for the iComm backend server: one API endpoint.
package com.brateria.stubs.server;

/** An endpoint: returns the reply's entity (JsonElement, Map, POJO or null) or throws ApiError. */
@FunctionalInterface
public interface Handler {
    Object handle(Request r) throws ApiError;
}
