// Stand-in for the QQ SDK's error value under the obfuscated name.
package com.tencent.tauth;

public class d extends UiError {
}
