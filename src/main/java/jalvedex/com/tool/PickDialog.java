/*
 * Creates a dialog with the blend_theme_dialog style and, once onCreate runs, shows
 * blend_dialog_preview_layout as its content, inflated with the constructor's context. Touching
 * outside the dialog cancels it, which in turn dismisses it through the cancel listener.
 */
package jalvedex.com.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jalvedex.com.R;

public class PickDialog extends Dialog{
	/** 上下文对象 */
	private Context context;
	private LinearLayout blend_dialog_preview;

	public PickDialog(Context context)
	{
		super(context,R.style.blend_theme_dialog);
		// onCreate needs this context to inflate the content.
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout preview=(LinearLayout) LayoutInflater
		.from(context).inflate(R.layout.blend_dialog_preview_layout, null);
		blend_dialog_preview = (LinearLayout) preview.findViewById(R.id.blend_dialog_preview);
		//按背景就是否取消，默认true
		setCanceledOnTouchOutside(true);
		setOnCancelListener(new OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				//调用dialog点击取消后调用的方法（本例中是dialog调用dismiss()方法进行撤销）
				PickDialog.this.dismiss();
 			}
		});
		setContentView(preview);
	}
}
