package com.net.httpworker.entity;

/** A product of the store (coins or VIP); its fields come with the store. */
public class Product {
}
