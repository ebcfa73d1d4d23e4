package jalvedex.com;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class KuDianApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 各页面都用 ImageLoader.getInstance(), 使用前须初始化一次
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
