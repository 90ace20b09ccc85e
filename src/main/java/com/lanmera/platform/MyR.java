/*
 * Holds fixed integer resource IDs grouped into nested classes by resource type, so code can name
 * them as MyR.layout.notification or MyR.id.progress.
 */
package com.lanmera.platform;

public class MyR {

	/**
	 * Each value is a plain constant; nothing here checks it against the resources actually
	 * packaged with the app.
	 */
	public static final class style {
		public static final int MyDialog = 0x7f09000e;
	}

	public static final class string {

		public static final int app_name = 0x7f080046;

	}

	public static final class layout {

		public static final int notification = 0x7f030038;
		public static final int xgame_download = 0x7f030039;
		public static final int xgame_notification = 0x7f03003a;

	}

	public static final class id {

		public static final int percent = 0x7f0b0130;
		public static final int progress=0x7f0b012e;
		public static final int mprogress=0x7f0b012f;
		public static final int content = 0x7f0b00e0;
		public static final int image = 0x7f0b012d;
		public static final int name = 0x7f0b009f;
	}

	public static final class drawable {

		public static final int icon = 0x7f0200cf;

		public static final int xgame_bg_firbg = 0x7f020101;

		public static final int xgame_image_line = 0x7f020102;

		public static final int xgame_progressbar = 0x7f020103;

	}

}
