/*
 * Pairs a Button with a checked flag that starts false; the public fields and the accessors reach
 * the same state.
 */
package jalvedex.com.pojo;

import android.widget.Button;

public class ListButtonPop {
	
	public Button btn;
	public boolean isCheck;
	
	public ListButtonPop(Button btn){
		this.btn = btn;
		this.isCheck = false;
	}

	public Button getBtn() {
		return btn;
	}

	public void setBtn(Button btn) {
		this.btn = btn;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
