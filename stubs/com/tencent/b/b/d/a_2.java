// Stand-in for the WeChat SDK's request base type.
package com.tencent.b.b.d;

public abstract class a_2 {
}
