package jalvedex.com;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric uses this in place of KuDianApplication in tests: the same ImageLoader and disk
 * cache, but it fetches images only from this machine, so no test reaches an outside address.
 */
public class TestKuDianApplication extends KuDianApplication {

	@Override
	public void onCreate() {
		// the ImageLoader outlives each test's application: set it up anew for this one
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		super.onCreate();
	}

	@Override
	protected ImageLoaderConfiguration.Builder configuration() {
		// Keeps the app's configuration and replaces only the downloader.
		return super.configuration().imageDownloader(new LocalDownloader(this));
	}

	static class LocalDownloader extends BaseImageDownloader {
		LocalDownloader(Context context) {
			super(context);
		}

		@Override
		protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
			if (!uri.startsWith("http://127.0.0.1")) {
				throw new IOException("not on this machine: " + uri);
			}
			return super.getStreamFromNetwork(uri, extra);
		}
	}
}
