// Stand-in for the afinal library's FinalActivity: after setContentView it binds the @ViewInject fields to their views and wires their click / itemClick handlers by reflection.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView();
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView();
	}

	private void initInjectedView() {
		// Walks up the class chain to FinalActivity, so fields of intermediate activity classes
		// are bound too; afinal's FinalActivity reads only the runtime class's own declared
		// fields.
		for (Class<?> c = getClass(); c != FinalActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = findViewById(inject.id());
				try {
					field.setAccessible(true);
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (inject.click().length() > 0) {
					final Method m = handler(inject.click(), View.class);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							call(m, v);
						}
					});
				}
				if (inject.itemClick().length() > 0) {
					final Method m = handler(inject.itemClick(), AdapterView.class, View.class, int.class, long.class);
					((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							call(m, parent, v, position, id);
						}
					});
				}
			}
		}
	}

	private Method handler(String name, Class<?>... types) {
		try {
			return getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	private void call(Method m, Object... args) {
		try {
			m.invoke(this, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
