/*
 * Empty marker interface that declares no methods.
 */
package com.alipay.client.net.rpc.http;

public interface Owner {
}
