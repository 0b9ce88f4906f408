// Adapter to ZXing core 3.3.3 BarcodeFormat (com.google.zxing).
package com.b.a;

import com.google.zxing.BarcodeFormat;

public class a_2 {
	public final BarcodeFormat real;

	public a_2(BarcodeFormat real) {
		this.real = real;
	}

	@Override
	public String toString() {
		return real.name();
	}
}
