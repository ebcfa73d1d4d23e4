/*
 * Turns the size of a file or a whole folder tree into text with a unit: folders are summed
 * recursively, a plain file uses its length, and the total is scaled by powers of 1024.
 */
package jalvedex.com.tool;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {

	public FileSizeUtil() {
	}

	/**
	 * 获取文件或文件夹（含子文件夹）的大小，带单位。路径不存在时为 0B
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		File file = new File(filePath);
		long blockSize = 0;
		if (file.isDirectory()) {
			blockSize = getFileSizes(file);
		} else if (file.exists()) {
			blockSize = file.length();
		}
		return formetFileSize(blockSize);
	}

	//文件夹大小
	private static long getFileSizes(File dir) {
		long size = 0;
		File[] list = dir.listFiles();
		// listFiles gives null when the path can't be listed, which counts as zero.
		if (list == null) {
			return 0;
		}
		for (File f : list) {
			if (f.isDirectory()) {
				size += getFileSizes(f);
			} else {
				size += f.length();
			}
		}
		return size;
	}

	//转换文件大小
	private static String formetFileSize(long fileS) {
		if (fileS == 0) {
			return "0B";
		}
		// "#.00" keeps two decimals: 1536 bytes gives 1.5 and prints "1.50KB", and 512 prints
		// "512.00B".
		DecimalFormat df = new DecimalFormat("#.00");
		if (fileS < 1024) {
			return df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			return df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			return df.format((double) fileS / 1048576) + "MB";
		} else {
			return df.format((double) fileS / 1073741824) + "GB";
		}
	}
}
