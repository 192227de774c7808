package com.daldavel.hub.activity;

final class LastLoginInfo {
   String key;
   String value;
}
