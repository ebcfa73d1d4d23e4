package com.zxing.android;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import jalvedex.com.MainActivity;
import jalvedex.com.R;
import jalvedex.com.tool.Mconfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Before
	public void setUp() {
		Mconfig.lastActivity = null;
	}

	@Test
	public void qrCodeInAFrameIsShownAndTheScreenCloses() throws Exception {
		MainActivity main = start(MainActivity.class).get();
		main.findViewById(R.id.top_saoyisao).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
		CaptureActivity scan = start(CaptureActivity.class, next).get();
		Camera cam = ReflectionHelpers.getField(scan, "camera");
		Camera.Size size = cam.getParameters().getPreviewSize();

		shadowOf(cam).invokePreviewCallback(frame(size, null));
		assertFalse(scan.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());

		String text = "http://127.0.0.1/goods?id=42";
		shadowOf(cam).invokePreviewCallback(
				frame(size, new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		assertTrue(scan.isFinishing());
	}

	/** An NV21 frame: white, with the code (if any) in the middle; chroma neutral. */
	private static byte[] frame(Camera.Size size, BitMatrix code) {
		int w = size.width, h = size.height;
		byte[] nv21 = new byte[w * h * 3 / 2];
		Arrays.fill(nv21, 0, w * h, (byte) 255);
		Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
		if (code != null) {
			int left = (w - code.getWidth()) / 2, top = (h - code.getHeight()) / 2;
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					if (code.get(x, y)) {
						nv21[(top + y) * w + left + x] = 0;
					}
				}
			}
		}
		return nv21;
	}
}
