/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.net.httpworker.entity;

public class QueryOrderData {
}
