package jalvedex.com.pojo;

/**
 * One goods row of a shopping cart group; it carries no data yet.
 */
public class Goods {

	/**
	 * The class has no fields, so every instance is alike.
	 */
	public Goods() {

	}
}
