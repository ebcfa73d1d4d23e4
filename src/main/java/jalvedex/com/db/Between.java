package jalvedex.com.db;

/**
 * One entry of a filter column: its name and whether it is the selected one. A new entry starts
 * unselected unless told otherwise.
 */
public class Between {

	private String name;
	private boolean check;

	/**
	 * A new entry starts with check false.
	 */
	public Between(String name) {
		this.name = name;
	}

	public Between(String name, boolean check) {
		this.name = name;
		this.check = check;
	}

	public String getName() {
		return name;
	}

	public boolean isCheck() {
		return check;
	}

	/**
	 * Nothing here keeps the other entries unselected; the caller must clear them.
	 */
	public void setCheck(boolean check) {
		this.check = check;
	}
}
