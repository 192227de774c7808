// Stand-in for KT olleh market's in-app SDK API answer.
package com.kt.olleh.inapp.net;

public class Response {
}
