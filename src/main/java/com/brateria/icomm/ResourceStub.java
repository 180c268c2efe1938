/*
 * Declares an empty final class with no fields or methods, only Java's implicit public
 * constructor.
 */
package com.brateria.icomm;

public final class ResourceStub{}
