// Stand-in for the QQ SDK's error value.
package com.tencent.tauth;

public class UiError {
}
