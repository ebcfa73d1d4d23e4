/*
 * Configures the image loader singleton once per process, before any screen runs: onCreate builds
 * the setup from configuration() and passes it to init, so every later ImageLoader.getInstance()
 * call shares one disk cache folder.
 */
package jalvedex.com;

import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class KuDianApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 各页面都用 ImageLoader.getInstance(), 使用前须初始化一次
		ImageLoader.getInstance().init(configuration().build());
	}

	// 图片缓存放在设置页显示大小、清除缓存时清空的 KuDian/Cache 文件夹
	protected ImageLoaderConfiguration.Builder configuration() {
		// The folder path is rebuilt from the external storage root on each start, and the cache
		// has no size limit.
		return new ImageLoaderConfiguration.Builder(this).diskCache(new UnlimitedDiskCache(
				new File(Environment.getExternalStorageDirectory(), "KuDian/Cache")));
	}
}
