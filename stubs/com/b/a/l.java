// Adapter to ZXing core 3.3.3 Result (com.google.zxing).
package com.b.a;

import com.google.zxing.Result;

public class l {
	public final Result real;

	public l(Result real) {
		this.real = real;
	}

	public String a() {
		return real.getText();
	}
}
