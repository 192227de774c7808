/*
 * Holds one string key and one value, both package-visible and null until assigned.
 */
package com.daldavel.hub.activity;

final class PairHolder {
   String key;
   String value;
}
